/*
 * Shows the detail screen for one auction listing, built from values passed in the launching
 * Intent. What each field reveals depends on the visitor's state as read from Splash.sp: no stored
 * phone, a free account or a pro account. onCreate reads the extras, advances two stored rotation
 * counters, builds the dialogs, fills the views and wires every click handler. One counter picks
 * the URL the embedded WebView loads; the other decides when the subscription dialog appears.
 * Three AsyncHttpClient requests follow from it: server_get_ads fills a promotional banner,
 * bookmark saves the listing and server_send_danger submits a report, and each callback posts its
 * view changes back through runOnUiThread.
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
import androidx.cardview.widget.CardView;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state lives in fields so the click listeners and network callbacks created in onCreate can
 * read it later. The String fields hold the Intent extras, and the views are looked up once, in
 * onCreate.
 */
public class Single_agahi_a extends AppCompatActivity {

    TextView txt_show_tabligh,txt_title_pakige,txt_city,title_o,desc_agaghi;
    TextView txt_address,txt_name_roz,txt_cod_ads_welvaro,txt_price_frosh_vam,txt_type_enteshar,txt_name_vam;
    TextView txt_price,txt_type_money,txt_bravordmali,txt_type_hamkari,txt_date_ads_roz,txt_bazpardakht,txt_date_day;
    TextView  txt_name_price_frosh_vam,txt_login_pro,txt_price_paie,txt_adress_moz,txt_title_ads1,txt_title_ads_down,txt_title_new_ads_khodro_down;
    ImageView img1,img2,img3,img4,img5,img6,img7,img8,img9,img18,img_ads,img_share,img_ads_car_top,img_ads_car_down;
    /**
     * Static reference to the most recently created instance, assigned at the start of onCreate;
     * each new instance overwrites it.
     */
    static Activity activity;
    LinearLayout  li_share,li_pakige_amozeshi,line_price_frosh_vam;
    LinearLayout li_takhlof,line_256,li_price_vam,li_tell,line33,li_hamkari,line_hamkari,li_bazpardakht,line_bazpardakht,line_tell,line_price_vam,li11,line_324;
    LinearLayout li_price_paie,li_adsress_moz,line_address;
    LinearLayout li_price_frosh_vam;
    /**
     * Static lists that onCreate replaces with new empty lists. hash_all gets one map per record
     * parsed by server_get_ads; in this class hash_all4 is only created, never filled.
     */
    public static List<HashMap<String,Object>> hash_all,hash_all4;
    /**
     * Kept at the length of hash_all: zero in onCreate, then reallocated after every record
     * server_get_ads appends. No element of it is written in this class.
     */
    String[] items;
    static String[] items4;
    /**
     * Holds the JSON record that server_get_ads parsed last. The banner titles, images and click
     * extras all read this field after the parsing loop, so they describe the final array element,
     * not the first.
     */
    JSONObject object;
    int page=0;
    ImageView txt_close_show_danger,txt_close_show_pic;
    ImageView img_ads_full;
    /**
     * Listing id from the extras, shown as the listing code and sent in the share text, report and
     * bookmark requests. Because it is static, a later instance replaces it.
     */
    static String id;
    String type_ads,title,type_mozude_khodro,time_bargozari_moz_khodro,desc_ads,address_kharid_asnad,address_ersal_asnad,tarikh_ersal;
    String tarikh_daryaft,tarikh_bazgoshayi,tell_ads,website,mabalegh,ax_ads,country,country_fa,ostan,ostan_fa,city,city_fa,cate_fa,cate,manba_ads,num_code_ads;
    String date_start,date_order;
    Typeface sans_b;
    EditText edt_txt_danger;
    TextView txt_show_pic_s,txt_send_danger,txt_login_alert;
    MaterialDialog alert_show_danger,alert_show_login,alert_show_view_pic;
    RelativeLayout  re_tablighat,re_buy_pakig_amozeshi;
    RelativeLayout re_tablighat_dowun,re_new_ads_khodro_down,re_show_tell_agahi,re_tran_single;
    /**
     * Set to 1 while a bookmark request is in flight and back to 0 when any reply or error
     * arrives. The bookmark click handlers refuse to start a second request while it is 1.
     */
    int check_bookmark=0;
    LinearLayout li_bookmark;
    ImageView img_book;
    /**
     * US-locale formatter that groups digits with commas before the price string goes through
     * FA_NUM.convert.
     */
    NumberFormat numberFormat;
    /**
     * Raw price extra; an empty string, the text "null" and "0" all count as no price.
     */
    String price_paie;
    CardView  car_img_ads;
    ImageView unlock;
    /**
     * Handle and editor for the mozaidekhodro_app_abs preferences, assigned during the WebView URL
     * rotation in onCreate.
     */
    SharedPreferences sp;
    SharedPreferences.Editor edit;
    WebView webView;
    TextView txt_support;
    RelativeLayout re_ok_alarm,re_can_alarm;
    /**
     * Subscription prompt dialog. It is shown only to logged-in free users, and only when the
     * sh31_mo counter reads 4.
     */
    MaterialDialog alert_pay_acc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_agahi_a);

        activity=Single_agahi_a.this;


        // Each extra is read with getString, so a missing key gives null. If the Intent has no
        // extras Bundle, the first call throws, the empty catch swallows it, and every extra field
        // stays null.
        try {
            numberFormat=NumberFormat.getInstance(Locale.US);
            Bundle extras=getIntent().getExtras();
            id=extras.getString("id");
            type_ads=extras.getString("type_ads");
            title=extras.getString("title");
            type_mozude_khodro=extras.getString("type_mozude_khodro");
            time_bargozari_moz_khodro=extras.getString("time_bargozari_moz_khodro");
            desc_ads=extras.getString("desc_ads");
            address_kharid_asnad=extras.getString("address_kharid_asnad");
            address_ersal_asnad=extras.getString("address_ersal_asnad");
            tarikh_ersal=extras.getString("tarikh_ersal");
            tarikh_daryaft=extras.getString("tarikh_daryaft");
            tarikh_bazgoshayi=extras.getString("tarikh_bazgoshayi");
            tell_ads=extras.getString("tell_ads");
            website=extras.getString("website");
            mabalegh=extras.getString("mabalegh");
            ax_ads=extras.getString("ax_ads");
            country=extras.getString("country");
            country_fa=extras.getString("country_fa");
            ostan=extras.getString("ostan");
            ostan_fa=extras.getString("ostan_fa");
            city=extras.getString("city");
            city_fa=extras.getString("city_fa");
            cate=extras.getString("cate");
            cate_fa=extras.getString("cate_fa");
            manba_ads=extras.getString("manba_ads");
            num_code_ads=extras.getString("num_code_ads");
            date_order=extras.getString("date_order");
            price_paie=extras.getString("price_paie");

        }catch (Exception e){

        }

        // sh31_mo cycles 0, 1, 2, 3, 4, 0. An empty string, "0" or the text "null" writes 1; the
        // values 1 to 3 advance by one; 4 and any other number write 0. Values are read through
        // Splash.sp and written to the mozaidekhodro_app_abs preferences.
        try {
            if (!Splash.sp.getString("sh31_mo",null).equals("0") && !Splash.sp.getString("sh31_mo",null).equals("null") &&
                    !Splash.sp.getString("sh31_mo",null).equals("")){

                // A null value has already thrown at the first equals call above, and a
                // non-numeric value throws at this parseInt. Either one jumps to the outer catch
                // and skips the rest of onCreate.
                if (Integer.parseInt(Splash.sp.getString("sh31_mo",null))==1){

                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    editor.putString("sh31_mo", "2");
                    // commit writes synchronously and returns a result, unlike apply, which writes
                    // in the background. Each branch therefore finishes its write before the next
                    // lookup runs.
                    editor.commit();

                }else if (Integer.parseInt(Splash.sp.getString("sh31_mo",null))==2){

                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    editor.putString("sh31_mo", "3");
                    editor.commit();

                }else if (Integer.parseInt(Splash.sp.getString("sh31_mo",null))==3){

                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    editor.putString("sh31_mo", "4");
                    editor.commit();

                }else if (Integer.parseInt(Splash.sp.getString("sh31_mo",null))==4){

                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    editor.putString("sh31_mo", "0");
                    editor.commit();

                }else {

                    SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    editor.putString("sh31_mo", "0");
                    editor.commit();

                }

            }else {// == 0||""||null

                // This branch covers the reset state ("0") as well as never-set or cleared values
                // (empty or the text "null"), so a new install starts the cycle at 1.
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                editor.putString("sh31_mo", "1");
                editor.commit();

            }


            webView = (WebView)findViewById(R.id.webview);
            webView.setWebViewClient(new WebViewClient());// for open web in app
            //LOAD WEB
            if (Splash.sp.getString("sh27_mo",null).equals("")){

                // sh27_mo picks one of four stored URLs in turn. Empty loads sh23_mo and stores 0;
                // 0 loads sh24_mo and stores 1; 1 loads sh25_mo and stores 2; 2 loads sh26_mo and
                // stores an empty string, so the next visit starts over.
                webView.loadUrl(Splash.sp.getString("sh23_mo",null));

                sp = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                edit = sp.edit();
                edit.putString("sh27_mo", "0");
                edit.commit();

            }else if (Splash.sp.getString("sh27_mo",null).equals("0")){

                webView.loadUrl(Splash.sp.getString("sh24_mo",null));

                sp = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                edit = sp.edit();
                edit.putString("sh27_mo", "1");
                edit.commit();

            }else if (Splash.sp.getString("sh27_mo",null).equals("1")){

                webView.loadUrl(Splash.sp.getString("sh25_mo",null));

                sp = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                edit = sp.edit();
                edit.putString("sh27_mo", "2");
                edit.commit();

            }else if (Splash.sp.getString("sh27_mo",null).equals("2")){

                webView.loadUrl(Splash.sp.getString("sh26_mo",null));

                sp = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                edit = sp.edit();
                edit.putString("sh27_mo", "");
                edit.commit();

            }else {

                // Any other stored value falls back to the first URL, sh23_mo, and stores an empty
                // string so the next visit continues the normal cycle from sh24_mo.
                webView.loadUrl(Splash.sp.getString("sh23_mo",null));

                sp = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                edit = sp.edit();
                edit.putString("sh27_mo", "");
                edit.commit();

            }
            //font
            sans_b = Typeface.createFromAsset(getAssets(), "fonts/sans_b.ttf");
            //list ads
            hash_all=new ArrayList<HashMap<String, Object>>();
            // Both arrays start with length zero because the lists were created just above.
            items=new String[hash_all.size()];
            hash_all4=new ArrayList<HashMap<String, Object>>();
            items4=new String[hash_all4.size()];

            img_book=(ImageView)findViewById(R.id.img_book);
            li_bookmark=(LinearLayout)findViewById(R.id.li_bookmark);
            car_img_ads=(CardView)findViewById(R.id.car_img_ads);
            unlock=(ImageView)findViewById(R.id.unlock);
            li11=(LinearLayout)findViewById(R.id.li11);
            line_324=(LinearLayout)findViewById(R.id.line_324);
            li_price_paie=(LinearLayout)findViewById(R.id.li_price_paie);
            li_adsress_moz=(LinearLayout)findViewById(R.id.li_adsress_moz);
            line_address=(LinearLayout)findViewById(R.id.line_address);
            line_price_vam=(LinearLayout)findViewById(R.id.line_price_vam);
            li_bazpardakht=(LinearLayout)findViewById(R.id.li_bazpardakht);
            line_bazpardakht=(LinearLayout)findViewById(R.id.line_bazpardakht);
            li_hamkari=(LinearLayout)findViewById(R.id.li_hamkari);
            line_hamkari=(LinearLayout)findViewById(R.id.line_hamkari);
            li_price_frosh_vam=(LinearLayout)findViewById(R.id.li_price_frosh_vam);
            line33=(LinearLayout)findViewById(R.id.line33);
            li_tell=(LinearLayout)findViewById(R.id.li_tell);
            line_tell=(LinearLayout)findViewById(R.id.line_tell);
            li_price_vam=(LinearLayout)findViewById(R.id.li_price_vam);
            line_256=(LinearLayout)findViewById(R.id.line_256);
            re_tablighat=(RelativeLayout)findViewById(R.id.re_tablighat);//min ads user
            re_buy_pakig_amozeshi=(RelativeLayout)findViewById(R.id.re_buy_pakig_amozeshi);
            re_tablighat_dowun=(RelativeLayout)findViewById(R.id.re_tablighat_dowun);//max ads user
            re_new_ads_khodro_down=(RelativeLayout)findViewById(R.id.re_new_ads_khodro_down);

            // With no stored phone the login dialog opens. Otherwise sh36_mo picks the target:
            // exactly "0" opens the in-app purchase screen, and any other value opens
            // Show_web_pakige_rahnma. alert_show_login is built further down in onCreate, so this
            // handler relies on that later step having run.
            re_buy_pakig_amozeshi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Splash.sp.getString("tell_user_mo",null).equals("")){

                        alert_show_login.show();

                    }else {

                        if (Splash.sp.getString("sh36_mo",null).equals("0")){

                            Intent i=new Intent(Single_agahi_a.this,Buy_account_pakige_amozesh_khodro_mozayde.class);
                            startActivity(i);

                        }else {

                            Intent i=new Intent(Single_agahi_a.this,Show_web_pakige_rahnma.class);
                            startActivity(i);

                        }

                    }

                }
            });

            // The subscription dialog is built early because the visitor-state checks just below
            // show or dismiss it. Its custom layout provides the OK, cancel and support views that
            // are looked up next.
            alert_pay_acc=new MaterialDialog.Builder(this)
                    .customView(R.layout.alert_show_pay_acc,false)
                    .cancelable(true)
                    .build();

            re_ok_alarm=(RelativeLayout)alert_pay_acc.findViewById(R.id.re_ok_alarm);
            re_can_alarm=(RelativeLayout)alert_pay_acc.findViewById(R.id.re_can_alarm);
            txt_support=(TextView)alert_pay_acc.findViewById(R.id.txt_support);

            //animation
            Animation shake_anim= AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            // The shake animation is started on the OK button when the dialog is built, before the
            // dialog is ever shown.
            re_ok_alarm.startAnimation(shake_anim);

            re_can_alarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert_pay_acc.dismiss();
                }
            });

            txt_support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Support_a opens and the dialog is then dismissed, so it is not still on
                    // screen when the user returns.
                    Intent i=new Intent(Single_agahi_a.this,Support_a.class);
                    startActivity(i);
                    alert_pay_acc.dismiss();

                }
            });

            re_ok_alarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // OK leads to the Buy_account screen; the dialog is dismissed after
                    // startActivity, as in the support handler.
                    Intent i=new Intent(Single_agahi_a.this,Buy_account.class);
                    startActivity(i);
                    alert_pay_acc.dismiss();

                }
            });


            // This pro test accepts any value other than "0" and the text "null", so an empty
            // string also counts as pro here. The bazar_check_mo check near the end of onCreate
            // overrides the visibility set here.
            if (!Splash.sp.getString("user_pro_account_mo",null).equals("0") && !Splash.sp.getString("user_pro_account_mo",null).equals("null")){//pro user

                re_buy_pakig_amozeshi.setVisibility(View.VISIBLE);

            }else {

                re_buy_pakig_amozeshi.setVisibility(View.GONE);

            }


            // The rest of onCreate works with three visitor states. Pro users see the detail rows
            // that have data and no lock card. Visitors without a stored phone see the lock card.
            // Free users see the lock card and may also get the subscription dialog.
            if (!Splash.sp.getString("user_pro_account_mo",null).equals("0") && !Splash.sp.getString("user_pro_account_mo",null).equals("null")){//pro user

                alert_pay_acc.dismiss();
                car_img_ads.setVisibility(View.GONE);
                // Whether the vehicle-type row shows is decided again further down, by value; that
                // later block hides the row for anything other than 1, 2 and 3.
                if (!type_mozude_khodro.equals("") && !type_mozude_khodro.equals("null")){

                    li_price_vam.setVisibility(View.VISIBLE);
                    line_256.setVisibility(View.VISIBLE);

                }else {

                    li_price_vam.setVisibility(View.GONE);
                    line_256.setVisibility(View.GONE);

                }

                // For pro users, each detail row and its divider are hidden when the matching
                // extra is blank after trimming, so no empty rows appear. A null extra throws at
                // trim and ends the setup instead.
                if (manba_ads.trim().equals("")){

                    li11.setVisibility(View.GONE);
                    line_324.setVisibility(View.GONE);

                }else {

                    line_324.setVisibility(View.VISIBLE);
                    li11.setVisibility(View.VISIBLE);

                }

                // The price row and its divider hide for the same three no-price values that the
                // price text check further down uses.
                if (price_paie.equals("") || price_paie.equals("null") || price_paie.equals("0")){

                    li_price_paie.setVisibility(View.GONE);
                    line_price_vam.setVisibility(View.GONE);

                }else {

                    li_price_paie.setVisibility(View.VISIBLE);
                    line_price_vam.setVisibility(View.VISIBLE);

                }

                // The row named li_bazpardakht holds tarikh_ersal, which the gated block further
                // down writes into txt_bazpardakht.
                if (tarikh_ersal.trim().equals("")){

                    li_bazpardakht.setVisibility(View.GONE);
                    line_bazpardakht.setVisibility(View.GONE);

                }else {

                    li_bazpardakht.setVisibility(View.VISIBLE);
                    line_bazpardakht.setVisibility(View.VISIBLE);

                }

                // li_hamkari holds tarikh_daryaft, which is later written into txt_type_hamkari.
                if (tarikh_daryaft.trim().equals("")){

                    li_hamkari.setVisibility(View.GONE);
                    line_hamkari.setVisibility(View.GONE);

                }else {

                    li_hamkari.setVisibility(View.VISIBLE);
                    line_hamkari.setVisibility(View.VISIBLE);

                }

                // li_price_frosh_vam holds tarikh_bazgoshayi, which is later written into
                // txt_price_frosh_vam.
                if (tarikh_bazgoshayi.trim().equals("")){

                    line33.setVisibility(View.GONE);
                    li_price_frosh_vam.setVisibility(View.GONE);

                }else {

                    line33.setVisibility(View.VISIBLE);
                    li_price_frosh_vam.setVisibility(View.VISIBLE);

                }

                // li_tell holds tell_ads, which is later written into txt_name_roz through
                // FA_NUM.convert.
                if (tell_ads.trim().equals("")){

                    li_tell.setVisibility(View.GONE);
                    line_tell.setVisibility(View.GONE);

                }else {

                    li_tell.setVisibility(View.VISIBLE);
                    line_tell.setVisibility(View.VISIBLE);

                }

            }else if (Splash.sp.getString("tell_user_mo",null).equals("")){// no number log in

                // Without a stored phone the subscription dialog stays closed and only the lock
                // card is shown; the login prompts elsewhere cover this state.
                alert_pay_acc.dismiss();
                car_img_ads.setVisibility(View.VISIBLE);

            }else {//free user

                // The dialog appears only when the sh31_mo value read through Splash.sp equals 4.
                // If that read reflects the value written above, this is one visit in every five.
                if (Integer.parseInt(Splash.sp.getString("sh31_mo",null))==4){

                    alert_pay_acc.show();

                }else {

                    alert_pay_acc.dismiss();

                }
                car_img_ads.setVisibility(View.VISIBLE);

            }



            /*bookmark*/

            runOnUiThread(new Runnable() {
                // onCreate already runs on the main thread, so runOnUiThread runs this block at
                // once rather than queuing it.
                @Override
                public void run() {

                    // The bookmark views are hidden without a stored phone, because the bookmark
                    // request sends tell_user_mo as the username.
                    if (Splash.sp.getString("tell_user_mo",null).equals("")){

                        li_bookmark.setVisibility(View.GONE);
                        img_book.setVisibility(View.GONE);

                    }else {

                        li_bookmark.setVisibility(View.VISIBLE);
                        img_book.setVisibility(View.VISIBLE);

                    }

                }
            });
            // Both bookmark views share the check_bookmark guard. While a request is in flight,
            // another tap only shows a wait toast, so only one bookmark request runs at a time.
            li_bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //seet bookmar
                    if (check_bookmark==0){

                        bookmark(id);

                    }else {

                        Toast.makeText(Single_agahi_a.this, "در حال نشان کردن مزایده لطفا صبر کنید!", Toast.LENGTH_LONG).show();

                    }

                }
            });

            img_book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //seet bookmar
                    if (check_bookmark==0){

                        bookmark(id);

                    }else {

                        Toast.makeText(Single_agahi_a.this, "در حال نشان کردن مزایده لطفا صبر کنید!", Toast.LENGTH_LONG).show();

                    }

                }
            });

            //alert show login
            alert_show_login=new MaterialDialog.Builder(this)
                    .customView(R.layout.alert_show_login,false)
                    .cancelable(true)
                    .build();
            //alert show view pic
            alert_show_view_pic=new MaterialDialog.Builder(this)
                    .customView(R.layout.alert_show_pic_single,false)
                    .cancelable(true)
                    .build();
            txt_show_pic_s=(TextView)findViewById(R.id.txt_show_pic_s);
            txt_cod_ads_welvaro=(TextView)findViewById(R.id.txt_cod_ads_welvaro) ;
            // The close button and full-size image belong to the dialog's custom layout, so they
            // are found through the dialog rather than through the activity.
            txt_close_show_pic=(ImageView)alert_show_view_pic.findViewById(R.id.txt_close_show_pic);
            img_ads_full=(ImageView)alert_show_view_pic.findViewById(R.id.img_ads_full);

            txt_login_alert=(TextView)alert_show_login.findViewById(R.id.txt_login_alert);

            txt_close_show_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alert_show_view_pic.dismiss();

                }
            });

            txt_login_alert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // finish() removes this screen before Login opens, so leaving Login does not
                    // return to this listing.
                    Intent i =new Intent(Single_agahi_a.this,Login.class);
                    startActivity(i);
                    finish();
                    alert_show_login.dismiss();

                }
            });

            //alert show danger report
            alert_show_danger=new MaterialDialog.Builder(this)
                    .customView(R.layout.alert_show_danger,false)
                    .cancelable(true)
                    .build();

            // These three views come from the report dialog's layout and are reused each time the
            // dialog opens; the text is cleared only after a successful send.
            edt_txt_danger=(EditText) alert_show_danger.findViewById(R.id.edt_txt_danger);
            txt_send_danger=(TextView) alert_show_danger.findViewById(R.id.txt_send_danger);
            txt_close_show_danger=(ImageView)alert_show_danger.findViewById(R.id.txt_close_show_danger);




            img1=(ImageView)findViewById(R.id.img1);
            img2=(ImageView)findViewById(R.id.img2);
            img3=(ImageView)findViewById(R.id.img3);
            img4=(ImageView)findViewById(R.id.img4);
            img5=(ImageView)findViewById(R.id.img5);
            img6=(ImageView)findViewById(R.id.img6);
            img7=(ImageView)findViewById(R.id.img7);
            img8=(ImageView)findViewById(R.id.img8);
            img9=(ImageView)findViewById(R.id.img9);
            img18=(ImageView)findViewById(R.id.img18);
            img_ads=(ImageView)findViewById(R.id.img_ads);
            img_share=(ImageView)findViewById(R.id.img_share);
            re_show_tell_agahi=(RelativeLayout)findViewById(R.id.re_show_tell_agahi);
            re_tran_single=(RelativeLayout)findViewById(R.id.re_tran_single);

            li_share=(LinearLayout)findViewById(R.id.li_share);
            li_pakige_amozeshi=(LinearLayout)findViewById(R.id.li_pakige_amozeshi);
            line_price_frosh_vam=(LinearLayout)findViewById(R.id.line_price_frosh_vam);
            title_o=(TextView)findViewById(R.id.title_o);
            txt_city=(TextView)findViewById(R.id.txt_city);
            desc_agaghi=(TextView)findViewById(R.id.desc_agaghi);
            txt_bazpardakht=(TextView)findViewById(R.id.txt_bazpardakht);
            txt_date_day=(TextView)findViewById(R.id.txt_date_day);
            txt_price=(TextView)findViewById(R.id.txt_price);
            txt_type_enteshar=(TextView)findViewById(R.id.txt_type_enteshar);

            txt_name_vam=(TextView)findViewById(R.id.txt_name_vam);
            txt_type_hamkari=(TextView)findViewById(R.id.txt_type_hamkari);
            txt_price_frosh_vam=(TextView)findViewById(R.id.txt_price_frosh_vam);
            txt_type_money=(TextView)findViewById(R.id.txt_type_money);
            txt_bravordmali=(TextView)findViewById(R.id.txt_bravordmali);
            txt_date_ads_roz=(TextView)findViewById(R.id.txt_date_ads_roz);
            txt_title_pakige=(TextView)findViewById(R.id.txt_title_pakige);
            txt_address=(TextView)findViewById(R.id.txt_address);
            txt_name_roz =(TextView)findViewById(R.id.txt_name_roz);
            txt_name_price_frosh_vam=(TextView)findViewById(R.id.txt_name_price_frosh_vam);
            txt_login_pro=(TextView)findViewById(R.id.txt_login_pro);
            txt_price_paie=(TextView)findViewById(R.id.txt_price_paie);
            txt_adress_moz=(TextView)findViewById(R.id.txt_adress_moz);


            txt_title_ads1=(TextView)findViewById(R.id.txt_title_ads1);//min ads product
            txt_title_ads_down=(TextView)findViewById(R.id.txt_title_ads_down);//max ads product
            txt_title_new_ads_khodro_down=(TextView)findViewById(R.id.txt_title_new_ads_khodro_down);//max ads no product

            txt_show_tabligh=(TextView)findViewById(R.id.txt_show_tabligh);

            li_takhlof=(LinearLayout)findViewById(R.id.li_takhlof);

            img_ads_car_top=(ImageView)findViewById(R.id.img_ads_car_top);//min ads
            img_ads_car_down=(ImageView)findViewById(R.id.img_ads_car_down);//max ads

            txt_title_pakige.setTypeface(sans_b);
            txt_title_ads1.setTypeface(sans_b);
            txt_show_tabligh.setTypeface(sans_b);

            txt_title_new_ads_khodro_down.setTypeface(sans_b);
            txt_title_ads_down.setTypeface(sans_b);

            // Tapping the report row only opens the dialog; sending happens from the dialog's own
            // send button.
            li_takhlof.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alert_show_danger.show();

                }
            });


            txt_close_show_danger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alert_show_danger.dismiss();

                }
            });


            //send danger
            txt_send_danger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // An empty report is refused locally with a toast and never sent. The text is
                    // not trimmed, so a report of only spaces passes this check.
                    if (edt_txt_danger.getText().toString().equals("")){

                        Toast.makeText(Single_agahi_a.this, "گزارشی وارد کنید!", Toast.LENGTH_LONG).show();

                    }else {

                        server_send_danger();
                    }

                }
            });




            // There are three outcomes. With no stored phone the login dialog opens. When sh33_mo
            // is "0" or empty, Login_check_sms_tell_user opens. Otherwise an external browser
            // opens a page with the stored phone and sh32_mo as query parameters.
            re_new_ads_khodro_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Any failure is swallowed here, such as a null preference value or no app to
                    // handle the ACTION_VIEW Intent.
                    try {

                        if (Splash.sp.getString("tell_user_mo",null).equals("")){

                            alert_show_login.show();

                        }else if (Splash.sp.getString("sh33_mo",null).equals("0") || Splash.sp.getString("sh33_mo",null).equals("")){

                            Intent i=new Intent(Single_agahi_a.this,Login_check_sms_tell_user.class);
                            startActivity(i);

                        }else {

                            // Uri.encode escapes both values so characters such as +, & or spaces
                            // cannot split or change the query string.
                            String url="https://portal.example/new_ads_car_user_mob?u="+Uri.encode(Splash.sp.getString("tell_user_mo",null))+
                                    "&p="+Uri.encode(Splash.sp.getString("sh32_mo",null));
                            Intent i=new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            startActivity(i);

                        }
                    }catch (Exception e){

                    }

                }
            });




            //check price paie
            if (price_paie.equals("") || price_paie.equals("null") || price_paie.equals("0")){

                // With no price, the placeholder depends on the visitor: a log-in prompt without a
                // stored phone, a subscribe prompt for free accounts, and a call-to-ask text for
                // pro accounts.
                if (Splash.sp.getString("user_pro_account_mo",null).equals("0") || Splash.sp.getString("user_pro_account_mo",null).equals("null")){

                    if (Splash.sp.getString("tell_user_mo",null).equals("")){

                        txt_price_paie.setText("وارد حساب خود شوید");

                    }else {

                        txt_price_paie.setText("برای نمایش اشتراک تهیه کنید");

                    }

                }else {

                    txt_price_paie.setText("تماس بگیرید");

                }

            }else {

                // Strings of ten or more characters skip parsing and grouping. This keeps values
                // above Integer.MAX_VALUE (2147483647, ten digits) from throwing at parseInt; such
                // prices are shown without separators.
                if (price_paie.length()>=10){

                        txt_price_paie.setText(FA_NUM.convert(price_paie)+" ریال");

                }else {
                    // Shorter values are parsed and grouped: "2500000" becomes "2,500,000" before
                    // FA_NUM.convert and the currency suffix. A non-numeric value throws at
                    // parseInt and ends the setup.
                    txt_price_paie.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(price_paie)))+" ریال");
                }

            }

            //check user login
            if (!Splash.sp.getString("user_pro_account_mo",null).equals("0") && !Splash.sp.getString("user_pro_account_mo",null).equals("null")){//pro user

                // Pro users get no address row. The text is still set, so it is ready if the row
                // is shown elsewhere.
                li_adsress_moz.setVisibility(View.GONE);
                line_address.setVisibility(View.GONE);
                txt_adress_moz.setText("توضیحات مزایده چک شود");


            }else if (Splash.sp.getString("tell_user_mo",null).equals("")){// no number log in

                // Without a stored phone, the address row stays visible but shows only a log-in
                // prompt.
                txt_adress_moz.setText("وارد حساب خود شوید");
                li_adsress_moz.setVisibility(View.VISIBLE);
                line_address.setVisibility(View.VISIBLE);


            }else {//free user

                txt_adress_moz.setText("برای نمایش اشتراک تهیه کنید");
                li_adsress_moz.setVisibility(View.VISIBLE);
                line_address.setVisibility(View.VISIBLE);

            }


            //check login
            if (Splash.sp.getString("tell_user_mo",null).equals("")){

                // The same label leads to Login or to Buy_account depending on the stored phone;
                // see the txt_login_pro click handler below.
                txt_login_pro.setText("ورود به حساب کاربری");

            }else {

                txt_login_pro.setText("خرید اشتراک و فعال سازی آنلاین");

            }


            // A null title throws here, or at FA_NUM.convert, and ends the setup before the later
            // fields are filled.
            title_o.setText(FA_NUM.convert(title));
            title_o.setTypeface(sans_b);

            // An empty province name shows a nationwide label instead of a place name.
            if (ostan_fa.equals("")){

                txt_city.setText("سراسری");

            }else {

                txt_city.setText(ostan_fa);

            }
            txt_cod_ads_welvaro.setText(FA_NUM.convert(id));

            // This block also runs at once, on the main thread. A non-numeric or null date_order
            // therefore throws into the outer catch of onCreate and skips the steps after it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // date_order counts minutes. Each branch divides it down using integer
                    // division, which drops the remainder. 0 and 1 show a just-now label, and 2 to
                    // 59 show the minute count. A negative value also lands here and shows as a
                    // minute count.
                    if (Integer.parseInt(date_order)<=59){//minutes

                        if (date_order.equals("0") || date_order.equals("1")){

                            txt_date_day.setText("لحظاتی پیش");

                        }else {

                            txt_date_day .setText(FA_NUM.convert(date_order)+" دقیقه پیش");

                        }


                    }else if (Integer.parseInt(date_order)>=60 && Integer.parseInt(date_order)<=1439){//hours

                        int min=Integer.parseInt(date_order);
                        // Covers 60 to 1439 minutes: 150 minutes gives 2 hours, and 1439 gives 23.
                        int h=min/60;

                        txt_date_day.setText(FA_NUM.convert(String.valueOf(h)) + " ساعت پیش");

                    }else if (Integer.parseInt(date_order)>=1440 && Integer.parseInt(date_order)<=43199){//days

                        int min=Integer.parseInt(date_order);
                        // Covers 1440 to 43199 minutes: 1500 minutes is 25 hours, so 1 day, and
                        // 43199 minutes is 719 hours, so 29 days.
                        int h=min/60;
                        int day=h/24;

                        txt_date_day.setText(FA_NUM.convert(String.valueOf(day)) +" روز پیش");

                    }else if (Integer.parseInt(date_order)>=43200 && Integer.parseInt(date_order)<=518399){//months

                        int min=Integer.parseInt(date_order);
                        // Months use 30-day steps: 43200 minutes is 720 hours, 30 days and 1
                        // month, and 518399 minutes ends at 359 days, so 11 months.
                        int h=min/60;
                        int day=h/24;
                        int mah=day/30;

                        txt_date_day.setText(FA_NUM.convert(String.valueOf(mah)) +" ماه پیش");

                    }else if (Integer.parseInt(date_order)>=518400 ){//years

                        int min=Integer.parseInt(date_order);
                        // Years are twelve 30-day months: 518400 minutes is 8640 hours, 360 days
                        // and 12 months, so 1 year. A 365-day span therefore still shows 1 year.
                        int h=min/60;
                        int day=h/24;
                        int mah=day/30;
                        int year=mah/12;

                        txt_date_day.setText(FA_NUM.convert(String.valueOf(year)) +" سال پیش");

                    }
                }
            });



            if (!type_mozude_khodro.equals("") && !type_mozude_khodro.equals("null")){

                // The type codes 1, 2 and 3 each set their own label and show the row. The row was
                // already shown or hidden above for pro users; this block applies to every
                // visitor.
                if (type_mozude_khodro.equals("1")){

                    txt_price.setText("دولتی");

                    li_price_vam.setVisibility(View.VISIBLE);
                    line_256.setVisibility(View.VISIBLE);

                }else if (type_mozude_khodro.equals("2")){

                    txt_price.setText("سازمانی و شرکت");

                    li_price_vam.setVisibility(View.VISIBLE);
                    line_256.setVisibility(View.VISIBLE);

                }else if (type_mozude_khodro.equals("3")){

                    txt_price.setText("شخصی");

                    li_price_vam.setVisibility(View.VISIBLE);
                    line_256.setVisibility(View.VISIBLE);

                }else {

                    li_price_vam.setVisibility(View.GONE);
                    line_256.setVisibility(View.GONE);
                    // Only an unknown, non-empty code hides the text view itself as well as the
                    // row.
                    txt_price.setVisibility(View.GONE);

                }

            }else {

                li_price_vam.setVisibility(View.GONE);
                line_256.setVisibility(View.GONE);

            }


            //check user pro
            if (Splash.sp.getString("user_pro_account_mo",null).equals("1")){

                // This check needs the exact value "1", unlike the other pro checks, which accept
                // anything other than "0" and "null". With "1", the phone box and the ten image
                // views are hidden; any other value shows the images.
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

            }else {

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



            // Each detail field below follows the same three-way rule. No stored phone shows a
            // log-in prompt in blue #0fa6d4. A pro account shows the value, or "-" when it is
            // blank. A free account shows a subscribe prompt in the same blue.
            if (Splash.sp.getString("tell_user_mo",null).equals("")){

                txt_bazpardakht.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_bazpardakht.setTextColor(Color.parseColor("#0fa6d4"));

            }else if (!Splash.sp.getString("user_pro_account_mo",null).equals("0") && !Splash.sp.getString("user_pro_account_mo",null).equals("null")){

                if (tarikh_ersal.trim().equals("")){

                    txt_bazpardakht.setText("-");

                }else if (tarikh_ersal.trim().equals("۰۰۰۰/۰۰/۰۰")){

                    // A date written entirely in zero digits counts as missing and also shows "-".
                    txt_bazpardakht.setText("-");

                }else {

                    txt_bazpardakht.setText(tarikh_ersal);

                }

            }else {

                txt_bazpardakht.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_bazpardakht.setTextColor(Color.parseColor("#0fa6d4"));

            }



            if (Splash.sp.getString("tell_user_mo",null).equals("")){

                txt_type_hamkari.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_type_hamkari.setTextColor(Color.parseColor("#0fa6d4"));

            }else if (!Splash.sp.getString("user_pro_account_mo",null).equals("0") && !Splash.sp.getString("user_pro_account_mo",null).equals("null")){

                if (tarikh_daryaft.trim().equals("")){

                    txt_type_hamkari.setText("-");

                }else if (tarikh_daryaft.trim().equals("۰۰۰۰/۰۰/۰۰")){

                    txt_type_hamkari.setText("-");

                }else {
                    // The date is shown as passed, without FA_NUM.convert, unlike the phone,
                    // website and source fields.
                    txt_type_hamkari.setText(tarikh_daryaft);

                }

            }else {

                txt_type_hamkari.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_type_hamkari.setTextColor(Color.parseColor("#0fa6d4"));

            }



            if (Splash.sp.getString("tell_user_mo",null).equals("")){

                txt_price_frosh_vam.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_price_frosh_vam.setTextColor(Color.parseColor("#0fa6d4"));

            }else if (!Splash.sp.getString("user_pro_account_mo",null).equals("0") && !Splash.sp.getString("user_pro_account_mo",null).equals("null")){

                if (tarikh_bazgoshayi.trim().equals("")){

                    txt_price_frosh_vam.setText("-");

                }else if (tarikh_bazgoshayi.trim().equals("۰۰۰۰/۰۰/۰۰")){

                    txt_price_frosh_vam.setText("-");

                }else {
                    // Same rule as the two dates above: blank or all-zero shows "-", anything else
                    // is shown as passed.
                    txt_price_frosh_vam.setText(tarikh_bazgoshayi);

                }

            }else {

                txt_price_frosh_vam.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_price_frosh_vam.setTextColor(Color.parseColor("#0fa6d4"));

            }


            if (Splash.sp.getString("tell_user_mo",null).equals("")){

                txt_type_enteshar.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_type_enteshar.setTextColor(Color.parseColor("#0fa6d4"));

            }else if (!Splash.sp.getString("user_pro_account_mo",null).equals("0") && !Splash.sp.getString("user_pro_account_mo",null).equals("null")){

                if (address_kharid_asnad.trim().equals("")){

                    txt_type_enteshar.setText("-");

                }else {

                    // address_kharid_asnad is shown in the view named txt_type_enteshar, trimmed
                    // only for the blank test.
                    txt_type_enteshar.setText(address_kharid_asnad);

                }

            }else {

                txt_type_enteshar.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_type_enteshar.setTextColor(Color.parseColor("#0fa6d4"));

            }



            if (Splash.sp.getString("tell_user_mo",null).equals("")){

                txt_type_money.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_type_money.setTextColor(Color.parseColor("#0fa6d4"));

            }else if (!Splash.sp.getString("user_pro_account_mo",null).equals("0") && !Splash.sp.getString("user_pro_account_mo",null).equals("null")){

                if (address_ersal_asnad.trim().equals("")){

                    txt_type_money.setText("-");

                }else {

                    // address_ersal_asnad is shown in the view named txt_type_money.
                    txt_type_money.setText(address_ersal_asnad);

                }

            }else {

                txt_type_money.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_type_money.setTextColor(Color.parseColor("#0fa6d4"));

            }



            if (Splash.sp.getString("tell_user_mo",null).equals("")){

                txt_bravordmali.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_bravordmali.setTextColor(Color.parseColor("#0fa6d4"));

            }else if (!Splash.sp.getString("user_pro_account_mo",null).equals("0") && !Splash.sp.getString("user_pro_account_mo",null).equals("null")){

                if (mabalegh.trim().equals("")){

                    txt_bravordmali.setText("-");

                }else {

                    // mabalegh is shown as passed, without FA_NUM.convert.
                    txt_bravordmali.setText(mabalegh);

                }

            }else {

                txt_bravordmali.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_bravordmali.setTextColor(Color.parseColor("#0fa6d4"));

            }




            if (Splash.sp.getString("tell_user_mo",null).equals("")){

                txt_name_roz.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_name_roz.setTextColor(Color.parseColor("#0fa6d4"));

            }else if (!Splash.sp.getString("user_pro_account_mo",null).equals("0") && !Splash.sp.getString("user_pro_account_mo",null).equals("null")){

                if (tell_ads.trim().equals("")){

                    txt_name_roz.setText("-");

                }else {

                    // tell_ads goes through FA_NUM.convert before display, as do website and
                    // manba_ads below.
                    txt_name_roz.setText(FA_NUM.convert(tell_ads));

                }

            }else {

                txt_name_roz.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_name_roz.setTextColor(Color.parseColor("#0fa6d4"));

            }


            if (Splash.sp.getString("tell_user_mo",null).equals("")){

                txt_date_ads_roz.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_date_ads_roz.setTextColor(Color.parseColor("#0fa6d4"));

            }else if (!Splash.sp.getString("user_pro_account_mo",null).equals("0") && !Splash.sp.getString("user_pro_account_mo",null).equals("null")){

                if (website.trim().equals("")){

                    txt_date_ads_roz.setText("-");

                }else {

                    // website is shown in the view named txt_date_ads_roz.
                    txt_date_ads_roz.setText(FA_NUM.convert(website));

                }

            }else {

                txt_date_ads_roz.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_date_ads_roz.setTextColor(Color.parseColor("#0fa6d4"));

            }


            if (Splash.sp.getString("tell_user_mo",null).equals("")){

                txt_address.setText("برای نمایش جزییات وارد حساب خود شوید");
                txt_address.setTextColor(Color.parseColor("#0fa6d4"));

            }else if (!Splash.sp.getString("user_pro_account_mo",null).equals("0") && !Splash.sp.getString("user_pro_account_mo",null).equals("null")){

                if (manba_ads.trim().equals("")){

                    txt_address.setText("-");

                }else {
                    // manba_ads is shown in the view named txt_address; the same value decided
                    // li11's visibility for pro users above.
                    txt_address.setText(FA_NUM.convert(manba_ads));

                }

            }else {

                txt_address.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_address.setTextColor(Color.parseColor("#0fa6d4"));

            }


            if (Splash.sp.getString("tell_user_mo",null).equals("")){

                desc_agaghi.setText("برای نمایش جزییات وارد حساب خود شوید");
                desc_agaghi.setTextColor(Color.parseColor("#0fa6d4"));

            }else if (!Splash.sp.getString("user_pro_account_mo",null).equals("0") && !Splash.sp.getString("user_pro_account_mo",null).equals("null")){

                if (desc_ads.toString().equals("")){

                    // An empty description shows a note pointing the reader to the listing image
                    // further down, which pro users see when ax_ads is set.
                    desc_agaghi.setText("لطفا تصویر مزایده را در پایین چک کنید "+"همه موارد درج شده است...");

                }else {

                    desc_agaghi.setText(FA_NUM.convert(desc_ads));

                }

            }else {

                desc_agaghi.setText("برای نمایش جزییات اشتراک تهیه کنید");
                desc_agaghi.setTextColor(Color.parseColor("#0fa6d4"));

            }


            //alert login
            txt_login_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // As in the login dialog, finish() removes this screen before Login.
                        // Logged-in visitors go to Buy_account and this screen stays on the back
                        // stack.
                        if (Splash.sp.getString("tell_user_mo",null).equals("")){

                            Intent i = new Intent(Single_agahi_a.this,Login.class);
                            startActivity(i);
                            finish();
                            alert_show_login.dismiss();

                        }else {

                            Intent i=new Intent(Single_agahi_a.this,Buy_account.class);
                            startActivity(i);

                        }

                    }catch (Exception e){

                    }

                }
            });




            // The listing image shows only for a pro account, using the same "0"/"null" test as
            // the other pro checks, and only when ax_ads is neither empty nor the text "null". Any
            // visitor without a stored phone is excluded first.
            runOnUiThread(new Runnable() {    @Override    public void run() {
                if (Splash.sp.getString("tell_user_mo",null).equals("") || Splash.sp.getString("user_pro_account_mo",null).equals("0") || Splash.sp.getString("user_pro_account_mo",null).equals("null")){


                    txt_show_pic_s.setVisibility(View.GONE);
                    img_ads.setVisibility(View.GONE);

                }else {

                    if (ax_ads.equals("") || ax_ads.equals("null")){

                        txt_show_pic_s.setVisibility(View.GONE);
                        img_ads.setVisibility(View.GONE);
                    }else {

                        txt_show_pic_s.setVisibility(View.VISIBLE);
                        img_ads.setVisibility(View.VISIBLE);
                        // Picasso loads the image asynchronously into the inline view; tapping
                        // that view opens the full-size dialog.
                        Picasso.with(Single_agahi_a.this).load(ax_ads).into(img_ads);

                    }

                }}});

            img_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alert_show_view_pic.show();

                    // The full-size image is loaded again each time the dialog opens, rather than
                    // reusing the inline bitmap.
                    if (!ax_ads.equals("")){
                        Picasso.with(Single_agahi_a.this).load(ax_ads).into(img_ads_full);
                    }

                }
            });

            img_ads_full.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{

                        // Tapping the full-size image hands ax_ads to any app that can view it. A
                        // failure, such as no handler, is swallowed.
                        String url=ax_ads;
                        Intent i=new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);

                    }catch (Exception e){

                    }

                }
            });

        /*------------------------------------------------------------------------------*/
            li_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //share
                    Intent i=new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    // The shared text carries the listing id and the title. Uri.encode keeps
                    // spaces and symbols in the title from breaking the query string.
                    i.putExtra(Intent.EXTRA_TEXT, "https://portal.example/auctions/?i="+id+"&t="+Uri.encode(title));
                    startActivity(Intent.createChooser(i,""));

                }
            });
        /*------------------------------------------------------------------------------*/

            //check page pakige amozeshi
            if (Splash.sp.getString("bazar_check_mo",null).equals("0")){

                // This check runs last, so it overrides the pro-based visibility of
                // re_buy_pakig_amozeshi set earlier. "0" hides both training-package entries; any
                // other value shows both, even to free users.
                re_buy_pakig_amozeshi.setVisibility(View.GONE);
                li_pakige_amozeshi.setVisibility(View.GONE);

            }else {

                re_buy_pakig_amozeshi.setVisibility(View.VISIBLE);
                li_pakige_amozeshi.setVisibility(View.VISIBLE);

            }


            // Same routing as re_buy_pakig_amozeshi: the login dialog without a stored phone,
            // otherwise sh36_mo chooses between the purchase screen and the web guide.
            li_pakige_amozeshi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Splash.sp.getString("tell_user_mo",null).equals("")){

                        alert_show_login.show();

                    }else {

                        if (Splash.sp.getString("sh36_mo",null).equals("0")){

                            Intent i=new Intent(Single_agahi_a.this,Buy_account_pakige_amozesh_khodro_mozayde.class);
                            startActivity(i);

                        }else {

                            Intent i=new Intent(Single_agahi_a.this,Show_web_pakige_rahnma.class);
                            startActivity(i);

                        }

                    }

                }
            });

            img_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //share
                    Intent i=new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    // Same share text as li_share, so the two share entry points produce identical
                    // messages.
                    i.putExtra(Intent.EXTRA_TEXT, "https://portal.example/auctions/?i="+id+"&t="+Uri.encode(title));
                    startActivity(Intent.createChooser(i,""));

                }
            });


            //server get ads
            if (!Splash.sp.getString("bazar_check_mo",null).equals("0")){

                // The banner request runs only when bazar_check_mo is not "0". Otherwise the
                // banner containers keep the visibility their layout defines.
                server_get_ads();
            }

        }catch (Exception ex){


        }


    }

    /**
     * Requests promotional car listings for the listing's province and fills the banner views.
     * executeString returns at once and calls onCompleted later, possibly off the main thread, so
     * every view change is posted back with runOnUiThread. Records are appended to hash_all
     * without clearing it first, so a second call in one instance adds to the earlier list.
     */
    public void server_get_ads(){

        try {

        runOnUiThread( new Runnable() {

            public void run() {
                //server
                AsyncHttpPost post = new AsyncHttpPost("https://api.example/app/mozaidekhodro/bazar/get_ads_single_agahi_mozyde.php");
                // The request is abandoned after 5000 ms, and onCompleted then receives an
                // exception.
                post.setTimeout(5000);
                MultipartFormDataBody body = new MultipartFormDataBody();
                // A fixed cod_get value is sent with every banner request, alongside the province.
                body.addStringPart("cod_get","getttabssssadss");
                // String.valueOf sends the four-letter text "null" when the ostan extra was
                // missing, rather than omitting the field.
                body.addStringPart("ostan_get",String.valueOf(ostan));
                post.setBody(body);
                AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                    @Override
                    public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {

                        // The error branch posts an empty block. Control then continues to the
                        // result check, where a missing result throws and the catch swallows it,
                        // leaving the banners unchanged.
                        if (e != null) {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });

                        }

                        try {

                            // A blank body changes nothing, so the banners keep their current
                            // visibility.
                            if (!result.trim().equals("")){

                                    //success
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            try {
                                                // Every record must contain every key read below. A
                                                // missing key throws JSONException, which reaches
                                                // the printStackTrace catch; records parsed so far
                                                // stay in hash_all, and the visibility and banner
                                                // steps are skipped.
                                                JSONArray array = new JSONArray(result);

                                                for (int i = 0; i < array.length(); i++) {
                                                    // object is overwritten on each pass, so after the
                                                    // loop it holds the last record, which is what the
                                                    // banner uses.
                                                    object = array.getJSONObject(i);


                                                    HashMap<String, Object> map = new HashMap<String, Object>();


                                                    map.put("id", object.getString("id"));
                                                    map.put("view_ads",object.getString("view_ads"));
                                                    map.put("baste_view",object.getString("baste_view"));
                                                    map.put("mande_view", object.getString("mande_view"));
                                                    map.put("title",object.getString("title"));

                                                    map.put("desc_user", object.getString("desc_user"));
                                                    map.put("price_car",object.getString("price_car"));
                                                    map.put("city_en",object.getString("city_en"));
                                                    map.put("city_fa", object.getString("city_fa"));
                                                    map.put("ostan_en",object.getString("ostan_en"));

                                                    map.put("ostan_fa", object.getString("ostan_fa"));
                                                    map.put("cate_en",object.getString("cate_en"));
                                                    map.put("cate_fa", object.getString("cate_fa"));
                                                    map.put("kilometer_car",object.getString("kilometer_car"));
                                                    map.put("model_car", object.getString("model_car"));

                                                    map.put("vaziat_badane", object.getString("vaziat_badane"));
                                                    map.put("rang_car",object.getString("rang_car"));
                                                    map.put("brand_car",object.getString("brand_car"));
                                                    map.put("brand_car_en",object.getString("brand_car_en"));
                                                    map.put("girbox_c",object.getString("girbox_c"));

                                                    map.put("sokht_c", object.getString("sokht_c"));
                                                    map.put("shasi_jolo", object.getString("shasi_jolo"));
                                                    map.put("shasi_aghab", object.getString("shasi_aghab"));
                                                    map.put("v_motor", object.getString("v_motor"));
                                                    map.put("bime_car", object.getString("bime_car"));
                                                    map.put("username_user", object.getString("username_user"));
                                                    map.put("address", object.getString("address"));

                                                    map.put("date_sh", object.getString("date_sh"));
                                                    map.put("img1", object.getString("img1"));
                                                    map.put("img2", object.getString("img2"));
                                                    map.put("img3", object.getString("img3"));
                                                    map.put("img4", object.getString("img4"));
                                                    map.put("img5", object.getString("img5"));
                                                    map.put("status", object.getString("status"));
                                                    map.put("date_order", object.getString("date_order"));

                                                    hash_all.add(map);
                                                    // Reallocated after each record so its length
                                                    // matches hash_all; its elements stay null.
                                                    items = new String[hash_all.size()];
                                                }


                                                // After an empty array, pro users ("1") get only the
                                                // new-ad prompt and other visitors get no banner.
                                                // After a non-empty array, pro users get the bottom
                                                // banner and others the top one.
                                                if (hash_all.size()==0){

                                                    if (Splash.sp.getString("user_pro_account_mo",null).equals("1")){

                                                        re_tablighat.setVisibility(View.GONE);
                                                        re_tablighat_dowun.setVisibility(View.GONE);
                                                        re_new_ads_khodro_down.setVisibility(View.VISIBLE);

                                                    }else {

                                                        re_tablighat.setVisibility(View.GONE);
                                                        re_tablighat_dowun.setVisibility(View.GONE);
                                                        re_new_ads_khodro_down.setVisibility(View.GONE);

                                                    }

                                                }else {

                                                    if (Splash.sp.getString("user_pro_account_mo",null).equals("1")){

                                                        re_tablighat.setVisibility(View.GONE);
                                                        re_new_ads_khodro_down.setVisibility(View.GONE);
                                                        re_tablighat_dowun.setVisibility(View.VISIBLE);

                                                    }else {

                                                        re_tablighat.setVisibility(View.VISIBLE);
                                                        re_tablighat_dowun.setVisibility(View.GONE);
                                                        re_new_ads_khodro_down.setVisibility(View.GONE);

                                                    }

                                                }

                                                //load ads best auction user
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        try {

                                                            // Both titles come from the last parsed record,
                                                            // because object still holds it. After an empty
                                                            // array, object is never assigned by the loop.
                                                            txt_title_ads1.setText(object.getString("title"));
                                                            txt_title_ads_down.setText(object.getString("title"));

                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {

                                                                    try {

                                                                        // An empty first image falls back to a bundled
                                                                        // drawable; the placeholder shows while either image
                                                                        // loads.
                                                                        if (!object.getString("img1").toString().equals("")){

                                                                            Picasso.with(Single_agahi_a.this).load(object.getString("img1").toString()).placeholder(R.drawable.bg_sh_pic_car).into(img_ads_car_top);

                                                                        }else {

                                                                            Picasso.with(Single_agahi_a.this).load(R.drawable.bg_account_show).placeholder(R.drawable.bg_sh_pic_car).into(img_ads_car_top);
                                                                        }

                                                                    } catch (JSONException e) {

                                                                        // runOnUiThread runs at once when called on the main
                                                                        // thread. This rethrow therefore travels up through
                                                                        // the enclosing blocks to the catch that prints the
                                                                        // stack trace.
                                                                        throw new RuntimeException(e);

                                                                    }

                                                                }
                                                            });


                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {

                                                                    try {
                                                                        if (!object.getString("img1").toString().equals("")){

                                                                            Picasso.with(Single_agahi_a.this).load(object.getString("img1").toString()).placeholder(R.drawable.bg_sh_pic_car).into(img_ads_car_down);

                                                                        }else {

                                                                            Picasso.with(Single_agahi_a.this).load(R.drawable.bg_account_show).placeholder(R.drawable.bg_sh_pic_car).into(img_ads_car_down);
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        // Same fallback and rethrow path as the top banner
                                                                        // image, applied to the bottom banner view.
                                                                        throw new RuntimeException(e);
                                                                    }

                                                                }
                                                            });

                                                            //on click item
                                                            re_tablighat.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {

                                                                    Intent i = new Intent(Single_agahi_a.this,Single_agahi_ads_user_home.class);
                                                                    try {
                                                                        // These reads happen at click time, outside every
                                                                        // catch in this class other than the JSONException
                                                                        // wrapper just below.
                                                                        i.putExtra("id", object.getString("id").toString());
                                                                        i.putExtra("view_ads", object.getString("view_ads").toString());
                                                                        i.putExtra("baste_view", object.getString("baste_view").toString());
                                                                        i.putExtra("mande_view",object.getString("mande_view").toString());
                                                                        i.putExtra("title", object.getString("title").toString());

                                                                        i.putExtra("desc_user", object.getString("desc_user").toString());
                                                                        i.putExtra("price_car",object.getString("price_car").toString());
                                                                        i.putExtra("city_en", object.getString("city_en").toString());
                                                                        i.putExtra("city_fa", object.getString("city_fa").toString());
                                                                        i.putExtra("kilometer_car",object.getString("kilometer_car").toString());

                                                                        i.putExtra("model_car", object.getString("model_car").toString());
                                                                        i.putExtra("vaziat_badane",object.getString("vaziat_badane").toString());
                                                                        i.putExtra("rang_car", object.getString("rang_car").toString());
                                                                        i.putExtra("brand_car",object.getString("brand_car").toString());
                                                                        i.putExtra("brand_car_en", object.getString("brand_car_en").toString());

                                                                        i.putExtra("girbox_c", object.getString("girbox_c").toString());
                                                                        i.putExtra("sokht_c", object.getString("sokht_c").toString());
                                                                        i.putExtra("shasi_jolo", object.getString("shasi_jolo").toString());
                                                                        i.putExtra("shasi_aghab", object.getString("shasi_aghab").toString());
                                                                        i.putExtra("v_motor", object.getString("v_motor").toString());
                                                                        i.putExtra("bime_car", object.getString("bime_car").toString());
                                                                        i.putExtra("ostan_en", object.getString("ostan_en").toString());
                                                                        i.putExtra("ostan_fa", object.getString("ostan_fa").toString());
                                                                        i.putExtra("cate_en", object.getString("cate_en").toString());
                                                                        i.putExtra("cate_fa", object.getString("cate_fa").toString());
                                                                        i.putExtra("username_user", object.getString("username_user").toString());
                                                                        i.putExtra("address", object.getString("address").toString());
                                                                        i.putExtra("date_sh", object.getString("date_sh").toString());
                                                                        i.putExtra("img1", object.getString("img1").toString());
                                                                        i.putExtra("img2", object.getString("img2").toString());
                                                                        i.putExtra("img3", object.getString("img3").toString());
                                                                        i.putExtra("img4", object.getString("img4").toString());
                                                                        i.putExtra("img5", object.getString("img5").toString());
                                                                        i.putExtra("status", object.getString("status").toString());
                                                                        i.putExtra("date_order", object.getString("date_order").toString());
                                                                        startActivity(i);
                                                                    } catch (JSONException e) {
                                                                        throw new RuntimeException(e);
                                                                    }

                                                                }
                                                            });


                                                            //on click item
                                                            re_tablighat_dowun.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {

                                                                    Intent i = new Intent(Single_agahi_a.this,Single_agahi_ads_user_home.class);
                                                                    try {
                                                                        i.putExtra("id", object.getString("id").toString());
                                                                        i.putExtra("view_ads", object.getString("view_ads").toString());
                                                                        i.putExtra("baste_view", object.getString("baste_view").toString());
                                                                        i.putExtra("mande_view",object.getString("mande_view").toString());
                                                                        i.putExtra("title", object.getString("title").toString());
                                                                        i.putExtra("desc_user", object.getString("desc_user").toString());
                                                                        i.putExtra("price_car",object.getString("price_car").toString());
                                                                        i.putExtra("city_en", object.getString("city_en").toString());
                                                                        i.putExtra("city_fa", object.getString("city_fa").toString());
                                                                        i.putExtra("kilometer_car",object.getString("kilometer_car").toString());
                                                                        i.putExtra("model_car", object.getString("model_car").toString());
                                                                        i.putExtra("vaziat_badane",object.getString("vaziat_badane").toString());
                                                                        i.putExtra("rang_car", object.getString("rang_car").toString());
                                                                        i.putExtra("brand_car",object.getString("brand_car").toString());
                                                                        i.putExtra("brand_car_en", object.getString("brand_car_en").toString());
                                                                        i.putExtra("girbox_c", object.getString("girbox_c").toString());
                                                                        i.putExtra("sokht_c", object.getString("sokht_c").toString());
                                                                        i.putExtra("shasi_jolo", object.getString("shasi_jolo").toString());
                                                                        i.putExtra("shasi_aghab", object.getString("shasi_aghab").toString());
                                                                        i.putExtra("v_motor", object.getString("v_motor").toString());
                                                                        i.putExtra("bime_car", object.getString("bime_car").toString());
                                                                        i.putExtra("ostan_en", object.getString("ostan_en").toString());
                                                                        i.putExtra("ostan_fa", object.getString("ostan_fa").toString());
                                                                        i.putExtra("cate_en", object.getString("cate_en").toString());
                                                                        i.putExtra("cate_fa", object.getString("cate_fa").toString());
                                                                        i.putExtra("username_user", object.getString("username_user").toString());
                                                                        i.putExtra("address", object.getString("address").toString());
                                                                        i.putExtra("date_sh", object.getString("date_sh").toString());
                                                                        i.putExtra("img1", object.getString("img1").toString());
                                                                        i.putExtra("img2", object.getString("img2").toString());
                                                                        i.putExtra("img3", object.getString("img3").toString());
                                                                        i.putExtra("img4", object.getString("img4").toString());
                                                                        i.putExtra("img5", object.getString("img5").toString());
                                                                        i.putExtra("status", object.getString("status").toString());
                                                                        i.putExtra("date_order", object.getString("date_order").toString());
                                                                        startActivity(i);
                                                                    } catch (JSONException e) {
                                                                        throw new RuntimeException(e);
                                                                    }

                                                                }
                                                            });

                                                        } catch (JSONException e) {
                                                            // Wraps JSONException from reading the titles;
                                                            // because this block runs at once, the rethrow also
                                                            // reaches the printStackTrace catch below.
                                                            throw new RuntimeException(e);
                                                        }

                                                    }
                                                });

                                            } catch (Exception e) {

                                                // Parse and banner failures end here; only the stack
                                                // trace is printed and no message is shown.
                                                e.printStackTrace();
                                            }
                                        }
                                    });

                            }

                        }catch (Exception ex){


                        }

                    }
                });
            }
        });


    } catch (Exception e){

        }
    }


    /*-----------------------------------report send danger--------------------------------------------*/

    private void server_send_danger() {

        // Posts the report text for this listing, with type_danger fixed at 1 and a 5000 ms
        // timeout. The result is reported to the user only by toast.
        AsyncHttpPost post=new AsyncHttpPost("https://api.example/app/mozaidekhodro/new_takhlof.php");
        post.setTimeout(5000);
        MultipartFormDataBody body=new MultipartFormDataBody();

        try {
            // A fixed cod_get value accompanies every report, as with the banner and bookmark
            // requests.
            body.addStringPart("cod_get","send_daaaanggeress");
            body.addStringPart("id",String.valueOf(id));
            body.addStringPart("type_danger","1");
            // The text is sent exactly as typed; the click handler has already refused an empty
            // field.
            body.addStringPart("desc_danger",edt_txt_danger.getText().toString());

        }
        catch (Exception e){



        }

        post.setBody(body);

        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, String result) {

                // After the connection-error toast, control continues to the result check below,
                // where a missing result throws and the empty catch swallows it.
                if (e!=null){

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(Single_agahi_a.this, "اتصال شما ضعیف بود!" +
                                    "دوباره امتحان کنید.", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();

                        }
                    });



                }

                try {

                    // Only "ok" (after trimming) closes the dialog and clears the field, so after
                    // any other reply the typed report stays for a retry.
                    if (result.trim().equals("ok")){

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                alert_show_danger.dismiss();
                                edt_txt_danger.setText("");
                                Toast.makeText(Single_agahi_a.this, "گزارش با موفقیت ثبت شد.", Toast.LENGTH_LONG).show();

                            }
                        });



                    }else if (result.equals("no")){

                        // "no" is compared without trimming; it shows the same error toast as any
                        // other unexpected reply.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Single_agahi_a.this, "خطا!", Toast.LENGTH_LONG).show();
                            }
                        });



                    } else {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Single_agahi_a.this, "خطا!", Toast.LENGTH_LONG).show();
                            }
                        });




                    }

                }catch (Exception ex){

                }

            }
        });

    }


/*---------------------------book mark------------------------------------*/

    private void bookmark(final String id) {

        // Sends a bookmark for the given listing under the stored phone as username, with a 5000
        // ms timeout. The reply codes are "0" for saved, "2" for already saved, and "1" or
        // anything else for an error. Every outcome clears check_bookmark on the UI thread.
        AsyncHttpPost post = new AsyncHttpPost("https://api.example/app/bookmark.php");
        post.setTimeout(5000);

        try {

            // The flag is raised before the request is sent, so a second tap during the request is
            // refused by the click handlers.
            check_bookmark=1;
            MultipartFormDataBody body=new MultipartFormDataBody();
            body.addStringPart("cod_get","seetboookadssuserss");
            body.addStringPart("id_ads",String.valueOf(id));
            // String.valueOf turns a missing stored phone into the text "null"; the bookmark views
            // are hidden in that state anyway.
            body.addStringPart("username_set_book",String.valueOf(Splash.sp.getString("tell_user_mo",null)));
            post.setBody(body);

        }catch (Exception e){


        }
        // If building the body threw, the request is still sent, but without a body.
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {

                // A connection error clears the flag so the user can tap again, then shows a retry
                // toast.
                if (e!=null){

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_bookmark=0;
                            Toast.makeText(Single_agahi_a.this, "خطا در برقراری ارتباط!لطفا دوباره امتحان کنید!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();

                        }
                    });

                }else if (result.toString().trim().equals("0")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            try {

                                // Success clears the flag, so the same listing can be bookmarked
                                // again; the server then answers "2".
                                check_bookmark=0;
                                Toast.makeText(Single_agahi_a.this, "مزایده نشان شد", Toast.LENGTH_LONG).show();

                            }catch (Exception ex){

                            }

                        }
                    });

                }else if (result.toString().trim().equals("1")){

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_bookmark=0;
                            Toast.makeText(Single_agahi_a.this, "خطا!", Toast.LENGTH_SHORT).show();
                        }
                    });

                }else if (result.toString().trim().equals("2")){

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_bookmark=0;
                            // "2" means the server already holds this bookmark; the flag is
                            // cleared as in every other branch.
                            Toast.makeText(Single_agahi_a.this, "این مزایده را قبلا نشان کرده اید!", Toast.LENGTH_LONG).show();
                        }
                    });

                }else {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_bookmark=0;
                            // Any reply other than "0", "1" or "2" is treated like "1": the flag
                            // is cleared and an error toast is shown.
                            Toast.makeText(Single_agahi_a.this, "خطا!", Toast.LENGTH_SHORT).show();
                        }
                    });

                }

            }
        });

    }



}
