/*
 * Shows one listing in detail. onCreate reads the listing's fields from the launching Intent's
 * extras, moves an embedded web view to its next stored page, and fills the layout. It hides or
 * masks each detail according to two stored values: tell_user_mo (empty means the Login path) and
 * sh20_mo ("1" unlocks details; "0" or the text "null" leads to the Buy_account prompt). Dialogs
 * built in onCreate handle a full-size picture, a login prompt, a purchase prompt and a report
 * form. The report form calls server_send_danger, and the bookmark row and icon call bookmark;
 * both post multipart forms asynchronously and turn the text reply into toasts on the UI thread.
 * Almost all of onCreate sits in one try block, so the first exception, such as a missing stored
 * value or extra, silently skips every later step.
 */
package com.welvaro.mozaidekhodro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class Single_agahi_mony extends AppCompatActivity {
    /**
     * Shown or hidden together as one group by the sh20_mo check further down.
     */
    ImageView img1, img2, img3, img4, img5, img6, img7,img8,img9,img18;
    /**
     * US-locale formatter that groups the digits of price_paie when the value is short enough to
     * parse as an int.
     */
    NumberFormat numberFormat;
    /**
     * Listing fields copied from the Intent extras; each stays null when its extra is absent.
     */
    String ostan, city, cate, country,cate_fa,address_kharid_asnad,address_ersal_asnad,time_bargozari_moz_khodro,date_start,tell_ads,website,num_code_ads,price_paie;
    String tarikh_ersal, tarikh_daryaft, tarikh_bazgoshayi, manba_ads, t_ads_show;
    /**
     * Reassigned to the named preferences file each time the web view rotation saves its next
     * position.
     */
    SharedPreferences sp;
    String ostan_fa;
    String city_fa;
    Typeface sans_b;
    String country_fa;
    RelativeLayout re_show_tell_agahi, re_tran_single, re_can_alarm, re_ok_alarm;
    /**
     * Static list, recreated empty in every onCreate; items4 is sized from it, so items4 always
     * starts as a zero-length array.
     */
    public static List<HashMap<String, Object>> hash_all4;
    static String[] items4;
    static JSONObject object4;
    static int page4;
    WebView webView;
    SharedPreferences.Editor edit;
    /**
     * Static reference to the most recently created instance, set as the first step of onCreate.
     */
    static Activity activity;
    LinearLayout
            li_price_frosh_vam, line_price_frosh_vam, li_tell, line_tell, li_hamkari, li_bazpardakht, li_takhlof, li_share, li11, line33, line_bazpardakht, line_hamkari,
            li_price_paie,line_price_vam,line_256,li_bookmark,li_price_vam,line_324;
    ImageView unlock,img_share,img_book,txt_close_show_danger,txt_close_show_pic,img_ads,img_ads_full;
    TextView title_o, txt_city, desc_agaghi, txt_bazpardakht, txt_date_day, txt_price,
            txt_type_enteshar, txt_name_vam,txt_support,
            txt_type_hamkari, txt_price_frosh_vam, txt_type_money,txt_cod_ads_welvaro,txt_price_paie,
            txt_bravordmali, txt_date_ads_roz, txt_address, txt_name_roz, txt_name_price_frosh_vam, txt_login_pro,txt_show_pic_s;
    String  type_ads, mabalegh, ax_ads, title, type_mozude_khodro, desc_ads, date_order;
    MaterialDialog alert_show_view_pic,alert_pay_acc;
    /**
     * Static, so opening another instance of this screen overwrites it; bookmark, share and report
     * all read whatever value is current when they run.
     */
    static String id;
    EditText edt_txt_danger;
    TextView txt_login_alert,txt_send_danger;
    MaterialDialog alert_show_login,alert_show_danger;
    /**
     * Bookmark guard: 0 means idle and 1 means a request is in flight. It is set to 1 before the
     * post and reset to 0 on the UI thread for every reply and for a network error.
     */
    int check_bookmark = 0;

    /**
     * Builds the whole screen in a single pass with no later refresh. Access-dependent text and
     * visibility are decided once from the stored values read here, so a login or purchase made
     * elsewhere only shows after the screen is opened again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_agahi_mony);
        activity = this;
        // getString returns null for a missing key. If there are no extras at all, the bundle is
        // null and the catch below swallows the exception, so every field from the failing one
        // onward stays null; the first equals call on such a field later throws into the outer
        // catch.
        try {
            numberFormat = NumberFormat.getInstance(Locale.US);
            Bundle bundle = getIntent().getExtras();
            id = bundle.getString("id");
            type_ads = bundle.getString("type_ads");
            title = bundle.getString("title");
            type_mozude_khodro = bundle.getString("type_mozude_khodro");
            time_bargozari_moz_khodro = bundle.getString("time_bargozari_moz_khodro");
            desc_ads = bundle.getString("desc_ads");
            address_kharid_asnad = bundle.getString("address_kharid_asnad");
            address_ersal_asnad = bundle.getString("address_ersal_asnad");
            tarikh_ersal = bundle.getString("tarikh_ersal");
            tarikh_daryaft = bundle.getString("tarikh_daryaft");
            tarikh_bazgoshayi = bundle.getString("tarikh_bazgoshayi");
            tell_ads = bundle.getString("tell_ads");
            website = bundle.getString("website");
            mabalegh = bundle.getString("mabalegh");
            ax_ads = bundle.getString("ax_ads");
            country = bundle.getString("country");
            country_fa = bundle.getString("country_fa");
            ostan = bundle.getString("ostan");
            ostan_fa = bundle.getString("ostan_fa");
            city = bundle.getString("city");
            city_fa = bundle.getString("city_fa");
            cate = bundle.getString("cate");
            cate_fa = bundle.getString("cate_fa");
            manba_ads = bundle.getString("manba_ads");
            num_code_ads = bundle.getString("num_code_ads");
            date_order = bundle.getString("date_order");
            price_paie = bundle.getString("price_paie");
        }catch(Exception e){

        }


        try {
            webView = (WebView) findViewById(R.id.webview);
            // Setting a plain WebViewClient makes the web view load followed links itself instead
            // of handing them to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            // cycle the web view through the stored pages, keeping the position in sh27_mo
            if (Splash.sp.getString("sh27_mo", null).equals("")){
                webView.loadUrl(Splash.sp.getString("sh23_mo", null));
                // Reads use Splash.sp, but writes go through MainActivity.activity's application
                // context, so that static must be set before this screen opens. commit writes
                // synchronously before the next step.
                sp = MainActivity.activity.getApplicationContext()
                        .getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                edit = sp.edit();
                edit.putString("sh27_mo", "0");
                edit.commit();
            }
            else if (Splash.sp.getString("sh27_mo", null).equals("0")){
                webView.loadUrl(Splash.sp.getString("sh24_mo", null));
                sp = MainActivity.activity.getApplicationContext()
                        .getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                edit = sp.edit();
                edit.putString("sh27_mo", "1");
                edit.commit();
            }
            else if (Splash.sp.getString("sh27_mo", null).equals("1")){
                webView.loadUrl(Splash.sp.getString("sh25_mo", null));
                sp = MainActivity.activity.getApplicationContext()
                        .getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                edit = sp.edit();
                edit.putString("sh27_mo", "2");
                edit.commit();
            }
            else if (Splash.sp.getString("sh27_mo", null).equals("2")){
                webView.loadUrl(Splash.sp.getString("sh26_mo", null));
                sp = MainActivity.activity.getApplicationContext()
                        .getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                edit = sp.edit();
                edit.putString("sh27_mo", "");
                edit.commit();
            }
            else {
                webView.loadUrl(Splash.sp.getString("sh23_mo", null));
                sp = MainActivity.activity.getApplicationContext()
                        .getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                edit = sp.edit();
                edit.putString("sh27_mo", "");
                edit.commit();
            }

            // The bold font is loaded from assets once and applied only to the title.
            sans_b = Typeface.createFromAsset(getAssets(), "fonts/sans_b.ttf");
            hash_all4 = new ArrayList<HashMap<String, Object>>();
            items4 = new String[hash_all4.size()];
            img_book = (ImageView) findViewById(R.id.img_book);
            li_bookmark = (LinearLayout) findViewById(R.id.li_bookmark);
            unlock = (ImageView) findViewById(R.id.unlock);
            li11 = (LinearLayout) findViewById(R.id.li11);
            line_324 = (LinearLayout) findViewById(R.id.line_324);
            li_price_paie = (LinearLayout) findViewById(R.id.li_price_paie);
            line_price_vam = (LinearLayout) findViewById(R.id.line_price_vam);
            li_bazpardakht = (LinearLayout) findViewById(R.id.li_bazpardakht);
            line_bazpardakht = (LinearLayout) findViewById(R.id.line_bazpardakht);
            li_hamkari = (LinearLayout) findViewById(R.id.li_hamkari);
            line_hamkari = (LinearLayout) findViewById(R.id.line_hamkari);
            li_price_frosh_vam = (LinearLayout) findViewById(R.id.li_price_frosh_vam);
            line33 = (LinearLayout) findViewById(R.id.line33);
            li_tell = (LinearLayout) findViewById(R.id.li_tell);
            line_tell = (LinearLayout) findViewById(R.id.line_tell);
            li_price_vam = (LinearLayout) findViewById(R.id.li_price_vam);
            line_256 = (LinearLayout) findViewById(R.id.line_256);
            // Purchase prompt. Cancel only dismisses it, the support text opens Support_a, and the
            // OK button opens Buy_account; every path dismisses the dialog.
            alert_pay_acc = new MaterialDialog.Builder(Single_agahi_mony.this)
                    .customView(R.layout.alert_show_pay_acc_ads_mony, false)
                    .cancelable(true)
                    .build();
            re_ok_alarm = (RelativeLayout) alert_pay_acc.findViewById(R.id.re_ok_alarm);
            re_can_alarm = (RelativeLayout) alert_pay_acc.findViewById(R.id.re_can_alarm);
            txt_support = (TextView) alert_pay_acc.findViewById(R.id.txt_support);
            // The shake animation starts on the OK button once, while the dialog is being built
            // and before any show call.
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            re_ok_alarm.startAnimation(anim);

            re_can_alarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_pay_acc.dismiss();

                }
            });
            txt_support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Single_agahi_mony.this, Support_a.class);
                    startActivity(i);
                    alert_pay_acc.dismiss();
                }
            });
            re_ok_alarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Single_agahi_mony.this, Buy_account.class);
                    startActivity(i);
                    alert_pay_acc.dismiss();
                }
            });

            // With sh20_mo "0" or the text "null", the purchase prompt ends up visible only when
            // tell_user_mo is non-empty: it is shown first and then dismissed again when that
            // value is empty.
            if (Splash.sp.getString("sh20_mo", null).equals("0") || Splash.sp.getString("sh20_mo", null).equals("null")) {
                alert_pay_acc.show();
                if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                    alert_pay_acc.dismiss();
                } else {
                    alert_pay_acc.show();
                }
            } else if (Splash.sp.getString("sh20_mo", null).equals("1")) {
                alert_pay_acc.dismiss();
                // The block after the date runnable sets these two views again for every sh20_mo
                // value, so its result is what finally shows.
                if (type_mozude_khodro.equals("")) {
                    li_price_vam.setVisibility(View.GONE);
                    line_256.setVisibility(View.GONE);
                } else if (type_mozude_khodro.equals("null")) {

                    li_price_vam.setVisibility(View.GONE);
                    line_256.setVisibility(View.GONE);
                } else {
                    li_price_vam.setVisibility(View.VISIBLE);
                    line_256.setVisibility(View.VISIBLE);
                }


                // trim makes a source made only of spaces count as empty, which hides the row.
                if (manba_ads.trim().equals("")){
                    li11.setVisibility(View.GONE);
                    line_324.setVisibility(View.GONE);
                }else {
                    line_324.setVisibility(View.VISIBLE);
                    li11.setVisibility(View.VISIBLE);
                }

                // price_paie counts as absent when it is "", "null" or "0". The same three cases
                // choose the placeholder text for the price further down.
                if(price_paie.equals("")){
                    li_price_paie.setVisibility(View.GONE);
                    line_price_vam.setVisibility(View.GONE);
                }else if (price_paie.equals("null")){
                    li_price_paie.setVisibility(View.GONE);
                    line_price_vam.setVisibility(View.GONE);
                }else if(price_paie.equals("0")){
                    li_price_paie.setVisibility(View.GONE);
                    line_price_vam.setVisibility(View.GONE);
                }else{
                    li_price_paie.setVisibility(View.VISIBLE);
                    line_price_vam.setVisibility(View.VISIBLE);
                }
                // Row names do not follow their contents: tarikh_ersal drives li_bazpardakht,
                // tarikh_daryaft drives li_hamkari, tarikh_bazgoshayi drives li_price_frosh_vam
                // and tell_ads drives li_tell.
                if(tarikh_ersal.trim().equals("")){
                    li_bazpardakht.setVisibility(View.GONE);
                    line_bazpardakht.setVisibility(View.GONE);
                }else {
                    li_bazpardakht.setVisibility(View.VISIBLE);
                    line_bazpardakht.setVisibility(View.VISIBLE);
                }
                if(tarikh_daryaft.trim().equals("")){
                    li_hamkari.setVisibility(View.GONE);
                    line_hamkari.setVisibility(View.GONE);
                }else {
                    li_hamkari.setVisibility(View.VISIBLE);
                    line_hamkari.setVisibility(View.VISIBLE);
                }
                // Here the divider line33 goes with li_price_frosh_vam, while line_price_frosh_vam
                // is not touched by this check.
                if(tarikh_bazgoshayi.trim().equals("")){
                    line33.setVisibility(View.GONE);
                    li_price_frosh_vam.setVisibility(View.GONE);
                }else {
                    line33.setVisibility(View.VISIBLE);
                    li_price_frosh_vam.setVisibility(View.VISIBLE);
                }
                if(tell_ads.trim().equals("")){
                    li_tell.setVisibility(View.GONE);
                    line_tell.setVisibility(View.GONE);
                }else {
                    li_tell.setVisibility(View.VISIBLE);
                    line_tell.setVisibility(View.VISIBLE);
                }

            }

            // onCreate runs on the main thread, so runOnUiThread executes this Runnable
            // immediately. This and the later runnables therefore run in order, and any exception
            // they throw reaches the outer catch.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With an empty tell_user_mo, both bookmark entry points are hidden, so
                    // bookmark is never posted with an empty username from this screen.
                    if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                        li_bookmark.setVisibility(View.GONE);
                        img_book.setVisibility(View.GONE);
                    } else {
                        li_bookmark.setVisibility(View.VISIBLE);
                        img_book.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The row and the icon share the same guard. A second tap while a request is pending
            // shows a wait toast and does not post again.
            li_bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (check_bookmark == 0) {
                        bookmark(id);
                    } else {
                        Toast.makeText(Single_agahi_mony.this, "در حال نشان کردن مزایده لطفا صبر کنید!", Toast.LENGTH_LONG).show();

                    }
                }
            });
            img_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (check_bookmark == 0) {
                        bookmark(id);
                    } else {
                        Toast.makeText(Single_agahi_mony.this, "در حال نشان کردن مزایده لطفا صبر کنید!", Toast.LENGTH_LONG).show();

                    }
                }
            });
            // Login prompt; its only handler is on txt_login_alert, and this code never calls show
            // on it.
            alert_show_login = new MaterialDialog.Builder(Single_agahi_mony.this)
                    .customView(R.layout.alert_show_login, false)
                    .cancelable(true)
                    .build();
            // Full-size picture dialog. Its close icon dismisses it, and tapping the big image
            // opens the picture URL outside the app.
            alert_show_view_pic = new MaterialDialog.Builder(Single_agahi_mony.this)
                    .customView(R.layout.alert_show_pic_single, false)
                    .cancelable(true)
                    .build();

            txt_show_pic_s = (TextView) findViewById(R.id.txt_show_pic_s);
            txt_cod_ads_welvaro = (TextView)  findViewById(R.id.txt_cod_ads_welvaro);
            txt_close_show_pic = (ImageView) alert_show_view_pic.findViewById(R.id.txt_close_show_pic);
            img_ads_full = (ImageView) alert_show_view_pic.findViewById(R.id.img_ads_full);

            txt_login_alert= (TextView) alert_show_login.findViewById(R.id.txt_login_alert);
            txt_close_show_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_show_view_pic.dismiss();
                }
            });
            // finish runs before dismiss, so this screen is closed and the back stack returns to
            // whatever was under it, not here.
            txt_login_alert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Single_agahi_mony.this, Login.class);
                    startActivity(i);
                    finish();
                    alert_show_login.dismiss();
                }
            });
            // Report form. li_takhlof opens it, the close icon dismisses it and the send text
            // posts the typed report.
            alert_show_danger = new MaterialDialog.Builder(Single_agahi_mony.this)
                    .customView(R.layout.alert_show_danger, false)
                    .cancelable(true)
                    .build();
            edt_txt_danger = (EditText) alert_show_danger.findViewById(R.id.edt_txt_danger);
            txt_send_danger = (TextView) alert_show_danger.findViewById(R.id.txt_send_danger);
            txt_close_show_danger = (ImageView) alert_show_danger.findViewById(R.id.txt_close_show_danger);
            img1 = (ImageView) findViewById(R.id.img1);
            img2 = (ImageView) findViewById(R.id.img2);
            img3 = (ImageView) findViewById(R.id.img3);
            img4 = (ImageView) findViewById(R.id.img4);
            img5 = (ImageView) findViewById(R.id.img5);
            img6 = (ImageView) findViewById(R.id.img6);
            img7 = (ImageView) findViewById(R.id.img7);
            img8 = (ImageView) findViewById(R.id.img8);
            img9 = (ImageView) findViewById(R.id.img9);
            img18 = (ImageView) findViewById(R.id.img18);
            img_ads = (ImageView) findViewById(R.id.img_ads);
            img_share = (ImageView) findViewById(R.id.img_share);
            re_show_tell_agahi = (RelativeLayout) findViewById(R.id.re_show_tell_agahi);
            re_tran_single = (RelativeLayout) findViewById(R.id.re_tran_single);
            li_share = (LinearLayout) findViewById(R.id.li_share);
            line_price_frosh_vam = (LinearLayout) findViewById(R.id.line_price_frosh_vam);
            title_o = (TextView) findViewById(R.id.title_o);
            txt_city = (TextView) findViewById(R.id.txt_city);
            desc_agaghi = (TextView) findViewById(R.id.desc_agaghi);
            txt_bazpardakht = (TextView) findViewById(R.id.txt_bazpardakht);
            txt_date_day = (TextView) findViewById(R.id.txt_date_day);
            txt_price = (TextView) findViewById(R.id.txt_price);
            txt_type_enteshar = (TextView) findViewById(R.id.txt_type_enteshar);
            txt_name_vam = (TextView) findViewById(R.id.txt_name_vam);
            txt_type_hamkari = (TextView) findViewById(R.id.txt_type_hamkari);
            txt_price_frosh_vam = (TextView) findViewById(R.id.txt_price_frosh_vam);
            txt_type_money = (TextView) findViewById(R.id.txt_type_money);
            txt_bravordmali = (TextView) findViewById(R.id.txt_bravordmali);
            txt_date_ads_roz = (TextView) findViewById(R.id.txt_date_ads_roz);
            txt_address = (TextView) findViewById(R.id.txt_address);
            txt_name_roz = (TextView) findViewById(R.id.txt_name_roz);
            txt_name_price_frosh_vam = (TextView) findViewById(R.id.txt_name_price_frosh_vam);
            txt_login_pro = (TextView) findViewById(R.id.txt_login_pro);
            txt_price_paie = (TextView) findViewById(R.id.txt_price_paie);


            li_takhlof = (LinearLayout) findViewById(R.id.li_takhlof);
            li_takhlof.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_show_danger.show();
                }
            });
            txt_close_show_danger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_show_danger.dismiss();
                }
            });
            // Only an exactly empty field is refused; text made only of spaces passes, because the
            // check does not trim.
            txt_send_danger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(edt_txt_danger.getText().toString().equals("")){
                        Toast.makeText(Single_agahi_mony.this, "گزارشی وارد کنید!", Toast.LENGTH_LONG).show();
                    }else {
                        server_send_danger();
                    }
                }
            });
            // When price_paie is absent, one of three fixed texts is chosen by access. Any sh20_mo
            // other than "0" or "null" gets the first text; otherwise an empty tell_user_mo gets
            // the login text; otherwise the subscribers-only text is shown.
            if(price_paie.equals("") || price_paie.equals("null") || price_paie.equals("0")){
                if (!Splash.sp.getString("sh20_mo", null).equals("0") && !Splash.sp.getString("sh20_mo", null).equals("null")) {
                    txt_price_paie.setText("تماس بگیرید");
                } else if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                    txt_price_paie.setText("وارد حساب خود شوید");
                } else {
                    txt_price_paie.setText("قابل نمایش برای مشترکین");
                }
            }else{
                // Values of ten or more characters skip parseInt, since one like "2500000000"
                // exceeds Integer.MAX_VALUE (2147483647); they are shown without grouping. Shorter
                // values are grouped, so "25000000" becomes "25,000,000" before FA_NUM.convert and
                // the currency suffix. A short non-numeric value makes parseInt throw into the
                // outer catch.
                if(price_paie.length()>=10){
                    txt_price_paie.setText(FA_NUM.convert(price_paie)+" ریال");
                }else {
                    txt_price_paie.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(price_paie))) + " ریال");
                }
            }

            // The label matches the click handler below: an empty tell_user_mo leads to Login, and
            // any other value leads to Buy_account.
            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                txt_login_pro.setText("ورود به حساب کاربری");
            } else {
                txt_login_pro.setText("خرید اشتراک و فعال سازی آنلاین");
            }
            title_o.setText(FA_NUM.convert(title));
            title_o.setTypeface(sans_b);
            // An empty province name shows a fixed nationwide text; a null one throws into the
            // outer catch.
            if (ostan_fa.equals("")) {
                txt_city.setText("سراسری");
            } else {
                txt_city.setText(ostan_fa);
            }

            // The listing id is shown as the listing's code after FA_NUM.convert.
            txt_cod_ads_welvaro.setText(FA_NUM.convert(id));
            // date_order picks a unit by range, and integer division truncates toward the lower
            // whole unit. A value that is not a number makes parseInt throw, which aborts the rest
            // of onCreate.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // date_order is the age of the ad in minutes
                    if (Integer.parseInt(date_order) <= 59) {
                        // Both 0 and 1 give the just-now text; 2 to 59 show the minute count
                        // itself.
                        if (date_order.equals("0") || date_order.equals("1")) {
                            txt_date_day.setText("لحظاتی پیش");
                        } else {
                            txt_date_day.setText(FA_NUM.convert(date_order) + " دقیقه پیش");
                        }
                    } else if (Integer.parseInt(date_order) >= 60 && Integer.parseInt(date_order) <= 1439) {
                        // Integer division truncates: 150 minutes gives 2 hours, and 1439 gives 23
                        // hours.
                        int hours = Integer.parseInt(date_order) / 60;
                        txt_date_day.setText(FA_NUM.convert(String.valueOf(hours)) + " ساعت پیش");

                    } else if (Integer.parseInt(date_order) >= 1440 && Integer.parseInt(date_order) <= 43199) {
                        // 3000 minutes gives 3000 / 60 = 50, then 50 / 24 = 2 days. The range ends
                        // at 43199, one minute short of 30 days.
                        int days = Integer.parseInt(date_order) / 60 / 24;
                        txt_date_day.setText(FA_NUM.convert(String.valueOf(days)) + " روز پیش");


                    } else if (Integer.parseInt(date_order) >= 43200 && Integer.parseInt(date_order) <= 518399) {
                        // Months are 30-day blocks: 100000 minutes gives 1666 hours, 69 days, then
                        // 2 months. The upper bound 518399 is one below 360 days.
                        int months = Integer.parseInt(date_order) / 60 / 24 / 30;
                        txt_date_day.setText(FA_NUM.convert(String.valueOf(months)) + " ماه پیش");
                    } else if (Integer.parseInt(date_order) >= 518400) {
                        // Years are 360 days: 600000 minutes gives 10000 hours, 416 days, 13
                        // months, then 1 year.
                        int years = Integer.parseInt(date_order) / 60 / 24 / 30 / 12;
                        txt_date_day.setText(FA_NUM.convert(String.valueOf(years)) + " سال پیش");
                    }
                }
            });


            // Codes "1", "2" and "3" each put one fixed text into txt_price and show the row. Any
            // other non-blank value hides the row and also hides txt_price itself, and that view
            // is never made visible again in this code.
            if (type_mozude_khodro.equals("")) {
                li_price_vam.setVisibility(View.GONE);
                line_256.setVisibility(View.GONE);
            } else if (type_mozude_khodro.equals("null")) {
                li_price_vam.setVisibility(View.GONE);
                line_256.setVisibility(View.GONE);
            } else if (type_mozude_khodro.equals("1")) {
                txt_price.setText("دولتی");
                li_price_vam.setVisibility(View.VISIBLE);
                line_256.setVisibility(View.VISIBLE);
            } else if (type_mozude_khodro.equals("2")) {
                txt_price.setText("سازمانی و شرکت");
                li_price_vam.setVisibility(View.VISIBLE);
                line_256.setVisibility(View.VISIBLE);
            } else if (type_mozude_khodro.equals("3")) {
                txt_price.setText("شخصی");
                li_price_vam.setVisibility(View.VISIBLE);
                line_256.setVisibility(View.VISIBLE);
            }else {
                li_price_vam.setVisibility(View.GONE);
                line_256.setVisibility(View.GONE);
                txt_price.setVisibility(View.GONE);
            }

            // Only the exact value "1" hides this group and re_show_tell_agahi; every other value,
            // including a missing key, shows the images. re_show_tell_agahi is left at its layout
            // default in that case.
            if (Splash.sp.getString("sh20_mo", null).equals("1")) {
                re_show_tell_agahi.setVisibility(View.GONE);
                img1.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                img5.setVisibility(View.GONE);
                img6.setVisibility(View.GONE);
                img7.setVisibility(View.GONE);
                img8.setVisibility(View.GONE);
                img9.setVisibility(View.GONE);
                img18.setVisibility(View.GONE);

            } else {
                img1.setVisibility(View.VISIBLE);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img4.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img6.setVisibility(View.VISIBLE);
                img7.setVisibility(View.VISIBLE);
                img8.setVisibility(View.VISIBLE);
                img9.setVisibility(View.VISIBLE);
                img18.setVisibility(View.VISIBLE);
            }

            // Every detail text from here follows the same three steps. An empty tell_user_mo
            // shows the login prompt in the highlight colour; otherwise sh20_mo "0" or "null"
            // shows the subscribe prompt in the same colour; otherwise the real value is shown, or
            // "-" when it is blank. Any sh20_mo value other than "0" or "null" counts as unlocked
            // here, unlike the row visibility above, which only reacts to "1".
            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                txt_bazpardakht.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_bazpardakht.setTextColor(Color.parseColor("#0fa6d4"));
            } else if (Splash.sp.getString("sh20_mo", null).equals("0") || Splash.sp.getString("sh20_mo", null).equals("null")) {
                txt_bazpardakht.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_bazpardakht.setTextColor(Color.parseColor("#0fa6d4"));
            } else {
                // Both a blank value and the all-zero date pattern show "-", so an unset date
                // never appears as a date.
                if(tarikh_ersal.trim().equals("")){
                    txt_bazpardakht.setText("-");
                }else if (tarikh_ersal.trim().equals("۰۰۰۰/۰۰/۰۰")) {
                    txt_bazpardakht.setText("-");
                } else {
                    txt_bazpardakht.setText(tarikh_ersal);
                }
            }

            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                txt_type_hamkari.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_type_hamkari.setTextColor(Color.parseColor("#0fa6d4"));
            } else if (Splash.sp.getString("sh20_mo", null).equals("0") || Splash.sp.getString("sh20_mo", null).equals("null")) {
                txt_type_hamkari.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_type_hamkari.setTextColor(Color.parseColor("#0fa6d4"));
            } else {
                // Same date rule as above, applied to tarikh_daryaft in the txt_type_hamkari view.
                if(tarikh_daryaft.trim().equals("")){
                    txt_type_hamkari.setText("-");
                }else if (tarikh_daryaft.trim().equals("۰۰۰۰/۰۰/۰۰")) {
                    txt_type_hamkari.setText("-");
                } else {
                    txt_type_hamkari.setText(tarikh_daryaft);
                }
            }

            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                txt_price_frosh_vam.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_price_frosh_vam.setTextColor(Color.parseColor("#0fa6d4"));
            } else if (Splash.sp.getString("sh20_mo", null).equals("0") || Splash.sp.getString("sh20_mo", null).equals("null")) {
                txt_price_frosh_vam.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_price_frosh_vam.setTextColor(Color.parseColor("#0fa6d4"));
            } else {
                // Same date rule, applied to tarikh_bazgoshayi in the txt_price_frosh_vam view.
                if(tarikh_bazgoshayi.trim().equals("")){
                    txt_price_frosh_vam.setText("-");
                }else if (tarikh_bazgoshayi.trim().equals("۰۰۰۰/۰۰/۰۰")) {
                    txt_price_frosh_vam.setText("-");
                } else {
                    txt_price_frosh_vam.setText(tarikh_bazgoshayi);
                }
            }

            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                txt_type_enteshar.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_type_enteshar.setTextColor(Color.parseColor("#0fa6d4"));
            } else if (Splash.sp.getString("sh20_mo", null).equals("0") || Splash.sp.getString("sh20_mo", null).equals("null")) {
                txt_type_enteshar.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_type_enteshar.setTextColor(Color.parseColor("#0fa6d4"));
            } else {
                // address_kharid_asnad is shown as typed, without FA_NUM.convert, in a view named
                // for a different field.
                if(address_kharid_asnad.trim().equals("")){
                    txt_type_enteshar.setText("-");
                }else {
                    txt_type_enteshar.setText(address_kharid_asnad);
                }
            }


            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                txt_type_money.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_type_money.setTextColor(Color.parseColor("#0fa6d4"));
            } else if (Splash.sp.getString("sh20_mo", null).equals("0") || Splash.sp.getString("sh20_mo", null).equals("null")) {
                txt_type_money.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_type_money.setTextColor(Color.parseColor("#0fa6d4"));
            } else {
                // address_ersal_asnad is also shown as typed, in txt_type_money.
                if(address_ersal_asnad.trim().equals("")){
                    txt_type_money.setText("-");
                }else {
                    txt_type_money.setText(address_ersal_asnad);
                }
            }

            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                txt_bravordmali.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_bravordmali.setTextColor(Color.parseColor("#0fa6d4"));
            } else if (Splash.sp.getString("sh20_mo", null).equals("0") || Splash.sp.getString("sh20_mo", null).equals("null")) {
                txt_bravordmali.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_bravordmali.setTextColor(Color.parseColor("#0fa6d4"));
            } else {
                // mabalegh goes in unchanged; unlike the price, it gets no digit grouping.
                if(mabalegh.trim().equals("")){
                    txt_bravordmali.setText("-");
                }
                else {
                    txt_bravordmali.setText(mabalegh);
                }
            }

            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                txt_name_roz.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_name_roz.setTextColor(Color.parseColor("#0fa6d4"));
            } else if (Splash.sp.getString("sh20_mo", null).equals("0") || Splash.sp.getString("sh20_mo", null).equals("null")) {
                txt_name_roz.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_name_roz.setTextColor(Color.parseColor("#0fa6d4"));
            } else {
                // tell_ads appears in txt_name_roz after FA_NUM.convert; a blank value shows "-".
                if(tell_ads.trim().equals("")){
                    txt_name_roz.setText("-");
                }else {
                    txt_name_roz.setText(FA_NUM.convert(tell_ads));

                }

            }

            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                txt_date_ads_roz.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_date_ads_roz.setTextColor(Color.parseColor("#0fa6d4"));
            } else if (Splash.sp.getString("sh20_mo", null).equals("0") || Splash.sp.getString("sh20_mo", null).equals("null")) {
                txt_date_ads_roz.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_date_ads_roz.setTextColor(Color.parseColor("#0fa6d4"));
            } else {
                // website appears in txt_date_ads_roz after FA_NUM.convert.
                if(website.trim().equals("")){
                    txt_date_ads_roz.setText("-");
                }else {
                    txt_date_ads_roz.setText(FA_NUM.convert(website));
                }

            }

            // check manba
            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                txt_address.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_address.setTextColor(Color.parseColor("#0fa6d4"));
            } else if (Splash.sp.getString("sh20_mo", null).equals("0") || Splash.sp.getString("sh20_mo", null).equals("null")) {
                txt_address.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_address.setTextColor(Color.parseColor("#0fa6d4"));
            } else {
                // A blank source shows "-", matching the hidden row chosen earlier when sh20_mo is
                // "1".
                if(manba_ads.trim().equals("")){
                    txt_address.setText("-");
                }else {
                    txt_address.setText(FA_NUM.convert(manba_ads));
                }
            }


            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                desc_agaghi.setText("برای نمایش جزییات وارد حساب خود شوید");
                desc_agaghi.setTextColor(Color.parseColor("#0fa6d4"));
            } else if (Splash.sp.getString("sh20_mo", null).equals("0") || Splash.sp.getString("sh20_mo", null).equals("null")) {
                desc_agaghi.setText("برای نمایش جزییات اشتراک تهیه کنید");
                desc_agaghi.setTextColor(Color.parseColor("#0fa6d4"));
            } else {
                // An empty description is replaced with a fixed hint text; any other value goes
                // through FA_NUM.convert.
                if (desc_ads.toString().equals("")) {
                    desc_agaghi.setText("لطفا تصویر مزایده را در پایین چک کنید همه موارد درج شده است...");
                } else {
                    desc_agaghi.setText(FA_NUM.convert(desc_ads));
                }

            }

            txt_login_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The inner catch keeps a failing startActivity or a missing stored value
                        // from crashing the click.
                        if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                            Intent i = new Intent(Single_agahi_mony.this, Login.class);
                            startActivity(i);
                            // As with the login dialog, this screen closes when Login opens. The
                            // Buy_account path keeps this screen on the back stack.
                            finish();
                            alert_show_login.dismiss();
                        } else {
                            Intent i = new Intent(Single_agahi_mony.this, Buy_account.class);
                            startActivity(i);

                        }
                    } catch (Exception e) {

                    }
                }
            });


            // The picture needs all three: a non-empty tell_user_mo, an sh20_mo that is neither
            // "0" nor "null", and an ax_ads that is neither "" nor "null". Picasso loads the URL
            // in the background and fills img_ads when it arrives.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!Splash.sp.getString("tell_user_mo", null).equals("")
                            && !Splash.sp.getString("sh20_mo", null).equals("0")
                            && !Splash.sp.getString("sh20_mo", null).equals("null")) {
                        if (ax_ads.equals("") || ax_ads.equals("null")) {
                            txt_show_pic_s.setVisibility(View.GONE);
                            img_ads.setVisibility(View.GONE);
                        } else {
                            txt_show_pic_s.setVisibility(View.VISIBLE);
                            img_ads.setVisibility(View.VISIBLE);
                            Picasso.with(Single_agahi_mony.this).load(ax_ads).into(img_ads);
                        }
                    } else {
                        txt_show_pic_s.setVisibility(View.GONE);
                        img_ads.setVisibility(View.GONE);
                    }

                }
            });

            // The thumbnail is visible only after the checks above. Each tap shows the dialog and
            // asks Picasso to load the same URL into the full-size view again.
            img_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alert_show_view_pic.show();
                    if (!ax_ads.equals("")) {
                        Picasso.with(Single_agahi_mony.this).load(ax_ads).into(img_ads_full);
                    }


                }
            });

            // Hands the picture URL to any app that handles ACTION_VIEW. Any exception from
            // startActivity, such as when no app can handle it, is swallowed.
            img_ads_full.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        String url=ax_ads;
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }catch (Exception e){

                    }

                }
            });

            // The shared text is a link whose query carries the current static id and the title.
            // Uri.encode escapes spaces and non-ASCII characters in the title so they survive in
            // the query string. The chooser is given an empty title.
            li_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://auction-share.example/auctions/?i="+id+"&t="+Uri.encode(title));
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, ""));
                }
            });
            // Same share action as the row above, so the two entry points stay identical.
            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://auction-share.example/auctions/?i="+id+"&t="+Uri.encode(title));
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, ""));
                }
            });

        }catch (Exception e){

        }
    }
    /**
     * Posts the typed report for the current id and reports the outcome with toasts. Nothing stops
     * a second tap from sending the report again while the first request is still running.
     */
    private void server_send_danger() {

        String url = "https://backend-host.example/app/mozaidekhodro/new_takhlof.php";
        final AsyncHttpPost post = new AsyncHttpPost(url);
        // The 5000 ms timeout makes a slow connection fail through the error branch instead of
        // waiting indefinitely.
        post.setTimeout(5000);
        MultipartFormDataBody body = new MultipartFormDataBody();
        try {
            // The form carries a fixed cod_get value, the listing id, type_danger fixed at "1" and
            // the report text as typed, without trimming.
            body.addStringPart("cod_get", "send_daaaanggeress");
            body.addStringPart("id", String.valueOf(id));
            body.addStringPart("type_danger", "1");
            body.addStringPart("desc_danger", edt_txt_danger.getText().toString());
        } catch (Exception e) {

        }
        post.setBody(body);
        // The callback may run off the main thread, so every UI change inside it is posted with
        // runOnUiThread.
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, String result) {

                // A network or timeout error leaves the dialog open and the text kept, so the user
                // can retry as is.
                if (e != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Single_agahi_mony.this, "اتصال شما ضعیف بود!دوباره امتحان کنید.", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                } else {
                    try {


                        // Only a trimmed "ok" counts as success. It closes the dialog and clears
                        // the field, so a reopened form starts empty.
                        if (result.trim().equals("ok")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    alert_show_danger.dismiss();
                                    edt_txt_danger.setText("");
                                    Toast.makeText(Single_agahi_mony.this, "گزارش با موفقیت ثبت شد.", Toast.LENGTH_LONG).show();

                                }
                            });

                        } else if (result.equals("no")) {

                            // "no" is compared without trimming; a reply such as "no" with a
                            // trailing newline falls to the last branch, which shows the same
                            // error toast anyway.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Single_agahi_mony.this, "خطا!", Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Single_agahi_mony.this, "خطا!", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    } catch (Exception f) {

                    }
                }
            }
        });
    }
    /**
     * Posts a bookmark of the given listing for the stored user and reports the reply through
     * toasts. check_bookmark stays 1 from before the post until one of the callback branches
     * resets it.
     */
    private void bookmark(final String id) {
        {
            String url = "https://backend-host.example/app/bookmark.php";
            final AsyncHttpPost post = new AsyncHttpPost(url);
            post.setTimeout(5000);
            try {
                // Setting the guard before building the body blocks both tap handlers while this
                // request is pending.
                check_bookmark = 1;
                MultipartFormDataBody body = new MultipartFormDataBody();
                body.addStringPart("cod_get", "seetboookadssuserss");
                body.addStringPart("id_ads", String.valueOf(id));
                // String.valueOf turns a missing tell_user_mo into the text "null". The tap
                // handlers are reachable only when the bookmark views are visible, which needs a
                // non-empty value.
                body.addStringPart("username_set_book", String.valueOf(Splash.sp.getString("tell_user_mo", null)));
                post.setBody(body);

            } catch (Exception e) {

            }
            AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse source, String result) {

                    // A network error or timeout resets the guard so the user can tap again.
                    if (e != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                check_bookmark = 0;
                                Toast.makeText(Single_agahi_mony.this, "خطا در برقراری ارتباط!لطفا دوباره امتحان کنید!", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        });

                    } else {


                        // Reply codes after trimming: "0" means bookmarked, "2" means the listing
                        // was already bookmarked, and "1" or any other text shows a generic error.
                        // Every branch resets the guard on the UI thread.
                        if (result.toString().trim().equals("0")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        check_bookmark = 0;
                                        Toast.makeText(Single_agahi_mony.this, "مزایده نشان شد", Toast.LENGTH_LONG).show();
                                    } catch (Exception e) {

                                    }
                                }
                            });

                        } else if (result.toString().trim().equals("1")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    check_bookmark = 0;
                                    Toast.makeText(Single_agahi_mony.this, "خطا!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } else if (result.toString().trim().equals("2")) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    check_bookmark = 0;
                                    Toast.makeText(Single_agahi_mony.this, "این مزایده را قبلا نشان کرده اید!", Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    check_bookmark = 0;
                                    Toast.makeText(Single_agahi_mony.this, "خطا!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                }
            });
        }
    }

}
