/*
 * Lets the user create an alarm: a title, an ad type from three radio buttons, a province and a
 * category, then posts them to the server. The province and category pickers are dialogs with
 * searchable grids, filled page by page by get_list_city and get_list_mahale and drawn by the
 * inner adapters Ad2 and Ad3. Each picker keeps its own state: a row list, a counter array sized
 * to that list, a page number and the item count of the last page request. Rows picked in the
 * dialogs set the name fields that re_next checks before server_send_alarm runs. A reply from the
 * server opens All_alarm on success or allows another send on failure.
 */
package com.welvaro.mozaidekhodro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class New_alarm extends AppCompatActivity {
    ImageView img_back;
    RadioButton ra_monaghese,ra_mozaide,ra_estelam;
    RelativeLayout re_refresh_city,re_wait_city,re_next;
    RelativeLayout re_refresh_mhale,re_wait_mahale;
    /**
     * Two dialogs with custom layouts, one for picking a province and one for a category; their
     * inner views are found through the dialog, not the activity.
     */
    MaterialDialog alert_show_city,alert_show_mahale;
    EditText edt_search_city,edt_search_mahale;
    GridView grid_search_list_food;
    /**
     * Rows of the province dialog, each a map holding id, username and name strings; Ad2 reads
     * rows by position, and the scroll handler causes further pages to be appended.
     */
    public List<HashMap<String, Object>> hash_all2;
    List<HashMap<String, Object>> hash_all3;
    CardView row_shop_cardview2;
    TextView txt_title_list,txt_name_cate_agahi,txt_ostan,txt_city,txt_name_cate;
    /**
     * Only its length is used: it is reallocated to hash_all2.size() on each reset and after each
     * appended row, and Ad2.getCount returns that length, so the grid shows as many rows as the
     * list held at the last reallocation.
     */
    String[] items2;
    Ad2 ad2;
    View row2,row3;
    /**
     * Index of the last page requested for each dialog; a reply is accepted only if its page still
     * equals this value.
     */
    int page2 = 0,page3=0;
    JSONObject object2,object3;
    /**
     * Item count at which the province grid last asked for another page, so repeated onScroll
     * events at the same end request that page only once; it is reset to 0 whenever the list is
     * cleared.
     */
    int  prelast2;
    int  prelast3;
    String[] items3;
    Ad3 ad3;
    /**
     * Selections made in the dialogs: the display name and the username of the chosen province and
     * category. An empty string means nothing is chosen yet, which re_next checks before sending.
     */
    String name_ostan="",name_ostan_en="",name_fa_mahale="",name_en_mahale="";
    ImageView txt_close_city,txt_close_mahale;
    /**
     * Ad type code sent with the category search and with the alarm; the radio listeners set it to
     * 1, 2 or 3, and it starts as 2.
     */
    String chck_type_ads="2";
    /**
     * 1 while an alarm send is in flight, 0 otherwise; it blocks a second send until the reply
     * resets it or the screen closes.
     */
    int check_send = 0;
    GridView grid_mahale;
    RelativeLayout re_1;
    /**
     * Assigned in onCreate, so these statics refer to the most recently created instance of this
     * screen.
     */
    public static Activity activity;
    public static EditText edt_title;
    static TextView txt_title;
    static int num_page = 1;
 CoordinatorLayout coo_ostan,coo_city;
 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_alarm);
     // Both dialogs are built first because the views looked up next, and the adapters and
     // listeners attached to them later, live inside their custom layouts. An exception anywhere
     // in this block is caught at its end and stops the remaining setup.
     try {
         activity=this;
         alert_show_city  = new MaterialDialog.Builder(New_alarm.this)
                 .customView(R.layout.alert_show_city, false)
                 .cancelable(true)
                 .build();
      alert_show_mahale  = new MaterialDialog.Builder(New_alarm.this)
                 .customView(R.layout.alert_show_cate, false)
                 .cancelable(true)
                 .build();
      re_refresh_city=(RelativeLayout)alert_show_city.findViewById(R.id.re_refresh_city);
      re_wait_city=(RelativeLayout)alert_show_city.findViewById(R.id.re_wait_city);
      edt_search_city=(EditText)alert_show_city.findViewById(R.id.edt_search_city);
      txt_close_city=(ImageView)alert_show_city.findViewById(R.id.txt_close_city);
      txt_close_mahale=(ImageView)alert_show_mahale.findViewById(R.id.txt_close_cate);
      edt_search_mahale=(EditText)alert_show_mahale.findViewById(R.id.edt_search_cate);
      grid_mahale=(GridView)alert_show_mahale.findViewById(R.id.grid_cate);
      re_refresh_mhale=(RelativeLayout)alert_show_mahale.findViewById(R.id.re_refresh_cate);
      re_wait_mahale=(RelativeLayout)alert_show_mahale.findViewById(R.id.re_wait_cate);
      ra_monaghese=(RadioButton)findViewById(R.id.ra_monaghese);
      ra_mozaide=(RadioButton)findViewById(R.id.ra_mozaide);
      ra_estelam=(RadioButton)findViewById(R.id.ra_estelam);
      edt_title=(EditText)findViewById(R.id.edt_title);
      txt_title=(TextView)findViewById(R.id.txt_title);
      txt_city=(TextView)findViewById(R.id.txt_city);
      txt_name_cate_agahi=(TextView)findViewById(R.id.txt_name_cate_agahi);
      txt_ostan=(TextView)findViewById(R.id.txt_ostan);
      img_back=(ImageView)findViewById(R.id.img_back);
      re_next=(RelativeLayout)findViewById(R.id.re_next);
      coo_ostan=(CoordinatorLayout)findViewById(R.id.coo_ostan);
      coo_city=(CoordinatorLayout)findViewById(R.id.coo_city);
img_back.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        finish();
    }
});
// A radio listener fires for both checking and unchecking, so the isChecked test lets only the
// button that became checked set the code.
ra_monaghese.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(ra_monaghese.isChecked()){
            chck_type_ads="1";
        }
    }
});
ra_mozaide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(ra_mozaide.isChecked()){
            chck_type_ads="2";
        }
    }
});
ra_estelam.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if(ra_estelam.isChecked()){
            chck_type_ads="3";
        }
    }
});
        // Both adapters start with empty lists and zero-length counter arrays, so the grids show
        // nothing until the first fetch.
        hash_all2 = new ArrayList<HashMap<String, Object>>();
        items2 = new String[hash_all2.size()];
        ad2 = new Ad2();
        grid_search_list_food = (GridView)alert_show_city.findViewById(R.id.grid_search_list_food);
        grid_search_list_food.setAdapter(ad2);
        hash_all3 = new ArrayList<HashMap<String, Object>>();
        items3 = new String[hash_all3.size()];
        ad3 = new Ad3();
        grid_mahale.setAdapter(ad3);
// Retry for the province list: clears rows and counters and starts again from page 0 with the
// current search text. Resetting prelast2 matters, or the scroll handler would wait for the old
// item count before asking for page 1 again.
re_refresh_city.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        prelast2=0;
        page2=0;
        hash_all2.clear();
        items2 = new String[hash_all2.size()];
        ad2.notifyDataSetChanged();
        // Setting the adapter again makes the grid rebind from the first position with the emptied
        // list.
        grid_search_list_food.setAdapter(ad2);
        get_list_city(page2);
    }
});
re_refresh_mhale.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        prelast3=0;
        page3=0;
        hash_all3.clear();
        items3 = new String[hash_all3.size()];
        ad3.notifyDataSetChanged();
        grid_mahale.setAdapter(ad3);
        get_list_mahale(page3);
    }
});
// Checks, in order, that a title is typed, a province is chosen and a category is chosen, and
// shows the first failure as a toast. Only then is the alarm sent, with check_send allowing one
// request at a time.
re_next.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
if(edt_title.getText().toString().equals("")){
    Toast.makeText(New_alarm.this,"نام آلارم وارد شود!",Toast.LENGTH_SHORT).show();
}
else if(name_ostan.equals("")){
    Toast.makeText(New_alarm.this,"استان انتخاب شود!",Toast.LENGTH_SHORT).show();
}
else if(name_fa_mahale.equals("")){
    Toast.makeText(New_alarm.this,"دسته بندی انتخاب شود!",Toast.LENGTH_SHORT).show();

}
else{

    if(check_send==0){
        check_send=1;
        server_send_alarm();
    }
    else {
        Toast.makeText(New_alarm.this,"لطفا صبر کنید!",Toast.LENGTH_SHORT).show();
    }
}
    }
});



// Opening the province dialog always reloads page 0, using whatever text the search box still
// holds from the last time it was open.
txt_ostan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert_show_city.show();
                prelast2=0;
                page2=0;
                hash_all2.clear();
                items2 = new String[hash_all2.size()];
                ad2.notifyDataSetChanged();
                grid_search_list_food.setAdapter(ad2);
                get_list_city(page2);
    }
});
// Opens the category dialog. The category list depends on chck_type_ads, so it is refetched from
// page 0 on each opening to match the type chosen at that moment.
txt_city.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {

        if(chck_type_ads.equals("0")){
            Toast.makeText(New_alarm.this,"لطفا اول نوع آگهی مشخص شود بعد دسته بندی انتخاب کنید",Toast.LENGTH_SHORT).show();
        }
        else {
            prelast3 = 0;
            page3 = 0;
            hash_all3.clear();
            items3 = new String[hash_all3.size()];
            ad3.notifyDataSetChanged();
            grid_mahale.setAdapter(ad3);
            get_list_mahale(page3);

            alert_show_mahale.show();
        }
    }
});
// The close icons dismiss the dialogs without changing the current selection or list.
txt_close_city.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        alert_show_city.dismiss();
    }
});
txt_close_mahale.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        alert_show_mahale.dismiss();
    }
});
        // Load the next page once the end of a full list is reached
        grid_search_list_food.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                           // Example: with 50 rows, firstVisibleItem 44 and visibleItemCount 6
                           // give lastInScreen 50, equal to totalItemCount. Since prelast2 is 0,
                           // it becomes 50, page2 becomes 1 and page 1 is requested. Later scroll
                           // events at 50 are ignored until the reply grows the list. A list under
                           // 50 rows never asks for more.
                           if (totalItemCount >= 50) {
                               int lastInScreen = firstVisibleItem + visibleItemCount;

                       if (lastInScreen == totalItemCount && prelast2 != lastInScreen) {
                                  prelast2=lastInScreen;
                      page2++;
                        get_list_city(page2);
                                   }
                               }
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }
            });
        // Same paging rule for the category grid, tracked by prelast3 and page3.
        grid_mahale.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    if (totalItemCount >= 50) {
                        int lastInScreen = firstVisibleItem + visibleItemCount;

                        if (lastInScreen == totalItemCount && prelast3 != lastInScreen) {
                            prelast3=lastInScreen;
                            page3++;
                            get_list_mahale(page3);
                        }
                    }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });
        edt_search_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Every edit, clearing the box included, resets the province list and refetches page 0
            // with the new text. Replies sent for older text are then dropped by the check in
            // get_list_city.
            @Override
            public void afterTextChanged(Editable editable) {
    if(edt_search_city.getText().toString().equals("")){
        prelast2=0;
        page2=0;
        hash_all2.clear();
        items2 = new String[hash_all2.size()];
        ad2.notifyDataSetChanged();
        grid_search_list_food.setAdapter(ad2);
        get_list_city(page2);
    }
    else{
        prelast2=0;
        page2=0;
        hash_all2.clear();
        items2 = new String[hash_all2.size()];
        ad2.notifyDataSetChanged();
        grid_search_list_food.setAdapter(ad2);
        get_list_city(page2);
    }

            }
        });
        edt_search_mahale.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Every edit resets the category list and refetches page 0 with the new text and the
            // current ad type.
            @Override
            public void afterTextChanged(Editable editable) {

                if(edt_search_mahale.getText().toString().equals("")){
                    prelast3=0;
                    page3=0;
                    hash_all3.clear();
                    items3 = new String[hash_all3.size()];
                    ad3.notifyDataSetChanged();
                    grid_mahale.setAdapter(ad3);
                    get_list_mahale(page3);
                }
                else{
                    prelast3=0;
                    page3=0;
                    hash_all3.clear();
                    items3 = new String[hash_all3.size()];
                    ad3.notifyDataSetChanged();
                    grid_mahale.setAdapter(ad3);
                    get_list_mahale(page3);
                }
            }
        });
    }catch (Exception e){
     }
    }
    /**
     * Loads one page of provinces, filtered by the search box text, and appends it to hash_all2.
     * The refresh button stays hidden while waiting and reappears on a network error or a reply that
     * is no list, so the user can retry.
     */
    public void get_list_city(final int page)
    {
      try {
          // Retry is hidden and the wait indicator shown while the request runs; the reply
          // handlers below swap them back on success or on error.
          re_refresh_city.setVisibility(View.GONE);
          re_wait_city.setVisibility(View.VISIBLE);
          String url_get = "https://backend.example/app/get_ostan_new_alarm.php";
          AsyncHttpPost post_get = new AsyncHttpPost(url_get);
          // Bounds the request to 5000 milliseconds.
          post_get.setTimeout(5000);
          MultipartFormDataBody body_get = new MultipartFormDataBody();
          body_get.addStringPart("cod_get", "getttostaanaalalm");
          body_get.addStringPart("page", String.valueOf(page));
          // The search text is captured here so that, when the reply arrives, it can be compared
          // with the text then in the box.
          final String city_s = edt_search_city.getText().toString();
          body_get.addStringPart("city_s",String.valueOf(city_s));
          post_get.setBody(body_get);
          // executeString hands the whole body to onCompleted as one string; view changes made
          // from it are posted with runOnUiThread, since Android views may only be touched on the
          // main thread.
          AsyncHttpClient.getDefaultInstance().executeString(post_get, new AsyncHttpClient.StringCallback() {
              @Override
              public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                  if (e != null)
                  {    runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                          re_refresh_city.setVisibility(View.VISIBLE);
                          re_wait_city.setVisibility(View.GONE);
                          Toast.makeText(New_alarm.this, "لطفا اتصال به اینترنت خود را بررسی کنید!", Toast.LENGTH_SHORT).show();
                          e.printStackTrace();
                      }
                  });
                }
                  try {
                      if (!result.equals("")) {
                          runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  // A reply to an older page or search is dropped.
                                  if(page!=page2 || !city_s.equals(edt_search_city.getText().toString())) return;
                                  // Page 0 replaces the list rather than appending to it, so two
                                  // accepted page-0 replies for the same text do not leave
                                  // duplicate rows.
                                  if(page2==0){
                                      hash_all2.clear();
                                  }
                                  String[] items2_1 = items2.clone();
                                  try {
                                      // The reply must be a JSON array of objects, each with id,
                                      // username and name. A parse failure or a missing key shows
                                      // the retry button, and rows appended before the failing
                                      // element stay in hash_all2.
                                      JSONArray Jarray2 = new JSONArray(result);

                                      for (int i = 0; i < Jarray2.length(); i++) {
                                          object2 = Jarray2.getJSONObject(i);
                                          HashMap<String, Object> hash = new HashMap<String, Object>();
                                          hash.put("id",object2.getString("id"));
                                          hash.put("username",object2.getString("username"));
                                          hash.put("name",object2.getString("name"));
                                          hash_all2.add(hash);
                                          // Reallocating after each row keeps items2.length equal
                                          // to hash_all2.size(), which Ad2.getCount reports.
                                          items2 = new String[hash_all2.size()];
                                      }

                                      ad2.notifyDataSetChanged();
                                     re_wait_city.setVisibility(View.GONE);
                                      re_refresh_city.setVisibility(View.GONE);
                                      int ico  = items2.length;
                                  } catch (Exception e) {
                                      re_refresh_city.setVisibility(View.VISIBLE);
                                      re_wait_city.setVisibility(View.GONE);
                                      e.printStackTrace();
                                  }
                              }});
                      }
                      else{
                          // An empty body is treated as an error: retry is shown again and a toast
                          // appears.
                          runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                  re_refresh_city.setVisibility(View.VISIBLE);
                                  re_wait_city.setVisibility(View.GONE);
                                  Toast.makeText(New_alarm.this,"error", Toast.LENGTH_LONG).show();
                              }
                          });
                      }
                  }catch (Exception ex){}
              }
          });
      }catch (Exception e){}
    }
    /**
     * Category counterpart of get_list_city: it posts the page, chck_type_ads and the category
     * search text, then appends the reply's id, name and username rows to hash_all3 for Ad3. It
     * uses the same stale-reply check, page-0 replacement and retry handling.
     */
    public void get_list_mahale(final int page)
    {
        try {
            re_refresh_mhale.setVisibility(View.GONE);
            re_wait_mahale.setVisibility(View.VISIBLE);
            String url_get = "https://backend.example/app/mozaidekhodro/get_cate_filter.php";
            AsyncHttpPost post_get = new AsyncHttpPost(url_get);
            post_get.setTimeout(5000);
            MultipartFormDataBody body_get = new MultipartFormDataBody();
            body_get.addStringPart("cod_get", "getttcatteeefilterr");
            body_get.addStringPart("page", String.valueOf(page));
            // The ad type is part of the query, so the categories offered follow the current radio
            // selection.
            body_get.addStringPart("chck_type_ads",String.valueOf(chck_type_ads));
            final String cate_s = edt_search_mahale.getText().toString();
            body_get.addStringPart("cate_s",String.valueOf(cate_s));
            post_get.setBody(body_get);
            AsyncHttpClient.getDefaultInstance().executeString(post_get, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                    if (e != null)
                    {    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            re_refresh_mhale.setVisibility(View.VISIBLE);
                            re_wait_mahale.setVisibility(View.GONE);
                            Toast.makeText(New_alarm.this, "لطفا اتصال به اینترنت خود را بررسی کنید!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                    }
                    try {
                        if (!result.equals("")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A reply to an older page or search is dropped.
                                    if(page!=page3 || !cate_s.equals(edt_search_mahale.getText().toString())) return;
                                    if(page3==0){
                                        hash_all3.clear();
                                    }
                                    String[] items3_1 = items3.clone();
                                    try {
                                        JSONArray Jarray3 = new JSONArray(result);

                                        for (int i = 0; i < Jarray3.length(); i++) {
                                            object3 = Jarray3.getJSONObject(i);
                                            HashMap<String, Object> hash = new HashMap<String, Object>();
                                            hash.put("id",object3.getString("id"));
                                            hash.put("name",object3.getString("name"));
                                            hash.put("username",object3.getString("username"));
                                            hash_all3.add(hash);
                                            items3 = new String[hash_all3.size()];
                                        }

                                        // Unlike the province path, success hides only the wait
                                        // indicator; retry has stayed hidden since the request
                                        // started.
                                        ad3.notifyDataSetChanged();
                                        re_wait_mahale.setVisibility(View.GONE);
                                        int ico  = items3.length;
                                    } catch (Exception e) {
                                        re_refresh_mhale.setVisibility(View.VISIBLE);
                                        re_wait_mahale.setVisibility(View.GONE);
                                        e.printStackTrace();
                                    }
                                }});
                        }
                        else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    re_refresh_mhale.setVisibility(View.VISIBLE);
                                    re_wait_mahale.setVisibility(View.GONE);
                                    Toast.makeText(New_alarm.this,"error", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }catch (Exception ex){}
                }
            });
        }catch (Exception e){}
    }

    /**
     * Adapter for the province grid. It is built with no items of its own; getCount and getView
     * read items2 and hash_all2 instead, so those two must change together, followed by
     * notifyDataSetChanged.
     */
    public class Ad2 extends ArrayAdapter<String> {
        private LayoutInflater inflater2 = null;

        public Ad2() {
            super(New_alarm.this, R.layout.row_city);
            try {
                inflater2 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            } catch (Exception e) {
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only a missing convertView is inflated. The row is kept
            // in the shared field row2, which each getView call overwrites.
            row2 = convertView;

            if (convertView == null) {
                row2 = inflater2.inflate(R.layout.row_city, parent, false);
            }

            try {
                final HashMap<String, Object> hash_get2 = hash_all2.get(position);

                row_shop_cardview2=(CardView)row2.findViewById(R.id.row_shop_cardview2);
                txt_title_list=(TextView)row2.findViewById(R.id.txt_title_list);
                txt_title_list.setText(hash_get2.get("name").toString());
                // The listener is attached again on every bind, so a recycled row picks the
                // province at its current position. Picking stores the username and name that
                // server_send_alarm sends as ostan and ostan_fa, and reveals coo_ostan.
                row_shop_cardview2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        name_ostan_en=hash_get2.get("username").toString();
                        name_ostan=hash_get2.get("name").toString();
                      txt_ostan.setText(hash_get2.get("name").toString());
                        coo_ostan.setVisibility(View.VISIBLE);
                        alert_show_city.dismiss();
                    }
                });
            } catch (Exception ex) {
            }

            return row2;
        }

        @Override
        public int getCount() {
            return items2.length;
        }
    }

    /**
     * Same scheme as Ad2 for the category grid, built over items3 and hash_all3 with the
     * row_cate_filter layout.
     */
    public class Ad3 extends ArrayAdapter<String> {
        private LayoutInflater inflater3 = null;

        public Ad3() {
            super(New_alarm.this, R.layout.row_cate_filter);
            try {
                inflater3 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            } catch (Exception e) {
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            row3 = convertView;

            if (convertView == null) {
                row3 = inflater3.inflate(R.layout.row_cate_filter, parent, false);
            }

            try {
                final HashMap<String, Object> hash_get3 = hash_all3.get(position);

                re_1=(RelativeLayout)row3.findViewById(R.id.re_1);
                txt_name_cate=(TextView)row3.findViewById(R.id.txt_name_cate);
                txt_name_cate.setText(hash_get3.get("name").toString());
                // Picking a category stores its name and username, which server_send_alarm sends
                // as cate_fa and cate, shows coo_city and puts the name in txt_city.
                re_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        name_fa_mahale=hash_get3.get("name").toString();
                        name_en_mahale=hash_get3.get("username").toString();
                       coo_city.setVisibility(View.VISIBLE);
                        alert_show_mahale.dismiss();
                        txt_city.setText(hash_get3.get("name").toString());
                    }
                });
            } catch (Exception ex) {
            }

            return row3;
        }

        @Override
        public int getCount() {
            return items3.length;
        }
    }


    /**
     * Posts the alarm with the title, the ad type, and the chosen province and category in both
     * their username and display forms, plus the value Splash.sp returns for key tell_user_mo. It
     * is called only from re_next after validation, with check_send just set to 1.
     */
    private void server_send_alarm() {
        AsyncHttpPost post = new AsyncHttpPost("https://backend.example/app/new_alarm_user.php");
        post.setTimeout(5000);
        MultipartFormDataBody body = new MultipartFormDataBody();
        try{
            body.addStringPart("cod_get","newwtrrra");
            body.addStringPart("username",String.valueOf(Splash.sp.getString("tell_user_mo",null)));
            body.addStringPart("title",edt_title.getText().toString());
            body.addStringPart("tpe_ads",String.valueOf(chck_type_ads));
            body.addStringPart("ostan",String.valueOf(name_ostan_en));
            body.addStringPart("ostan_fa",String.valueOf(name_ostan));
            body.addStringPart("cate",String.valueOf(name_en_mahale));
            body.addStringPart("cate_fa",String.valueOf(name_fa_mahale));
        }catch (Exception e){}
        post.setBody(body);
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                // On a network error check_send goes back to 0, so the user can press re_next
                // again.
                if (e != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_send=0;
                            Toast.makeText(New_alarm.this, "اتصال شما ضعیف بود!دوباره امتحان کنید.", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                }
                try {
                    // Only a body of ok, after trimming whitespace, counts as success: the screen
                    // opens All_alarm and finishes, leaving check_send at 1 because this instance
                    // is closing. Any other body, no included, shows the same error toast and
                    // allows sending again.
                    if(result.trim().equals("ok")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent_all_alarm = new Intent(New_alarm.this, All_alarm.class);
                                startActivity(intent_all_alarm);
                                finish();
                                Toast.makeText(New_alarm.this,"آلارم با موفقیت ثبت شد و بعد از پرداخت فعال خواهد شد.",Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    else if(result.equals("no")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                check_send=0;
                                Toast.makeText(New_alarm.this,"خطا!",Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                check_send=0;
                                Toast.makeText(New_alarm.this,"خطا!",Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }catch (Exception ex){}
            }
        });
    }


}
