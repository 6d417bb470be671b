/*
 * Shows one car listing on a single screen, taking its fields as string extras from the launching
 * Intent. It turns stored option codes (gearbox, fuel, colour, insurance and others) into Persian
 * labels, an age in minutes into a relative time, and up to five image URLs into an inline picture
 * plus a full-screen viewer paged by two arrows. onCreate must run first: it reads the extras,
 * binds the views, builds the login and report dialogs and wires the listeners that server_get_ads
 * and server_send_danger later depend on. server_send_danger posts a user report for this
 * listing's id. server_get_ads runs at the end of onCreate unless a stored flag equals "0"; it
 * fetches a JSON array into the static hash_all list and the shared object field, whose last
 * element fills a promotion row that reopens this same screen. Viewer state lives in
 * chek_show_all_img_car and item_num_show_img, read by the arrows and by the back button.
 */
package com.welvaro.mozaidekhodro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields rather than locals hold nearly all screen state, because the anonymous listeners,
 * Runnables and network callbacks created in onCreate read and change them long after onCreate has
 * returned.
 */
public class Single_agahi_ads_user_home extends AppCompatActivity {
    /**
     * Listing values, each copied in onCreate from the Intent extra of the same name and not
     * reassigned afterwards. If the extras are missing or reading stops part way, the remaining
     * fields stay null, and the first later call on one of them throws into the outer catch of
     * onCreate, leaving the rest of the screen unset.
     */
    String cate_en,cate_fa,
            title,desc_user,price_car,city_en,city_fa,ostan_fa,ostan_en,username_user,id,view_ads,
            baste_view,mande_view,kilometer_car,model_car,vaziat_badane,rang_car,brand_car,brand_car_en,
            girbox_c,sokht_c,shasi_jolo,shasi_aghab,v_motor,bime_car,address,date_sh,img1,img2,img3,img4,
            img5,status,date_order;

    /**
     * Receives the title of the listing fetched by server_get_ads, not the title of the listing
     * this screen shows, which goes to title_o.
     */
    TextView txt_title_ads1;

    /**
     * Receives the first image of the fetched listing, or a bundled drawable when that image
     * string is empty.
     */
    ImageView img_ads_car_top;

    private long backpress;
    int page=0;
    /**
     * Number of image slots among img1 to img5 that are neither empty nor the text "null" after
     * trimming. It is counted once in onCreate and shown in txt_num_pic_car.
     */
    int num_img_car=0;

    /**
     * Static, so one list is shared by every instance of this screen. onCreate replaces it with a
     * new empty list, and server_get_ads appends one map per fetched JSON element, keyed by the
     * same names as the Intent extras.
     */
    public static List<HashMap<String,Object>> hash_all;

    /**
     * Re-created with hash_all.size() slots after each append in server_get_ads, so its length
     * tracks the list size.
     */
    String[] items;

    /**
     * Labels for the listing's details. Numbers and free text are passed through FA_NUM.convert,
     * while coded fields get fixed Persian labels chosen in onCreate.
     */
    TextView title_o,txt_city,txt_date_day,txt_price_paie,txt_call_ads,txt_badane_car,txt_brand_car,
            txt_model_car,txt_karkerd_car,txt_rang_car,txt_bime_car,txt_motor_car, txt_num_pic_car,
            txt_shasi_jolo_car,txt_shasi_aghab_car,txt_sokht_car,txt_girbox_car,txt_numimg_main,txt_numimg_index;

    /**
     * img_ads_main is the inline picture that opens the viewer; img_show_all_imgtop is the viewer
     * picture, and the two arrows move it between the image slots.
     */
    ImageView img_ads_main,img_right_next_img,img_left_next_img,img_show_all_imgtop;

    /**
     * Bold face loaded from the fonts/sans_b.ttf asset and applied only to the title and the
     * price.
     */
    Typeface sans_b;


    /**
     * re_new_ads_khodro is shown when the fetch returns no listings and re_tablighat when it
     * returns some; re_show_tell_agahi is only bound.
     */
    RelativeLayout re_new_ads_khodro,re_tablighat,re_show_tell_agahi;

    /**
     * Last JSON element parsed by server_get_ads. The promotion row's title, image and click
     * listener all read it later, so they see the final element of the array rather than one
     * chosen per click.
     */
    JSONObject object;

    /**
     * One-based position of the image in the viewer, kept between 1 and 5 by the arrow listeners.
     * It starts at 1 because img1 is loaded into the viewer during onCreate.
     */
    int item_num_show_img=1;
    /**
     * Set to 1 while the full-screen viewer is visible and 0 otherwise. Every place that shows or
     * hides coo_show_all_img_car sets it in step, so onBackPressed knows which case applies.
     */
    int chek_show_all_img_car=0;

    /**
     * Exactly one of these rows is made visible in onCreate, chosen from the stored tell_user_mo
     * value: the seller's contact row, or a row that opens the login dialog.
     */
    LinearLayout li_show_tell_user,li_show_login_tell_user;

    /**
     * Login prompt dialog; its only wired view, txt_login_alert, opens the Login screen.
     */
    MaterialDialog alert_show_login;
    TextView txt_login_alert;

    /**
     * Static reference to the most recently created instance, set first in onCreate. The arrow
     * listeners use it as the Picasso context, and the promotion row calls finish on it.
     */
    static Activity activity;

    /**
     * Uses the US locale so grouping comes out with commas and ASCII digits before FA_NUM.convert
     * runs; for example 125000 formats as "125,000".
     */
    NumberFormat numberFormat;

    /**
     * Full-screen viewer layer shown over the page; img_cloas_show_all_img_car hides it again.
     */
    CoordinatorLayout coo_show_all_img_car;
    ImageView img_cloas_show_all_img_car;


    TextView desc_agaghi;

    /**
     * Row that opens the report dialog alert_show_danger.
     */
    LinearLayout li_takhlof;


    /**
     * Report dialog and its views. The text field holds the report body that server_send_danger
     * posts, the send view validates and submits, and the close view only dismisses.
     */
    MaterialDialog alert_show_danger;
    TextView txt_send_danger;
    EditText edt_txt_danger;
    ImageView txt_close_show_danger;

    LinearLayout li_bime_car;

    /**
     * Back closes the viewer first when it is open and keeps the screen; only a back press with
     * the viewer hidden reaches the default handling. Example: with the viewer open, the first
     * press hides it and the second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if(chek_show_all_img_car == 1)
        {
            chek_show_all_img_car=0;
            coo_show_all_img_car.setVisibility(View.GONE);
        }
        else {
            super.onBackPressed();
            // Records the time of the back press after the default handling has run.
            backpress = System.currentTimeMillis();
        }
    }
    /**
     * Runs setup in a fixed order: extras into fields, then views and dialogs, listeners, the
     * static labels and finally the optional fetch. Each phase relies on the fields the one before
     * it filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, which would otherwise find
        // nothing.
        setContentView(R.layout.single_agahi_ads_user_home);
        // Assigned before anything else so the static reference is ready for the arrow listeners
        // and the promotion row.
        activity = this;

        try
        {
            numberFormat = NumberFormat.getInstance(Locale.US);


            // getExtras returns null when the Intent carries no extras. The getString call then
            // throws, the empty catch swallows it, and every listing field stays null.
            Bundle bundle = getIntent().getExtras();
            id = bundle.getString("id");
            view_ads = bundle.getString("view_ads");
            baste_view = bundle.getString("baste_view");
            mande_view = bundle.getString("mande_view");
            title = bundle.getString("title");
            desc_user = bundle.getString("desc_user");
            price_car = bundle.getString("price_car");
            city_en = bundle.getString("city_en");
            city_fa = bundle.getString("city_fa");
            kilometer_car = bundle.getString("kilometer_car");
            model_car = bundle.getString("model_car");
            vaziat_badane = bundle.getString("vaziat_badane");
            rang_car = bundle.getString("rang_car");
            brand_car = bundle.getString("brand_car");
            brand_car_en = bundle.getString("brand_car_en");
            girbox_c = bundle.getString("girbox_c");
            sokht_c = bundle.getString("sokht_c");
            shasi_jolo = bundle.getString("shasi_jolo");
            shasi_aghab = bundle.getString("shasi_aghab");
            v_motor = bundle.getString("v_motor");
            bime_car = bundle.getString("bime_car");
            ostan_en = bundle.getString("ostan_en");
            ostan_fa = bundle.getString("ostan_fa");
            cate_en = bundle.getString("cate_en");
            cate_fa = bundle.getString("cate_fa");
            username_user = bundle.getString("username_user");
            address = bundle.getString("address");
            date_sh = bundle.getString("date_sh");
            img1 = bundle.getString("img1");
            img2 = bundle.getString("img2");
            img3 = bundle.getString("img3");
            img4  = bundle.getString("img4");
            img5 = bundle.getString("img5");
            status = bundle.getString("status");
            date_order = bundle.getString("date_order");
        }catch (Exception e){ }

        // A single try wraps all remaining setup, so the first exception anywhere below silently
        // ends it and every later listener, label and the fetch are skipped.
        try
        {
            sans_b = Typeface.createFromAsset(getAssets(), "fonts/sans_b.ttf");

            // A fresh list per creation, so a relaunch through the promotion row starts counting
            // fetched listings from zero.
            hash_all = new ArrayList<HashMap<String,Object>>();

            items=new String[hash_all.size()];


            // false tells MaterialDialog not to wrap the custom layout in a scroll view, and
            // cancelable(true) lets a back press or outside tap dismiss it. build() must come
            // before findViewById on the dialog, because the custom views exist only after it.
            alert_show_login = new MaterialDialog.Builder(this)
                    .customView(R.layout.alert_show_login, false)
                    .cancelable(true)
                    .build();

            // Looked up on the dialog, not on the activity, because the view lives inside the
            // dialog's custom layout.
            txt_login_alert = (TextView) alert_show_login.findViewById(R.id.txt_login_alert);

            txt_login_alert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the login screen and finishes this one, so returning from login does
                    // not land back on this listing; the dialog is dismissed last.
                    Intent intent = new Intent(Single_agahi_ads_user_home.this,Login.class);
                    startActivity(intent);
                    finish();
                    alert_show_login.dismiss();
                }
            });




            // Every view lookup must finish before the labels below are set. An id absent from the
            // layout leaves a null field, and the first call on it ends setup through the outer
            // catch.
            li_takhlof = findViewById(R.id.li_takhlof);


            coo_show_all_img_car = findViewById(R.id.coo_show_all_img_car);


            txt_numimg_main = (TextView) findViewById(R.id.txt_numimg_main);
            txt_numimg_index = (TextView) findViewById(R.id.txt_numimg_index);

            title_o = (TextView) findViewById(R.id.title_o);
            txt_title_ads1 = (TextView) findViewById(R.id.txt_title_ads1);
            txt_city = (TextView) findViewById(R.id.txt_city);
            txt_date_day = (TextView) findViewById(R.id.txt_date_day);
            txt_price_paie = (TextView) findViewById(R.id.txt_price_paie);
            desc_agaghi = (TextView) findViewById(R.id.desc_agaghi);
            txt_call_ads = (TextView) findViewById(R.id.txt_call_ads);

            txt_brand_car= (TextView) findViewById(R.id.txt_brand_car);
            txt_model_car= (TextView) findViewById(R.id.txt_model_car);
            txt_karkerd_car= (TextView) findViewById(R.id.txt_karkerd_car);
            txt_rang_car= (TextView) findViewById(R.id.txt_rang_car);
            txt_badane_car= (TextView) findViewById(R.id.txt_badane_car);
            txt_bime_car= (TextView) findViewById(R.id.txt_bime_car);
            txt_girbox_car= (TextView) findViewById(R.id.txt_girbox_car);
            txt_motor_car= (TextView) findViewById(R.id.txt_motor_car);
            txt_shasi_jolo_car= (TextView) findViewById(R.id.txt_shasi_jolo_car);
            txt_shasi_aghab_car= (TextView) findViewById(R.id.txt_shasi_aghab_car);
            txt_sokht_car= (TextView) findViewById(R.id.txt_sokht_car);
            txt_num_pic_car= (TextView) findViewById(R.id.txt_num_pic_car);



            img_ads_main = (ImageView) findViewById(R.id.img_ads_main);
            img_cloas_show_all_img_car = (ImageView) findViewById(R.id.img_cloas_show_all_img_car);
            img_right_next_img = (ImageView) findViewById(R.id.img_right_next_img);
            img_left_next_img = (ImageView) findViewById(R.id.img_left_next_img);
            img_show_all_imgtop = (ImageView) findViewById(R.id.img_show_all_imgtop);
            img_ads_car_top = (ImageView) findViewById(R.id.img_ads_car_top);


            re_new_ads_khodro= (RelativeLayout) findViewById(R.id.re_new_ads_khodro);
            re_tablighat= (RelativeLayout) findViewById(R.id.re_tablighat);
            re_show_tell_agahi = (RelativeLayout) findViewById(R.id.re_show_tell_agahi);


            li_bime_car= (LinearLayout) findViewById(R.id.li_bime_car);

            li_show_login_tell_user = findViewById(R.id.li_show_login_tell_user);
            li_show_tell_user=(LinearLayout)findViewById(R.id.li_show_tell_user);

////////////////////////////takhlof //////////////////////////////////////
            alert_show_danger = new MaterialDialog.Builder(this)
                    .customView(R.layout.alert_show_danger, false)
                    .cancelable(true)
                    .build();

            // These views come from the report dialog's custom layout and are only valid after
            // build() above.
            edt_txt_danger = (EditText) alert_show_danger.findViewById(R.id.edt_txt_danger);
            txt_send_danger = (TextView) alert_show_danger.findViewById(R.id.txt_send_danger);
            txt_close_show_danger = (ImageView) alert_show_danger.findViewById(R.id.txt_close_show_danger);

            // Dismissing does not clear the typed text, so reopening the dialog shows it again.
            txt_close_show_danger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_show_danger.dismiss();
                }
            });

            // Only an exactly empty field is refused, with a toast asking for a report; any other
            // text, including spaces alone, goes straight to server_send_danger.
            txt_send_danger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(edt_txt_danger.getText().toString().equals(""))
                    {
                        Toast.makeText(Single_agahi_ads_user_home.this, "گزارشی وارد کنید!", Toast.LENGTH_LONG).show();
                    }else {
                        server_send_danger();
                    }
                }
            });

            // The report row only opens the dialog; sending happens from the dialog's own send
            // view.
            li_takhlof.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_show_danger.show();
                }
            });
        ////////////////////////////takhlof //////////////////////////////////////



            if(Splash.sp.getString("tell_user_mo", null).equals("")){
                // An empty stored value for tell_user_mo hides the seller's contact row and shows
                // the login prompt row; any other value reverses this.
                li_show_tell_user.setVisibility(View.GONE);
                li_show_login_tell_user.setVisibility(View.VISIBLE);
            }else {
                li_show_tell_user.setVisibility(View.VISIBLE);
                li_show_login_tell_user.setVisibility(View.GONE);
            }


            // Tapping the login prompt row only opens the login dialog built above.
            li_show_login_tell_user.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    alert_show_login.show();
                }
            });

            // Three outcomes. An empty stored tell_user_mo opens the login dialog; a sh33_mo of
            // "0" or "" opens the SMS check screen; otherwise the listing form opens outside the
            // app. Any exception here, such as a missing stored value, is swallowed and nothing
            // happens.
            re_new_ads_khodro.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    try{
                        if(Splash.sp.getString("tell_user_mo", null).equals("")){
                            alert_show_login.show();
                        }else {
                            // Either "0" or an empty value for sh33_mo sends the user to
                            // Login_check_sms_tell_user instead of opening the form.
                            if(Splash.sp.getString("sh33_mo", null).equals("0") || Splash.sp.getString("sh33_mo", null).equals(""))
                            {
                                Intent intent = new Intent(Single_agahi_ads_user_home.this, Login_check_sms_tell_user.class);
                                startActivity(intent);
                            }else {
                                // Both stored values go through Uri.encode so characters such as
                                // "+", "&" or spaces cannot break the query; for example "a+b" is
                                // sent as "a%2Bb".
                                String url = "https://web-host.example/new_ads_car_user_mob?u=" + Uri.encode(Splash.sp.getString("tell_user_mo", null)) + "&p=" + Uri.encode(Splash.sp.getString("sh32_mo", null));
                                // ACTION_VIEW with an https URI lets the system hand the page to a
                                // browser or another handler.
                                Intent openUrl = new Intent(Intent.ACTION_VIEW);
                                openUrl.setData(Uri.parse(url));
                                startActivity(openUrl);
                            }

                        }
                    }catch (Exception e){ }
                }
            });



            // The listing title goes through FA_NUM.convert before display.
            title_o.setText(FA_NUM.convert(title));
            title_o.setTypeface(sans_b);

            txt_price_paie.setTypeface(sans_b);



            // Shows the image total only when the filled slots form an unbroken run from img1:
            // img1 alone gives 1, img1 and img2 give 2, up to all five giving 5. A gap, such as
            // img1 and img3 set with img2 empty, matches no branch and leaves the text empty,
            // unlike num_img_car below, which counts slots independently.
            if(!img1.toString().trim().equals("") && img2.toString().trim().equals("") && img3.toString().trim().equals("") && img4.toString().trim().equals("") && img5.toString().trim().equals(""))
            {
                txt_numimg_index.setText(FA_NUM.convert(String.valueOf(1)));
            }else if(!img1.toString().trim().equals("") && !img2.toString().trim().equals("") && img3.toString().trim().equals("") && img4.toString().trim().equals("") && img5.toString().trim().equals(""))
            {
                txt_numimg_index.setText(FA_NUM.convert(String.valueOf(2)));
            }else if(!img1.toString().trim().equals("") && !img2.toString().trim().equals("") && !img3.toString().trim().equals("") && img4.toString().trim().equals("") && img5.toString().trim().equals(""))
            {
                txt_numimg_index.setText(FA_NUM.convert(String.valueOf(3)));
            }else if(!img1.toString().trim().equals("") && !img2.toString().trim().equals("") && !img3.toString().trim().equals("") && !img4.toString().trim().equals("") && img5.toString().trim().equals(""))
            {
                txt_numimg_index.setText(FA_NUM.convert(String.valueOf(4)));
            }else if(!img1.toString().trim().equals("") && !img2.toString().trim().equals("") && !img3.toString().trim().equals("") && !img4.toString().trim().equals("") && !img5.toString().trim().equals(""))
            {
                txt_numimg_index.setText(FA_NUM.convert(String.valueOf(5)));
            }else {
                txt_numimg_index.setText("");
            }

            // The viewer always opens on image 1, matching item_num_show_img.
            txt_numimg_main.setText(FA_NUM.convert(String.valueOf(1)));



            // A city_en equal to "null", "" or "all" shows a nationwide label instead of city_fa.
            // The comparison is exact, so "All" or " all" still shows city_fa.
            if(city_en.equals("null") || city_en.equals("") || city_en.equals("all")){
                txt_city.setText("سراسری");
            }else {
                txt_city.setText(city_fa);
            }



            // The price is trimmed before testing, and "", "0" or "null" show a negotiable-price
            // label. Any other text, such as "1500000", is shown as given plus a toman suffix,
            // without the grouping that the mileage gets.
            if(!price_car.trim().equals("") && !price_car.trim().equals("0") && !price_car.trim().equals("null")){
                txt_price_paie.setText(FA_NUM.convert(price_car)+" تومان");
            }else {
                txt_price_paie.setText("قیمت: توافقی");
            }

            // The seller's contact value, username_user, fills the call row as received.
            txt_call_ads.setText(FA_NUM.convert(username_user));


            //////////////////////////// num_img_car///////////
            if (!img1.toString().trim().equals("") && !img1.toString().trim().equals("null")) {
                num_img_car++;
            }
            if (!img2.toString().trim().equals("") && !img2.toString().trim().equals("null")) {
                num_img_car++;
            }
            if (!img3.toString().trim().equals("") && !img3.toString().trim().equals("null")) {
                num_img_car++;
            }
            if (!img4.toString().trim().equals("") && !img4.toString().trim().equals("null")) {
                num_img_car++;
            }
            if (!img5.toString().trim().equals("") && !img5.toString().trim().equals("null")) {
                num_img_car++;
            }
            txt_num_pic_car.setText(FA_NUM.convert(String.valueOf(num_img_car)));
            //////////////////////////// num_img_car///////////


            if(desc_user.toString().equals("")){
                desc_agaghi.setText("توضیحاتی پیدا نشد!");
            }else {
                desc_agaghi.setText(FA_NUM.convert(desc_user));
            }


            /////////////////////////برند خودرو//////////
            if(brand_car.toString().equals("")){
                txt_brand_car.setText("نامشخص!");
            }else {
                txt_brand_car.setText(FA_NUM.convert(brand_car));
            }
            /////////////////////////برند خودرو//////////

            /////////////////////////مدل خودرو//////////
            if(model_car.toString().equals("")){
                txt_model_car.setText("نامشخص!");
            }else {
                txt_model_car.setText(FA_NUM.convert(model_car));
            }
            /////////////////////////مدل خودرو//////////


            /////////////////////////کارکرد خودرو//////////
            if(kilometer_car.toString().equals("")){
                txt_karkerd_car.setText("نامشخص!");
            }else if(kilometer_car.trim().matches("[0-9]{1,9}")){
                txt_karkerd_car.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(kilometer_car.trim()))));
            }else {
                txt_karkerd_car.setText(FA_NUM.convert(kilometer_car));
            }
            /////////////////////////کارکرد خودرو//////////


            /////////////////////////گیربکس//////////
            if(girbox_c.toString().equals("")){
                txt_girbox_car.setText("نامشخص!");
            }else {
                if(girbox_c.toString().trim().equals("vazait_dande1")){
                    txt_girbox_car.setText("دنده ای");
                }else if(girbox_c.toString().trim().equals("vazait_dande2")){
                    txt_girbox_car.setText("اتوماتیک");
                }else {
                    txt_girbox_car.setText("نامشخص!");
                }
            }
            /////////////////////////گیربکس//////////


            /////////////////////////شاسی جلو / عقب//////////
            if(shasi_jolo.toString().equals("") && shasi_aghab.toString().equals("")){
                txt_shasi_jolo_car.setText("شاسی جلو نامشخص!");
                txt_shasi_aghab_car.setText("شاسی عقب نامشخص!");
            }else {
                if(shasi_jolo.toString().equals("")){
                    txt_shasi_jolo_car.setText("شاسی جلو نامشخص!");
                }else {
                    // Front chassis codes after trimming: 1 is intact and sealed, 2 is damaged by
                    // impact, 3 is painted, and anything else is unknown.
                    if(shasi_jolo.toString().trim().equals("vazait_shasijolo1")){
                        txt_shasi_jolo_car.setText("شاسی جلو سالم و پلمپ");

                    }else if(shasi_jolo.toString().trim().equals("vazait_shasijolo2")){
                        txt_shasi_jolo_car.setText("شاسی جلو ضربه خورده");

                    }else if(shasi_jolo.toString().trim().equals("vazait_shasijolo3")){
                        txt_shasi_jolo_car.setText("شاسی جلو رنگ شده");

                    }else {
                        txt_shasi_jolo_car.setText("شاسی جلو نامشخص!");
                    }
                }



                if(shasi_aghab.toString().equals("")){
                    txt_shasi_aghab_car.setText("شاسی عقب نامشخص!");
                }else {
                    // The rear chassis uses the same three-way mapping with the vazait_shasiaghab
                    // prefix.
                    if(shasi_aghab.toString().trim().equals("vazait_shasiaghab1")){
                        txt_shasi_aghab_car.setText("شاسی عقب سالم و پلمپ");

                    }else if(shasi_aghab.toString().trim().equals("vazait_shasiaghab2")){
                        txt_shasi_aghab_car.setText("شاسی عقب ضربه خورده");

                    }else if(shasi_aghab.toString().trim().equals("vazait_shasiaghab3")){
                        txt_shasi_aghab_car.setText("شاسی عقب رنگ شده");

                    }else {
                        txt_shasi_aghab_car.setText("شاسی عقب نامشخص!");
                    }
                }
            }
            /////////////////////////شاسی جلو / عقب//////////


            /////////////////////////وضعیت موتور//////////
            if(v_motor.toString().equals("")){
                txt_motor_car.setText("نامشخص!");
            }else {
                if(v_motor.toString().trim().equals("vazait_vmotor1")){
                    txt_motor_car.setText("سالم");
                }else if(v_motor.toString().trim().equals("vazait_vmotor2")){
                    txt_motor_car.setText("نیاز به تعمیر");
                }else if(v_motor.toString().trim().equals("vazait_vmotor3")){
                    txt_motor_car.setText("تعویض شده");
                }else {
                    txt_motor_car.setText("نامشخص!");
                }
            }
            /////////////////////////وضعیت موتور//////////



            /////////////////////////نوع سوخت//////////
            if(sokht_c.toString().equals("")){
                txt_sokht_car.setText("نامشخص!");
            }else {
                if(sokht_c.toString().trim().equals("vazait_sokht1")){
                    txt_sokht_car.setText("بنزین");
                }else if(sokht_c.toString().trim().equals("vazait_sokht2")){
                    txt_sokht_car.setText("دوگانه سوز شرکتی");
                }else if(sokht_c.toString().trim().equals("vazait_sokht3")){
                    txt_sokht_car.setText("دوگانه سوز دستی");
                }else if(sokht_c.toString().trim().equals("vazait_sokht4")){
                    txt_sokht_car.setText("گازوئیل");
                }else if(sokht_c.toString().trim().equals("vazait_sokht5")){
                    txt_sokht_car.setText("برق");
                }else if(sokht_c.toString().trim().equals("vazait_sokht6")){
                    txt_sokht_car.setText("هیبرید");
                }else if(sokht_c.toString().trim().equals("vazait_sokht7")){
                    txt_sokht_car.setText("پلاگین هیبرید");
                }else {
                    txt_sokht_car.setText("نامشخص!");
                }
            }
            /////////////////////////نوع سوخت//////////


            /////////////////////////بیمه//////////
            if(bime_car.toString().equals("") || bime_car.toString().equals("null")){
                txt_bime_car.setText("نامشخص!");
            }else {
                if(bime_car.toString().trim().equals("bime1")){
                    txt_bime_car.setText("۱ ماه");
                }else if(bime_car.toString().trim().equals("bime2")){
                    txt_bime_car.setText("۲ ماه");
                }else if(bime_car.toString().trim().equals("bime3")){
                    txt_bime_car.setText("۳ ماه");
                }else if(bime_car.toString().trim().equals("bime4")){
                    txt_bime_car.setText("۴ ماه");
                }else if(bime_car.toString().trim().equals("bime5")){
                    txt_bime_car.setText("۵ ماه");
                }else if(bime_car.toString().trim().equals("bime6")){
                    txt_bime_car.setText("۶ ماه");
                }else if(bime_car.toString().trim().equals("bime7")){
                    txt_bime_car.setText("۷ ماه");
                }else if(bime_car.toString().trim().equals("bime8")){
                    txt_bime_car.setText("۸ ماه");
                }else if(bime_car.toString().trim().equals("bime9")){
                    txt_bime_car.setText("۹ ماه");
                }else if(bime_car.toString().trim().equals("bime10")){
                    txt_bime_car.setText("۱۰ ماه");
                }else if(bime_car.toString().trim().equals("bime11")){
                    txt_bime_car.setText("۱۱ ماه");
                }else if(bime_car.toString().trim().equals("bime12")){
                    txt_bime_car.setText("۱۲ ماه");
                }else {
                    txt_bime_car.setText("نامشخص!");
                }
            }

            /////////////////////////بیمه//////////


            /////////////////////////وضعیت بدنه//////////
            if(vaziat_badane.toString().equals("")){
                txt_badane_car.setText("نامشخص!");
            }else {
                if(vaziat_badane.toString().trim().equals("vaziat_badane1")){
                    txt_badane_car.setText("سالم و بی خط و خش");
                }else if(vaziat_badane.toString().trim().equals("vaziat_badane2")){
                    txt_badane_car.setText("خط و خش جزیی");
                }else if(vaziat_badane.toString().trim().equals("vaziat_badane3")){
                    txt_badane_car.setText("صافکاری بی رنگ");
                }else if(vaziat_badane.toString().trim().equals("vaziat_badane4")){
                    txt_badane_car.setText("رنگ شدگی");
                }else if(vaziat_badane.toString().trim().equals("vaziat_badane5")){
                    txt_badane_car.setText("دوررنگ");
                }else if(vaziat_badane.toString().trim().equals("vaziat_badane6")){
                    txt_badane_car.setText("تمام رنگ");
                }else if(vaziat_badane.toString().trim().equals("vaziat_badane7")){
                    txt_badane_car.setText("تصادفی");
                }else if(vaziat_badane.toString().trim().equals("vaziat_badane8")){
                    txt_badane_car.setText("اوراقی");
                }else {
                    txt_badane_car.setText("نامشخص!");
                }
            }
            /////////////////////////وضعیت بدنه//////////


            ////////////////رنگ بدنه//////////////////////
            if(rang_car.toString().equals("")){
                txt_rang_car.setText("نامشخص!");
            }else {
                if(rang_car.toString().trim().equals("rang1")){
                    txt_rang_car.setText("سفید");
                }else if(rang_car.toString().trim().equals("rang2")){
                    txt_rang_car.setText("آبی");
                }else if(rang_car.toString().trim().equals("rang3")){
                    txt_rang_car.setText("آلبالویی");
                }else if(rang_car.toString().trim().equals("rang4")){
                    txt_rang_car.setText("اطلسی");
                }else if(rang_car.toString().trim().equals("rang5")){
                    txt_rang_car.setText("بادمجانی");
                }else if(rang_car.toString().trim().equals("rang6")){
                    txt_rang_car.setText("برنز");
                }else if(rang_car.toString().trim().equals("rang7")){
                    txt_rang_car.setText("بژ");
                }else if(rang_car.toString().trim().equals("rang8")){
                    txt_rang_car.setText("بنفش");
                }else if(rang_car.toString().trim().equals("rang9")){
                    txt_rang_car.setText("پوست پیازی");
                }else if(rang_car.toString().trim().equals("rang10")){
                    txt_rang_car.setText("تیتانیوم");
                }else if(rang_car.toString().trim().equals("rang11")){
                    txt_rang_car.setText("خاکستری");
                }else if(rang_car.toString().trim().equals("rang12")){
                    txt_rang_car.setText("خاکی");
                }else if(rang_car.toString().trim().equals("rang13")){
                    txt_rang_car.setText("دلفینی");
                }else if(rang_car.toString().trim().equals("rang14")){
                    txt_rang_car.setText("ذغالی");
                }else if(rang_car.toString().trim().equals("rang15")){
                    txt_rang_car.setText("زرد");
                }else if(rang_car.toString().trim().equals("rang16")){
                    txt_rang_car.setText("زرشکی");
                }else if(rang_car.toString().trim().equals("rang17")){
                    txt_rang_car.setText("زیتونی");
                }else if(rang_car.toString().trim().equals("rang18")){
                    txt_rang_car.setText("سبز");
                }else if(rang_car.toString().trim().equals("rang19")){
                    txt_rang_car.setText("سربی");
                }else if(rang_car.toString().trim().equals("rang20")){
                    txt_rang_car.setText("سرمه ای");
                }else if(rang_car.toString().trim().equals("rang21")){
                    txt_rang_car.setText("سفید صدفی");
                }else if(rang_car.toString().trim().equals("rang22")){
                    txt_rang_car.setText("طلایی");
                }else if(rang_car.toString().trim().equals("rang23")){
                    txt_rang_car.setText("طوسی");
                }else if(rang_car.toString().trim().equals("rang24")){
                    txt_rang_car.setText("عدسی");
                }else if(rang_car.toString().trim().equals("rang25")){
                    txt_rang_car.setText("عنابی");
                }else if(rang_car.toString().trim().equals("rang26")){
                    txt_rang_car.setText("قرمز");
                }else if(rang_car.toString().trim().equals("rang27")){
                    txt_rang_car.setText("قهوه ای");
                }else if(rang_car.toString().trim().equals("rang28")){
                    txt_rang_car.setText("کربن بلک");
                }else if(rang_car.toString().trim().equals("rang29")){
                    txt_rang_car.setText("کرم");
                }else if(rang_car.toString().trim().equals("rang30")){
                    txt_rang_car.setText("گیلاسی");
                }else if(rang_car.toString().trim().equals("rang31")){
                    txt_rang_car.setText("مسی");
                }else if(rang_car.toString().trim().equals("rang32")){
                    txt_rang_car.setText("مشکی");
                }else if(rang_car.toString().trim().equals("rang33")){
                    txt_rang_car.setText("موکا");
                }else if(rang_car.toString().trim().equals("rang34")){
                    txt_rang_car.setText("نارنجی");
                }else if(rang_car.toString().trim().equals("rang35")){
                    txt_rang_car.setText("نقرآبی");
                }else if(rang_car.toString().trim().equals("rang36")){
                    txt_rang_car.setText("نقره ای");
                }else if(rang_car.toString().trim().equals("rang37")){
                    txt_rang_car.setText("نوک مدادی");
                }else if(rang_car.toString().trim().equals("rang38")){
                    txt_rang_car.setText("یشمی");
                }else if(rang_car.toString().trim().equals("rang39")){
                    txt_rang_car.setText("سایر");
                }else {
                    txt_rang_car.setText("نامشخص!");
                }
            }
            ////////////////رنگ بدنه//////////////////////






            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // date_order is read as minutes. 0 or 1 shows a just-now label and 2 to 59
                    // shows minutes; 60 to 1439 shows hours (150 gives 2) and 1440 to 43199 days
                    // (2880 gives 2). 43200 to 518399 shows thirty-day months (100000 gives 1666,
                    // 69, then 2), and 518400 or more shows 360-day years (1000000 gives 1).
                    // Integer division truncates, so 119 minutes reads one hour.
                    if(Integer.parseInt(date_order)<= 59){
                        if(date_order.equals("0") || date_order.equals("1")){
                            txt_date_day.setText("لحظاتی پیش");
                        }else {
                            txt_date_day.setText(FA_NUM.convert(date_order)+" دقیقه پیش");
                        }
                    }else if(Integer.parseInt(date_order)>=60 && Integer.parseInt(date_order)<=1439){
                        int hours =   Integer.parseInt(date_order)/60;
                        txt_date_day.setText(FA_NUM.convert(String.valueOf(hours)) + " ساعت پیش");
                    }else if(Integer.parseInt(date_order)>=1440 && Integer.parseInt(date_order)<=43199){
                        int days =   Integer.parseInt(date_order)/60/24;
                        txt_date_day.setText(FA_NUM.convert(String.valueOf(days))+" روز پیش");
                    }else if(Integer.parseInt(date_order)>=43200 && Integer.parseInt(date_order)<=518399){
                        int months =   Integer.parseInt(date_order)/60/24/30;
                        txt_date_day.setText(FA_NUM.convert(String.valueOf(months))+" ماه پیش");
                    }else if(Integer.parseInt(date_order)>=518400){
                        int years =   Integer.parseInt(date_order)/60/24/30/12;
                        txt_date_day.setText(FA_NUM.convert(String.valueOf(years))+" سال پیش");
                    }
                }
            });


            // Loads img1 into the inline picture, or a bundled drawable when img1 is empty;
            // Picasso shows bg_sh_pic_car until the download finishes.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!img1.toString().equals("")) {
                        Picasso.with(Single_agahi_ads_user_home.this)
                                .load(img1.toString())
                                .placeholder(R.drawable.bg_sh_pic_car) // optional
                                .into(img_ads_main);
                    } else {
                        Picasso.with(Single_agahi_ads_user_home.this)
                                .load(R.drawable.bg_account_show)
                                .placeholder(R.drawable.bg_sh_pic_car) // optional
                                .into(img_ads_main);
                    }
                }
            });

            // The same first image goes into the viewer, so it matches item_num_show_img's
            // starting value of 1 before any arrow is tapped.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!img1.toString().equals("")) {
                        Picasso.with(Single_agahi_ads_user_home.this)
                                .load(img1.toString())
                                .placeholder(R.drawable.bg_sh_pic_car) // optional
                                .into(img_show_all_imgtop);
                    } else {
                        Picasso.with(Single_agahi_ads_user_home.this)
                                .load(R.drawable.bg_account_show)
                                .placeholder(R.drawable.bg_sh_pic_car) // optional
                                .into(img_show_all_imgtop);
                    }
                }
            });




            // Opening the viewer sets the flag first, so onBackPressed closes the viewer instead
            // of the screen.
            img_ads_main.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    chek_show_all_img_car=1;
                    coo_show_all_img_car.setVisibility(View.VISIBLE);
                }
            });


            // Closing through the icon resets the flag the same way the back button does.
            img_cloas_show_all_img_car.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    chek_show_all_img_car=0;
                    coo_show_all_img_car.setVisibility(View.GONE);

                }
            });


            // consumes clicks so they don't reach the views underneath
            coo_show_all_img_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });



            // Next steps forward by exactly one position, and only when the following slot is
            // neither empty nor "null"; each branch tests a different position, so at most one
            // runs per tap. At position 2 with img3 empty nothing changes, even if img4 is set. At
            // position 5 the last image is reloaded and the counter stays at 5.
            img_right_next_img.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Click listeners already run on the UI thread, so this Runnable runs at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            if(!img2.toString().trim().equals("") && !img2.toString().trim().equals("null") && item_num_show_img==1){
                                item_num_show_img=2;
                                Picasso.with(activity)
                                        .load(img2.toString())
                                        .placeholder(R.drawable.bg_sh_pic_car)
                                        .into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(item_num_show_img)));
                            }else if(!img3.toString().trim().equals("") && !img3.toString().trim().equals("null") && item_num_show_img==2){
                                item_num_show_img=3;
                                Picasso.with(activity)
                                        .load(img3.toString())
                                        .placeholder(R.drawable.bg_sh_pic_car)
                                        .into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(item_num_show_img)));
                            }else if(!img4.toString().trim().equals("") && !img4.toString().trim().equals("null") && item_num_show_img==3){
                                item_num_show_img=4;
                                Picasso.with(activity)
                                        .load(img4.toString())
                                        .placeholder(R.drawable.bg_sh_pic_car)
                                        .into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(item_num_show_img)));
                            }else if(!img5.toString().trim().equals("") && !img5.toString().trim().equals("null") && item_num_show_img==4){
                                item_num_show_img=5;
                                Picasso.with(activity)
                                        .load(img5.toString())
                                        .placeholder(R.drawable.bg_sh_pic_car)
                                        .into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(item_num_show_img)));
                            }else if(!img5.toString().trim().equals("") && !img5.toString().trim().equals("null") && item_num_show_img==5)
                            {
                                Picasso.with(activity)
                                        .load(img5.toString())
                                        .placeholder(R.drawable.bg_sh_pic_car)
                                        .into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(item_num_show_img)));
                            }

                        }
                    });

                }
            });



            // Previous steps back by one and loads the slot before the current one, but the branch
            // tests that the current slot is filled. At position 3 with img3 set it loads img2,
            // shows 2 and then decrements the counter; at position 1 no branch matches and nothing
            // happens.
            img_left_next_img.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if(!img2.toString().trim().equals("") && !img2.toString().trim().equals("null") && item_num_show_img==2)
                            {
                                Picasso.with(activity)
                                        .load(img1.toString())
                                        .placeholder(R.drawable.bg_sh_pic_car)
                                        .into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(1)));
                                item_num_show_img--;
                            }else if(!img3.toString().trim().equals("") && !img3.toString().trim().equals("null") && item_num_show_img==3){
                                Picasso.with(activity)
                                        .load(img2.toString())
                                        .placeholder(R.drawable.bg_sh_pic_car)
                                        .into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(2)));
                                item_num_show_img--;
                            }else if(!img4.toString().trim().equals("") && !img4.toString().trim().equals("null") && item_num_show_img==4){
                                Picasso.with(activity)
                                        .load(img3.toString())
                                        .placeholder(R.drawable.bg_sh_pic_car)
                                        .into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(3)));
                                item_num_show_img--;
                            }else if(!img5.toString().trim().equals("") && !img5.toString().trim().equals("null") && item_num_show_img==5){
                                Picasso.with(activity)
                                        .load(img4.toString())
                                        .placeholder(R.drawable.bg_sh_pic_car)
                                        .into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(4)));
                                item_num_show_img--;
                            }
                        }
                    });
                }
            });

            // The fetch is the last step of setup. It runs only if every step above succeeded and
            // the stored bazar_check_mo value is anything other than "0".
            if(!Splash.sp.getString("bazar_check_mo", null).equals("0")){
                server_get_ads();
            }



        } catch (Exception e) {

        }
    }



    /**
     * Builds and sends the listing request, then, on the UI thread, parses the array, switches
     * between the new-listing prompt and the promotion row, and fills the promotion row from the
     * last element. It changes hash_all, items and object.
     */
    public void server_get_ads() {


        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // The request is built inside runOnUiThread, but the send itself is handed to
                    // the library's client, so the call returns without waiting for the reply.
                    AsyncHttpPost post = new AsyncHttpPost("https://api-host.example/app/carmarket/bazar/get_ads_single_agahi.php");
                    // Gives up after 5000 ms; a timeout arrives as a non-null exception in
                    // onCompleted.
                    post.setTimeout(5000);
                    MultipartFormDataBody body = new MultipartFormDataBody();

                    body.addStringPart("cod_get","getttabssssadss");
                    // String.valueOf turns a null city_en or id into the text "null", so the form
                    // always carries both parts.
                    body.addStringPart("ostan_get",String.valueOf(city_en));
                    body.addStringPart("id_ads",String.valueOf(id));
                    post.setBody(body);

                    // UI changes from this callback are posted through runOnUiThread rather than
                    // made directly.
                    AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {

                        @Override
                        public void onCompleted(Exception e, AsyncHttpResponse source, String result) {

                            // After the empty error Runnable, execution falls through. If result
                            // is null, the trim below throws and the empty catch ends the callback
                            // without any visible change.
                            if(e != null)
                            {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });


                            }

                            try {

                                // An empty or whitespace-only body leaves the screen unchanged;
                                // anything else must parse as a JSON array.
                                if (!result.trim().equals(""))
                                {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            try {
                                                // Each element's fields are copied by getString, so
                                                // one missing key throws JSONException and jumps to
                                                // the catch below. Maps added before that element
                                                // stay in hash_all, and the visibility switch is
                                                // skipped.
                                                JSONArray array = new JSONArray(result);
                                                for (int i = 0; i < array.length(); i++) {
                                                    // object is overwritten on every pass, so after the
                                                    // loop it holds the last element, which the
                                                    // promotion row then uses.
                                                    object = array.getJSONObject(i);
                                                    HashMap<String, Object> hash = new HashMap<String, Object>();

                                                    hash.put("id", object.getString("id"));
                                                    hash.put("view_ads", object.getString("view_ads"));
                                                    hash.put("baste_view", object.getString("baste_view"));
                                                    hash.put("mande_view", object.getString("mande_view"));
                                                    hash.put("title", object.getString("title"));
                                                    hash.put("desc_user", object.getString("desc_user"));
                                                    hash.put("price_car", object.getString("price_car"));
                                                    hash.put("city_en", object.getString("city_en"));
                                                    hash.put("city_fa", object.getString("city_fa"));
                                                    hash.put("ostan_en", object.getString("ostan_en"));
                                                    hash.put("ostan_fa", object.getString("ostan_fa"));
                                                    hash.put("cate_en", object.getString("cate_en"));
                                                    hash.put("cate_fa", object.getString("cate_fa"));
                                                    hash.put("kilometer_car", object.getString("kilometer_car"));
                                                    hash.put("model_car", object.getString("model_car"));
                                                    hash.put("vaziat_badane", object.getString("vaziat_badane"));
                                                    hash.put("rang_car", object.getString("rang_car"));
                                                    hash.put("brand_car", object.getString("brand_car"));
                                                    hash.put("brand_car_en", object.getString("brand_car_en"));
                                                    hash.put("girbox_c", object.getString("girbox_c"));
                                                    hash.put("sokht_c", object.getString("sokht_c"));
                                                    hash.put("shasi_jolo", object.getString("shasi_jolo"));
                                                    hash.put("shasi_aghab", object.getString("shasi_aghab"));
                                                    hash.put("v_motor", object.getString("v_motor"));
                                                    hash.put("bime_car", object.getString("bime_car"));
                                                    hash.put("username_user", object.getString("username_user"));
                                                    hash.put("address", object.getString("address"));
                                                    hash.put("date_sh", object.getString("date_sh"));
                                                    hash.put("img1", object.getString("img1"));
                                                    hash.put("img2", object.getString("img2"));
                                                    hash.put("img3", object.getString("img3"));
                                                    hash.put("img4", object.getString("img4"));
                                                    hash.put("img5", object.getString("img5"));
                                                    hash.put("status", object.getString("status"));
                                                    hash.put("date_order", object.getString("date_order"));

                                                    hash_all.add(hash);

                                                    items = new String[hash_all.size()];
                                                }
                                                // An empty array such as "[]" shows the new-listing
                                                // prompt and hides the promotion row; one or more
                                                // elements do the opposite. Since onCreate resets
                                                // hash_all, the size counts this fetch only.
                                                if(hash_all.size()==0)
                                                {
                                                    re_new_ads_khodro.setVisibility(View.VISIBLE);
                                                    re_tablighat.setVisibility(View.GONE);
                                                }else {
                                                    re_new_ads_khodro.setVisibility(View.GONE);
                                                    re_tablighat.setVisibility(View.VISIBLE);
                                                }
                                                // Already on the UI thread, so this runs inline. For
                                                // an empty array on the first fetch, object is still
                                                // null and the call below throws a
                                                // NullPointerException that the outer catch prints,
                                                // after the visibility switch has already been
                                                // applied.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {

                                                            // Shows the raw title from the last element, without
                                                            // FA_NUM.convert.
                                                            txt_title_ads1.setText(object.getString("title"));

                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    try {
                                                                        // First image of the last element, or a bundled
                                                                        // drawable when it is empty.
                                                                        if (!object.getString("img1").toString().equals("")) {
                                                                            Picasso.with(Single_agahi_ads_user_home.this)
                                                                                    .load(object.getString("img1").toString())
                                                                                    .placeholder(R.drawable.bg_sh_pic_car) // optional
                                                                                    .into(img_ads_car_top);
                                                                        } else {
                                                                            Picasso.with(Single_agahi_ads_user_home.this)
                                                                                    .load(R.drawable.bg_account_show)
                                                                                    .placeholder(R.drawable.bg_sh_pic_car) // optional
                                                                                    .into(img_ads_car_top);
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        // The JSONException is rethrown unchecked; because
                                                                        // the Runnable ran inline, it travels up to the
                                                                        // catch that prints the stack trace.
                                                                        throw new RuntimeException(e);
                                                                    }
                                                                }
                                                            });



                                                            // Relaunches this same screen with every extra
                                                            // onCreate reads, copied from object at click time,
                                                            // so a later fetch that replaced object changes
                                                            // where the tap leads.
                                                            re_tablighat.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Intent intent = new Intent(Single_agahi_ads_user_home.this, Single_agahi_ads_user_home.class);

                                                                    try {
                                                                        intent.putExtra("id", object.getString("id").toString());
                                                                        intent.putExtra("view_ads", object.getString("view_ads").toString());
                                                                        intent.putExtra("baste_view", object.getString("baste_view").toString());
                                                                        intent.putExtra("mande_view", object.getString("mande_view").toString());
                                                                        intent.putExtra("title", object.getString("title").toString());
                                                                        intent.putExtra("desc_user", object.getString("desc_user").toString());
                                                                        intent.putExtra("price_car", object.getString("price_car").toString());
                                                                        intent.putExtra("city_en", object.getString("city_en").toString());
                                                                        intent.putExtra("city_fa", object.getString("city_fa").toString());
                                                                        intent.putExtra("kilometer_car", object.getString("kilometer_car").toString());
                                                                        intent.putExtra("model_car", object.getString("model_car").toString());
                                                                        intent.putExtra("vaziat_badane", object.getString("vaziat_badane").toString());
                                                                        intent.putExtra("rang_car", object.getString("rang_car").toString());
                                                                        intent.putExtra("brand_car", object.getString("brand_car").toString());
                                                                        intent.putExtra("brand_car_en", object.getString("brand_car_en").toString());
                                                                        intent.putExtra("girbox_c", object.getString("girbox_c").toString());
                                                                        intent.putExtra("sokht_c", object.getString("sokht_c").toString());
                                                                        intent.putExtra("shasi_jolo", object.getString("shasi_jolo").toString());
                                                                        intent.putExtra("shasi_aghab", object.getString("shasi_aghab").toString());
                                                                        intent.putExtra("v_motor", object.getString("v_motor").toString());
                                                                        intent.putExtra("bime_car", object.getString("bime_car").toString());
                                                                        intent.putExtra("ostan_en", object.getString("ostan_en").toString());
                                                                        intent.putExtra("ostan_fa", object.getString("ostan_fa").toString());
                                                                        intent.putExtra("cate_en", object.getString("cate_en").toString());
                                                                        intent.putExtra("cate_fa", object.getString("cate_fa").toString());
                                                                        intent.putExtra("username_user", object.getString("username_user").toString());
                                                                        intent.putExtra("address", object.getString("address").toString());
                                                                        intent.putExtra("date_sh", object.getString("date_sh").toString());
                                                                        intent.putExtra("img1", object.getString("img1").toString());
                                                                        intent.putExtra("img2", object.getString("img2").toString());
                                                                        intent.putExtra("img3", object.getString("img3").toString());
                                                                        intent.putExtra("img4", object.getString("img4").toString());
                                                                        intent.putExtra("img5", object.getString("img5").toString());
                                                                        intent.putExtra("status", object.getString("status").toString());
                                                                        intent.putExtra("date_order", object.getString("date_order").toString());
                                                                        startActivity(intent);
                                                                        // finish is called on the static activity reference,
                                                                        // which still points at this instance because the
                                                                        // new screen's onCreate cannot run until this
                                                                        // handler returns. The current screen therefore
                                                                        // closes, and the back stack does not grow with each
                                                                        // hop.
                                                                        activity.finish();
                                                                    } catch (JSONException e) {
                                                                        throw new RuntimeException(e);
                                                                    }

                                                                }
                                                            });
                                                        } catch (JSONException e) {
                                                            throw new RuntimeException(e);
                                                        }
                                                    }
                                                });


                                            } catch (Exception e) {
                                                // Any parse or view error is printed, and the screen
                                                // keeps whatever was already applied.
                                                e.printStackTrace();

                                            }
                                        }
                                    });
                                }

                            } catch (Exception e1) {

                            }
                        }
                    });
                }
            });
        } catch (Exception e) {

        }

    }








    /**
     * Posts a report for this listing with the fixed type "1" and the dialog's text, then shows
     * the outcome as a toast. It is only called from the send view after the empty check.
     */
    private void server_send_danger() {
        AsyncHttpPost post = new AsyncHttpPost("https://api-host.example/app/carmarket/new_takhlof.php");

        post.setTimeout(5000);

        MultipartFormDataBody body = new MultipartFormDataBody();
        try{

            // The parts are added in a swallowed try, so a failure here still posts the body with
            // whatever parts were added before it.
            body.addStringPart("cod_get","send_daaaanggeress");
            body.addStringPart("id",String.valueOf(id));
            body.addStringPart("type_danger","1");
            // The text is read at call time, on the UI thread, and sent unmodified.
            body.addStringPart("desc_danger",edt_txt_danger.getText().toString());
        }catch (Exception e){}
        post.setBody(body);

        // The reply is handled in the callback, and every toast and dialog change is posted
        // through runOnUiThread.
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, String result) {

                // On failure the weak-connection toast is posted and execution falls through. With
                // a null result the trim below throws into the empty catch, so only that one toast
                // appears.
                if(e != null)
                {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Single_agahi_ads_user_home.this,"اتصال شما ضعیف بود!دوباره امتحان کنید.",Toast.LENGTH_SHORT).show();
                            e.printStackTrace();

                        }
                    });

                }

                try {


                    // Success needs the trimmed reply to equal "ok", so "ok\n" counts. "no" is
                    // compared exactly, and both it and any other reply show the same error toast.
                    if (result.trim().equals("ok"))
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Dismisses the dialog and clears the field so the next report
                                // starts empty, then confirms with a success toast.
                                alert_show_danger.dismiss();
                                edt_txt_danger.setText("");
                                Toast.makeText(Single_agahi_ads_user_home.this,"گزارش با موفقیت ثبت شد.",Toast.LENGTH_LONG).show();
                            }
                        });

                    }else if (result.equals("no"))
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Single_agahi_ads_user_home.this,"خطا!",Toast.LENGTH_LONG).show();
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(Single_agahi_ads_user_home.this,"خطا!",Toast.LENGTH_LONG).show();
                            }
                        });
                    }



                } catch (Exception e1) {

                }

            }
        });
    }

}
