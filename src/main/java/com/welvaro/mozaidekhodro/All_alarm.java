/*
 * Lists the signed-in user's alarms in a paged grid loaded from a server by multipart POST, and
 * lets the user delete an alarm or open a web page to activate one. onCreate builds two shared
 * dialogs, wires the views and requests page 0 through get_banners; reaching the bottom of a list
 * of at least 20 rows requests the next page, while the refresh button and a successful delete
 * reset paging and reload from page 0. Each response is parsed into hash_all, and items is resized
 * to match it so that its length serves as the row count of the adapter Ad. getView fills a row
 * from hash_all and stores the tapped alarm's id in id_agahi, which the dialog buttons then read.
 */
package com.welvaro.mozaidekhodro;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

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

import org.json.JSONArray;
import org.json.JSONObject;

public class All_alarm extends AppCompatActivity {
    /**
     * Made visible only when a parsed response leaves hash_all empty.
     */
    LinearLayout not_found;
    RelativeLayout re_bg_row,re_delete_pro;
    /**
     * Total item count at which the last page load was triggered; onScroll compares against it so
     * reaching the bottom once asks for only one more page.
     */
    int prelast;
    /**
     * One map per alarm, keyed by the JSON field names copied in get_banners, appended in response
     * order and read by position in getView.
     */
    public List<HashMap<String, Object>> hash_all;
    Typeface sans_b;
    /**
     * These row-level views are overwritten on every getView call, so they always refer to the row
     * bound most recently.
     */
    View row;
    public int sstatus;
    Ad ad;
    static GridView grid_search;
    /**
     * Zero-based page index sent to the server; raised by one on each bottom-of-list scroll and
     * reset to 0 by refresh.
     */
    int page = 0;
    /**
     * Only the length is used, as the adapter count; it is recreated as new
     * String[hash_all.size()] after each change so the grid shows exactly hash_all.size() rows.
     */
    String[] items;
    String check_in;
    NumberFormat numberFormat;
    JSONObject object;
    CardView row_agahi;
    TextView title_agahi,txt_delete_no,txt_yes_delete,txt_price_alert,txt_price_off_alert,txt_pro_agahi;
    TextView txt_city;
    TextView txt_price;
    TextView txt_sod;
    TextView txt_type_agahi;
    TextView txt_date_day;
    TextView txt_status;
    TextView txt_new_agahi;
    TextView txt_name_cate_agahi;
    ImageView img_back,refresh_new_agahi;
    AVLoadingIndicatorView avi_get_agahi;
    CoordinatorLayout coo_new_resume;
    RelativeLayout re_pro,re_status,re_delete;
    /**
     * Id of the alarm whose delete or activate control was tapped last; set by the row listeners
     * and read by the dialog buttons when they are clicked.
     */
    String id_agahi="0";
    /**
     * Built once in onCreate and shared by all rows, so the alarm they act on comes only from
     * id_agahi.
     */
    MaterialDialog alert_show_delete,alert_show_pro_agahi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
        setContentView(R.layout.all_alarm);
        // The whole setup sits in one try with an empty catch, so any failure here (a missing view
        // id or font asset) silently stops setup at that step and later listeners and the first
        // load are skipped.
        try {
            sans_b = Typeface.createFromAsset(getAssets(), "fonts/sans_b.ttf");
            hash_all = new ArrayList<HashMap<String, Object>>();
            // hash_all starts empty, so items has length 0 and the grid starts with no rows.
            items = new String[hash_all.size()];
            ad = new Ad();
            alert_show_delete = new MaterialDialog.Builder(All_alarm.this)
                    .customView(R.layout.alert_show_del_alarm, false)
                    .cancelable(true)
                    .build();
            alert_show_pro_agahi = new MaterialDialog.Builder(All_alarm.this)
                    .customView(R.layout.alert_show_active_alarm, false)
                    .cancelable(true)
                    .build();
            // The dialog's inner views are looked up once here; their click listeners are attached
            // later in getView.
            txt_price_alert = (TextView) alert_show_pro_agahi.findViewById(R.id.txt_price_alert);
            txt_price_off_alert = (TextView) alert_show_pro_agahi.findViewById(R.id.txt_price_off_alert);
            txt_price_alert.setTypeface(sans_b);
            txt_price_off_alert.setTypeface(sans_b);
            txt_pro_agahi = (TextView) alert_show_pro_agahi.findViewById(R.id.txt_pro_agahi);
            txt_delete_no = (TextView) alert_show_delete.findViewById(R.id.txt_delete_no);
            txt_yes_delete = (TextView) alert_show_delete.findViewById(R.id.txt_yes_delete);
            avi_get_agahi = (AVLoadingIndicatorView) findViewById(R.id.avi_get_agahi);
            grid_search = (GridView) findViewById(R.id.grid_search);
            not_found = (LinearLayout) findViewById(R.id.not_found);
            txt_name_cate_agahi = (TextView) findViewById(R.id.txt_name_cate_agahi);
            txt_new_agahi = (TextView) findViewById(R.id.txt_new_agahi);
            refresh_new_agahi = (ImageView) findViewById(R.id.refresh_new_agahi);
            img_back = (ImageView) findViewById(R.id.img_back);
            coo_new_resume = (CoordinatorLayout) findViewById(R.id.coo_new_resume);
            // Ad reads items and hash_all directly, so nothing is passed to it; binding only makes
            // the grid ask it for rows.
            grid_search.setAdapter(ad);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Opening New_alarm also finishes this activity, so going back from New_alarm does not
            // return to this list.
            coo_new_resume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent agahi_new = new Intent(All_alarm.this, New_alarm.class);
                    startActivity(agahi_new);
                    finish();
                }
            });
            grid_search.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    // Paging starts only once the grid holds 20 or more rows. Example: 20 rows,
                    // first visible 14, visible 6 gives lastItem 20 equal to the total; prelast
                    // was 0, so it becomes 20 and page 1 is requested. Later scroll events at the
                    // bottom compute 20 again and are skipped, and if page 1 adds nothing the
                    // total stays 20, so no repeated requests follow.
                    if (totalItemCount >= 20) {
                        int lastItem = firstVisibleItem + visibleItemCount;
                        if (lastItem == totalItemCount) {
                            if (prelast != lastItem) { //to avoid multiple calls for last item
                                prelast = lastItem;
                                page += 1;
                                get_banners(page);
                            }
                        }
                    }
                }
            });
            refresh_new_agahi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same reset as refresh(): prelast goes to 0 so the scroll trigger works on
                    // the reloaded list, and emptying hash_all and items before notifying clears
                    // the grid at once.
                    prelast = 0;
                    page = 0;
                    hash_all.clear();
                    items = new String[hash_all.size()];
                    ad.notifyDataSetChanged();
                    grid_search.setAdapter(ad);
                    get_banners(page);
                }
            });
            txt_new_agahi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent agahi_new = new Intent(All_alarm.this, New_alarm.class);
                        startActivity(agahi_new);
                        finish();
                    } catch (Exception e){}
                }
            });
            // Initial load of the first page with paging state at its start values.
            page = 0;
            prelast = 0;
            get_banners(page);
        }catch (Exception e){}
    }
    /**
     * Requests one page of the user's alarms and appends them to hash_all. The page parameter
     * shadows the field, and the callback compares the two to drop responses for pages no longer
     * current.
     */
    public void get_banners(int page) {
        try {
            // While the request is in flight the spinner shows and the refresh button and
            // empty-state view are hidden.
            avi_get_agahi.setVisibility(View.VISIBLE);
            refresh_new_agahi.setVisibility(View.GONE);
            not_found.setVisibility(View.GONE);
            AsyncHttpPost post = new AsyncHttpPost("https://app-server.example/app/get_all_alarm_user.php");
            // Timeout in milliseconds; when it expires the callback receives a non-null exception.
            post.setTimeout(5000);
            MultipartFormDataBody body = new MultipartFormDataBody();
            body.addStringPart("cod_get", "gettalarmmuseer");
            body.addStringPart("page", String.valueOf(page));
            // If Splash.sp holds no value under this key, String.valueOf sends the text "null".
            body.addStringPart("username", String.valueOf(Splash.sp.getString("tell_user_mo", null)));
            post.setBody(body);
            // The callback runs off the UI thread, so every view change below is posted through
            // runOnUiThread.
            AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(final Exception e, AsyncHttpResponse source, final String result) {
                    // On a network error the refresh button and a toast appear; control then still
                    // falls through to the try below, where any exception from reading result is
                    // swallowed by its empty catch.
                    if (e != null) {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refresh_new_agahi.setVisibility(View.VISIBLE);
                                avi_get_agahi.setVisibility(View.GONE);
                                Toast.makeText(MainActivity.activity, "لطفا اتصال به اینترنت خود را بررسی کنید!", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        });
                    }
                    try {
                        // A non-empty body is parsed as a JSON array of alarms; an empty body
                        // shows the refresh button and an error toast instead.
                        if (!result.equals("")) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Drops stale responses. Example: a page 2 response that
                                    // arrives after refresh has set page to 0 fails 2 != 0 and is
                                    // ignored; likewise a late page 1 response is dropped once
                                    // page 2 has been requested.
                                    if (page != All_alarm.this.page) return;
                                    // Page 0 replaces the list rather than appending, so rows left
                                    // over from an earlier load are not duplicated.
                                    if (All_alarm.this.page == 0) {
                                        hash_all.clear();
                                    }
                                    items.clone();
                                    try {
                                        JSONArray array = new JSONArray(result);
                                        // getString throws if any listed key is missing; the loop
                                        // stops there, rows already added stay in hash_all, and
                                        // the catch below shows the refresh button without
                                        // notifying the adapter.
                                        for (int i = 0; i < array.length(); i++) {
                                            object = array.getJSONObject(i);
                                            HashMap<String, Object> hash_get = new HashMap<String, Object>();
                                            hash_get.put("id", object.getString("id"));
                                            hash_get.put("title", object.getString("title"));
                                            hash_get.put("username", object.getString("username"));
                                            hash_get.put("cate", object.getString("cate"));
                                            hash_get.put("cate_fa", object.getString("cate_fa"));
                                            hash_get.put("ostan", object.getString("ostan"));
                                            hash_get.put("ostan_fa", object.getString("ostan_fa"));
                                            hash_get.put("type_ads", object.getString("type_ads"));
                                            hash_get.put("date_sh", object.getString("date_sh"));
                                            hash_get.put("date_order", object.getString("date_order"));
                                            hash_get.put("status", object.getString("status"));
                                            hash_all.add(hash_get);
                                            // Resized after every add so items.length keeps
                                            // matching hash_all.size().
                                            items = new String[hash_all.size()];
                                        }
                                        ad.notifyDataSetChanged();
                                        avi_get_agahi.setVisibility(View.GONE);
                                        refresh_new_agahi.setVisibility(View.GONE);
                                        // The empty state shows only when the whole list is empty;
                                        // an empty later page leaves earlier rows in place and
                                        // keeps the empty state hidden.
                                        if (hash_all.size() == 0) {
                                            not_found.setVisibility(View.VISIBLE);
                                            coo_new_resume.setVisibility(View.GONE);
                                        } else {
                                            coo_new_resume.setVisibility(View.VISIBLE);
                                            not_found.setVisibility(View.GONE);
                                        }
                                    } catch (Exception e) {
                                        avi_get_agahi.setVisibility(View.GONE);
                                        refresh_new_agahi.setVisibility(View.VISIBLE);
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
                                    Toast.makeText(All_alarm.this, "error", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    } catch (Exception e1) {

                    }
                }
            });
        }catch (Exception e){}
    }
    /**
     * Asks the server to delete the alarm with the given id for this user. On a trimmed "ok" it
     * closes the delete dialog and reloads the list from page 0; on "no" it shows an error toast;
     * any other reply is ignored.
     */
    private void server_delete(String id) {
        AsyncHttpPost post = new AsyncHttpPost("https://app-server.example/app/delete_alarm_user.php");
        post.setTimeout(5000);
        MultipartFormDataBody body = new MultipartFormDataBody();
        // A failure while adding parts is swallowed and the request is still sent with whichever
        // parts were added.
        try {
            body.addStringPart("cod_get", "deladsssestekhaaam");
            body.addStringPart("id", String.valueOf(id));
            body.addStringPart("username", String.valueOf(Splash.sp.getString("tell_user_mo", null)));
        } catch (Exception e) {}
        post.setBody(body);
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(final Exception e, AsyncHttpResponse source, final String result) {
                // After the network-error toast, control continues to the reply checks, where any
                // exception from reading result ends in the empty catch.
                if (e != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                Toast.makeText(All_alarm.this, "اتصال شما ضعیف بود!دوباره امتحان کنید.", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                        }
                    });
                }
                try {
                    // Trimming lets a reply with surrounding whitespace or a trailing newline
                    // still match.
                    if (result.trim().equals("ok")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                alert_show_delete.dismiss();
                                // The list is reloaded from the server rather than having the row
                                // removed locally, so the grid shows the server's state after the
                                // delete.
                                refresh();
                                Toast.makeText(All_alarm.this, "آلارم حذف شد", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else if (result.trim().equals("no")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(All_alarm.this, "خطا!مجدد تلاش کنید", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }catch (Exception e1){}
            }
        });
    }
    /**
     * Resets paging and reloads page 0. page is set to 0 before get_banners, so responses still
     * pending for older pages fail the page check in its callback.
     */
    public void refresh(){
        try {
            prelast = 0;
            page = 0;
            hash_all.clear();
            items = new String[hash_all.size()];
            ad.notifyDataSetChanged();
            grid_search.setAdapter(ad);
            get_banners(page);
        }catch (Exception e){}
    }
    /**
     * ArrayAdapter whose own storage is never filled; getCount returns items.length and getView
     * reads hash_all by position, so the two must stay the same size.
     */
    public class Ad extends ArrayAdapter<String> {
        private LayoutInflater inflater = null;
        public Ad() {
            super(All_alarm.this, R.layout.row_alarm_user);
            try {
                // If the inflater cannot be obtained it stays null, and inflating a new row in
                // getView then throws inside getView's try.
                inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            } catch (Exception e) {

            }
        }
        @Override
        public int getCount() {
            return items.length;
        }
        /**
         * Activity.runOnUiThread runs its action at once when called on the UI thread, where the
         * GridView calls getView, so the nested runnables run in place and row is already set when
         * it is returned below.
         */
        public View getView(final int position, final View convertView,
                            final ViewGroup parent) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A recycled convertView is reused, and a new row is inflated only when
                        // none is given.
                        row = convertView;
                        if (convertView == null) {
                            row = inflater.inflate(R.layout.row_alarm_user, parent, false);
                        }
                        row_agahi = (CardView)row.findViewById(R.id.row_agahi);
                        re_bg_row = (RelativeLayout)row.findViewById(R.id.re_bg_row);
                        re_delete_pro = (RelativeLayout)row.findViewById(R.id.re_delete_pro);
                        title_agahi = (TextView) row.findViewById(R.id.title_agahi);
                        txt_city = (TextView) row.findViewById(R.id.txt_city);
                        txt_price = (TextView) row.findViewById(R.id.txt_price);
                        txt_sod = (TextView) row.findViewById(R.id.txt_sod);
                        txt_type_agahi = (TextView) row.findViewById(R.id.txt_type_agahi);
                        txt_date_day = (TextView) row.findViewById(R.id.txt_date_day);
                        txt_status = (TextView) row.findViewById(R.id.txt_status);
                        re_status = (RelativeLayout) row.findViewById(R.id.re_status);
                        re_delete = (RelativeLayout) row.findViewById(R.id.re_delete);
                        re_pro = (RelativeLayout) row.findViewById(R.id.re_pro);
                        try {
                            // The alarm for this position; if it cannot be read, the catch below
                            // skips all text binding and listener setup for the row.
                            final HashMap hash_get = hash_all.get(position);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The font is loaded from assets again for every row that is
                                    // bound.
                                    sans_b = Typeface.createFromAsset(getAssets(), "fonts/sans_b.ttf");
                                    title_agahi.setText(FA_NUM.convert(hash_get.get("title").toString()));
                                    title_agahi.setTypeface(sans_b);
                                    txt_status.setTypeface(sans_b);
                                    txt_city.setText(hash_get.get("ostan_fa").toString());
                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // date_order is taken as minutes ago and shown in the
                                            // largest unit that fits: 0 or 1 give a fixed just-now
                                            // text, up to 59 minutes, 60 to 1439 hours, 1440 to
                                            // 43199 days, 43200 to 518399 months of 30 days, and
                                            // 518400 or more years of 360 days. Integer division
                                            // rounds down; example: 3000 gives 3000/60/24 = 2 days
                                            // and 100000 gives 100000/43200 = 2 months. Negative
                                            // values fall into the first branch and show as
                                            // minutes.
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
                                                int days = Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24;
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf(days)) + " روز پیش");
                                            } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 43200 && Integer.parseInt(hash_get.get("date_order").toString()) <= 518399) {
                                                int month = Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24 / 30;
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf(month)) + " ماه پیش");
                                            } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 518400) {
                                                int year = Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24 / 30 / 12;
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf(year)) + " سال پیش");
                                            }
                                        }

                                    });

                                    // An empty or all-blank category shows a dash placeholder
                                    // after the label.
                                    if (hash_get.get("cate_fa").toString().trim().equals("")) {
                                        txt_price.setText("دسته بندی:--");
                                    } else {
                                        txt_price.setText("دسته بندی:" + hash_get.get("cate_fa").toString());
                                    }
                                    // Codes 1, 2 and 3 each map to a fixed type label, and any
                                    // other value shows a dash.
                                    if (hash_get.get("type_ads").toString().trim().equals("1")) {
                                        txt_sod.setText("نوع آلارم آگهی: مناقصه");
                                    } else if (hash_get.get("type_ads").toString().trim().equals("2")) {
                                        txt_sod.setText("نوع آلارم آگهی: مزایده خودرو");
                                    } else if (hash_get.get("type_ads").toString().trim().equals("3")) {
                                        txt_sod.setText("نوع آلارم آگهی: استعلام قیمت");
                                    } else {
                                        txt_sod.setText("نوع آلارم آگهی:--");
                                    }
                                    // Status "0" shows red status text with the activation control
                                    // re_pro visible; "1" shows green text, re_status with a fixed
                                    // duration label and no activation control; any other status
                                    // hides all three controls.
                                    if(hash_get.get("status").toString().equals("0")){
                                        txt_status.setText("وضعیت: منتظر پرداخت");
                                        txt_status.setTextColor(Color.parseColor("#DD1F1F"));
                                        re_status.setVisibility(View.GONE);
                                        re_delete_pro.setVisibility(View.VISIBLE);
                                        re_pro.setVisibility(View.VISIBLE);
                                    }else if(hash_get.get("status").toString().equals("1")){
                                        txt_status.setText("وضعیت: فعال");
                                        txt_status.setTextColor(Color.parseColor("#0FC0A6"));
                                        txt_type_agahi.setText("فعال تا ۱ ماه");
                                        re_status.setVisibility(View.VISIBLE);
                                        re_delete_pro.setVisibility(View.VISIBLE);
                                        re_pro.setVisibility(View.GONE);
                                    }else {
                                        txt_status.setText("وضعیت: --");
                                        re_pro.setVisibility(View.GONE);
                                        re_status.setVisibility(View.GONE);
                                        re_delete_pro.setVisibility(View.GONE);
                                    }
                                }

                            });
                            // Each row's listener captures its own hash_get, so a tap stores that
                            // row's id in id_agahi before the shared dialog opens.
                            re_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    id_agahi = hash_get.get("id").toString();
                                    alert_show_delete.show();
                                }
                            });
                            re_pro.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    id_agahi = hash_get.get("id").toString();
                                    alert_show_pro_agahi.show();
                                }
                            });
                            // The dialog buttons get new listeners on every getView; because they
                            // read id_agahi when clicked rather than capturing a value, the last
                            // assignment behaves the same as any earlier one.
                            txt_delete_no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    alert_show_delete.dismiss();
                                }
                            });
                            txt_yes_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    server_delete(id_agahi);
                                }
                            });
                            // Opens the activation page in a viewer for ACTION_VIEW, passing the
                            // stored user value and id_agahi as query parameters, then finishes
                            // this activity.
                            txt_pro_agahi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        String url = "https://app-server.example/app/request_alarm_user.php?t="+Splash.sp.getString("tell_user_mo", null)+"&i="+id_agahi;
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse(url));
                                        startActivity(i);
                                        finish();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        } catch (Exception e) {}
                    }
                });
            } catch (Exception e) {}
            // Returns the view bound above; since the runnables ran in place, row is the view
            // built for this position unless an exception stopped binding before it was assigned.
            return row;
        }
    }
}
