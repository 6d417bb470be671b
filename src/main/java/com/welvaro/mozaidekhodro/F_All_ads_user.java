/*
 * Shows a paged grid of users' car ads fetched from a server by region, category and search text,
 * plus a category picker dialog and a rotating promoted-ad banner. onCreateView binds views and
 * listeners into mostly static fields, then schedules the first ad page after 3 seconds and the
 * first banner request after 5 seconds. get_banners and get_cate post multipart forms through
 * AsyncHttpClient and parse the JSON arrays into HashMap lists on the UI thread. They also resize
 * the items arrays, whose lengths the Ad and Ad2 adapters report as their row counts. Reaching the
 * bottom of either grid advances a static page counter to load more, and search, swipe and filter
 * actions reset it to zero. server_get_ads re-posts itself on handler_top every 45 seconds until
 * onDestroyView removes its callbacks.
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

public class F_All_ads_user extends Fragment {

    /**
     * v holds the inflated root of this fragment, while row is written inside Ad.getView and is
     * the value that method returns, so it has to be assigned before getView returns.
     */
    View v, row;
    /**
     * The Ad2 counterpart of row: each Ad2.getView call assigns it and then returns it, and being
     * static it is shared by every instance of this fragment.
     */
    static View row2;
    Context context;
    NumberFormat numberFormat;
    /**
     * refresh_all_agahi wraps the main ad grid, and refreshLayout_cate_pop wraps the category grid
     * inside the category dialog. Both are looked up again on every onCreateView.
     */
    SwipeRefreshLayout refresh_all_agahi,refreshLayout_cate_pop;
    GridView grid_search2;

    /**
     * These grids are static so that the static loaders get_banners, get_cate and refresh can
     * reach them. They hold the views of the most recently created fragment view.
     */
    static GridView grid_search,grid_cate;
    /**
     * One HashMap per ad row in the main grid, keyed by the JSON field names. get_banners clears
     * it when the static page is 0 and appends each further page, and Ad.getView reads it by
     * position.
     */
    public static List<HashMap<String, Object>> hash_all;
    /**
     * hash_all2 holds the category rows shown by Ad2, with keys id, name and img. hash_all3 is
     * rebuilt on every banner poll and is only checked for emptiness to show or hide the banner.
     */
    public static  List<HashMap<String, Object>> hash_all2,hash_all3;
    /**
     * Only the lengths of these arrays matter: Ad.getCount and Ad2.getCount return items.length
     * and items2.length, and their elements are never set. Each time a list changes, the matching
     * array is recreated at the list's size so that the grid's row count follows the list. For
     * example, after a page of 12 ads, items has length 12 and the grid asks for 12 rows.
     */
    static String[] items,items2,items3;
    public static TextView txt_name_city,txt_name_cate;
    CardView row_agahi;
    /**
     * Both adapters are inner classes that read the static lists above, so they have to be created
     * after those lists exist. onCreateView does this before any grid is given an adapter.
     */
    static Ad ad;
    static Ad2 ad2;

    /**
     * Both dialogs are built once per onCreateView from MainActivity.activity. Their child views
     * are found through the dialog's findViewById, so those fields stay valid only for the dialog
     * they came from.
     */
    static MaterialDialog alert_show_info_page, alert_show_cate;
    static TextView txt_not_find;
    TextView txt_date_day, txt_price_paie;
    ImageView img_main_car;
    ImageView txt_close_cate;
    static EditText edt_search,edt_search_cate;
    static LinearLayout not_found,not_found_cate_ads;
    RelativeLayout re_ok_info_ads;
    SharedPreferences sp;
    SharedPreferences.Editor edit;
    TextView title_agahi,txt_city;
    static LinearLayout li_lo;
    static RelativeLayout re_wait_cate, re_all_get_cate,re_refresh_cate, re_all_type_ads;
    static RelativeLayout re_1;
    /**
     * The JSON element currently being parsed by get_banners, get_cate and server_get_ads. After a
     * banner poll, object3 is left holding the last element of the response, and the banner text,
     * image and click handler all read it.
     */
    static JSONObject object, object2,object3;
    /**
     * Counts consecutive failed requests for the ad grid. It is reset to 0 after a successful
     * parse, after retries are given up, and when the refresh icon is tapped, so each new burst of
     * failures gets the full retry budget.
     */
    static int num_get_ads = 0;
    /**
     * page and page2 are the next server page for the ad grid and the category grid. prelast and
     * prelast2 remember the scroll position that last triggered a load, so that one arrival at the
     * bottom sends only one request. Every reset path sets both the page and its prelast back to
     * 0.
     */
    static int page = 0, prelast = 0,page2 = 0, prelast2 = 0;
    /**
     * id_cate_en is sent as the cate part of each ad request. It is empty for all categories and
     * holds the tapped category's id once one is chosen in the picker.
     */
    static String check_show_cate = "0",id_cate_en="",name_city_get_agahi = "";
    RelativeLayout re_bg_row;
    public static TextView txt_alarm_top,title_ads_car_top,txt_price_car_ads_top;
    static TextView txt_num_filter2;
    public static RelativeLayout re_alarm_top;
    static ImageView img_ads_top_car;
    static ImageView img_ostan_select,img_set_filter2_select;
    static ImageView img_ostan,refresh_new_agahi,img_set_filter2;
    LinearLayout li_filter_toolbar_cate,li_new_ads_car_top;
    static RelativeLayout re_tabligh_top_car;
    FrameLayout fr_suport;
    /**
     * Assigned from assets inside the adapters' getView and reused by the banner, so the banner
     * typeface depends on at least one grid row having been bound.
     */
    Typeface sans_b;
    /**
     * The loading indicator for the ad grid. get_banners shows it, and it is hidden on a
     * successful parse, on an empty body, or once retries are given up.
     */
    static AVLoadingIndicatorView avi_get_agahi;

    CardView car_img_ads;
    /**
     * The id of the banner ad shown last. It is written on every poll alongside id_ads_check_get.
     */
    String id_last_ads_car_top="";
    int check_get_ads_top_reload = 0;
    /**
     * Sent as id_ads with each banner poll. It is empty on the first request and then holds the id
     * of the last element of the previous response.
     */
    String id_ads_check_get = "";
    // the top-ad polling chain's handler; onDestroyView stops the chain
    Handler handler_top = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.f_all_ads_user, container, false);
        context = v.getContext();
        try {
            // The US locale gives comma grouping, so the banner price 250000000 is formatted as
            // 250,000,000 before FA_NUM.convert.
            numberFormat = NumberFormat.getInstance(Locale.US);
            // cancelable(true) lets the back key or an outside tap dismiss the info dialog without
            // running the OK handler below, so sh14_mo is stored only through that button.
            alert_show_info_page = new MaterialDialog.Builder(MainActivity.activity)
                    .customView(R.layout.alert_show_info_page_all_agahi, false)
                    .cancelable(true)
                    .build();

            alert_show_cate = new MaterialDialog.Builder(MainActivity.activity)
                    .customView(R.layout.alert_show_cate_khodro_all_user, false)
                    .cancelable(true)
                    .build();
            // Every view below is looked up on alert_show_cate, not on v, because those views live
            // in the dialog's custom layout.
            refreshLayout_cate_pop = (SwipeRefreshLayout) alert_show_cate.findViewById(R.id.refreshLayout_cate_pop);
            txt_close_cate = (ImageView) alert_show_cate.findViewById(R.id.txt_close_cate);
            edt_search_cate = (EditText) alert_show_cate.findViewById(R.id.edt_search_cate);
            grid_cate = (GridView) alert_show_cate.findViewById(R.id.grid_cate);

            re_refresh_cate = (RelativeLayout) alert_show_cate.findViewById(R.id.re_refresh_cate);
            re_wait_cate = (RelativeLayout) alert_show_cate.findViewById(R.id.re_wait_cate);
            not_found_cate_ads = (LinearLayout) alert_show_cate.findViewById(R.id.not_found_cate_ads);

            re_all_get_cate = (RelativeLayout) alert_show_cate.findViewById(R.id.re_all_get_cate);
            // The all-categories row is always visible, so the user can clear the filter even when
            // the category list is empty or failed to load.
            re_all_get_cate.setVisibility(View.VISIBLE);

            re_ok_info_ads = (RelativeLayout) alert_show_info_page.findViewById(R.id.re_ok_info_ads);
            // Dismisses the info dialog and stores sh14_mo as "1" in the mozaidekhodro_app_abs
            // preferences. commit writes synchronously, so the value is on disk before the handler
            // returns.
            re_ok_info_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_show_info_page.dismiss();

                    sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    edit = sp.edit();
                    edit.putString("sh14_mo", "1");
                    edit.commit();

                }
            });
            txt_close_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_show_cate.dismiss();
                }
            });

            // li_new_ads_car_top is the button for posting a new ad, and re_tabligh_top_car is the
            // promoted-ad banner that server_get_ads shows, hides and fills.
            li_new_ads_car_top = (LinearLayout) v.findViewById(R.id.li_new_ads_car_top);
            re_tabligh_top_car = (RelativeLayout) v.findViewById(R.id.re_tabligh_top_car);

            img_ostan = (ImageView) v.findViewById(R.id.img_ostan);
            img_ostan_select = (ImageView) v.findViewById(R.id.img_ostan_select);
            img_set_filter2 = (ImageView) v.findViewById(R.id.img_set_filter2);
            img_ads_top_car = (ImageView) v.findViewById(R.id.img_ads_top_car);
            img_set_filter2_select = (ImageView) v.findViewById(R.id.img_set_filter2_select);
            txt_name_city = (TextView) v.findViewById(R.id.txt_name_city);
            txt_num_filter2 = (TextView) v.findViewById(R.id.txt_num_filter2);
            re_alarm_top = (RelativeLayout) v.findViewById(R.id.re_alarm_top);

            fr_suport = (FrameLayout) v.findViewById(R.id.fr_suport);

            refresh_all_agahi = (SwipeRefreshLayout) v.findViewById(R.id.refresh_all_agahi);


            // The new-ad button has three outcomes. An empty tell_user_mo opens MainActivity's
            // login dialog. An sh33_mo of "0" or empty starts the SMS check activity. Otherwise
            // the browser opens the ad form with the user's values in the query. A missing key
            // returns null from getString, equals then throws, and the empty catch means the tap
            // does nothing.
            li_new_ads_car_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                            MainActivity.alert_show_login.show();
                        } else {
                            if (Splash.sp.getString("sh33_mo", null).equals("0") || Splash.sp.getString("sh33_mo", null).equals("")) {
                                Intent intent = new Intent(MainActivity.activity, Login_check_sms_tell_user.class);
                                startActivity(intent);
                            } else {
                                // Uri.encode escapes characters such as &, = or spaces in the
                                // stored values, so each one stays a single query parameter.
                                String url1 = "https://car-market.example/new_ads_car_user_mob?u=" + Uri.encode(Splash.sp.getString("tell_user_mo", null)) + "&p=" + Uri.encode(Splash.sp.getString("sh32_mo", null));
                                Intent browse1 = new Intent(Intent.ACTION_VIEW);
                                browse1.setData(Uri.parse(url1));
                                startActivity(browse1);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });

            // Opens the support chat in the browser. If no app can handle the view intent, the
            // exception is swallowed and the tap does nothing.
            fr_suport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://car-market.example/chat"));
                        startActivity(intent);

                    } catch (Exception e) {
                    }
                }
            });

            // The region label follows name_city_en_mo, the same preference get_banners sends as
            // city. An empty value or "All" gives a fixed label in grey with the plain icon. Any
            // other value shows name_city_mo in blue with the selected icon.
            if (Splash.sp.getString("name_city_en_mo", null).equals("") || Splash.sp.getString("name_city_en_mo", null).equals("All")) {
                txt_name_city.setText("کل کشور");
                img_ostan_select.setVisibility(View.GONE);
                txt_name_city.setTextColor(Color.parseColor("#6D6D6D"));
                img_ostan.setVisibility(View.VISIBLE);
            } else {
                txt_name_city.setText(Splash.sp.getString("name_city_mo", null));
                img_ostan_select.setVisibility(View.VISIBLE);
                img_ostan.setVisibility(View.GONE);
                txt_name_city.setTextColor(Color.parseColor("#0fa6d4"));
            }


            li_filter_toolbar_cate = (LinearLayout) v.findViewById(R.id.li_filter_toolbar_cate);

            // Each list and array is created empty, with a length-0 array, so both adapters report
            // zero rows until the first response arrives. These lists are static, so this replaces
            // whatever an earlier fragment view had loaded.
            hash_all3 = new ArrayList<>();
            items3 = new String[hash_all3.size()];
            hash_all = new ArrayList<>();
            items = new String[hash_all.size()];
            ad = new Ad();
            avi_get_agahi = (AVLoadingIndicatorView) v.findViewById(R.id.avi_get_agahi);
            grid_search = (GridView) v.findViewById(R.id.grid_search);
            edt_search = (EditText) v.findViewById(R.id.edt_search);


            not_found = (LinearLayout) v.findViewById(R.id.not_found);
            refresh_new_agahi = (ImageView) v.findViewById(R.id.refresh_new_agahi);
            li_lo = (LinearLayout) v.findViewById(R.id.li_lo);


            txt_not_find = (TextView) v.findViewById(R.id.txt_not_find);
            txt_alarm_top = (TextView) v.findViewById(R.id.txt_alarm_top);
            title_ads_car_top = (TextView) v.findViewById(R.id.title_ads_car_top);
            txt_price_car_ads_top = (TextView) v.findViewById(R.id.txt_price_car_ads_top);

            // ad has to be created above this line, and hash_all and items have to exist first,
            // because getCount reads items.length as soon as the grid asks.
            grid_search.setAdapter(ad);

            // Tapping the region bar hands off to MainActivity.show_city, which opens the region
            // chooser.
            li_lo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.show_city();
                }
            });

            hash_all2 = new ArrayList<>();
            items2 = new String[hash_all2.size()];

            ad2 = new Ad2();

            // grid_cate starts with the ad-grid adapter. Every path that calls get_cate first sets
            // ad2 on it, so the category rows are always drawn by Ad2 when categories load.
            grid_cate.setAdapter(ad);


            // Infinite scroll for the category grid. Only lists of at least 25 rows page further,
            // so a first page shorter than that never triggers a second request.
            grid_cate.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    // If the visible items + we scrolled items are equals to total items, you are at at bottom.

                    int lastInScreen = firstVisibleItem + visibleItemCount;

                    // Worked example: with 25 categories, firstVisibleItem 20 and visibleItemCount
                    // 5 give lastInScreen 25, which equals totalItemCount. prelast2 becomes 25,
                    // page2 becomes 1, and get_cate(1) runs.
                    if (totalItemCount >= 25) {
                        if (lastInScreen == totalItemCount) {
                            // Scrolling fires onScroll many times while the last row stays
                            // visible. Comparing with prelast2 lets only the first of those calls
                            // load a page, and the next page changes totalItemCount, which allows
                            // the following load.
                            if (prelast2 != lastInScreen) { //to avoid multiple calls for last page

                                prelast2 = lastInScreen;

                                page2 = page2 + 1;
                                get_cate(page2);
                            }
                        }
                    }



                }
            });


            // Both branches do the same thing. Every edit resets page2 and prelast2, empties the
            // list and array, and requests page 0, and get_cate sends the current text as cate_s.
            // An empty field therefore asks the server for the unfiltered list. Each keystroke
            // sends its own request.
            edt_search_cate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (edt_search_cate.getText().toString().equals("")) {

                        prelast2 = 0;

                        page2 = 0;
                        hash_all2.clear();

                        items2 = new String[hash_all2.size()];
                        ad2.notifyDataSetChanged();
                        grid_cate.setAdapter(ad2);
                        get_cate(page2);
                    } else {
                        prelast2 = 0;

                        page2 = 0;
                        hash_all2.clear();
                        items2 = new String[hash_all2.size()];
                        ad2.notifyDataSetChanged();
                        grid_cate.setAdapter(ad2);
                        get_cate(page2);
                    }
                }
            });

            // Clears the category filter. id_cate_en becomes empty, refresh reloads the ad grid
            // from page 0 with no category, the top notice shows for about 2.9 seconds, and the
            // filter icon and label return to grey before MainActivity.show_ads_free_car is
            // called.
            re_all_get_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_show_cate.dismiss();

                    txt_num_filter2.setText("دسته بندی");

                    id_cate_en="";

                        // refresh has to follow the assignment above, because get_banners reads
                        // id_cate_en when it builds the request.
                        refresh();
                    txt_alarm_top.setText("نمایش همه دسته بندی ها");
                    show_alarm_top(re_alarm_top);
                    img_set_filter2_select.setVisibility(View.GONE);
                    img_set_filter2.setVisibility(View.VISIBLE);
                    txt_num_filter2.setTextColor(Color.parseColor("#6D6D6D"));

                    MainActivity.show_ads_free_car();

                }
            });


            // The retry panel appears after a failed or empty category response. Tapping it
            // repeats the same reset-and-load-from-page-0 sequence that the search watcher uses.
            re_refresh_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    prelast2 = 0;

                    page2 = 0;
                    hash_all2.clear();

                    items2 = new String[hash_all2.size()];
                    ad2.notifyDataSetChanged();
                    grid_cate.setAdapter(ad2);
                    get_cate(page2);

                }

            });

            // setRefreshing(false) runs right after get_cate starts, so the swipe spinner hides
            // before the response arrives. re_wait_cate, shown by get_cate, is the progress
            // display instead.
            refreshLayout_cate_pop.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {

                        @Override
                        public void onRefresh() {
                            // Refresh items
                            prelast2 = 0;

                            page2 = 0;
                            hash_all2.clear();

                            items2 = new String[hash_all2.size()];
                            ad2.notifyDataSetChanged();
                            grid_cate.setAdapter(ad2);
                            get_cate(page2);
                            refreshLayout_cate_pop.setRefreshing(false);
                        }

                    }
            );

            // Every opening of the category picker reloads page 0 with the current search text, so
            // the dialog never shows a list left over from a previous opening.
            li_filter_toolbar_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    alert_show_cate.show();

                    prelast2 = 0;

                    page2 = 0;
                    hash_all2.clear();

                    items2 = new String[hash_all2.size()];
                    ad2.notifyDataSetChanged();
                    grid_cate.setAdapter(ad2);
                    get_cate(page2);
                }
            });

            // Infinite scroll for the ad grid, with the same prelast guard as the category grid
            // but a threshold of 12 rows. Example: 12 ads loaded, firstVisibleItem 8 plus
            // visibleItemCount 4 equals 12, so prelast becomes 12, page becomes 1 and
            // get_banners(1) runs. With the next page, the total grows to 24 and the following
            // bottom can load page 2.
            grid_search.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    // If the visible items + we scrolled items are equals to total items, you are at at bottom.

                    int lastInScreen = firstVisibleItem + visibleItemCount;

                    if (totalItemCount >= 12) {
                        if (lastInScreen == totalItemCount) {
                            if (prelast != lastInScreen) { //to avoid multiple calls for last page
                                prelast = lastInScreen;


                                page = page + 1;
                                get_banners(page);
                            }
                        }
                    }


                }
            });


            // The refresh icon appears after retries are given up or after an empty body. It
            // resets the failure counter and re-requests the current static page without clearing
            // the list or resetting page.
            refresh_new_agahi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    num_get_ads = 0;
                    get_banners(page);
                }
            });


            // Pull-to-refresh for the ad grid: reset paging, empty the list and array, reattach
            // the adapter, then request page 0. The spinner is stopped at once, and avi_get_agahi
            // shows progress instead.
            refresh_all_agahi.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {

                        @Override
                        public void onRefresh() {
                            // Refresh items
                            prelast = 0;

                            page = 0;
                            hash_all.clear();

                            items = new String[hash_all.size()];
                            ad.notifyDataSetChanged();
                            grid_search.setAdapter(ad);
                            get_banners(page);
                            refresh_all_agahi.setRefreshing(false);
                        }
                    }
            );

            // The first page is requested 3000 ms after the view is created. page and prelast are
            // reset because they are static and may still hold values from an earlier fragment
            // view. The Handler is created inside the runOnUiThread runnable, so it is tied to the
            // main looper.
            MainActivity.activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {

                                Handler handler_s = new Handler();
                                handler_s.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        page = 0;
                                        prelast = 0;
                                        get_banners(page);
                                    }


                                }, 3000);

                            } catch (Exception ignored) {
                            }
                        }

                    }
                                                 );

            // Starts the banner chain on handler_top after 5000 ms, and onDestroyView can cancel
            // it there. When bazar_check_mo is "0", server_get_ads is never called and no polling
            // happens for this view.
            MainActivity.activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {

                            try {

                                handler_top.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!Splash.sp.getString("bazar_check_mo", null).equals("0")) {
                                            server_get_ads();
                                        }
                                    }


                                }, 5000);

                            } catch (Exception ignored) {
                            }
                        }

                    }
                                                 );

            // Each edit hides the empty notice and reloads the ad grid from page 0 with the text
            // sent as edt_search, so an emptied field means no search filter. Both branches are
            // the same, and each keystroke sends a request.
            edt_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    not_found.setVisibility(View.GONE);
                    if (edt_search.getText().toString().equals("")) {

                        prelast = 0;

                        page = 0;
                        hash_all.clear();

                        items = new String[hash_all.size()];
                        // Setting the same adapter again makes the grid query getCount anew, which
                        // now returns 0 because items was just recreated empty.
                        grid_search.setAdapter(ad);
                        get_banners(page);
                    } else {

                        prelast = 0;

                        page = 0;
                        hash_all.clear();
                        items = new String[hash_all.size()];
                        grid_search.setAdapter(ad);
                        get_banners(page);
                    }
                }
            });

        } catch (Exception ignored) {
        }

        return v;
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending runnable on handler_top. That covers
     * the 5000 ms start and any 45000 ms re-post queued by server_get_ads.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView starts the top-ad polling again
        handler_top.removeCallbacksAndMessages(null);
    }

    /**
     * Loads one page of categories into hash_all2, sending the search text and the page number. It
     * needs onCreateView to have run, since it uses the static dialog views. The page parameter
     * hides the static field of the same name. The response callback can arrive off the UI thread,
     * so every view change inside it goes through runOnUiThread.
     */
    public static void get_cate(int page) {
        try {
        // Hides the empty notice and the retry panel and shows the wait panel, so only one of the
        // three states is visible while the request is in flight.
        not_found_cate_ads.setVisibility(View.GONE);
            re_wait_cate.setVisibility(View.VISIBLE);
            re_refresh_cate.setVisibility(View.GONE);

            AsyncHttpPost post_c = new AsyncHttpPost("https://api-server.example/app/mozaidekhodro" + "/get_cate_filter_ads_khodro_user.php");

        // The request fails after 5000 ms without a response, and the callback then receives a
        // non-null exception.
        post_c.setTimeout(5000);
            MultipartFormDataBody body3 = new MultipartFormDataBody();
            body3.addStringPart("cod_get", "getttcatteeefilterr");
            body3.addStringPart("cate_s", edt_search_cate.getText().toString());
            body3.addStringPart("page", String.valueOf(page));
            post_c.setBody(body3);
            AsyncHttpClient.getDefaultInstance().executeString(post_c, new AsyncHttpClient.StringCallback() {

                @Override
                public void onCompleted(Exception e, AsyncHttpResponse source, String result) {

                    // On a failure, the retry panel and a connection toast are shown. The callback
                    // then still reaches the try below. If result is null, result.equals throws
                    // and the empty catch ends the callback.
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

                        // An empty body counts as an error, handled in the else branch. Any other
                        // body is parsed on the UI thread.
                        if (!result.equals("")) {

                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                    // The list is cleared again when page2 is 0 at completion
                                    // time. Note that this checks the static page2 as it is then,
                                    // not the page number that was sent.
                                    if (page2 == 0) {
                                        hash_all2.clear();
                                    }


                                    items2.clone();
                                    try {

                                        JSONArray array = new JSONArray(result);


                                        // Each array element becomes a map with id, name and img,
                                        // and items2 is resized after every add so that getCount
                                        // matches. If an element lacks one of these keys,
                                        // getString throws. Rows added before that stay in the
                                        // list, but notifyDataSetChanged and the panel updates
                                        // below are skipped.
                                        for (int i = 0; i < array.length(); i++) {
                                            object2 = array.getJSONObject(i);
                                            HashMap<String, Object> map = new HashMap<String, Object>();
                                            map.put("id", object2.getString("id"));
                                            map.put("name", object2.getString("name"));
                                            map.put("img", object2.getString("img"));


                                            hash_all2.add(map);
                                            items2 = new String[hash_all2.size()];


                                        }
                                        ad2.notifyDataSetChanged();


                                re_wait_cate.setVisibility(View.GONE);
                            re_refresh_cate.setVisibility(View.GONE);
                                // The not-found notice reflects the whole accumulated list, so a
                                // later page that returns [] leaves the earlier categories visible
                                // and the notice hidden.
                                if (hash_all2.size() == 0) {
                                    not_found_cate_ads.setVisibility(View.VISIBLE);
                                } else {
                                    not_found_cate_ads.setVisibility(View.GONE);
                                }


                                    } catch (Exception e2) {
                                        e2.printStackTrace();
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
                    } catch (Exception ignored) {
                    }
                }
            });


        } catch (Exception ignored) {
        }
    }

    /**
     * Requests one page of ads for the grid. The form carries page_num, id_cate_en as cate, the
     * search text, and the trimmed name_city_en_mo as city. On success the rows are appended to
     * hash_all, and failures are retried on a 4-second delay. If name_city_en_mo is missing, trim
     * throws, the outer catch ends the call, and the loading indicator stays visible.
     */
    public static void get_banners(int page_num) {
        try {

        // Shows the loading indicator and hides the refresh icon and the empty notice before the
        // request goes out. The success, failure and empty-body paths each reset these views.
        avi_get_agahi.setVisibility(View.VISIBLE);
        refresh_new_agahi.setVisibility(View.GONE);
            not_found.setVisibility(View.GONE);

                    AsyncHttpPost post_c = new AsyncHttpPost("https://api-server.example/app/mozaidekhodro/v2" + "/get_all_ads_user_home.php");

                    post_c.setTimeout(5000);
                    MultipartFormDataBody body3 = new MultipartFormDataBody();
                    body3.addStringPart("cod_get", "getalladsmoonaghese");
                    body3.addStringPart("page", String.valueOf(page_num));
                    body3.addStringPart("cate", String.valueOf(id_cate_en));
                    body3.addStringPart("edt_search", edt_search.getText().toString());
                    body3.addStringPart("city", Splash.sp.getString("name_city_en_mo", null).trim());
                    post_c.setBody(body3);
                    AsyncHttpClient.getDefaultInstance().executeString(post_c, new AsyncHttpClient.StringCallback() {
                        @Override
                        public void onCompleted(Exception e, AsyncHttpResponse source, String result) {

                            // Failure handling. While num_get_ads is at most 10, a retry is
                            // scheduled 4000 ms later, and that retry first increments the
                            // counter. Trace: failures at counts 0 through 10 schedule 11 retries,
                            // and the twelfth failed request, at count 11, gives up by resetting
                            // the counter, showing the refresh icon and a toast. Each retry asks
                            // for the static page, not page_num.
                            if (e != null) {
                                MainActivity.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // retry after a short delay, give up after a number of failed attempts
                                        if(num_get_ads<=10){
                                        try {
                                            Handler handler_s = new Handler();
                                            handler_s.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    num_get_ads++;
                                                    get_banners(page);

                                                }


                                            }, 4000);

                                        } catch (Exception ignored) {
                                        }
                                        }else {
                                            num_get_ads = 0;
                                            refresh_new_agahi.setVisibility(View.VISIBLE);
                                            avi_get_agahi.setVisibility(View.GONE);
                                            Toast.makeText(MainActivity.activity, "لطفا اتصال به اینترنت خود را بررسی کنید!"+"یکبار حالت هواپیما گوشی خود را فعال و غیر فعال کنید و مجدد تست کنید", Toast.LENGTH_LONG).show();
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }


                            // This parse path also runs after a failure. If result is null there,
                            // equals throws and the empty catch ends the callback, so only the
                            // retry logic above takes effect.
                            try {

                                if (!result.equals("")) {

                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            // When the static page is 0 at completion, the list is
                                            // cleared again. This drops rows that might otherwise
                                            // double up if two page-0 responses arrive, such as
                                            // one from a search keystroke and one from a refresh.
                                            if (page == 0) {
                                                hash_all.clear();
                                            }


                                            items.clone();
                                            try {

                                                JSONArray array = new JSONArray(result);


                                                // Each element is copied into a map of string values
                                                // under the same key names, including show_all_city.
                                                // Ad.getView and the detail-screen extras read these
                                                // keys. If any key is missing, getString throws
                                                // JSONException, so the rest of the page is skipped
                                                // along with notifyDataSetChanged and the indicator
                                                // reset.
                                                for (int i = 0; i < array.length(); i++) {
                                                    object = array.getJSONObject(i);
                                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                                    map.put("id", object.getString("id"));
                                                    map.put("view_ads", object.getString("view_ads"));
                                                    map.put("baste_view", object.getString("baste_view"));
                                                    map.put("mande_view", object.getString("mande_view"));
                                                    map.put("show_all_city", object.getString("show_all_city"));
                                                    map.put("title", object.getString("title"));
                                                    map.put("desc_user", object.getString("desc_user"));
                                                    map.put("price_car", object.getString("price_car"));
                                                    map.put("city_en", object.getString("city_en"));
                                                    map.put("city_fa", object.getString("city_fa"));
                                                    map.put("ostan_en", object.getString("ostan_en"));
                                                    map.put("ostan_fa", object.getString("ostan_fa"));
                                                    map.put("cate_en", object.getString("cate_en"));
                                                    map.put("cate_fa", object.getString("cate_fa"));
                                                    map.put("kilometer_car", object.getString("kilometer_car"));
                                                    map.put("model_car", object.getString("model_car"));
                                                    map.put("vaziat_badane", object.getString("vaziat_badane"));
                                                    map.put("rang_car", object.getString("rang_car"));
                                                    map.put("brand_car", object.getString("brand_car"));
                                                    map.put("brand_car_en", object.getString("brand_car_en"));
                                                    map.put("girbox_c", object.getString("girbox_c"));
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
                                                    items = new String[hash_all.size()];


                                                }
                                                // The counter is reset only after a complete,
                                                // successful parse. A failure that follows still
                                                // starts again with the full set of retries.
                                                ad.notifyDataSetChanged();
                                                num_get_ads = 0;


                                                avi_get_agahi.setVisibility(View.GONE);
                                                refresh_new_agahi.setVisibility(View.GONE);
                                                // The not-found notice depends on the total list,
                                                // not on this page. A later empty page therefore
                                                // keeps the earlier ads and keeps the notice hidden.
                                                if (hash_all.size() == 0) {
                                                    not_found.setVisibility(View.VISIBLE);
                                                    txt_not_find.setText(" آگهی پیدا نشد!");
                                                } else {
                                                    not_found.setVisibility(View.GONE);
                                                }

                                            } catch (Exception e2) {
                                                e2.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    // An empty body gets no retry. The indicator is hidden and the
                                    // refresh icon shown, so reloading is left to the user.
                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            refresh_new_agahi.setVisibility(View.VISIBLE);
                                            avi_get_agahi.setVisibility(View.GONE);
                                            Toast.makeText(MainActivity.activity, "error", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    });


        } catch (Exception ignored) {
        }

    }
    /**
     * Restarts the ad grid from page 0 with the current filters. Order matters: paging is reset
     * and the list and array are emptied before get_banners, so the grid shows no rows while the
     * new first page loads. The category picker rows and the all-categories row call it after
     * changing id_cate_en.
     */
    public static void refresh() {

        prelast = 0;


        page = 0;
        hash_all.clear();


        items = new String[hash_all.size()];
        ad.notifyDataSetChanged();
        grid_search.setAdapter(ad);
        get_banners(page);
    }



    /**
     * This adapter extends ArrayAdapter<String>, but its own backing list is never filled.
     * getCount comes from the static items array, and each row's data is read from hash_all at the
     * same position.
     */
    public class Ad extends ArrayAdapter<String> {

        private LayoutInflater inflater = null;

        public Ad() {
            super (MainActivity.activity, R.layout.row_all_ads_user_home);

            try {
                inflater = (LayoutInflater) MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            } catch (Exception ignored) {
            }
        }

        @Override
        public int getCount() {
            // The row count equals hash_all.size() only because every change to hash_all recreates
            // items at the same length.
            return items.length;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            try {
                MainActivity.activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {

                            row = convertView;

                            // A recycled convertView is reused as is. Every text, image and click
                            // listener below is set again on each bind, so no value from the row's
                            // previous position remains.
                            if (convertView == null) {
                                row = inflater.inflate(R.layout.row_all_ads_user_home, parent, false);
                            }

                            row_agahi = (CardView) row.findViewById(R.id.row_agahi);

                            re_bg_row = (RelativeLayout) row.findViewById(R.id.re_bg_row);

                            title_agahi = (TextView) row.findViewById(R.id.title_agahi);
                            txt_city = (TextView) row.findViewById(R.id.txt_city);


                            txt_date_day = (TextView) row.findViewById(R.id.txt_date_day);
                            txt_price_paie = (TextView) row.findViewById(R.id.txt_price_paie);

                            car_img_ads = (CardView) row.findViewById(R.id.car_img_ads);
                            img_main_car = (ImageView) row.findViewById(R.id.img_main_car);


                            try {

                                // If position is beyond the list, get throws and the empty catch
                                // below returns the row without binding any data.
                                final HashMap hash_get = hash_all.get(position);
                                MainActivity.activity.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {

                                                // The typeface is loaded from assets on every bind
                                                // and stored in sans_b. The banner in server_get_ads
                                                // reads that field too.
                                                sans_b = Typeface.createFromAsset(MainActivity.activity.getAssets(), "fonts/sans_b.ttf");

                                                title_agahi.setText(FA_NUM.convert(hash_get.get("title").toString()));


                                                // Location label: an empty city_en, the text "null"
                                                // or "all" gives a fixed label, and so does
                                                // show_all_city equal to "1". Otherwise the row
                                                // shows city_fa. Example: city_en "tehran" with
                                                // show_all_city "0" shows city_fa.
                                                if (hash_get.get("city_en").toString().trim().equals("") ||hash_get.get("city_en").toString().trim().equals("null") || hash_get.get("city_en").toString().trim().equals("all") ) {

                                                    txt_city.setText("سراسری");

                                                } else {
                                                    if (hash_get.get("show_all_city").toString().equals("1")) {
                                                        txt_city.setText("سراسری");
                                                    } else {
                                                        txt_city.setText(hash_get.get("city_fa").toString());
                                                    }

                                                }

                                                title_agahi.setTypeface(sans_b);
                                                txt_price_paie.setTypeface(sans_b);

                                                // date_order is the ad's age in minutes
                                                MainActivity.activity.runOnUiThread(
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                 // date_order is in minutes and is split into bands.
                                                                 // 0 or 1 gives a fixed just-now label. 2 to 59 shows
                                                                 // minutes. 60 to 1439 shows whole hours, so 150/60 =
                                                                 // 2. 1440 to 43199 shows days, so 2000/60/24 = 1.
                                                                 // 43200 to 518399 shows 30-day months, so
                                                                 // 50000/43200 = 1. Values from 518400 show 360-day
                                                                 // years, so 600000/518400 = 1. Negative values fall
                                                                 // in the first band.
                                                                 if (Integer.parseInt(hash_get.get("date_order").toString())<=59) {
                                                                     if (hash_get.get("date_order").toString().equals("0") || hash_get.get("date_order").toString().equals("1")) {
                                                                         txt_date_day.setText( "لحظاتی پیش");

                                                                     }else{
                                                                         txt_date_day.setText(FA_NUM.convert(""+ hash_get.get("date_order").toString()) + " دقیقه پیش");
                                                                     }
                                                                }else if (Integer.parseInt(hash_get.get("date_order").toString())>=60 && Integer.parseInt(hash_get.get("date_order").toString())<=1439) {
                                                                     int num_hour = Integer.parseInt(hash_get.get("date_order").toString()) / 60 ;
                                                                     txt_date_day.setText(FA_NUM.convert(String.valueOf(num_hour)) + " ساعت پیش");

                                                                } else if (Integer.parseInt(hash_get.get("date_order").toString())>=1440 && Integer.parseInt(hash_get.get("date_order").toString())<=43199) {
                                                                     int num_new_day = Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24;
                                                                     txt_date_day.setText( FA_NUM.convert(String.valueOf(num_new_day)) + " روز پیش");
                                                                } else if (Integer.parseInt(hash_get.get("date_order").toString())>=43200 && Integer.parseInt(hash_get.get("date_order").toString())<=518399) {
                                                                     int num_new_month = Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24 / 30;
                                                                     txt_date_day.setText( FA_NUM.convert(String.valueOf(num_new_month)) + " ماه پیش");

                                                                } else if (Integer.parseInt(hash_get.get("date_order").toString())>=518400) {
                                                                     int num_new_year = Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24 / 30 / 12;
                                                                     txt_date_day.setText( FA_NUM.convert(String.valueOf(num_new_year)) + " سال پیش");
                                                                 }
                                                            }
                                                        });

                                               // An empty price, "0" or the text "null" shows a
                                               // fixed no-set-price label. Any other value is shown
                                               // as the raw string with no digit grouping, unlike
                                               // the banner price.
                                               if(!hash_get.get("price_car").toString().trim().equals("") && !hash_get.get("price_car").toString().trim().equals("0")  && !hash_get.get("price_car").toString().trim().equals("null")){
                                                        txt_price_paie.setText("قیمت: "+FA_NUM.convert(hash_get.get("price_car").toString()) + " تومان");
                                                }else{
                                                    txt_price_paie.setText("قیمت: توافقی");

                                                }

                                MainActivity.activity.runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {


                                        // A non-empty img1 is loaded as a URL with the car
                                        // placeholder shown while it loads, and otherwise the
                                        // placeholder drawable itself is loaded. Picasso replaces
                                        // any earlier request for the same ImageView, so a
                                        // recycled row does not end up with the previous ad's
                                        // image.
                                        if (!hash_get.get("img1").toString().equals("")) {
                                            Picasso.with(MainActivity.activity).load(hash_get.get("img1").toString()).placeholder(R.drawable.bg_sh_pic_car).into(img_main_car);
                                        } else {
                                            Picasso.with(MainActivity.activity).load(R.drawable.bg_sh_pic_car).placeholder(R.drawable.bg_sh_pic_car).into(img_main_car);
                                        }
                                    }
                                });
                                            }
                                        });


                                // A new listener is set on each bind, capturing this position's
                                // map, so a recycled card opens the ad it now shows. The map's
                                // fields, minus show_all_city, are copied as string extras for the
                                // detail activity.
                                row_agahi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent(MainActivity.activity, Single_agahi_ads_user_home.class);
                                        intent.putExtra("id", hash_get.get("id").toString());
                                        intent.putExtra("view_ads", hash_get.get("view_ads").toString());
                                        intent.putExtra("baste_view", hash_get.get("baste_view").toString());
                                        intent.putExtra("mande_view", hash_get.get("mande_view").toString());
                                        intent.putExtra("title", hash_get.get("title").toString());
                                        intent.putExtra("desc_user", hash_get.get("desc_user").toString());
                                        intent.putExtra("price_car", hash_get.get("price_car").toString());
                                        intent.putExtra("city_en", hash_get.get("city_en").toString());
                                        intent.putExtra("city_fa", hash_get.get("city_fa").toString());
                                        intent.putExtra("kilometer_car", hash_get.get("kilometer_car").toString());
                                        intent.putExtra("model_car", hash_get.get("model_car").toString());
                                        intent.putExtra("vaziat_badane", hash_get.get("vaziat_badane").toString());
                                        intent.putExtra("rang_car", hash_get.get("rang_car").toString());
                                        intent.putExtra("brand_car", hash_get.get("brand_car").toString());
                                        intent.putExtra("brand_car_en", hash_get.get("brand_car_en").toString());
                                        intent.putExtra("girbox_c", hash_get.get("girbox_c").toString());
                                        intent.putExtra("sokht_c", hash_get.get("sokht_c").toString());
                                        intent.putExtra("shasi_jolo", hash_get.get("shasi_jolo").toString());
                                        intent.putExtra("shasi_aghab", hash_get.get("shasi_aghab").toString());
                                        intent.putExtra("v_motor", hash_get.get("v_motor").toString());
                                        intent.putExtra("bime_car", hash_get.get("bime_car").toString());
                                        intent.putExtra("ostan_en", hash_get.get("ostan_en").toString());
                                        intent.putExtra("ostan_fa", hash_get.get("ostan_fa").toString());
                                        intent.putExtra("cate_en", hash_get.get("cate_en").toString());
                                        intent.putExtra("cate_fa", hash_get.get("cate_fa").toString());
                                        intent.putExtra("username_user", hash_get.get("username_user").toString());
                                        intent.putExtra("address", hash_get.get("address").toString());
                                        intent.putExtra("date_sh", hash_get.get("date_sh").toString());
                                        intent.putExtra("img1", hash_get.get("img1").toString());
                                        intent.putExtra("img2", hash_get.get("img2").toString());
                                        intent.putExtra("img3", hash_get.get("img3").toString());
                                        intent.putExtra("img4", hash_get.get("img4").toString());
                                        intent.putExtra("img5", hash_get.get("img5").toString());
                                        intent.putExtra("status", hash_get.get("status").toString());
                                        intent.putExtra("date_order", hash_get.get("date_order").toString());

                                        startActivity(intent);

                                    }
                                });


                            } catch (Exception ignored) {
                            }

                            }
                        }
                );


            } catch (Exception ignored) {
            }
            return row;
        }
    }

    /**
     * Adapter for the category dialog, built the same way as Ad: the count comes from items2 and
     * each row's data from hash_all2 by position.
     */
    public class Ad2 extends ArrayAdapter<String> {

        private LayoutInflater inflater = null;

        public Ad2() {
            super (MainActivity.activity, R.layout.row_cate_filter);

            try {
                inflater = (LayoutInflater) MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            } catch (Exception ignored) {
            }
        }

        @Override
        public int getCount() {
            return items2.length;
        }

        @Override
        public View getView(final int position2, View convertView2, final ViewGroup parent2) {

            try {
                MainActivity.activity.runOnUiThread(
                        new Runnable() {
                            @Override
                            public void run() {

                                // As in Ad.getView, runOnUiThread runs immediately on the UI
                                // thread, so row2 is set before the return. row2 is static, so
                                // only the newest bind is held in it.
                                row2 = convertView2;

                                if (convertView2 == null) {
                                    row2 = inflater.inflate(R.layout.row_cate_filter, parent2, false);
                                }

                                re_1 = (RelativeLayout) row2.findViewById(R.id.re_1);
                                txt_name_cate = (TextView) row2.findViewById(R.id.txt_name_cate);


                                try {

                                    final HashMap hash_get2 = hash_all2.get(position2);

                                    MainActivity.activity.runOnUiThread(
                                            new Runnable() {
                                                @Override
                                                public void run() {

                                                    // The same asset typeface is loaded on each bind.
                                                    // Keeping sans_b current here also serves the banner
                                                    // when only the category grid has bound rows.
                                                    sans_b = Typeface.createFromAsset(MainActivity.activity.getAssets(), "fonts/sans_b.ttf");

                                                    txt_name_cate.setText(FA_NUM.convert(hash_get2.get("name").toString()));


                                                    // Choosing a category closes the dialog, shows its
                                                    // name on the filter button, stores its id as
                                                    // id_cate_en and then calls refresh, so page 0 is
                                                    // requested with that category. After that the top
                                                    // notice appears, the filter icon switches to its
                                                    // selected form in blue, and
                                                    // MainActivity.show_ads_free_car is called.
                                                    re_1.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                            alert_show_cate.dismiss();
                                                            txt_num_filter2.setText(hash_get2.get("name").toString());

                                                            id_cate_en=hash_get2.get("id").toString();

                                                            refresh();
                                                            txt_alarm_top.setText("دسته بندی فعال شد");
                                                            show_alarm_top(re_alarm_top);
                                                            img_set_filter2_select.setVisibility(View.VISIBLE);
                                                            img_set_filter2.setVisibility(View.GONE);

                                                            txt_num_filter2.setTextColor(Color.parseColor("#0fa6d4"));

                                                            MainActivity.show_ads_free_car();

                                                        }
                                                    });

                                                }
                                            }
                                    );
                                } catch (Exception ignored) {
                                }
                            }
                        }
                );
            } catch (Exception ignored) {
            }
            return row2;
        }
    }

    /**
     * Fetches the promoted ad for the banner, sending the region preference and the id shown last.
     * It is an instance method because it uses handler_top and the banner fields, and every
     * follow-up poll is posted on handler_top so that onDestroyView can stop the chain.
     */
    public void server_get_ads() {
        try {
            MainActivity.activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {

                            // The request is built inside runOnUiThread, so it always starts from
                            // the UI thread whether the first handler or a later re-post called
                            // it.
                            AsyncHttpPost post_c = new AsyncHttpPost("https://api-server.example/app/mozaidekhodro/bazar" + "/get_ads_top_home_user_car.php");

                            post_c.setTimeout(5000);
                            MultipartFormDataBody body3 = new MultipartFormDataBody();
                            body3.addStringPart("cod_get", "getttabssssadss");
                            body3.addStringPart("ostan_get", String.valueOf(Splash.sp.getString("name_city_en_mo", null)));
                            body3.addStringPart("id_ads", String.valueOf(id_ads_check_get));
                            post_c.setBody(body3);
                            AsyncHttpClient.getDefaultInstance().executeString(post_c, new AsyncHttpClient.StringCallback() {
                                @Override
                                public void onCompleted(Exception e, AsyncHttpResponse source, String result2) {

                                    // After a failure, the next attempt is posted on handler_top
                                    // 45000 ms later, keeping the retry cancelable from
                                    // onDestroyView.
                                    if (e != null) {
                                        MainActivity.activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                handler_top.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        server_get_ads();
                                                    }
                                                }, 45000);
                                            }
                                        });
                                    }

                                    try {

                                        // Only a non-blank body gets parsed and schedules the next
                                        // poll. A blank body posts nothing further, so the chain
                                        // started by this call ends there.
                                        if (!result2.trim().equals("")) {

                                            MainActivity.activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {


                                                    try {

                                                        JSONArray array = new JSONArray(result2);
                                                        // The list is emptied before the loop, so it
                                                        // reflects only this response. Its size then decides
                                                        // whether the banner is shown.
                                                        hash_all3.clear();


                                                        for (int i1 = 0; i1 < array.length(); i1++) {
                                                            object3 = array.getJSONObject(i1);
                                                            HashMap<String, Object> map = new HashMap<String, Object>();
                                                            map.put("id", object3.getString("id"));
                                                            map.put("view_ads", object3.getString("view_ads"));
                                                            map.put("baste_view", object3.getString("baste_view"));
                                                            map.put("mande_view", object3.getString("mande_view"));
                                                            map.put("title", object3.getString("title"));
                                                            map.put("desc_user", object3.getString("desc_user"));
                                                            map.put("price_car", object3.getString("price_car"));
                                                            map.put("city_en", object3.getString("city_en"));
                                                            map.put("city_fa", object3.getString("city_fa"));
                                                            map.put("ostan_en", object3.getString("ostan_en"));
                                                            map.put("ostan_fa", object3.getString("ostan_fa"));
                                                            map.put("cate_en", object3.getString("cate_en"));
                                                            map.put("cate_fa", object3.getString("cate_fa"));
                                                            map.put("kilometer_car", object3.getString("kilometer_car"));
                                                            map.put("model_car", object3.getString("model_car"));
                                                            map.put("vaziat_badane", object3.getString("vaziat_badane"));
                                                            map.put("rang_car", object3.getString("rang_car"));
                                                            map.put("brand_car", object3.getString("brand_car"));
                                                            map.put("brand_car_en", object3.getString("brand_car_en"));
                                                            map.put("girbox_c", object3.getString("girbox_c"));
                                                            map.put("sokht_c", object3.getString("sokht_c"));
                                                            map.put("shasi_jolo", object3.getString("shasi_jolo"));
                                                            map.put("shasi_aghab", object3.getString("shasi_aghab"));
                                                            map.put("v_motor", object3.getString("v_motor"));
                                                            map.put("bime_car", object3.getString("bime_car"));
                                                            map.put("username_user", object3.getString("username_user"));
                                                            map.put("address", object3.getString("address"));
                                                            map.put("date_sh", object3.getString("date_sh"));
                                                            map.put("img1", object3.getString("img1"));
                                                            map.put("img2", object3.getString("img2"));
                                                            map.put("img3", object3.getString("img3"));
                                                            map.put("img4", object3.getString("img4"));
                                                            map.put("img5", object3.getString("img5"));
                                                            map.put("status", object3.getString("status"));
                                                            map.put("date_order", object3.getString("date_order"));
                                                            hash_all3.add(map);
                                                            items3 = new String[hash_all3.size()];


                                                        }

                                                        // An empty array hides the banner. Any element shows
                                                        // it, and the steps below fill it from the last
                                                        // element in the response.
                                                        if (hash_all3.size() == 0) {
                                                            re_tabligh_top_car.setVisibility(View.GONE);
                                                        } else {
                                                            re_tabligh_top_car.setVisibility(View.VISIBLE);

                                                        }

                                                        MainActivity.activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                try {
                                                                // After the loop, object3 is the last element of the
                                                                // array. Its id becomes id_ads_check_get, which is
                                                                // sent on the next poll, and id_last_ads_car_top.
                                                                id_ads_check_get = object3.getString("id").toString();

                                                                    title_ads_car_top.setText(object3.getString("title"));

                                                                    title_ads_car_top.setTypeface(sans_b);
                                                                    txt_price_car_ads_top.setTypeface(sans_b);
                                                                    id_last_ads_car_top = object3.getString("id");

                                                                MainActivity.activity.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                            try {

                                                                // A non-empty img1 URL is loaded with the car
                                                                // placeholder, and otherwise a fixed account
                                                                // drawable is shown. A JSONException here is
                                                                // rethrown unchecked.
                                                                if (!object3.getString("img1").toString().equals("")) {
                                                                    Picasso.with(MainActivity.activity).load(object3.getString("img1").toString()).placeholder(R.drawable.bg_sh_pic_car).into(img_ads_top_car);

                                                                } else {
                                                                    Picasso.with(MainActivity.activity).load(R.drawable.bg_account_show).placeholder(R.drawable.bg_sh_pic_car).into(img_ads_top_car);

                                                                }
                                                            } catch (JSONException e) {
                                                                throw new RuntimeException(e);
                                                            }
                                                                    }
                                                                });
                                                                    // The price shows a fixed no-set-price label when it
                                                                    // is empty, "0" or the text "null". Otherwise it is
                                                                    // shown in tomans.
                                                                    if(!object3.getString("price_car").toString().trim().equals("") && !object3.getString("price_car").toString().trim().equals("0")  && !object3.getString("price_car").toString().trim().equals("null")){
                                                                        // Strings of up to 9 characters are parsed and
                                                                        // grouped. 999,999,999 is below Integer.MAX_VALUE,
                                                                        // so a 9-digit price fits in an int. Example:
                                                                        // "250000000" becomes "250,000,000" before
                                                                        // FA_NUM.convert. Longer strings are shown
                                                                        // unformatted rather than parsed.
                                                                        if (object3.getString("price_car").toString().trim().length()<=9){
                                                                            txt_price_car_ads_top.setText("قیمت: "+ FA_NUM.convert(numberFormat.format(Integer.parseInt(object3.getString("price_car").toString()))) + " تومان");
                                                                        }else{
                                                                            txt_price_car_ads_top.setText("قیمت: "+FA_NUM.convert(object3.getString("price_car").toString()) + " تومان");

                                                                        }
                                                                    }else{
                                                                        txt_price_car_ads_top.setText("قیمت: توافقی");

                                                                    }

                                                                    // The click handler reads object3 when tapped, not
                                                                    // when the banner is filled, and its values go to
                                                                    // the detail activity as string extras. The handler
                                                                    // is replaced on every poll that has results.
                                                                    re_tabligh_top_car.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {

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
                                                                            } catch (JSONException e) {
                                                                                throw new RuntimeException(e);
                                                                            }

                                                                            startActivity(intent);

                                                                        }
                                                                    });

                                                                }catch (JSONException e4){
                                                                    throw new RuntimeException(e4);
                                                                }
                                                            }

                                                        });
                                                        // poll for the next top ad while the home item is active
                                                        MainActivity.activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                try {
                                                                    handler_top.postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                            // Each 45000 ms tick checks bazar_check_mo first,
                                                                            // and a value of "0" ends the chain. Otherwise, if
                                                                            // MainActivity.check_point_item_home is "1", the
                                                                            // next poll is fetched. If not, this same runnable
                                                                            // is posted again for another 45000 ms, so polling
                                                                            // waits until the home item is active again.
                                                                            if (!Splash.sp.getString("bazar_check_mo", null).equals("0")) {
                                                                            if (MainActivity.check_point_item_home.equals("1")) {
                                                                                server_get_ads();
                                                                            } else {
                                                                                handler_top.postDelayed(this, 45000);
                                                                            }
                                                                            }


                                                                        }


                                                                    }, 45000);

                                                                } catch (Exception ignored) {
                                                                }


                                                            }

                                                        });

                                                    } catch (Exception e3) {
                                                        e3.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            });

                        }

                    }
            );

        } catch (Exception ignored) {
        }
    }

    /**
     * Fades the given view from fully transparent to opaque over 900 ms. It leaves the view's
     * visibility unchanged, so a view that is GONE stays hidden.
     */
    public static void salphaAnim(final View v) {
        try {
            MainActivity.activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Animation fadeIn = new AlphaAnimation(0, 1);
                            fadeIn.setDuration(900);
                            v.startAnimation(fadeIn);
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Fades v in over 900 ms, shows re_alarm_top, and hides it again after 2900 ms. Each call
     * schedules its own hide, so with calls at 0 s and 2 s, the first hide at 2.9 s removes the
     * second notice 0.9 s after it appeared.
     */
    public static void show_alarm_top(final View v) {
        try {
            MainActivity.activity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Animation fadeIn = new AlphaAnimation(0, 1);
                            fadeIn.setDuration(900);
                            v.startAnimation(fadeIn);
                            // re_alarm_top is shown whatever view was passed as v. Every call in
                            // this code passes re_alarm_top itself.
                            re_alarm_top.setVisibility(View.VISIBLE);



                            MainActivity.activity.runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {


                                            try {
                                                // A new Handler is made on the UI thread for each
                                                // call and kept nowhere else, so onDestroyView
                                                // cannot cancel this hide.
                                                Handler handler_s = new Handler();
                                                handler_s.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        re_alarm_top.setVisibility(View.GONE);


                                                    }


                                                }, 2900);

                                            } catch (Exception ignored) {
                                            }


                                        }

                                    });
                        }
                    });
        } catch (Exception ignored) {
        }
    }


}
