/*
 * Screen for composing a new ad. The user fills in a title, description, phone and address, picks
 * a province and a category from two searchable, paged dialog lists, and submits everything as one
 * multipart POST. Province rows are kept in hash_all and category rows in hash_all2. Each list has
 * an adapter (Ad, Ad2) whose row count comes from a parallel array (items, items2), which is
 * resized whenever a row is added. get_list_city and get_cate each fetch one page; a search edit
 * or a refresh restarts at page 0, and scrolling to the end of the grid appends the next page.
 * Tapping a row stores a display name and a key. The submit handler sends nothing until both keys
 * are set and no send is pending, then calls server_check_r, whose error, success and failure
 * branches each reset the pending flag.
 */
package com.welvaro.mozaidekhodro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity behind the new-ad form and its two picker dialogs; all network replies are applied back
 * on the UI thread.
 */
public class New_ads extends AppCompatActivity {

    /**
     * Only its length matters: Ad.getCount returns items.length, so it is re-created with
     * hash_all.size() after every change to hash_all, and the grid shows exactly that many rows.
     */
    String[] items;
    /**
     * Category counterpart of items: Ad2.getCount reads its length, so it must be resized
     * alongside hash_all2.
     */
    String[] items2;
    /**
     * Province rows parsed from the server, each map holding "id", "username" and "name" as
     * strings; Ad reads rows from it by position.
     */
    public List<HashMap<String, Object>> hash_all;
    /**
     * Category rows with the same three keys, read by Ad2 by position.
     */
    public List<HashMap<String, Object>> hash_all2;

    Typeface sans_num;
    EditText edt_title, edt_tell, edt_desc,edt_address;
    /**
     * Shared scratch fields that hold the JSON object being parsed inside the city and category
     * callbacks.
     */
    JSONObject object,object2;
    GridView grid_search_list_food,grid_cate;
    TextView txt_login, txt_cate, txt_ostan, txt_title_list,txt_name_cate,txt_title2;
    RelativeLayout re_login, re_wait_city, re_refresh_city;
    RelativeLayout re_1,re_wait_cate,re_refresh_cate,re_all_get_cate;
    MaterialDialog alert_show_cate, alert_show_city;
    EditText edt_search_cate, edt_search_city;
    AVLoadingIndicatorView avi,avi_loading;
    ImageView txt_close_cate,txt_close_city;
    /**
     * Last row views returned by the two adapters; getView assigns them and then returns them, so
     * they are only meaningful during that call.
     */
    View row,row2;
    Typeface sans_b;
    /**
     * check_send is "1" while a submission is in flight and "0" otherwise; the submit handler
     * rejects taps while it is "1".
     */
    String check_send = "0",check_status = "0";
    CardView row_shop_cardview2;


    /**
     * Binds the form and both dialogs, wires every listener, and sets up the two adapters.
     * Everything runs inside one try whose catch is empty, so a failure part way through leaves
     * the remaining listeners unset without any message.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_ads);
        try {

            re_login = (RelativeLayout) findViewById(R.id.re_login);
            edt_title = (EditText) findViewById(R.id.edt_title);
            edt_tell = (EditText) findViewById(R.id.edt_tell);
            edt_desc = (EditText) findViewById(R.id.edt_desc);
            edt_address = (EditText) findViewById(R.id.edt_address);
            txt_title2 = (TextView) findViewById(R.id.txt_title2);
            txt_ostan=(TextView)findViewById(R.id.txt_ostan);
            avi_loading = (AVLoadingIndicatorView) findViewById(R.id.avi_loading);

            // Pre-fills the contact phone with the value stored under "tell_user_mo" in Splash.sp,
            // the same key server_check_r sends as the username.
            edt_tell.setText(Splash.sp.getString("tell_user_mo",null));
            sans_num = Typeface.createFromAsset(getAssets(), "fonts/sans_num.ttf");
            txt_login = (TextView) findViewById(R.id.txt_login);
            txt_cate = (TextView) findViewById(R.id.txt_cate);
            // Both dialogs are built once and reused; their custom views are looked up through the
            // dialog itself, because they are not part of the activity layout.
            alert_show_cate = new MaterialDialog.Builder(this)
                    .customView(R.layout.alert_show_cate,false)
                    .cancelable(true)
                    .build();

            alert_show_city = new MaterialDialog.Builder(this)
                    .customView(R.layout.alert_show_city, false)
                    .cancelable(true)
                    .build();
            // The refresh panel shows after a failed city request, and tapping it reloads page 0;
            // the wait panel shows while a request is pending.
            re_refresh_city = (RelativeLayout) alert_show_city.findViewById(R.id.re_refresh_city);
            re_wait_city = (RelativeLayout) alert_show_city.findViewById(R.id.re_wait_city);
            edt_search_city = (EditText) alert_show_city.findViewById(R.id.edt_search_city);

            txt_close_city=(ImageView)alert_show_city.findViewById(R.id.txt_close_city);
            txt_close_city.setVisibility(View.VISIBLE);
            txt_close_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_show_city.dismiss();
                }
            });

            txt_close_cate=(ImageView)alert_show_cate.findViewById(R.id.txt_close_cate);
            edt_search_cate = (EditText) alert_show_cate.findViewById(R.id.edt_search_cate);
            grid_cate=(GridView)alert_show_cate.findViewById(R.id.grid_cate);

            re_refresh_cate=(RelativeLayout)alert_show_cate.findViewById(R.id.re_refresh_cate);
            re_wait_cate=(RelativeLayout)alert_show_cate.findViewById(R.id.re_wait_cate);
            re_all_get_cate=(RelativeLayout)alert_show_cate.findViewById(R.id.re_all_get_cate);
            // The category dialog starts with this container hidden, and nothing shown here makes
            // it visible again.
            re_all_get_cate.setVisibility(View.GONE);


            // Opening the province picker always restarts from an empty list at page 0 and
            // requests the first page before showing the dialog, so the current search text is
            // applied to that request.
            txt_ostan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // prelast is reset with page, so the scroll listener fires again when the new
                    // list reaches its end. Otherwise a last-item index equal to the old one would
                    // be treated as already loaded.
                    prelast = 0;
                    page = 0;
                    // Clearing the rows and shrinking items to length 0 before notifying keeps
                    // getCount equal to the row count, so getView never reads past hash_all.
                    hash_all.clear();
                    items = new String[hash_all.size()];
                    ad.notifyDataSetChanged();
                    grid_search_list_food.setAdapter(ad);
                    get_list_city(page);
                    alert_show_city.show();
                }
            });




            txt_close_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alert_show_cate.dismiss();
                }
            });

            // The list and the adapter are created only after the listeners above have been
            // registered. This works because those listeners run only on later taps, after
            // onCreate has finished.
            hash_all = new ArrayList<HashMap<String, Object>>();
            items = new String[hash_all.size()];
            ad = new Ad();
            grid_search_list_food = (GridView) alert_show_city.findViewById(R.id.grid_search_list_food);
            grid_search_list_food.setAdapter(ad);
            // Infinite scroll for the province grid: a new page is requested only once at least 35
            // rows are loaded and the last visible row is the last row.
            grid_search_list_food.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Example: with 35 rows loaded, first visible 28 and 7 visible, lastItem = 35
                    // equals totalItemCount, so page moves from 0 to 1 and page 1 is requested. A
                    // list shorter than 35 rows never triggers paging.
                    if (totalItemCount >= 35) {
                        final int lastItem = firstVisibleItem + visibleItemCount;
                        if (lastItem == totalItemCount) {
                            if (prelast != lastItem) { //to avoid multiple calls for last item
                                prelast = lastItem;
                                page++;
                                get_list_city(page);
                            }
                        }
                    }
                }
            });


            // Each edit to the search text resets paging and requests page 0 with the new text;
            // the empty and non-empty branches do the same thing.
            edt_search_city.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    if (edt_search_city.getText().toString().equals("")) {
                        prelast = 0;
                        page = 0;
                        hash_all.clear();
                        items = new String[hash_all.size()];
                        ad.notifyDataSetChanged();
                        grid_search_list_food.setAdapter(ad);
                        get_list_city(page);
                    } else {
                        prelast = 0;
                        page = 0;
                        hash_all.clear();
                        items = new String[hash_all.size()];
                        ad.notifyDataSetChanged();
                        grid_search_list_food.setAdapter(ad);
                        get_list_city(page);
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            // Retry after a failed city request, starting again from page 0.
            re_refresh_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    prelast = 0;
                    page = 0;
                    hash_all.clear();
                    items = new String[hash_all.size()];
                    ad.notifyDataSetChanged();
                    grid_search_list_food.setAdapter(ad);
                    get_list_city(page);
                }
            });



            // Category list state is set up like the province one, but with its own page2 and
            // prelast2 counters, so the two pickers page independently.
            hash_all2 = new ArrayList<HashMap<String, Object>>();
            items2 = new String[hash_all2.size()];
            ad2 = new Ad2();
            grid_cate.setAdapter(ad2);





            // Unlike the province picker, the dialog is shown first and then cleared and reloaded
            // from page 0.
            txt_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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






            // Infinite scroll for the category grid, with a threshold of 25 loaded rows instead of
            // 35.
            grid_cate.setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Example: 25 rows loaded, first visible 20 and 5 visible gives lastItem 25,
                    // which differs from prelast2 = 0, so page2 becomes 1 and get_cate(1) runs.
                    // Repeated onScroll calls at 25 are ignored until more rows arrive.
                    if (totalItemCount >= 25) {
                        final int lastItem = firstVisibleItem + visibleItemCount;
                        if (lastItem == totalItemCount) {
                            if (prelast2 != lastItem) { //to avoid multiple calls for last item
                                prelast2 = lastItem;
                                page2++;
                                get_cate(page2);
                            }
                        }
                    }
                }
            });


            // Any change to the category search text restarts the category list at page 0 with the
            // new filter.
            edt_search_cate.addTextChangedListener(new TextWatcher() {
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
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });


            // Retry after a failed category request, starting again from page 0.
            re_refresh_cate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    prelast2 = 0;
                    page2 = 0;
                    hash_all2.clear();
                    items2 = new String[hash_all2.size()];
                    ad2.notifyDataSetChanged();
                    grid_cate.setAdapter(ad2);
                    get_cate(page2);
                }
            });


            // Submit handler. Checks run in a fixed order (title, description, phone, province,
            // category, pending send), and only the first failing check shows a toast.
            re_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (edt_title.getText().toString().equals("")) {
                        Toast.makeText(New_ads.this, "لطفا عنوان را وارد کنید!", Toast.LENGTH_LONG).show();
                    } else if (edt_desc.getText().toString().equals("")) {
                        Toast.makeText(New_ads.this, "لطفا توضیحاتی وارد کنید!", Toast.LENGTH_LONG).show();
                    } else if (edt_tell.getText().toString().equals("")) {
                        Toast.makeText(New_ads.this, "لطفا شماره تماس را وارد کنید!", Toast.LENGTH_LONG).show();
                    } else if (ostan_en.equals("")) {
                        Toast.makeText(New_ads.this, "لطفا استان را انتخاب کنید!", Toast.LENGTH_LONG).show();
                    } else if (name_cate_en.equals("")) {
                        Toast.makeText(New_ads.this, "لطفا دسته بندی را انتخاب کنید!", Toast.LENGTH_LONG).show();
                    }else if(check_send.toString().equals("1")){
                        Toast.makeText(New_ads.this, "لطفا صبر کنید!", Toast.LENGTH_LONG).show();
                    }
                    else {
                        // marks a send in progress until the server answers
                        check_send = "1";
                        // The button text is swapped for the spinner until server_check_r's
                        // callback restores it.
                        txt_login.setVisibility(View.GONE);
                        avi_loading.setVisibility(View.VISIBLE);
                        server_check_r();
                    }


                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Requests one page of provinces, sending the page number and the current search text as form
     * parts. The reply is expected to be a JSON array of objects with id, username and name, which
     * are appended to hash_all.
     */
    public void get_list_city(final int page) {
        try {
            re_refresh_city.setVisibility(View.GONE);
            re_wait_city.setVisibility(View.VISIBLE);
            String url = "https://ads-backend.example/app/mozaidekhodro/get_city_new_ads.php";
            AsyncHttpPost post = new AsyncHttpPost(url);
            // Requests give up after 5 seconds, and that error takes the e != null path below.
            post.setTimeout(5 * 1000);
            MultipartFormDataBody body = new MultipartFormDataBody();
            // Fixed form value sent with every city request, alongside the page and search parts.
            body.addStringPart("cod_get", "getttcityyajoor");
            body.addStringPart("page", String.valueOf(page));
            body.addStringPart("city_s", edt_search_city.getText().toString());
            post.setBody(body);
            // The callback does not arrive on the UI thread, so every view change inside it is
            // posted through MainActivity.activity.runOnUiThread.
            AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse response, final String result) {
                    // On a network error the refresh panel replaces the wait panel so the user can
                    // retry.
                    if (e != null) {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            public void run() {
                                re_refresh_city.setVisibility(View.VISIBLE);
                                re_wait_city.setVisibility(View.GONE);
                                Toast.makeText(MainActivity.activity, "لطفا اتصال به اینترنت خود را بررسی کنید!", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        });
                    }
                    try {
                        // A non-empty body is parsed on the UI thread; an empty body shows the
                        // refresh panel and a generic error toast.
                        if (!result.equals("")) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // This checks the page field, not the parameter. The field is
                                    // 0 after any reset, so stale rows are dropped even if a reply
                                    // for an earlier list arrives late.
                                    if (New_ads.this.page == 0) {
                                        hash_all.clear();
                                    }
                                    items.clone();
                                    try {
                                        JSONArray array = new JSONArray(result);
                                        // Any missing key or malformed element throws into the
                                        // catch below, stopping the loop. Rows parsed before it
                                        // stay in hash_all, but the wait panel stays visible.
                                        for (int i = 0; i < array.length(); i++) {
                                            object = array.getJSONObject(i);
                                            HashMap<String, Object> hash = new HashMap<>();
                                            hash.put("id", object.getString("id"));
                                            hash.put("username", object.getString("username"));
                                            hash.put("name", object.getString("name"));
                                            hash_all.add(hash);
                                            // items is resized after each added row so its length
                                            // always equals hash_all.size(), which is what
                                            // getCount reports.
                                            items = new String[hash_all.size()];
                                        }
                                        // The adapter is notified once per page, after all rows of
                                        // that page have been added.
                                        ad.notifyDataSetChanged();
                                        re_wait_city.setVisibility(View.GONE);
                                        re_refresh_city.setVisibility(View.GONE);
                                        hash_all.size();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // An empty reply is treated as a failure and offers the refresh panel.
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    re_refresh_city.setVisibility(View.VISIBLE);
                                    re_wait_city.setVisibility(View.GONE);
                                    Toast.makeText(MainActivity.activity, "error", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    } catch (Exception e1) {
                    }

                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Adapter for the province grid. Its row count comes from items and its row data from
     * hash_all, so the two must be changed together.
     */
    public class Ad extends ArrayAdapter<String> {
        private LayoutInflater inflater = null;

        /**
         * Inflates R.layout.row_city through the activity's layout inflater.
         */
        public Ad() {
            super(New_ads.this, R.layout.row_city);
            try {
                inflater = (LayoutInflater)
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            } catch (Exception e) {
            }
        }

        @Override
        public int getCount() {
            // Row count equals the current length of items, not the number of strings held by the
            // ArrayAdapter base class.
            return items.length;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is supplied and inflates a new one only when
            // convertView is null.
            row = convertView;
            if (convertView == null) {
                row = inflater.inflate(R.layout.row_city, parent, false);
            }
            try {
                // An out-of-range position throws and is absorbed by the empty catch, in which
                // case the row is returned without new text.
                final HashMap<String, Object> hash_get = hash_all.get(position);

                row_shop_cardview2 = (CardView) row.findViewById(R.id.row_shop_cardview2);
                txt_title_list = (TextView) row.findViewById(R.id.txt_title_list);


                txt_title_list.setText(hash_get.get("name").toString());


                // Tapping a row closes the dialog and records the choice. ostan keeps the display
                // name for the label and the request, and ostan_en keeps the username key that the
                // submit check requires.
                row_shop_cardview2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alert_show_city.dismiss();
                        // The label shows a fixed prefix followed by the province name.
                        txt_ostan.setText("استان "+hash_get.get("name").toString());
                        ostan=hash_get.get("name").toString();
                        ostan_en=hash_get.get("username").toString();




                    }
                });


            } catch (Exception e) {
            }
            return row;
        }
    }






    /**
     * Adapter and paging state shared by the listeners in onCreate and by the fetch callbacks.
     * page counts province pages and prelast holds the last-item index that already triggered a
     * load.
     */
    Ad ad;
    int prelast, page = 0,page2=0;
    /**
     * Empty strings mean "nothing chosen"; the submit handler tests the _en keys for this.
     */
    String name_cate="",name_cate_en="",ostan="",ostan_en="";
    Ad2 ad2;
    int prelast2;




                        /**
                         * Requests one page of categories filtered by the category search text.
                         * Like get_list_city, it appends parsed rows to hash_all2 and toggles the
                         * wait and refresh panels.
                         */
                        public void get_cate(final int page) {
                            try {
                                // The wait panel stays visible until a successful parse or a
                                // failure switches it off.
                                re_wait_cate.setVisibility(View.VISIBLE);
                                re_refresh_cate.setVisibility(View.GONE);
                                String url = "https://ads-backend.example/app/mozaidekhodro/v1/get_cate_filter_new_ads_user.php";
                                AsyncHttpPost post = new AsyncHttpPost(url);
                                post.setTimeout(5 * 1000);
                                MultipartFormDataBody body = new MultipartFormDataBody();
                                body.addStringPart("cod_get", "getttcatteeefilterr");
                                body.addStringPart("cate_s", edt_search_cate.getText().toString());
                                body.addStringPart("page", String.valueOf(page));
                                post.setBody(body);
                                // The reply is handled on a background thread and forwarded to the
                                // UI thread before any list or view is touched.
                                AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                                    @Override
                                    public void onCompleted(Exception e, AsyncHttpResponse response, final String result) {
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
                                            if (!result.equals("")) {
                                                MainActivity.activity.runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        // Checks the page2 field rather than the parameter,
                                                        // so any reply arriving after a reset replaces the
                                                        // list instead of extending it.
                                                        if (page2 == 0) {
                                                            hash_all2.clear();
                                                        }
                                                        items2.clone();
                                                        try {
                                                            JSONArray array = new JSONArray(result);
                                                            for (int i = 0; i < array.length(); i++) {
                                                                object2 = array.getJSONObject(i);
                                                                HashMap<String, Object> hash = new HashMap<>();
                                                                hash.put("id", object2.getString("id"));
                                                                hash.put("name", object2.getString("name"));
                                                                hash.put("username", object2.getString("username"));
                                                                hash_all2.add(hash);
                                                                // Keeps items2's length in step with hash_all2 so
                                                                // Ad2.getCount matches the rows available.
                                                                items2 = new String[hash_all2.size()];
                                                            }

                                                            ad2.notifyDataSetChanged();
                                                            re_wait_cate.setVisibility(View.GONE);
                                                            re_refresh_cate.setVisibility(View.GONE);

                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            } else {
                                                MainActivity.activity.runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        re_refresh_cate.setVisibility(View.VISIBLE);
                                                        re_wait_cate.setVisibility(View.GONE);
                                                        Toast.makeText(MainActivity.activity, "error", Toast.LENGTH_LONG).show();
                                                    }
                                                });
                                            }
                                        } catch (Exception e1) {
                                        }

                                    }
                                });
                            } catch (Exception e) {
                            }
                        }



                        /**
                         * Adapter for the category grid, built on MainActivity.activity instead of
                         * this activity.
                         */
                        public class Ad2 extends ArrayAdapter<String> {
                            private LayoutInflater inflater = null;
                            public Ad2() {
                                // Both the ArrayAdapter context and the inflater come from
                                // MainActivity.activity, so that static field must be set before
                                // this screen opens.
                                super(MainActivity.activity, R.layout.row_cate_filter);
                                try {
                                    inflater = (LayoutInflater)
                                            MainActivity.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                } catch (Exception e) {
                                }
                            }
                            @Override
                            public int getCount() {
                                // Row count comes from the length of items2, which the fetch code
                                // resizes after each added row.
                                return items2.length;
                            }
                            @Override
                            public View getView(final int position, View convertView, final ViewGroup parent) {
                                try {
                                    // getView is called on the UI thread, where
                                    // Activity.runOnUiThread runs the runnable at once. So row2 is
                                    // assigned before the return below reads it.
                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            row2 = convertView;
                                            if (convertView == null) {
                                                row2 = inflater.inflate(R.layout.row_cate_filter, parent, false);
                                            }

                                            re_1 = (RelativeLayout) row2.findViewById(R.id.re_1);
                                            txt_name_cate = (TextView) row2.findViewById(R.id.txt_name_cate);

                                            try {
                                                // The row map is fetched by position; an index
                                                // outside hash_all2 skips the binding and leaves the
                                                // row as inflated.
                                                final HashMap<String, Object> hash_get2 = hash_all2.get(position);
                                                runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        sans_b = Typeface.createFromAsset(MainActivity.activity.getAssets(), "fonts/sans_b.ttf");
                                                        // The display name is passed through FA_NUM.convert
                                                        // before it is shown. The raw name, not the
                                                        // converted text, is what gets stored on click.
                                                        txt_name_cate.setText(FA_NUM.convert(hash_get2.get("name").toString()));
                                                        // Tapping a category closes the dialog and stores
                                                        // name_cate for display and the request, and
                                                        // name_cate_en as the key the submit check requires.
                                                        re_1.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {

                                                                alert_show_cate.dismiss();
                                                                txt_cate.setText(hash_get2.get("name").toString());
                                                                name_cate=hash_get2.get("name").toString();
                                                                name_cate_en=hash_get2.get("username").toString();

                                                            }
                                                        });
                                                    }
                                                });
                                            } catch (Exception e) {
                                            }
                                        }
                                    });


                                } catch (Exception e) {
                                }
                                // Returns the shared row2 field, which the synchronous runnable
                                // above has just set for this position.
                                return row2;
                            }
                        }



    /**
     * Sends the finished ad as a multipart POST. A trimmed reply of exactly "1" counts as success;
     * any other reply resets the form for another attempt.
     */
    private void server_check_r() {
        String url = "https://ads-backend.example/app/mozaidekhodro/v1/new_ads_user.php";
        AsyncHttpPost post = new AsyncHttpPost(url);
        post.setTimeout(5 * 1000);
        MultipartFormDataBody body = new MultipartFormDataBody();
        try {
            body.addStringPart("cod_get", "newwwadsssaddmu");
            // The account is identified by the stored "tell_user_mo" value, not by the phone typed
            // into the form, so editing the phone field does not change whose ad this is.
            body.addStringPart("username", Splash.sp.getString("tell_user_mo",null));
            body.addStringPart("title", edt_title.getText().toString());
            body.addStringPart("address", edt_address.getText().toString());
            body.addStringPart("desc_ads", edt_desc.getText().toString());
            body.addStringPart("tell_ads", edt_tell.getText().toString());
            // Both the keys and the display names of the chosen category and province are sent.
            body.addStringPart("cate_child", String.valueOf(name_cate_en));
            body.addStringPart("cate_child_fa", String.valueOf(name_cate));
            body.addStringPart("ostan", String.valueOf(ostan));
            body.addStringPart("ostan_en", String.valueOf(ostan_en));
        } catch (Exception e) {
        }

        post.setBody(body);
        // On success the activity finishes after starting All_ads_user; every other outcome clears
        // check_send and restores the button.
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                // On a transport error or timeout the pending flag is cleared first so the user
                // can resubmit.
                if (e != null) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            check_send = "0";
                            txt_login.setVisibility(View.VISIBLE);
                            avi_loading.setVisibility(View.INVISIBLE);
                            Toast.makeText(New_ads.this, "اتصال شما ضعیف بود!دوباره امتحان کنید.", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                }
                try {
                    // Trimming lets a reply of "1" with surrounding whitespace or a newline still
                    // count as success.
                    if (result.trim().equals("1")) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.VISIBLE);
                                check_send = "0";
                                Toast.makeText(New_ads.this, "آگهی با موفقیت برای ادمین ارسال شد.", Toast.LENGTH_LONG).show();
                                // Opens All_ads_user from MainActivity.activity's context, then
                                // finish() removes this form from the back stack.
                                Intent intent=new Intent(MainActivity.activity,All_ads_user.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        // Any reply other than "1" is a rejection: the spinner hides, the button
                        // returns and an error toast is shown.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                check_send = "0";
                                txt_login.setVisibility(View.VISIBLE);
                                avi_loading.setVisibility(View.INVISIBLE);
                                Toast.makeText(New_ads.this, "خطا!", Toast.LENGTH_LONG).show();

                            }
                        });
                    }
                } catch (Exception e1) {
                }

            }
        });
    }




}
