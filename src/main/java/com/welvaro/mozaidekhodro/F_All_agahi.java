/*
 * Lists auctions fetched page by page from a backend and offers a category dialog whose picks
 * narrow that list. Nearly all state is static. get_banners and get_cate post a page number with
 * the current search and filters, then on the UI thread append JSON rows to hash_all or hash_all2.
 * They also resize items or items2 so the Ad and Ad2 adapters report the new count. Reaching the
 * end of a list loads the next page, while refresh() and each filter change restart at page 0.
 * onCreateView must run before any static method, because it creates the views, dialogs and
 * adapters those methods use.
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
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The static fields are shared by every instance and are reached from the static loaders and
 * adapter callbacks, so the views they hold are those of the most recently created fragment view.
 * The non-static view fields such as row, row_agahi and the txt_ widgets are rebound on each
 * getView call rather than kept per row.
 */
public class F_All_agahi extends Fragment {
    static GridView grid_search ,grid_cate;
    static EditText edt_search,edt_search_cate;
    static LinearLayout not_found,li_lo;
    static AVLoadingIndicatorView avi_get_agahi ;
    static ImageView refresh_new_agahi,img_ostan,img_set_filter2,img_ostan_select,img_set_filter2_select;
    /**
     * page is the last listing page asked of get_banners, and prelast is the item count at which
     * the list end last triggered a load. A new page is requested only when the end is reached at
     * a count other than prelast, so staying at the bottom fires once. Every reset (refresh,
     * search edit, first load) sets both back to 0.
     */
    static int prelast,page;
    /**
     * page2 and prelast2 play the same roles for the category list loaded by get_cate. Both are
     * set back to 0 each time the category dialog reloads.
     */
    static int prelast2,page2;
    View row,v;
    static View row2;
    CardView row_agahi;
    RelativeLayout re_bg_row;
    /**
     * Shared with show_alarm_top, which shows this notice bar and hides it again after a delay.
     */
    public static RelativeLayout re_alarm_top;
    RelativeLayout re_ok_info_ads;
    static RelativeLayout re_1;
    FrameLayout fr_suport;
    GridView grid_search2;
    /**
     * Holds 1 from the moment bookmark() builds its request until a reply or failure is handled,
     * and 0 otherwise. The bookmark button checks it to refuse a second request while one is
     * pending.
     */
    int check_bookmark =0;
    LinearLayout li_filter_toolbar_cate;
    static JSONObject object,object2;
    /**
     * Rows of the listing and category lists. Each map holds one item's JSON fields as strings
     * under the same key names, and the adapters index into these lists by position.
     */
    public static List<HashMap<String,Object>> hash_all,hash_all2;
    /**
     * Only the lengths of these arrays are used, because the adapters' getCount returns
     * items.length and items2.length. Each array is therefore reallocated to the size of its list
     * after every add or clear, which keeps the grid's row count equal to the list size.
     */
    static String[] items,items2;
    static Ad ad;
    static Ad2 ad2;
    static RelativeLayout re_all_type_ads,re_all_get_cate,re_refresh_cate,re_wait_cate,re_vip_ads;
    SharedPreferences sp;
    /**
     * Counts automatic retries of get_banners after a network failure. It is reset to 0 by
     * refresh(), by a page that arrives and once the retry limit is reached.
     */
    static int num_get_ads =0;
    Context context;
    SwipeRefreshLayout refreshLayout_cate_pop;
    static SwipeRefreshLayout refresh_all_agahi;
    static RelativeLayout re_hoghogh_1,re_hoghogh_2,re_hoghogh_3;
    Typeface sans_b;
    static MaterialDialog alert_show_cate,alert_show_info_page;
    static String check_show_cate="0";
    SharedPreferences.Editor edit;
    public static TextView txt_name_city;
    static TextView txt_num_filter2;
    static TextView txt_not_find;
    public static TextView txt_name_cate;
    TextView txt_date_day,txt_city,txt_type_agahi,title_agahi,txt_price,txt_name_cate_m,txt_price_paie,txt_zaman_bargozari,txt_zaman_bargozari_end,txt_darsad_price_off;
    public static TextView txt_alarm_top;
    static String name_city_get_agahi ="";
    ImageView send_ads,bookmark;
    /**
     * Holds "1" after the special-auctions choice and "0" after picking a category or all
     * categories. get_banners sends it as vip_ads with every page request.
     */
    static String vip_ads ="0";
    NumberFormat numberFormat;
    ImageView txt_close_type_ads,txt_close_cate;
    CardView car_img_ads;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         v = inflater.inflate(R.layout.f_agahi, container, false);
        context=v.getContext();
        try {
            // A US-English format groups thousands with commas and uses ASCII digits, so 250000000
            // becomes 250,000,000. getView uses it for base prices shorter than ten characters.
            numberFormat = NumberFormat.getInstance(new Locale("en", "US"));

            // Both dialogs are built against MainActivity.activity and stored in static fields.
            // Each call of onCreateView therefore replaces the dialogs that the static methods and
            // click handlers show and dismiss.
            alert_show_info_page = new MaterialDialog.Builder(MainActivity.activity)
                    .customView(R.layout.alert_show_info_page_all_agahi, false)
                    .cancelable(true)
                    .build();
            alert_show_cate = new MaterialDialog.Builder(MainActivity.activity)
                    .customView(R.layout.alert_show_cate_khodro, false)
                    .cancelable(true)
                    .build();
            // Views inside a dialog's custom layout are looked up through the dialog itself, not
            // through the fragment view v.
            re_ok_info_ads= (RelativeLayout) alert_show_info_page.findViewById(R.id.re_ok_info_ads);
            re_ok_info_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert_show_info_page.dismiss();
                    // commit writes synchronously, so the sh14_mo flag is stored before this click
                    // handler returns.
                    sp=MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    edit=sp.edit();
                    edit.putString("sh14_mo","1");//حالت 1 یعنی اینکه کاربر قبلا اطلاعات آگهی را دیده است
                    edit.commit();
                }
            });
            refreshLayout_cate_pop= (SwipeRefreshLayout) alert_show_cate.findViewById(R.id.refreshLayout_cate_pop);
            txt_close_cate= (ImageView) alert_show_cate.findViewById(R.id.txt_close_cate);
            edt_search_cate= (EditText) alert_show_cate.findViewById(R.id.edt_search_cate);
            grid_cate= (GridView) alert_show_cate.findViewById(R.id.grid_cate);
            re_refresh_cate= (RelativeLayout) alert_show_cate.findViewById(R.id.re_refresh_cate);
            re_wait_cate= (RelativeLayout) alert_show_cate.findViewById(R.id.re_wait_cate);
            re_all_get_cate= (RelativeLayout) alert_show_cate.findViewById(R.id.re_all_get_cate);
            re_vip_ads= (RelativeLayout) alert_show_cate.findViewById(R.id.re_vip_ads);
            re_all_get_cate.setVisibility(View.VISIBLE);

            txt_close_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert_show_cate.dismiss();
                }
            });
            img_ostan=v.findViewById(R.id.img_ostan);
            img_ostan_select=v.findViewById(R.id.img_ostan_select);
            img_set_filter2=v.findViewById(R.id.img_set_filter2);
            img_set_filter2_select=v.findViewById(R.id.img_set_filter2_select);
            txt_name_city=v.findViewById(R.id.txt_name_city);
            txt_num_filter2=v.findViewById(R.id.txt_num_filter2);
            re_alarm_top=v.findViewById(R.id.re_alarm_top);
            fr_suport=v.findViewById(R.id.fr_suport);
            refresh_all_agahi= v.findViewById(R.id.refresh_all_agahi);
            // Opens the support chat link with ACTION_VIEW. If no app can handle it, startActivity
            // throws and the exception is dropped, so the tap does nothing.
            fr_suport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://www.auction-site.example/chat"));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
            // An empty name_ostan_en_mo or the value All means no province filter, so the generic
            // label and grey icon are shown. Any other value shows the stored name_ostan_mo in the
            // highlight colour. refresh() repeats this logic so the header follows later province
            // changes.
            if(!Splash.sp.getString("name_ostan_en_mo", null).equals("") && !Splash.sp.getString("name_ostan_en_mo", null).equals("All")){
                txt_name_city.setText(Splash.sp.getString("name_ostan_mo", null));
                img_ostan_select.setVisibility(View.VISIBLE);
                img_ostan.setVisibility(View.GONE);
                txt_name_city.setTextColor(Color.parseColor("#0fa6d4"));
            }else {
                txt_name_city.setText("کل کشور");
                img_ostan_select.setVisibility(View.GONE);
                txt_name_city.setTextColor(Color.parseColor("#6D6D6D"));
                img_ostan.setVisibility(View.VISIBLE);
            }


            li_filter_toolbar_cate=v.findViewById(R.id.li_filter_toolbar_cate);

            // Starts empty with a zero-length items array, so the grid shows nothing until the
            // first page arrives from the delayed get_banners call below.
            hash_all = new ArrayList<HashMap<String, Object>>();
            items = new String[hash_all.size()];
            ad = new Ad();

            avi_get_agahi = v.findViewById(R.id.avi_get_agahi);
            grid_search =v.findViewById(R.id.grid_search);
            edt_search =v.findViewById(R.id.edt_search);
            not_found=v.findViewById(R.id.not_found);
            refresh_new_agahi=v.findViewById(R.id.refresh_new_agahi);
            li_lo=v.findViewById(R.id.li_lo);
            txt_not_find=v.findViewById(R.id.txt_not_find);
            txt_alarm_top=v.findViewById(R.id.txt_alarm_top);
            grid_search.setAdapter(ad);
            // Tapping the location bar hands province selection to MainActivity.show_city.
            li_lo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.show_city();
                }
            });

            // The category list starts empty in the same way; its adapter ad2 reads hash_all2 and
            // items2.
            hash_all2 = new ArrayList<HashMap<String, Object>>();
            items2 = new String[hash_all2.size()];
            ad2 = new Ad2();

            // grid_cate starts on the listing adapter ad. Every path that loads categories
            // (opening the dialog, editing its search box, its refresh button and its swipe) sets
            // ad2 on the grid before calling get_cate.
            grid_cate.setAdapter(ad);
            grid_cate.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }
                @Override
                public void onScroll(AbsListView absListView
                        , int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    // Category paging starts only once 25 rows are loaded. Example: with 25 rows,
                    // first visible 15 and 10 visible, lastItem is 25, equal to the total. If
                    // prelast2 is not 25 it becomes 25 and page2 goes from 0 to 1. Further scroll
                    // events at that same position see prelast2 equal to 25 and do nothing.
                    if(totalItemCount>=25){
                        int lastItem = firstVisibleItem + visibleItemCount;
                        if(lastItem == totalItemCount) {
                            if(prelast2 != lastItem){
                                //to avoid multiple calls for last item
                                prelast2 = lastItem;
                                page2++;
                                get_cate(page2);
                            }
                        }
                    }
                }
            });
            edt_search_cate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {                }
                @Override
                public void afterTextChanged(Editable editable) {

                    // Every edit, including clearing the box, resets paging and the list and
                    // reloads page 0 with the new text sent as cate_s. Replies for earlier text
                    // are then dropped by the text check inside get_cate.
                    if(edt_search_cate.getText().toString().equals("")){
                        prelast2 =0;
                        page2=0;
                        hash_all2.clear();
                        items2 = new String[hash_all2.size()];
                        ad2.notifyDataSetChanged();
                        grid_cate.setAdapter(ad2);
                        get_cate(page2);
                    }else {
                        prelast2 =0;
                        page2=0;
                        hash_all2.clear();
                        items2 = new String[hash_all2.size()];
                        ad2.notifyDataSetChanged();
                        grid_cate.setAdapter(ad2);
                        get_cate(page2);
                    }
                }
            });

            re_all_get_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Choosing all categories turns off the special-auctions flag and clears the
                    // stored category.
                    vip_ads = "0";
                    alert_show_cate.dismiss();
                    txt_num_filter2.setText("دسته بندی");
                    SharedPreferences.Editor editor=MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    // Empty sh3_mo and sh4_mo mean no category: the label shows its default text
                    // and get_banners sends an empty cate. The edits are committed before
                    // refresh() starts the reload.
                    editor.putString("sh3_mo","");
                    editor.putString("sh4_mo","");
                    editor.commit();
                    refresh();
                    txt_alarm_top.setText("نمایش همه دسته بندی مزایده ها");
                    show_alarm_top(re_alarm_top);

                    img_set_filter2_select.setVisibility(View.GONE);
                    img_set_filter2.setVisibility(View.VISIBLE);
                    txt_num_filter2.setTextColor(Color.parseColor("#6D6D6D"));
                    MainActivity.show_ads();
                }
            });
            // This button is shown after a failed or empty category reply. It retries from page 0
            // with a cleared list.
            re_refresh_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    prelast2 =0;
                    page2=0;
                    hash_all2.clear();
                    items2 = new String[hash_all2.size()];
                    ad2.notifyDataSetChanged();
                    grid_cate.setAdapter(ad2);
                    get_cate(page2);
                }
            });

            refreshLayout_cate_pop.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    prelast2 =0;
                    page2=0;
                    hash_all2.clear();
                    items2 = new String[hash_all2.size()];
                    ad2.notifyDataSetChanged();
                    grid_cate.setAdapter(ad2);
                    get_cate(page2);
                    // The swipe spinner is stopped at once; progress for the reload is shown by
                    // re_wait_cate inside get_cate.
                    refreshLayout_cate_pop.setRefreshing(false);
                }
            });
            // Opening the dialog always reloads categories from page 0 with whatever text is
            // already in edt_search_cate, discarding rows loaded earlier.
            li_filter_toolbar_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert_show_cate.show();
                    prelast2 =0;
                    page2=0;
                    hash_all2.clear();
                    items2 = new String[hash_all2.size()];
                    ad2.notifyDataSetChanged();
                    grid_cate.setAdapter(ad2);
                    get_cate(page2);
                }
            });
            grid_search.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }
                @Override
                public void onScroll(AbsListView absListView
                        , int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    // The listing grid pages only after at least 9 rows. Example: 9 rows with
                    // first visible 3 and 6 visible give lastItem 9, equal to the total. prelast
                    // moves from 0 to 9 and page goes from 0 to 1, so get_banners(1) is called.
                    // Once page 1 adds rows the total grows, and reaching the new end can trigger
                    // page 2.
                    if(totalItemCount>=9){
                        int lastItem = firstVisibleItem + visibleItemCount;

                        if(lastItem == totalItemCount) {
                            if(prelast != lastItem){

                                //to avoid multiple calls for last item
                                prelast = lastItem;
                                page++;
                                get_banners(page);

                            }
                        }
                    }
                }
            });

            // refresh_new_agahi becomes visible only after a failed, unparsable or empty reply, so
            // this tap restarts the list from page 0.
            refresh_new_agahi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refresh();
                }
            });

            refresh_all_agahi.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
            // The first page is requested 1600 ms after the view is built. The Handler is created
            // on the main thread inside runOnUiThread, so the delayed get_banners call also runs
            // there. page and prelast are reset first in case an earlier view left them non-zero.
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                page = 0;
                                prelast = 0;
                                get_banners(page);
                            }
                        }, 1600);
                    } catch (Exception e) {
                    }
                }
            });
            edt_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {                }
                @Override
                public void afterTextChanged(Editable editable) {
                    // Any edit hides the not-found panel, clears the list and restarts at page 0
                    // with the new text. get_banners drops replies whose search text no longer
                    // matches the box.
                    not_found.setVisibility(View.GONE);
                    if(edt_search.getText().toString().equals("")){

                        page = 0;
                        prelast = 0;
                        hash_all.clear();
                        items = new String[hash_all.size()];
                        grid_search.setAdapter(ad);
                        get_banners(page);
                    }
                    else {
                        page = 0;
                        prelast = 0;
                        hash_all.clear();
                        items = new String[hash_all.size()];
                        grid_search.setAdapter(ad);
                        get_banners(page);
                    }
                }
            });

            // sh4_mo holds the chosen category name. Empty means none, so the default label and
            // grey icon show; otherwise the name is shown highlighted.
            if(Splash.sp.getString("sh4_mo", null).equals("")) {
                txt_num_filter2.setText("دسته بندی");
                img_set_filter2_select.setVisibility(View.GONE);
                img_set_filter2.setVisibility(View.VISIBLE);
                txt_num_filter2.setTextColor(Color.parseColor("#6D6D6D"));
            } else {
                txt_num_filter2.setText(Splash.sp.getString("sh4_mo", null));
                img_set_filter2_select.setVisibility(View.VISIBLE);
                img_set_filter2.setVisibility(View.GONE);
                txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
            }

            re_vip_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert_show_cate.dismiss();
                    // Turns on special auctions and clears any stored category, so the reload
                    // sends vip_ads 1 with an empty cate.
                    vip_ads ="1";
                    txt_num_filter2.setText("مزایده های ویژه");
                    SharedPreferences.Editor editor=MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                    editor.putString("sh3_mo","");
                    editor.putString("sh4_mo","");
                    editor.commit();
                    refresh();

                    img_set_filter2_select.setVisibility(View.VISIBLE);
                    img_set_filter2.setVisibility(View.GONE);
                    txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                    MainActivity.show_ads();
                }
            });
        }catch (Exception e){}
        return v;
    }
    /**
     * Loads one page of categories for the dialog. It shows re_wait_cate, posts the page number
     * and the dialog's search text, and on the UI thread appends each returned id, name and
     * username to hash_all2. On a failure, an unparsable reply or an empty reply, re_refresh_cate
     * is shown so the user can retry. Callers reset page2 and clear the list before asking for
     * page 0.
     */
    public static void get_cate(final int page) {
        try {
        re_wait_cate.setVisibility(View.VISIBLE);
        re_refresh_cate.setVisibility(View.GONE);

        // Both list requests use a 5000 ms timeout. A timeout reaches onCompleted as a non-null
        // exception.
        AsyncHttpPost get2_cate = new AsyncHttpPost("https://api.auction-backend.example/app/cars/get_cate_filter.php");
        get2_cate.setTimeout(5000);
        MultipartFormDataBody builder_get2 = new MultipartFormDataBody();
        builder_get2.addStringPart("cod_get", "getttcatteeefilterr");
        // The search text is captured when the request is sent, so the reply can be matched
        // against the box's text when it comes back.
        final String search = edt_search_cate.getText().toString();
        builder_get2.addStringPart("cate_s", search);
        builder_get2.addStringPart("page", String.valueOf(page));
        get2_cate.setBody(builder_get2);
        AsyncHttpClient.getDefaultInstance().executeString(get2_cate, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, final AsyncHttpResponse source, final String result) {
                // A failed category request shows the retry button and a connection message.
                // Unlike the listing, categories get no automatic retry.
                if (e != null) {
                    MainActivity.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            re_refresh_cate.setVisibility(View.VISIBLE);
                            re_wait_cate.setVisibility(View.GONE);
                            Toast.makeText(MainActivity.activity, "لطفا اتصال به اینترنت خود را بررسی کنید!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });

                }
                try {
                    if (!result.equals("")) {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A reply for an older page or search is dropped. Page 0
                                // replaces the list, so a reply for the first page also drops
                                // rows left over from a previous search.
                                if (page != page2 || !search.equals(edt_search_cate.getText().toString())) return;
                                if(page2 == 0){
                                    hash_all2.clear();
                                }
                                items2.clone();
                                try {
                                    JSONArray array = new JSONArray(result);
                                    // Each element must have id, name and username. A missing one
                                    // throws into the catch below, which shows the retry button.
                                    // items2 is resized after every add so getCount keeps pace
                                    // with hash_all2.
                                    for (int i = 0; i < array.length(); i++) {
                                        object2 = array.getJSONObject(i);
                                        HashMap<String, Object> map = new HashMap<String, Object>();
                                        map.put("id", object2.getString("id"));
                                        map.put("name", object2.getString("name"));
                                        map.put("username", object2.getString("username"));

                                        hash_all2.add(map);
                                        items2 = new String[hash_all2.size()];
                                    }
                                    // The grid is notified once, after all rows of the page have
                                    // been added.
                                    ad2.notifyDataSetChanged();
                                    re_wait_cate.setVisibility(View.GONE);
                                    re_refresh_cate.setVisibility(View.GONE);

                                } catch (Exception e) {
                                    re_refresh_cate.setVisibility(View.VISIBLE);
                                    re_wait_cate.setVisibility(View.GONE);
                                    e.printStackTrace();
                                }

                            }
                        });
                    } else {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                re_refresh_cate.setVisibility(View.VISIBLE);
                                re_wait_cate.setVisibility(View.GONE);
                                Toast.makeText(MainActivity.activity, "error", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (Exception e_run) {
                }
            }
        });
    }catch (Exception e){}
}
    /**
     * Loads one page of auctions into the main grid. It shows the loading indicator, posts the
     * page with the current filters and search text, and on the UI thread turns each JSON object
     * into a row map appended to hash_all. Network failures are retried automatically. Parse
     * failures and empty replies show the refresh button instead. Calls for page 0 come after the
     * list and counters have been reset.
     */
    public static void get_banners(final int page) {
        try {
                avi_get_agahi.setVisibility(View.VISIBLE);
            refresh_new_agahi.setVisibility(View.GONE);
            not_found.setVisibility(View.GONE);
            AsyncHttpPost get3 = new AsyncHttpPost("https://api.auction-backend.example/app/cars/v2/get_all_agahi.php");
            get3.setTimeout(5000);
            MultipartFormDataBody builder_get3 = new MultipartFormDataBody();
            builder_get3.addStringPart("cod_get", "getalladsmoonaghese");
            builder_get3.addStringPart("page", String.valueOf(page));
            // The filter parameters are vip_ads from the static flag and cate from the stored
            // sh3_mo. They also include the live search text and city from the stored
            // name_ostan_en_mo, trimmed of surrounding spaces.
            builder_get3.addStringPart("vip_ads", String.valueOf(vip_ads));
            builder_get3.addStringPart("cate", String.valueOf(Splash.sp.getString("sh3_mo", null)));
            final String search = edt_search.getText().toString();
            builder_get3.addStringPart("edt_search", search);
            builder_get3.addStringPart("city", String.valueOf(Splash.sp.getString("name_ostan_en_mo", null).trim()));

            get3.setBody(builder_get3);
            AsyncHttpClient.getDefaultInstance().executeString(get3, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, final AsyncHttpResponse source, final String result) {

                    if (e != null) {

                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Failures are retried every 4000 ms while num_get_ads is at most
                                // 10. The counter rises only when a retry actually fires, so
                                // failures seen at counts 0 through 10 schedule retries 1 through
                                // 11. The failure seen at count 11 resets the counter to 0, stops
                                // retrying and shows the refresh button with a longer message.
                                if (num_get_ads <= 10) {//if it can't get data
                                    try {
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                num_get_ads = num_get_ads + 1;
                                                // The retry asks for the static page as it is when
                                                // the timer fires. If the list is reset in the
                                                // meantime, the retry loads page 0.
                                                get_banners(F_All_agahi.page);
                                            }
                                        }, 4000);
                                    } catch (Exception e) {
                                    }

                                } else {
                                    num_get_ads = 0;//reset
                                    refresh_new_agahi.setVisibility(View.VISIBLE);
                                    avi_get_agahi.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.activity, "لطفا اتصال به اینترنت خود را بررسی کنید!" +
                                            "یکبار حالت هواپیما گوشی خود را فعال و غیر فعال کنید و مجدد تست کنید", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                    try {
                        if (!result.equals("")) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The static page is read on purpose. The final parameter with
                                    // the same name would shadow it inside this Runnable. A reply
                                    // for an older page or search is dropped. Only a reply while
                                    // page is 0 clears the list, so later pages append.
                                    if (page != F_All_agahi.page || !search.equals(edt_search.getText().toString())) return;
                                    if(F_All_agahi.page == 0){
                                        hash_all.clear();
                                    }
                                    items.clone();
                                    try {
                                        JSONArray array = new JSONArray(result);
                                        // Every listed key must be present in each object.
                                        // getString throws on a missing key, and the catch below
                                        // shows the refresh button. Rows are stored as strings, so
                                        // date_order and price_paie are parsed later in getView.
                                        for (int i = 0; i < array.length(); i++) {
                                            object = array.getJSONObject(i);
                                            HashMap<String, Object> map = new HashMap<String, Object>();
                                            map.put("id", object.getString("id"));
                                            map.put("type_ads", object.getString("type_ads"));
                                            map.put("title", object.getString("title"));
                                            map.put("type_mozude_khodro", object.getString("type_mozude_khodro"));
                                            map.put("time_bargozari_moz_khodro", object.getString("time_bargozari_moz_khodro"));
                                            map.put("desc_ads", object.getString("desc_ads"));
                                            map.put("address_kharid_asnad", object.getString("address_kharid_asnad"));
                                            map.put("address_ersal_asnad", object.getString("address_ersal_asnad"));
                                            map.put("tarikh_ersal", object.getString("tarikh_ersal"));
                                            map.put("tarikh_daryaft", object.getString("tarikh_daryaft"));
                                            map.put("tarikh_bazgoshayi", object.getString("tarikh_bazgoshayi"));
                                            map.put("tell_ads", object.getString("tell_ads"));
                                            map.put("website", object.getString("website"));
                                            map.put("mabalegh", object.getString("mabalegh"));
                                            map.put("ax_ads", object.getString("ax_ads"));
                                            map.put("country", object.getString("country"));
                                            map.put("country_fa", object.getString("country_fa"));
                                            map.put("ostan", object.getString("ostan"));
                                            map.put("ostan_fa", object.getString("ostan_fa"));
                                            map.put("city", object.getString("city"));
                                            map.put("city_fa", object.getString("city_fa"));
                                            map.put("cate", object.getString("cate"));
                                            map.put("cate_fa", object.getString("cate_fa"));
                                            map.put("manba_ads", object.getString("manba_ads"));
                                            map.put("num_code_ads", object.getString("num_code_ads"));
                                            map.put("date_order",object.getString("date_order"));
                                            map.put("cate_child",object.getString("cate_child"));
                                            map.put("cate_child_fa",object.getString("cate_child_fa"));
                                            map.put("price_paie",object.getString("price_paie"));

                                            hash_all.add(map);
                                            items = new String[hash_all.size()];
                                        }
                                        ad.notifyDataSetChanged();
                                        // A page that parses resets the retry counter, so each
                                        // later failure gets the full set of retries.
                                        num_get_ads = 0;
                                        avi_get_agahi.setVisibility(View.GONE);
                                        refresh_new_agahi.setVisibility(View.GONE);
                                        // Not-found shows only when the list is still empty after
                                        // the page, which happens when page 0 returns no items. An
                                        // empty later page keeps the earlier rows and leaves the
                                        // panel hidden.
                                        if(hash_all.size()==0){
                                            not_found.setVisibility(View.VISIBLE);
                                            txt_not_find.setText(" مزایده ای پیدا نشد!");
                                        }else {
                                            not_found.setVisibility(View.GONE);
                                        }

                                    } catch (Exception e) {
                                        // Unparsable JSON or a missing key shows the refresh
                                        // button; no automatic retry is made in this case.
                                        refresh_new_agahi.setVisibility(View.VISIBLE);
                                        avi_get_agahi.setVisibility(View.GONE);
                                        e.printStackTrace();
                                    }

                                }
                            });
                        } else {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refresh_new_agahi.setVisibility(View.VISIBLE);
                                    avi_get_agahi.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.activity, "error", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    } catch (Exception e_run) {
                    }
                }
            });

        }catch (Exception e){}
    }
    /**
     * Asks the backend to bookmark auction id for the user stored under tell_user_mo.
     * check_bookmark is raised while the request runs, and each reply branch lowers it on the UI
     * thread, so the row's bookmark button refuses taps in between.
     */
    private void bookmark(final String id) {
        AsyncHttpPost get2 = new AsyncHttpPost("https://api.auction-backend.example/app/bookmark.php");
        get2.setTimeout(5000);
        try {
            check_bookmark =1;
            MultipartFormDataBody builder_get2 = new MultipartFormDataBody();
            builder_get2.addStringPart("cod_get", "seetboookadssuserss");
            builder_get2.addStringPart("id_ads", String.valueOf(id));
            builder_get2.addStringPart("username_set_book", String.valueOf(Splash.sp.getString("tell_user_mo", null)));
            get2.setBody(builder_get2);
        } catch (Exception e) {}
        AsyncHttpClient.getDefaultInstance().executeString(get2, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, final AsyncHttpResponse source, final String result) {
                if (e != null) {
                    MainActivity.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_bookmark =0;

                            Toast.makeText(MainActivity.activity, "خطا در برقراری ارتباط!لطفا دوباره امتحان کنید!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });

                } else if(result.toString().trim().equals("0")){
                    MainActivity.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                check_bookmark =0;
                                Toast.makeText(MainActivity.activity, "مزایده نشان شد", Toast.LENGTH_LONG).show();

                            }catch (Exception e){

                            }
                        }
                    });
                } else if (result.toString().trim().equals("1")) {
                    MainActivity.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_bookmark =0;
                            Toast.makeText(MainActivity.activity, "خطا!", Toast.LENGTH_SHORT).show();
                        }
                    });

                }else if (result.toString().trim().equals("2")) {
                    MainActivity.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_bookmark =0;
                            Toast.makeText(MainActivity.activity, "این مزایده را قبلا نشان کرده اید!", Toast.LENGTH_LONG).show();

                        }
                    });
                } else {
                    MainActivity.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_bookmark =0;
                            Toast.makeText(MainActivity.activity, "خطا!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Restarts the listing by resetting the counters, the retry count and the list before
     * get_banners(0) is sent. Replies for older pages or searches then fail the page check and are
     * dropped. The swipe spinner is stopped at once. The province label is redrawn from
     * name_ostan_en_mo and name_ostan_mo in case the province changed.
     */
    public static void refresh() {
        prelast = 0;
        page = 0;
        hash_all.clear();
        items = new String[hash_all.size()];
        ad.notifyDataSetChanged();
        grid_search.setAdapter(ad);
        num_get_ads = 0;
        get_banners(page);
        refresh_all_agahi.setRefreshing(false);
        if(!Splash.sp.getString("name_ostan_en_mo", null).equals("") && !Splash.sp.getString("name_ostan_en_mo", null).equals("All")){
            txt_name_city.setText(Splash.sp.getString("name_ostan_mo", null));
            img_ostan_select.setVisibility(View.VISIBLE);
            img_ostan.setVisibility(View.GONE);
            txt_name_city.setTextColor(Color.parseColor("#0fa6d4"));
        }else {
            txt_name_city.setText("کل کشور");
            img_ostan_select.setVisibility(View.GONE);
            txt_name_city.setTextColor(Color.parseColor("#6D6D6D"));
            img_ostan.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Adapter for the listing grid. Its item count comes from items, its rows come from hash_all,
     * and it binds each row through the fragment's shared view fields.
     */
    public class Ad extends ArrayAdapter<String> {
        private LayoutInflater inflater = null;
        public Ad() {
            super(MainActivity.activity, R.layout.row_new_agahi_a);
            try{
                inflater = (LayoutInflater) MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }catch (Exception e){}
        }
        @Override
        public int getCount() {
            return items.length;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            try {
                MainActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        row = convertView;
                        if (convertView == null)
                            row = inflater.inflate(R.layout.row_new_agahi_a, parent, false);


                        row_agahi=row.findViewById(R.id.row_agahi);
                        re_bg_row=row.findViewById(R.id.re_bg_row);
                        title_agahi=row.findViewById(R.id.title_agahi);
                        txt_city=row.findViewById(R.id.txt_city);
                        txt_price=row.findViewById(R.id.txt_price);
                        txt_type_agahi=row.findViewById(R.id.txt_type_agahi);
                        txt_date_day=row.findViewById(R.id.txt_date_day);
                        txt_name_cate_m=row.findViewById(R.id.txt_name_cate_m);
                        txt_price_paie=row.findViewById(R.id.txt_price_paie);
                        txt_zaman_bargozari=row.findViewById(R.id.txt_zaman_bargozari);
                        txt_zaman_bargozari_end=row.findViewById(R.id.txt_zaman_bargozari_end);
                        txt_darsad_price_off=row.findViewById(R.id.txt_darsad_price_off);

                        send_ads=row.findViewById(R.id.send_ads);
                        bookmark=row.findViewById(R.id.bookmark);
                        car_img_ads=row.findViewById(R.id.car_img_ads);
                        try {
                            final HashMap hash_get = hash_all.get(position);
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                                        bookmark.setVisibility(View.VISIBLE);
                                    } else {
                                        bookmark.setVisibility(View.VISIBLE);

                                    }
                                }
                            });

                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // The bold font is loaded from assets on each bind and applied
                                    // to the title, price and deadline texts.
                                    sans_b = Typeface.createFromAsset(MainActivity.activity.getAssets(), "fonts/sans_b.ttf");

                                    title_agahi.setText(FA_NUM.convert(hash_get.get("title").toString()));



                                    // Accounts whose user_pro_account_mo is "0" or "null" see
                                    // car_img_ads; any other value hides it.
                                    if(Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null")){
                                        car_img_ads.setVisibility(View.VISIBLE);
                                    }else {
                                        car_img_ads.setVisibility(View.GONE);
                                    }
                                    txt_city.setText(hash_get.get("ostan_fa").toString());

                                    title_agahi.setTypeface(sans_b);
                                    txt_price_paie.setTypeface(sans_b);
                                    txt_zaman_bargozari.setTypeface(sans_b);
                                    txt_zaman_bargozari_end.setTypeface(sans_b);

                                    txt_darsad_price_off.setTypeface(sans_b);

                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // date_order is read as minutes since the auction was posted.
                                    // Under 60 it shows minutes, and 0 or 1 shows "moments ago".
                                    // Up to 1439 (one day less a minute) it shows the hours.
                                    if (Integer.parseInt(hash_get.get("date_order").toString()) <= 59) {
                                        if (hash_get.get("date_order").toString().equals("0") || hash_get.get("date_order").toString().equals("1")) {
                                            txt_date_day.setText("لحظاتی پیش");
                                        } else {
                                            txt_date_day.setText(FA_NUM.convert(hash_get.get("date_order").toString()) + " دقیقه پیش");
                                        }
                                    } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 60 && Integer.parseInt(hash_get.get("date_order").toString()) <= 1439) {
                                        int hours = Integer.parseInt(hash_get.get("date_order").toString()) / 60;
                                        txt_date_day.setText(FA_NUM.convert(String.valueOf(hours)) + " ساعت پیش");
                                    } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 1440 && Integer.parseInt(hash_get.get("date_order").toString()) <= 43199) {
                                        // Days cover 1440 to 43199 minutes, that is under 30 days.
                                        // Example: 3000 / 60 / 24 gives 2 days after integer
                                        // division.
                                        int days = Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24;
                                        txt_date_day.setText(FA_NUM.convert(days + "") + " روز پیش");
                                    } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 43200 && Integer.parseInt(hash_get.get("date_order").toString()) <= 518399) {
                                        // Months count 30 days each and cover 43200 to 518399
                                        // minutes. Example: 100000 / 60 = 1666, / 24 = 69, / 30 =
                                        // 2 months.
                                        int months = Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24 / 30;
                                        txt_date_day.setText(FA_NUM.convert(months + "") + " ماه پیش");
                                    } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 518400) {
                                        // Years count twelve 30-day months, so 518400 minutes is
                                        // one year. Example: 600000 / 60 / 24 / 30 / 12 = 1. A
                                        // negative date_order matches no branch and leaves the
                                        // text unchanged.
                                        int years = Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24 / 30 / 12;
                                        txt_date_day.setText(FA_NUM.convert(years + "") + " سال پیش");
                                    }
                                }
                            });

                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Random random = new Random();
                                    int darsad_off = random.nextInt(70);
                                    txt_darsad_price_off.setText("%" + String.valueOf(darsad_off));
                                }
                            });

                            // type_mozude_khodro values "1", "2" and "3" each pick one of three
                            // auction-kind labels for txt_price. Blank, "null" or any other value
                            // hides it.
                            if (hash_get.get("type_mozude_khodro").toString().trim().equals("") || hash_get.get("type_mozude_khodro").toString().trim().equals("null")) {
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

// For non-subscribers (user_pro_account_mo "0", "null" or empty) the deadline text depends only on
// age. Under 30 days (0 to 43199 minutes) shows txt_zaman_bargozari. 30 days or more shows
// txt_zaman_bargozari_end with a fixed note, and a negative age hides both.
if(Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null") || Splash.sp.getString("user_pro_account_mo", null).equals("")){
    if(Integer.parseInt(hash_get.get("date_order").toString())>=0 && Integer.parseInt(hash_get.get("date_order").toString())<=43199){
        txt_zaman_bargozari.setVisibility(View.VISIBLE);
        txt_zaman_bargozari_end.setVisibility(View.GONE);
    }else if(Integer.parseInt(hash_get.get("date_order").toString())>=43200){
        txt_zaman_bargozari.setVisibility(View.GONE);
        txt_zaman_bargozari_end.setVisibility(View.VISIBLE);
        txt_zaman_bargozari_end.setText("مهلت:تاریخ مزایده چک شود");
    }else {
        txt_zaman_bargozari.setVisibility(View.GONE);
        txt_zaman_bargozari_end.setVisibility(View.GONE);
    }
}else{
                            // For subscribers, a blank, "null" or "0" time_bargozari_moz_khodro
                            // hides both deadline texts. Any other value is compared, as a number
                            // of days, with the listing's age.
                            if (hash_get.get("time_bargozari_moz_khodro").toString().trim().equals("") || hash_get.get("time_bargozari_moz_khodro").toString().trim().equals("null")) {
                                        txt_zaman_bargozari.setVisibility(View.GONE);
                                        txt_zaman_bargozari_end.setVisibility(View.GONE);
                                    } else {

                                        if (hash_get.get("time_bargozari_moz_khodro").toString().trim().equals("0")) {
                                            txt_zaman_bargozari.setVisibility(View.GONE);
                                            txt_zaman_bargozari_end.setVisibility(View.GONE);
                                        } else {

                                                            // Compares age in whole days with the allowed days.
                                                            // Example: date_order 4320 gives 4320 / 60 / 24 = 3.
                                                            // With time_bargozari_moz_khodro 5, 3 <= 5 shows
                                                            // txt_zaman_bargozari, while 8640 minutes (6 days)
                                                            // would show txt_zaman_bargozari_end.
                                                            if (Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24 <= Integer.parseInt(hash_get.get("time_bargozari_moz_khodro").toString())) {
                                                                //مزایده فعال است
                                                                txt_zaman_bargozari.setVisibility(View.VISIBLE);
                                                                txt_zaman_bargozari_end.setVisibility(View.GONE);

                                                            } else {
                                                                txt_zaman_bargozari.setVisibility(View.GONE);
                                                                txt_zaman_bargozari_end.setVisibility(View.VISIBLE);
                                                            }

                                                    }
                                    }
}

                                    // A base price that is blank, "null" or "0" is not shown as a
                                    // number. Values under ten characters are parsed and
                                    // comma-grouped, so 250000000 becomes 250,000,000. Ten or more
                                    // characters are shown as received, which keeps
                                    // Integer.parseInt away from values that can exceed the int
                                    // range.
                                    if (!hash_get.get("price_paie").toString().trim().equals("") && !hash_get.get("price_paie").toString().trim().equals("null") && !hash_get.get("price_paie").toString().trim().equals("0")) {
                                        if(hash_get.get("price_paie").toString().trim().length()>=10){
                                            txt_price_paie.setText("قیمت پایه مزایده: "+FA_NUM.convert(hash_get.get("price_paie").toString()) + " ریال");
                                        }else{
                                            txt_price_paie.setText("قیمت پایه مزایده: "+FA_NUM.convert(numberFormat.format(Integer.parseInt(hash_get.get("price_paie").toString()))) + " ریال");
                                        }
                                    } else {
                                        // When there is no price, non-subscribers ("0" or "null")
                                        // and subscribers see different fixed notes.
                                        if(Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null")){
                                            txt_price_paie.setText("قیمت پایه: قابل نمایش برای مشترکین");

                                        }else{
                                            txt_price_paie.setText("قیمت پایه: تماس بگیرید");

                                        }
                                    }

                                    // The child category name is shown as a hashtag: # followed by
                                    // cate_child_fa.
                                    txt_name_cate_m.setText("#"+hash_get.get("cate_child_fa").toString());

                                    txt_price.setTypeface(sans_b);



                                    //کلیک روی اشتراک گذاری بنر توسط کاربر
                                    send_ads.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Builds a plain-text share from this row's title and
                                            // id and offers it through the system chooser.
                                            String title_sh = hash_get.get("title").toString();
                                            String id_sh = hash_get.get("id").toString();
                                            Intent share = new Intent(Intent.ACTION_SEND);
                                            share.setType("text/plain");
                                            // The shared link carries the auction id and the
                                            // encoded title as query values.
                                            share.putExtra(Intent.EXTRA_TEXT, "https://www.auction-site.example/auctions/?i=" + id_sh + "&t=" + Uri.encode(title_sh));
                                            startActivity(Intent.createChooser(share, ""));
                                        }
                                    });
                                    //کلیک روی نشان کردن بنر توسط کاربر
                                    bookmark.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // A user with an empty tell_user_mo is asked to log
                                            // in. Otherwise a request is sent only when no other
                                            // bookmark request is pending.
                                            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                                                Toast.makeText(MainActivity.activity, "برای نشان کردن مزایده ها لطفا وارد حساب کاربری خود شوید!", Toast.LENGTH_LONG).show();
                                            } else {
                                                if(check_bookmark==0){
                                                    bookmark(hash_get.get("id").toString());
                                                }else {
                                                    Toast.makeText(MainActivity.activity, "در حال نشان کردن مزایده لطفا صبر کنید!", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }
                                    });
                                }
                            });



                            // Opens Single_agahi_a with each field of the row map as a string
                            // extra under the same key, except cate_child and cate_child_fa.
                            row_agahi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent go_news = new Intent(MainActivity.activity, Single_agahi_a.class);
                                    go_news.putExtra("id", hash_get.get("id").toString());
                                    go_news.putExtra("type_ads", hash_get.get("type_ads").toString());
                                    go_news.putExtra("title", hash_get.get("title").toString());
                                    go_news.putExtra("type_mozude_khodro", hash_get.get("type_mozude_khodro").toString());
                                    go_news.putExtra("time_bargozari_moz_khodro", hash_get.get("time_bargozari_moz_khodro").toString());
                                    go_news.putExtra("desc_ads", hash_get.get("desc_ads").toString());
                                    go_news.putExtra("address_kharid_asnad", hash_get.get("address_kharid_asnad").toString());
                                    go_news.putExtra("address_ersal_asnad", hash_get.get("address_ersal_asnad").toString());
                                    go_news.putExtra("tarikh_ersal", hash_get.get("tarikh_ersal").toString());
                                    go_news.putExtra("tarikh_daryaft", hash_get.get("tarikh_daryaft").toString());
                                    go_news.putExtra("tarikh_bazgoshayi", hash_get.get("tarikh_bazgoshayi").toString());
                                    go_news.putExtra("tell_ads", hash_get.get("tell_ads").toString());
                                    go_news.putExtra("website", hash_get.get("website").toString());
                                    go_news.putExtra("mabalegh", hash_get.get("mabalegh").toString());
                                    go_news.putExtra("ax_ads", hash_get.get("ax_ads").toString());
                                    go_news.putExtra("country", hash_get.get("country").toString());
                                    go_news.putExtra("country_fa", hash_get.get("country_fa").toString());
                                    go_news.putExtra("ostan", hash_get.get("ostan").toString());
                                    go_news.putExtra("ostan_fa", hash_get.get("ostan_fa").toString());
                                    go_news.putExtra("city", hash_get.get("city").toString());
                                    go_news.putExtra("city_fa", hash_get.get("city_fa").toString());
                                    go_news.putExtra("cate", hash_get.get("cate").toString());
                                    go_news.putExtra("cate_fa", hash_get.get("cate_fa").toString());
                                    go_news.putExtra("manba_ads", hash_get.get("manba_ads").toString());
                                    go_news.putExtra("num_code_ads", hash_get.get("num_code_ads").toString());
                                    go_news.putExtra("date_order", hash_get.get("date_order").toString());
                                    go_news.putExtra("price_paie",hash_get.get("price_paie").toString());

                                    startActivity(go_news);
                                }
                            });

                        } catch (Exception e_row) {
                        }

                    }
                });
            }catch (Exception e){}
            return row;
        }
    }

    /**
     * Adapter for the category grid in the dialog. Its count comes from items2 and its rows from
     * hash_all2, bound through the static row2, re_1 and txt_name_cate fields.
     */
    public class Ad2 extends ArrayAdapter<String> {
        private LayoutInflater inflater = null;
        public Ad2() {
            super(MainActivity.activity, R.layout.row_cate_filter);
            try{
                inflater = (LayoutInflater) MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }catch (Exception e){}
        }
        @Override
        public int getCount() {
            return items2.length;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // As in Ad.getView, the runnables run at once on the UI thread, so row2 is filled
            // before it is returned.
            try {
                MainActivity.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        row2 = convertView;
                        if (convertView == null)
                            row2 = inflater.inflate(R.layout.row_cate_filter, parent, false);

                        re_1=row2.findViewById(R.id.re_1);
                        txt_name_cate = row2.findViewById(R.id.txt_name_cate);

                        try {
                            final HashMap hash_get2 = hash_all2.get(position);

                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sans_b = Typeface.createFromAsset(MainActivity.activity.getAssets(), "fonts/sans_b.ttf");
                                    txt_name_cate.setText(FA_NUM.convert(hash_get2.get("name").toString()));

                                    re_1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Picking a category turns off special auctions and
                                            // stores the category. username goes to sh3_mo, which
                                            // get_banners sends as cate, and name goes to sh4_mo,
                                            // which labels the filter. The list then reloads from
                                            // page 0 and a notice is shown briefly.
                                            vip_ads = "0";
                                            alert_show_cate.dismiss();
                                            txt_num_filter2.setText(hash_get2.get("name").toString());
                                            SharedPreferences.Editor editor=MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE).edit();
                                            editor.putString("sh3_mo",hash_get2.get("username").toString());
                                            editor.putString("sh4_mo",hash_get2.get("name").toString());
                                            editor.commit();

                                            refresh();
                                            txt_alarm_top.setText("دسته بندی فعال شد");
                                            show_alarm_top(re_alarm_top);

                                            img_set_filter2_select.setVisibility(View.VISIBLE);
                                            img_set_filter2.setVisibility(View.GONE);
                                            txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));
                                            MainActivity.show_ads();
                                        }
                                    });
                                }
                            });
                        } catch (Exception e_row2) {
                        }

                    }
                });
            }catch (Exception e){}
            return row2;
        }
    }
    /**
     * Fades a view from transparent to opaque over 900 ms on the UI thread; any exception is
     * ignored.
     */
    public static void salphaAnim(final View v) {
        try {
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Animation aniFade = new AlphaAnimation(0.0f, 1.0f);
                    aniFade.setDuration(900);
                    v.startAnimation(aniFade);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Fades v in over 900 ms, makes re_alarm_top visible and hides it again 2900 ms later. The
     * callers here pass re_alarm_top itself, so the fade and the notice are the same view.
     */
    public static void show_alarm_top(final View v) {
        try {
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Animation aniFade = new AlphaAnimation(0.0f, 1.0f);
                    aniFade.setDuration(900);
                    v.startAnimation(aniFade);
                    re_alarm_top.setVisibility(View.VISIBLE);
                    MainActivity.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The Handler is made on the UI thread, so the delayed hide also
                                // runs there.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        re_alarm_top.setVisibility(View.GONE);
                                    }
                                }, 2900);
                            } catch (Exception e) {
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

}
