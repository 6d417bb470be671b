/*
 * Shows a paged, scrollable grid of auction listings fetched from a server, with tap-to-open,
 * share and bookmark actions on each row. get_banners posts one page request built from the page
 * number and the category and province stored in Splash.sp. Its reply is parsed on the UI thread
 * into the static hash_all list, which the inner adapter Ad reads in getView. Scrolling to the end
 * asks for the next page, while refresh() and the swipe gesture reset paging and start again from
 * page 0. Paging, retry counters, the list and most views are static fields, so onCreateView must
 * have run before refresh() or get_banners is called.
 */
package com.welvaro.mozaidekhodro;

import android.annotation.SuppressLint;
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
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class F_All_agahi_star extends Fragment {
    View v;
    Context context;
    /**
     * Parsed listing rows, one map per JSON element, keyed by the server's field names; the
     * adapter reads row position n from index n here.
     */
    public static List<HashMap<String, Object>> hash_all;
    static Ad ad;
    View row;
    static AVLoadingIndicatorView avi_get_agahi;
    static LinearLayout not_found;
    static GridView grid_search;
    static ImageView refresh_new_agahi;
    static TextView txt_not_find;
    static LinearLayout li_lo;
    static ImageView img_ostan,img_ostan_select;
    public static TextView txt_name_city;
    public static RelativeLayout  re_alarm_top;
    /**
     * Only its length is used: Ad.getCount returns items.length, so it is rebuilt with
     * hash_all.size() whenever rows are added or cleared, and the grid shows exactly that many
     * rows.
     */
    static String[] items;
    /**
     * page is the page number of the latest request; prelast is the end position (first visible
     * plus visible count) that last triggered a load; num_get_ads counts consecutive network-error
     * retries.
     */
    static int page,num_get_ads,prelast;
    /**
     * vip_ads is sent as a form field with each page request, and here it stays "0".
     */
    static String vip_ads="0",name_city_get_agahi="";
    SharedPreferences sp;
    SharedPreferences.Editor edit;
    Typeface sans_b;
    NumberFormat numberFormat;
    CardView car_img_ads, row_agahi;
    static JSONObject object;
    ImageView bookmark;
    FrameLayout fr_suport;
    static SwipeRefreshLayout refresh_all_agahi_star;
    public static TextView txt_alarm_top;

    RelativeLayout re_ok_info_ads,re_bg_row;
    static MaterialDialog alert_show_info_page;

    /**
     * Busy flag for bookmark(): 1 while a bookmark request is in flight, so further taps show a
     * wait toast instead of sending again.
     */
    int check_bookmark=0;

    TextView title_agahi;
    TextView txt_city;
    TextView txt_price;
    TextView txt_type_agahi;
    TextView txt_date_day;
    TextView txt_name_cate_m;
    TextView txt_zaman_bargozari;
    TextView txt_zaman_bargozari_end;
    TextView txt_price_paie;
    ImageView send_ads;

    @SuppressLint({"WrongViewCast", "SetTextI18n"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs inside one try, so any exception, such as a missing preference, skips the
        // remaining listeners and the delayed first load while the inflated view is still
        // returned.
        v=inflater.inflate(R.layout.f_agahi_star, container, false);
        context= v.getContext();
        try {
            numberFormat = NumberFormat.getInstance(Locale.US);
            // Info dialog built once per view creation; its OK button closes it and stores "1"
            // under sh14_mo in the mozaidekhodro_app_abs preferences with commit, which writes
            // synchronously.
            alert_show_info_page = new MaterialDialog.Builder(MainActivity.activity).customView(R.layout.alert_show_info_page_all_agahi, false).cancelable(true).build();
            re_ok_info_ads=(RelativeLayout) alert_show_info_page.findViewById(R.id.re_ok_info_ads);
            re_ok_info_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert_show_info_page.dismiss();
                    sp = MainActivity.activity.getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs",
                            Context.MODE_PRIVATE);

                    edit = sp.edit();
                    edit.putString("sh14_mo","1");
                    edit.commit();

                }
            });
            fr_suport = v.findViewById(R.id.fr_suport);
            fr_suport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Opens the external chat page in a browser; the empty catch keeps a
                        // missing browser from crashing the fragment.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/chat"));
                        startActivity(browserIntent);
                    } catch (Exception e) {
                    }

                }
            });
            refresh_all_agahi_star=v.findViewById(R.id.refresh_all_agahi_star);
            
            img_ostan = v.findViewById(R.id.img_ostan);
            img_ostan_select = v.findViewById(R.id.img_ostan_select);
            txt_name_city = v.findViewById(R.id.txt_name_city);
            re_alarm_top = v.findViewById(R.id.re_alarm_top);

            // The province key must exist in Splash.sp: with a null default, a missing key makes
            // equals throw. An empty or "All" value shows the whole-country label in grey with the
            // plain icon; any other value shows the stored Persian province name in blue with the
            // selected icon. refresh() repeats this same block.
            if(Splash.sp.getString("name_ostan_en_mo",null).equals("") ||
                    Splash.sp.getString("name_ostan_en_mo",null).equals("All"))
            {
                txt_name_city.setText("کل کشور");
                img_ostan_select.setVisibility(View.GONE);
                txt_name_city.setTextColor(Color.parseColor("#6D6D6D"));
                img_ostan.setVisibility(View.VISIBLE);
            }else{
                txt_name_city.setText(Splash.sp.getString("name_ostan_mo",null));
                img_ostan_select.setVisibility(View.VISIBLE);
                img_ostan.setVisibility(View.GONE);
                txt_name_city.setTextColor(Color.parseColor("#0fa6d4"));
            }

            // A fresh empty list and a zero-length items array make the adapter report 0 rows
            // until the first reply arrives.
            hash_all = new ArrayList<>();
            items = new String[hash_all.size()];
            // Ad is an inner class, so its instance holds this fragment; it is stored statically
            // so refresh() and get_banners can notify it.
            ad = new Ad();
            avi_get_agahi=v.findViewById(R.id.avi_get_agahi);
            grid_search =v.findViewById(R.id.grid_search);
            not_found = v.findViewById(R.id.not_found);

            refresh_new_agahi=v.findViewById(R.id.refresh_new_agahi);
            li_lo = v.findViewById(R.id.li_lo);
            txt_not_find =v.findViewById(R.id.txt_not_find);
            txt_alarm_top =v.findViewById(R.id.txt_alarm_top);
            grid_search.setAdapter(ad);

            li_lo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the location bar hands province selection to MainActivity.show_city.
                    MainActivity.show_city();
                }
            });
            // onScrollStateChanged does nothing; paging is driven only by the position values
            // passed to onScroll.
            grid_search.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // load the next page once the end of the list is reached
                    if (totalItemCount>=9) {
                        // Example: first visible 6, 4 visible, 10 total gives 10 == 10 and prelast
                        // 0, so prelast becomes 10 and page 1 is requested. Later scroll events at
                        // the same end see prelast 10 and do nothing. Once page 1 adds rows the
                        // total grows, so only a new end can trigger page 2. If a page adds
                        // nothing, the end stays 10 and no further page is requested.
                        if (firstVisibleItem + visibleItemCount == totalItemCount && prelast != firstVisibleItem + visibleItemCount) {
                            prelast = firstVisibleItem + visibleItemCount;
                            page = page + 1;
                            get_banners(page);
                        }
                    }

                }
            });
            refresh_new_agahi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh();
                }
            });
            // The swipe gesture and the refresh icon both call the same static refresh().
            refresh_all_agahi_star.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });

            // The first load is posted to the UI thread with a 2700 ms delay; it zeroes page and
            // prelast itself, so a view recreated with old static values still starts at page 0.
            MainActivity.activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        final Handler handler3 = new Handler();
                        handler3.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                page = 0;
                                prelast = 0;
                                get_banners(page);
                            }
                        }, 2700);
                    } catch (Exception e1) {
                    }
                }
            });
        }catch (Exception e){
        }
        return v;
    }

    /**
     * Requires onCreateView to have run, since it touches static views and the adapter set up
     * there. The order matters: the list and items are emptied and the adapter notified before
     * page 0 is requested, so old rows vanish at once and the reply fills a clean list.
     */
    public static void refresh() {

        prelast = 0;
        page = 0;
        hash_all.clear();
        items = new String[hash_all.size()];
        ad.notifyDataSetChanged();
        // Setting the adapter again rebinds the grid from scratch, which also returns it to the
        // top of the empty list.
        grid_search.setAdapter(ad);
        // A manual refresh starts a new retry budget for network errors.
        num_get_ads=0;
        get_banners(page);
        // The swipe spinner is stopped at once; the loading indicator shown by get_banners marks
        // progress instead.
        refresh_all_agahi_star.setRefreshing(false);

        // The province is read again here, so the label matches the city value the new request
        // sends.
        if(Splash.sp.getString("name_ostan_en_mo",null).equals("") ||
                Splash.sp.getString("name_ostan_en_mo",null).equals("All"))
        {
            txt_name_city.setText("کل کشور");
            img_ostan_select.setVisibility(View.GONE);
            txt_name_city.setTextColor(Color.parseColor("#6D6D6D"));
            img_ostan.setVisibility(View.VISIBLE);
        }else{
            txt_name_city.setText(Splash.sp.getString("name_ostan_mo",null));
            img_ostan_select.setVisibility(View.VISIBLE);
            img_ostan.setVisibility(View.GONE);
            txt_name_city.setTextColor(Color.parseColor("#0fa6d4"));
        }

    }

    /**
     * Requests one page and hands the reply back to the UI thread, where it is parsed into
     * hash_all. A reply for a pageNum that is no longer the static page is dropped.
     */
    public static void get_banners(int pageNum) {
        try {
            // While a request is pending, the loading indicator shows and the refresh icon and
            // empty-state panel are hidden; the reply handlers reverse this.
            avi_get_agahi.setVisibility(View.VISIBLE);
            refresh_new_agahi.setVisibility(View.GONE);
            not_found.setVisibility(View.GONE);
            AsyncHttpPost asyncHttpPost = new AsyncHttpPost("https://api.example/app/auction/v2/get_all_agahi_star.php");
            // Requests time out after 5 seconds, which arrives as a non-null exception in
            // onCompleted.
            asyncHttpPost.setTimeout(5 * 1000);
            MultipartFormDataBody multipartFormDataBody = new MultipartFormDataBody();
            multipartFormDataBody.addStringPart("cod_get","getalladsmoonaghese");
            multipartFormDataBody.addStringPart("page",String.valueOf(pageNum));
            multipartFormDataBody.addStringPart("vip_ads",String.valueOf(vip_ads));
            // Category and province come from Splash.sp; edt_search is always sent empty from this
            // screen, and the city value is trimmed before sending.
            multipartFormDataBody.addStringPart("cate",String.valueOf(Splash.sp.getString("sh3_mo",null)));
            multipartFormDataBody.addStringPart("edt_search","");
            multipartFormDataBody.addStringPart("city",String.valueOf(Splash.sp.getString("name_ostan_en_mo",null).trim()));

            asyncHttpPost.setBody(multipartFormDataBody);


            // onCompleted may run off the UI thread, so each branch below touches views only
            // inside runOnUiThread.
            AsyncHttpClient.getDefaultInstance().executeString(asyncHttpPost, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(final Exception e, AsyncHttpResponse source, final String result) {

                    if (e != null) {
                        // Retry budget example: num_get_ads 0 schedules a retry and becomes 1, and
                        // so on up to 10 becoming 11, which gives 11 retries 5 seconds apart. The
                        // next failure sees 11, resets the counter to 0, and shows the refresh
                        // icon with a connection toast.
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // retry after a delay, then give up and show the refresh button
                                if(num_get_ads<=10) {
                                    try {
                                        final Handler handler3 = new Handler();
                                        handler3.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                num_get_ads = num_get_ads + 1;
                                                // The retry uses the static page, not the pageNum of
                                                // the failed call, so it follows any page change
                                                // made meanwhile.
                                                get_banners(page);
                                            }
                                        }, 5000);
                                    } catch (Exception e1) {
                                    }
                                }else{
                                    num_get_ads=0;
                                    refresh_new_agahi.setVisibility(View.VISIBLE);
                                    avi_get_agahi.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.activity, "لطفا اتصال به اینترنت خود را بررسی کنید!یکبار حالت هواپیما گوشی خود را فعال و غیر فعال کنید و مجدد تست کنید", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                    try {
                        // An empty reply shows a toast and the refresh button.
                        if(!result.equals("")) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply for an older page is dropped. A first-page reply
                                    // replaces the list and any later page is appended.
                                    if (pageNum != page) return;
                                    if (page==0) {
                                        hash_all.clear();
                                    }
                                    items.clone();
                                    try {
                                        // Each element must carry every key read below, because
                                        // getString throws on a missing key. Rows parsed before
                                        // the failure stay in hash_all, and the catch shows the
                                        // refresh button instead of the loading indicator.
                                        JSONArray array = new JSONArray(result);
                                        // Each element becomes a map of 29 string fields; numeric
                                        // fields such as date_order and price_paie stay strings
                                        // and are parsed later in getView.
                                        for (int i = 0; i < array.length(); i++) {
                                            object = array.getJSONObject(i);
                                            HashMap<String, Object> map = new HashMap<>();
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
                                            map.put("date_order", object.getString("date_order"));
                                            map.put("cate_child", object.getString("cate_child"));
                                            map.put("cate_child_fa", object.getString("cate_child_fa"));
                                            map.put("price_paie", object.getString("price_paie"));
                                            hash_all.add(map);
                                            // items is resized after each added row so getCount
                                            // keeps equal to hash_all.size().
                                            items = new String[hash_all.size()];
                                        }
                                        ad.notifyDataSetChanged();
                                        // A successful parse clears the retry counter, so a later
                                        // network error starts a new set of retries.
                                        num_get_ads = 0;
                                        avi_get_agahi.setVisibility(View.GONE);
                                        refresh_new_agahi.setVisibility(View.GONE);

                                        // The empty-state panel only shows when the whole list is
                                        // empty, so an empty later page leaves existing rows in
                                        // place with the panel hidden.
                                        if(hash_all.size()==0){
                                            not_found.setVisibility(View.VISIBLE);
                                            txt_not_find.setText(" مزایده ای پیدا نشد!");
                                        }else{
                                            not_found.setVisibility(View.GONE);
                                        }

                                    } catch (Exception e) {
                                        refresh_new_agahi.setVisibility(View.VISIBLE);
                                        avi_get_agahi.setVisibility(View.GONE);
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }else{
                            // An empty body is not retried: it only stops the indicator, shows the
                            // refresh icon and a short error toast.
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refresh_new_agahi.setVisibility(View.VISIBLE);
                                    avi_get_agahi.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.activity, "error", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }catch (Exception e1){
                    }

                }});
        } catch (Exception e1) {
        }
    }

    /**
     * Adapter with no items of its own: getCount comes from the static items array and getView
     * reads hash_all by position, so both must change together.
     */
    public class Ad extends ArrayAdapter<String> {
        private LayoutInflater inflater = null;

        public Ad() {

            // The row layout passed to super is not used for inflation by this class; getView
            // inflates its own rows with the inflater below.
            super(MainActivity.activity, R.layout.row_new_star_mozyde_mokh);

            try {
                inflater = (LayoutInflater)MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }catch (Exception e){
            }
        }

        public int getCount() {
            return items.length;
        }
        @Nullable
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            // getView is called on the UI thread, where runOnUiThread runs the runnable at once,
            // so row is set before the return below. The row's child views are stored in fragment
            // fields that each call overwrites.
            try{
                MainActivity.activity.runOnUiThread(new Runnable() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void run() {
                        row = convertView;
                        // A recycled convertView is reused as is; only when none is given is a new
                        // row inflated.
                        if (convertView == null) {
                            row = inflater.inflate(R.layout.row_new_star_mozyde_mokh, parent, false);
                        }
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
                        send_ads=row.findViewById(R.id.send_ads);

                        bookmark=row.findViewById(R.id.bookmark);
                        car_img_ads = row.findViewById(R.id.car_img_ads);
                        try {
                            // Any exception from here on, such as an index past hash_all's end or
                            // a number that will not parse, is caught below, and the rest of this
                            // row's binding is skipped.
                            final HashMap hash_get = hash_all.get(position);
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Both branches make the bookmark icon visible; the login
                                    // check happens on tap instead.
                                    if (Splash.sp.getString("tell_user_mo",null).equals("")) {
                                        bookmark.setVisibility(View.VISIBLE);
                                    } else {
                                        bookmark.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The bold typeface is loaded from assets each time a row is
                                    // bound and applied to the title, price and deadline texts.
                                    sans_b = Typeface.createFromAsset(MainActivity.activity.getAssets(), "fonts/sans_b.ttf");
                                    title_agahi.setText(FA_NUM.convert(hash_get.get("title").toString()));

                                    // A pro-account flag other than "0" or the text "null" hides
                                    // the car_img_ads card; otherwise it shows.
                                    if (!Splash.sp.getString("user_pro_account_mo", null).equals("0") && !Splash.sp.getString("user_pro_account_mo", null).equals("null")) {
                                        car_img_ads.setVisibility(View.GONE);
                                    } else {
                                        car_img_ads.setVisibility(View.VISIBLE);
                                    }

                                    txt_city.setText(hash_get.get("ostan_fa").toString());
                                    title_agahi.setTypeface(sans_b);
                                    txt_price_paie.setTypeface(sans_b);
                                    txt_zaman_bargozari.setTypeface(sans_b);
                                    txt_zaman_bargozari_end.setTypeface(sans_b);
                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // date_order is the age of the ad in minutes
                                            if (Integer.parseInt(hash_get.get("date_order").toString()) <= 59) {
                                                // Ages of 0 or 1 minute show a "moments ago" text; 2
                                                // to 59 show the converted number with a minutes
                                                // suffix. A negative age also lands in this first
                                                // branch.
                                                if (hash_get.get("date_order").toString().equals("0") || hash_get.get("date_order").toString().equals("1")) {
                                                    txt_date_day.setText("لحظاتی پیش");
                                                } else {
                                                    txt_date_day.setText(FA_NUM.convert(hash_get.get("date_order").toString()) + " دقیقه پیش");
                                                }
                                            } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 60 && Integer.parseInt(hash_get.get("date_order").toString()) <= 1439) {
                                                // Integer division drops the remainder: 150 minutes
                                                // gives 2 hours, 1439 gives 23.
                                                int hours = Integer.parseInt(hash_get.get("date_order").toString()) / 60;
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf(hours)) + " ساعت پیش");
                                            } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 1440 && Integer.parseInt(hash_get.get("date_order").toString()) <= 43199) {
                                                // Days divide by 1440 minutes: 3000 minutes gives 2
                                                // days; 43199 gives 29.
                                                int day = Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24;
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf(day)) + " روز پیش");
                                            } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 43200 && Integer.parseInt(hash_get.get("date_order").toString()) <= 518399) {
                                                // A month is taken as 30 days, or 43200 minutes:
                                                // 100000 minutes gives 2 months, 518399 gives 11.
                                                int mah = Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24 / 30;
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf(mah)) + " ماه پیش");
                                            } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 518400) {
                                                // A year is taken as 12 such months, or 518400
                                                // minutes: 600000 minutes gives 1 year.
                                                int saal = Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24 / 30 / 12;
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf(saal)) + " سال پیش");
                                            }
                                        }
                                    });


                                    ///start show type mozyade
                                    if (hash_get.get("type_mozude_khodro").toString().trim().equals("") ||
                                            hash_get.get("type_mozude_khodro").toString().trim().equals("null")) {
                                        // The trimmed type code maps to a fixed label for each of
                                        // "1", "2" and "3"; empty, the text "null" or any other
                                        // value hides the label.
                                        txt_price.setVisibility(View.GONE);
                                    } else if (hash_get.get("type_mozude_khodro").toString().trim().equals("1")) {
                                        txt_price.setText("مزایده ویژه دولتی");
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
                                    ///end show type mozyade

                                    if (Splash.sp.getString("user_pro_account_mo", null).equals("0") || Splash.sp.getString("user_pro_account_mo", null).equals("null") || Splash.sp.getString("user_pro_account_mo", null).equals("")) {
                                        // For accounts whose flag is "0", "null" or empty, the
                                        // deadline view depends only on age: 0 to 43199 minutes
                                        // shows the open view, 43200 or more shows the end view
                                        // with fixed text, and a negative age hides both.
                                        if (Integer.parseInt(hash_get.get("date_order").toString()) >= 0 && Integer.parseInt(hash_get.get("date_order").toString()) <= 43199) {
                                            txt_zaman_bargozari.setVisibility(View.VISIBLE);
                                            txt_zaman_bargozari_end.setVisibility(View.GONE);
                                        } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 43200) {
                                            txt_zaman_bargozari.setVisibility(View.GONE);
                                            txt_zaman_bargozari_end.setVisibility(View.VISIBLE);
                                            txt_zaman_bargozari_end.setText("مهلت:تاریخ مزایده چک شود");
                                        } else {
                                            txt_zaman_bargozari.setVisibility(View.GONE);
                                            txt_zaman_bargozari_end.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (hash_get.get("time_bargozari_moz_khodro").toString().trim().equals("") ||
                                                hash_get.get("time_bargozari_moz_khodro").toString().trim().equals("null")) {
                                            // For other accounts, an empty, "null" or "0" auction
                                            // time hides both deadline views; otherwise the age in
                                            // whole days is compared with that time.
                                            txt_zaman_bargozari.setVisibility(View.GONE);
                                            txt_zaman_bargozari_end.setVisibility(View.GONE);
                                        } else if (hash_get.get("time_bargozari_moz_khodro").toString().trim().equals("0")) {
                                            txt_zaman_bargozari.setVisibility(View.GONE);
                                            txt_zaman_bargozari_end.setVisibility(View.GONE);
                                        } else if (Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24 <= Integer.parseInt(hash_get.get("time_bargozari_moz_khodro").toString())) {
                                            // Example: date_order 4320 is 3 days, and with an
                                            // auction time of 5 that is within it, so the open
                                            // view shows; 10080 minutes is 7 days, so the end view
                                            // shows instead.
                                            txt_zaman_bargozari.setVisibility(View.VISIBLE);
                                            txt_zaman_bargozari_end.setVisibility(View.GONE);
                                        } else {
                                            txt_zaman_bargozari.setVisibility(View.GONE);
                                            txt_zaman_bargozari_end.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    ///end zaman bargozari
                                    ///price paie
                                    if (hash_get.get("price_paie").toString().trim().equals("") ||
                                            hash_get.get("price_paie").toString().trim().equals("null") ||
                                            hash_get.get("price_paie").toString().trim().equals("0")) {
                                        // An empty, "null" or "0" base price is replaced by one of
                                        // two fixed texts chosen by the same account flag.
                                        if (Splash.sp.getString("user_pro_account_mo",null).equals("0") ||
                                                Splash.sp.getString("user_pro_account_mo",null).equals("null")) {
                                            txt_price_paie.setText("قیمت پایه: " + "قابل نمایش برای مشترکین");
                                        } else {
                                            txt_price_paie.setText("قیمت پایه: " + "تماس بگیرید");
                                        }
                                    } else {
                                        // Ten or more digits can exceed Integer.MAX_VALUE
                                        // (2147483647), so such values are shown unformatted;
                                        // shorter ones are parsed and grouped below.
                                        if (hash_get.get("price_paie").toString().trim().length() >= 10) {
                                            txt_price_paie.setText("قیمت پایه مزایده: " + FA_NUM.convert(hash_get.get("price_paie").toString()) + " ریال");
                                        } else {
                                            // Shorter prices are grouped with US separators before
                                            // conversion, for example 250000000 becomes
                                            // 250,000,000, followed by the rial suffix.
                                            txt_price_paie.setText("قیمت پایه مزایده: "+FA_NUM.convert(numberFormat.format(Integer.parseInt(hash_get.get("price_paie").toString())))+" ریال");
                                        }
                                    }
                                    ///////end price paie
                                    txt_name_cate_m.setText("#" + hash_get.get("cate_child_fa").toString());
                                    txt_price.setTypeface(sans_b);
                                    // Sharing sends plain text: the listing URL with the id and
                                    // the URI-encoded title, offered through the system chooser.
                                    send_ads.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            String title = hash_get.get("title").toString();
                                            String id = hash_get.get("id").toString();
                                            Intent intent = new Intent(Intent.ACTION_SEND);
                                            intent.setType("text/plain");
                                            intent.putExtra(Intent.EXTRA_TEXT, "https://site.example/auctions/?i=" + id +"&t="+Uri.encode(title));
                                            startActivity(Intent.createChooser(intent, ""));
                                        }
                                    });
                                    // Bookmarking needs a stored phone value; when it is empty a
                                    // login toast shows and nothing is sent.
                                    bookmark.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                                                Toast.makeText(MainActivity.activity, "برای نشان کردن مزایده ها لطفا وارد حساب کاربری خود شوید!", Toast.LENGTH_LONG).show();
                                            } else {
                                                // The fragment-wide flag blocks a second request
                                                // while one is running, whichever row was tapped.
                                                if (check_bookmark == 0) {
                                                    bookmark(hash_get.get("id").toString());
                                                }else{
                                                    Toast.makeText(MainActivity.activity, "در حال نشان کردن مزایده لطفا صبر کنید!", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }
                                    });
                                }
                            });


                            // Opening a row starts Single_agahi_a with the parsed fields as string
                            // extras, all of them apart from cate_child and cate_child_fa.
                            row_agahi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    Intent single_post_page = new Intent(MainActivity.activity, Single_agahi_a.class);
                                    single_post_page.putExtra("id",hash_get.get("id").toString());
                                    single_post_page.putExtra("type_ads",hash_get.get("type_ads").toString());
                                    single_post_page.putExtra("title",hash_get.get("title").toString());
                                    single_post_page.putExtra("type_mozude_khodro",hash_get.get("type_mozude_khodro").toString());
                                    single_post_page.putExtra("time_bargozari_moz_khodro",hash_get.get("time_bargozari_moz_khodro").toString());
                                    single_post_page.putExtra("desc_ads",hash_get.get("desc_ads").toString());
                                    single_post_page.putExtra("address_kharid_asnad",hash_get.get("address_kharid_asnad").toString());
                                    single_post_page.putExtra("address_ersal_asnad",hash_get.get("address_ersal_asnad").toString());
                                    single_post_page.putExtra("tarikh_ersal",hash_get.get("tarikh_ersal").toString());
                                    single_post_page.putExtra("tarikh_daryaft",hash_get.get("tarikh_daryaft").toString());
                                    single_post_page.putExtra("tarikh_bazgoshayi",hash_get.get("tarikh_bazgoshayi").toString());
                                    single_post_page.putExtra("tell_ads",hash_get.get("tell_ads").toString());
                                    single_post_page.putExtra("website",hash_get.get("website").toString());
                                    single_post_page.putExtra("mabalegh",hash_get.get("mabalegh").toString());
                                    single_post_page.putExtra("ax_ads",hash_get.get("ax_ads").toString());
                                    single_post_page.putExtra("country",hash_get.get("country").toString());
                                    single_post_page.putExtra("country_fa",hash_get.get("country_fa").toString());
                                    single_post_page.putExtra("ostan",hash_get.get("ostan").toString());
                                    single_post_page.putExtra("ostan_fa",hash_get.get("ostan_fa").toString());
                                    single_post_page.putExtra("city",hash_get.get("city").toString());
                                    single_post_page.putExtra("city_fa",hash_get.get("city_fa").toString());
                                    single_post_page.putExtra("cate",hash_get.get("cate").toString());
                                    single_post_page.putExtra("cate_fa",hash_get.get("cate_fa").toString());
                                    single_post_page.putExtra("manba_ads",hash_get.get("manba_ads").toString());
                                    single_post_page.putExtra("num_code_ads",hash_get.get("num_code_ads").toString());
                                    single_post_page.putExtra("date_order",hash_get.get("date_order").toString());
                                    single_post_page.putExtra("price_paie",hash_get.get("price_paie").toString());
                                    startActivity(single_post_page);
                                }
                            });
                        }catch (Exception e){
                        }
                    }
                });
            }catch (Exception e){
            }


            // row is the view bound synchronously above; if inflation failed before assignment it
            // is the convertView or the previous call's row.
            return row;
        }
    }

    /**
     * Posts one listing id with the user's stored phone value and reports the server's numeric
     * reply as a toast. Each outcome, network error or reply, clears check_bookmark on the UI
     * thread so the next tap can send again.
     */
    private void bookmark(final String idAds) {
        AsyncHttpPost asyncHttpPost = new AsyncHttpPost("https://api.example/app/bookmark.php");
        asyncHttpPost.setTimeout(5 * 1000);
        MultipartFormDataBody multipartFormDataBody = null;
        try {
            // Set before the request so taps during it are refused. It is cleared on a network
            // error and on every reply.
            check_bookmark=1;
            // If building the body throws, the flag is still set and the request below is sent
            // without a body.
            multipartFormDataBody = new MultipartFormDataBody();
            multipartFormDataBody.addStringPart("cod_get", "seetboookadssuserss");
            multipartFormDataBody.addStringPart("id_ads", String.valueOf(idAds));
            // The stored phone value identifies the user to the server.
            multipartFormDataBody.addStringPart("username_set_book", String.valueOf(Splash.sp.getString("tell_user_mo",null)));

            asyncHttpPost.setBody(multipartFormDataBody);
        } catch (Exception e1) {
        }
        AsyncHttpClient.getDefaultInstance().executeString(asyncHttpPost, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(final Exception e, AsyncHttpResponse source, final String result) {

                // A network error or the 5-second timeout shows a retry toast and prints the stack
                // trace.
                if (e != null) {
                    MainActivity.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_bookmark=0;
                            Toast.makeText(MainActivity.activity, "خطا در برقراری ارتباط!لطفا دوباره امتحان کنید!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                } else {
                    // Replies are compared after trimming: "0" means bookmarked, "1" an error, "2"
                    // already bookmarked, and any other text is treated as an error.
                    if (result.toString().trim().equals("0")) {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    check_bookmark=0;
                                    Toast.makeText(MainActivity.activity, "مزایده نشان شد", Toast.LENGTH_LONG).show();
                                } catch (Exception e1) {
                                }
                            }
                        });

                    } else if (result.toString().trim().equals("1")) {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                check_bookmark=0;
                                Toast.makeText(MainActivity.activity, "خطا!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else if (result.toString().trim().equals("2")) {
                        // "2" is reported separately so the user learns the listing was already
                        // bookmarked rather than seeing a generic error.
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                check_bookmark=0;
                                Toast.makeText(MainActivity.activity, "این مزایده را قبلا نشان کرده اید!", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                check_bookmark=0;
                                Toast.makeText(MainActivity.activity, "خطا!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });

    }
}
