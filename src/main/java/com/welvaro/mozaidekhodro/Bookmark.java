/*
 * Shows the user's bookmarked ads in a grid, loads them page by page from a backend, and lets the
 * user share, open or unbookmark each one. get_banners posts a page number and the stored username
 * as a multipart form, then parses the JSON array reply into hash_all on the UI thread. It resizes
 * items so the Ad adapter's count follows hash_all, and Ad.getView binds each map to a recycled
 * row and attaches click handlers. The scroll listener moves page forward, while refresh and the
 * refresh icon reset page and prelast, clear the list and reload page 0. server_delete removes a
 * bookmark on the server and then calls refresh, so the grid is rebuilt from the server's current
 * data.
 */
package com.welvaro.mozaidekhodro;

import android.content.Context;
import android.content.Intent;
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

public class Bookmark extends AppCompatActivity {
    /**
     * Grid adapter built without any data of its own: the row count comes from items.length and
     * each row's content from hash_all at the same position. Both must be updated together
     * whenever the list changes.
     */
    public class Ad extends ArrayAdapter<String> {
        private LayoutInflater inflater = null;

        public Ad() {
            super(Bookmark.this, R.layout.row_bookmark);
            try {
                // Kept for getView, which inflates a new row from R.layout.row_bookmark only when
                // the grid has no recycled view to offer.
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            } catch (Exception e) {
            }
        }

        @Override
        public int getCount() {
            // items is resized to hash_all.size() in get_banners, refresh and the refresh icon
            // handler, so this length tracks the number of loaded bookmarks. Its elements are
            // never read.
            return items.length;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // row and the child view fields are activity-level fields that every call
                        // overwrites. Work that must outlive this call, such as the click
                        // listeners, captures the final hash_get instead of these fields.
                        row = convertView;
                        if (convertView == null) {
                            // attachToRoot is false because the GridView adds the returned view
                            // itself.
                            row = inflater.inflate(R.layout.row_bookmark, parent, false);
                        }
                        row_agahi = (CardView) row.findViewById(R.id.row_agahi);
                        re_bg_row = (RelativeLayout) row.findViewById(R.id.re_bg_row);
                        title_agahi = (TextView) row.findViewById(R.id.title_agahi);
                        txt_city = (TextView) row.findViewById(R.id.txt_city);
                        txt_price = (TextView) row.findViewById(R.id.txt_price);
                        txt_type_agahi = (TextView) row.findViewById(R.id.txt_type_agahi);
                        txt_date_day = (TextView) row.findViewById(R.id.txt_date_day);
                        txt_name_cate_m = (TextView) row.findViewById(R.id.txt_name_cate_m);
                        send_ads = (ImageView) row.findViewById(R.id.send_ads);
                        bookmark = (ImageView) row.findViewById(R.id.bookmark);
                        try {
                            // Map for this position, captured by the listeners below. If position
                            // falls outside hash_all, the exception lands in the empty catch and
                            // the row is returned without new data.
                            final HashMap<String, Object> hash_get = hash_all.get(position);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Reassigns the shared sans_b field from
                                    // MainActivity.activity's assets on every bind, then applies
                                    // it to the title and price views.
                                    sans_b = Typeface.createFromAsset(MainActivity.activity.getAssets(), "fonts/sans_b.ttf");
                                    // The title, and the numbers and dates below, go through
                                    // FA_NUM.convert before display, but the province name does
                                    // not.
                                    title_agahi.setText(FA_NUM.convert(hash_get.get("title").toString()));
                                    txt_city.setText(hash_get.get("ostan_fa").toString());
                                    title_agahi.setTypeface(sans_b);
                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                        // date_order is the age of the ad in minutes
                                        @Override
                                        public void run() {
                                            // The thresholds pick a unit: 0 or 1 shows the moments
                                            // text, 2 to 59 shows minutes, below 1440 (24*60)
                                            // shows hours, below 43200 (30 days) shows days, below
                                            // 518400 (12*30 days) shows months, and anything
                                            // larger shows years. A negative value also takes the
                                            // minutes branch.
                                            if (Integer.parseInt(hash_get.get("date_order").toString()) <= 59) {
                                                if (hash_get.get("date_order").toString().equals("0") || hash_get.get("date_order").toString().equals("1")) {
                                                    txt_date_day.setText("لحظاتی پیش");
                                                    // This return only leaves this inner Runnable. The
                                                    // rest of the outer Runnable, including the price,
                                                    // tag and share binding, still runs.
                                                    return;
                                                } else {
                                                    txt_date_day.setText(FA_NUM.convert(hash_get.get("date_order").toString()) + " دقیقه پیش");
                                                    return;
                                                }
                                            } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 60 && Integer.parseInt(hash_get.get("date_order").toString()) <= 1439) {
                                                // Integer division truncates, so 150 minutes gives
                                                // 150/60 = 2 hours.
                                                int hours = Integer.parseInt(hash_get.get("date_order").toString()) / 60;
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf(hours)) + " ساعت پیش");
                                            } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 1440 && Integer.parseInt(hash_get.get("date_order").toString()) <= 43199) {
                                                // Example: 3000 minutes gives 3000/60 = 50 hours,
                                                // and 50/24 = 2 days.
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf((Integer.parseInt(hash_get.get("date_order").toString()) / 60) / 24)) + " روز پیش");
                                            } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 43200 && Integer.parseInt(hash_get.get("date_order").toString()) <= 518399) {
                                                // Example: 100000 minutes gives 1666 hours, then 69
                                                // days, then 69/30 = 2 months, counting every month
                                                // as 30 days.
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf(((Integer.parseInt(hash_get.get("date_order").toString()) / 60) / 24) / 30)) + " ماه پیش");
                                            } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 518400) {
                                                // Example: 600000 minutes gives 10000 hours, then
                                                // 416 days, then 13 months, then 13/12 = 1 year.
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf((((Integer.parseInt(hash_get.get("date_order").toString()) / 60) / 24) / 30) / 12)) + " سال پیش");
                                            }
                                        }
                                    });
                                    // A blank or whitespace-only date explicitly clears the text,
                                    // so a recycled row does not keep the previous item's date.
                                    if (hash_get.get("tarikh_daryaft").toString().trim().equals("")) {
                                        txt_price.setText("");
                                    } else {
                                        txt_price.setText("تاریخ دریافت اسناد: " + FA_NUM.convert(hash_get.get("tarikh_daryaft").toString()));
                                    }
                                    // type_ads codes 1, 2 and 3 each choose a tag text. Any other
                                    // value clears the view, again so recycled rows are reset.
                                    if (hash_get.get("type_ads").toString().equals("1")) {
                                        txt_name_cate_m.setText("#آگهی مناقصه");
                                    } else if (hash_get.get("type_ads").toString().equals("2")) {
                                        txt_name_cate_m.setText("#آگهی مزایده");
                                    } else if (hash_get.get("type_ads").toString().equals("3")) {
                                        txt_name_cate_m.setText("#آگهی استعلام قیمت");
                                    } else {
                                        txt_name_cate_m.setText("");
                                    }
                                    txt_price.setTypeface(sans_b);
                                    send_ads.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String title_a = hash_get.get("title").toString();
                                            String id = hash_get.get("id").toString();
                                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                            sendIntent.setType("text/plain");
                                            // The shared text is a link built from id_ads, with
                                            // the title passed through Uri.encode so spaces,
                                            // Persian letters and symbols such as & stay inside
                                            // one query value.
                                            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://auctions.example/auctions/?i=" + hash_get.get("id_ads").toString() + "&t=" + Uri.encode(title_a));
                                            // The chooser is created with an empty title.
                                            startActivity(Intent.createChooser(sendIntent, ""));
                                        }
                                    });
                                }
                            });
                            // Tapping the card opens one of two detail screens, chosen by
                            // category: cate "15" goes to Single_agahi_a and every other value to
                            // Single_agahi_mony. Both receive the same set of extras copied from
                            // the map.
                            row_agahi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent single_it;
                                    if (hash_get.get("cate").toString().equals("15")) {
                                        single_it = new Intent(MainActivity.activity, Single_agahi_a.class);
                                        // The "id" extra carries id_ads, the ad's own id, not the
                                        // bookmark record id that the delete button uses.
                                        single_it.putExtra("id", hash_get.get("id_ads").toString());
                                        single_it.putExtra("type_ads", hash_get.get("type_ads").toString());
                                        single_it.putExtra("title", hash_get.get("title").toString());
                                        single_it.putExtra("type_mozude_khodro", hash_get.get("type_mozude_khodro").toString());
                                        single_it.putExtra("time_bargozari_moz_khodro", hash_get.get("time_bargozari_moz_khodro").toString());
                                        single_it.putExtra("desc_ads", hash_get.get("desc_ads").toString());
                                        single_it.putExtra("address_kharid_asnad", hash_get.get("address_kharid_asnad").toString());
                                        single_it.putExtra("address_ersal_asnad", hash_get.get("address_ersal_asnad").toString());
                                        single_it.putExtra("tarikh_ersal", hash_get.get("tarikh_ersal").toString());
                                        single_it.putExtra("tarikh_daryaft", hash_get.get("tarikh_daryaft").toString());
                                        single_it.putExtra("tarikh_bazgoshayi", hash_get.get("tarikh_bazgoshayi").toString());
                                        single_it.putExtra("tell_ads", hash_get.get("tell_ads").toString());
                                        single_it.putExtra("website", hash_get.get("website").toString());
                                        single_it.putExtra("mabalegh", hash_get.get("mabalegh").toString());
                                        single_it.putExtra("ax_ads", hash_get.get("ax_ads").toString());
                                        single_it.putExtra("country", hash_get.get("country").toString());
                                        single_it.putExtra("country_fa", hash_get.get("country_fa").toString());
                                        single_it.putExtra("ostan", hash_get.get("ostan").toString());
                                        single_it.putExtra("ostan_fa", hash_get.get("ostan_fa").toString());
                                        single_it.putExtra("city", hash_get.get("city").toString());
                                        single_it.putExtra("city_fa", hash_get.get("city_fa").toString());
                                        single_it.putExtra("cate", hash_get.get("cate").toString());
                                        single_it.putExtra("cate_fa", hash_get.get("cate_fa").toString());
                                        single_it.putExtra("manba_ads", hash_get.get("manba_ads").toString());
                                        single_it.putExtra("num_code_ads", hash_get.get("num_code_ads").toString());
                                        single_it.putExtra("date_order", hash_get.get("date_order").toString());
                                        single_it.putExtra("price_paie", hash_get.get("price_paie").toString());
                                        startActivity(single_it);
                                        // Returning here stops the code below from also starting
                                        // Single_agahi_mony.
                                        return;
                                    }
                                    single_it = new Intent(MainActivity.activity, Single_agahi_mony.class);
                                    single_it.putExtra("id", hash_get.get("id_ads").toString());
                                    single_it.putExtra("type_ads", hash_get.get("type_ads").toString());
                                    single_it.putExtra("title", hash_get.get("title").toString());
                                    single_it.putExtra("type_mozude_khodro", hash_get.get("type_mozude_khodro").toString());
                                    single_it.putExtra("time_bargozari_moz_khodro", hash_get.get("time_bargozari_moz_khodro").toString());
                                    single_it.putExtra("desc_ads", hash_get.get("desc_ads").toString());
                                    single_it.putExtra("address_kharid_asnad", hash_get.get("address_kharid_asnad").toString());
                                    single_it.putExtra("address_ersal_asnad", hash_get.get("address_ersal_asnad").toString());
                                    single_it.putExtra("tarikh_ersal", hash_get.get("tarikh_ersal").toString());
                                    single_it.putExtra("tarikh_daryaft", hash_get.get("tarikh_daryaft").toString());
                                    single_it.putExtra("tarikh_bazgoshayi", hash_get.get("tarikh_bazgoshayi").toString());
                                    single_it.putExtra("tell_ads", hash_get.get("tell_ads").toString());
                                    single_it.putExtra("website", hash_get.get("website").toString());
                                    single_it.putExtra("mabalegh", hash_get.get("mabalegh").toString());
                                    single_it.putExtra("ax_ads", hash_get.get("ax_ads").toString());
                                    single_it.putExtra("country", hash_get.get("country").toString());
                                    single_it.putExtra("country_fa", hash_get.get("country_fa").toString());
                                    single_it.putExtra("ostan", hash_get.get("ostan").toString());
                                    single_it.putExtra("ostan_fa", hash_get.get("ostan_fa").toString());
                                    single_it.putExtra("city", hash_get.get("city").toString());
                                    single_it.putExtra("city_fa", hash_get.get("city_fa").toString());
                                    single_it.putExtra("cate", hash_get.get("cate").toString());
                                    single_it.putExtra("cate_fa", hash_get.get("cate_fa").toString());
                                    single_it.putExtra("manba_ads", hash_get.get("manba_ads").toString());
                                    single_it.putExtra("num_code_ads", hash_get.get("num_code_ads").toString());
                                    single_it.putExtra("date_order", hash_get.get("date_order").toString());
                                    single_it.putExtra("price_paie", hash_get.get("price_paie").toString());
                                    startActivity(single_it);
                                }
                            });
                            // The bookmark icon removes the bookmark on the server by its record
                            // id (the "id" key, as opposed to "id_ads"). When the server replies
                            // "ok", server_delete reloads the whole list.
                            bookmark.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    server_delete(hash_get.get("id").toString());
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e2) {
            }
            // row was set synchronously inside the Runnable above, so this returns the view for
            // this position.
            return row;
        }
    }

    /**
     * Static, so it is shared at class level. It is assigned in onCreate and given the Ad adapter
     * there and in refresh.
     */
    static GridView grid_search = null;
    Ad ad;
    MaterialDialog alert_show_delete;
    MaterialDialog alert_show_pro_agahi;
    AVLoadingIndicatorView avi_get_agahi;
    ImageView bookmark;
    /**
     * One map per bookmark, with string values keyed by the JSON field names. A page-0 response or
     * a refresh clears it, and later pages append to it.
     */
    public List<HashMap<String, Object>> hash_all;
    ImageView img_back;
    /**
     * Only the length matters: it is the adapter's row count and is recreated at hash_all's size
     * after every change.
     */
    String[] items;
    LinearLayout li_pro_agahi;
    LinearLayout not_found;
    NumberFormat numberFormat;
    JSONObject object;
    /**
     * Zero-based page index sent to the server. get_banners also compares it against the page a
     * reply was requested for, to drop outdated replies.
     */
    int page = 0;
    /**
     * Item count at which the last page load fired. Scroll events at the same end position
     * therefore do not request the same next page again.
     */
    int prelast;
    RelativeLayout re_bg_row;
    RelativeLayout re_delete;
    ImageView refresh_new_agahi;
    /**
     * Scratch fields written by every getView call. They hold whichever row was bound most
     * recently.
     */
    View row;
    CardView row_agahi;
    /**
     * Starts as "0" and is not changed by any method here.
     */
    String id_agahi = "0";
    Typeface sans_b;
    ImageView send_ads;
    public int sstatus;
    TextView title_agahi;
    TextView txt_bazpardakht;
    TextView txt_city;
    TextView txt_date_day;
    TextView txt_delete_no;
    TextView txt_name_cate_agahi;
    TextView txt_name_cate_m;
    TextView txt_price;
    TextView txt_price_alert;
    TextView txt_show_ads;
    TextView txt_sod;
    TextView txt_type_agahi;
    TextView txt_yes_delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmark);
        try {
            sans_b = Typeface.createFromAsset(getAssets(), "fonts/sans_b.ttf");
            hash_all = new ArrayList<HashMap<String, Object>>();
            // A zero-length array makes the grid start empty until the first reply arrives.
            items = new String[hash_all.size()];
            ad = new Ad();
            // The delete dialog and its two text views are built once and reused. server_delete
            // dismisses the dialog after a successful removal.
            alert_show_delete = new MaterialDialog.Builder(this).customView(R.layout.alert_show_del_agahi, false).cancelable(true).build();
            txt_delete_no = (TextView) alert_show_delete.findViewById(R.id.txt_delete_no);
            txt_yes_delete = (TextView) alert_show_delete.findViewById(R.id.txt_yes_delete);
            avi_get_agahi = (AVLoadingIndicatorView) findViewById(R.id.avi_get_agahi);
            grid_search = (GridView) findViewById(R.id.grid_search);
            not_found = (LinearLayout) findViewById(R.id.not_found);
            txt_name_cate_agahi = (TextView) findViewById(R.id.txt_name_cate_agahi);
            txt_show_ads = (TextView) findViewById(R.id.txt_show_ads);
            refresh_new_agahi = (ImageView) findViewById(R.id.refresh_new_agahi);
            img_back = (ImageView) findViewById(R.id.img_back);
            grid_search.setAdapter(ad);
            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            grid_search.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                // loads the next page once the end of a full list is reached
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Paging only starts once at least 20 items are loaded, so a list that never
                    // reaches 20 never asks for a further page.
                    if (totalItemCount >= 20) {
                        int lastItem = firstVisibleItem + visibleItemCount;
                        // Example: firstVisibleItem 12 and visibleItemCount 8 with totalItemCount
                        // 20 give lastItem 20, which differs from prelast 0, so page 1 is
                        // requested and prelast becomes 20. Further scroll events at the end then
                        // do nothing until more items arrive and totalItemCount grows.
                        if (lastItem == totalItemCount && prelast != lastItem) {
                            prelast = lastItem;
                            page = page + 1;
                            get_banners(page);
                        }
                    }
                }
            });
            txt_show_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes this screen and then calls MainActivity.show_ads. Any exception is
                    // swallowed.
                    try {
                        finish();
                        MainActivity.show_ads();
                    } catch (Exception e) {
                    }
                }
            });
            refresh_new_agahi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same reset as refresh(): clear the list and paging state, rebind the
                    // adapter, and reload from page 0.
                    prelast = 0;
                    page = 0;
                    hash_all.clear();
                    items = new String[hash_all.size()];
                    ad.notifyDataSetChanged();
                    grid_search.setAdapter(ad);
                    get_banners(page);
                }
            });
            page = 0;
            prelast = 0;
            // First load of page 0 when the screen opens.
            get_banners(0);
        } catch (Exception e) {
        }
    }

    /**
     * The page parameter shadows the field. The reply handler uses both of them to detect outdated
     * replies.
     */
    public void get_banners(int page) {
        try {
            // While the request runs, only the loading indicator is shown. The refresh icon and
            // the empty-state view are hidden.
            avi_get_agahi.setVisibility(View.VISIBLE);
            refresh_new_agahi.setVisibility(View.GONE);
            not_found.setVisibility(View.GONE);
            AsyncHttpPost post_search = new AsyncHttpPost("https://backend.example/app/mobile/v1/get_ads_bookmark.php");
            // A request that takes more than 5000 ms fails and reaches the error branch of the
            // callback.
            post_search.setTimeout(5000);
            MultipartFormDataBody body = new MultipartFormDataBody();
            body.addStringPart("cod_get", "GET_BOOKMARK_CODE_PLACEHOLDER");
            body.addStringPart("page", String.valueOf(page));
            // If no phone number is stored under tell_user_mo, String.valueOf turns the null into
            // the text "null", which is then sent as the username.
            body.addStringPart("username", String.valueOf(Splash.sp.getString("tell_user_mo", null)));
            post_search.setBody(body);
            // AndroidAsync calls this callback off the UI thread, so every view change below is
            // posted through runOnUiThread.
            AsyncHttpClient.getDefaultInstance().executeString(post_search, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                    // On a network error, the refresh icon comes back so the user can retry, and a
                    // connection toast is shown.
                    if (e != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refresh_new_agahi.setVisibility(View.VISIBLE);
                                avi_get_agahi.setVisibility(View.GONE);
                                Toast.makeText(Bookmark.this, "لطفا اتصال به اینترنت خود را بررسی کنید!", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        });
                    }
                    try {
                        // An empty reply leaves the list unchanged, restores the refresh icon and
                        // shows an error toast.
                        if (result.equals("")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refresh_new_agahi.setVisibility(View.VISIBLE);
                                    avi_get_agahi.setVisibility(View.GONE);
                                    Toast.makeText(Bookmark.this, "error", Toast.LENGTH_LONG).show();
                                }
                            });
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A reply is dropped if page has changed since the request was
                                // sent. For example, a page-2 request followed by a refresh (page
                                // reset to 0) ignores the late page-2 data, and a page-1 reply
                                // that arrives after page 2 was requested is also ignored.
                                if (page != Bookmark.this.page) return;
                                // Page 0 replaces the list instead of appending to it, so a first
                                // load or refresh starts clean.
                                if (Bookmark.this.page == 0) {
                                    hash_all.clear();
                                }
                                items.clone();
                                try {
                                    // Each element must carry every key read below. A missing key
                                    // makes getString throw, which sends control to the catch that
                                    // restores the refresh icon. Maps already added before the bad
                                    // element stay in hash_all.
                                    JSONArray jArray = new JSONArray(result);
                                    int pos = 0;
                                    while (pos < jArray.length()) {
                                        object = jArray.getJSONObject(pos);
                                        HashMap<String, Object> hash_get = new HashMap<String, Object>();
                                        hash_get.put("id", object.getString("id"));
                                        hash_get.put("id_ads", object.getString("id_ads"));
                                        hash_get.put("type_ads", object.getString("type_ads"));
                                        hash_get.put("title", object.getString("title"));
                                        hash_get.put("type_mozude_khodro", object.getString("type_mozude_khodro"));
                                        hash_get.put("time_bargozari_moz_khodro", object.getString("time_bargozari_moz_khodro"));
                                        hash_get.put("desc_ads", object.getString("desc_ads"));
                                        hash_get.put("address_kharid_asnad", object.getString("address_kharid_asnad"));
                                        hash_get.put("address_ersal_asnad", object.getString("address_ersal_asnad"));
                                        hash_get.put("tarikh_ersal", object.getString("tarikh_ersal"));
                                        hash_get.put("tarikh_daryaft", object.getString("tarikh_daryaft"));
                                        hash_get.put("tarikh_bazgoshayi", object.getString("tarikh_bazgoshayi"));
                                        hash_get.put("tell_ads", object.getString("tell_ads"));
                                        hash_get.put("website", object.getString("website"));
                                        hash_get.put("mabalegh", object.getString("mabalegh"));
                                        hash_get.put("ax_ads", object.getString("ax_ads"));
                                        hash_get.put("country", object.getString("country"));
                                        hash_get.put("country_fa", object.getString("country_fa"));
                                        hash_get.put("ostan", object.getString("ostan"));
                                        hash_get.put("ostan_fa", object.getString("ostan_fa"));
                                        hash_get.put("city", object.getString("city"));
                                        hash_get.put("city_fa", object.getString("city_fa"));
                                        hash_get.put("cate", object.getString("cate"));
                                        hash_get.put("cate_fa", object.getString("cate_fa"));
                                        hash_get.put("manba_ads", object.getString("manba_ads"));
                                        hash_get.put("num_code_ads", object.getString("num_code_ads"));
                                        hash_get.put("date_order", object.getString("date_order"));
                                        hash_get.put("cate_child", object.getString("cate_child"));
                                        hash_get.put("cate_child_fa", object.getString("cate_child_fa"));
                                        hash_get.put("price_paie", object.getString("price_paie"));
                                        hash_all.add(hash_get);
                                        // Resizing after each append keeps the adapter count equal
                                        // to hash_all.size().
                                        items = new String[hash_all.size()];
                                        pos++;
                                    }
                                    // One notification after the whole page is parsed redraws the
                                    // grid with the new rows.
                                    ad.notifyDataSetChanged();
                                    avi_get_agahi.setVisibility(View.GONE);
                                    refresh_new_agahi.setVisibility(View.GONE);
                                    // The empty-state view appears only when nothing is loaded at
                                    // all, for example a page-0 reply that is an empty array.
                                    if (hash_all.size() == 0) {
                                        not_found.setVisibility(View.VISIBLE);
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
                    } catch (Exception e2) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Removes one bookmark on the server by its record id. The reply text decides the outcome:
     * "ok" closes the dialog and reloads from page 0, "no" shows a retry toast, and any other
     * reply changes nothing.
     */
    private void server_delete(String id) {
        AsyncHttpPost post_agahi = new AsyncHttpPost("https://backend.example/app/delete_agahi_bookmark.php");
        // Same 5000 ms limit as the list request. A timeout reaches the error branch below.
        post_agahi.setTimeout(5000);
        MultipartFormDataBody body = new MultipartFormDataBody();
        try {
            body.addStringPart("cod_get", "DELETE_BOOKMARK_CODE_PLACEHOLDER");
            body.addStringPart("id", String.valueOf(id));
        } catch (Exception e) {
        }
        post_agahi.setBody(body);
        AsyncHttpClient.getDefaultInstance().executeString(post_agahi, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
                if (e != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Bookmark.this, "اتصال شما ضعیف بود!دوباره امتحان کنید.", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                }
                try {
                    // trim() lets a reply with surrounding whitespace or a trailing newline still
                    // match "ok" or "no".
                    if (result.trim().equals("ok")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                alert_show_delete.dismiss();
                                // Reloading from page 0, instead of removing the row locally,
                                // makes the grid show the server's list after the deletion.
                                refresh();
                                Toast.makeText(Bookmark.this, "مزایده از نشان درآمد", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else if (result.trim().equals("no")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Bookmark.this, "خطا!مجدد تلاش کنید", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (Exception e2) {
                }
            }
        });
    }

    /**
     * Resets the paging state (prelast and page to 0), empties hash_all and items, and tells the
     * adapter. Attaching the adapter again makes the grid rebuild its rows before page 0 is
     * requested.
     */
    public void refresh() {
        try {
            prelast = 0;
            page = 0;
            hash_all.clear();
            items = new String[hash_all.size()];
            ad.notifyDataSetChanged();
            grid_search.setAdapter(ad);
            get_banners(page);
        } catch (Exception e) {
        }
    }
}
