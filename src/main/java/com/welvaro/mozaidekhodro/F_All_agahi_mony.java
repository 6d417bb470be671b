/*
 * Shows a paged, searchable grid of ads fetched from a backend. Above the grid sit a province bar,
 * a category filter chosen through two dialogs, and a bookmark action on each row. The dialogs
 * write the category keys sh15_mo to sh18_mo into a preferences file and then call refresh().
 * refresh() resets paging, and get_banners posts the category, sub-category, search text and
 * province read through Splash.sp, together with a page number. Replies are parsed on the main
 * thread into the static list hash_all, and the adapter Ad binds rows from it; the category dialog
 * works the same way through get_cate, hash_all2 and Ad2. Most views, lists and paging counters
 * are static, so the static methods rely on onCreateView having run first.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.wang.avi.AVLoadingIndicatorView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A Fragment whose view holds the ad grid, the search box, the province bar and the category bar.
 * onCreateView builds the three dialogs, looks up every view, wires all listeners, sets the labels
 * from stored preferences and schedules the first load.
 */
public class F_All_agahi_mony extends Fragment {
    View v,row;
TextView txt_date_day ,txt_type_agahi,txt_price,txt_city,title_agahi,txt_zaman_bargozari,txt_zaman_bargozari_end,txt_price_paie,txt_name_cate_m;
public static TextView txt_name_city;
static TextView txt_num_filter2;
RelativeLayout re_bg_row,re_ok_info_ads;
static RelativeLayout re_all_type_ads,re_refresh_cate,re_wait_cate,re_all_get_cate;
LinearLayout li_filter_toolbar_cate;
    static LinearLayout li_lo,not_found;
   /**
    * Rows of the sub-category dialog: re_1 to re_5 and re_7 to re_14, with no re_6. Ad2.getView
    * later repoints the static re_1 to the category row it is binding, so after the category grid
    * draws, re_1 no longer names the dialog row. The listener already set on that dialog row stays
    * in place.
    */
   static RelativeLayout re_1,re_2,re_3,re_4,re_5,re_7,re_8,re_9,re_10,re_11,re_12,re_13,re_14,re_hoghogh_1,re_hoghogh_2,re_hoghogh_3;
    static SwipeRefreshLayout refresh_all_agahi;
    SwipeRefreshLayout refresh_cate_agahi;
    ImageView bookmark;
    CardView row_agahi;
    Typeface sans_b;
    FrameLayout fr_suport;
    static ImageView refresh_new_agahi,img_ostan,img_set_filter2,img_ostan_select,img_set_filter2_select;
static AVLoadingIndicatorView avi_get_agahi;
    static String name_city_get_agahi = "";
    /**
     * Parsed ads, one map per JSON object, keyed by the server's field names. get_banners fills
     * it, refresh clears it, and Ad reads it by position, so it must not be replaced while the
     * grid uses it.
     */
    public static List<HashMap<String, Object>> hash_all;
    /**
     * Category rows for the filter dialog, each map holding id, name and username. get_cate fills
     * it and Ad2 reads it by position.
     */
    public static List<HashMap<String, Object>> hash_all2;
     public static TextView txt_name_cate,txt_alarm_top;
    static TextView txt_not_find;
    public static RelativeLayout re_alarm_top;
/**
 * ad binds hash_all to grid_search, and ad2 binds hash_all2 to grid_cate. Both are static and
 * replaced on each onCreateView.
 */
static Ad ad;
static Ad2 ad2;
static GridView grid_cate;
GridView grid_search2;
    static MaterialDialog alert_show_cate_child_amlak;

    static GridView grid_search;
    static JSONObject json_ad,json_cate;
    Context context;
    /**
     * numberFormat groups base-price digits using US separators, so 1500000 prints as 1,500,000.
     * num_get_ads counts the automatic retries get_banners makes after network errors. A
     * successful reply resets it, and so does refresh.
     */
    NumberFormat numberFormat;static int num_get_ads=0;
    /**
     * items and items2 carry no data, only a length. Each adapter's getCount returns that length,
     * so each array is reallocated to the size of its list after every change to the list.
     */
    static String items[], items2[],check_show_cate="0";
    SharedPreferences sp;
    SharedPreferences.Editor edit;
  static EditText edt_search,edt_search_cate;
  static   MaterialDialog alert_show_info_page,alert_show_cate;
     /**
      * page is the last page number requested for the ad grid, and page2 the last for the category
      * grid; 0 means a fresh list. A reply is applied only while its page still equals the current
      * value, and page 0 replaces the list instead of appending.
      */
     static int page = 0,page2=0;
    /**
     * prelast and prelast2 hold the item count at which the last scroll-triggered load fired.
     * Holding it means one bottom-of-list position loads the next page only once.
     */
    static int prelast = 0,prelast2=0;ImageView txt_close_cate,txt_close_ch_amlak,txt_close_type_ads;

  @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container. v stays the fragment's root
        // and is returned even if setup below stops partway.
        v = inflater.inflate(R.layout.f_agahi_mony, container, false);
        context = v.getContext();

          // All setup runs in one try block. Any exception, such as equals called on the null that
          // getString returns for a missing preference, silently skips the rest of the wiring, and
          // v is still returned.
          try {

              numberFormat = NumberFormat.getInstance(Locale.US);
 // The three dialogs are built on MainActivity.activity each time the view is created. Their
 // custom views are searched with findViewById right after, so each dialog must be built before
 // its lookups.
 alert_show_info_page = new MaterialDialog.Builder(MainActivity.activity)
         .customView(R.layout.alert_show_info_page_all_agahi,false)
         .cancelable(true)
         .build();
            alert_show_cate = new MaterialDialog.Builder(MainActivity.activity)
                    .customView(R.layout.alert_show_cate,false)
                    .cancelable(true)
                    .build();
            alert_show_cate_child_amlak = new MaterialDialog.Builder(MainActivity.activity)
                    .customView(R.layout.alert_show_cate_amlak,false)
                    .cancelable(true)
                    .build();
            // Each sub-category row below writes a fixed category into preferences and reloads the
            // ad list with it. The close icon only dismisses.
            txt_close_ch_amlak=(ImageView) alert_show_cate_child_amlak.findViewById(R.id.txt_close_ch_amlak);
            re_1= (RelativeLayout) alert_show_cate_child_amlak.findViewById(R.id.re_1);
            re_2= (RelativeLayout) alert_show_cate_child_amlak.findViewById(R.id.re_2);
            re_3= (RelativeLayout) alert_show_cate_child_amlak.findViewById(R.id.re_3);
            re_4= (RelativeLayout) alert_show_cate_child_amlak.findViewById(R.id.re_4);
            re_5= (RelativeLayout) alert_show_cate_child_amlak.findViewById(R.id.re_5);
            re_7= (RelativeLayout) alert_show_cate_child_amlak.findViewById(R.id.re_7);
            re_8= (RelativeLayout) alert_show_cate_child_amlak.findViewById(R.id.re_8);
            re_9= (RelativeLayout) alert_show_cate_child_amlak.findViewById(R.id.re_9);
            re_10= (RelativeLayout) alert_show_cate_child_amlak.findViewById(R.id.re_10);
            re_11= (RelativeLayout) alert_show_cate_child_amlak.findViewById(R.id.re_11);
            re_12= (RelativeLayout) alert_show_cate_child_amlak.findViewById(R.id.re_12);
            re_13= (RelativeLayout) alert_show_cate_child_amlak.findViewById(R.id.re_13);
            re_14= (RelativeLayout) alert_show_cate_child_amlak.findViewById(R.id.re_14);
            txt_close_ch_amlak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert_show_cate_child_amlak.dismiss();
                }
            });
            // Every sub-category listener follows the same order. It marks the filter bar as
            // selected and shows the label, writes the four category keys and commits, and calls
            // refresh() so the next get_banners request carries them. Only then does it dismiss
            // the dialog and call MainActivity.show_ads_mony.
            re_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_set_filter2_select.setVisibility(View.VISIBLE);
                    img_set_filter2.setVisibility(View.GONE);
                    txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    txt_num_filter2.setText("فروش، اجاره و بهره برداری ساختمان های تجاری، اداری و مسکونی");
                    //save_chang_cate
                    SharedPreferences.Editor edit_cate = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    // sh16_mo is sent as the category (22 for this whole group), and sh18_mo as
                    // the sub-category code. sh15_mo and sh17_mo are the category and sub-category
                    // labels that the filter bar shows.
                    edit_cate.putString("sh16_mo", "22");
                    edit_cate.putString("sh15_mo", "املاک");
                    edit_cate.putString("sh17_mo", "فروش، اجاره و بهره برداری ساختمان های تجاری، اداری و مسکونی");
                    // The sub-category codes run 6001 to 6013 in the order the rows are wired, so
                    // this first row carries 6001.
                    edit_cate.putString("sh18_mo", "6001");
                    edit_cate.commit();
                    refresh();
                    alert_show_cate_child_amlak.dismiss();
                    MainActivity.show_ads_mony();
                }
            });
            re_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_set_filter2_select.setVisibility(View.VISIBLE);
                    img_set_filter2.setVisibility(View.GONE);
                    txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    txt_num_filter2.setText("فروش، اجاره و بهره برداری زمین های تجاری، اداری و مسکونی");
                    //save_chang_cate
                    SharedPreferences.Editor edit_cate = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    edit_cate.putString("sh16_mo", "22");
                    edit_cate.putString("sh15_mo", "املاک");
                    edit_cate.putString("sh17_mo", "فروش، اجاره و بهره برداری زمین های تجاری، اداری و مسکونی");
                    edit_cate.putString("sh18_mo", "6002");
                    edit_cate.commit();
                    refresh();
                    alert_show_cate_child_amlak.dismiss();
                    MainActivity.show_ads_mony();
                }
            });
            re_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_set_filter2_select.setVisibility(View.VISIBLE);
                    img_set_filter2.setVisibility(View.GONE);
                    txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    txt_num_filter2.setText("واگذاری جایگاه های سوخت، تعمیرگاه و کارواش");
                    //save_chang_cate
                    SharedPreferences.Editor edit_cate = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    edit_cate.putString("sh16_mo", "22");
                    edit_cate.putString("sh15_mo", "املاک");
                    edit_cate.putString("sh17_mo", "واگذاری جایگاه های سوخت، تعمیرگاه و کارواش");
                    edit_cate.putString("sh18_mo", "6003");
                    edit_cate.commit();
                    refresh();
                    alert_show_cate_child_amlak.dismiss();
                    MainActivity.show_ads_mony();
                }
            });
            re_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_set_filter2_select.setVisibility(View.VISIBLE);
                    img_set_filter2.setVisibility(View.GONE);
                    txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    txt_num_filter2.setText("واگذاری مراکز معاینه فنی خودرو");
                    //save_chang_cate
                    SharedPreferences.Editor edit_cate = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    edit_cate.putString("sh16_mo", "22");
                    edit_cate.putString("sh15_mo", "املاک");
                    edit_cate.putString("sh17_mo","واگذاری مراکز معاینه فنی خودرو");
                    edit_cate.putString("sh18_mo", "6004");
                    edit_cate.commit();
                    refresh();
                    alert_show_cate_child_amlak.dismiss();
                    MainActivity.show_ads_mony();
                }
            });
            re_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_set_filter2_select.setVisibility(View.VISIBLE);
                    img_set_filter2.setVisibility(View.GONE);
                    txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    txt_num_filter2.setText("واگذاری و اجاره پارکینگ و خدمات پارکبان");
                    //save_chang_cate
                    SharedPreferences.Editor edit_cate = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    edit_cate.putString("sh16_mo", "22");
                    edit_cate.putString("sh15_mo", "املاک");
                    edit_cate.putString("sh17_mo", "واگذاری و اجاره پارکینگ و خدمات پارکبان");
                    edit_cate.putString("sh18_mo", "6005");
                    edit_cate.commit();
                    refresh();
                    alert_show_cate_child_amlak.dismiss();
                    MainActivity.show_ads_mony();
                }
            });
            // There is no re_6, so re_7 carries code 6006 and each later row is one code below its
            // own number, ending with re_14 at 6013.
            re_7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_set_filter2_select.setVisibility(View.VISIBLE);
                    img_set_filter2.setVisibility(View.GONE);
                    txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    txt_num_filter2.setText("واگذاری خدمات تاکسی سرویس و آژانس");
                    //save_chang_cate
                    SharedPreferences.Editor edit_cate = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    edit_cate.putString("sh16_mo", "22");
                    edit_cate.putString("sh15_mo", "املاک");
                    edit_cate.putString("sh17_mo", "واگذاری خدمات تاکسی سرویس و آژانس");
                    edit_cate.putString("sh18_mo", "6006");
                    edit_cate.commit();
                    refresh();
                    alert_show_cate_child_amlak.dismiss();
                    MainActivity.show_ads_mony();
                }
            });
            re_8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_set_filter2_select.setVisibility(View.VISIBLE);
                    img_set_filter2.setVisibility(View.GONE);
                    txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    txt_num_filter2.setText("فروشگاه، بازارچه، مغازه، غرفه و بوفه");
                    //save_chang_cate
                    SharedPreferences.Editor edit_cate = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    edit_cate.putString("sh16_mo", "22");
                    edit_cate.putString("sh15_mo", "املاک");
                    edit_cate.putString("sh17_mo", "فروشگاه، بازارچه، مغازه، غرفه و بوفه");
                    edit_cate.putString("sh18_mo", "6007");
                    edit_cate.commit();
                    refresh();
                    alert_show_cate_child_amlak.dismiss();
                    MainActivity.show_ads_mony();
                }
            });
            re_9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_set_filter2_select.setVisibility(View.VISIBLE);
                    img_set_filter2.setVisibility(View.GONE);
                    txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    txt_num_filter2.setText("اماکن چاپ، تکثیر و انتشارات");
                    //save_chang_cate
                    SharedPreferences.Editor edit_cate = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    edit_cate.putString("sh16_mo", "22");
                    edit_cate.putString("sh15_mo", "املاک");
                    edit_cate.putString("sh17_mo", "اماکن چاپ، تکثیر و انتشارات");
                    edit_cate.putString("sh18_mo", "6008");
                    edit_cate.commit();
                    refresh();
                    alert_show_cate_child_amlak.dismiss();
                    MainActivity.show_ads_mony();
                }
            });
            re_10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_set_filter2_select.setVisibility(View.VISIBLE);
                    img_set_filter2.setVisibility(View.GONE);
                    txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    txt_num_filter2.setText("فروش، اجاره و بهره برداری اماکن فرهنگی، آموزشی و پذیرایی ( مهد کودک، هتل، رستوران و ...)");
                    //save_chang_cate
                    SharedPreferences.Editor edit_cate = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    edit_cate.putString("sh16_mo", "22");
                    edit_cate.putString("sh15_mo", "املاک");
                    edit_cate.putString("sh17_mo", "فروش، اجاره و بهره برداری اماکن فرهنگی، آموزشی و پذیرایی ( مهد کودک، هتل، رستوران و ...)");
                    edit_cate.putString("sh18_mo", "6009");
                    edit_cate.commit();
                    refresh();
                    alert_show_cate_child_amlak.dismiss();
                    MainActivity.show_ads_mony();
                }
            });
            re_11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_set_filter2_select.setVisibility(View.VISIBLE);
                    img_set_filter2.setVisibility(View.GONE);
                    txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    txt_num_filter2.setText("مزایده اماکن ورزشی، بازی و تفریحی ( استخر، پارک و ...)");
                    //save_chang_cate
                    SharedPreferences.Editor edit_cate = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    edit_cate.putString("sh16_mo", "22");
                    edit_cate.putString("sh15_mo", "املاک");
                    edit_cate.putString("sh17_mo", "مزایده اماکن ورزشی، بازی و تفریحی ( استخر، پارک و ...)");
                    edit_cate.putString("sh18_mo", "6010");
                    edit_cate.commit();
                    refresh();
                    alert_show_cate_child_amlak.dismiss();
                    MainActivity.show_ads_mony();
                }
            });
            re_12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_set_filter2_select.setVisibility(View.VISIBLE);
                    img_set_filter2.setVisibility(View.GONE);
                    txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    txt_num_filter2.setText("اماکن پزشکی و درمانی، آزمایشگاهی و داروخانه");
                    //save_chang_cate
                    SharedPreferences.Editor edit_cate = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    edit_cate.putString("sh16_mo", "22");
                    edit_cate.putString("sh15_mo", "املاک");
                    edit_cate.putString("sh17_mo","اماکن پزشکی و درمانی، آزمایشگاهی و داروخانه");
                    edit_cate.putString("sh18_mo", "6011");
                    edit_cate.commit();
                    refresh();
                    alert_show_cate_child_amlak.dismiss();
                    MainActivity.show_ads_mony();
                }
            });
            re_13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_set_filter2_select.setVisibility(View.VISIBLE);
                    img_set_filter2.setVisibility(View.GONE);
                    txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    txt_num_filter2.setText("فروش، اجاره و واگذاری اماکن کشاورزی، دامپروری و شیلات");
                    //save_chang_cate
                    SharedPreferences.Editor edit_cate = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    edit_cate.putString("sh16_mo", "22");
                    edit_cate.putString("sh15_mo", "املاک");
                    edit_cate.putString("sh17_mo", "فروش، اجاره و واگذاری اماکن کشاورزی، دامپروری و شیلات");
                    edit_cate.putString("sh18_mo", "6012");
                    edit_cate.commit();
                    refresh();
                    alert_show_cate_child_amlak.dismiss();
                    MainActivity.show_ads_mony();
                }
            });
            re_14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img_set_filter2_select.setVisibility(View.VISIBLE);
                    img_set_filter2.setVisibility(View.GONE);
                    txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    txt_num_filter2.setText("واگذاری و بهره برداری کشتارگاه");
                    //save_chang_cate
                    SharedPreferences.Editor edit_cate = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    edit_cate.putString("sh16_mo", "22");
                    edit_cate.putString("sh15_mo", "املاک");
                    edit_cate.putString("sh17_mo", "واگذاری و بهره برداری کشتارگاه");
                    edit_cate.putString("sh18_mo", "6013");
                    edit_cate.commit();
                    refresh();
                    alert_show_cate_child_amlak.dismiss();
                    MainActivity.show_ads_mony();
                }
            });
            // Views of the category dialog. Its search box and grid drive get_cate, re_wait_cate
            // shows while a page loads, and re_refresh_cate is the retry view.
            refresh_cate_agahi = (SwipeRefreshLayout) alert_show_cate.findViewById(R.id.refresh_cate_agahi);
            txt_close_cate = (ImageView) alert_show_cate.findViewById(R.id.txt_close_cate);
            edt_search_cate=(EditText) alert_show_cate.findViewById(R.id.edt_search_cate);
            grid_cate=(GridView) alert_show_cate.findViewById(R.id.grid_cate);
            re_refresh_cate=(RelativeLayout) alert_show_cate.findViewById(R.id.re_refresh_cate);
            re_wait_cate=(RelativeLayout) alert_show_cate.findViewById(R.id.re_wait_cate);
            re_all_get_cate=(RelativeLayout) alert_show_cate.findViewById(R.id.re_all_get_cate);

            // The show-all row is visible from the start. Tapping it clears every category key.
            re_all_get_cate.setVisibility(View.VISIBLE);
            fr_suport=v.findViewById(R.id.fr_suport);
            fr_suport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // Opens the support chat link in any app that handles it. If no app does,
                        // startActivity throws ActivityNotFoundException, and the empty catch
                        // ignores it.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://support.example/chat"));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            });
            // The info dialog's confirm button closes the dialog and stores sh14_mo as "1" through
            // a new editor.
            re_ok_info_ads=(RelativeLayout) alert_show_info_page.findViewById(R.id.re_ok_info_ads);
            re_ok_info_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert_show_info_page.dismiss();
                    sp = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    edit = sp.edit();edit.putString("sh14_mo","1");edit.commit();
                }
            });
              txt_close_cate.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      alert_show_cate.dismiss();
                  }
              });
            refresh_all_agahi =v.findViewById(R.id.refresh_all_agahi);
            img_ostan =v.findViewById(R.id.img_ostan);
            img_ostan_select =v.findViewById(R.id.img_ostan_select);
            img_set_filter2 =v.findViewById(R.id.img_set_filter2);
             img_set_filter2_select =v.findViewById(R.id.img_set_filter2_select);
             txt_name_city =v.findViewById(R.id.txt_name_city);
             txt_num_filter2 =v.findViewById(R.id.txt_num_filter2);
             re_alarm_top =v.findViewById(R.id.re_alarm_top);

            // An empty name_ostan_en_mo, or the value All, means no province filter: a fixed label
            // in gray with the plain icon. Otherwise name_ostan_mo is shown in the accent color
            // with the selected icon. refresh() repeats this block so the bar follows later
            // changes.
            if (Splash.sp.getString("name_ostan_en_mo",null).equals("") || Splash.sp.getString("name_ostan_en_mo",null).equals("All")) {
                txt_name_city.setText("کل کشور");
                img_ostan_select.setVisibility(View.GONE);
                txt_name_city.setTextColor(Color.parseColor("#6D6D6D"));
                img_ostan.setVisibility(View.VISIBLE);
            } else {
                txt_name_city.setText(Splash.sp.getString("name_ostan_mo",null));
                img_ostan_select.setVisibility(View.VISIBLE);
                img_ostan.setVisibility(View.GONE);
                txt_name_city.setTextColor(Color.parseColor("#0fa6d4"));
            }
            li_filter_toolbar_cate=v.findViewById(R.id.li_filter_toolbar_cate);

            // The list starts empty, and items is sized to match, so the grid reports 0 rows until
            // the first reply arrives.
            hash_all = new ArrayList<>();
            hash_all.clear();
            items = new String[hash_all.size()];

            ad = new Ad();
            avi_get_agahi =v.findViewById(R.id.avi_get_agahi);
            grid_search=v.findViewById(R.id.grid_search);
            edt_search =v.findViewById(R.id.edt_search);
            not_found =v.findViewById(R.id.not_found);
            refresh_new_agahi =v.findViewById(R.id.refresh_new_agahi);
             li_lo =v.findViewById(R.id.li_lo);
             txt_not_find =v.findViewById(R.id.txt_not_find);
             txt_alarm_top =v.findViewById(R.id.txt_alarm_top);

            grid_search.setAdapter(ad);
            avi_get_agahi.setVisibility(View.VISIBLE);

            // Loads the next page when the last row comes into view. Example: with 10 rows, first
            // visible 4 and 6 visible, lastItem is 10 and equals the total, so prelast becomes 10
            // and page becomes 1. Later callbacks at 10 rows do nothing until the reply grows the
            // list.
            grid_search.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {


                }

                public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                    // A grid of fewer than 9 rows never triggers paging, so a short first page
                    // does not ask for more.
                    if(totalItemCount >= 9){
                        final int lastItem = firstVisibleItem + visibleItemCount;
                        if(lastItem == totalItemCount) {
                            if(prelast != lastItem){ //to avoid multiple calls for last item
                                prelast = lastItem;
                                page++;

                                get_banners(page);

                            }
                        }
                    }
                }
            });


            refresh_new_agahi .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refresh();
                }
            });

            refresh_all_agahi.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                          refresh();

                        }
                    }
            );

            // The first load runs 3500 ms later on the main thread. It resets page and prelast so
            // that it always asks for page 0.
            MainActivity.activity.runOnUiThread(new Runnable() {
                public void run() {
                    try{
                        Handler h = new Handler();
                        h.postDelayed(new Runnable() {
                            public void run() {
                                page=0;prelast=0;
                                get_banners(page);
                            }
                        }, 3500);
                    } catch (Exception e){}
                }});

            edt_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged (CharSequence s, int start, int before, int count){
                }

                @Override
                public void beforeTextChanged (CharSequence s, int start, int count, int after){
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    not_found.setVisibility(View.GONE);

                    // Every edit, down to each typed character, restarts the list at page 0 with
                    // the new text; both branches do the same. A reply for earlier text is dropped
                    // in get_banners, because the search text it captured no longer matches the
                    // box.
                    String str = edt_search.getText().toString();
                    if (str.equals("")) {
                        page = 0;
                        prelast = 0;
                        hash_all.clear();
                        items = new String[hash_all.size()];
                        grid_search.setAdapter(ad);
                        get_banners(page);
                    } else {
                        page = 0;
                        prelast = 0;
                        hash_all.clear();
                        items = new String[hash_all.size()];
                        grid_search.setAdapter(ad);
                        get_banners(page);
                    }
                }

            });


            // The category list starts empty like the ad list. Its items2 length of 0 gives Ad2 a
            // count of 0.
            hash_all2 = new ArrayList<>();
            hash_all2.clear();
            items2 = new String[hash_all2.size()];

            ad2 = new Ad2();

            grid_cate.setAdapter(ad);
            // Same paging scheme as the ad grid, but with a threshold of 25 rows and its own
            // counters, page2 and prelast2.
            grid_cate.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {


                }

                public void onScroll(AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                    if(totalItemCount >= 25){
                        final int lastItem = firstVisibleItem + visibleItemCount;
                        if(lastItem == totalItemCount) {
                            if(prelast2 != lastItem){ //to avoid multiple calls for last item
                                prelast2 = lastItem;
                                page2++;
                                get_cate(page2);

                            }
                        }
                    }
                }
            });

            // Each edit restarts the category list at page 0 for the new text.
            // notifyDataSetChanged runs after items2 shrinks to length 0, so the grid empties at
            // once.
            edt_search_cate.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged (CharSequence s, int start, int before, int count){
                }

                @Override
                public void beforeTextChanged (CharSequence s, int start, int count, int after){
                }

                @Override
                public void afterTextChanged(Editable editable) {


                    String str = edt_search_cate.getText().toString();
                    if (str.equals("")) {
                        page2 = 0;
                        prelast2 = 0;
                        hash_all2.clear();
                        items2 = new String[hash_all2.size()];
                        ad2.notifyDataSetChanged();
                        grid_cate.setAdapter(ad2);
                        get_cate(page2);
                    } else {
                        page2 = 0;
                        prelast2 = 0;
                        hash_all2.clear();
                        items2 = new String[hash_all2.size()];
                        ad2.notifyDataSetChanged();
                        grid_cate.setAdapter(ad2);
                        get_cate(page2);
                    }
                }

            });



            // Show-all sets all four category keys to empty. get_banners then sends empty category
            // values, and the bar returns to the default label, gray color and plain icon.
            re_all_get_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert_show_cate.dismiss();
                    txt_num_filter2.setText("دسته بندی");
                    //save_chang_cate
                    SharedPreferences.Editor edit_cate = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    edit_cate.putString("sh15_mo","");
                    edit_cate.putString("sh16_mo", "");
                    edit_cate.putString("sh17_mo", "");
                    edit_cate.putString("sh18_mo", "");
                    edit_cate.commit();
                    refresh();
                    // The notice at the top appears after refresh() has started loading.
                    // show_alarm_top hides it again after 2900 ms.
                    txt_alarm_top.setText("نمایش همه دسته بندی ها");
                    show_alarm_top(re_alarm_top);
                    img_set_filter2_select.setVisibility(View.GONE);
                    img_set_filter2.setVisibility(View.VISIBLE);
                    txt_num_filter2.setTextColor(Color.parseColor("#6D6D6D"));
                    MainActivity.show_ads_mony();
                }
            });

            // The retry view reloads categories from page 0, keeping whatever text is in the
            // dialog's search box.
            re_refresh_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    page2 = 0;
                    prelast2 = 0;
                    hash_all2.clear();
                    items2 = new String[hash_all2.size()];
                    ad2.notifyDataSetChanged();
                    grid_cate.setAdapter(ad2);
                    get_cate(page2);
                }
            });

            refresh_cate_agahi.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            page2 = 0;
                            prelast2 = 0;
                            hash_all2.clear();
                            items2 = new String[hash_all2.size()];
                            ad2.notifyDataSetChanged();
                            grid_cate.setAdapter(ad2);
                            get_cate(page2);

                            // The swipe spinner stops at once. While the page loads, re_wait_cate,
                            // which get_cate shows, marks the wait instead.
                            refresh_cate_agahi.setRefreshing(false);

                        }
                    }
            );


            // Opening the filter dialog always reloads categories from page 0, so the list never
            // shows rows left over from an earlier visit.
            li_filter_toolbar_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert_show_cate.show();


                    page2 = 0;
                    prelast2 = 0;
                    hash_all2.clear();
                    items2 = new String[hash_all2.size()];
                    ad2.notifyDataSetChanged();
                    grid_cate.setAdapter(ad2);
                    get_cate(page2);
                }
            });
            li_lo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    MainActivity.show_city();
                }
            });
            // Sets the category label from stored keys. An empty sh15_mo means no filter: default
            // label in gray. A set sh15_mo with an empty sh17_mo shows the category name, and
            // otherwise the sub-category name in sh17_mo is shown; both set cases use the accent
            // color.
            if (Splash.sp.getString("sh15_mo",null).equals("")) {
                txt_num_filter2.setText("دسته بندی");
                img_set_filter2_select.setVisibility(View.GONE);
                img_set_filter2.setVisibility(View.VISIBLE);
                txt_num_filter2.setTextColor(Color.parseColor("#6D6D6D"));
            } else if (Splash.sp.getString("sh17_mo",null).equals("")) {
                txt_num_filter2.setText(Splash.sp.getString("sh15_mo",null));
                img_set_filter2_select.setVisibility(View.VISIBLE);
                img_set_filter2.setVisibility(View.GONE);
                txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
            } else {
                txt_num_filter2.setText(Splash.sp.getString("sh17_mo",null));
                img_set_filter2_select.setVisibility(View.VISIBLE);
                img_set_filter2.setVisibility(View.GONE);
                txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
            }

        } catch (Exception e) {

        }


        return v;
    }


    /**
     * Requests one page of categories filtered by the dialog's search text and applies the reply
     * on the main thread. page and the search text are captured here so the reply can be checked
     * against page2 and the box when it arrives. re_wait_cate shows while waiting. re_refresh_cate
     * comes back on a network error, an empty body or a parse failure.
     */
    public static void get_cate(final int page) {
        try {


            re_wait_cate.setVisibility(View.VISIBLE);
            re_refresh_cate.setVisibility(View.GONE);


            String url = "https://backend.example/app/auction/get_cate_filter_agahi_mony.php";
            AsyncHttpPost post = new AsyncHttpPost(url);
            // After 5000 ms without a reply the request fails, and the callback receives a
            // non-null exception.
            post.setTimeout(5000);
            MultipartFormDataBody body = new MultipartFormDataBody();
            // set methode
            body.addStringPart("cod_get", "getttcatteeefilterr");
            final String search = edt_search_cate.getText().toString();
            body.addStringPart("cate_s", search);
            body.addStringPart("page", String.valueOf(page));
            post.setBody(body);

            // The callback does not run on the main thread, so each branch posts its view changes
            // through runOnUiThread.
            AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
                    if (e != null) {

                        MainActivity.activity.runOnUiThread(new Runnable() {
                            public void run() {


                                re_refresh_cate.setVisibility(View.VISIBLE);
                                re_wait_cate.setVisibility(View.GONE);
                                Toast.makeText(MainActivity.activity, "لطفا اتصال به اینترنت خود را بررسی کنید!", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();

                            }
                        });

                    }
                    try {
                        // An empty body counts as a failure. A reply of [] parses to no rows and
                        // hides both the wait and retry views; on page 0 that leaves an empty
                        // grid.
                        if (!result.equals("")) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {

                                    // page2 is read when the reply arrives. A reply for an older
                                    // page or search is dropped. Page 0 replaces the list; later
                                    // pages append.
                                    if (page != page2 || !search.equals(edt_search_cate.getText().toString())) return;
                                    if (page2 == 0) {
                                        hash_all2.clear();
                                    }
                                    items2.clone();
                                    try {
                                        // A missing id, name or username makes getString throw.
                                        // Rows added before it stay in hash_all2, notifyDataSetChanged
                                        // is skipped and the catch shows the retry view.
                                        JSONArray jsonArray = new JSONArray(result);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            json_cate = jsonArray.getJSONObject(i);

                                            HashMap<String, Object> ITEM = new HashMap<String, Object>();
                                            ITEM.put("id", json_cate.getString("id"));
                                            ITEM.put("name", json_cate.getString("name"));
                                            ITEM.put("username", json_cate.getString("username"));

                                            hash_all2.add(ITEM);
                                            // items2 is reallocated after each added row, so its
                                            // length, which Ad2 uses as its count, equals
                                            // hash_all2.size() when notifyDataSetChanged runs.
                                            items2 = new String[hash_all2.size()];
                                        }

                                        ad2.notifyDataSetChanged();


                                        re_wait_cate.setVisibility(View.GONE);
                                        re_refresh_cate.setVisibility(View.GONE);


                                    } catch (Exception e1) {
                                        re_refresh_cate.setVisibility(View.VISIBLE);
                                        re_wait_cate.setVisibility(View.GONE);
                                        e1.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // An empty body brings back the retry view and shows a short error
                            // toast.
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    re_refresh_cate.setVisibility(View.VISIBLE);
                                    re_wait_cate.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.activity, "error", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    } catch (Exception err) {

                    }

                }
            });
        } catch (Exception e) {

        }

    }
    /**
     * Requests one page of ads for the stored category, sub-category, search text and province,
     * and applies the reply on the main thread. It first shows the loading indicator and hides
     * not_found and the refresh button. A success hides the indicator and shows not_found when the
     * list is empty. Network errors retry automatically; an empty body or a parse failure shows
     * the refresh button instead.
     */
    public static void get_banners(final int page) {
        try {

    
         avi_get_agahi.setVisibility(View.VISIBLE);
            refresh_new_agahi.setVisibility(View.GONE);
            not_found.setVisibility(View.GONE);


            String url = "https://backend.example/app/auction/v1/get_all_agahi_money.php";
            AsyncHttpPost post = new AsyncHttpPost(url);
            post.setTimeout(5000);
            MultipartFormDataBody body = new MultipartFormDataBody();


            // set methode
            body.addStringPart("cod_get", "getalladsmoonaghese");
            body.addStringPart("page", String.valueOf(page));
            // String.valueOf turns a missing key into the text null. An empty key, as after
            // show-all, sends an empty string.
            body.addStringPart("cate", String.valueOf(Splash.sp.getString("sh16_mo",null)));
            body.addStringPart("cate_child", String.valueOf(Splash.sp.getString("sh18_mo",null)));
            // The search text is captured here and compared with the box again when the reply
            // arrives.
            final String search = edt_search.getText().toString();
            body.addStringPart("edt_search", search);
            // The province value is trimmed before it is sent. The bar logic compares the
            // untrimmed value with an empty string and with All.
            body.addStringPart("city", Splash.sp.getString("name_ostan_en_mo",null).trim());

            post.setBody(body);

            AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
                    if (e != null) {

                        MainActivity.activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // retry after a delay until the retry limit is reached
                                if (num_get_ads <= 10) {
                                    try {
                                        Handler h = new Handler();
                                        h.postDelayed(new Runnable() {
                                            public void run() {
                                                // num_get_ads counts the retries of one failing
                                                // chain. It goes from 0 up to 11, so after the first
                                                // failure up to eleven more requests are made, 6000
                                                // ms apart. Each retry asks for the page current at
                                                // that moment, not necessarily the one that failed.
                                                num_get_ads++;
                                                get_banners(F_All_agahi_mony.page);
                                            }
                                        }, 6000);
                                    } catch (Exception e) {
                                    }
                                } else {
                                    // After giving up, the counter returns to 0, so a later
                                    // failure starts a new chain of retries.
                                    num_get_ads = 0;
                                    refresh_new_agahi.setVisibility(View.VISIBLE);
                                    avi_get_agahi.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.activity, "لطفا اتصال به اینترنت خود را بررسی کنید!یکبار حالت هواپیما گوشی خود را فعال و غیر فعال کنید و مجدد تست کنید", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                    try {
                        if (!result.equals("")) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {

                                    // A reply for an older page or search is dropped. Page 0
                                    // replaces the list; any other page appends to it.
                                    if (page != F_All_agahi_mony.page || !search.equals(edt_search.getText().toString())) return;
                                    if (F_All_agahi_mony.page == 0) {
                                        hash_all.clear();
                                    }
                                    items.clone();
                                    try {
                                        // Each object must carry every key read below. A missing
                                        // key makes getString throw: rows added before it stay in
                                        // hash_all, notifyDataSetChanged is skipped and the catch
                                        // shows the refresh button.
                                        JSONArray jsonArray = new JSONArray(result);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            json_ad = jsonArray.getJSONObject(i);

                                            HashMap<String, Object> ITEM = new HashMap<String, Object>();
                                            ITEM.put("id", json_ad.getString("id"));
                                            ITEM.put("type_ads", json_ad.getString("type_ads"));
                                            ITEM.put("title", json_ad.getString("title"));
                                            ITEM.put("type_mozude_khodro", json_ad.getString("type_mozude_khodro"));
                                            ITEM.put("time_bargozari_moz_khodro", json_ad.getString("time_bargozari_moz_khodro"));
                                            ITEM.put("desc_ads", json_ad.getString("desc_ads"));
                                            ITEM.put("address_kharid_asnad", json_ad.getString("address_kharid_asnad"));
                                            ITEM.put("address_ersal_asnad", json_ad.getString("address_ersal_asnad"));
                                            ITEM.put("tarikh_ersal", json_ad.getString("tarikh_ersal"));
                                            ITEM.put("tarikh_daryaft", json_ad.getString("tarikh_daryaft"));
                                            ITEM.put("tarikh_bazgoshayi", json_ad.getString("tarikh_bazgoshayi"));
                                            ITEM.put("tell_ads", json_ad.getString("tell_ads"));
                                            ITEM.put("website", json_ad.getString("website"));
                                            ITEM.put("mabalegh", json_ad.getString("mabalegh"));
                                            ITEM.put("ax_ads", json_ad.getString("ax_ads"));
                                            ITEM.put("country", json_ad.getString("country"));
                                            ITEM.put("country_fa", json_ad.getString("country_fa"));
                                            ITEM.put("ostan", json_ad.getString("ostan"));
                                            ITEM.put("ostan_fa", json_ad.getString("ostan_fa"));
                                            ITEM.put("city", json_ad.getString("city"));
                                            ITEM.put("city_fa", json_ad.getString("city_fa"));
                                            ITEM.put("cate", json_ad.getString("cate"));
                                            ITEM.put("cate_fa", json_ad.getString("cate_fa"));
                                            ITEM.put("manba_ads", json_ad.getString("manba_ads"));
                                            ITEM.put("num_code_ads", json_ad.getString("num_code_ads"));

                                            ITEM.put("date_order", json_ad.getString("date_order"));
                                            ITEM.put("cate_child", json_ad.getString("cate_child"));
                                            ITEM.put("cate_child_fa", json_ad.getString("cate_child_fa"));
                                            ITEM.put("price_paie", json_ad.getString("price_paie"));

                                            hash_all.add(ITEM);
                                            // items is reallocated after each added row, so its
                                            // length, which Ad uses as its count, equals
                                            // hash_all.size() when notifyDataSetChanged runs.
                                            items = new String[hash_all.size()];
                                        }

                                        ad.notifyDataSetChanged();
                                        // A reply that parses without error resets the retry
                                        // counter, so a later failure gets the full number of
                                        // retries again.
                                        num_get_ads = 0;

                                        avi_get_agahi.setVisibility(View.GONE);
                                        refresh_new_agahi.setVisibility(View.GONE);

                                        //check size
                                        if (hash_all.size() == 0) {
                                            // Shown only when the list is empty after parsing,
                                            // which happens when page 0 returns []. An empty later
                                            // page keeps the earlier rows, so the size stays above
                                            // 0.
                                            not_found.setVisibility(View.VISIBLE);
                                            txt_not_find.setText(" مزایده ای پیدا نشد!");
                                        } else {
                                            not_found.setVisibility(View.GONE);
                                        }

                                    } catch (Exception e) {
                                        refresh_new_agahi.setVisibility(View.VISIBLE);
                                        avi_get_agahi.setVisibility(View.GONE);
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // An empty body stops the indicator and shows the refresh button with
                            // a long error toast. No retry is scheduled.
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    refresh_new_agahi.setVisibility(View.VISIBLE);
                                    avi_get_agahi.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.activity, "error", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    } catch (Exception err) {

                    }

                }
            });
        } catch (Exception e) {

        }


    }


    /**
     * The view being bound by Ad2.getView. It is static and reassigned on every call.
     */
    static View row2;
    /**
     * Adapter for the category grid. The ArrayAdapter's own list stays empty: getCount returns
     * items2.length and getView reads hash_all2 by position. Both must therefore change together,
     * or a position can run past the end of the list.
     */
    public class Ad2 extends ArrayAdapter<String> {

        private LayoutInflater inflater = null;

        public Ad2() {
            super(MainActivity.activity, R.layout.row_cate_filter);
            try {
                inflater = (LayoutInflater) MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            } catch (
                    Exception e) {

            }
        }
        @Override
        public int getCount() {
            return items2.length;
        }
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            try {
                // getView is called on the main thread, where runOnUiThread runs the Runnable at
                // once, so row2 is set before it is returned. A non-null convertView is reused as
                // is, and a null one is inflated.
                MainActivity.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        row2 = convertView;
                        if (convertView == null) {

                            row2 = inflater.inflate(R.layout.row_cate_filter, parent, false);
                       }
                        // The static fields re_1 and txt_name_cate are repointed to the row being
                        // bound. The click listener set next belongs to this row's view and
                        // captures this row's map.
                        re_1 = row2.findViewById(R.id.re_1);
                        txt_name_cate = row2.findViewById(R.id.txt_name_cate);


                        try {
                            // A position past the end of hash_all2 throws here. The catch swallows
                            // it and leaves the row unbound.
                            final HashMap<String, Object> hash_get2 = hash_all2.get(position);


                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {

                                    sans_b = Typeface.createFromAsset(MainActivity.activity.getAssets(), "fonts/sans_b.ttf");

                                    txt_name_cate.setText(FA_NUM.convert(hash_get2.get("name").toString()));

                                    re_1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            alert_show_cate.dismiss();
                                            // A category whose username is 22 opens the
                                            // sub-category dialog instead of filtering. Any other
                                            // category stores its username as sh16_mo and its name
                                            // as sh15_mo, clears both sub-category keys and
                                            // reloads the ad list.
                                            if (hash_get2.get("username").toString().equals("22")) {
                                                alert_show_cate_child_amlak.show();
                                            } else {
                                                txt_num_filter2.setText(hash_get2.get("name").toString());
                                                //save_chang_cate
                                                SharedPreferences.Editor edit_cate = (MainActivity.activity.getApplicationContext()).getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                                                edit_cate.putString("sh16_mo", hash_get2.get("username").toString());
                                                edit_cate.putString("sh15_mo", hash_get2.get("name").toString());
                                                edit_cate.putString("sh17_mo", "");
                                                edit_cate.putString("sh18_mo", "");
                                                edit_cate.commit();
                                                refresh();
                                                txt_alarm_top.setText("دسته بندی فعال شد");
                                                show_alarm_top(re_alarm_top);
                                                img_set_filter2_select.setVisibility(View.VISIBLE);
                                                img_set_filter2.setVisibility(View.GONE);
                                                txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                                                MainActivity.show_ads_mony();
                                            }


                                        }
                                    });

                                }
                            });

                          } catch (Exception e) {

                        }
                    }
                });
            } catch (Exception err) {
            }

            return row2;
        }
    }



    /**
     * Adapter for the ad grid. Like Ad2, it leaves the ArrayAdapter list empty, counts with
     * items.length and binds from hash_all by position. It is an inner class, so its listeners can
     * call the fragment's bookmark method and startActivity.
     */
    public class Ad extends ArrayAdapter<String> {

        private LayoutInflater inflater = null;

        public Ad() {
            super(MainActivity.activity, R.layout.row_new_agahi_mony);
            try {
                inflater = (LayoutInflater) MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            } catch (
                    Exception e) {

            }
        }
        @Override
        public int getCount() {
            return items.length;
        }
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            try {
                // The Runnable and the ones nested in it all run at once on the main thread, so
                // the row fields below refer to this row while the binding code uses them.
                MainActivity.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        row = convertView;
                        if (convertView == null) {

                            row = inflater.inflate(R.layout.row_new_agahi_mony, parent, false);
                        }
                         // These instance fields are repointed to the current row on each call.
                         // The listeners set below reach row data through the final hash_get, not
                         // through these fields.
                         row_agahi = row.findViewById(R.id.row_agahi);
                        re_bg_row = row.findViewById(R.id.re_bg_row);
                        title_agahi = row.findViewById(R.id.title_agahi);
                        txt_city = row.findViewById(R.id.txt_city);
                        txt_price = row.findViewById(R.id.txt_price);
                        txt_type_agahi = row.findViewById(R.id.txt_type_agahi);
                        txt_date_day = row.findViewById(R.id.txt_date_day);
                        txt_name_cate_m = row.findViewById(R.id.txt_name_cate_m);
                        txt_price_paie = row.findViewById(R.id.txt_price_paie);
                        txt_zaman_bargozari = row.findViewById(R.id.txt_zaman_bargozari);
                        txt_zaman_bargozari_end = row.findViewById(R.id.txt_zaman_bargozari_end);
                        bookmark = row.findViewById(R.id.bookmark);


                        try {
                            // A bad position, or a value that fails to parse in the nested
                            // Runnables, throws up to this catch and is swallowed. A reused row
                            // then keeps whatever it showed before.
                            final HashMap<String, Object> hash_get = hash_all.get(position);
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {


                                    // The bookmark icon is shown in both cases. The login check is
                                    // made when it is tapped.
                                    if (Splash.sp.getString("tell_user_mo",null).equals("")) {
                                        bookmark.setVisibility(View.VISIBLE);
                                    } else {
                                        bookmark.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {




                                    // The bold font is loaded from assets on every bind and
                                    // applied to the title, base price, deadline texts and type
                                    // label.
                                    sans_b = Typeface.createFromAsset(MainActivity.activity.getAssets(), "fonts/sans_b.ttf");
                        
                    
                                    title_agahi.setText(FA_NUM.convert(hash_get.get("title").toString()));
                                    txt_city.setText(hash_get.get("ostan_fa").toString());
                                    title_agahi.setTypeface(sans_b);
                                    txt_price_paie.setTypeface(sans_b);
                                    txt_zaman_bargozari.setTypeface(sans_b);
                                    txt_zaman_bargozari_end.setTypeface(sans_b);
                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The thresholds read date_order as minutes. Values up
                                            // to 59 print minutes, and 0 or 1 get a fixed text
                                            // instead. 60 to 1439 print hours (/60).
                                            // 1440 to 43199 print days (/60/24), 43200 to 518399
                                            // print months (/60/24/30), and 518400 and up print
                                            // years. Example: 4320 gives 4320/60/24 = 3 days, and
                                            // 100000 gives 100000/43200 = 2 months. A value that
                                            // is not an integer throws and stops binding of the
                                            // row.
                                            if(Integer.parseInt(hash_get.get("date_order").toString())<=59){
                             
                                                if(hash_get.get("date_order").toString().equals("0") || hash_get.get("date_order").toString().equals("1")){
                                                    txt_date_day.setText("لحظاتی پیش");
                                                } else {
                                                    txt_date_day.setText(FA_NUM.convert(hash_get.get("date_order").toString()) + " دقیقه پیش");
                                                }

                                            } else if(Integer.parseInt(hash_get.get("date_order").toString())>=60 && Integer.parseInt(hash_get.get("date_order").toString())<=1439){
                                                int hours=(Integer.parseInt(hash_get.get("date_order").toString()))/60;
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf(hours)) + " ساعت پیش");
                                            } else if(Integer.parseInt(hash_get.get("date_order").toString())>=1440 && Integer.parseInt(hash_get.get("date_order").toString())<=43199){
                                                int days=(Integer.parseInt(hash_get.get("date_order").toString())/60/24);
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf(days)) + " روز پیش");
                                            } else if(Integer.parseInt(hash_get.get("date_order").toString())>=43200 && Integer.parseInt(hash_get.get("date_order").toString())<=518399){
                                                int months=(Integer.parseInt(hash_get.get("date_order").toString())/60/24/30);
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf(months)) + " ماه پیش");
                                            }   else if(Integer.parseInt(hash_get.get("date_order").toString())>=518400){
                                                int years=(Integer.parseInt(hash_get.get("date_order").toString())/60/24/30/12);
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf(years)) + " سال پیش");
                                            }
                                        }});
                                    // type_mozude_khodro values 1, 2 and 3 each pick a fixed
                                    // label. Empty, the text null or any other value hides the
                                    // label.
                                    if (hash_get.get("type_mozude_khodro").toString().trim().equals("") || (hash_get.get("type_mozude_khodro").toString().trim().equals("null"))) {

                                        txt_price.setVisibility(View.GONE);
                                    } else {
                                        if (hash_get.get("type_mozude_khodro").toString().trim().equals("1")) {
                                            txt_price.setText("مزایده دولتی");
                                            txt_price.setVisibility(View.VISIBLE);

                                        } else if (hash_get.get("type_mozude_khodro").toString().trim().equals("2")) {
                                            txt_price.setText("مزایده سازمانی و شرکت");
                                            txt_price.setVisibility(View.VISIBLE);

                                        } else if (hash_get.get("type_mozude_khodro").toString().trim().equals("3")) {
                                            txt_price.setText("مزایده شخصی");
                                            txt_price.setVisibility(View.VISIBLE);
                                        } else {
                                            txt_price.setVisibility(View.GONE);
                                        }
                                    }
                                    // A user counts as subscribed when user_pro_account_mo is not
                                    // 0, null or empty. For them, time_bargozari_moz_khodro is
                                    // read as a number of days: blank, null or 0 hides both
                                    // deadline texts, and any other value is compared with elapsed
                                    // days, date_order/60/24. Example: date_order 4320 gives 3
                                    // days, so a limit of 5 shows the open text (3 <= 5) and a
                                    // limit of 2 shows the ended text.
                                    if (!Splash.sp.getString("user_pro_account_mo",null).equals("0") && !Splash.sp.getString("user_pro_account_mo",null).equals("null") && !Splash.sp.getString("user_pro_account_mo",null).equals("")) {
                                        if (hash_get.get("time_bargozari_moz_khodro").toString().trim().equals("") || (hash_get.get("time_bargozari_moz_khodro").toString().trim().equals("null"))) {
                                            txt_zaman_bargozari.setVisibility(View.GONE);
                                            txt_zaman_bargozari_end.setVisibility(View.GONE);
                                        } else {

                                            if (hash_get.get("time_bargozari_moz_khodro").toString().trim().equals("0")) {
                                                txt_zaman_bargozari.setVisibility(View.GONE);
                                                txt_zaman_bargozari_end.setVisibility(View.GONE);
                                            } else if ((Integer.parseInt(hash_get.get("date_order").toString())/60/24 <= Integer.parseInt(hash_get.get("time_bargozari_moz_khodro").toString()))) {

                                                txt_zaman_bargozari.setVisibility(View.VISIBLE);
                                                txt_zaman_bargozari_end.setVisibility(View.GONE);

                                            } else {
                                                txt_zaman_bargozari.setVisibility(View.GONE);
                                                txt_zaman_bargozari_end.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        // Other users get a fixed rule. A date_order under 43200
                                        // minutes (30 days) shows the open text, and 43200 or more
                                        // shows the ended text with a fixed message. A negative
                                        // value hides both.
                                        if(Integer.parseInt(hash_get.get("date_order").toString())>=0 && Integer.parseInt(hash_get.get("date_order").toString())<=43199){
                                            txt_zaman_bargozari.setVisibility(View.VISIBLE);
                                            txt_zaman_bargozari_end.setVisibility(View.GONE);
                                        } else if(Integer.parseInt(hash_get.get("date_order").toString())>=43200){
                                            txt_zaman_bargozari.setVisibility(View.GONE);
                                            txt_zaman_bargozari_end.setVisibility(View.VISIBLE);
                                            txt_zaman_bargozari_end.setText("مهلت:تاریخ مزایده چک شود");
                                        }  else {
                                            txt_zaman_bargozari.setVisibility(View.GONE);
                                            txt_zaman_bargozari_end.setVisibility(View.GONE);
                                        } 

                                    }
                     
                                    // A base price that is blank, the text null or 0 gets a fixed
                                    // message chosen by the account value. 0 or the text null
                                    // picks the first text; anything else picks the second.
                                    if (hash_get.get("price_paie").toString().trim().equals("") || hash_get.get("price_paie").toString().trim().equals("null") || hash_get.get("price_paie").toString().trim().equals("0")) {
                                        if (Splash.sp.getString("user_pro_account_mo",null).equals("0") || (Splash.sp.getString("user_pro_account_mo",null).equals("null"))) {
                                            // free
                                            txt_price_paie.setText("قیمت پایه:قابل نمایش برای مشترکین");
                                        } else {
                                            //pro
                                            txt_price_paie.setText("قیمت پایه:تماس بگیرید");
                                        }

                                    } else {
                                        // Values of 10 or more characters are shown unformatted.
                                        // Shorter ones are parsed as int and grouped, e.g. 250000
                                        // becomes 250,000. Nine digits always fit an int; a
                                        // non-numeric value throws and stops the binding.
                                        if(hash_get.get("price_paie").toString().trim().length()>=10){
                                            txt_price_paie.setText("قیمت پایه مزایده: " + FA_NUM.convert(hash_get.get("price_paie").toString()) + " ریال");
                                        } else {

                                            txt_price_paie.setText("قیمت پایه مزایده: " + FA_NUM.convert(numberFormat.format(Integer.parseInt(hash_get.get("price_paie").toString()))) + " ریال");
                                        }

                                    }

                                    // Category ids 22, 174, 2020, 3030 and 4040 get fixed tag
                                    // texts. Any other id shows # followed by cate_fa from the
                                    // reply.
                                    if (hash_get.get("cate").toString().trim().equals("22")) {
                                        txt_name_cate_m.setText("#مزایده املاک");
                                    } else if(hash_get.get("cate").toString().trim().equals("174")){
                                        txt_name_cate_m.setText("#مزایده اموال مازاد,ضایعات,اسقاطی...");

                                    }else if(hash_get.get("cate").toString().trim().equals("2020")){
                                        txt_name_cate_m.setText("#مزایده برای سرمایه گذاری");

                                    }else if(hash_get.get("cate").toString().trim().equals("3030")){
                                        txt_name_cate_m.setText("#مزایده سیم کارت");

                                    }else if(hash_get.get("cate").toString().trim().equals("4040")){
                                        txt_name_cate_m.setText("#مزایده لوازم خانگی");

                                    } else {
                                        txt_name_cate_m.setText("#" + hash_get.get("cate_fa").toString());
                                    }


                                    txt_price.setTypeface(sans_b);


                                    // Bookmarking needs tell_user_mo to be set; an empty value
                                    // only shows a login toast. While a request is pending,
                                    // check_bookmark is 1 and further taps only show a wait toast.
                                    bookmark.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (Splash.sp.getString("tell_user_mo",null).equals("")) {

                                                Toast.makeText(MainActivity.activity, "برای نشان کردن مزایده ها لطفا وارد حساب کاربری خود شوید!", Toast.LENGTH_LONG).show();

                                            } else {
                                                if (check_bookmark == 0) {

                                                    bookmark(hash_get.get("id").toString());

                                                } else {

                                                    Toast.makeText(MainActivity.activity, "در حال نشان کردن مزایده لطفا صبر کنید!", Toast.LENGTH_LONG).show();

                                                }

                                            }
                                        }
                                    });

                                }
                            });


                            // Opens the detail screen with the row's fields as string extras. The
                            // extras repeat the map's keys except cate_child and cate_child_fa.
                            row_agahi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    Intent intent = new Intent(MainActivity.activity, Single_agahi_mony.class);
                                    intent.putExtra("id", hash_get.get("id").toString());
                                    intent.putExtra("type_ads", hash_get.get("type_ads").toString());

                                    intent.putExtra("title", hash_get.get("title").toString());

                                    intent.putExtra("type_mozude_khodro", hash_get.get("type_mozude_khodro").toString());
                                    intent.putExtra("time_bargozari_moz_khodro", hash_get.get("time_bargozari_moz_khodro").toString());
                                    intent.putExtra("desc_ads", hash_get.get("desc_ads").toString());
                                    intent.putExtra("address_kharid_asnad", hash_get.get("address_kharid_asnad").toString());
                                    intent.putExtra("address_ersal_asnad", hash_get.get("address_ersal_asnad").toString());
                                    intent.putExtra("tarikh_ersal", hash_get.get("tarikh_ersal").toString());
                                    intent.putExtra("tarikh_daryaft", hash_get.get("tarikh_daryaft").toString());
                                    intent.putExtra("tarikh_bazgoshayi", hash_get.get("tarikh_bazgoshayi").toString());
                                    intent.putExtra("tell_ads", hash_get.get("tell_ads").toString());

                                    intent.putExtra("website", hash_get.get("website").toString());
                                    intent.putExtra("mabalegh", hash_get.get("mabalegh").toString());
                                    intent.putExtra("ax_ads", hash_get.get("ax_ads").toString());

                                    intent.putExtra("country", hash_get.get("country").toString());
                                    intent.putExtra("country_fa", hash_get.get("country_fa").toString());
                                    intent.putExtra("ostan", hash_get.get("ostan").toString());
                                    intent.putExtra("ostan_fa", hash_get.get("ostan_fa").toString());
                                    intent.putExtra("city", hash_get.get("city").toString());
                                    intent.putExtra("city_fa", hash_get.get("city_fa").toString());
                                    intent.putExtra("cate", hash_get.get("cate").toString());
                                    intent.putExtra("cate_fa", hash_get.get("cate_fa").toString());
                                    intent.putExtra("manba_ads", hash_get.get("manba_ads").toString());
                                    intent.putExtra("num_code_ads", hash_get.get("num_code_ads").toString());
                                    intent.putExtra("date_order", hash_get.get("date_order").toString());
                                    intent.putExtra("price_paie", hash_get.get("price_paie").toString());


                                    startActivity(intent);

                                }
                            });
                        } catch (Exception e) {
             
                        }
                    }
                });
            } catch (Exception err) {
            }

            return row;
        }
    }

    /**
     * check_bookmark is 1 while a bookmark request is in flight and 0 otherwise. It belongs to
     * this fragment instance, unlike the static list state.
     */
    int check_bookmark = 0;
    /**
     * Posts the ad id and the stored tell_user_mo to the bookmark endpoint, then reports the
     * trimmed reply with a toast. 0 means stored, 2 means already bookmarked, and 1 or any other
     * reply means an error.
     */
    private void bookmark(String id) {


        String url = "https://backend.example/app/bookmark.php";
        AsyncHttpPost post = new AsyncHttpPost(url);
        post.setTimeout(5000);
        try {
            MultipartFormDataBody body = new MultipartFormDataBody();

            // Raised before the request is sent. A network failure and every reply set it back
            // to 0.
            check_bookmark = 1;
            // set methode
            body.addStringPart("cod_get", "seetboookadssuserss");
            body.addStringPart("id_ads", String.valueOf(id));
            body.addStringPart("username_set_book", String.valueOf(Splash.sp.getString("tell_user_mo",null)));


            post.setBody(body);
        } catch (Exception e) {
        }

        // The callback does not run on the main thread, so each branch posts its toast and the
        // reset of check_bookmark through runOnUiThread.
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
                if (e != null) {

                    MainActivity.activity.runOnUiThread(new Runnable() {
                        public void run() {

                            check_bookmark = 0;
                            Toast.makeText(MainActivity.activity, "خطا در برقراری ارتباط!لطفا دوباره امتحان کنید!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();

                        }
                    });

                } else if (result.toString().trim().equals("0")) {
                    MainActivity.activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {

                                check_bookmark = 0;
                                Toast.makeText(MainActivity.activity, "مزایده نشان شد", Toast.LENGTH_LONG).show();

                            } catch (Exception e) {

                            }

                        }
                    });
                } else if (result.toString().trim().equals("1")) {
                    MainActivity.activity.runOnUiThread(new Runnable() {
                        public void run() {
                            check_bookmark = 0;
                            Toast.makeText(MainActivity.activity, "خطا!", Toast.LENGTH_SHORT).show();

                        }
                    });


                } else if (result.toString().trim().equals("2")) {
                    MainActivity.activity.runOnUiThread(new Runnable() {
                        public void run() {
                            check_bookmark = 0;
                            Toast.makeText(MainActivity.activity, "این مزایده را قبلا نشان کرده اید!", Toast.LENGTH_LONG).show();

                        }
                    });
                } else {
                    MainActivity.activity.runOnUiThread(new Runnable() {
                        public void run() {
                            check_bookmark = 0;
                            Toast.makeText(MainActivity.activity, "خطا!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }



            }
        });

    }
    /**
     * Restarts the ad list: it clears hash_all and items, redraws the empty grid, zeroes the retry
     * counter and requests page 0 with the current preferences and search text. It also stops the
     * swipe spinner at once and re-reads the province label. It needs onCreateView to have set the
     * static views and lists.
     */
    public static void refresh(){
        page = 0;
        prelast = 0;
        hash_all.clear();
        items = new String[hash_all.size()];
        // notifyDataSetChanged after items shrinks to length 0 makes the grid drop its old rows
        // before the new page arrives.
        ad.notifyDataSetChanged();
        grid_search.setAdapter(ad);

        num_get_ads = 0;
        get_banners(page);

        refresh_all_agahi.setRefreshing(false);

        if (Splash.sp.getString("name_ostan_en_mo",null).equals("") || Splash.sp.getString("name_ostan_en_mo",null).equals("All")) {
            txt_name_city.setText("کل کشور");
            img_ostan_select.setVisibility(View.GONE);
            txt_name_city.setTextColor(Color.parseColor("#6D6D6D"));
            img_ostan.setVisibility(View.VISIBLE);
        } else {
            txt_name_city.setText(Splash.sp.getString("name_ostan_mo",null));
            img_ostan_select.setVisibility(View.VISIBLE);
            img_ostan.setVisibility(View.GONE);
            txt_name_city.setTextColor(Color.parseColor("#0fa6d4"));
        }
    }
    /**
     * Fades v from transparent to opaque over 900 ms. Visibility is left unchanged.
     */
    public static void salphaAnim(final View v) {
        // Going through runOnUiThread lets callers start the fade from any thread.
        try {


            MainActivity.activity.runOnUiThread(new Runnable() {
                public void run() {
                    Animation alphaAnimation = new AlphaAnimation(0f, 1.0f);
                    alphaAnimation.setDuration(900);
                    v.startAnimation(alphaAnimation);
                }
            });
        } catch (Exception e) {
        }
    }
    /**
     * Fades v in over 900 ms, shows re_alarm_top, and hides it 2900 ms later. The hide always
     * targets re_alarm_top, whatever v is. Calls in quick succession each schedule their own
     * hide.
     */
    public static void show_alarm_top(final View v) {
        try {


            MainActivity.activity.runOnUiThread(new Runnable() {
                public void run() {
                    Animation alphaAnimation = new AlphaAnimation(0f, 1.0f);
                    alphaAnimation.setDuration(900);
                    v.startAnimation(alphaAnimation);
                    re_alarm_top.setVisibility(View.VISIBLE);

                    MainActivity.activity.runOnUiThread(new Runnable() {
                        public void run() {
                            try{
                                // new Handler() binds to the looper of the thread that creates it.
                                // This Runnable runs on the main thread, so the delayed hide also
                                // runs there.
                                Handler h = new Handler();
                                h.postDelayed(new Runnable() {
                                    public void run() {
                                        re_alarm_top.setVisibility(View.GONE);
                                    }
                                }, 2900);
                            } catch (Exception e){}
                        }
                    });
                }
            });
        } catch (Exception e) {

        }

    }
}
