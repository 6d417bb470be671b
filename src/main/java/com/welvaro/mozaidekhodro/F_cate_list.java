/*
 * Sets up a fragment screen: it inflates a layout, binds its views and attaches click handlers.
 * Most handlers either write filter keys to the shared preferences file and switch MainActivity to
 * a listing, or open another activity after checking that tell_user_mo is not empty. Once the
 * views are bound, onCreateView schedules staggered loads on the UI thread: the slider at 500 ms,
 * the counts at 1000 ms, the top car ad at 3500 ms, and three card rows at 2000, 3600 and 4500 ms.
 * Each loader posts a multipart request through AndroidAsync, returns to the UI thread with
 * runOnUiThread and parses a JSON array into views or cards. Parsed values are kept in fields such
 * as object3 and the slider fields ending in 1, which click handlers read only when tapped. Many
 * paths call equals directly on Splash.sp.getString with a null default, so they rely on those
 * keys already existing.
 */
package com.welvaro.mozaidekhodro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that owns every view on this screen and all the network loaders that fill them. All
 * work runs through MainActivity.activity, so that static reference must be set before the
 * fragment's view is created. The loaders and their click handlers write shared fields instead of
 * returning values. The order of the scheduled calls in onCreateView therefore decides which data
 * a later tap sees.
 */
public class F_cate_list extends Fragment {

    /**
     * Root view inflated in onCreateView. Every findViewById call goes through it, and
     * onCreateView returns it.
     */
    View v;
    /**
     * Context taken from the inflated root. The three vip_list methods pass it to each card view
     * they construct.
     */
    Context context;
    /**
     * WebView created with JavaScript enabled. It loads the address stored under sh24_mo as soon
     * as the layout is inflated.
     */
    WebView webView;

    /**
     * Of these slider fields, the ones ending in 1 are written by the last loop pass in
     * server_check. The listener installed by set_slider reads them each time the slider image is
     * tapped.
     */
    String click1,name_cate1,click2,name_cate2,click3,name_cate3,img1,img2,img3,id_cate_ads1,id_cate_ads2,id_cate_ads3;



    /**
     * Bold typeface loaded once from assets. It is applied to the count texts, the top-ad title
     * and price, and every card title.
     */
    Typeface sans_b;
    /**
     * Formatter fixed to Locale.US, so grouping uses commas and ASCII digits whatever the device
     * locale is. For example, 1234567 becomes "1,234,567" before FA_NUM.convert sees it.
     */
    NumberFormat numberFormat;
    /**
     * Horizontal scroll views that hold the three card rows. Each new card posts a delayed
     * fullScroll on its row's scroll view.
     */
    HorizontalScrollView sc__vip_khodro,  sc__vip_amlak, sc__vip_mony;
    /**
     * Static, so it refers to the panel of the most recently inflated instance. The logout handler
     * and the new-car-ad handler hide it. It is made visible only by the profile row, and only
     * after the login check passes.
     */
    public static CoordinatorLayout coo_show_profile;
    /**
     * li_avi_get_num_moz is the loader shown while server_get_num waits. It swaps visibility with
     * li_show_num_amar_moz.
     */
    LinearLayout li_set_home,  li_num_mo, li_num_mony, li_list_amlak, li_profile_item,li_ads_user_item,li_star_ads_show,li_ads_neshan,li_avi_get_num_moz;
    RelativeLayout re_1, re_2, re_3, re_4, re_6, re_7, re_9,
            li_show_pakig_rahnama,re_go_lavazem_khnegi,re_go_sim,re_new_suport,re_new_suport2,re_more_vip_kh,re_more_all_cate,             li_ads_my,li_agahi_bookmark,
            re_go_zaieat,li_new_ads_car_new,re_more_resume6,re_more_resume7,re_go_vip,re_tabligh_ads_user_car,
            li_ghavanin,li_share_app,li_suport,li_exit_pro,
            re_new_ads_now;
    /**
     * li_show_num_amar_moz holds the three count texts. server_get_num hides it before the request
     * and shows it again only after a reply parses.
     */
    LinearLayout li_allads_user_free, li_show_ads_sarmaiegozari,li_show_new_vip_amlak,li_show_new_vip_khodro,li_line_pakige_amo,
            li_show_new_vip_mony,li_show_num_amar_moz,li_new_ads;
    TextView txt_num_amlak,txt_num_mm,txt_num_moz,txt_num_mony,txt1,name_tell_login,title_ads_car_top,txt_price_car_ads_top;
    /**
     * Shared Intent field that several listeners reassign just before startActivity. No listener
     * reads a value left there by another.
     */
    Intent intent;
    /**
     * img_slider shows the image from server_check, and img_ads_top_car shows the one from
     * server_get_ads. Both are filled by Picasso with a placeholder drawable.
     */
    ImageView img_close_profile,img_show_alarm,slider1,slider2,slider3,slider4,slider5,slider6,slider7,img_slider,img_ads_top_car;
    String[] items;
    String[] items3;

    /**
     * Holds the card most recently built by vip_list_khodro. It is overwritten for each array
     * element once the card has been added to its row.
     */
    Vip_home_khodro vip_home_khodro;
    /**
     * Holds the card most recently built by vip_list_amlak, which replaces it for every element.
     */
    Vip_home_amlak vip_home_amlak;
    /**
     * Holds the card most recently built by vip_list_mony, which replaces it for every element.
     */
    Vip_home_mony vip_home_mony;
    /**
     * Loading indicators. Each row loader shows its own before the request and hides it once the
     * reply arrives or fails.
     */
    AVLoadingIndicatorView avi_get_new_resume_mony,avi_get_num_amar_moz,avi_get_new_resume_amlak,avi_get_new_resume;
    /**
     * Static counter that the three row loaders test for 0 before clearing hash_all2. This file
     * never assigns it, so here it keeps its initial 0 across instances.
     */
    static int page2 = 0;
    int page = 0;
    int page3 = 0;

    /**
     * Set to each slider element in turn while server_check loops, and left pointing at the final
     * one.
     */
    JSONObject object;
    /**
     * Filled by server_get_ads with one map per top-ad element. It is created empty in
     * onCreateView and not cleared by the loader, so later successful replies append to it.
     */
    public List<HashMap<String, Object>> hash_all3;
    /**
     * Both server_get_ads and server_get_num assign this field. The top-ad text, image and click
     * handler read it when they run, so they use whichever object was assigned last, not
     * necessarily the one their own reply produced.
     */
    JSONObject object3;
    LinearLayout.LayoutParams layoutParams;


    /**
     * Static list that each row loader clears on the UI thread when page2 is 0. Because it is
     * static, every instance of this fragment shares it.
     */
    public static List<HashMap<String, Object>> hash_all;
    public static List<HashMap<String, Object>> hash_all2;
    /**
     * Static array sized from hash_all2 in onCreateView. With the fresh empty list, its length is
     * 0.
     */
    static String items2[];
    int prelast2;
    /**
     * Static holder for the array element that a row loader is reading at that moment. All three
     * row loaders assign it in their parse loops.
     */
    static JSONObject object2;

    /**
     * Builds the whole screen in one outer try. The first exception thrown during binding or
     * listener setup ends that block and skips everything after it, including the three delayed
     * row loads. The slider, count and top-ad timers are scheduled after the try, so they are
     * queued even when setup failed part way. The method returns the inflated view in every case.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.f_cate_list, container, false);
        // The view's context is stored here because the vip_list methods construct cards long
        // after this method has returned.
        context = v.getContext();
        try {
            webView = (WebView) v.findViewById(R.id.webview);
            // With a WebViewClient attached, links followed inside the page load in this WebView
            // instead of being handed to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(Splash.sp.getString("sh24_mo",null));


            // Created before any loader runs, because server_get_ads and server_get_num format
            // numbers through it.
            numberFormat = NumberFormat.getInstance(Locale.US);
            // Fresh empty lists, so the arrays sized from them start at length 0.
            hash_all2 = new ArrayList<>();
            items2=new String[hash_all2.size()];
            hash_all3 = new ArrayList<>();
            items3=new String[hash_all3.size()];
            // MainActivity.activity supplies the assets here, so this line depends on that static
            // having been set before this fragment is created.
            sans_b = Typeface.createFromAsset(MainActivity.activity.getAssets(), "fonts/sans_b.ttf");
            // If any of these ids is missing from the layout, findViewById returns null. The first
            // call on that view then throws into the outer catch and the remaining setup is
            // skipped.
            re_1 = (RelativeLayout) v.findViewById(R.id.re_1);
            li_show_pakig_rahnama = (RelativeLayout) v.findViewById(R.id.li_show_pakig_rahnama);
            re_tabligh_ads_user_car = (RelativeLayout) v.findViewById(R.id.re_tabligh_ads_user_car);
            re_more_all_cate = (RelativeLayout) v.findViewById(R.id.re_more_all_cate);
            re_more_resume6 = (RelativeLayout) v.findViewById(R.id.re_more_resume6);
            re_more_resume7 = (RelativeLayout) v.findViewById(R.id.re_more_resume7);
            re_more_vip_kh = (RelativeLayout) v.findViewById(R.id.re_more_vip_kh);
            re_go_sim = (RelativeLayout) v.findViewById(R.id.re_go_sim);
            re_go_zaieat = (RelativeLayout) v.findViewById(R.id.re_go_zaieat);
            re_go_lavazem_khnegi = (RelativeLayout) v.findViewById(R.id.re_go_lavazem_khnegi);
            re_go_vip = (RelativeLayout) v.findViewById(R.id.re_go_vip);
            re_2 = (RelativeLayout) v.findViewById(R.id.re_2);
            re_3 = (RelativeLayout) v.findViewById(R.id.re_3);
            re_4 = (RelativeLayout) v.findViewById(R.id.re_4);
            re_6 = (RelativeLayout) v.findViewById(R.id.re_6);
            re_7 = (RelativeLayout) v.findViewById(R.id.re_7);
            re_9 = (RelativeLayout) v.findViewById(R.id.re_9);
            coo_show_profile = (CoordinatorLayout) v.findViewById(R.id.coo_show_profile);
            img_close_profile = (ImageView) v.findViewById(R.id.img_close_profile);
            img_ads_top_car = (ImageView) v.findViewById(R.id.img_ads_top_car);
            img_slider = (ImageView) v.findViewById(R.id.img_slider);
            img_show_alarm = (ImageView) v.findViewById(R.id.img_show_alarm);
            txt_num_amlak = (TextView) v.findViewById(R.id.txt_num_amlak);
            title_ads_car_top = (TextView) v.findViewById(R.id.title_ads_car_top);
            txt_price_car_ads_top = (TextView) v.findViewById(R.id.txt_price_car_ads_top);
            txt_num_moz = (TextView) v.findViewById(R.id.txt_num_moz);
            txt_num_mm = (TextView) v.findViewById(R.id.txt_num_mm);
            txt_num_mony = (TextView) v.findViewById(R.id.txt_num_mony);
            name_tell_login = (TextView) v.findViewById(R.id.name_tell_login);
            txt1 = (TextView) v.findViewById(R.id.txt1);
            re_new_ads_now = (RelativeLayout) v.findViewById(R.id.re_new_ads_now);
            re_new_suport = (RelativeLayout) v.findViewById(R.id.re_new_suport);
            re_new_suport2 = (RelativeLayout) v.findViewById(R.id.re_new_suport2);
            li_set_home = (LinearLayout) v.findViewById(R.id.li_set_home);
            li_ads_my = (RelativeLayout) v.findViewById(R.id.li_ads_my);
            li_agahi_bookmark = (RelativeLayout) v.findViewById(R.id.li_agahi_bookmark);
            li_new_ads_car_new = (RelativeLayout) v.findViewById(R.id.li_new_ads_car_new);
            li_share_app = (RelativeLayout) v.findViewById(R.id.li_share_app);
            li_suport = (RelativeLayout) v.findViewById(R.id.li_suport);
            li_ghavanin = (RelativeLayout) v.findViewById(R.id.li_ghavanin);
            li_exit_pro = (RelativeLayout) v.findViewById(R.id.li_exit_pro);
            sc__vip_khodro = (HorizontalScrollView) v.findViewById(R.id.sc__vip_khodro);
            sc__vip_amlak = (HorizontalScrollView) v.findViewById(R.id.sc__vip_amlak);
            sc__vip_mony = (HorizontalScrollView) v.findViewById(R.id.sc__vip_mony);
            li_show_new_vip_khodro = (LinearLayout) v.findViewById(R.id.li_show_new_vip_khodro);
            li_show_new_vip_amlak = (LinearLayout) v.findViewById(R.id.li_show_new_vip_amlak);
            li_show_new_vip_mony = (LinearLayout) v.findViewById(R.id.li_show_new_vip_mony);
            li_num_mo = (LinearLayout) v.findViewById(R.id.li_num_mo);
            li_num_mony = (LinearLayout) v.findViewById(R.id.li_num_mony);
            li_list_amlak = (LinearLayout) v.findViewById(R.id.li_list_amlak);
            li_profile_item = (LinearLayout) v.findViewById(R.id.li_profile_item);
            li_ads_user_item = (LinearLayout) v.findViewById(R.id.li_ads_user_item);
            li_star_ads_show = (LinearLayout) v.findViewById(R.id.li_star_ads_show);
            li_allads_user_free = (LinearLayout) v.findViewById(R.id.li_allads_user_free);
            li_show_ads_sarmaiegozari = (LinearLayout) v.findViewById(R.id.li_show_ads_sarmaiegozari);
            li_ads_neshan = (LinearLayout) v.findViewById(R.id.li_ads_neshan);
            li_line_pakige_amo = (LinearLayout) v.findViewById(R.id.li_line_pakige_amo);
            li_show_num_amar_moz = (LinearLayout) v.findViewById(R.id.li_show_num_amar_moz);
            li_avi_get_num_moz = (LinearLayout) v.findViewById(R.id.li_avi_get_num_moz);
            avi_get_new_resume = (AVLoadingIndicatorView) v.findViewById(R.id.avi_get_new_resume);
            avi_get_new_resume_amlak = (AVLoadingIndicatorView) v.findViewById(R.id.avi_get_new_resume_amlak);
            avi_get_new_resume_mony = (AVLoadingIndicatorView) v.findViewById(R.id.avi_get_new_resume_mony);
            avi_get_num_amar_moz = (AVLoadingIndicatorView) v.findViewById(R.id.avi_get_num_amar_moz);
            slider1 = (ImageView) v.findViewById(R.id.slider1);
            slider2 = (ImageView) v.findViewById(R.id.slider2);
            slider3 = (ImageView) v.findViewById(R.id.slider3);
            slider4 = (ImageView) v.findViewById(R.id.slider4);
            slider5 = (ImageView) v.findViewById(R.id.slider5);
            slider6 = (ImageView) v.findViewById(R.id.slider6);
            slider7 = (ImageView) v.findViewById(R.id.slider7);


            // getString with a null default followed by equals throws NullPointerException when
            // the key is missing, and the outer catch then ends the whole setup. A value of "0"
            // hides the package row and its divider. The same flag decides below whether
            // server_check and server_get_ads run at all.
            if (Splash.sp.getString("bazar_check_mo", null).equals("0")) {
                li_show_pakig_rahnama.setVisibility(View.GONE);
                li_line_pakige_amo.setVisibility(View.GONE);
            } else {
                li_show_pakig_rahnama.setVisibility(View.VISIBLE);
                li_line_pakige_amo.setVisibility(View.VISIBLE);
            }

            // The guide-package row: a logged-out user gets the login dialog. A logged-in user
            // without a pro account goes to the purchase screen. A pro user goes to the purchase
            // screen when sh36_mo is "0" and to the guide web page otherwise.
            li_show_pakig_rahnama.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty tell_user_mo is the logged-out state throughout this file. The
                    // logout handler writes exactly that value.
                    if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                        MainActivity.alert_show_login.show();
                    } else {
                        // Both "0" and the literal four-letter text "null" count as having no pro
                        // account. The logout handler resets this key to "0".
                        if (Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null")) {


                        Intent intent = new Intent(MainActivity.activity, Buy_account_pakige_amozesh_khodro_mozayde.class);
                        startActivity(intent);

                    } else {

                            // Even with a pro account, sh36_mo set to "0" sends the user to the
                            // same purchase screen. Only other values reach
                            // Show_web_pakige_rahnma.
                            if (Splash.sp.getString("sh36_mo",null).equals("0")){

                                Intent intent = new Intent(MainActivity.activity, Buy_account_pakige_amozesh_khodro_mozayde.class);
                                startActivity(intent);

                            }else {


                            Intent intent = new Intent(MainActivity.activity, Show_web_pakige_rahnma.class);
                            startActivity(intent);
                            }

                    }
                    }
                }
            });

            // Second support button. It opens one of two chat addresses in an external app,
            // depending on sh22_mo.
            re_new_suport2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The try absorbs both a NullPointerException from a missing sh22_mo and a
                    // failure to start the view intent. A tap then does nothing visible.
                    try {
                    if (Splash.sp.getString("sh22_mo",null).equals("0")){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=980000000000&text=سلام وقت بخیر"));
                        startActivity(intent);
                    } else if (Splash.sp.getString("sh22_mo",null).equals("1")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://portal.example/chat"));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=980000000000&text=سلام وقت بخیر"));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }

            }
        });


            // The two count texts get the bold face here. txt_num_amlak and txt_num_mony keep
            // their layout typeface.
            txt_num_moz.setTypeface(sans_b);
            txt_num_mm.setTypeface(sans_b);

            // Slider tiles one to seven share one pattern: mark the filter as selected on
            // F_All_agahi_mony, write the four sh15 to sh18 filter keys, clear that fragment's
            // search box, and then ask MainActivity to show the list. F_All_agahi_mony's static
            // views must already be assigned when a tile is tapped.
            slider1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selected-state icon is shown and the plain icon hidden, and the label is
                    // tinted and given the tile's text. The target fragment therefore already
                    // displays the chosen filter when it appears.
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده اماکن ورزشی، بازی و تفریحی ( استخر، پارک و ...)");
                    // commit() writes synchronously and returns after the
                    // values are stored, unlike apply().
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    // Slider one to six write the same sh16_mo and sh15_mo values. Only sh17_mo
                    // and sh18_mo carry the tile's own label and code.
                    e.putString("sh16_mo", "22");
                    e.putString("sh15_mo", "املاک");
                    e.putString("sh17_mo", "مزایده اماکن ورزشی، بازی و تفریحی ( استخر، پارک و ...)");
                    e.putString("sh18_mo", "6010");
                    // commit finishes writing all four keys before show_ads_mony runs below, so
                    // any code that reads them afterwards sees this tile's values.
                    e.commit();
                    // The search text is cleared so that an earlier query is not combined with the
                    // new filter.
                    F_All_agahi_mony.edt_search.setText("");

                    // Called last, after the filter views, the stored keys and the search box are
                    // all set.
                    MainActivity.show_ads_mony();

                }
            });
            // Same steps as slider1, with its own label and sh18_mo code.
            slider2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("اماکن پزشکی و درمانی، آزمایشگاهی و داروخانه");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh16_mo", "22");
                    e.putString("sh15_mo", "املاک");
                    e.putString("sh17_mo", "اماکن پزشکی و درمانی، آزمایشگاهی و داروخانه");
                    e.putString("sh18_mo", "6011");
                    e.commit();
                    F_All_agahi_mony.edt_search.setText("");

                    MainActivity.show_ads_mony();
                }
            });
            // Same steps as slider1, with its own label and sh18_mo code.
            slider3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("فروشگاه، بازارچه، مغازه، غرفه و بوفه");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh16_mo", "22");
                    e.putString("sh15_mo", "املاک");
                    e.putString("sh17_mo", "فروشگاه، بازارچه، مغازه، غرفه و بوفه");
                    e.putString("sh18_mo", "6007");
                    e.commit();
                    F_All_agahi_mony.edt_search.setText("");

                    MainActivity.show_ads_mony();
                }
            });
            // Same steps as slider1, with a longer label and its own sh18_mo code.
            slider4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("فروش، اجاره و بهره برداری اماکن فرهنگی، آموزشی و پذیرایی ( مهد کودک، هتل، رستوران و ...)");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh16_mo", "22");
                    e.putString("sh15_mo", "املاک");
                    e.putString("sh17_mo", "فروش، اجاره و بهره برداری اماکن فرهنگی، آموزشی و پذیرایی ( مهد کودک، هتل، رستوران و ...)");
                    e.putString("sh18_mo", "6009");
                    e.commit();
                    F_All_agahi_mony.edt_search.setText("");

                    MainActivity.show_ads_mony();
                }
            });
            // Same steps as slider1, with its own label and sh18_mo code.
            slider5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("واگذاری و اجاره پارکینگ و خدمات پارکبان");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh16_mo", "22");
                    e.putString("sh15_mo", "املاک");
                    e.putString("sh17_mo", "واگذاری و اجاره پارکینگ و خدمات پارکبان");
                    e.putString("sh18_mo", "6005");
                    e.commit();
                    F_All_agahi_mony.edt_search.setText("");

                    MainActivity.show_ads_mony();
                }
            });
            // Same steps as slider1, with its own label and sh18_mo code.
            slider6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("واگذاری جایگاه های سوخت، تعمیرگاه و کارواش");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh16_mo", "22");
                    e.putString("sh15_mo", "املاک");
                    e.putString("sh17_mo", "واگذاری جایگاه های سوخت، تعمیرگاه و کارواش");
                    e.putString("sh18_mo", "6003");
                    e.commit();
                    F_All_agahi_mony.edt_search.setText("");

                    MainActivity.show_ads_mony();
                }
            });
            // Unlike slider one to six, this tile gives sh15_mo its own label and empties sh17_mo
            // and sh18_mo. The list is then filtered by the sh16_mo value alone.
            slider7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده املاک");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh16_mo", "22");
                    e.putString("sh15_mo", "مزایده املاک");
                    e.putString("sh17_mo","");
                    e.putString("sh18_mo","");
                    e.commit();
                    F_All_agahi_mony.edt_search.setText("");

                    MainActivity.show_ads_mony();
                }
            });

            // Writes a different sh16_mo value from the slider tiles and empties the two
            // subcategory keys, so only the top-level filter applies.
            re_go_sim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده سیم کارت");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh16_mo", "3030");
                    e.putString("sh15_mo", "مزایده سیم کارت");
                    e.putString("sh17_mo","");
                    e.putString("sh18_mo","");
                    e.commit();
                    F_All_agahi_mony.edt_search.setText("");

                    MainActivity.show_ads_mony();
                }
            });
            // Same shape as re_go_sim, with its own sh16_mo value and label. The subcategory keys
            // are emptied.
            re_go_zaieat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده اموال مازاد,ضایعات,اسقاطی...");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh16_mo", "174");
                    e.putString("sh15_mo", "مزایده اموال مازاد,ضایعات,اسقاطی...");
                    e.putString("sh17_mo","");
                    e.putString("sh18_mo","");
                    e.commit();
                    F_All_agahi_mony.edt_search.setText("");

                    MainActivity.show_ads_mony();
                }
            });

            // Same shape as re_go_sim, with its own sh16_mo value and label. The subcategory keys
            // are emptied.
            re_go_lavazem_khnegi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده لوازم خانگی");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh16_mo", "4040");
                    e.putString("sh15_mo","مزایده لوازم خانگی");
                    e.putString("sh17_mo", "");
                    e.putString("sh18_mo", "");
                    e.commit();
                    F_All_agahi_mony.edt_search.setText("");

                    MainActivity.show_ads_mony();
                }
            });
            // Writes the same sh16_mo value and label as re_more_resume7 and li_num_mony, so these
            // three taps give the same filtered list.
            re_go_vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده برای سرمایه گذاری");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh16_mo", "2020");
                    e.putString("sh15_mo", "مزایده برای سرمایه گذاری");
                    e.putString("sh17_mo","");
                    e.putString("sh18_mo","");
                    e.commit();
                    F_All_agahi_mony.edt_search.setText("");

                    MainActivity.show_ads_mony();
                }

            });
            // Opens the car list with no category. show_ads runs first. The label is then reset to
            // the grey default text with the plain icon, sh3_mo and sh4_mo are emptied, and
            // vip_ads is set to "0".
            re_new_ads_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.GONE);
                    F_All_agahi.img_set_filter2.setVisibility(View.VISIBLE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#6D6D6D"));
                    F_All_agahi.txt_num_filter2.setText("دسته بندی");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh3_mo", "");
                    e.putString("sh4_mo", "");
                    // sh3_mo and sh4_mo hold the car category code and label. Emptying both
                    // removes the category filter that the re_1 to re_9 tiles set.
                    e.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });
            // Same choice as re_new_suport2: "1" opens the portal chat, and any other value opens
            // the messaging link. A missing key or a failed launch is absorbed by the try.
            re_new_suport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                    if (Splash.sp.getString("sh22_mo",null).equals("0")){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=980000000000&text=سلام وقت بخیر"));
                        startActivity(intent);
                    } else if (Splash.sp.getString("sh22_mo",null).equals("1")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://portal.example/chat"));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=980000000000&text=سلام وقت بخیر"));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });

            // Property row: writes sh16_mo and sh15_mo with the same values the sliders use and
            // empties the subcategory keys. The list then shows the whole parent category.
            li_list_amlak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("املاک");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh16_mo", "22");
                    e.putString("sh15_mo", "املاک");
                    e.putString("sh17_mo","");
                    e.putString("sh18_mo","");
                    e.commit();
                    F_All_agahi_mony.edt_search.setText("");

                    MainActivity.show_ads_mony();

                }
            });
            // Identical effect to li_list_amlak, reached from the "more" link of the property row.
            re_more_resume6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("املاک");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh16_mo", "22");
                    e.putString("sh15_mo", "املاک");
                    e.putString("sh17_mo","");
                    e.putString("sh18_mo","");
                    e.commit();
                    F_All_agahi_mony.edt_search.setText("");

                    MainActivity.show_ads_mony();

                }
            });
            // Identical effect to re_go_vip, reached from the "more" link of the investment row.
            re_more_resume7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده برای سرمایه گذاری");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh16_mo", "2020");
                    e.putString("sh15_mo", "مزایده برای سرمایه گذاری");
                    e.putString("sh17_mo","");
                    e.putString("sh18_mo","");
                    e.commit();
                    F_All_agahi_mony.edt_search.setText("");

                    MainActivity.show_ads_mony();
                }
            });
            // Opens the car list without touching any filter key, so it keeps whatever category
            // was last stored.
            li_num_mo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.show_ads();
                }
            });
            // Same filter as re_go_vip, reached by tapping the investment count.
            li_num_mony.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده برای سرمایه گذاری");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh16_mo", "2020");
                    e.putString("sh15_mo", "مزایده برای سرمایه گذاری");
                    e.putString("sh17_mo","");
                    e.putString("sh18_mo","");
                    e.commit();
                    F_All_agahi_mony.edt_search.setText("");

                    MainActivity.show_ads_mony();
                }
            });
            // Same reset as re_new_ads_now. The car list opens with the category keys emptied and
            // vip_ads set to "0".
            re_more_all_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.GONE);
                    F_All_agahi.img_set_filter2.setVisibility(View.VISIBLE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#6D6D6D"));
                    F_All_agahi.txt_num_filter2.setText("دسته بندی");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh3_mo", "");
                    e.putString("sh4_mo", "");
                    e.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });
            // Delegates to MainActivity.show_ads_vip without writing any preference.
            re_more_vip_kh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MainActivity.show_ads_vip();
                }
            });

            // Car category tiles re_1 to re_9 share one pattern: show_ads is called first, and
            // only then are the indicator, sh3_mo and sh4_mo, vip_ads and the search box set.
            // Unlike slider code "2" in set_slider, these tiles do not call F_All_agahi.refresh
            // after committing.
            re_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi.txt_num_filter2.setText("سواری و وانت و پیکاپ");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    // sh3_mo holds the category code and sh4_mo its display label. The label is
                    // written as the same text set on txt_num_filter2 just above.
                    e.putString("sh3_mo", "5001");
                    e.putString("sh4_mo", "سواری و وانت و پیکاپ");
                    e.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });
            // Same pattern as re_1, with its own code in sh3_mo and label in sh4_mo.
            re_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi.txt_num_filter2.setText("ون و مینی بوس و اتوبوس");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh3_mo", "5002");
                    e.putString("sh4_mo", "ون و مینی بوس و اتوبوس");
                    e.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });
            // Same pattern as re_1, with its own code in sh3_mo and label in sh4_mo.
            re_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi.txt_num_filter2.setText("کامیون و کامیونت و کشنده");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh3_mo", "5003");
                    e.putString("sh4_mo", "کامیون و کامیونت و کشنده");
                    e.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });
            // Same pattern as re_1, with its own code in sh3_mo and label in sh4_mo.
            re_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi.txt_num_filter2.setText("ماشین آلات راه سازی و کشاورزی");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh3_mo", "5004");
                    e.putString("sh4_mo", "ماشین آلات راه سازی و کشاورزی");
                    e.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });
            // Same pattern as re_1, with its own code in sh3_mo and label in sh4_mo.
            re_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi.txt_num_filter2.setText("خودرو اسقاطی و فرسوده");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh3_mo", "5006");
                    e.putString("sh4_mo", "خودرو اسقاطی و فرسوده");
                    e.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });
            // Same pattern as re_1, with its own code in sh3_mo and label in sh4_mo.
            re_7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi.txt_num_filter2.setText("موتور سیکلت");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh3_mo", "5007");
                    e.putString("sh4_mo", "موتور سیکلت");
                    e.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });
            // Same pattern as re_1, with its own code in sh3_mo and label in sh4_mo.
            re_9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi.txt_num_filter2.setText("اقلام، خودرو");
                    SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor e = sp.edit();
                    e.putString("sh3_mo", "5009");
                    e.putString("sh4_mo", "اقلام، خودرو");
                    e.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });
            // Alarm icon: if tell_user_mo is empty, the login dialog appears; otherwise All_alarm
            // opens.
            img_show_alarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                        MainActivity.alert_show_login.show();
                    } else {
                        intent = new Intent(MainActivity.activity, All_alarm.class);
                        startActivity(intent);
                    }
                }
            });



            // Schedules the car row 2000 ms after setup. The property and investment rows follow
            // at 3600 and 4500 ms, so the three requests start at different times rather than
            // together. This runs inside the outer try, so an earlier failure skips all three.
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // onCreateView runs on the UI thread, so runOnUiThread executes this at
                        // once. The no-argument Handler then binds to the main Looper, and the
                        // delayed call runs on the UI thread.
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                get_vip_khodro();

                            }
                        }, 2000);
                    } catch (Exception e) {
                    }
                }
            });

            // Second of the three staggered row loads. It starts the property row 3600 ms after
            // setup.
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                get_vip_amalk();

                            }
                        }, 3600);
                    } catch (Exception e) {
                    }
                }
            });

            // Third staggered row load. It starts the investment row 4500 ms after setup.
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                get_vip_mony();

                            }
                        }, 4500);
                    } catch (Exception e) {
                    }
                }
            });

            // The profile panel is only made visible after the login check. The row handlers
            // inside it, li_ads_my and li_agahi_bookmark, therefore skip their own check.
            li_profile_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                        MainActivity.alert_show_login.show();
                    } else {
                        coo_show_profile.setVisibility(View.VISIBLE);
                    }

                }
            });
            // Hides the panel without changing any stored value.
            img_close_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    coo_show_profile.setVisibility(View.GONE);
                }
            });

            // Opens the user's own ads only when tell_user_mo is not empty; otherwise the login
            // dialog is shown.
            li_ads_user_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                        MainActivity.alert_show_login.show();
                    } else {
                        intent = new Intent(MainActivity.activity, All_ads_user.class);
                        startActivity(intent);
                    }
                }
            });
            // Switches MainActivity to the starred listing with no preference changes.
            li_star_ads_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.show_ads_vip();
                }
            });
            // Switches MainActivity to the free-car listing with no preference changes.
            li_allads_user_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.show_ads_free_car();
                }
            });
            // Opens the investment list without touching sh15 to sh18, so it keeps whatever filter
            // was stored last.
            li_show_ads_sarmaiegozari.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.show_ads_mony();
                }
            });
            // Opens Bookmark only for a logged-in user. li_agahi_bookmark inside the profile panel
            // reaches the same screen without this check.
            li_ads_neshan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                        MainActivity.alert_show_login.show();
                    } else {
                        intent = new Intent(MainActivity.activity, Bookmark.class);
                        startActivity(intent);
                    }
                }
            });


            // The greeting is written only when a phone value is stored. Otherwise name_tell_login
            // keeps its layout text.
            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
            } else {


                String prefix = "شما با شماره ";
                String tell_user = Splash.sp.getString("tell_user_mo", null);
                String tell_user_fa = FA_NUM.convert(tell_user);

                // Concatenation order is prefix, then the FA_NUM.convert result for the stored
                // phone, then suffix. For a stored value X, the text is the prefix, then
                // convert(X), then the suffix.
                String greeting = prefix.concat(tell_user_fa);
                String suffix = " وارد اکانت خود شده اید.";
                greeting = greeting.concat(suffix);
                name_tell_login.setText(greeting);
            }

            // No login check is needed here, because this row sits in the profile panel, which
            // only opens for a logged-in user.
            li_ads_my.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.activity, All_ads_user.class);
                    startActivity(intent);
                }
            });
            li_agahi_bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.activity, Bookmark.class);
                    startActivity(intent);
                }
            });
            // If sh33_mo is "0" or empty, the SMS login screen opens. Otherwise the panel is
            // hidden and a browser opens the new-ad page, with the stored phone and sh32_mo passed
            // as query parameters.
            li_new_ads_car_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Splash.sp.getString("sh33_mo", null).equals("0") || Splash.sp.getString("sh33_mo", null).equals("")) {
                        Intent intent = new Intent(MainActivity.activity, Login_check_sms_tell_user.class);
                        startActivity(intent);
                    } else {
                        coo_show_profile.setVisibility(View.GONE);
                        // Uri.encode percent-encodes each value, so characters like spaces or plus
                        // signs cannot break the query. For example, "a b+c" becomes "a%20b%2Bc".
                        String url = "https://portal.example/new_ads_car_user_mob?u=" + Uri.encode(Splash.sp.getString("tell_user_mo", null)) + "&p=" + Uri.encode(Splash.sp.getString("sh32_mo", null));
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }

                }
            });
            // Shares a fixed text message through the system chooser. Its title is empty, so the
            // chooser shows its default heading.
            li_share_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    String message = "مزایده خودرو(مزایده خوردو کاکرده و صفر در سراسر کشور)" +
                            "                                                             دانلود اپلیکیشن                                      https://portal.example/get";
                    share.putExtra(Intent.EXTRA_TEXT, message);
                    startActivity(Intent.createChooser(share, ""));
                }

            });
            // Opens the support screen with no login check.
            li_suport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.activity, Support_a.class);
                    startActivity(intent);
                }
            });
            // Opens the rules screen with no login check.
            li_ghavanin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.activity, Ghavanin.class);
                    startActivity(intent);
                }
            });
            // Logout: MainActivity.exit runs first, then every listed preference is overwritten
            // and committed, and then the panel is hidden and a toast shown. If exit throws, the
            // catch skips the reset entirely.
            li_exit_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        MainActivity.exit();
                        SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor e = sp.edit();
                        // Writing an empty tell_user_mo puts every login check in this file into
                        // the logged-out branch.
                        e.putString("tell_user_mo", "");
                        e.putString("name_user_mo", "");
                        e.putString("name_ostan_mo", "");
                        e.putString("name_ostan_en_mo", "");
                        e.putString("name_city_mo", "");
                        e.putString("name_city_en_mo", "");
                        // user_pro_account_mo returns to "0", which the package row treats as no
                        // pro account. The two price keys receive the fixed strings written here.
                        e.putString("user_pro_account_mo", "0");
                        e.putString("price_account_mo", "100000");
                        e.putString("price_off_account_mo", "49000");
                        e.putString("id_agahi_for_pro_mo", "");
                        e.putString("ghavanin_mo", "0");
                        // Setting bazar_check_mo to "0" means the next onCreateView hides the
                        // package row and its divider, and skips both server_check and
                        // server_get_ads.
                        e.putString("bazar_check_mo", "0");
                        // sh1_mo to sh100_mo are emptied one by one. This includes the category
                        // keys sh3, sh4 and sh15 to sh18, and sh24_mo, whose value the WebView
                        // loads on the next setup.
                        e.putString("sh1_mo", "");
                        e.putString("sh2_mo", "");
                        e.putString("sh3_mo", "");
                        e.putString("sh4_mo", "");
                        e.putString("sh5_mo", "");
                        e.putString("sh6_mo", "");
                        e.putString("sh7_mo", "");
                        e.putString("sh8_mo", "");
                        e.putString("sh9_mo", "");
                        e.putString("sh10_mo", "");
                        e.putString("sh11_mo", "");
                        e.putString("sh12_mo", "");
                        e.putString("sh13_mo", "");
                        e.putString("sh14_mo", "");
                        e.putString("sh15_mo", "");
                        e.putString("sh16_mo", "");
                        e.putString("sh17_mo", "");
                        e.putString("sh18_mo", "");
                        e.putString("sh19_mo", "");
                        e.putString("sh20_mo", "");
                        e.putString("sh21_mo", "");
                        e.putString("sh22_mo", "");
                        e.putString("sh23_mo", "");
                        e.putString("sh24_mo", "");
                        e.putString("sh25_mo", "");
                        e.putString("sh26_mo", "");
                        e.putString("sh27_mo", "");
                        e.putString("sh28_mo", "");
                        e.putString("sh29_mo", "");
                        e.putString("sh30_mo", "");
                        e.putString("sh31_mo", "");
                        e.putString("sh32_mo", "");
                        // sh33_mo is reset to "0" rather than emptied. Both values send the new-ad
                        // buttons to the SMS login screen.
                        e.putString("sh33_mo", "0");
                        e.putString("sh34_mo", "");
                        e.putString("sh35_mo", "");
                        e.putString("sh36_mo", "");
                        // sh37_mo is the only numbered key given a non-empty value here.
                        e.putString("sh37_mo", "1");
                        e.putString("sh38_mo", "");
                        e.putString("sh39_mo", "");
                        e.putString("sh40_mo", "");
                        e.putString("sh41_mo", "");
                        e.putString("sh42_mo", "");
                        e.putString("sh43_mo", "");
                        e.putString("sh44_mo", "");
                        e.putString("sh45_mo", "");
                        e.putString("sh46_mo", "");
                        e.putString("sh47_mo", "");
                        e.putString("sh48_mo", "");
                        e.putString("sh49_mo", "");
                        e.putString("sh50_mo", "");
                        e.putString("sh51_mo", "");
                        e.putString("sh52_mo", "");
                        e.putString("sh53_mo", "");
                        e.putString("sh54_mo", "");
                        e.putString("sh55_mo", "");
                        e.putString("sh56_mo", "");
                        e.putString("sh57_mo", "");
                        e.putString("sh58_mo", "");
                        e.putString("sh59_mo", "");
                        e.putString("sh60_mo", "");
                        e.putString("sh61_mo", "");
                        e.putString("sh62_mo", "");
                        e.putString("sh63_mo", "");
                        e.putString("sh64_mo", "");
                        e.putString("sh65_mo", "");
                        e.putString("sh66_mo", "");
                        e.putString("sh67_mo", "");
                        e.putString("sh68_mo", "");
                        e.putString("sh69_mo", "");
                        e.putString("sh70_mo", "");
                        e.putString("sh71_mo", "");
                        e.putString("sh72_mo", "");
                        e.putString("sh73_mo", "");
                        e.putString("sh74_mo", "");
                        e.putString("sh75_mo", "");
                        e.putString("sh76_mo", "");
                        e.putString("sh77_mo", "");
                        e.putString("sh78_mo", "");
                        e.putString("sh79_mo", "");
                        e.putString("sh80_mo", "");
                        e.putString("sh81_mo", "");
                        e.putString("sh82_mo", "");
                        e.putString("sh83_mo", "");
                        e.putString("sh84_mo", "");
                        e.putString("sh85_mo", "");
                        e.putString("sh86_mo", "");
                        e.putString("sh87_mo", "");
                        e.putString("sh88_mo", "");
                        e.putString("sh89_mo", "");
                        e.putString("sh90_mo", "");
                        e.putString("sh91_mo", "");
                        e.putString("sh92_mo", "");
                        e.putString("sh93_mo", "");
                        e.putString("sh94_mo", "");
                        e.putString("sh95_mo", "");
                        e.putString("sh96_mo", "");
                        e.putString("sh97_mo", "");
                        e.putString("sh98_mo", "");
                        e.putString("sh99_mo", "");
                        e.putString("sh100_mo", "");


                        // commit writes every value before the panel is hidden, so screens opened
                        // afterwards read the logged-out values.
                        e.commit();
                        coo_show_profile.setVisibility(View.GONE);
                        Toast.makeText(MainActivity.activity, "از حساب کاربری خارج شدید", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            });

        } catch (Exception e) {
        }


        // Scheduled outside the outer try, so this runs even when setup failed part way.
        // bazar_check_mo is read when the 500 ms timer fires, not when it is scheduled.
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Splash.sp.getString("bazar_check_mo", null).equals("0")) {
                            } else {
                                server_check();
                            }
                        }
                    },500);

                } catch (Exception e) {
                }
            }
        });
        // The count request starts 1000 ms after setup, regardless of the bazar_check_mo flag.
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            server_get_num();

                        }
                    }, 1000);

                } catch (Exception e) {
                }
            }
        });
        // The top car ad loads 3500 ms after setup. Like the slider, it is skipped when
        // bazar_check_mo is "0" at the moment the timer fires.
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Splash.sp.getString("bazar_check_mo", null).equals("0")) {
                            } else {
                                server_get_ads();
                            }
                        }
                    }, 3500);

                } catch (Exception e) {
                }
            }
        });


        // The view is returned even if the setup above threw part way, so the layout still
        // appears.
        return v;

    }


    /**
     * Requests the top car ad and fills the banner. The request is built on the UI thread and
     * completes on the client's callback. The JSON is parsed in a UI runnable, which appends each
     * element to hash_all3, sets the banner's visibility, and then fills the title, image, price
     * and click handler from object3. A transport error schedules a new call after 9000 ms.
     */
    public void server_get_ads() {
        try {

            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The post is created inside runOnUiThread, while executeString itself runs
                    // asynchronously. Each view update in the callback is posted back to the UI
                    // thread.
                    AsyncHttpPost post = new AsyncHttpPost("https://backend.example/app/mozaidekhodro/bazar/get_ads_home_user_car.php");
                    // The request is abandoned after 5000 ms, and onCompleted then receives an
                    // exception.
                    post.setTimeout(5000);
                    MultipartFormDataBody body = new MultipartFormDataBody();
                    body.addStringPart("cod_get", "getttabssssadss");
                    // String.valueOf turns a missing name_city_en_mo into the four-letter text
                    // "null", so the part is always sent, and a missing key does not throw here.
                    body.addStringPart("ostan_get", String.valueOf(Splash.sp.getString("name_city_en_mo", null)));
                    // An empty id_last_ads_car_top is sent on every call from this method.
                    body.addStringPart("id_last_ads_car_top", "");
                    post.setBody(body);
                    AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                        @Override
                        public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                            if (e != null) {
                                // retry after a network error
                                MainActivity.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // The retry is scheduled, but control still falls
                                            // through to the result check below. With a null
                                            // result, the trim throws and the outer catch ends
                                            // this callback.
                                            Handler mHandler = new Handler();
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    server_get_ads();

                                                }
                                            }, 9000);

                                        } catch (Exception e) {
                                        }
                                    }
                                });

                            }
                            try {
                                // A blank reply, or one made only of whitespace, skips parsing,
                                // and the banner keeps its current visibility and content.
                                if (!result.trim().equals("")) {
                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            try {

                                                // A reply that is not a JSON array throws here. The
                                                // catch at the end of this runnable prints it, and
                                                // the banner is left untouched.
                                                JSONArray array = new JSONArray(result);
                                                for (int i = 0; i < array.length(); i++) {


                                                    object3 = array.getJSONObject(i);
                                                    HashMap<String, Object> hash = new HashMap<>();
                                                    // getString throws JSONException when a key is
                                                    // absent. The loop then stops, maps already added
                                                    // stay in hash_all3, and the visibility and banner
                                                    // steps below are skipped.
                                                    hash.put("id", object3.getString("id"));
                                                    hash.put("view_ads", object3.getString("view_ads"));
                                                    hash.put("baste_view", object3.getString("baste_view"));
                                                    hash.put("mande_view", object3.getString("mande_view"));
                                                    hash.put("title", object3.getString("title"));
                                                    hash.put("desc_user", object3.getString("desc_user"));
                                                    hash.put("price_car", object3.getString("price_car"));
                                                    hash.put("city_en", object3.getString("city_en"));
                                                    hash.put("city_fa", object3.getString("city_fa"));
                                                    hash.put("ostan_en", object3.getString("ostan_en"));
                                                    hash.put("ostan_fa", object3.getString("ostan_fa"));
                                                    hash.put("cate_en", object3.getString("cate_en"));
                                                    hash.put("cate_fa", object3.getString("cate_fa"));
                                                    hash.put("kilometer_car", object3.getString("kilometer_car"));
                                                    hash.put("model_car", object3.getString("model_car"));
                                                    hash.put("vaziat_badane", object3.getString("vaziat_badane"));
                                                    hash.put("rang_car", object3.getString("rang_car"));
                                                    hash.put("brand_car", object3.getString("brand_car"));
                                                    hash.put("brand_car_en", object3.getString("brand_car_en"));
                                                    hash.put("girbox_c", object3.getString("girbox_c"));
                                                    hash.put("sokht_c", object3.getString("sokht_c"));
                                                    hash.put("shasi_jolo", object3.getString("shasi_jolo"));
                                                    hash.put("shasi_aghab", object3.getString("shasi_aghab"));
                                                    hash.put("v_motor", object3.getString("v_motor"));
                                                    hash.put("bime_car", object3.getString("bime_car"));
                                                    hash.put("username_user", object3.getString("username_user"));
                                                    hash.put("address", object3.getString("address"));
                                                    hash.put("date_sh", object3.getString("date_sh"));
                                                    hash.put("img1", object3.getString("img1"));
                                                    hash.put("img2", object3.getString("img2"));
                                                    hash.put("img3", object3.getString("img3"));
                                                    hash.put("img4", object3.getString("img4"));
                                                    hash.put("img5", object3.getString("img5"));
                                                    hash.put("status", object3.getString("status"));
                                                    hash.put("date_order", object3.getString("date_order"));


                                                    // Each parsed element is appended, so after a
                                                    // three-element reply hash_all3 grows by three.
                                                    hash_all3.add(hash);
                                                    // The array is re-created at the list's new size on
                                                    // every pass. After three appends to an empty list
                                                    // its length is 3.
                                                    items3 = new String[hash_all3.size()];
                                                }

                                                // The banner is shown only when at least one map is
                                                // held. Because hash_all3 is never cleared here, an
                                                // earlier non-empty reply keeps it visible.
                                                if (hash_all3.size() == 0) {
                                                    re_tabligh_ads_user_car.setVisibility(View.GONE);
                                                } else {
                                                    re_tabligh_ads_user_car.setVisibility(View.VISIBLE);

                                                }


                                                // The current thread is already the UI thread, so
                                                // runOnUiThread runs this at once. The title, image
                                                // and price are therefore set before the outer
                                                // runnable returns.
                                                MainActivity.activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            title_ads_car_top.setText(object3.getString("title"));
                                                            title_ads_car_top.setTypeface(sans_b);
                                                            txt_price_car_ads_top.setTypeface(sans_b);


                                                            // Also runs inline, so the image request is issued
                                                            // before the price text is set below.
                                                            MainActivity.activity.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {


                                                                        // An empty img1 loads the bundled drawable instead
                                                                        // of a download. The placeholder stays while either
                                                                        // load is in progress.
                                                                        if (!object3.getString("img1").toString().equals("")) {

                                                                            Picasso.with(MainActivity.activity)
                                                                                    .load(object3.getString("img1").toString())
                                                                                    .placeholder(R.drawable.bg_sh_pic_car)
                                                                                    .into(img_ads_top_car);

                                                                        } else {
                                                                            Picasso.with(MainActivity.activity)
                                                                                    .load(R.drawable.bg_account_show)
                                                                                    .placeholder(R.drawable.bg_sh_pic_car)
                                                                                    .into(img_ads_top_car);
                                                                        }

                                                                    } catch (JSONException e) {
                                                                        // Because this runnable runs inline, the
                                                                        // RuntimeException passes through the enclosing
                                                                        // JSONException catch, which does not match it. It
                                                                        // reaches the catch around the parse, which prints
                                                                        // it.
                                                                        throw new RuntimeException(e);
                                                                    }
                                                                }
                                                            });
                                                            // Empty, "0" and the text "null" all count as having
                                                            // no price, after trimming. Any other value is shown
                                                            // as a number or as raw text.
                                                            if ((!object3.getString("price_car").toString().trim().equals("")) && (!object3.getString("price_car").toString().trim().equals("0")) && (!object3.getString("price_car").toString().trim().equals("null"))) {

                                                                // A value of up to nine characters is parsed as an
                                                                // int, grouped and converted. Any nine-digit number
                                                                // is below Integer.MAX_VALUE, 2147483647. For
                                                                // example, "12500000" becomes "12,500,000" before
                                                                // FA_NUM.convert.
                                                                if (object3.getString("price_car").toString().trim().length() <= 9) {
                                                                    txt_price_car_ads_top.setText("قیمت: " + FA_NUM.convert(numberFormat.format(Integer.parseInt(object3.getString("price_car").toString().trim()))) + " تومان");
                                                                } else {
                                                                    // Values longer than nine characters skip parseInt,
                                                                    // which could overflow int. They are shown as
                                                                    // received, with no grouping, through
                                                                    // FA_NUM.convert.
                                                                    txt_price_car_ads_top.setText("قیمت: " + FA_NUM.convert(object3.getString("price_car").toString()) + " تومان");
                                                                }
                                                            } else {
                                                                // An empty, zero or "null" price shows a fixed label
                                                                // instead of a number.
                                                                txt_price_car_ads_top.setText("قیمت: توافقی");
                                                            }

                                                            // The listener is replaced on every successful
                                                            // parse. It reads object3 only when tapped, not when
                                                            // it is attached.
                                                            re_tabligh_ads_user_car.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View view) {
                                                                    // Passes the same 35 keys that each hash_all3 map
                                                                    // holds, each read again from object3 at tap time.
                                                                    Intent intent = new Intent(MainActivity.activity, Single_agahi_ads_user_home.class);
                                                                    try {
                                                                        intent.putExtra("id", object3.getString("id").toString());
                                                                        intent.putExtra("view_ads", object3.getString("view_ads").toString());
                                                                        intent.putExtra("baste_view", object3.getString("baste_view").toString());
                                                                        intent.putExtra("mande_view", object3.getString("mande_view").toString());
                                                                        intent.putExtra("title", object3.getString("title").toString());
                                                                        intent.putExtra("desc_user", object3.getString("desc_user").toString());
                                                                        intent.putExtra("price_car", object3.getString("price_car").toString());
                                                                        intent.putExtra("city_en", object3.getString("city_en").toString());
                                                                        intent.putExtra("city_fa", object3.getString("city_fa").toString());
                                                                        intent.putExtra("kilometer_car", object3.getString("kilometer_car").toString());
                                                                        intent.putExtra("model_car", object3.getString("model_car").toString());
                                                                        intent.putExtra("vaziat_badane", object3.getString("vaziat_badane").toString());
                                                                        intent.putExtra("rang_car", object3.getString("rang_car").toString());
                                                                        intent.putExtra("brand_car", object3.getString("brand_car").toString());
                                                                        intent.putExtra("brand_car_en", object3.getString("brand_car_en").toString());
                                                                        intent.putExtra("girbox_c", object3.getString("girbox_c").toString());
                                                                        intent.putExtra("sokht_c", object3.getString("sokht_c").toString());
                                                                        intent.putExtra("shasi_jolo", object3.getString("shasi_jolo").toString());
                                                                        intent.putExtra("shasi_aghab", object3.getString("shasi_aghab").toString());
                                                                        intent.putExtra("v_motor", object3.getString("v_motor").toString());
                                                                        intent.putExtra("bime_car", object3.getString("bime_car").toString());
                                                                        intent.putExtra("ostan_en", object3.getString("ostan_en").toString());
                                                                        intent.putExtra("ostan_fa", object3.getString("ostan_fa").toString());
                                                                        intent.putExtra("cate_en", object3.getString("cate_en").toString());
                                                                        intent.putExtra("cate_fa", object3.getString("cate_fa").toString());
                                                                        intent.putExtra("username_user", object3.getString("username_user").toString());
                                                                        intent.putExtra("address", object3.getString("address").toString());
                                                                        intent.putExtra("date_sh", object3.getString("date_sh").toString());
                                                                        intent.putExtra("img1", object3.getString("img1").toString());
                                                                        intent.putExtra("img2", object3.getString("img2").toString());
                                                                        intent.putExtra("img3", object3.getString("img3").toString());
                                                                        intent.putExtra("img4", object3.getString("img4").toString());
                                                                        intent.putExtra("img5", object3.getString("img5").toString());
                                                                        intent.putExtra("status", object3.getString("status").toString());
                                                                        intent.putExtra("date_order", object3.getString("date_order").toString());
                                                                        startActivity(intent);
                                                                    } catch (JSONException e) {
                                                                        throw new RuntimeException(e);
                                                                    }
                                                                }
                                                            });
                                                        } catch (JSONException e) {
                                                            // Rethrown as unchecked. Like the image case, it
                                                            // passes through the inline runnables and is printed
                                                            // by the catch around the parse.
                                                            throw new RuntimeException(e);
                                                        }
                                                    }
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            } catch (Exception ea) {

                            }

                        }
                    });

                }
            });


        } catch (Exception e) {


        }

    }


    /**
     * Loads the slider entry and hands its image to set_slider. If the flag check in onCreateView
     * lets it start, it retries every 5000 ms after a transport error. A parsed reply replaces the
     * slider fields and reinstalls the image and listener.
     */
    public void server_check() {
        try {

            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The request goes to a different host from the other loaders and sends only
                    // the cod_get part.
                    AsyncHttpPost post = new AsyncHttpPost("https://www.portal.example/app/get_slider.php");
                    post.setTimeout(5000);
                    MultipartFormDataBody body = new MultipartFormDataBody();
                    // cod_get is the only form part, so no user or location data goes with this
                    // request.
                    body.addStringPart("cod_get", "getpicccslliders");
                    post.setBody(body);
                    AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                        @Override
                        public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                            // Retries 5000 ms after a transport error. Execution still continues
                            // to the result check, where a null result throws into the catch
                            // below.
                            if (e != null) {
                                MainActivity.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Handler mHandler = new Handler();
                                            mHandler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    server_check();

                                                }
                                            }, 5000);

                                        } catch (Exception e) {
                                        }
                                    }
                                });

                            }
                            try {
                                // Whitespace-only replies are ignored, and the slider keeps its
                                // previous image and handler.
                                if (!result.trim().equals("")) {
                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            try {


                                                // A non-array reply throws here and is printed, so
                                                // set_slider is not called and the old slider stays.
                                                JSONArray array = new JSONArray(result);
                                                // only the last slide is kept
                                                for (int i = 0; i < array.length(); i++) {


                                                    // Each pass overwrites object and the four slider
                                                    // fields. After a three-element reply they hold the
                                                    // third element's values.
                                                    object = array.getJSONObject(i);
                                                    HashMap<String, Object> hash = new HashMap<>();
                                                    hash.put("id", object.getString("id"));
                                                    hash.put("src", object.getString("src"));
                                                    hash.put("click", object.getString("click"));
                                                    hash.put("id_cate_ads", object.getString("id_cate_ads"));
                                                    hash.put("name_cate", object.getString("name_cate"));
                                                    // These fields, not a local copy, feed set_slider
                                                    // and its click handler. A later server_check
                                                    // therefore changes what an already attached handler
                                                    // does.
                                                    img1 = object.getString("src");
                                                    click1 = object.getString("click");
                                                    id_cate_ads1 = object.getString("id_cate_ads");
                                                    name_cate1 = object.getString("name_cate");

                                                }


                                                // Runs inline on the UI thread, after the loop has
                                                // finished writing the fields.
                                                MainActivity.activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        set_slider(img1);
                                                    }
                                                });

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            } catch (Exception ea) {

                            }

                        }
                    });

                }
            });


        } catch (Exception e) {


        }

    }



    /**
     * The parameter shadows the field img1. An empty value shows the bundled drawable instead of a
     * download. The click handler reads click1, id_cate_ads1 and name_cate1 from the fields at tap
     * time, so it follows the latest server_check.
     */
    private void set_slider(String img1) {

        // Wrapped in runOnUiThread so callers on other threads can use it. From the UI thread it
        // runs at once.
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // img1 here is the parameter, which server_check passes from the field of the same
                // name.
                if (!img1.toString().equals("")) {

                    Picasso.with(MainActivity.activity)
                            .load(img1.toString())
                            .placeholder(R.drawable.mozydekhodro)
                            .into(img_slider);

                } else {
                    Picasso.with(MainActivity.activity)
                            .load(R.drawable.mozydekhodro)
                            .into(img_slider);
                }

                // Each call replaces the previous listener. The branch is chosen by click1 at tap
                // time, and a value outside "1" to "10" does nothing.
                img_slider.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (click1.toString().equals("1")) {

                            // Code "1" only switches to the car list and leaves the stored
                            // category as it was.
                            MainActivity.show_ads();

                        } else if (click1.toString().equals("2")) {

                            // Code "2" opens the car list filtered by the slider's own category.
                            // id_cate_ads1 goes to sh3_mo and name_cate1 to sh4_mo, in the same
                            // way the re_1 tiles write them.
                            MainActivity.show_ads();
                            F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                            F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                            F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                            F_All_agahi.txt_num_filter2.setText(name_cate1);
                            SharedPreferences sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor e = sp.edit();
                            e.putString("sh3_mo", id_cate_ads1);
                            e.putString("sh4_mo", name_cate1);
                            e.commit();
                            // Unlike the car tiles, this branch asks F_All_agahi to refresh once
                            // the keys are committed.
                            F_All_agahi.refresh();

                        } else if (click1.toString().equals("3")) {


                            // Code "3" opens Buy_account for a logged-in user; otherwise it shows
                            // the login dialog.
                            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                                MainActivity.alert_show_login.show();
                            } else {
                                intent = new Intent(MainActivity.activity, Buy_account.class);
                                startActivity(intent);
                            }

                        } else if (click1.toString().equals("4")) {


                            try {
                                // Code "4" treats name_cate1 as an address and opens it with
                                // ACTION_VIEW. A bad value or no app to handle it is absorbed by
                                // the catch.
                                String url = name_cate1;
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(url));
                                startActivity(i);
                            } catch (Exception e) {
                            }

                        } else if (click1.toString().equals("5")) {

                            // Code "5" switches to the free-car listing.
                            MainActivity.show_ads_free_car();

                        } else if (click1.toString().equals("6")) {

                            // Code "6" opens the user's own ads once the login check passes.
                            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                                MainActivity.alert_show_login.show();
                            } else {
                                intent = new Intent(MainActivity.activity, All_ads_user.class);
                                startActivity(intent);
                            }

                        } else if (click1.toString().equals("7")) {

                            // Code "7" opens the investment list with whatever filter was stored
                            // last.
                            MainActivity.show_ads_mony();

                        } else if (click1.toString().equals("8")) {

                            // Code "8" opens the starred listing.
                            MainActivity.show_ads_vip();

                        } else if (click1.toString().equals("9")) {
                            try {
                                // Code "9" repeats the new-car-ad logic of li_new_ads_car_new
                                // inside a login check, without hiding the profile panel. A
                                // missing key is absorbed by the catch.
                                if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                                    MainActivity.alert_show_login.show();

                                } else {
                                    if (Splash.sp.getString("sh33_mo", null).equals("0") || Splash.sp.getString("sh33_mo", null).equals("")) {
                                        Intent intent = new Intent(MainActivity.activity, Login_check_sms_tell_user.class);
                                        startActivity(intent);
                                    } else {
                                        String url = "https://portal.example/new_ads_car_user_mob?u=" + Uri.encode(Splash.sp.getString("tell_user_mo", null)) + "&p=" + Uri.encode(Splash.sp.getString("sh32_mo", null));
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse(url));
                                        startActivity(i);
                                    }
                                }
                            } catch (Exception e) {}
                        } else if (click1.toString().equals("10")) {

                            // Code "10" matches the package row's last two steps. It does not
                            // check user_pro_account_mo, only login and sh36_mo.
                            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                                MainActivity.alert_show_login.show();
                            } else {

                                if (Splash.sp.getString("sh36_mo",null).equals("0")){
                                    Intent intent = new Intent(MainActivity.activity, Buy_account_pakige_amozesh_khodro_mozayde.class);
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(MainActivity.activity, Show_web_pakige_rahnma.class);
                                    startActivity(intent);
                                }
                            }

                        }
                    }
                });

            }
        });
    }

    /**
     * Loads the three counts. It first swaps the count block for its loader, then posts with a
     * 2000 ms timeout. A transport error retries after 3000 ms, with no attempt limit. A parsed
     * reply writes all three texts from the final array element and swaps the block back in.
     */
    public void server_get_num() {
        try {
            // The counts stay hidden until a reply parses. If parsing fails, the loader remains
            // visible.
            li_show_num_amar_moz.setVisibility(View.GONE);
            li_avi_get_num_moz.setVisibility(View.VISIBLE);

            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    AsyncHttpPost post = new AsyncHttpPost("https://backend.example/app/mozaidekhodro/get_num_ads_home.php");
                    // A shorter timeout than the other loaders, paired with a 3000 ms retry.
                    post.setTimeout(2000);
                    MultipartFormDataBody body = new MultipartFormDataBody();
                    body.addStringPart("cod_get", "get_nummmmmadsmoo");
                    post.setBody(body);
                    AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                        @Override
                        public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                            if (e != null) {
                                try {
                                    // Here the callback is not wrapped in runOnUiThread. A
                                    // no-argument Handler would take the calling thread's Looper,
                                    // so the main Looper is named to run the retry on the UI
                                    // thread whichever thread delivers the callback.
                                    Handler mHandler = new Handler(Looper.getMainLooper());
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            server_get_num();

                                        }
                                    }, 3000);

                                } catch (Exception e2) {
                                }
                            }
                            try {
                                // A null result after a transport error throws on trim, and the
                                // empty catch ends the callback. Only the scheduled retry follows.
                                if (!result.trim().equals("")) {
                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            try {


                                                // The reply must be a JSON array. Any other shape
                                                // throws and is printed, leaving the loader on
                                                // screen.
                                                JSONArray array = new JSONArray(result);
                                                for (int i = 0; i < array.length(); i++) {


                                                    // Writes the shared object3, so the top-ad handlers
                                                    // may later read this count object, as the field's
                                                    // note says.
                                                    object3 = array.getJSONObject(i);
                                                    HashMap<String, Object> hash = new HashMap<>();
                                                    hash.put("mo", object3.getString("mo"));
                                                    hash.put("num_amlak", object3.getString("num_amlak"));
                                                    hash.put("num_sarmyegozari", object3.getString("num_sarmyegozari"));
                                                }


                                                MainActivity.activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            // The block is shown before the texts are set. If a
                                                            // key is missing below, the catch prints it, and the
                                                            // block stays visible with only some texts updated.
                                                            li_show_num_amar_moz.setVisibility(View.VISIBLE);
                                                            li_avi_get_num_moz.setVisibility(View.GONE);
                                                            // Each count is parsed to int, grouped with commas
                                                            // and passed to FA_NUM.convert. For example, "1234"
                                                            // becomes "1,234".
                                                            txt_num_moz.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(object3.getString("mo")))));
                                                            txt_num_amlak.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(object3.getString("num_amlak")))));
                                                            txt_num_mony.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(object3.getString("num_sarmyegozari")))));
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            } catch (Exception ea) {

                            }

                        }
                    });

                }
            });


        } catch (Exception e) {


        }

    }


    /**
     * Loads the car row and schedules a retry 7000 ms after a transport error. A reply that is
     * exactly "" hides the loader and shows an error toast; otherwise every array element becomes one card through
     * vip_list_khodro.
     */
    public void get_vip_khodro() {
        try {
            // The loader is shown before the request, and the first parsed reply or an empty reply
            // hides it again.
            avi_get_new_resume.setVisibility(View.VISIBLE);

            AsyncHttpPost post = new AsyncHttpPost("https://backend.example/app/mozaidekhodro/v1/get_new_m_khodro_home.php");
            post.setTimeout(5000);
            MultipartFormDataBody body = new MultipartFormDataBody();
            body.addStringPart("cod_get", "getnewwwressumme");
            // The region value from name_ostan_en_mo is trimmed. A missing key throws here, before
            // the request is built, and the outer catch ends the call.
            body.addStringPart("city", Splash.sp.getString("name_ostan_en_mo", null).trim());
            post.setBody(body);
            AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                    if (e != null) {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The Handler is built inside runOnUiThread, so the
                                    // no-argument constructor binds to the main Looper.
                                    Handler mHandler = new Handler();
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            get_vip_khodro();

                                        }
                                    }, 7000);

                                } catch (Exception e) {
                                }
                            }
                        });
                    }

                    try {


                        // A null result after a transport error throws here and is caught by the
                        // empty catch. Only the scheduled retry follows.
                        if (!result.equals("")) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Clears the shared static list only while page2 is 0. The
                                    // property and investment loaders do the same.
                                    if (page2 == 0) {
                                        hash_all2.clear();
                                    }
                                    items2.clone();

                                    try {

                                        // The loader is hidden before parsing, so a malformed
                                        // reply leaves no loader and no toast, only the printed
                                        // trace.
                                        avi_get_new_resume.setVisibility(View.GONE);
                                        // Each array element becomes one call to vip_list_khodro,
                                        // in array order, so the cards appear in the same order.
                                        JSONArray array = new JSONArray(result);
                                        for (int i = 0; i < array.length(); i++) {
                                            // getString throws on the first missing key. The loop
                                            // stops there, and cards already passed to
                                            // vip_list_khodro stay in the row.
                                            object2 = array.getJSONObject(i);

                                            String id = object2.getString("id");
                                            String type_ads = object2.getString("type_ads");
                                            String title = object2.getString("title");
                                            String type_mozude_khodro = object2.getString("type_mozude_khodro");
                                            String time_bargozari_moz_khodro = object2.getString("time_bargozari_moz_khodro");
                                            String desc_ads = object2.getString("desc_ads");
                                            String address_kharid_asnad = object2.getString("address_kharid_asnad");
                                            String address_ersal_asnad = object2.getString("address_ersal_asnad");
                                            String tarikh_ersal = object2.getString("tarikh_ersal");
                                            String tarikh_daryaft = object2.getString("tarikh_daryaft");
                                            String tarikh_bazgoshayi = object2.getString("tarikh_bazgoshayi");
                                            String tell_ads = object2.getString("tell_ads");
                                            String website = object2.getString("website");
                                            String mabalegh = object2.getString("mabalegh");
                                            String price_paie = object2.getString("price_paie");
                                            String ax_ads = object2.getString("ax_ads");
                                            String country = object2.getString("country");
                                            String country_fa = object2.getString("country_fa");
                                            String ostan = object2.getString("ostan");
                                            String ostan_fa = object2.getString("ostan_fa");
                                            String city = object2.getString("city");
                                            String city_fa = object2.getString("city_fa");
                                            String cate = object2.getString("cate");
                                            String cate_fa = object2.getString("cate_fa");
                                            String manba_ads = object2.getString("manba_ads");
                                            String num_code_ads = object2.getString("num_code_ads");
                                            String cate_child = object2.getString("cate_child");
                                            String cate_child_fa = object2.getString("cate_child_fa");
                                            String date_order = object2.getString("date_order");

                                            // All 29 values are passed as separate strings, so the
                                            // card and its click handler do not depend on object2
                                            // after this pass.
                                            vip_list_khodro(id, type_ads, title, type_mozude_khodro, time_bargozari_moz_khodro,
                                                    desc_ads,address_kharid_asnad,address_ersal_asnad,
                                                    tarikh_ersal,tarikh_daryaft,tarikh_bazgoshayi,tell_ads,website,mabalegh,price_paie,
                                                    ax_ads,country,country_fa,ostan,ostan_fa,city,city_fa,cate,cate_fa,
                                                    manba_ads, num_code_ads, cate_child, cate_child_fa,date_order);
                                        }

                                    } catch (Exception e) {

                                        e.printStackTrace();
                                    }

                                }
                            });
                        } else {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    avi_get_new_resume.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.activity, "error", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    } catch (Exception eb) {

                    }

                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * Builds one Vip_home_khodro card and appends it to the car row. The parameters are captured
     * by the card's click listener, which Java allows because none of them is reassigned, so each
     * card opens its own ad.
     */
    public void vip_list_khodro(String id, String type_ads, String title, String type_mozude_khodro,
                                String time_bargozari_moz_khodro, String desc_ads, String address_kharid_asnad, String address_ersal_asnad,
                                String tarikh_ersal, String tarikh_daryaft, String tarikh_bazgoshayi, String tell_ads, String website,
                                String mabalegh, String price_paie, String ax_ads, String country, String country_fa,
                                String ostan, String ostan_fa, String city, String city_fa, String cate, String cate_fa,
                                String manba_ads, String num_code_ads, String cate_child, String cate_child_fa, String date_order) {


        // Called from the UI thread by get_vip_khodro, so this runs at once. The wrapper also lets
        // other threads call it.
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // A new card per call, built with the context saved in onCreateView. The field
                // keeps only the latest one.
                vip_home_khodro = new Vip_home_khodro(context);
                avi_get_new_resume.setVisibility(View.GONE);
                // Only the car row passes its title through FA_NUM.convert. The property and
                // investment rows set it unchanged.
                vip_home_khodro.title_agahi.setText(FA_NUM.convert(title));
                vip_home_khodro.title_agahi.setTypeface(sans_b);
                vip_home_khodro.txt_city.setText(ostan_fa);
                // After trimming, "1", "2" and "3" pick one of three fixed labels. Empty, "null"
                // and any other value hide the label.
                if ((!type_mozude_khodro.trim().equals("")) && (!type_mozude_khodro.trim().equals("null"))) {
                    if (type_mozude_khodro.trim().equals("1")){
                        vip_home_khodro.txt_type_m_kh.setText("مزایده دولتی");
                        vip_home_khodro.txt_type_m_kh.setVisibility(View.VISIBLE);
                    }else if (type_mozude_khodro.trim().equals("2")){
                        vip_home_khodro.txt_type_m_kh.setText("مزایده سازمانی و شرکت");
                        vip_home_khodro.txt_type_m_kh.setVisibility(View.VISIBLE);

                    }else if (type_mozude_khodro.trim().equals("3")){
                        vip_home_khodro.txt_type_m_kh.setText("مزایده شخصی");
                        vip_home_khodro.txt_type_m_kh.setVisibility(View.VISIBLE);

                    }else {
                        // INVISIBLE, not GONE, so the card keeps the label's space and cards in
                        // the row stay the same size.
                        vip_home_khodro.txt_type_m_kh.setVisibility(View.INVISIBLE);

                    }
                } else {
                    vip_home_khodro.txt_type_m_kh.setVisibility(View.INVISIBLE);

                }

                // Passes 27 of the values to Single_agahi_a as extras under their parameter names.
                vip_home_khodro.re_go_s.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MainActivity.activity, Single_agahi_a.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type_ads", type_ads);
                        intent.putExtra("title", title);
                        intent.putExtra("type_mozude_khodro", type_mozude_khodro);
                        intent.putExtra("time_bargozari_moz_khodro", time_bargozari_moz_khodro);
                        intent.putExtra("desc_ads", desc_ads);
                        intent.putExtra("address_kharid_asnad", address_kharid_asnad);
                        intent.putExtra("address_ersal_asnad", address_ersal_asnad);
                        intent.putExtra("tarikh_ersal", tarikh_ersal);
                        intent.putExtra("tarikh_daryaft", tarikh_daryaft);
                        intent.putExtra("tarikh_bazgoshayi", tarikh_bazgoshayi);
                        intent.putExtra("tell_ads", tell_ads);
                        intent.putExtra("website", website);
                        intent.putExtra("mabalegh", mabalegh);
                        intent.putExtra("ax_ads", ax_ads);
                        intent.putExtra("country", country);
                        intent.putExtra("country_fa", country_fa);
                        intent.putExtra("ostan", ostan);
                        intent.putExtra("ostan_fa", ostan_fa);
                        intent.putExtra("city", city);
                        intent.putExtra("city_fa", city_fa);
                        intent.putExtra("cate", cate);
                        intent.putExtra("cate_fa", cate_fa);
                        intent.putExtra("manba_ads", manba_ads);
                        intent.putExtra("num_code_ads", num_code_ads);
                        intent.putExtra("date_order", date_order);
                        intent.putExtra("price_paie", price_paie);
                        startActivity(intent);
                    }
                });

                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // Appends the card after any cards already in the row.
                li_show_new_vip_khodro.addView(vip_home_khodro);


                // The 1500 ms delay lets the new card be laid out before the scroll. Each card
                // posts its own scroll, so a ten-card reply queues ten scrolls to the right end.
                sc__vip_khodro.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sc__vip_khodro.fullScroll(View.FOCUS_RIGHT);
                    }
                }, 1500);

            }
        });

    }

    /**
     * Loads the property row with the same request shape as get_vip_khodro at its own address. A
     * transport error, like an empty reply, hides the loader and shows the error toast; no retry is
     * scheduled.
     */
    public void get_vip_amalk() {
        try {
            // The loader is shown before the request. The first parsed reply, an empty reply or a
            // transport error hides it.
            avi_get_new_resume_amlak.setVisibility(View.VISIBLE);

            AsyncHttpPost post = new AsyncHttpPost("https://backend.example/app/mozaidekhodro/v1/get_new_m_amlak_home.php");
            post.setTimeout(5000);
            MultipartFormDataBody body = new MultipartFormDataBody();
            body.addStringPart("cod_get", "getnewwwressumme");
            // A missing name_ostan_en_mo throws here, before any request, and the outer catch ends
            // the call with the loader still shown.
            body.addStringPart("city", Splash.sp.getString("name_ostan_en_mo", null).trim());
            post.setBody(body);
            AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                    // The error is only printed on the UI thread. The null result then reaches the
                    // else branch below, which hides the loader and shows the toast.
                    if (e != null) {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                e.printStackTrace();
                            }
                        });
                    }

                    try {


                        // The null check sends a failed request to the toast branch instead of
                        // throwing, as happens in the car loader.
                        if (result != null && !result.equals("")) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Clears the same static hash_all2 as the car and investment
                                    // loaders, under the same page2 test.
                                    if (page2 == 0) {
                                        hash_all2.clear();
                                    }
                                    items2.clone();

                                    try {

                                        // The loader is hidden before parsing, so a malformed
                                        // reply leaves neither loader nor toast.
                                        avi_get_new_resume_amlak.setVisibility(View.GONE);
                                        JSONArray array = new JSONArray(result);
                                        for (int i = 0; i < array.length(); i++) {
                                            object2 = array.getJSONObject(i);

                                            String id = object2.getString("id");
                                            String type_ads = object2.getString("type_ads");
                                            String title = object2.getString("title");
                                            String type_mozude_khodro = object2.getString("type_mozude_khodro");
                                            String time_bargozari_moz_khodro = object2.getString("time_bargozari_moz_khodro");
                                            String desc_ads = object2.getString("desc_ads");
                                            String address_kharid_asnad = object2.getString("address_kharid_asnad");
                                            String address_ersal_asnad = object2.getString("address_ersal_asnad");
                                            String tarikh_ersal = object2.getString("tarikh_ersal");
                                            String tarikh_daryaft = object2.getString("tarikh_daryaft");
                                            String tarikh_bazgoshayi = object2.getString("tarikh_bazgoshayi");
                                            String tell_ads = object2.getString("tell_ads");
                                            String website = object2.getString("website");
                                            String mabalegh = object2.getString("mabalegh");
                                            String price_paie = object2.getString("price_paie");
                                            String ax_ads = object2.getString("ax_ads");
                                            String country = object2.getString("country");
                                            String country_fa = object2.getString("country_fa");
                                            String ostan = object2.getString("ostan");
                                            String ostan_fa = object2.getString("ostan_fa");
                                            String city = object2.getString("city");
                                            String city_fa = object2.getString("city_fa");
                                            String cate = object2.getString("cate");
                                            String cate_fa = object2.getString("cate_fa");
                                            String manba_ads = object2.getString("manba_ads");
                                            String num_code_ads = object2.getString("num_code_ads");
                                            String cate_child = object2.getString("cate_child");
                                            String cate_child_fa = object2.getString("cate_child_fa");
                                            String date_order = object2.getString("date_order");

                                            // One card per element, in array order. A missing key
                                            // stops the loop after the cards already added.
                                            vip_list_amlak(id, type_ads, title, type_mozude_khodro, time_bargozari_moz_khodro,
                                                    desc_ads,address_kharid_asnad,address_ersal_asnad,
                                                    tarikh_ersal,tarikh_daryaft,tarikh_bazgoshayi,tell_ads,website,mabalegh,price_paie,
                                                    ax_ads,country,country_fa,ostan,ostan_fa,city,city_fa,cate,cate_fa,
                                                    manba_ads, num_code_ads, cate_child, cate_child_fa,date_order);
                                        }

                                    } catch (Exception e) {

                                        e.printStackTrace();
                                    }

                                }
                            });
                        } else {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    avi_get_new_resume_amlak.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.activity, "error", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    } catch (Exception eb) {

                    }

                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * Builds one Vip_home_amlak card in the property row, in the same way as vip_list_khodro. Its
     * title is set unchanged, and a tap opens Single_agahi_mony.
     */
    public void vip_list_amlak(String id, String type_ads, String title, String type_mozude_khodro,
                               String time_bargozari_moz_khodro, String desc_ads, String address_kharid_asnad, String address_ersal_asnad,
                               String tarikh_ersal, String tarikh_daryaft, String tarikh_bazgoshayi, String tell_ads, String website,
                               String mabalegh, String price_paie, String ax_ads, String country, String country_fa,
                               String ostan, String ostan_fa, String city, String city_fa, String cate, String cate_fa,
                               String manba_ads, String num_code_ads, String cate_child, String cate_child_fa, String date_order) {


        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // A new card per call, built with the context saved in onCreateView.
                vip_home_amlak = new Vip_home_amlak(context);
                avi_get_new_resume_amlak.setVisibility(View.GONE);
                // The title is set as received, without FA_NUM.convert.
                vip_home_amlak.title_agahi.setText(title);
                vip_home_amlak.title_agahi.setTypeface(sans_b);
                vip_home_amlak.txt_city.setText(ostan_fa);
                if ((!type_mozude_khodro.trim().equals("")) && (!type_mozude_khodro.trim().equals("null"))) {
                    if (type_mozude_khodro.trim().equals("1")){
                        vip_home_amlak.txt_type_m_kh.setText("مزایده دولتی");
                        vip_home_amlak.txt_type_m_kh.setVisibility(View.VISIBLE);
                    }else if (type_mozude_khodro.trim().equals("2")){
                        vip_home_amlak.txt_type_m_kh.setText("مزایده سازمانی و شرکت");
                        vip_home_amlak.txt_type_m_kh.setVisibility(View.VISIBLE);

                    }else if (type_mozude_khodro.trim().equals("3")){
                        vip_home_amlak.txt_type_m_kh.setText("مزایده شخصی");
                        vip_home_amlak.txt_type_m_kh.setVisibility(View.VISIBLE);

                    }else {
                        vip_home_amlak.txt_type_m_kh.setVisibility(View.INVISIBLE);

                    }
                } else {
                    vip_home_amlak.txt_type_m_kh.setVisibility(View.INVISIBLE);

                }

                vip_home_amlak.re_go_s.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same 27 extras as the car card, but the target is Single_agahi_mony, the
                        // same screen the investment cards open.
                        Intent intent = new Intent(MainActivity.activity, Single_agahi_mony.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type_ads", type_ads);
                        intent.putExtra("title", title);
                        intent.putExtra("type_mozude_khodro", type_mozude_khodro);
                        intent.putExtra("time_bargozari_moz_khodro", time_bargozari_moz_khodro);
                        intent.putExtra("desc_ads", desc_ads);
                        intent.putExtra("address_kharid_asnad", address_kharid_asnad);
                        intent.putExtra("address_ersal_asnad", address_ersal_asnad);
                        intent.putExtra("tarikh_ersal", tarikh_ersal);
                        intent.putExtra("tarikh_daryaft", tarikh_daryaft);
                        intent.putExtra("tarikh_bazgoshayi", tarikh_bazgoshayi);
                        intent.putExtra("tell_ads", tell_ads);
                        intent.putExtra("website", website);
                        intent.putExtra("mabalegh", mabalegh);
                        intent.putExtra("ax_ads", ax_ads);
                        intent.putExtra("country", country);
                        intent.putExtra("country_fa", country_fa);
                        intent.putExtra("ostan", ostan);
                        intent.putExtra("ostan_fa", ostan_fa);
                        intent.putExtra("city", city);
                        intent.putExtra("city_fa", city_fa);
                        intent.putExtra("cate", cate);
                        intent.putExtra("cate_fa", cate_fa);
                        intent.putExtra("manba_ads", manba_ads);
                        intent.putExtra("num_code_ads", num_code_ads);
                        intent.putExtra("date_order", date_order);
                        intent.putExtra("price_paie", price_paie);
                        startActivity(intent);
                    }
                });

                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);


                // Appends after the existing property cards.
                li_show_new_vip_amlak.addView(vip_home_amlak);


                // Same 1500 ms delayed scroll to the right end as the car row, one scroll per
                // card.
                sc__vip_amlak.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sc__vip_amlak.fullScroll(View.FOCUS_RIGHT);
                    }
                }, 1500);

            }
        });

    }

    /**
     * Loads the investment row with the same request shape as get_vip_khodro. A transport error,
     * like an empty reply, hides the loader and shows the error toast; no retry is scheduled.
     */
    public void get_vip_mony() {
        try {
            // The loader is shown before the request. The first parsed reply, an empty reply or a
            // transport error hides it.
            avi_get_new_resume_mony.setVisibility(View.VISIBLE);

            AsyncHttpPost post = new AsyncHttpPost("https://backend.example/app/mozaidekhodro/v1/get_new_m_sarmyegozari_home.php");
            post.setTimeout(5000);
            MultipartFormDataBody body = new MultipartFormDataBody();
            body.addStringPart("cod_get", "getnewwwressumme");
            body.addStringPart("city", Splash.sp.getString("name_ostan_en_mo", null).trim());
            post.setBody(body);
            AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                    // The error is only printed. The null result then falls to the toast branch,
                    // and no retry is scheduled.
                    if (e != null) {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                e.printStackTrace();
                            }
                        });
                    }

                    try {


                        // Null and exactly empty replies both reach the toast branch.
                        // Whitespace-only replies go on to parsing and fail there.
                        if (result != null && !result.equals("")) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Clears the same static hash_all2 as the other two row
                                    // loaders when page2 is 0.
                                    if (page2 == 0) {
                                        hash_all2.clear();
                                    }
                                    items2.clone();

                                    try {

                                        // The loader is hidden before parsing, so a malformed
                                        // reply leaves only the printed trace.
                                        avi_get_new_resume_mony.setVisibility(View.GONE);
                                        JSONArray array = new JSONArray(result);
                                        for (int i = 0; i < array.length(); i++) {
                                            object2 = array.getJSONObject(i);

                                            String id = object2.getString("id");
                                            String type_ads = object2.getString("type_ads");
                                            String title = object2.getString("title");
                                            String type_mozude_khodro = object2.getString("type_mozude_khodro");
                                            String time_bargozari_moz_khodro = object2.getString("time_bargozari_moz_khodro");
                                            String desc_ads = object2.getString("desc_ads");
                                            String address_kharid_asnad = object2.getString("address_kharid_asnad");
                                            String address_ersal_asnad = object2.getString("address_ersal_asnad");
                                            String tarikh_ersal = object2.getString("tarikh_ersal");
                                            String tarikh_daryaft = object2.getString("tarikh_daryaft");
                                            String tarikh_bazgoshayi = object2.getString("tarikh_bazgoshayi");
                                            String tell_ads = object2.getString("tell_ads");
                                            String website = object2.getString("website");
                                            String mabalegh = object2.getString("mabalegh");
                                            String price_paie = object2.getString("price_paie");
                                            String ax_ads = object2.getString("ax_ads");
                                            String country = object2.getString("country");
                                            String country_fa = object2.getString("country_fa");
                                            String ostan = object2.getString("ostan");
                                            String ostan_fa = object2.getString("ostan_fa");
                                            String city = object2.getString("city");
                                            String city_fa = object2.getString("city_fa");
                                            String cate = object2.getString("cate");
                                            String cate_fa = object2.getString("cate_fa");
                                            String manba_ads = object2.getString("manba_ads");
                                            String num_code_ads = object2.getString("num_code_ads");
                                            String cate_child = object2.getString("cate_child");
                                            String cate_child_fa = object2.getString("cate_child_fa");
                                            String date_order = object2.getString("date_order");

                                            // One investment card per element, in array order. A
                                            // missing key stops the loop after the cards already
                                            // added.
                                            vip_list_mony(id, type_ads, title, type_mozude_khodro, time_bargozari_moz_khodro,
                                                    desc_ads,address_kharid_asnad,address_ersal_asnad,
                                                    tarikh_ersal,tarikh_daryaft,tarikh_bazgoshayi,tell_ads,website,mabalegh,price_paie,
                                                    ax_ads,country,country_fa,ostan,ostan_fa,city,city_fa,cate,cate_fa,
                                                    manba_ads, num_code_ads, cate_child, cate_child_fa,date_order);
                                        }

                                    } catch (Exception e) {

                                        e.printStackTrace();
                                    }

                                }
                            });
                        } else {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    avi_get_new_resume_mony.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.activity, "error", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    } catch (Exception eb) {

                    }

                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * Builds one Vip_home_mony card in the investment row with the same labels and click extras as
     * the property card.
     */
    public void vip_list_mony(String id, String type_ads, String title, String type_mozude_khodro,
                              String time_bargozari_moz_khodro, String desc_ads, String address_kharid_asnad, String address_ersal_asnad,
                              String tarikh_ersal, String tarikh_daryaft, String tarikh_bazgoshayi, String tell_ads, String website,
                              String mabalegh, String price_paie, String ax_ads, String country, String country_fa,
                              String ostan, String ostan_fa, String city, String city_fa, String cate, String cate_fa,
                              String manba_ads, String num_code_ads, String cate_child, String cate_child_fa, String date_order) {


        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // A new card per call. The field keeps only the latest one.
                vip_home_mony = new Vip_home_mony(context);
                avi_get_new_resume_mony.setVisibility(View.GONE);
                vip_home_mony.title_agahi.setText(title);
                vip_home_mony.title_agahi.setTypeface(sans_b);
                vip_home_mony.txt_city.setText(ostan_fa);
                if ((!type_mozude_khodro.trim().equals("")) && (!type_mozude_khodro.trim().equals("null"))) {
                    if (type_mozude_khodro.trim().equals("1")){
                        vip_home_mony.txt_type_m_kh.setText("مزایده دولتی");
                        vip_home_mony.txt_type_m_kh.setVisibility(View.VISIBLE);
                    }else if (type_mozude_khodro.trim().equals("2")){
                        vip_home_mony.txt_type_m_kh.setText("مزایده سازمانی و شرکت");
                        vip_home_mony.txt_type_m_kh.setVisibility(View.VISIBLE);

                    }else if (type_mozude_khodro.trim().equals("3")){
                        vip_home_mony.txt_type_m_kh.setText("مزایده شخصی");
                        vip_home_mony.txt_type_m_kh.setVisibility(View.VISIBLE);

                    }else {
                        vip_home_mony.txt_type_m_kh.setVisibility(View.INVISIBLE);

                    }
                } else {
                    vip_home_mony.txt_type_m_kh.setVisibility(View.INVISIBLE);

                }

                vip_home_mony.re_go_s.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens Single_agahi_mony with the same 27 extras as the other rows.
                        Intent intent = new Intent(MainActivity.activity, Single_agahi_mony.class);
                        intent.putExtra("id", id);
                        intent.putExtra("type_ads", type_ads);
                        intent.putExtra("title", title);
                        intent.putExtra("type_mozude_khodro", type_mozude_khodro);
                        intent.putExtra("time_bargozari_moz_khodro", time_bargozari_moz_khodro);
                        intent.putExtra("desc_ads", desc_ads);
                        intent.putExtra("address_kharid_asnad", address_kharid_asnad);
                        intent.putExtra("address_ersal_asnad", address_ersal_asnad);
                        intent.putExtra("tarikh_ersal", tarikh_ersal);
                        intent.putExtra("tarikh_daryaft", tarikh_daryaft);
                        intent.putExtra("tarikh_bazgoshayi", tarikh_bazgoshayi);
                        intent.putExtra("tell_ads", tell_ads);
                        intent.putExtra("website", website);
                        intent.putExtra("mabalegh", mabalegh);
                        intent.putExtra("ax_ads", ax_ads);
                        intent.putExtra("country", country);
                        intent.putExtra("country_fa", country_fa);
                        intent.putExtra("ostan", ostan);
                        intent.putExtra("ostan_fa", ostan_fa);
                        intent.putExtra("city", city);
                        intent.putExtra("city_fa", city_fa);
                        intent.putExtra("cate", cate);
                        intent.putExtra("cate_fa", cate_fa);
                        intent.putExtra("manba_ads", manba_ads);
                        intent.putExtra("num_code_ads", num_code_ads);
                        intent.putExtra("date_order", date_order);
                        intent.putExtra("price_paie", price_paie);
                        startActivity(intent);
                    }
                });

                layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);


                // Appends after the existing investment cards.
                li_show_new_vip_mony.addView(vip_home_mony);


                // Scrolls the investment row to the right end 1500 ms after each card is added.
                sc__vip_mony.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sc__vip_mony.fullScroll(View.FOCUS_RIGHT);
                    }
                }, 1500);

            }
        });

    }
}
