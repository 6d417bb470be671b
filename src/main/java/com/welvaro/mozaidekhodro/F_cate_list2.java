/*
 * Builds a home screen for auction listings. It inflates the layout, binds a web banner, and wires
 * category shortcuts and account actions. Most shortcuts write filter keys into the
 * "mozaidekhodro_app_abs" preferences, update the static filter widgets of F_All_agahi or
 * F_All_agahi_mony, and ask MainActivity to switch screens. server_check fills a tappable slider
 * banner, and server_get_num fills three counters with limited retries. get_vip_khodro,
 * get_vip_amalk and get_vip_mony start on staggered delays; each fetches a JSON array and passes
 * every entry to its vip_list_* method, which appends one card to a horizontal row. All UI work
 * goes through MainActivity.activity.runOnUiThread, and Splash.sp must already be loaded.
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
 * Keeps every bound view in a field so that click handlers and network callbacks can still reach
 * it after onCreateView returns. The view fields are assigned only inside onCreateView, so the
 * other methods expect it to have run first. Static members are shared by all instances, and each
 * new instance overwrites them.
 */
public class F_cate_list2 extends Fragment {
    Context context;
    View v;
    WebView webView;
    RelativeLayout re_go_sim, re_1, re_2,re_3,re_4,re_6,re_7,re_9, re_new_ads_now, re_new_suport
            ,re_new_suport2, li_agahi_bookmark, li_share_app;
    LinearLayout li_list_amlak, li_set_home;
    String[] items, items3;
    /**
     * num_get_num counts consecutive failed server_get_num requests. It goes up on each transport
     * error and is set back to 0 whenever a non-empty response arrives.
     */
    int page = 0, page3 = 0, num_get_num = 0;
    TextView txt1, txt_num_amlak, txt_num_mony, txt_num_moz, txt_num_mm;
    /**
     * Public and static, so this refers to the profile panel of the most recently created
     * instance. Within this class it is shown by the profile item and hidden by its close icon, by
     * the new-ad shortcut and by logout.
     */
    public static CoordinatorLayout coo_show_profile;
    ImageView img_close_profile, img_slider;
    /**
     * Each parsing loop overwrites these: object with every slider entry in server_check, object3
     * with every counter entry in server_get_num. After its loop, each one holds the final array
     * element, and the later UI steps read that element.
     */
    JSONObject object, object3;
    ImageView slider1,slider2,slider3,slider4,slider5,slider6,slider7;
    RelativeLayout li_ads_my, li_new_ads_car_new, re_more_all_cate, re_more_resume6, re_more_resume7, re_more_vip_kh,
            re_go_zaieat,
    re_go_lavazem_khnegi
    , re_go_vip, li_exit_pro, li_suport, li_ghavanin;
    HorizontalScrollView sc__vip_khodro, sc__vip_amlak, sc__vip_mony;
    Typeface sans_b;
    ImageView  img_show_alarm;
    Intent intent;
    TextView name_tell_login;
    LinearLayout li_profile_item,li_ads_user_item,li_star_ads_show,li_allads_user_free,li_show_ads_sarmaiegozari,
            li_ads_neshan;
    /**
     * Created empty in onCreateView. Each of the three VIP callbacks empties it while page2 is 0.
     */
    public static List<HashMap<String, Object>> hash_all2;
    AVLoadingIndicatorView avi_get_new_resume;
    AVLoadingIndicatorView avi_get_new_resume_amlak;
    AVLoadingIndicatorView avi_get_new_resume_mony;
    /**
     * Sized from hash_all2 right after that list is created, so it starts as a zero-length array.
     */
    static String[] items2;
    Vip_home_khodro vip_home_khodro;
    Vip_home_amlak vip_home_amlak;
    Vip_home_mony vip_home_mony;
    /**
     * Static and shared by get_vip_khodro, get_vip_amalk and get_vip_mony. Each parser overwrites
     * it with the current array entry before reading that entry's fields.
     */
    static JSONObject object2;
    int prelast2;
    NumberFormat numberFormat;
    LinearLayout.LayoutParams layoutParams;
    LinearLayout li_show_new_vip_khodro, li_show_new_vip_amlak, li_show_new_vip_mony, li_num_mo, li_num_mony;
    /**
     * Only read in this class, at the start of each VIP callback, where a value of 0 clears
     * hash_all2.
     */
    static int page2;
    public static List<HashMap<String, Object>> hash_all;
    public List<HashMap<String, Object>> hash_all3;

    /**
     * Slider banner state. server_check assigns img1, click1, id_cate_ads1 and name_cate1. The tap
     * handler installed by set_slider reads click1, id_cate_ads1 and name_cate1 when the banner is
     * tapped, not when the handler is created.
     */
    String img1, click1, id_cate_ads1, name_cate1;
    String img2, click2, id_cate_ads2, name_cate2;
    String img3, click3, id_cate_ads3, name_cate3;

    /**
     * Inflates R.layout.f_cate_list, binds views, installs listeners and schedules the three VIP
     * loads. All of this sits in one try with an empty catch, so any exception stops the rest of
     * the setup and is ignored. server_check and server_get_num are called after that block and
     * run either way. The inflated view is returned in every case.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // The context comes from the inflated view and is kept for building the Vip_home_* cards
        // later.
        v = inflater.inflate(R.layout.f_cate_list, container, false);
        context = v.getContext();
        try {

            // Setting a plain WebViewClient makes the WebView load followed links itself instead
            // of handing them to another app. JavaScript is turned on for the banner page.
            webView = (WebView) v.findViewById(R.id.webview);
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            // The banner URL is whatever is stored under sh24_mo. Logout overwrites that key along
            // with the other sh* keys.
            webView.loadUrl(Splash.sp.getString("sh24_mo", null));
            // US locale gives comma grouping with ASCII digits, for example 1234567 formats as
            // "1,234,567". server_get_num formats with it before passing the text to
            // FA_NUM.convert.
            numberFormat = NumberFormat.getInstance(Locale.US);
            // Both lists are new and empty at this point, so items2 and items3 are created with
            // length 0.
            hash_all2 = new ArrayList<>();
            items2 = new String[hash_all2.size()];
            hash_all3 = new ArrayList<>();
            items3 = new String[hash_all3.size()];

            // The bold font is loaded once from the app assets. It is reused for two counter texts
            // here and for every VIP card title.
            sans_b = Typeface.createFromAsset(MainActivity.activity.getAssets(), "fonts/sans_b.ttf");
            re_1 = (RelativeLayout) v.findViewById(R.id.re_1);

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
            img_slider = (ImageView) v.findViewById(R.id.img_slider);
            img_show_alarm = (ImageView) v.findViewById(R.id.img_show_alarm);
            txt_num_amlak = (TextView) v.findViewById(R.id.txt_num_amlak);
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
            avi_get_new_resume = (AVLoadingIndicatorView) v.findViewById(R.id.avi_get_new_resume);
            avi_get_new_resume_amlak = (AVLoadingIndicatorView) v.findViewById(R.id.avi_get_new_resume_amlak);
            avi_get_new_resume_mony = (AVLoadingIndicatorView) v.findViewById(R.id.avi_get_new_resume_mony);

            slider1 = (ImageView) v.findViewById(R.id.slider1);
            slider2 = (ImageView) v.findViewById(R.id.slider2);
            slider3 = (ImageView) v.findViewById(R.id.slider3);
            slider4 = (ImageView) v.findViewById(R.id.slider4);
            slider5 = (ImageView) v.findViewById(R.id.slider5);
            slider6 = (ImageView) v.findViewById(R.id.slider6);
            slider7 = (ImageView) v.findViewById(R.id.slider7);

            // Opens a support chat based on sh22_mo. "1" opens the site's chat page, while "0" and
            // every other value open the same messaging link. If no app can handle the intent, or
            // the key reads as null, the exception is caught and nothing happens.
            re_new_suport2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // getString is called again in the else-if, but both calls read the same
                        // stored value, so the branches see one consistent setting.
                        if (Splash.sp.getString("sh22_mo", null).equals("0")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=989000000000&text=سلام وقت بخیر"));
                            startActivity(intent);
                        } else if (Splash.sp.getString("sh22_mo", null).equals("1")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://site.example/chat"));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=989000000000&text=سلام وقت بخیر"));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // Only these two counters get the bold font here. txt_num_amlak and txt_num_mony keep
            // the style from the layout.
            txt_num_moz.setTypeface(sans_b);
            txt_num_mm.setTypeface(sans_b);
            // slider1 to slider6 each open the F_All_agahi_mony listing with a preset filter. Each
            // marks the filter active (selected icon shown, plain icon hidden, label in blue
            // #0fa6d4), stores sh16_mo "22", sh15_mo "املاک", a subcategory label in sh17_mo and a
            // code in sh18_mo. It then clears the search box and calls MainActivity.show_ads_mony.
            // Only the label and the sh18_mo code differ between the six; this one stores "6010".
            slider1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده اماکن ورزشی، بازی و تفریحی ( استخر، پارک و ...)");
                    // commit writes synchronously, so all four keys are stored before
                    // show_ads_mony is called on the next lines. The label shown in
                    // txt_num_filter2 is set separately and is not read back from these keys.
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh16_mo", "22");
                    editor.putString("sh15_mo", "املاک");
                    editor.putString("sh17_mo", "مزایده اماکن ورزشی، بازی و تفریحی ( استخر، پارک و ...)");
                    editor.putString("sh18_mo", "6010");
                    editor.commit();
                    // The search box is emptied before the switch, so the filtered list opens with
                    // no query text left from an earlier search.
                    F_All_agahi_mony.edt_search.setText("");
                    MainActivity.show_ads_mony();
                }
            });
            // Same steps as slider1, with subcategory code "6011" and its own label.
            slider2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("اماکن پزشکی و درمانی، آزمایشگاهی و داروخانه");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh16_mo", "22");
                    editor.putString("sh15_mo", "املاک");
                    editor.putString("sh17_mo", "اماکن پزشکی و درمانی، آزمایشگاهی و داروخانه");
                    editor.putString("sh18_mo", "6011");
                    editor.commit();
                    F_All_agahi_mony.edt_search.setText("");
                    MainActivity.show_ads_mony();
                }
            });
            // Same steps as slider1, with subcategory code "6007". The codes across the sliders
            // are not in slider order.
            slider3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("فروشگاه، بازارچه، مغازه، غرفه و بوفه");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh16_mo", "22");
                    editor.putString("sh15_mo", "املاک");
                    editor.putString("sh17_mo", "فروشگاه، بازارچه، مغازه، غرفه و بوفه");
                    editor.putString("sh18_mo", "6007");
                    editor.commit();
                    F_All_agahi_mony.edt_search.setText("");
                    MainActivity.show_ads_mony();
                }
            });
            // Same steps as slider1, with subcategory code "6009" and a longer label, which
            // txt_num_filter2 shows in full.
            slider4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("فروش، اجاره و بهره برداری اماکن فرهنگی، آموزشی و پذیرایی ( مهد کودک، هتل، رستوران و ...)");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh16_mo", "22");
                    editor.putString("sh15_mo", "املاک");
                    editor.putString("sh17_mo", "فروش، اجاره و بهره برداری اماکن فرهنگی، آموزشی و پذیرایی ( مهد کودک، هتل، رستوران و ...)");
                    editor.putString("sh18_mo", "6009");
                    editor.commit();
                    F_All_agahi_mony.edt_search.setText("");
                    MainActivity.show_ads_mony();
                }
            });
            // Same steps as slider1, with subcategory code "6005".
            slider5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("واگذاری و اجاره پارکینگ و خدمات پارکبان");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh16_mo", "22");
                    editor.putString("sh15_mo", "املاک");
                    editor.putString("sh17_mo", "واگذاری و اجاره پارکینگ و خدمات پارکبان");
                    editor.putString("sh18_mo", "6005");
                    editor.commit();
                    F_All_agahi_mony.edt_search.setText("");
                    MainActivity.show_ads_mony();
                }
            });
            // Same steps as slider1, with subcategory code "6003".
            slider6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("واگذاری جایگاه های سوخت، تعمیرگاه و کارواش");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh16_mo", "22");
                    editor.putString("sh15_mo", "املاک");
                    editor.putString("sh17_mo", "واگذاری جایگاه های سوخت، تعمیرگاه و کارواش");
                    editor.putString("sh18_mo", "6003");
                    editor.commit();
                    F_All_agahi_mony.edt_search.setText("");
                    MainActivity.show_ads_mony();
                }
            });
            // Unlike slider1 to slider6, slider7 puts its own label into sh15_mo and blanks
            // sh17_mo and sh18_mo. Only the top-level code "22" is kept, and any subcategory left
            // over from an earlier slider tap is cleared.
            slider7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده املاک");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh16_mo", "22");
                    editor.putString("sh15_mo", "مزایده املاک");
                    editor.putString("sh17_mo", "");
                    editor.putString("sh18_mo", "");
                    editor.commit();
                    F_All_agahi_mony.edt_search.setText("");
                    MainActivity.show_ads_mony();
                }
            });

            // The re_go_* shortcuts select a top-level group only. sh16_mo gets the group code
            // ("3030" here) and sh15_mo gets the label. sh17_mo and sh18_mo are blanked, so a
            // subcategory stored by a slider tap does not carry over.
            re_go_sim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده سیم کارت");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh16_mo", "3030");
                    editor.putString("sh15_mo", "مزایده سیم کارت");
                    editor.putString("sh17_mo", "");
                    editor.putString("sh18_mo", "");
                    editor.commit();
                    F_All_agahi_mony.edt_search.setText("");
                    MainActivity.show_ads_mony();
                }
            });

            // Same top-level pattern as re_go_sim, with group code "174".
            re_go_zaieat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده اموال مازاد,ضایعات,اسقاطی...");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh16_mo", "174");
                    editor.putString("sh15_mo", "مزایده اموال مازاد,ضایعات,اسقاطی...");
                    editor.putString("sh17_mo", "");
                    editor.putString("sh18_mo", "");
                    editor.commit();
                    F_All_agahi_mony.edt_search.setText("");
                    MainActivity.show_ads_mony();
                }
            });

            // Same top-level pattern as re_go_sim, with group code "4040".
            re_go_lavazem_khnegi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده لوازم خانگی");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh16_mo", "4040");
                    editor.putString("sh15_mo", "مزایده لوازم خانگی");
                    editor.putString("sh17_mo", "");
                    editor.putString("sh18_mo", "");
                    editor.commit();
                    F_All_agahi_mony.edt_search.setText("");
                    MainActivity.show_ads_mony();
                }
            });

            // Same top-level pattern with group code "2020". re_more_resume7 and li_num_mony below
            // perform exactly the same steps.
            re_go_vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده برای سرمایه گذاری");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh16_mo", "2020");
                    editor.putString("sh15_mo", "مزایده برای سرمایه گذاری");
                    editor.putString("sh17_mo", "");
                    editor.putString("sh18_mo", "");
                    editor.commit();
                    F_All_agahi_mony.edt_search.setText("");
                    MainActivity.show_ads_mony();
                }
            });

            // Opens the main listing and resets its category filter. The plain filter icon comes
            // back, the label returns to grey with its default text, sh3_mo and sh4_mo are
            // blanked, and F_All_agahi.vip_ads is set to "0". re_more_all_cate does the same.
            re_new_ads_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here the screen switch happens before the filter widgets and keys are
                    // changed, which is the reverse of the F_All_agahi_mony shortcuts above.
                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.GONE);
                    F_All_agahi.img_set_filter2.setVisibility(View.VISIBLE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#6D6D6D"));
                    F_All_agahi.txt_num_filter2.setText("دسته بندی");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh3_mo", "");
                    editor.putString("sh4_mo", "");
                    editor.commit();
                    // vip_ads is a static String on F_All_agahi. Each main-listing shortcut in
                    // this class sets it to "0".
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });

            // Same sh22_mo-based choice of support link as re_new_suport2, including the silent
            // catch.
            re_new_suport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (Splash.sp.getString("sh22_mo", null).equals("0")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=989000000000&text=سلام وقت بخیر"));
                            startActivity(intent);
                        } else if (Splash.sp.getString("sh22_mo", null).equals("1")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://site.example/chat"));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=989000000000&text=سلام وقت بخیر"));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // Selects group "22" with label "املاک" and no subcategory, exactly as re_more_resume6
            // does. slider7 stores the same code but a different sh15_mo label.
            li_list_amlak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("املاک");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh16_mo", "22");
                    editor.putString("sh15_mo", "املاک");
                    editor.putString("sh17_mo", "");
                    editor.putString("sh18_mo", "");
                    editor.commit();
                    F_All_agahi_mony.edt_search.setText("");
                    MainActivity.show_ads_mony();

                }
            });

            // Identical to li_list_amlak: group "22", label "املاک", subcategory keys blanked.
            re_more_resume6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("املاک");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh16_mo", "22");
                    editor.putString("sh15_mo", "املاک");
                    editor.putString("sh17_mo", "");
                    editor.putString("sh18_mo", "");
                    editor.commit();
                    F_All_agahi_mony.edt_search.setText("");
                    MainActivity.show_ads_mony();
                }
            });

            // Identical to re_go_vip: group "2020" with its label, subcategory keys blanked.
            re_more_resume7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده برای سرمایه گذاری");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh16_mo", "2020");
                    editor.putString("sh15_mo", "مزایده برای سرمایه گذاری");
                    editor.putString("sh17_mo", "");
                    editor.putString("sh18_mo", "");
                    editor.commit();
                    F_All_agahi_mony.edt_search.setText("");
                    MainActivity.show_ads_mony();
                }
            });

            // Switches to the main listing without touching sh3_mo, sh4_mo or the filter widgets,
            // so whatever category was chosen last stays stored.
            li_num_mo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.show_ads();

                }
            });

            // Identical to re_go_vip and re_more_resume7.
            li_num_mony.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    F_All_agahi_mony.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi_mony.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi_mony.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi_mony.txt_num_filter2.setText("مزایده برای سرمایه گذاری");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh16_mo", "2020");
                    editor.putString("sh15_mo", "مزایده برای سرمایه گذاری");
                    editor.putString("sh17_mo", "");
                    editor.putString("sh18_mo", "");
                    editor.commit();

                    F_All_agahi_mony.edt_search.setText("");
                    MainActivity.show_ads_mony();
                }
            });

            // Same reset as re_new_ads_now: listing opened, filter widgets and sh3_mo/sh4_mo
            // cleared, vip_ads set to "0", search emptied.
            re_more_all_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.GONE);
                    F_All_agahi.img_set_filter2.setVisibility(View.VISIBLE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#6D6D6D"));
                    F_All_agahi.txt_num_filter2.setText("دسته بندی");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh3_mo", "");
                    editor.putString("sh4_mo", "");
                    editor.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });

            // Opens the VIP listing. li_star_ads_show below makes the same call.
            re_more_vip_kh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.show_ads_vip();
                }
            });

            // re_1 to re_9 each pick one category in the main listing. Each switches to it, marks
            // the filter active in blue, stores the category code in sh3_mo ("5001" here) and its
            // label in sh4_mo, sets vip_ads to "0" and clears the search box. The codes are re_2
            // "5002", re_3 "5003", re_4 "5004", re_6 "5006", re_7 "5007" and re_9 "5009".
            re_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi.txt_num_filter2.setText("سواری و وانت و پیکاپ");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh3_mo", "5001");
                    editor.putString("sh4_mo", "سواری و وانت و پیکاپ");
                    editor.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });

            re_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi.txt_num_filter2.setText("ون و مینی بوس و اتوبوس");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh3_mo", "5002");
                    editor.putString("sh4_mo", "ون و مینی بوس و اتوبوس");
                    editor.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });

            re_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi.txt_num_filter2.setText("کامیون و کامیونت و کشنده");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh3_mo", "5003");
                    editor.putString("sh4_mo", "کامیون و کامیونت و کشنده");
                    editor.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });

            re_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi.txt_num_filter2.setText("ماشین آلات راه سازی و کشاورزی");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh3_mo", "5004");
                    editor.putString("sh4_mo", "ماشین آلات راه سازی و کشاورزی");
                    editor.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });

            re_6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi.txt_num_filter2.setText("خودرو اسقاطی و فرسوده");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh3_mo", "5006");
                    editor.putString("sh4_mo", "خودرو اسقاطی و فرسوده");
                    editor.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });

            re_7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi.txt_num_filter2.setText("موتور سیکلت");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh3_mo", "5007");
                    editor.putString("sh4_mo", "موتور سیکلت");
                    editor.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });

            re_9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.show_ads();
                    F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                    F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                    F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    F_All_agahi.txt_num_filter2.setText("اقلام، خودرو");
                    SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                            getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("sh3_mo", "5009");
                    editor.putString("sh4_mo", "اقلام، خودرو");
                    editor.commit();
                    F_All_agahi.vip_ads = "0";
                    F_All_agahi.edt_search.setText("");
                }
            });

            // An empty tell_user_mo is what logout writes, and this class treats it as signed out.
            // The shared login dialog then appears instead of All_alarm. The profile panel, the
            // user's ads entry and li_ads_neshan use the same check.
            img_show_alarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                        MainActivity.alert_show_login.show();
                    } else {
                        intent = new Intent(MainActivity.activity, All_alarm.class);
                        startActivity(intent);
                    }

                }
            });

            // The three VIP rows start 2000, 3600 and 4500 ms after setup, in the order
            // get_vip_khodro, get_vip_amalk, get_vip_mony, so their requests do not all go out at
            // once. Each Handler is created inside runOnUiThread and binds to that thread's
            // looper, so the delayed call also runs on the UI thread.
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only creating and posting the Handler is guarded. An exception thrown
                        // later inside get_vip_khodro is handled by that method's own catch
                        // blocks.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                get_vip_khodro();
                            }
                        }, 2000);
                    } catch (Exception a) {
                    }
                }
            });

            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                get_vip_amalk();
                            }
                        }, 3600);
                    } catch (Exception a) {
                    }
                }
            });

            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                get_vip_mony();
                            }
                        }, 4500);
                    } catch (Exception a) {
                    }
                }
            });

            // Signed-in users get the profile overlay made visible in place; signed-out users get
            // the login dialog.
            li_profile_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                        MainActivity.alert_show_login.show();
                    } else {
                        coo_show_profile.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Only hides the overlay; no state is reset.
            img_close_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coo_show_profile.setVisibility(View.GONE);
                }
            });

            // Opens All_ads_user only for a signed-in user. li_ads_my further down opens the same
            // screen without this check.
            li_ads_user_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                        MainActivity.alert_show_login.show();
                    } else {
                        intent = new Intent(MainActivity.activity, All_ads_user.class);
                        startActivity(intent);
                    }
                }
            });

            // Same VIP listing as re_more_vip_kh.
            li_star_ads_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.show_ads_vip();
                }
            });

            // Switches through MainActivity.show_ads_free_car without changing any stored filter
            // key.
            li_allads_user_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.show_ads_free_car();
                }
            });

            // Opens the F_All_agahi_mony listing without writing sh15_mo to sh18_mo, so the last
            // stored group and subcategory stay as they were.
            li_show_ads_sarmaiegozari.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.show_ads_mony();
                }
            });

            // Signed-in users go to Bookmark; others see the login dialog. li_agahi_bookmark
            // further down opens Bookmark without the check.
            li_ads_neshan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                        MainActivity.alert_show_login.show();
                    } else {
                        intent = new Intent(MainActivity.activity, Bookmark.class);
                        startActivity(intent);
                    }
                }
            });

            // Shows the signed-in phone number after passing it through FA_NUM.convert. When
            // tell_user_mo is empty, the layout's own text is left in place.
            if (!Splash.sp.getString("tell_user_mo", null).equals("")) {
                String tell_user=Splash.sp.getString("tell_user_mo", null);
                name_tell_login.setText("شما با شماره "+FA_NUM.convert(tell_user)+" وارد اکانت خود شده اید.");
            }
            // Opens All_ads_user directly, with no sign-in check, unlike li_ads_user_item.
            li_ads_my.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.activity, All_ads_user.class);
                    startActivity(intent);
                }
            });

            // Opens Bookmark directly, with no sign-in check, unlike li_ads_neshan.
            li_agahi_bookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.activity, Bookmark.class);
                    startActivity(intent);
                }
            });

            // Chooses between two flows based on sh33_mo. "0" or an empty value opens
            // Login_check_sms_tell_user. Any other value hides the profile overlay and opens the
            // site's new-ad page outside the app.
            li_new_ads_car_new.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logout writes "0" here, so a signed-out user always goes down the SMS check
                    // branch.
                    if ((Splash.sp.getString("sh33_mo", null).equals("0"))||(Splash.sp.getString("sh33_mo", null).equals(""))){
                        Intent intent = new Intent(MainActivity.activity, Login_check_sms_tell_user.class);
                        startActivity(intent);
                    }else {
                        coo_show_profile.setVisibility(View.GONE);
                        // tell_user_mo is sent as u and sh32_mo as p. Each is escaped with
                        // Uri.encode, so characters such as & or + in the stored values cannot
                        // break the query string.
                        String url = "https://site.example/new_ads_car_user_mob?u="+Uri.encode(Splash.sp.getString("tell_user_mo", null))+"&p="
                                +Uri.encode(Splash.sp.getString("sh32_mo", null));
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }


                }
            });

            // Sends a fixed text with the download link through the system share chooser as plain
            // text.
            li_share_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String message = "مزایده خودرو(مزایده خوردو کاکرده و صفر در سراسر کشور)                                                             " +
                            "دانلود اپلیکیشن                                      " +
                            "https://site.example/get";
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    startActivity(Intent.createChooser(intent, ""));
                }
            });

            // Opens the Support_a screen; unlike the support buttons above, it does not depend on
            // sh22_mo.
            li_suport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.activity, Support_a.class);
                    startActivity(intent);
                }
            });

            // Opens the Ghavanin screen with no sign-in check.
            li_ghavanin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.activity, Ghavanin.class);
                    startActivity(intent);
                }
            });

            // Logs out. MainActivity.exit runs first, then the stored keys are overwritten rather
            // than removed, so later getString calls return a string instead of the null default.
            // tell_user_mo and the name and location keys become empty, user_pro_account_mo,
            // ghavanin_mo, bazar_check_mo and sh33_mo become "0", the two price keys get fixed
            // defaults, and the other sh keys up to sh100_mo are blanked. One synchronous commit
            // stores everything, then the profile overlay is hidden and a toast is shown.
            li_exit_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If exit throws, the catch skips every step below, so no key is cleared
                        // and no toast appears.
                        MainActivity.exit();
                        SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                                getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("tell_user_mo", "");
                        editor.putString("name_user_mo", "");
                        editor.putString("name_ostan_mo", "");
                        editor.putString("name_ostan_en_mo", "");
                        editor.putString("name_city_mo", "");
                        editor.putString("name_city_en_mo", "");
                        // The two price keys are reset to fixed values rather than blanked.
                        editor.putString("user_pro_account_mo", "0");
                        editor.putString("price_account_mo", "100000");
                        editor.putString("price_off_account_mo", "49000");
                        editor.putString("id_agahi_for_pro_mo", "");
                        editor.putString("ghavanin_mo", "0");
                        editor.putString("bazar_check_mo", "0");
                        editor.putString("sh1_mo", "");
                        editor.putString("sh2_mo", "");
                        editor.putString("sh3_mo", "");
                        editor.putString("sh4_mo", "");
                        editor.putString("sh5_mo", "");
                        editor.putString("sh6_mo", "");
                        editor.putString("sh7_mo", "");
                        editor.putString("sh8_mo", "");
                        editor.putString("sh9_mo", "");
                        editor.putString("sh10_mo", "");
                        editor.putString("sh11_mo", "");
                        editor.putString("sh12_mo", "");
                        editor.putString("sh13_mo", "");
                        editor.putString("sh14_mo", "");
                        editor.putString("sh15_mo", "");
                        editor.putString("sh16_mo", "");
                        editor.putString("sh17_mo", "");
                        editor.putString("sh18_mo", "");
                        editor.putString("sh19_mo", "");
                        editor.putString("sh20_mo", "");
                        editor.putString("sh21_mo", "");
                        // With sh22_mo blank, both support buttons fall to their else branch and
                        // open the messaging link.
                        editor.putString("sh22_mo", "");
                        editor.putString("sh23_mo", "");
                        editor.putString("sh24_mo", "");
                        editor.putString("sh25_mo", "");
                        editor.putString("sh26_mo", "");
                        editor.putString("sh27_mo", "");
                        editor.putString("sh28_mo", "");
                        editor.putString("sh29_mo", "");
                        editor.putString("sh30_mo", "");
                        editor.putString("sh31_mo", "");
                        editor.putString("sh32_mo", "");
                        // sh33_mo is the only sh key set to "0" instead of blank. Both values
                        // route li_new_ads_car_new to the SMS check.
                        editor.putString("sh33_mo", "0");
                        editor.putString("sh34_mo", "");
                        editor.putString("sh35_mo", "");
                        editor.putString("sh36_mo", "");
                        editor.putString("sh37_mo", "");
                        editor.putString("sh38_mo", "");
                        editor.putString("sh39_mo", "");
                        editor.putString("sh40_mo", "");
                        editor.putString("sh41_mo", "");
                        editor.putString("sh42_mo", "");
                        editor.putString("sh43_mo", "");
                        editor.putString("sh44_mo", "");
                        editor.putString("sh45_mo", "");
                        editor.putString("sh46_mo", "");
                        editor.putString("sh47_mo", "");
                        editor.putString("sh48_mo", "");
                        editor.putString("sh49_mo", "");
                        editor.putString("sh50_mo", "");
                        editor.putString("sh51_mo", "");
                        editor.putString("sh52_mo", "");
                        editor.putString("sh53_mo", "");
                        editor.putString("sh54_mo", "");
                        editor.putString("sh55_mo", "");
                        editor.putString("sh56_mo", "");
                        editor.putString("sh57_mo", "");
                        editor.putString("sh58_mo", "");
                        editor.putString("sh59_mo", "");
                        editor.putString("sh60_mo", "");
                        editor.putString("sh61_mo", "");
                        editor.putString("sh62_mo", "");
                        editor.putString("sh63_mo", "");
                        editor.putString("sh64_mo", "");
                        editor.putString("sh65_mo", "");
                        editor.putString("sh66_mo", "");
                        editor.putString("sh67_mo", "");
                        editor.putString("sh68_mo", "");
                        editor.putString("sh69_mo", "");
                        editor.putString("sh70_mo", "");
                        editor.putString("sh71_mo", "");
                        editor.putString("sh72_mo", "");
                        editor.putString("sh73_mo", "");
                        editor.putString("sh74_mo", "");
                        editor.putString("sh75_mo", "");
                        editor.putString("sh76_mo", "");
                        editor.putString("sh77_mo", "");
                        editor.putString("sh78_mo", "");
                        editor.putString("sh79_mo", "");
                        editor.putString("sh80_mo", "");
                        editor.putString("sh81_mo", "");
                        editor.putString("sh82_mo", "");
                        editor.putString("sh83_mo", "");
                        editor.putString("sh84_mo", "");
                        editor.putString("sh85_mo", "");
                        editor.putString("sh86_mo", "");
                        editor.putString("sh87_mo", "");
                        editor.putString("sh88_mo", "");
                        editor.putString("sh89_mo", "");
                        editor.putString("sh90_mo", "");
                        editor.putString("sh91_mo", "");
                        editor.putString("sh92_mo", "");
                        editor.putString("sh93_mo", "");
                        editor.putString("sh94_mo", "");
                        editor.putString("sh95_mo", "");
                        editor.putString("sh96_mo", "");
                        editor.putString("sh97_mo", "");
                        editor.putString("sh98_mo", "");
                        editor.putString("sh99_mo", "");
                        editor.putString("sh100_mo", "");
                        // All the writes above are applied together by this single synchronous
                        // commit.
                        editor.commit();
                        coo_show_profile.setVisibility(View.GONE);
                        // The toast uses the activity context, so it still shows after the overlay
                        // has been hidden.
                        Toast.makeText(MainActivity.activity, "از حساب کاربری خارج شدید", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                    }
                }
            });
        }catch (Exception e){}

        // These run outside the setup try, so the slider and counter requests start even if
        // binding a view failed.
        server_check();
        server_get_num();

        return v;
    }

    /**
     * Loads the slider banner. It posts a multipart form with a fixed cod_get field to the slider
     * endpoint through AndroidAsync's default client. The body must be a JSON array of objects
     * carrying id, src, click, id_cate_ads and name_cate. After parsing, set_slider is called once
     * with the stored image address. On a transport error the posted runnable does nothing.
     */
    public void server_check() {
        try {
            MainActivity.activity.runOnUiThread(new Runnable() {
                public void run() {
                    // The request is built on the UI thread, but executeString runs it
                    // asynchronously. onCompleted is called off the UI thread, which is why every
                    // UI step below is posted back through runOnUiThread.
                    AsyncHttpPost post = new AsyncHttpPost("https://backend.example/app/bazar/v1/get_slider.php");
                    // 5000 ms timeout; when it expires, onCompleted is called with a non-null
                    // exception.
                    post.setTimeout(5000);
                    MultipartFormDataBody body = new MultipartFormDataBody();
                    body.addStringPart("cod_get", "getpicccslliders");
                    post.setBody(body);
                    AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                        @Override
                        public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                            if (e != null) {
                                MainActivity.activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                    }
                                });
                            }
                            try {
                                // If the request failed and result is null, trim throws and the
                                // surrounding catch ignores it, so the banner simply stays as it
                                // is. A body of only whitespace also skips parsing.
                                if (!result.trim().equals("")) {
                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {
                                                // getString throws when any entry lacks one of the
                                                // five keys. That ends the loop, and set_slider is
                                                // skipped even if earlier entries were read.
                                                JSONArray jsonArray = new JSONArray(result);
                                                for (int b = 0; b < jsonArray.length(); b++) {
                                                    object = jsonArray.getJSONObject(b);
                                                    HashMap<String, Object> item = new HashMap<>();
                                                    item.put("id", object.getString("id"));
                                                    item.put("src", object.getString("src"));
                                                    item.put("click", object.getString("click"));
                                                    item.put("id_cate_ads", object.getString("id_cate_ads"));
                                                    item.put("name_cate", object.getString("name_cate"));
                                                    // the last slider entry is the one shown
                                                    img1 = object.getString("src");
                                                    click1 = object.getString("click");
                                                    id_cate_ads1 = object.getString("id_cate_ads");
                                                    name_cate1 = object.getString("name_cate");
                                                }
                                                // This already runs on the UI thread, so
                                                // runOnUiThread executes set_slider at once, right
                                                // after the loop.
                                                MainActivity.activity.runOnUiThread(new Runnable() {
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
                            } catch (Exception e2) {
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Shows the banner image and installs its tap action. Picasso loads the image address into
     * img_slider with pic_pa_acc as the placeholder, or loads pic_pa_acc itself when the address
     * is empty. The parameter shadows the field of the same name, so the image comes from the
     * argument while the tap handler reads the click, id and name fields.
     */
    private void set_slider(final String img1) {
        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty address skips the network load and shows the bundled drawable instead.
                if (!img1.toString().equals("")) {
                    Picasso.with(MainActivity.activity).load(img1.toString()).placeholder(R.drawable.pic_pa_acc).into(img_slider);
                } else {
                    Picasso.with(MainActivity.activity).load(R.drawable.pic_pa_acc).into(img_slider);
                }
                // Each call replaces the earlier listener, so img_slider has only one tap action
                // at a time.
                img_slider.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // click1 picks the action. "1" opens the main listing. "2" opens it
                        // filtered by id_cate_ads1, labelled with name_cate1. "3" opens
                        // Buy_account for signed-in users, or the login dialog otherwise. "4"
                        // opens name_cate1 as a link outside the app. Any other value does nothing
                        // on tap.
                        if (click1.toString().equals("1")) {
                            MainActivity.show_ads();
                        } else if (click1.toString().equals("2")) {
                            MainActivity.show_ads();
                            F_All_agahi.img_set_filter2_select.setVisibility(View.VISIBLE);
                            F_All_agahi.img_set_filter2.setVisibility(View.GONE);
                            F_All_agahi.txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                            F_All_agahi.txt_num_filter2.setText(name_cate1);
                            SharedPreferences sharedPreferences = MainActivity.activity.getApplicationContext().
                                    getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // Only sh3_mo is written; sh4_mo keeps its earlier label.
                            // F_All_agahi.refresh is then called directly to reload with the new
                            // code, unlike the category shortcuts, which rely on the screen switch
                            // alone.
                            editor.putString("sh3_mo", id_cate_ads1);
                            editor.commit();
                            F_All_agahi.refresh();
                        } else if (click1.toString().equals("3")) {
                            // Uses the same empty-tell_user_mo check as the other sign-in-gated
                            // entries in this class.
                            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                                MainActivity.alert_show_login.show();
                            } else {
                                intent = new Intent(MainActivity.activity, Buy_account.class);
                                startActivity(intent);
                            }
                        } else if (click1.toString().equals("4")) {
                            try {
                                // For code "4" the name_cate field carries the link. A malformed
                                // value, or no app able to open it, is caught and ignored.
                                String url = name_cate1;
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Fills the three home counters. It posts a fixed cod_get field to the counter endpoint and
     * expects a JSON array of objects with mo, num_amlak and num_sarmyegozari as integer strings.
     * A transport error schedules another call of this method after 3000 ms, with a bounded number
     * of retries. A non-empty body resets the retry count and displays the counts from the array's
     * last object.
     */
    public void server_get_num() {
        try {
            MainActivity.activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Each retry calls this whole method again, so every attempt builds a fresh
                    // request with the same 5000 ms timeout.
                    AsyncHttpPost post = new AsyncHttpPost("https://backend.example/app/get_num_ads_home.php");
                    post.setTimeout(5000);
                    MultipartFormDataBody body = new MultipartFormDataBody();
                    body.addStringPart("cod_get", "get_nummmmmadsmoo");
                    post.setBody(body);
                    AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                        @Override
                        public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {

                            if (e != null) {
                                MainActivity.activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        // retry after a delay until the retry limit is reached
                                        if (num_get_num++ < 10) {
                                            // num_get_num++ compares the value before incrementing
                                            // it. Retries are scheduled while the old value is 0
                                            // through 9, so a run of errors makes at most 10
                                            // retries, 11 requests in all, after which the counter
                                            // sits at 11 and nothing more is scheduled.
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    server_get_num();
                                                }
                                            }, 3000);
                                        }
                                    }
                                });
                            }
                            try {
                                // When a failed request leaves result null, trim throws and the
                                // outer catch ignores it, so only the retry path above takes
                                // effect.
                                if (!result.trim().equals("")) {
                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The retry count resets only on a usable body, so a
                                            // later run of errors again gets ten retries.
                                            num_get_num = 0;
                                            try {
                                                JSONArray jsonArray = new JSONArray(result);
                                                // object3 is overwritten on each pass, so only the
                                                // final array element reaches the display step
                                                // below.
                                                for (int b = 0; b < jsonArray.length(); b++) {
                                                    object3 = jsonArray.getJSONObject(b);
                                                    HashMap<String, Object> item = new HashMap<>();
                                                    item.put("mo", object3.getString("mo"));
                                                    item.put("num_amlak", object3.getString("num_amlak"));
                                                    item.put("num_sarmyegozari", object3.getString("num_sarmyegozari"));
                                                }
                                                MainActivity.activity.runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        try {
                                                            // Each count goes from string to int to grouped text
                                                            // to FA_NUM.convert. For example, "4520" parses to
                                                            // 4520 and formats as "4,520" before conversion.
                                                            // txt_num_mm is not set here.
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
                            } catch (Exception e2) {
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Fills the get_vip_khodro row. It shows that row's loading indicator, then posts a fixed
     * cod_get field and the trimmed name_ostan_en_mo as city, with a 5000 ms timeout. A non-empty
     * body is parsed on the UI thread as a JSON array of ad objects. Each object's 29 string
     * fields go to vip_list_khodro, which appends one card, so cards are only added and none are
     * removed. A null or empty body hides the indicator and shows an "error" toast.
     */
    public void get_vip_khodro() {
        try {
            avi_get_new_resume.setVisibility(View.VISIBLE);
            final AsyncHttpPost post = new AsyncHttpPost("https://backend.example/app/v1/get_new_m_khodro_home.php");
            post.setTimeout(5000);
            MultipartFormDataBody body = new MultipartFormDataBody();
            body.addStringPart("cod_get", "getnewwwressumme");
            // The province comes from the stored account settings; logout resets this key along
            // with the other account keys.
            body.addStringPart("city", Splash.sp.getString("name_ostan_en_mo", null).trim());
            post.setBody(body);
            AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {

                    // On a transport error only the stack trace is printed. result is then tested
                    // on its own, so an error with no body ends in the toast branch below.
                    if (e != null) {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            public void run() {
                                e.printStackTrace();
                            }
                        });
                    }
                    try {
                        // Both null and empty bodies are routed to the else branch, unlike
                        // server_check, which only tests a trimmed body.
                        if (result != null && !result.equals("")) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // page2 stays at its default 0 in this class, so each response
                                    // empties hash_all2. The cards themselves go into the layout,
                                    // not into this list.
                                    if (page2 == 0) {
                                        hash_all2.clear();
                                    }
                                    items2.clone();
                                    try {
                                        avi_get_new_resume.setVisibility(View.GONE);
                                        JSONArray jsonArray = new JSONArray(result);
                                        // A parse error or missing key stops the loop in the catch
                                        // below. Cards already added for earlier entries stay in
                                        // the row, and the indicator is already hidden.
                                        for (int b = 0; b < jsonArray.length(); b++) {
                                            object2 = jsonArray.getJSONObject(b);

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
                                            // vip_list_khodro posts through runOnUiThread, but
                                            // this code already runs on the UI thread, so each
                                            // card is built at once and the cards appear in array
                                            // order.
                                            vip_list_khodro(id, type_ads, title, type_mozude_khodro,
                                                    time_bargozari_moz_khodro,
                                                    desc_ads, address_kharid_asnad, address_ersal_asnad, tarikh_ersal, tarikh_daryaft,
                                                    tarikh_bazgoshayi, tell_ads, website, mabalegh, price_paie, ax_ads,
                                                    country, country_fa, ostan, ostan_fa, city, city_fa, cate, cate_fa,
                                                    manba_ads, num_code_ads, cate_child, cate_child_fa, date_order);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    avi_get_new_resume.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.activity, "error", Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                    } catch (Exception a) {
                    }
                }
            });
        } catch (Exception a) {
        }
    }

    /**
     * Builds and appends one card for the get_vip_khodro row. The title passes through
     * FA_NUM.convert and gets the bold font, txt_city shows ostan_fa, and txt_type_m_kh shows a
     * label chosen from type_mozude_khodro. Tapping re_go_s opens Single_agahi_a with the fields
     * as string extras. The card is added to li_show_new_vip_khodro, and the scroll view is moved
     * to its right end afterwards.
     */
    public void vip_list_khodro(final String id, final String type_ads, final String title,
                                final String type_mozude_khodro, final String time_bargozari_moz_khodro,
                                final String desc_ads, final String address_kharid_asnad,
                                final String address_ersal_asnad, final String tarikh_ersal,
                                final String tarikh_daryaft, final String tarikh_bazgoshayi,
                                final String tell_ads, final String website, final String mabalegh,
                                final String price_paie, final String ax_ads, final String country,
                                final String country_fa, final String ostan, final String ostan_fa,
                                final String city, final String city_fa, final String cate,
                                final String cate_fa, final String manba_ads, final String num_code_ads,
                                final String cate_child, final String cate_child_fa, final String date_order) {

        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each entry gets a new card view built with the fragment's context, so a response
                // with n entries adds n children to the row.
                vip_home_khodro = new Vip_home_khodro(context);
                avi_get_new_resume.setVisibility(View.GONE);
                vip_home_khodro.title_agahi.setText(FA_NUM.convert(title));
                vip_home_khodro.title_agahi.setTypeface(sans_b);
                vip_home_khodro.txt_city.setText(ostan_fa);
                // The trimmed value picks the label: "1" government auction, "2" organization or
                // company auction, "3" private auction. An empty value, the text "null" (which
                // org.json's getString returns for a JSON null) or any other value hides the label
                // with INVISIBLE, so it still takes up its space in the card.
                if ((type_mozude_khodro.trim().equals(""))||(type_mozude_khodro.trim().equals("null"))) {
                    vip_home_khodro.txt_type_m_kh.setVisibility(View.INVISIBLE);
                } else if (type_mozude_khodro.trim().equals("1")) {
                    vip_home_khodro.txt_type_m_kh.setText("مزایده دولتی");
                    vip_home_khodro.txt_type_m_kh.setVisibility(View.VISIBLE);
                } else if (type_mozude_khodro.trim().equals("2")) {
                    vip_home_khodro.txt_type_m_kh.setText("مزایده سازمانی و شرکت");
                    vip_home_khodro.txt_type_m_kh.setVisibility(View.VISIBLE);
                } else if (type_mozude_khodro.trim().equals("3")) {
                    vip_home_khodro.txt_type_m_kh.setText("مزایده شخصی");
                    vip_home_khodro.txt_type_m_kh.setVisibility(View.VISIBLE);
                } else {
                    vip_home_khodro.txt_type_m_kh.setVisibility(View.INVISIBLE);
                }
                // The listener captures the final parameters, so each card opens with its own ad's
                // data no matter which entry was parsed last.
                vip_home_khodro.re_go_s.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Extras are keyed by the JSON field names, so renaming a key here changes
                        // what Single_agahi_a finds under that name.
                        final Intent intent = new Intent(MainActivity.activity, Single_agahi_a.class);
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
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Cards go at the end of the row's LinearLayout, after any cards added earlier.
                li_show_new_vip_khodro.addView(vip_home_khodro);
                // The scroll is posted with a 1500 ms delay, giving the new card time to be
                // measured and laid out before fullScroll(FOCUS_RIGHT) moves to the right edge.
                // Each appended card posts its own scroll, so n cards schedule n scrolls.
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
     * Works like get_vip_khodro, but with its own endpoint and the avi_get_new_resume_amlak
     * indicator, and it sends each entry to vip_list_amlak. It uses the same cod_get value and
     * city field, and shares the static object2 and hash_all2 with the other two loaders.
     */
    public void get_vip_amalk() {
        try {
            avi_get_new_resume_amlak.setVisibility(View.VISIBLE);
            final AsyncHttpPost post = new AsyncHttpPost("https://backend.example/app/v1/get_new_m_amlak_home.php");
            post.setTimeout(5000);
            MultipartFormDataBody body = new MultipartFormDataBody();
            body.addStringPart("cod_get", "getnewwwressumme");
            body.addStringPart("city", Splash.sp.getString("name_ostan_en_mo", null).trim());
            post.setBody(body);
            AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {

                    // As in get_vip_khodro, an error only prints its trace, and a missing body
                    // then falls to the toast branch.
                    if (e != null) {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            public void run() {
                                e.printStackTrace();
                            }
                        });
                    }
                    try {
                        // A non-empty body is parsed; a null or empty one hides this row's
                        // indicator and shows the "error" toast.
                        if (result != null && !result.equals("")) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // Same clearing of the shared list as in get_vip_khodro. All
                                    // three loaders clear the one static list.
                                    if (page2 == 0) {
                                        hash_all2.clear();
                                    }
                                    items2.clone();
                                    try {
                                        avi_get_new_resume_amlak.setVisibility(View.GONE);
                                        JSONArray jsonArray = new JSONArray(result);
                                        for (int b = 0; b < jsonArray.length(); b++) {
                                            object2 = jsonArray.getJSONObject(b);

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
                                            // Each card is built at once on the UI thread, so
                                            // cards follow the array order.
                                            vip_list_amlak(id, type_ads, title, type_mozude_khodro,
                                                    time_bargozari_moz_khodro,
                                                    desc_ads, address_kharid_asnad, address_ersal_asnad, tarikh_ersal, tarikh_daryaft,
                                                    tarikh_bazgoshayi, tell_ads, website, mabalegh, price_paie, ax_ads,
                                                    country, country_fa, ostan, ostan_fa, city, city_fa, cate, cate_fa,
                                                    manba_ads, num_code_ads, cate_child, cate_child_fa, date_order);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Only the amlak indicator is hidden here; the other two rows keep
                            // their own indicators.
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    avi_get_new_resume_amlak.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.activity, "error", Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                    } catch (Exception a) {
                    }
                }
            });
        } catch (Exception a) {
        }
    }

    /**
     * Builds one Vip_home_amlak card in the same way as vip_list_khodro, with two differences: the
     * title is shown as received, without FA_NUM.convert, and a tap opens Single_agahi_mony
     * instead of Single_agahi_a.
     */
    public void vip_list_amlak(final String id, final String type_ads, final String title,
                               final String type_mozude_khodro, final String time_bargozari_moz_khodro,
                               final String desc_ads, final String address_kharid_asnad,
                               final String address_ersal_asnad, final String tarikh_ersal,
                               final String tarikh_daryaft, final String tarikh_bazgoshayi,
                               final String tell_ads, final String website, final String mabalegh,
                               final String price_paie, final String ax_ads, final String country,
                               final String country_fa, final String ostan, final String ostan_fa,
                               final String city, final String city_fa, final String cate,
                               final String cate_fa, final String manba_ads, final String num_code_ads,
                               final String cate_child, final String cate_child_fa, final String date_order) {

        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vip_home_amlak = new Vip_home_amlak(context);
                avi_get_new_resume_amlak.setVisibility(View.GONE);
                // Unlike vip_list_khodro, the title text is not passed through FA_NUM.convert.
                vip_home_amlak.title_agahi.setText(title);
                vip_home_amlak.title_agahi.setTypeface(sans_b);
                vip_home_amlak.txt_city.setText(ostan_fa);
                // Same type mapping as vip_list_khodro: "1", "2" and "3" show their labels, and
                // every other value, including the text "null", hides the label but keeps its
                // space.
                if ((type_mozude_khodro.trim().equals(""))||(type_mozude_khodro.trim().equals("null"))) {
                    vip_home_amlak.txt_type_m_kh.setVisibility(View.INVISIBLE);
                } else if (type_mozude_khodro.trim().equals("1")) {
                    vip_home_amlak.txt_type_m_kh.setText("مزایده دولتی");
                    vip_home_amlak.txt_type_m_kh.setVisibility(View.VISIBLE);
                } else if (type_mozude_khodro.trim().equals("2")) {
                    vip_home_amlak.txt_type_m_kh.setText("مزایده سازمانی و شرکت");
                    vip_home_amlak.txt_type_m_kh.setVisibility(View.VISIBLE);
                } else if (type_mozude_khodro.trim().equals("3")) {
                    vip_home_amlak.txt_type_m_kh.setText("مزایده شخصی");
                    vip_home_amlak.txt_type_m_kh.setVisibility(View.VISIBLE);
                } else {
                    vip_home_amlak.txt_type_m_kh.setVisibility(View.INVISIBLE);
                }
                // The tap opens Single_agahi_mony with the same extra keys that vip_list_khodro
                // uses.
                vip_home_amlak.re_go_s.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent(MainActivity.activity, Single_agahi_mony.class);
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
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Appended to the end of the amlak row, followed by a delayed scroll to the right
                // edge.
                li_show_new_vip_amlak.addView(vip_home_amlak);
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
     * Works like get_vip_khodro, but with its own endpoint and the avi_get_new_resume_mony
     * indicator, and it sends each entry to vip_list_mony. It starts last of the three loaders,
     * 4500 ms after setup.
     */
    public void get_vip_mony() {
        try {
            avi_get_new_resume_mony.setVisibility(View.VISIBLE);
            final AsyncHttpPost post = new AsyncHttpPost("https://backend.example/app/v1/get_new_m_sarmyegozari_home.php");
            post.setTimeout(5000);
            MultipartFormDataBody body = new MultipartFormDataBody();
            body.addStringPart("cod_get", "getnewwwressumme");
            body.addStringPart("city", Splash.sp.getString("name_ostan_en_mo", null).trim());
            post.setBody(body);
            AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {

                    if (e != null) {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            public void run() {
                                e.printStackTrace();
                            }
                        });
                    }
                    try {
                        // A null or empty body goes to the toast branch; anything else is parsed.
                        if (result != null && !result.equals("")) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    if (page2 == 0) {
                                        hash_all2.clear();
                                    }
                                    items2.clone();
                                    try {
                                        avi_get_new_resume_mony.setVisibility(View.GONE);
                                        JSONArray jsonArray = new JSONArray(result);
                                        for (int b = 0; b < jsonArray.length(); b++) {
                                            object2 = jsonArray.getJSONObject(b);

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
                                            // Cards are built at once on the UI thread, in array
                                            // order.
                                            vip_list_mony(id, type_ads, title, type_mozude_khodro,
                                                    time_bargozari_moz_khodro,
                                                    desc_ads, address_kharid_asnad, address_ersal_asnad, tarikh_ersal, tarikh_daryaft,
                                                    tarikh_bazgoshayi, tell_ads, website, mabalegh, price_paie, ax_ads,
                                                    country, country_fa, ostan, ostan_fa, city, city_fa, cate, cate_fa,
                                                    manba_ads, num_code_ads, cate_child, cate_child_fa, date_order);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Only the mony indicator is hidden here.
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    avi_get_new_resume_mony.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.activity, "error", Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                    } catch (Exception a) {
                    }
                }
            });
        } catch (Exception a) {
        }
    }

    /**
     * Builds one Vip_home_mony card. It matches vip_list_amlak apart from the card class and
     * target row: the title is shown as received, and a tap opens Single_agahi_mony.
     */
    public void vip_list_mony(final String id, final String type_ads, final String title,
                               final String type_mozude_khodro, final String time_bargozari_moz_khodro,
                               final String desc_ads, final String address_kharid_asnad,
                               final String address_ersal_asnad, final String tarikh_ersal,
                               final String tarikh_daryaft, final String tarikh_bazgoshayi,
                               final String tell_ads, final String website, final String mabalegh,
                               final String price_paie, final String ax_ads, final String country,
                               final String country_fa, final String ostan, final String ostan_fa,
                               final String city, final String city_fa, final String cate,
                               final String cate_fa, final String manba_ads, final String num_code_ads,
                               final String cate_child, final String cate_child_fa, final String date_order) {

        MainActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vip_home_mony = new Vip_home_mony(context);
                avi_get_new_resume_mony.setVisibility(View.GONE);
                // The title is shown as received, as in vip_list_amlak.
                vip_home_mony.title_agahi.setText(title);
                vip_home_mony.title_agahi.setTypeface(sans_b);
                vip_home_mony.txt_city.setText(ostan_fa);
                if ((type_mozude_khodro.trim().equals(""))||(type_mozude_khodro.trim().equals("null"))) {
                    vip_home_mony.txt_type_m_kh.setVisibility(View.INVISIBLE);
                } else if (type_mozude_khodro.trim().equals("1")) {
                    vip_home_mony.txt_type_m_kh.setText("مزایده دولتی");
                    vip_home_mony.txt_type_m_kh.setVisibility(View.VISIBLE);
                } else if (type_mozude_khodro.trim().equals("2")) {
                    vip_home_mony.txt_type_m_kh.setText("مزایده سازمانی و شرکت");
                    vip_home_mony.txt_type_m_kh.setVisibility(View.VISIBLE);
                } else if (type_mozude_khodro.trim().equals("3")) {
                    vip_home_mony.txt_type_m_kh.setText("مزایده شخصی");
                    vip_home_mony.txt_type_m_kh.setVisibility(View.VISIBLE);
                } else {
                    vip_home_mony.txt_type_m_kh.setVisibility(View.INVISIBLE);
                }
                // Opens the same detail screen as the amlak cards, with the same extra keys.
                vip_home_mony.re_go_s.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent(MainActivity.activity, Single_agahi_mony.class);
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
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Appended to the end of the mony row; earlier cards stay in place.
                li_show_new_vip_mony.addView(vip_home_mony);
                // Same delayed scroll as the other rows: after 1500 ms the view moves to its right
                // edge.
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
