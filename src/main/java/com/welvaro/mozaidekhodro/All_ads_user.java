package com.welvaro.mozaidekhodro;

import android.content.Context;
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
import org.json.JSONObject;

public class All_ads_user extends AppCompatActivity {

    SwipeRefreshLayout refresh_all_agahi;
    static GridView grid_search;
    int page = 0;

    int prelast;
    String[] items;
    public List<HashMap<String, Object>> hash_all;
    Typeface sans_b;
    Ad ad;
    AVLoadingIndicatorView avi_get_agahi;

    JSONObject object;
    View row;

    public int sstatus;
    String id_agahi = "0";
    String check_in;

    TextView  txt_new_agahi;
    ImageView img_back,refresh_new_agahi;
    MaterialDialog alert_show_danger,alert_show_delete,alert_show_pro_agahi;

    TextView txt_price_alert, txt_pro_agahi;

    TextView title_agahi, txt_price_paie, txt_city, txt_type_agahi, txt_date_day,txt_view_ads_top,
            txt_status, txt_name_cate_agahi,txt_namayesh_baste,txt_yes_delete,txt_delete_no,
            txt_status_for_pay,txt_view_ok,txt_btn_all_city,txt_status_show_all_city,txt_price_off_alert,
    txt_baste1,txt_baste2,txt_baste3;

    NumberFormat numberFormat;
    LinearLayout li_line6,not_found,li_show_baste_amar,li_line1;
    RelativeLayout li_set_show_all_city,re_bg_row,re_pro,re_pro1,re_pro2, re_delete_pro,re_edit_ads,re_active_ads_user,
            re_delete,coo_new_resume;

    ImageView img_ads_1,img_view_ads;

    CardView row_agahi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_ads_user);
        try{
            sans_b = Typeface.createFromAsset(getAssets(), "fonts/sans_b.ttf");
            numberFormat = NumberFormat.getInstance(Locale.US);
            hash_all = new ArrayList<>();
            items = new String[hash_all.size()];
            ad=new Ad();

            alert_show_danger = new MaterialDialog.Builder(All_ads_user.this)
                    .customView(R.layout.alert_show_danger, false)
                    .cancelable(true)
                    .build();

            alert_show_delete = new MaterialDialog.Builder(All_ads_user.this)
                    .customView(R.layout.alert_show_del_alarm, false)
                    .cancelable(true)
                    .build();

            //-----------------------alerrt pro agahi

            alert_show_pro_agahi = new MaterialDialog.Builder(All_ads_user.this)
                    .customView(R.layout.alert_show_pay_ads_up, false)
                    .cancelable(true)
                    .build();

            txt_price_alert = (TextView) alert_show_pro_agahi.findViewById(R.id.txt_price_alert);
            txt_price_off_alert = (TextView) alert_show_pro_agahi.findViewById(R.id.txt_price_off_alert);

            txt_price_alert.setTypeface(sans_b);
            txt_price_off_alert.setTypeface(sans_b);
            txt_pro_agahi = (TextView) alert_show_pro_agahi.findViewById(R.id.txt_pro_agahi);
            txt_delete_no = (TextView) alert_show_delete.findViewById(R.id.txt_delete_no);
            txt_yes_delete = (TextView) alert_show_delete.findViewById(R.id.txt_yes_delete);

            avi_get_agahi = (AVLoadingIndicatorView) findViewById(R.id.avi_get_agahi);
            grid_search = (GridView) findViewById(R.id.grid_search);
            refresh_all_agahi = (SwipeRefreshLayout) findViewById(R.id.refresh_all_agahi);
            not_found = (LinearLayout) findViewById(R.id.not_found);
            txt_name_cate_agahi = (TextView) findViewById(R.id.txt_name_cate_agahi);
            txt_new_agahi = (TextView) findViewById(R.id.txt_new_agahi);
            refresh_new_agahi = (ImageView) findViewById(R.id.refresh_new_agahi);

            img_back=(ImageView)findViewById(R.id.img_back);

            coo_new_resume = (RelativeLayout) findViewById(R.id.coo_new_resume);

            grid_search.setAdapter(ad);

            img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            coo_new_resume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try
                    {
                        if (Splash.sp.getString("sh33_mo", null).equals("0") || Splash.sp.getString("sh33_mo", null).equals("")) {
                            Intent intent = new Intent(All_ads_user.this, Login_check_sms_tell_user.class);
                            startActivity(intent);
                        }
                        else {
                            String url = "https://www.autoads.example/new_ads_car_user_mob?u="+Uri.encode(Splash.sp.getString("tell_user_mo", null))+"&p="+Uri.encode(Splash.sp.getString("sh32_mo", null));
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }

                    }catch (Exception e){
                    }

                }
            });

            grid_search.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if(totalItemCount>=20){
                        final int lastItem = firstVisibleItem + visibleItemCount;
                        if (lastItem == totalItemCount) {
                            if (prelast != lastItem) {
                                prelast = lastItem;
                                page++;
                                get_banners(page);
                            }//end if
                        }//end if
                    }//end if
                }//end onScroll
            });

            refresh_all_agahi.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    prelast = 0;
                    page = 0;
                    hash_all.clear();
                    items = new String[hash_all.size()];
                    ad.notifyDataSetChanged();
                    grid_search.setAdapter(ad);
                    get_banners(page);
                    refresh_all_agahi.setRefreshing(false);
                }
            });

            refresh_new_agahi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                public void onClick(View v) {

                    try
                    {
                        if (Splash.sp.getString("sh33_mo", null).equals("0") || Splash.sp.getString("sh33_mo", null).equals("")) {
                            Intent intent = new Intent(All_ads_user.this, Login_check_sms_tell_user.class);
                            startActivity(intent);
                        }
                        else {
                            String url = "https://www.autoads.example/new_ads_car_user_mob?u="+Uri.encode(Splash.sp.getString("tell_user_mo", null))+"&p="+Uri.encode(Splash.sp.getString("sh32_mo", null));
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }

                    }catch (Exception e){
                    }

                }
            });

            page = 0;
            prelast = 0;
            get_banners(page);

        }catch (Exception e)
        {
        }

    }

    public void get_banners(final int page) {
        try {

            avi_get_agahi.setVisibility(View.VISIBLE);
            refresh_new_agahi.setVisibility(View.GONE);
            not_found.setVisibility(View.GONE);
            AsyncHttpPost post = new AsyncHttpPost("https://api.autoads.example/app/autoads/v2/get_all_ads_user.php");
            post.setTimeout(5000);
            MultipartFormDataBody body = new MultipartFormDataBody();

            body.addStringPart("cod_get", "gettalarmmuseer");
            body.addStringPart("page", String.valueOf(page));
            body.addStringPart("username", String.valueOf(Splash.sp.getString("tell_user_mo", null)));
            post.setBody(body);
            AsyncHttpClient.getDefaultInstance().executeString(post,new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                    if (e != null) {
                        MainActivity.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refresh_new_agahi.setVisibility(View.VISIBLE);
                                avi_get_agahi .setVisibility(View.GONE);
                                Toast.makeText(MainActivity.activity, "خطا!مجدد تلاش کنید!", Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        });
                    }
                    try {
                        if (!result.equals("")) {
                            MainActivity.activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    // a reply for a page that is no longer the current one is dropped
                                    if (page != All_ads_user.this.page) return;
                                    if (All_ads_user.this.page == 0) {
                                        hash_all.clear();
                                    }
                                    items.clone();
                                    try {
                                        JSONArray jsonArray = new JSONArray(result);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            object = jsonArray.getJSONObject(i);
                                            HashMap<String, Object> myHashMap = new HashMap<>();

                                            myHashMap.put("id", object.getString("id"));
                                            myHashMap.put("view_ads", object.getString("view_ads"));

                                            myHashMap.put("baste_view", object.getString("baste_view"));
                                            myHashMap.put("mande_view", object.getString("mande_view"));

                                            myHashMap.put("show_all_city", object.getString("show_all_city"));

                                            myHashMap.put("title", object.getString("title"));
                                            myHashMap.put("desc_user", object.getString("desc_user"));
                                            myHashMap.put("price_car", object.getString("price_car"));
                                            myHashMap.put("city_en", object.getString("city_en"));
                                            myHashMap.put("city_fa", object.getString("city_fa"));
                                            myHashMap.put("ostan_en", object.getString("ostan_en"));
                                            myHashMap.put("ostan_fa", object.getString("ostan_fa"));

                                            myHashMap.put("cate_en", object.getString("cate_en"));
                                            myHashMap.put("cate_fa", object.getString("cate_fa"));

                                            myHashMap.put("kilometer_car", object.getString("kilometer_car"));
                                            myHashMap.put("model_car", object.getString("model_car"));
                                            myHashMap.put("vaziat_badane", object.getString("vaziat_badane"));
                                            myHashMap.put("rang_car", object.getString("rang_car"));
                                            myHashMap.put("brand_car", object.getString("brand_car"));
                                            myHashMap.put("brand_car_en", object.getString("brand_car_en"));
                                            myHashMap.put("girbox_c", object.getString("girbox_c"));
                                            myHashMap.put("sokht_c", object.getString("sokht_c"));
                                            myHashMap.put("shasi_jolo", object.getString("shasi_jolo"));
                                            myHashMap.put("shasi_aghab", object.getString("shasi_aghab"));
                                            myHashMap.put("v_motor", object.getString("v_motor"));
                                            myHashMap.put("bime_car", object.getString("bime_car"));

                                            myHashMap.put("username_user", object.getString("username_user"));
                                            myHashMap.put("address", object.getString("address"));
                                            myHashMap.put("date_sh", object.getString("date_sh"));

                                            myHashMap.put("img1", object.getString("img1"));
                                            myHashMap.put("img2", object.getString("img2"));
                                            myHashMap.put("img3", object.getString("img3"));
                                            myHashMap.put("img4", object.getString("img4"));
                                            myHashMap.put("img5", object.getString("img5"));
                                            myHashMap.put("status", object.getString("status"));
                                            myHashMap.put("date_order", object.getString("date_order"));

                                            hash_all.add(myHashMap);
                                            items = new String[hash_all.size()];

                                        }
                                        ad.notifyDataSetChanged();
                                        avi_get_agahi.setVisibility(View.GONE);
                                        refresh_new_agahi.setVisibility(View.GONE);

                                        if (hash_all.size() ==0){
                                            not_found.setVisibility(View.VISIBLE);
                                            coo_new_resume .setVisibility(View.GONE);
                                        }else{
                                            coo_new_resume .setVisibility(View.VISIBLE);
                                            not_found.setVisibility(View.GONE);
                                        }
                                    }
                                    catch (Exception e){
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

                    } catch (Exception e1) {

                    }
                }
            });
        }catch (Exception e){

        }
    }

    private void server_set_all_city(final String id,final String show_all_city) {

        AsyncHttpPost post = new AsyncHttpPost("https://api.autoads.example/app/autoads/update_show_all_city_ads.php");
        post.setTimeout(5000);
        MultipartFormDataBody body = new MultipartFormDataBody();

        try {
            body.addStringPart("cod_get","upppalllcityshow");
            body.addStringPart("id", String.valueOf(id));
            body.addStringPart("type_show_city", String.valueOf(show_all_city));
            body.addStringPart("username", String.valueOf(Splash.sp.getString("tell_user_mo", null)));
        } catch (Exception e) {

        }
        post.setBody(body);
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                if (e != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(All_ads_user.this, "اتصال شما ضعیف بود!دوباره امتحان کنید.", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                }
                try {

                    if (result.trim().equals("ok")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refresh();
                                Toast.makeText(All_ads_user.this, "نمایش در همه شهرها فعال شد", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                    else if (result.trim().equals("okoff"))
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refresh();
                                Toast.makeText(All_ads_user.this, "نمایش در همه شهرها غیر فعال شد", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    else if (result.trim().equals("no")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(All_ads_user.this, "خطا!مجدد تلاش کنید", Toast.LENGTH_LONG).show();
                            }
                        });

                    }

                } catch (Exception e1) {

                }
            }
        });
    }

    private void server_delete(final String id,final String status) {

        AsyncHttpPost post = new AsyncHttpPost("https://api.autoads.example/app/autoads/v1/delete_ads_user.php");
        post.setTimeout(5000);
        MultipartFormDataBody body = new MultipartFormDataBody();

        try {
            body.addStringPart("cod_get", "dellladsssuserrrs");
            body.addStringPart("id", String.valueOf(id));
            body.addStringPart("status", String.valueOf(status));
            body.addStringPart("username", String.valueOf(Splash.sp.getString("tell_user_mo", null)));
        } catch (Exception e) {

        }
        post.setBody(body);
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                if (e != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(All_ads_user.this, "اتصال شما ضعیف بود!دوباره امتحان کنید.", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                }
                try {

                    if (result.trim().equals("ok")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                alert_show_delete.dismiss();
                                refresh();
                                Toast.makeText(All_ads_user.this, "وضعیت آگهی به روز شد", Toast.LENGTH_LONG).show();

                            }
                        });
                    }
                    else if (result.trim().equals("no")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(All_ads_user.this, "خطا!مجدد تلاش کنید", Toast.LENGTH_LONG).show();
                            }
                        });

                    }

                } catch (Exception e1) {

                }
            }
        });
    }

    public void refresh(){
        try {
            prelast = 0;
            page = 0;
            hash_all.clear();
            items = new String[hash_all.size()];
            ad.notifyDataSetChanged();
            grid_search.setAdapter(ad);
            get_banners(page);
        }catch (Exception e){

        }
    }

    public class Ad extends ArrayAdapter<String> {

        private LayoutInflater inflater = null;

        public Ad() {
            super(All_ads_user.this, R.layout.row_ads_user);
            try {
                inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            } catch (Exception e) {
            }
        }

        public int getCount() {
            return items.length;
        }

        public View getView(final int position, final View convertView, final ViewGroup parent) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        row = convertView;
                        if (convertView == null) {
                            row = inflater.inflate(R.layout.row_ads_user, parent, false);
                        }

                        row_agahi = (CardView) row.findViewById(R.id.row_agahi);
                        re_bg_row = (RelativeLayout) row.findViewById(R.id.re_bg_row);
                        re_delete_pro = (RelativeLayout) row.findViewById(R.id.re_delete_pro);


                        title_agahi = (TextView) row.findViewById(R.id.title_agahi);
                        txt_price_paie = (TextView) row.findViewById(R.id.txt_price_paie);
                        txt_city = (TextView) row.findViewById(R.id.txt_city);
                        txt_type_agahi = (TextView) row.findViewById(R.id.txt_type_agahi);

                        txt_date_day = (TextView) row.findViewById(R.id.txt_date_day);
                        txt_status = (TextView) row.findViewById(R.id.txt_status);
                        txt_status_for_pay = (TextView) row.findViewById(R.id.txt_status_for_pay);
                        txt_baste1 = (TextView) row.findViewById(R.id.txt_baste1);
                        txt_baste2 = (TextView) row.findViewById(R.id.txt_baste2);
                        txt_baste3 = (TextView) row.findViewById(R.id.txt_baste3);
                        txt_namayesh_baste = (TextView) row.findViewById(R.id.txt_namayesh_baste);

                        txt_view_ads_top = (TextView) row.findViewById(R.id.txt_view_ads_top);
                        txt_view_ok = (TextView) row.findViewById(R.id.txt_view_ok);
                        img_view_ads = (ImageView) row.findViewById(R.id.img_view_ads);

                        txt_status_show_all_city = (TextView) row.findViewById(R.id.txt_status_show_all_city);
                        txt_btn_all_city = (TextView) row.findViewById(R.id.txt_btn_all_city);
                        re_delete = (RelativeLayout) row.findViewById(R.id.re_delete);
                        re_active_ads_user = (RelativeLayout) row.findViewById(R.id.re_active_ads_user);
                        re_edit_ads = (RelativeLayout) row.findViewById(R.id.re_edit_ads);
                        re_pro = (RelativeLayout) row.findViewById(R.id.re_pro);
                        re_pro1 = (RelativeLayout) row.findViewById(R.id.re_pro1);
                        re_pro2 = (RelativeLayout) row.findViewById(R.id.re_pro2);
                        li_line6 = (LinearLayout) row.findViewById(R.id.li_line6);
                        li_show_baste_amar = (LinearLayout) row.findViewById(R.id.li_show_baste_amar);
                        li_line1 = (LinearLayout) row.findViewById(R.id.li_line1);

                        li_set_show_all_city = (RelativeLayout) row.findViewById(R.id.li_set_show_all_city);

                        img_ads_1 = (ImageView) row.findViewById(R.id.img_ads_1);

                        txt_baste1.setText("خرید بسته تبلیغاتی 1000 نمایشی " + FA_NUM.convert(numberFormat.format(Integer.parseInt(Splash.sp.getString("sh28_mo", null)))) + " تومان");
                        txt_baste2.setText("خرید بسته تبلیغاتی 3000 نمایشی " + FA_NUM.convert(numberFormat.format(Integer.parseInt(Splash.sp.getString("sh29_mo", null)))) + " تومان");
                        txt_baste3.setText("خرید بسته تبلیغاتی 6000 نمایشی " + FA_NUM.convert(numberFormat.format(Integer.parseInt(Splash.sp.getString("sh30_mo", null)))) + " تومان");

                        try {

                            final HashMap hash_get = hash_all.get(position);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    sans_b = Typeface.createFromAsset(getAssets(), "fonts/sans_b.ttf");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!hash_get.get("img1").toString().equals("")) {
                                                Picasso.with(MainActivity.activity)
                                                        .load(hash_get.get("img1").toString())
                                                        .placeholder(R.drawable.bg_sh_pic_car)
                                                        .into(img_ads_1);
                                            }
                                            else
                                            {
                                                Picasso.with(MainActivity.activity)
                                                        .load(R.drawable.bg_sh_pic_car)
                                                        .placeholder(R.drawable.bg_sh_pic_car)
                                                        .into(img_ads_1);
                                            }


                                        }
                                    });

                                    title_agahi.setText(FA_NUM.convert(hash_get.get("title").toString()));
                                    if (hash_get.get("price_car").toString().length() <= 9) {
                                        txt_price_paie.setText("قیمت: "+FA_NUM.convert(numberFormat.format(Integer.parseInt(hash_get.get("price_car").toString()))) +" تومان");
                                    } else {
                                        txt_price_paie.setText("قیمت: "+FA_NUM.convert(hash_get.get("price_car").toString())+" تومان");
                                    }

                                    title_agahi.setTypeface(sans_b);
                                    txt_status.setTypeface(sans_b);
                                    txt_namayesh_baste.setTypeface(sans_b);

                                    if (hash_get.get("show_all_city").toString().equals("1"))
                                    {
                                        txt_city.setText("سراسری");
                                    }
                                    else
                                    {
                                        txt_city.setText(hash_get.get("city_fa").toString());
                                    }


                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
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
                                                int months = Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24 / 30;
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf(months)) + " ماه پیش");
                                            } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 518400) {
                                                int years = Integer.parseInt(hash_get.get("date_order").toString()) / 60 / 24 / 30 / 12;
                                                txt_date_day.setText(FA_NUM.convert(String.valueOf(years)) + " سال پیش");
                                            }

                                        }
                                    });

                                    if (!hash_get.get("view_ads").toString().trim().equals("") && !hash_get.get("view_ads").toString().trim().equals("null") && !hash_get.get("view_ads").toString().trim().equals("0"))
                                    {
                                        txt_view_ads_top.setText(FA_NUM.convert(hash_get.get("view_ads").toString()));

                                    }
                                    else
                                    {
                                        txt_view_ads_top.setText(FA_NUM.convert("0"));
                                    }

                                    if (!hash_get.get("mande_view").toString().trim().equals("") && !hash_get.get("mande_view").toString().trim().equals("null") && !hash_get.get("mande_view").toString().trim().equals("0"))
                                    {
                                        txt_namayesh_baste.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(hash_get.get("mande_view").toString()))) +" نمایش از بسته تبلیغاتی مانده است");

                                    }
                                    else
                                    {
                                        txt_namayesh_baste.setText("وضعیت بسته تبلیغاتی:بسته ای فعال نیست");
                                    }

                                    re_edit_ads.setVisibility(View.VISIBLE);
                                    if (hash_get.get("status").toString().equals("0")) {
                                        txt_status.setText("وضعیت: منتظر بررسی...");
                                        txt_status_for_pay.setText("آگهی شما در حال بررسی ادمین است");
                                        txt_status_for_pay.setVisibility(View.VISIBLE);
                                        txt_status.setTextColor(Color.parseColor("#DD1F1F"));

                                        re_pro.setVisibility(View.VISIBLE);
                                        re_pro1.setVisibility(View.VISIBLE);
                                        re_pro2.setVisibility(View.VISIBLE);
                                        re_delete_pro.setVisibility(View.VISIBLE);
                                        re_edit_ads.setVisibility(View.GONE);
                                        re_delete.setVisibility(View.GONE);
                                        re_active_ads_user.setVisibility(View.GONE);
                                        li_line6.setVisibility(View.VISIBLE);
                                        li_set_show_all_city.setVisibility(View.VISIBLE);
                                        txt_status_for_pay.setTextColor(Color.parseColor("#5C5C5C"));

                                    } else if (hash_get.get("status").toString().equals("1")) {
                                        txt_status.setText("وضعیت: فعال (در حال نمایش به کاربران)");
                                        if (Splash.sp.getString("bazar_check_mo", null).equals("0")) {
                                            txt_status_for_pay.setText("کاربر گرامی آگهی شما در حال نمایش است");
                                        }
                                        else {
                                            txt_status_for_pay.setText("کاربر گرامی آگهی شما در حال نمایش است جهت نمایش بیشتر آگهی شما به کاربران لطفا بسته تبلیغاتی خود را فعال کنید");
                                        }
                                        txt_status.setTextColor(Color.parseColor("#0FC0A6"));
                                        re_delete_pro.setVisibility(View.VISIBLE);
                                        li_line6.setVisibility(View.VISIBLE);
                                        li_set_show_all_city.setVisibility(View.VISIBLE);
                                        re_active_ads_user.setVisibility(View.GONE);
                                        if (!hash_get.get("mande_view").toString().equals("") && !hash_get.get("mande_view").toString().equals("null") && !hash_get.get("mande_view").toString().equals("0")) {
                                            if (Integer.parseInt(hash_get.get("mande_view").toString()) <= 50) {
                                                txt_status_for_pay.setTextColor(Color.parseColor("#DD1F1F"));
                                                txt_status_for_pay.setText("بسته نمایشی شما رو به اتمام است لطفا بسته نمایشی خود را افزایش دهید");
                                            } else {
                                                txt_status_for_pay.setTextColor(Color.parseColor("#5C5C5C"));
                                                txt_status_for_pay.setText("شما میتوانید در هر زمان بسته نمایشی خود را ارتقا بدید");
                                            }
                                        }
                                        re_delete.setVisibility(View.VISIBLE);
                                        txt_status_for_pay.setVisibility(View.VISIBLE);
                                        re_pro.setVisibility(View.VISIBLE);
                                        re_pro1.setVisibility(View.VISIBLE);
                                        re_pro2.setVisibility(View.VISIBLE);
                                    } else if (hash_get.get("status").toString().equals("2")) {
                                        txt_status.setText("وضعیت: رد شده");
                                        txt_status_for_pay.setText("آگهی شما رد شد با پشتیبانی در تماس باشید");
                                        txt_status_for_pay.setVisibility(View.VISIBLE);
                                        txt_status.setTextColor(Color.parseColor("#DD1F1F"));
                                        txt_status_for_pay.setTextColor(Color.parseColor("#5C5C5C"));
                                        re_delete_pro.setVisibility(View.GONE);
                                        re_pro.setVisibility(View.GONE);
                                        re_pro1.setVisibility(View.GONE);
                                        re_pro2.setVisibility(View.GONE);
                                        re_active_ads_user.setVisibility(View.GONE);
                                        li_line6.setVisibility(View.GONE);
                                        li_set_show_all_city.setVisibility(View.GONE);
                                    } else if (hash_get.get("status").toString().equals("100")) {
                                        txt_status.setText("وضعیت: غیرفعال");
                                        txt_status_for_pay.setText("آگهی شما غیرفعال است (در هر زمان میتوانید آگهی خود را فعال کنید)");
                                        txt_status_for_pay.setVisibility(View.VISIBLE);
                                        txt_status.setTextColor(Color.parseColor("#DD1F1F"));
                                        txt_status_for_pay.setTextColor(Color.parseColor("#5C5C5C"));
                                        re_active_ads_user.setVisibility(View.VISIBLE);
                                        re_delete_pro.setVisibility(View.VISIBLE);
                                        re_pro.setVisibility(View.GONE);
                                        re_pro1.setVisibility(View.GONE);
                                        re_pro2.setVisibility(View.GONE);
                                        li_line6.setVisibility(View.GONE);
                                        re_delete.setVisibility(View.GONE);
                                        li_set_show_all_city.setVisibility(View.GONE);
                                    } else {
                                        txt_status_for_pay.setTextColor(Color.parseColor("#5C5C5C"));
                                        txt_status.setText("وضعیت: --");
                                        re_delete_pro.setVisibility(View.GONE);
                                        re_pro.setVisibility(View.VISIBLE);
                                        re_pro1.setVisibility(View.VISIBLE);
                                        re_pro2.setVisibility(View.VISIBLE);
                                        li_set_show_all_city.setVisibility(View.VISIBLE);
                                        li_line6.setVisibility(View.VISIBLE);
                                        txt_status_for_pay.setVisibility(View.GONE);
                                        re_delete.setVisibility(View.GONE);
                                        re_active_ads_user.setVisibility(View.GONE);
                                    }


                                    re_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            id_agahi = hash_get.get("id").toString();
                                            alert_show_delete.show();
                                        }
                                    });

                                    re_active_ads_user.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            id_agahi = hash_get.get("id").toString();
                                            server_delete(id_agahi, "1");
                                        }
                                    });
                                }
                            });

                            re_pro.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    id_agahi = hash_get.get("id").toString();

                                    String username = String.valueOf(Splash.sp.getString("tell_user_mo", null));
                                    String price = String.valueOf(Splash.sp.getString("sh28_mo", null));
                                    String view_ads = String.valueOf(hash_get.get("mande_view").toString());
                                    String re = "https://www.autoads.example/app/pay_baste/request.php?t=" + username + "&iads=" +id_agahi + "&baste=1000&p="+ price +"&mv="+view_ads;
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(re));
                                    startActivity(i);
                                }
                            });

                            re_pro1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    id_agahi = hash_get.get("id").toString();


                                    String username = String.valueOf(Splash.sp.getString("tell_user_mo", null));
                                    String price = String.valueOf(Splash.sp.getString("sh29_mo", null));
                                    String view_ads = String.valueOf(hash_get.get("mande_view").toString());
                                    String re = "https://www.autoads.example/app/pay_baste/request.php?t=" + username + "&iads=" + id_agahi +"&baste=3000&p="+ price +"&mv="+view_ads;
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(re));
                                    startActivity(i);
                                }
                            });

                            re_pro2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    id_agahi = hash_get.get("id").toString();

                                    String username = String.valueOf(Splash.sp.getString("tell_user_mo", null));
                                    String price = String.valueOf(Splash.sp.getString("sh30_mo", null));
                                    String view_ads = String.valueOf(hash_get.get("mande_view").toString());
                                    String re = "https://www.autoads.example/app/pay_baste/request.php?t=" + username + "&iads=" + id_agahi +"&baste=6000&p="+ price +"&mv="+view_ads;
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(re));
                                    startActivity(i);
                                }
                            });

                            re_edit_ads.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try
                                    {

                                        String url = "https://www.autoads.example/edit_ads_car_user_mob?u="+Uri.encode(Splash.sp.getString("tell_user_mo", null))+"&p="+Uri.encode(Splash.sp.getString("sh32_mo", null))+"&i="+hash_get.get("id").toString();
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(url));
                                        startActivity(intent);

                                    }catch (Exception e){
                                    }
                                }
                            });

                            txt_delete_no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    alert_show_delete.dismiss();

                                }
                            });

                            txt_yes_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    server_delete(id_agahi,"100");
                                }
                            });

                            txt_pro_agahi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    try
                                    {
                                        String url = "https://api.autoads.example/app/autoads/pay_for_ads/request.php?t="+Splash.sp.getString("tell_user_mo", null)+"&i="+id_agahi;
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(url));
                                        startActivity(intent);
                                        finish();
                                    }catch (Exception e){
                                    }


                                }
                            });

                            if (hash_get.get("show_all_city").toString().equals("0"))
                            {
                                txt_status_show_all_city.setText("نمایش در سراسر کشور غیرفعال است");
                                txt_btn_all_city.setText("فعال سازی");
                            }
                            else
                            {
                                txt_status_show_all_city.setText("نمایش در سراسر کشور فعال است");
                                txt_btn_all_city.setText("غیرفعال سازی");
                            }

                            li_set_show_all_city.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (hash_get.get("show_all_city").toString().equals("1"))
                                    {

                                        id_agahi = hash_get.get("id").toString();
                                        server_set_all_city(id_agahi,"0");

                                    }
                                    else
                                    {
                                        if (!hash_get.get("mande_view").toString().trim().equals("") && !hash_get.get("mande_view").toString().trim().equals("null") && Integer.parseInt(hash_get.get("mande_view").toString().trim()) >= 1) {
                                            id_agahi = hash_get.get("id").toString();
                                            server_set_all_city(id_agahi, "1");
                                        }
                                        else
                                        {
                                            Toast.makeText(MainActivity.activity, "برای نمایش آگهی در سراسر کشور ابتدا بسته تبلیغاتی را فعال کنید", Toast.LENGTH_LONG).show();
                                        }
                                    }



                                }
                            });

                            if (Splash.sp.getString("bazar_check_mo", null).equals("0"))
                            {
                                re_pro.setVisibility(View.GONE);
                                re_pro1.setVisibility(View.GONE);
                                re_pro2.setVisibility(View.GONE);
                                li_show_baste_amar.setVisibility(View.GONE);
                                li_line1.setVisibility(View.GONE);
                                li_set_show_all_city.setVisibility(View.GONE);
                                li_line6.setVisibility(View.GONE);
                                txt_view_ads_top.setVisibility(View.GONE);
                                img_view_ads.setVisibility(View.GONE);
                                txt_view_ok.setVisibility(View.GONE);
                            }
                            else
                            {
                                re_pro.setVisibility(View.VISIBLE);
                                re_pro1.setVisibility(View.VISIBLE);
                                re_pro2.setVisibility(View.VISIBLE);
                                li_show_baste_amar.setVisibility(View.VISIBLE);
                                li_line1.setVisibility(View.VISIBLE);
                                li_set_show_all_city.setVisibility(View.VISIBLE);
                                li_line6.setVisibility(View.VISIBLE);
                                txt_view_ok.setVisibility(View.VISIBLE);
                                img_view_ads.setVisibility(View.VISIBLE);
                                txt_view_ads_top.setVisibility(View.VISIBLE);
                            }



                            row_agahi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(MainActivity.activity, Single_agahi_ads_user_car_free.class);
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


                        } catch (Exception e1) {

                        }

                    }
                });
            } catch (Exception e) {
            }
            return row;
        }
    }
}
