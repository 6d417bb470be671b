package com.welvaro.mozaidekhodro;

import android.content.Intent;
import android.graphics.Typeface;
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
    public class Ad extends ArrayAdapter<String> {
        private LayoutInflater inflater = null;

        public Ad() {
            super(Bookmark.this, R.layout.row_bookmark);
            try {
                this.inflater = (LayoutInflater) Bookmark.this.getSystemService("layout_inflater");
            } catch (Exception e) {
            }
        }

        @Override
        public int getCount() {
            return Bookmark.this.items.length;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            try {
                Bookmark.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Bookmark.this.row = convertView;
                        if (convertView == null) {
                            Bookmark.this.row = Ad.this.inflater.inflate(R.layout.row_bookmark, parent, false);
                        }
                        Bookmark.this.row_agahi = (CardView) Bookmark.this.row.findViewById(R.id.row_agahi);
                        Bookmark.this.re_bg_row = (RelativeLayout) Bookmark.this.row.findViewById(R.id.re_bg_row);
                        Bookmark.this.title_agahi = (TextView) Bookmark.this.row.findViewById(R.id.title_agahi);
                        Bookmark.this.txt_city = (TextView) Bookmark.this.row.findViewById(R.id.txt_city);
                        Bookmark.this.txt_price = (TextView) Bookmark.this.row.findViewById(R.id.txt_price);
                        Bookmark.this.txt_type_agahi = (TextView) Bookmark.this.row.findViewById(R.id.txt_type_agahi);
                        Bookmark.this.txt_date_day = (TextView) Bookmark.this.row.findViewById(R.id.txt_date_day);
                        Bookmark.this.txt_name_cate_m = (TextView) Bookmark.this.row.findViewById(R.id.txt_name_cate_m);
                        Bookmark.this.send_ads = (ImageView) Bookmark.this.row.findViewById(R.id.send_ads);
                        Bookmark.this.bookmark = (ImageView) Bookmark.this.row.findViewById(R.id.bookmark);
                        try {
                            final HashMap<String, Object> hash_get = Bookmark.this.hash_all.get(position);
                            Bookmark.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bookmark.this.sans_b = Typeface.createFromAsset(MainActivity.activity.getAssets(), "fonts/sans_b.ttf");
                                    Bookmark.this.title_agahi.setText(FA_NUM.convert(hash_get.get("title").toString()));
                                    Bookmark.this.txt_city.setText(hash_get.get("ostan_fa").toString());
                                    Bookmark.this.title_agahi.setTypeface(Bookmark.this.sans_b);
                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                        // date_order is the age of the ad in minutes
                                        @Override
                                        public void run() {
                                            if (Integer.parseInt(hash_get.get("date_order").toString()) <= 59) {
                                                if (hash_get.get("date_order").toString().equals("0") || hash_get.get("date_order").toString().equals("1")) {
                                                    Bookmark.this.txt_date_day.setText("لحظاتی پیش");
                                                    return;
                                                } else {
                                                    Bookmark.this.txt_date_day.setText(FA_NUM.convert(hash_get.get("date_order").toString()) + " دقیقه پیش");
                                                    return;
                                                }
                                            } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 60 && Integer.parseInt(hash_get.get("date_order").toString()) <= 1439) {
                                                int kk = Integer.parseInt(hash_get.get("date_order").toString()) / 60;
                                                Bookmark.this.txt_date_day.setText(FA_NUM.convert(String.valueOf(kk)) + " ساعت پیش");
                                            } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 1440 && Integer.parseInt(hash_get.get("date_order").toString()) <= 43199) {
                                                Bookmark.this.txt_date_day.setText(FA_NUM.convert(String.valueOf((Integer.parseInt(hash_get.get("date_order").toString()) / 60) / 24)) + " روز پیش");
                                            } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 43200 && Integer.parseInt(hash_get.get("date_order").toString()) <= 518399) {
                                                Bookmark.this.txt_date_day.setText(FA_NUM.convert(String.valueOf(((Integer.parseInt(hash_get.get("date_order").toString()) / 60) / 24) / 30)) + " ماه پیش");
                                            } else if (Integer.parseInt(hash_get.get("date_order").toString()) >= 518400) {
                                                Bookmark.this.txt_date_day.setText(FA_NUM.convert(String.valueOf((((Integer.parseInt(hash_get.get("date_order").toString()) / 60) / 24) / 30) / 12)) + " سال پیش");
                                            }
                                        }
                                    });
                                    if (hash_get.get("tarikh_daryaft").toString().trim().equals("")) {
                                        Bookmark.this.txt_price.setText("");
                                    } else {
                                        Bookmark.this.txt_price.setText("تاریخ دریافت اسناد: " + FA_NUM.convert(hash_get.get("tarikh_daryaft").toString()));
                                    }
                                    if (hash_get.get("type_ads").toString().equals("1")) {
                                        Bookmark.this.txt_name_cate_m.setText("#آگهی مناقصه");
                                    } else if (hash_get.get("type_ads").toString().equals("2")) {
                                        Bookmark.this.txt_name_cate_m.setText("#آگهی مزایده");
                                    } else if (hash_get.get("type_ads").toString().equals("3")) {
                                        Bookmark.this.txt_name_cate_m.setText("#آگهی استعلام قیمت");
                                    } else {
                                        Bookmark.this.txt_name_cate_m.setText("");
                                    }
                                    Bookmark.this.txt_price.setTypeface(Bookmark.this.sans_b);
                                    Bookmark.this.send_ads.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String title_a = hash_get.get("title").toString();
                                            String id = hash_get.get("id").toString();
                                            Intent sendIntent = new Intent("android.intent.action.SEND");
                                            sendIntent.setType("text/plain");
                                            sendIntent.putExtra("android.intent.extra.TEXT", "https://auctions.example/auctions/?i=" + hash_get.get("id_ads").toString() + "&t=" + android.net.Uri.encode(title_a));
                                            Bookmark.this.startActivity(Intent.createChooser(sendIntent, ""));
                                        }
                                    });
                                }
                            });
                            Bookmark.this.row_agahi.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent single_it;
                                    if (hash_get.get("cate").toString().equals("15")) {
                                        single_it = new Intent(MainActivity.activity, Single_agahi_a.class);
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
                                        Bookmark.this.startActivity(single_it);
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
                                    Bookmark.this.startActivity(single_it);
                                }
                            });
                            Bookmark.this.bookmark.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bookmark.this.server_delete(hash_get.get("id").toString());
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e2) {
            }
            return Bookmark.this.row;
        }
    }

    static GridView grid_search = null;
    Ad ad;
    MaterialDialog alert_show_delete;
    MaterialDialog alert_show_pro_agahi;
    AVLoadingIndicatorView avi_get_agahi;
    ImageView bookmark;
    public List<HashMap<String, Object>> hash_all;
    ImageView img_back;
    String[] items;
    LinearLayout li_pro_agahi;
    LinearLayout not_found;
    NumberFormat numberFormat;
    JSONObject object;
    int page = 0;
    int prelast;
    RelativeLayout re_bg_row;
    RelativeLayout re_delete;
    ImageView refresh_new_agahi;
    View row;
    CardView row_agahi;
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
            this.sans_b = Typeface.createFromAsset(getAssets(), "fonts/sans_b.ttf");
            this.hash_all = new ArrayList();
            this.items = new String[this.hash_all.size()];
            this.ad = new Ad();
            this.alert_show_delete = new MaterialDialog.Builder(this).customView(R.layout.alert_show_del_agahi, false).cancelable(true).build();
            this.txt_delete_no = (TextView) this.alert_show_delete.findViewById(R.id.txt_delete_no);
            this.txt_yes_delete = (TextView) this.alert_show_delete.findViewById(R.id.txt_yes_delete);
            this.avi_get_agahi = (AVLoadingIndicatorView) findViewById(R.id.avi_get_agahi);
            grid_search = (GridView) findViewById(R.id.grid_search);
            this.not_found = (LinearLayout) findViewById(R.id.not_found);
            this.txt_name_cate_agahi = (TextView) findViewById(R.id.txt_name_cate_agahi);
            this.txt_show_ads = (TextView) findViewById(R.id.txt_show_ads);
            this.refresh_new_agahi = (ImageView) findViewById(R.id.refresh_new_agahi);
            this.img_back = (ImageView) findViewById(R.id.img_back);
            grid_search.setAdapter(this.ad);
            this.img_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bookmark.this.finish();
                }
            });
            grid_search.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                // loads the next page once the end of a full list is reached
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (totalItemCount >= 20) {
                        int lastItem = firstVisibleItem + visibleItemCount;
                        if (lastItem == totalItemCount && Bookmark.this.prelast != lastItem) {
                            Bookmark.this.prelast = lastItem;
                            Bookmark.this.page = Bookmark.this.page + 1;
                            Bookmark.this.get_banners(Bookmark.this.page);
                        }
                    }
                }
            });
            this.txt_show_ads.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Bookmark.this.finish();
                        MainActivity.show_ads();
                    } catch (Exception e) {
                    }
                }
            });
            this.refresh_new_agahi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bookmark.this.prelast = 0;
                    Bookmark.this.page = 0;
                    Bookmark.this.hash_all.clear();
                    Bookmark.this.items = new String[Bookmark.this.hash_all.size()];
                    Bookmark.this.ad.notifyDataSetChanged();
                    Bookmark.grid_search.setAdapter(Bookmark.this.ad);
                    Bookmark.this.get_banners(Bookmark.this.page);
                }
            });
            this.page = 0;
            this.prelast = 0;
            get_banners(0);
        } catch (Exception e) {
        }
    }

    public void get_banners(int page) {
        try {
            this.avi_get_agahi.setVisibility(0);
            this.refresh_new_agahi.setVisibility(8);
            this.not_found.setVisibility(8);
            AsyncHttpPost post_search = new AsyncHttpPost("https://backend.example/app/mobile/v1/get_ads_bookmark.php");
            post_search.setTimeout(5000);
            MultipartFormDataBody body = new MultipartFormDataBody();
            body.addStringPart("cod_get", "GET_BOOKMARK_CODE_PLACEHOLDER");
            body.addStringPart("page", String.valueOf(page));
            body.addStringPart("username", String.valueOf(Splash.sp.getString("tell_user_mo", null)));
            post_search.setBody(body);
            AsyncHttpClient.getDefaultInstance().executeString(post_search, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse source, final String result) {
                    if (e != null) {
                        Bookmark.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Bookmark.this.refresh_new_agahi.setVisibility(0);
                                Bookmark.this.avi_get_agahi.setVisibility(8);
                                Toast.makeText(Bookmark.this, "لطفا اتصال به اینترنت خود را بررسی کنید!", 0).show();
                                e.printStackTrace();
                            }
                        });
                    }
                    try {
                        if (result.equals("")) {
                            Bookmark.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bookmark.this.refresh_new_agahi.setVisibility(0);
                                    Bookmark.this.avi_get_agahi.setVisibility(8);
                                    Toast.makeText(Bookmark.this, "error", 1).show();
                                }
                            });
                            return;
                        }
                        Bookmark.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (page != Bookmark.this.page) return;
                                if (Bookmark.this.page == 0) {
                                    Bookmark.this.hash_all.clear();
                                }
                                Bookmark.this.items.clone();
                                try {
                                    JSONArray jArray = new JSONArray(result);
                                    int pos = 0;
                                    while (pos < jArray.length()) {
                                        Bookmark.this.object = jArray.getJSONObject(pos);
                                        HashMap<String, Object> h = new HashMap();
                                        h.put("id", Bookmark.this.object.getString("id"));
                                        h.put("id_ads", Bookmark.this.object.getString("id_ads"));
                                        h.put("type_ads", Bookmark.this.object.getString("type_ads"));
                                        h.put("title", Bookmark.this.object.getString("title"));
                                        h.put("type_mozude_khodro", Bookmark.this.object.getString("type_mozude_khodro"));
                                        h.put("time_bargozari_moz_khodro", Bookmark.this.object.getString("time_bargozari_moz_khodro"));
                                        h.put("desc_ads", Bookmark.this.object.getString("desc_ads"));
                                        h.put("address_kharid_asnad", Bookmark.this.object.getString("address_kharid_asnad"));
                                        h.put("address_ersal_asnad", Bookmark.this.object.getString("address_ersal_asnad"));
                                        h.put("tarikh_ersal", Bookmark.this.object.getString("tarikh_ersal"));
                                        h.put("tarikh_daryaft", Bookmark.this.object.getString("tarikh_daryaft"));
                                        h.put("tarikh_bazgoshayi", Bookmark.this.object.getString("tarikh_bazgoshayi"));
                                        h.put("tell_ads", Bookmark.this.object.getString("tell_ads"));
                                        h.put("website", Bookmark.this.object.getString("website"));
                                        h.put("mabalegh", Bookmark.this.object.getString("mabalegh"));
                                        h.put("ax_ads", Bookmark.this.object.getString("ax_ads"));
                                        h.put("country", Bookmark.this.object.getString("country"));
                                        h.put("country_fa", Bookmark.this.object.getString("country_fa"));
                                        h.put("ostan", Bookmark.this.object.getString("ostan"));
                                        h.put("ostan_fa", Bookmark.this.object.getString("ostan_fa"));
                                        h.put("city", Bookmark.this.object.getString("city"));
                                        h.put("city_fa", Bookmark.this.object.getString("city_fa"));
                                        h.put("cate", Bookmark.this.object.getString("cate"));
                                        h.put("cate_fa", Bookmark.this.object.getString("cate_fa"));
                                        h.put("manba_ads", Bookmark.this.object.getString("manba_ads"));
                                        h.put("num_code_ads", Bookmark.this.object.getString("num_code_ads"));
                                        h.put("date_order", Bookmark.this.object.getString("date_order"));
                                        h.put("cate_child", Bookmark.this.object.getString("cate_child"));
                                        h.put("cate_child_fa", Bookmark.this.object.getString("cate_child_fa"));
                                        h.put("price_paie", Bookmark.this.object.getString("price_paie"));
                                        Bookmark.this.hash_all.add(h);
                                        Bookmark.this.items = new String[Bookmark.this.hash_all.size()];
                                        pos++;
                                    }
                                    Bookmark.this.ad.notifyDataSetChanged();
                                    Bookmark.this.avi_get_agahi.setVisibility(8);
                                    Bookmark.this.refresh_new_agahi.setVisibility(8);
                                    if (Bookmark.this.hash_all.size() == 0) {
                                        Bookmark.this.not_found.setVisibility(0);
                                    } else {
                                        Bookmark.this.not_found.setVisibility(8);
                                    }
                                } catch (Exception e) {
                                    Bookmark.this.refresh_new_agahi.setVisibility(0);
                                    Bookmark.this.avi_get_agahi.setVisibility(8);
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

    private void server_delete(String id) {
        AsyncHttpPost post_agahi = new AsyncHttpPost("https://backend.example/app/delete_agahi_bookmark.php");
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
                    Bookmark.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Bookmark.this, "اتصال شما ضعیف بود!دوباره امتحان کنید.", 0).show();
                            e.printStackTrace();
                        }
                    });
                }
                try {
                    if (result.trim().equals("ok")) {
                        Bookmark.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Bookmark.this.alert_show_delete.dismiss();
                                Bookmark.this.refresh();
                                Toast.makeText(Bookmark.this, "مزایده از نشان درآمد", 1).show();
                            }
                        });
                    } else if (result.trim().equals("no")) {
                        Bookmark.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Bookmark.this, "خطا!مجدد تلاش کنید", 1).show();
                            }
                        });
                    }
                } catch (Exception e2) {
                }
            }
        });
    }

    public void refresh() {
        try {
            this.prelast = 0;
            this.page = 0;
            this.hash_all.clear();
            this.items = new String[this.hash_all.size()];
            this.ad.notifyDataSetChanged();
            grid_search.setAdapter(this.ad);
            get_banners(this.page);
        } catch (Exception e) {
        }
    }
}
