/*
 * Shows one tender, auction or inquiry listing passed in through Intent extras, lets the user
 * share or bookmark it, and hides its detail fields unless the stored login and subscription
 * values in Splash.sp allow them. onCreate copies every extra into fields and binds the views. It
 * then fills each detail TextView through the same three-way check: an empty stored tell_user_mo
 * gives a login prompt, a user_pro_account_mo of "0" or "null" gives a subscription prompt, and
 * any other value shows the data or "-". The bookmark icon and the bookmark row both call
 * bookmark, which posts a multipart form and reports the server's plain-text reply as a Toast.
 * check_bookmark is the state shared between those click handlers and the network callback, and it
 * blocks a second request until a reply or error arrives.
 */
package com.welvaro.mozaidekhodro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Single_agahi_a_for_insta extends AppCompatActivity {

    /**
     * The ad id from the extras. It is static, so each onCreate overwrites the value seen by every
     * instance, and both the share link and bookmark read it at click time.
     */
    static String id;
    /**
     * Set to this in onCreate and held statically, so it refers to the most recently created
     * instance.
     */
    static Activity activity;
    static JSONObject object4;
    static String[] items4;
    /**
     * Reassigned to a fresh empty list on each onCreate.
     */
    public static List<HashMap<String, Object>> hash_all4;
    Typeface sans_b;
    static int page4;

    /**
     * Raw values copied from the extras in onCreate. Most are shown only after the login and
     * subscription checks below. Several go into views whose ids do not match their own names; for
     * example, tarikh_ersal fills txt_bazpardakht and mabalegh fills txt_bravordmali.
     */
    String address_kharid_asnad, address_ersal_asnad, tarikh_ersal, tarikh_daryaft, tarikh_bazgoshayi,
            tell_ads, website, mabalegh, ax_ads, country, country_fa, ostan, ostan_fa, city,
            city_fa, cate, cate_fa, manba_ads, num_code_ads, date_start, type_ads, t_ads_show, title, desc_ads, date_order;

    RelativeLayout re_show_insta, re_show_tell_agahi, re_tran_single;

    TextView title_o, txt_city, desc_agaghi, txt_bazpardakht, txt_date_day, txt_price, txt_login_pro, txt_insta, txt_login_alert,
            txt_show_pic_s, txt_bravordmali, txt_type_money, txt_date_ads_roz, txt_name_price_frosh_vam,
            txt_type_enteshar, txt_name_vam, txt_type_hamkari, txt_price_frosh_vam, txt_address, txt_name_roz;

    ImageView img1, img2, img3, img4, img5, img6, img7, img8, img9, img_ads, img_share, img_book, img18, img_ads_full, txt_close_show_pic;

    LinearLayout li_bazpardakht, line_bazpardakht, li_price_vam, line_price_vam, li_price_frosh_vam,
            line_price_frosh_vam, line_hamkari, li_hamkari, li_share, li_bookmark;

    /**
     * alert_show_view_pic shows the full-size ad image and is closed by txt_close_show_pic.
     * alert_show_login hosts txt_login_alert. Both are built in onCreate before their inner views
     * are looked up.
     */
    MaterialDialog alert_show_view_pic, alert_show_login;

    // 1 while a bookmark request is in progress
    int check_bookmark=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_agahi_a_for_insta);

        activity = this;

        /* Bundle */
        Bundle extras = getIntent().getExtras();
        // getExtras is used directly, so the starting Intent must carry extras. Each key below is
        // read as a String, and Bundle.getString returns null for a missing key.
        id = extras.getString("id");
        type_ads = extras.getString("type_ads");
        title = extras.getString("title");
        desc_ads = extras.getString("desc_ads");
        address_kharid_asnad = extras.getString("address_kharid_asnad");
        address_ersal_asnad = extras.getString("address_ersal_asnad");
        tarikh_ersal = extras.getString("tarikh_ersal");
        tarikh_daryaft = extras.getString("tarikh_daryaft");
        tarikh_bazgoshayi = extras.getString("tarikh_bazgoshayi");
        tell_ads = extras.getString("tell_ads");
        website = extras.getString("website");
        mabalegh = extras.getString("mabalegh");
        ax_ads = extras.getString("ax_ads");
        country = extras.getString("country");
        country_fa = extras.getString("country_fa");
        ostan = extras.getString("ostan");
        ostan_fa = extras.getString("ostan_fa");
        city = extras.getString("city");
        city_fa = extras.getString("city_fa");
        cate = extras.getString("cate");
        cate_fa = extras.getString("cate_fa");
        manba_ads = extras.getString("manba_ads");
        num_code_ads = extras.getString("num_code_ads");
        // Read later as a whole number of minutes and parsed with Integer.parseInt.
        date_order = extras.getString("date_order");

        /* Font */
        sans_b = Typeface.createFromAsset(getAssets(), "fonts/sans_b.ttf");


        // items4 is sized from the freshly emptied list, so it starts with length zero.
        hash_all4 = new ArrayList<HashMap<String, Object>>();
        items4 = new String[hash_all4.size()];


        img_book=findViewById(R.id.img_book);
        li_bookmark=findViewById(R.id.li_bookmark);

        // onCreate already runs on the UI thread, so runOnUiThread executes this block at once, in
        // order with the code around it. An empty stored tell_user_mo hides both bookmark
        // controls, since bookmark sends that value as the user name.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String sp_login=Splash.sp.getString("tell_user_mo",null);
                if(sp_login.equals("")){
                    li_bookmark.setVisibility(View.GONE);
                    img_book.setVisibility(View.GONE);
                }else{
                    li_bookmark.setVisibility(View.VISIBLE);
                    img_book.setVisibility(View.VISIBLE);
                }
            }
        });

        li_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // check_bookmark stays 1 from the moment bookmark starts until its callback resets
                // it. A tap during a request only shows a please-wait Toast, built with
                // MainActivity.activity as its context.
                if(check_bookmark==0){
                    bookmark(id);
                }else{
                    Toast.makeText(MainActivity.activity, "در حال نشان کردن آگهی لطفا صبر کنید!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Uses the same guard as the bookmark row, so the icon and the row share one in-flight
        // request.
        img_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if(check_bookmark==0){
                    bookmark(id);
                }else{
                    Toast.makeText(MainActivity.activity, "در حال نشان کردن آگهی لطفا صبر کنید!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The dialogs are built here so that findViewById on them can fetch their custom-view
        // children a few lines below.
        alert_show_login = new MaterialDialog.Builder(Single_agahi_a_for_insta.this)
                .customView(R.layout.alert_show_login, false)
                .cancelable(true)
                .build();

        alert_show_view_pic = new MaterialDialog.Builder(Single_agahi_a_for_insta.this)
                .customView(R.layout.alert_show_pic_single, false)
                .cancelable(true)
                .build();

        txt_insta = findViewById(R.id.txt_insta);
        re_show_insta = findViewById(R.id.re_show_insta);
        txt_show_pic_s = findViewById(R.id.txt_show_pic_s);
        txt_close_show_pic = (ImageView) alert_show_view_pic.findViewById(R.id.txt_close_show_pic);
        img_ads_full = (ImageView) alert_show_view_pic.findViewById(R.id.img_ads_full);
        txt_login_alert = (TextView) alert_show_login.findViewById(R.id.txt_login_alert);

        // The type_ads values "1", "2" and "3" pick the banner text (tender, auction or inquiry,
        // followed by the province name) and the background color. Any other value leaves
        // txt_insta and its background as the layout defines them.
        if (type_ads.equals("1")) {
            txt_insta.setText("آگهی مناقصه استان " + ostan_fa);
            re_show_insta.setBackgroundColor(Color.parseColor("#F41D1D"));
        } else if (type_ads.equals("2")) {
            txt_insta.setText("آگهی مزایده استان " + ostan_fa);
            re_show_insta.setBackgroundColor(Color.parseColor("#1280ce"));
        } else if (type_ads.equals("3")) {
            txt_insta.setText("آگهی استعلام استان " + ostan_fa);
            re_show_insta.setBackgroundColor(Color.parseColor("#09c1ca"));
        }


        txt_close_show_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_show_view_pic.dismiss();
            }
        });

        // Opens Login and closes this screen. The dialog is dismissed after finish, which works
        // because finish does not destroy the activity before this handler returns.
        txt_login_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Single_agahi_a_for_insta.this, Login.class);
                startActivity(intent);
                finish();
                alert_show_login.dismiss();
            }
        });

        /* ImageView */
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        img5 = findViewById(R.id.img5);
        img6 = findViewById(R.id.img6);
        img7 = findViewById(R.id.img7);
        img8 = findViewById(R.id.img8);
        img9 = findViewById(R.id.img9);
        img18 = findViewById(R.id.img18);
        img_ads = findViewById(R.id.img_ads);
        img_share = findViewById(R.id.img_share);

        /* RelativeLayout */
        re_show_tell_agahi = findViewById(R.id.re_show_tell_agahi);
        re_tran_single = findViewById(R.id.re_tran_single);

        /* LinearLayout */
        li_hamkari = findViewById(R.id.li_hamkari);
        li_share = findViewById(R.id.li_share);
        line_hamkari = findViewById(R.id.line_hamkari);
        line_price_frosh_vam = findViewById(R.id.line_price_frosh_vam);
        li_bazpardakht = findViewById(R.id.li_bazpardakht);
        line_bazpardakht = findViewById(R.id.line_bazpardakht);
        li_price_vam = findViewById(R.id.li_price_vam);
        line_price_vam = findViewById(R.id.line_price_vam);
        li_price_frosh_vam = findViewById(R.id.li_price_frosh_vam);


        /* TextView */
        title_o = findViewById(R.id.title_o);
        txt_city = findViewById(R.id.txt_city);
        desc_agaghi = findViewById(R.id.desc_agaghi);
        txt_bazpardakht = findViewById(R.id.txt_bazpardakht);
        txt_date_day = findViewById(R.id.txt_date_day);
        txt_price = findViewById(R.id.txt_price);
        txt_type_enteshar = findViewById(R.id.txt_type_enteshar);
        txt_name_vam = findViewById(R.id.txt_name_vam);
        txt_type_hamkari = findViewById(R.id.txt_type_hamkari);
        txt_price_frosh_vam = findViewById(R.id.txt_price_frosh_vam);
        txt_type_money = findViewById(R.id.txt_type_money);
        txt_bravordmali = findViewById(R.id.txt_bravordmali);
        txt_date_ads_roz = findViewById(R.id.txt_date_ads_roz);
        txt_address = findViewById(R.id.txt_address);
        txt_name_roz = findViewById(R.id.txt_name_roz);
        txt_name_price_frosh_vam = findViewById(R.id.txt_name_price_frosh_vam);
        txt_login_pro = findViewById(R.id.txt_login_pro);


        // Logged-out users see a login call to action, and logged-in users see the subscription
        // purchase text. This matches the branch that txt_login_pro's click handler takes further
        // down.
        if (Splash.sp.getString("tell_user_mo", null).equals("")) {
            txt_login_pro.setText("ورود به حساب کاربری");
        } else {
            txt_login_pro.setText("خرید اشتراک و فعال سازی آنلاین");
        }

        title_o.setText(FA_NUM.convert(title));


        //Typeface
        title_o.setTypeface(sans_b);
        // An empty province name is shown as a nationwide label instead.
        if (ostan_fa.equals("")) {
            txt_city.setText("سراسری");
        } else {
            txt_city.setText(ostan_fa);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    // Treats date_order as minutes and reduces it by integer division, counting a
                    // month as 30 days and a year as 360 days. For example, 90 gives 90/60 = 1
                    // hour. 3000 gives 3000/60/24 = 2 days. 600000 goes 10000, 416, 13, and ends
                    // at 1 year.
                    if (Integer.parseInt(date_order) <= 59) {

                        // Both 0 and 1 minute read as a moment ago, rather than showing a count.
                        if (date_order.equals("0") || date_order.equals("1")) {
                            txt_date_day.setText("لحظاتی پیش");
                        } else {
                            txt_date_day.setText(FA_NUM.convert(date_order) + " دقیقه پیش");
                        }

                    } else if (Integer.parseInt(date_order) >= 60 && Integer.parseInt(date_order) <= 1439) {
                        int hours = Integer.parseInt(date_order) / 60;
                        txt_date_day.setText(FA_NUM.convert(String.valueOf(hours)) + " ساعت پیش");
                    } else if (Integer.parseInt(date_order) >= 1440 && Integer.parseInt(date_order) <= 43199) {
                        int days = Integer.parseInt(date_order) / 60 / 24;

                        txt_date_day.setText(FA_NUM.convert(String.valueOf(days)) + " روز پیش");
                    } else if (Integer.parseInt(date_order) >= 43200 && Integer.parseInt(date_order) <= 518399) {
                        int months = Integer.parseInt(date_order) / 60 / 24 / 30;

                        txt_date_day.setText(FA_NUM.convert(String.valueOf(months)) + " ماه پیش");
                    } else if (Integer.parseInt(date_order) >= 518400) {
                        int years = Integer.parseInt(date_order) / 60 / 24 / 30 / 12;

                        txt_date_day.setText(FA_NUM.convert(String.valueOf(years)) + " سال پیش");
                    }
            }
        });

        // The same type codes give the short label shown in txt_price. An unknown code gives an
        // empty label.
        if (type_ads.equals("1")) {
            t_ads_show = "آگهی مناقصه";
        } else if (type_ads.equals("2")) {
            t_ads_show = "آگهی مزایده";
        } else if (type_ads.equals("3")) {
            t_ads_show = "آگهی استعلام قیمت";
        } else {
            t_ads_show = "";
        }

        txt_price.setText(t_ads_show);


        // A pro value of exactly "1" hides re_show_tell_agahi and the ten image views img1 to img9
        // and img18; any other value shows the images. The detail gates below instead test for "0"
        // or "null", so a value such as "2" keeps these images visible while still unlocking the
        // details.
        if (Splash.sp.getString("user_pro_account_mo", null).equals("1")) {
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


        // Every detail block from here keeps the same order: login check first, then subscription
        // check, then the data. The three date fields show "-" when the value is blank after
        // trimming or equals the all-zero placeholder date written in Persian digits.
        if (Splash.sp.getString("tell_user_mo", null).equals("")) {
            txt_bazpardakht.setText("برای نمایش جزییات وارد حساب خود شوید");
            txt_bazpardakht.setTextColor(Color.parseColor("#0FC0A6"));
        } else {
            if (Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null")) {
                txt_bazpardakht.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_bazpardakht.setTextColor(Color.parseColor("#0FC0A6"));
            } else {
                if(tarikh_ersal.trim().equals("")){
                    txt_bazpardakht.setText("-");
                }
                else if(tarikh_ersal.trim().equals("۰۰۰۰/۰۰/۰۰")){
                    txt_bazpardakht.setText("-");
                }
                else{
                    txt_bazpardakht.setText(tarikh_ersal);
                }
            }
        }

        // tarikh_daryaft fills txt_type_hamkari under the same gate and placeholder rules.
        if (Splash.sp.getString("tell_user_mo", null).equals("")) {
            txt_type_hamkari.setText("برای نمایش جزییات وارد حساب خود شوید");
            txt_type_hamkari.setTextColor(Color.parseColor("#0FC0A6"));
        } else {
            if (Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null")) {
                txt_type_hamkari.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_type_hamkari.setTextColor(Color.parseColor("#0FC0A6"));
            } else {
                if(tarikh_daryaft.trim().equals("")){
                    txt_type_hamkari.setText("-");
                }
                else if(tarikh_daryaft.trim().equals("۰۰۰۰/۰۰/۰۰")){
                    txt_type_hamkari.setText("-");
                }
                else{
                    txt_type_hamkari.setText(tarikh_daryaft);
                }
            }
        }

        // tarikh_bazgoshayi fills txt_price_frosh_vam under the same gate and placeholder rules.
        if (Splash.sp.getString("tell_user_mo", null).equals("")) {
            txt_price_frosh_vam.setText("برای نمایش جزییات وارد حساب خود شوید");
            txt_price_frosh_vam.setTextColor(Color.parseColor("#0FC0A6"));
        } else {
            if (Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null")) {
                txt_price_frosh_vam.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_price_frosh_vam.setTextColor(Color.parseColor("#0FC0A6"));
            } else {
                if(tarikh_bazgoshayi.trim().equals("")){
                    txt_price_frosh_vam.setText("-");
                }
                else if(tarikh_bazgoshayi.trim().equals("۰۰۰۰/۰۰/۰۰")){
                    txt_price_frosh_vam.setText("-");
                }
                else{
                    txt_price_frosh_vam.setText(tarikh_bazgoshayi);
                }
            }
        }

        // The address and text fields from here have no placeholder check and show "-" only when
        // blank after trimming. address_kharid_asnad fills txt_type_enteshar and is shown as
        // received.
        if (Splash.sp.getString("tell_user_mo", null).equals("")) {
            txt_type_enteshar.setText("برای نمایش جزییات وارد حساب خود شوید");
            txt_type_enteshar.setTextColor(Color.parseColor("#0FC0A6"));
        } else {
            if (Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null")) {
                txt_type_enteshar.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_type_enteshar.setTextColor(Color.parseColor("#0FC0A6"));
            } else {
                if(address_kharid_asnad.trim().equals("")){
                    txt_type_enteshar.setText("-");
                }
                else{
                    txt_type_enteshar.setText(address_kharid_asnad);
                }
            }
        }

        // address_ersal_asnad fills txt_type_money unchanged.
        if (Splash.sp.getString("tell_user_mo", null).equals("")) {
            txt_type_money.setText("برای نمایش جزییات وارد حساب خود شوید");
            txt_type_money.setTextColor(Color.parseColor("#0FC0A6"));
        } else {
            if (Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null")) {
                txt_type_money.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_type_money.setTextColor(Color.parseColor("#0FC0A6"));
            } else {
                if(address_ersal_asnad.trim().equals("")){
                    txt_type_money.setText("-");
                }
                else{
                    txt_type_money.setText(address_ersal_asnad);
                }
            }
        }

        // mabalegh fills txt_bravordmali as received, without passing through FA_NUM.convert.
        if (Splash.sp.getString("tell_user_mo", null).equals("")) {
            txt_bravordmali.setText("برای نمایش جزییات وارد حساب خود شوید");
            txt_bravordmali.setTextColor(Color.parseColor("#0FC0A6"));
        } else {
            if (Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null")) {
                txt_bravordmali.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_bravordmali.setTextColor(Color.parseColor("#0FC0A6"));
            } else {
                if(mabalegh.trim().equals("")){
                    txt_bravordmali.setText("-");
                }
                else{
                    txt_bravordmali.setText(mabalegh);
                }
            }
        }

        // tell_ads, website and manba_ads are each passed through FA_NUM.convert before display,
        // into txt_name_roz, txt_date_ads_roz and txt_address respectively.
        if (Splash.sp.getString("tell_user_mo", null).equals("")) {
            txt_name_roz.setText("برای نمایش جزییات وارد حساب خود شوید");
            txt_name_roz.setTextColor(Color.parseColor("#0FC0A6"));
        } else {
            if (Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null")) {
                txt_name_roz.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_name_roz.setTextColor(Color.parseColor("#0FC0A6"));
            } else {
                if(tell_ads.trim().equals("")){
                    txt_name_roz.setText("-");
                }
                else{
                    txt_name_roz.setText(FA_NUM.convert(tell_ads));
                }
            }
        }

        if (Splash.sp.getString("tell_user_mo", null).equals("")) {
            txt_date_ads_roz.setText("برای نمایش جزییات وارد حساب خود شوید");
            txt_date_ads_roz.setTextColor(Color.parseColor("#0FC0A6"));
        } else {
            if (Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null")) {
                txt_date_ads_roz.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_date_ads_roz.setTextColor(Color.parseColor("#0FC0A6"));
            } else {
                if(website.trim().equals("")){
                    txt_date_ads_roz.setText("-");
                }
                else{
                    txt_date_ads_roz.setText(FA_NUM.convert(website));
                }
            }
        }

        if (Splash.sp.getString("tell_user_mo", null).equals("")) {
            txt_address.setText("برای نمایش جزییات وارد حساب خود شوید");
            txt_address.setTextColor(Color.parseColor("#0FC0A6"));
        } else {
            if (Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null")) {
                txt_address.setText("برای نمایش جزییات اشتراک تهیه کنید");
                txt_address.setTextColor(Color.parseColor("#0FC0A6"));
            } else {
                if(manba_ads.trim().equals("")){
                    txt_address.setText("-");
                }
                else{
                    txt_address.setText(FA_NUM.convert(manba_ads));
                }
            }
        }

        if (Splash.sp.getString("tell_user_mo", null).equals("")) {
            desc_agaghi.setText("برای نمایش جزییات وارد حساب خود شوید");
            desc_agaghi.setTextColor(Color.parseColor("#0FC0A6"));
        } else {
            if (Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null")) {
                desc_agaghi.setText("برای نمایش جزییات اشتراک تهیه کنید");
                desc_agaghi.setTextColor(Color.parseColor("#0FC0A6"));
            } else {
                // This empty test does not trim, so whitespace-only description text goes through
                // FA_NUM.convert and is shown instead of the nothing-here message.
                if (desc_ads.toString().equals("")) {
                    desc_agaghi.setText("چیزی نیست!");
                } else {
                    desc_agaghi.setText(FA_NUM.convert(desc_ads));
                }
            }
        }

        // Re-reads the login value at click time, so a login made elsewhere since onCreate decides
        // where the user goes. Logged-out users go to Login and this screen finishes. Logged-in
        // users open Buy_account and stay on this screen underneath. Any exception is caught and
        // ignored, which leaves the screen unchanged.
        txt_login_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String sp_login = Splash.sp.getString("tell_user_mo", null);
                    if (sp_login.equals("")) {
                        Intent intent = new Intent(Single_agahi_a_for_insta.this, Login.class);
                        startActivity(intent);
                        finish();
                        alert_show_login.dismiss();
                    } else {
                        Intent intent = new Intent(Single_agahi_a_for_insta.this, Buy_account.class);
                        startActivity(intent);
                    }
                } catch (Exception ex) {

                }
            }
        });

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The image and its caption appear only when the user is logged in, the pro value
                // is neither "0" nor "null", and ax_ads is non-empty. Picasso then loads ax_ads as
                // an image location into the thumbnail.
                if (Splash.sp.getString("tell_user_mo", null).equals("") || Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null")) {
                    txt_show_pic_s.setVisibility(View.GONE);
                    img_ads.setVisibility(View.GONE);
                } else {
                    if (ax_ads.equals("")) {
                        txt_show_pic_s.setVisibility(View.GONE);
                        img_ads.setVisibility(View.GONE);
                    } else {
                        txt_show_pic_s.setVisibility(View.VISIBLE);
                        img_ads.setVisibility(View.VISIBLE);
                        /* Picasso */
                        Picasso.with(Single_agahi_a_for_insta.this)
                                .load(ax_ads)
                                .into(img_ads);
                    }
                }
            }
        });

        // The thumbnail stays hidden in every other case, so this handler can only run when ax_ads
        // is non-empty. It shows the dialog first and then loads the same image into the dialog's
        // full-size view.
        img_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert_show_view_pic.show();
                if (!ax_ads.equals("")) {
                    Picasso.with(Single_agahi_a_for_insta.this).load(ax_ads).into(img_ads_full);
                }
            }
        });


        // Shares a plain-text link built from the ad id and the title through the system chooser,
        // with an empty chooser title. Uri.encode escapes the title, so spaces or an ampersand in
        // it cannot break the query string.
        li_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://tender-site.example/tender/?i=" + id + "&t=" + Uri.encode(title));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, ""));
            }
        });

        // Same share action as li_share, so both controls send identical text.
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://tender-site.example/tender/?i=" + id + "&t=" + Uri.encode(title));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, ""));
            }
        });

    }

    /**
     * Sends one bookmark request for id_ads on behalf of the stored tell_user_mo and reports the
     * outcome as a Toast. Callers check that check_bookmark is 0 first. This method sets it to 1,
     * and every path through the callback sets it back to 0.
     */
    private void bookmark(final String id_ads) {
        AsyncHttpPost post = new AsyncHttpPost("https://tender-site.example/app/bookmark.php");
        // A request with no reply within 5000 ms reaches the callback with a non-null exception
        // and takes the error branch.
        post.setTimeout(5000);

        try {
            // The guard is raised before the body is built, so even a failure while building still
            // counts as a request in progress until the callback runs.
            check_bookmark=1;

            MultipartFormDataBody body = new MultipartFormDataBody();
            // The request sends this fixed cod_get value, along with the ad id and the stored
            // tell_user_mo as username_set_book.
            body.addStringPart("cod_get", "seetboookadssuserss");
            body.addStringPart("id_ads", String.valueOf(id_ads));
            body.addStringPart("username_set_book", String.valueOf(Splash.sp.getString("tell_user_mo",null)));
            post.setBody(body);

        } catch (Exception ex) {

        }


        // executeString delivers the whole reply body as one string. Each branch posts its work
        // with runOnUiThread before it touches check_bookmark or shows a Toast.
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(final Exception e, AsyncHttpResponse source, final String result) {

                // A transport failure or timeout arrives here as e. The guard is released and a
                // retry message is shown.
                if (e != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_bookmark=0;
                            Toast.makeText(Single_agahi_a_for_insta.this, "خطا در برقراری ارتباط!لطفا دوباره امتحان کنید!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });

                } else if (result.toString().trim().equals("0")) {
                    // A trimmed reply of "0" means the ad was bookmarked.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                check_bookmark=0;

                                Toast.makeText(Single_agahi_a_for_insta.this, "آگهی نشان شد", Toast.LENGTH_LONG).show();
                            }catch (Exception ex){
                            }
                        }
                    });

                } else if(result.toString().trim().equals("1")){
                    // A reply of "1" shows a short generic error.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_bookmark=0;
                            Toast.makeText(Single_agahi_a_for_insta.this, "خطا!", Toast.LENGTH_SHORT).show();
                        }
                    });

                } else if(result.toString().trim().equals("2")){
                    // A reply of "2" tells the user the ad was already bookmarked.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_bookmark=0;
                            Toast.makeText(Single_agahi_a_for_insta.this, "این آگهی را قبلا نشان کرده اید!", Toast.LENGTH_LONG).show();
                        }
                    });

                } else {
                    // Any other reply, including an empty one, also shows the generic error and
                    // releases the guard.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_bookmark=0;
                            Toast.makeText(Single_agahi_a_for_insta.this, "خطا!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
    }
}
