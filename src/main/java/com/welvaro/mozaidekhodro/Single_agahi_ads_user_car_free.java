/*
 * Displays one listing whose details arrive as string extras on the launching intent. onCreate
 * copies the extras into fields and fills the text views, turning coded values into fixed labels,
 * grouping digit-only price_car and kilometer_car values, and turning date_order into a relative
 * age. Up to five image paths, img1 to img5, are loaded with Picasso. Tapping the main image opens
 * an overlay whose arrows step item_num_show_img through the filled slots, and onBackPressed reads
 * chek_show_all_img_car to close that overlay before leaving. Setup after the extras sits in one
 * try block whose catch discards any exception, so a throw stops setup at that step.
 */
package com.welvaro.mozaidekhodro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Fields are set in onCreate and then read by the click handlers and onBackPressed. All of these
 * run on the UI thread, so the shared counters are never touched from two threads at once.
 */
public class Single_agahi_ads_user_car_free extends AppCompatActivity {
    /**
     * Static reference set to the newest instance in onCreate. The gallery arrow handlers pass it
     * to Picasso.with rather than the enclosing instance.
     */
    static Activity activity;
    private long backpress;
    /**
     * Public and static, so the new list built in onCreate replaces whatever an earlier instance
     * left in it.
     */
    public static List<HashMap<String, Object>> hash_all;
    JSONObject object;
    /**
     * Created with Locale.US in onCreate, so digits are grouped with commas every three places
     * before FA_NUM.convert sees the text, e.g. 1500000 becomes 1,500,000.
     */
    NumberFormat numberFormat;
    /**
     * Each field holds the intent extra with the same key. Bundle.getString gives null for an
     * absent key, and setup calls trim, equals or toString on most of these fields, so a missing
     * extra throws at that call and the catch ends setup there.
     */
    String id, view_ads, baste_view, mande_view, title, desc_user,price_car,city_en,city_fa,kilometer_car,model_car,vaziat_badane,rang_car,brand_car,
            brand_car_en,girbox_c,sokht_c,shasi_jolo,shasi_aghab,v_motor,bime_car,ostan_en,ostan_fa,cate_en,cate_fa,username_user,address,
            date_sh,img1,img2,img3,img4,img5,status,date_order;
    /**
     * Full-screen gallery overlay. It is shown and hidden only together with a change to
     * chek_show_all_img_car, so onBackPressed always sees its real state.
     */
    CoordinatorLayout coo_show_all_img_car;
    LinearLayout li_bime_car;
    ImageView img_ads_main,img_cloas_show_all_img_car,img_right_next_img,img_left_next_img,img_show_all_imgtop,img_ads_car_top,txt_close_show_danger;
    TextView title_o,txt_city,txt_date_day,txt_price_paie,desc_agaghi,txt_call_ads,txt_brand_car,txt_model_car,
            txt_karkerd_car,txt_rang_car,txt_badane_car,txt_bime_car,txt_girbox_car,txt_motor_car,txt_shasi_jolo_car,txt_shasi_aghab_car,
            txt_sokht_car,txt_numimg_main,txt_numimg_index,txt_num_pic_car,txt_send_danger,txt_login_alert;
    /**
     * Both dialogs are built in onCreate from custom layouts, and their child views are looked up
     * through the dialog, not the activity layout.
     */
    MaterialDialog alert_show_danger,alert_show_login;
    EditText edt_txt_danger;
    /**
     * item_num_show_img is the 1-based gallery slot that the overlay shows.
     * chek_show_all_img_car is 1 while the gallery overlay is visible and 0 otherwise.
     */
    int page = 0,num_img_car = 0,item_num_show_img = 1,chek_show_all_img_car = 0;
    /**
     * Bold font loaded from assets and applied only to the title and the price.
     */
    Typeface sans_b;
    String [] items;

    @Override
    public void onBackPressed() {
        // While the gallery overlay is open, back only hides it and clears the flag, so the user
        // stays on this screen. A second back then takes the default path.
        if(chek_show_all_img_car == 1){
            chek_show_all_img_car = 0;
            coo_show_all_img_car.setVisibility(View.GONE) ;
        }else {
            super.onBackPressed();
            // Recorded after super.onBackPressed, which by default finishes the activity.
            backpress = System.currentTimeMillis();
        }
    }
    /**
     * Setup uses two try blocks. The first only reads extras, so a failure there still lets the
     * views be looked up, but the null fields then throw at the image-slot checks at the latest,
     * where img1.toString() is called.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_agahi_ads_user_car_free);
        activity = this;
        // getExtras returns null when the intent carries no extras. The exception that follows is
        // swallowed here and every String field stays null.
        try{
            numberFormat = NumberFormat.getInstance(Locale.US);
            Bundle bundle = getIntent().getExtras();
            // Each key matches its field name one for one. Every read is independent, so the order
            // of the reads does not matter.
            id = bundle.getString("id");view_ads = bundle.getString("view_ads");baste_view = bundle.getString("baste_view");mande_view = bundle.getString("mande_view"); title = bundle.getString("title");desc_user = bundle.getString("desc_user");price_car = bundle.getString("price_car");city_en = bundle.getString("city_en");city_fa = bundle.getString("city_fa");kilometer_car = bundle.getString("kilometer_car");model_car = bundle.getString("model_car");vaziat_badane = bundle.getString("vaziat_badane");rang_car = bundle.getString("rang_car");brand_car = bundle.getString("brand_car");brand_car_en = bundle.getString("brand_car_en");girbox_c = bundle.getString("girbox_c");sokht_c = bundle.getString("sokht_c");shasi_jolo = bundle.getString("shasi_jolo");shasi_aghab = bundle.getString("shasi_aghab");v_motor = bundle.getString("v_motor");bime_car = bundle.getString("bime_car");ostan_en = bundle.getString("ostan_en");ostan_fa = bundle.getString("ostan_fa");cate_en = bundle.getString("cate_en");cate_fa = bundle.getString("cate_fa");username_user = bundle.getString("username_user");address = bundle.getString("address");date_sh = bundle.getString("date_sh");img1 = bundle.getString("img1");img2 = bundle.getString("img2");img3 = bundle.getString("img3");img4 = bundle.getString("img4");img5 = bundle.getString("img5");status = bundle.getString("status");date_order = bundle.getString("date_order");
        }catch (Exception e){ }

        try{

            // The font loads first, so a missing asset throws before any dialog or view is set up,
            // and the catch then skips the whole screen setup.
            sans_b =  Typeface.createFromAsset(getAssets(),"fonts/sans_b.ttf");
            hash_all = new ArrayList<HashMap<String, Object>>();
            items = new String[hash_all.size()];

            // cancelable(true) lets back or a tap outside close this dialog without acting.
            alert_show_login = new MaterialDialog.Builder(Single_agahi_ads_user_car_free.this)
                    .customView(R.layout.alert_show_login, false)
                    .cancelable(true)
                    .build();

            // Looked up through the dialog because the view lives in the dialog's custom layout,
            // not in the activity's content view.
            txt_login_alert = (TextView)alert_show_login.findViewById(R.id.txt_login_alert);
            txt_login_alert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens Login and finishes this screen, so returning from Login does not come
                    // back here. The dialog, which belongs to this finishing activity, is then
                    // dismissed.
                    Intent intent = new Intent(Single_agahi_ads_user_car_free.this, Login.class);
                    startActivity(intent);
                    finish();
                    alert_show_login.dismiss();
                }
            });

            // These lookups must follow setContentView. Each id is expected in
            // single_agahi_ads_user_car_free; a missing one yields null, which throws at its first
            // use.
            coo_show_all_img_car = (CoordinatorLayout)findViewById(R.id.coo_show_all_img_car);
            txt_numimg_main = (TextView)findViewById(R.id.txt_numimg_main);
            txt_numimg_index = (TextView)findViewById(R.id.txt_numimg_index);
            title_o = (TextView)findViewById(R.id.title_o);
            txt_city = (TextView)findViewById(R.id.txt_city);
            txt_date_day = (TextView)findViewById(R.id.txt_date_day);
            txt_price_paie = (TextView)findViewById(R.id.txt_price_paie);
            desc_agaghi = (TextView)findViewById(R.id.desc_agaghi);
            txt_call_ads = (TextView)findViewById(R.id.txt_call_ads);
            txt_brand_car = (TextView)findViewById(R.id.txt_brand_car);
            txt_model_car = (TextView)findViewById(R.id.txt_model_car);
            txt_karkerd_car = (TextView)findViewById(R.id.txt_karkerd_car);
            txt_rang_car = (TextView)findViewById(R.id.txt_rang_car);
            txt_badane_car = (TextView)findViewById(R.id.txt_badane_car);
            txt_bime_car = (TextView)findViewById(R.id.txt_bime_car);
            txt_girbox_car = (TextView)findViewById(R.id.txt_girbox_car);
            txt_motor_car = (TextView)findViewById(R.id.txt_motor_car);
            txt_shasi_jolo_car = (TextView)findViewById(R.id.txt_shasi_jolo_car);
            txt_shasi_aghab_car = (TextView)findViewById(R.id.txt_shasi_aghab_car);
            txt_sokht_car = (TextView)findViewById(R.id.txt_sokht_car);
            txt_num_pic_car = (TextView)findViewById(R.id.txt_num_pic_car);
            // img_ads_main is the tappable main image. img_show_all_imgtop is the overlay's large
            // image, which the arrow handlers replace.
            img_ads_main = (ImageView)findViewById(R.id.img_ads_main);
            img_cloas_show_all_img_car = (ImageView)findViewById(R.id.img_cloas_show_all_img_car);
            // Per their listeners below, img_right_next_img steps forward through the slots and
            // img_left_next_img steps back.
            img_right_next_img = (ImageView)findViewById(R.id.img_right_next_img);
            img_left_next_img = (ImageView)findViewById(R.id.img_left_next_img);
            img_show_all_imgtop = (ImageView)findViewById(R.id.img_show_all_imgtop);
            img_ads_car_top = (ImageView)findViewById(R.id.img_ads_car_top);
            li_bime_car = (LinearLayout)findViewById(R.id.li_bime_car);

            alert_show_danger = new MaterialDialog.Builder(Single_agahi_ads_user_car_free.this)
                    .customView(R.layout.alert_show_danger, false)
                    .cancelable(true)
                    .build();

            edt_txt_danger = (EditText)alert_show_danger.findViewById(R.id.edt_txt_danger);
            txt_send_danger = (TextView)alert_show_danger.findViewById(R.id.txt_send_danger);
            txt_close_show_danger = (ImageView)alert_show_danger.findViewById(R.id.txt_close_show_danger);

            // The title passes through FA_NUM.convert before display, and the same call wraps
            // nearly every number and free text below.
            title_o.setText(FA_NUM.convert(title));
            title_o.setTypeface(sans_b);
            txt_price_paie.setTypeface(sans_b);

            // Num Img
            if(!img1.toString().trim().equals("") && img2.toString().trim().equals("") && img3.toString().trim().equals("") && img4.toString().trim().equals("") && img5.toString().trim().equals("") ){
                // Reached only when img1 alone is filled. The chain sets txt_numimg_index to the
                // length of a run of filled slots starting at img1, and here any text, including
                // "null", counts as filled.
                txt_numimg_index.setText(FA_NUM.convert(String.valueOf(1)));
            }else
            if(!img1.toString().trim().equals("") && !img2.toString().trim().equals("") && img3.toString().trim().equals("") && img4.toString().trim().equals("") && img5.toString().trim().equals("") ){
                txt_numimg_index.setText(FA_NUM.convert(String.valueOf(2)));
            }else     if(!img1.toString().trim().equals("") && !img2.toString().trim().equals("") && !img3.toString().trim().equals("") && img4.toString().trim().equals("") && img5.toString().trim().equals("") ){
                txt_numimg_index.setText(FA_NUM.convert(String.valueOf(3)));
            }else     if(!img1.toString().trim().equals("") && !img2.toString().trim().equals("") && !img3.toString().trim().equals("") && !img4.toString().trim().equals("") && img5.toString().trim().equals("") ){
                txt_numimg_index.setText(FA_NUM.convert(String.valueOf(4)));
            }else    if(!img1.toString().trim().equals("") && !img2.toString().trim().equals("") && !img3.toString().trim().equals("") && !img4.toString().trim().equals("") && !img5.toString().trim().equals("") ){
                txt_numimg_index.setText(FA_NUM.convert(String.valueOf(5)));
            }else{
                // Any gap breaks the run. With img1 and img3 filled and img2 empty, no branch
                // matches and the total label is cleared; an empty img1 also clears it.
                txt_numimg_index.setText("");
            }

            // The current-slot label starts at 1, matching the initial value of item_num_show_img.
            txt_numimg_main.setText(FA_NUM.convert(String.valueOf(1)));


            // City
            if(city_en.equals( "null") || city_en.equals( "") || city_en.equals( "all") ) {
                // Taken when city_en is the text "null", empty or "all". The check compares text,
                // so a real null reference throws instead. Otherwise city_fa is shown, even when
                // it is empty.
                txt_city.setText("سراسری");
            }else {
                txt_city.setText(city_fa);
            }

            // Price
            if(price_car.trim().equals("") || price_car.trim().equals("0") ||price_car.trim().equals("null") ){
                // An empty, zero or "null" price after trimming gets a fixed label instead of a
                // number; e.g. " 0 " lands here.
                txt_price_paie.setText("قیمت: توافقی");
            }else {
                // Up to 9 digits always fit in an int, whose maximum is 2,147,483,647. Such a
                // value is parsed and grouped, e.g. "250000000" -> "250,000,000". Anything else,
                // longer or not plain digits, is shown as given, with no separators.
                if (price_car.trim().matches("[0-9]{1,9}")) {
                    txt_price_paie.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(price_car.trim()))) + " تومان");
                } else {
                    // A ten-digit price such as 3000000000 lands here, because ten digits can
                    // exceed Integer.MAX_VALUE. The untrimmed text is passed on.
                    txt_price_paie.setText(FA_NUM.convert(price_car) + " تومان");
                }
            }

            // Image count
            if(!img1.toString().trim().equals("") && !img1.toString().trim().equals("null")){
                // Counts slots that are neither empty nor "null" after trimming, in any position.
                // E.g. img1 "a.jpg", img2 "null", img3 "b.jpg" and the rest empty give 2.
                // num_img_car starts at 0 and is raised only here, so one run of onCreate yields 0
                // to 5.
                num_img_car = 1 + num_img_car;
            }
            if(!img2.toString().trim().equals("") && !img2.toString().trim().equals("null")){
                num_img_car = 1 + num_img_car;
            }
            if(!img3.toString().trim().equals("") && !img3.toString().trim().equals("null")){
                num_img_car = 1 + num_img_car;
            }
            if(!img4.toString().trim().equals("") && !img4.toString().trim().equals("null")){
                num_img_car = 1 + num_img_car;
            }
            if(!img5.toString().trim().equals("") && !img5.toString().trim().equals("null")){
                num_img_car = 1 + num_img_car;
            }
            // Unlike txt_numimg_index above, this count ignores gaps and skips "null", so the two
            // labels can differ for the same listing.
            txt_num_pic_car.setText(FA_NUM.convert(String.valueOf(num_img_car)));


            // desc
            if(desc_user.toString().equals("")){
                // Only an exactly empty string gets the fallback, so whitespace-only text is shown
                // as is.
                desc_agaghi.setText("توضیحاتی پیدا نشد!");
            }else {
                desc_agaghi.setText(FA_NUM.convert(desc_user));
            }

            // Car_Brand
            if(brand_car.toString().equals("")){
                // Only an exactly empty brand_car gets this fallback label, the same one the coded
                // fields below use.
                txt_brand_car.setText("نامشخص!");
            }else {
                txt_brand_car.setText(FA_NUM.convert(brand_car));
            }

            // Car_model
            if(model_car.toString().equals("")){
                txt_model_car.setText("نامشخص!");
            }else {
                txt_model_car.setText(FA_NUM.convert(model_car));
            }

            // Car_kilometer
            if(kilometer_car.toString().equals("")){
                // An exactly empty value gets the fallback before the digit pattern is tried.
                txt_karkerd_car.setText("نامشخص!");
            }else if(kilometer_car.trim().matches("[0-9]{1,9}")){
                // Plain digits are grouped, e.g. "120000" -> "120,000"; other text, e.g.
                // "120,000", is shown as given.
                txt_karkerd_car.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(kilometer_car.trim()))));
            }else {
                txt_karkerd_car.setText(FA_NUM.convert(kilometer_car));
            }

            // Car_girbox
            if(girbox_c.toString().equals("")){
                // The empty check uses the untrimmed text, but the codes are compared after
                // trimming, so " vazait_dande1 " still matches. Any unknown code gets the same
                // fallback as an empty value.
                txt_girbox_car.setText("نامشخص!");
            }else if(girbox_c.toString().trim().equals("vazait_dande1")){
                txt_girbox_car.setText("دنده ای");
            }else if(girbox_c.toString().trim().equals("vazait_dande2")){
                txt_girbox_car.setText("اتوماتیک");
            }else{
                txt_girbox_car.setText("نامشخص!");
            }

            // Car_sh
            if(shasi_jolo.toString().equals("") && shasi_aghab.toString().equals("")){
                // When both are empty, both labels get their fallbacks here. Otherwise shasi_jolo
                // and shasi_aghab are each mapped on their own below, which gives the same
                // fallback for an empty one, so this outer check only saves work.
                txt_shasi_jolo_car.setText("شاسی جلو نامشخص!");
                txt_shasi_aghab_car.setText("شاسی عقب نامشخص!");
            }else {
                // Each side has three codes, with suffixes 1 to 3, and each code has a fixed
                // label. Any other value falls back.
                if (shasi_jolo.toString().equals("")) {
                    txt_shasi_jolo_car.setText("شاسی جلو نامشخص!");
                } else if (shasi_jolo.toString().trim().equals("vazait_shasijolo1")) {
                    txt_shasi_jolo_car.setText("شاسی جلو سالم و پلمپ");
                } else if (shasi_jolo.toString().trim().equals("vazait_shasijolo2")) {
                    txt_shasi_jolo_car.setText("شاسی جلو ضربه خورده");
                } else if (shasi_jolo.toString().trim().equals("vazait_shasijolo3")) {
                    txt_shasi_jolo_car.setText("شاسی جلو رنگ شده");
                }else{
                    txt_shasi_jolo_car.setText("شاسی جلو نامشخص!");
                }

                if (shasi_aghab.toString().equals("")) {
                    txt_shasi_aghab_car.setText("شاسی عقب نامشخص!");
                } else if (shasi_aghab.toString().trim().equals("vazait_shasiaghab1")) {
                    txt_shasi_aghab_car.setText("شاسی عقب سالم و پلمپ");
                } else if (shasi_aghab.toString().trim().equals("vazait_shasiaghab2")) {
                    txt_shasi_aghab_car.setText("شاسی عقب ضربه خورده");
                } else if (shasi_aghab.toString().trim().equals("vazait_shasiaghab3")) {
                    txt_shasi_aghab_car.setText("شاسی عقب رنگ شده");
                }else{
                    txt_shasi_aghab_car.setText("شاسی عقب نامشخص!");
                }
            }

            // Car_motor
            if(v_motor.toString().equals("")){
                // Three codes, vazait_vmotor1 to vazait_vmotor3. Empty and unknown values share
                // the fallback.
                txt_motor_car.setText("نامشخص!");
            }else if(v_motor.toString().trim().equals("vazait_vmotor1")){
                txt_motor_car.setText("سالم");
            }else if(v_motor.toString().trim().equals("vazait_vmotor2")){
                txt_motor_car.setText("نیاز به تعمیر");
            }else if(v_motor.toString().trim().equals("vazait_vmotor3")){
                txt_motor_car.setText("تعویض شده");
            }else{
                txt_motor_car.setText("نامشخص!");
            }

            // Car_sokht
            if(sokht_c.toString().equals("")){
                // Seven codes, vazait_sokht1 to vazait_sokht7, each map to their own label. Any
                // other value falls back.
                txt_sokht_car.setText("نامشخص!");
            }else if(sokht_c.toString().trim().equals("vazait_sokht1")){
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
            }else{
                txt_sokht_car.setText("نامشخص!");
            }

            // Car_bime
            if(bime_car.toString().equals("") || bime_car.toString().equals("null")){
                // Unlike most coded fields, the text "null" is also treated as missing here. Codes
                // bime1 to bime12 each have their own label, and bime13 or any other text falls
                // back.
                txt_bime_car.setText("نامشخص!");
            }else if(bime_car.toString().trim().equals("bime1")){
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
            }else{
                txt_bime_car.setText("نامشخص!");
            }

            // Car_badane
            if(vaziat_badane.toString().equals("")){
                // Eight codes, vaziat_badane1 to vaziat_badane8. The text "null" is not special
                // here and falls back with the other unknown values.
                txt_badane_car.setText("نامشخص!");
            }else if(vaziat_badane.toString().trim().equals("vaziat_badane1")){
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
            }else{
                txt_badane_car.setText("نامشخص!");
            }

            // Car_rang
            if(rang_car.toString().equals("")){
                // Thirty-nine codes, rang1 to rang39, are tried in order. Each comparison is an
                // exact match after trimming, so "rang1" never also matches "rang10".
                txt_rang_car.setText("نامشخص!");
            }else if(rang_car.toString().trim().equals("rang1")){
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
            }else{
                txt_rang_car.setText("نامشخص!");
            }

            // Date
            runOnUiThread(new Runnable() {
                // Posted from onCreate, which already runs on the UI thread, so runOnUiThread runs
                // this at once. Any exception it throws reaches the catch in onCreate and skips
                // the image setup that follows.
                @Override
                public void run() {
                    // date_order is read as whole minutes and reparsed in each branch. Traces: 0
                    // or 1 give a fixed label, 45 gives 45 minutes, 150 / 60 gives 2 hours, 3000 /
                    // 60 / 24 gives 2 days, and 100000 / 60 / 24 / 30 gives 2 months. Negative
                    // values also take this branch, and text that is not a number throws
                    // NumberFormatException.
                    if(Integer.parseInt(date_order) <= 59){
                        if(date_order.equals("0") || date_order.equals("1")) {
                            txt_date_day.setText("لحظاتی پیش");
                        }else{
                            txt_date_day.setText(FA_NUM.convert(date_order) + " دقیقه پیش");
                        }
                    }else if(Integer.parseInt(date_order) >= 60 && Integer.parseInt(date_order) <= 1439){
                        int hours = Integer.parseInt(date_order) / 60;
                        txt_date_day.setText(FA_NUM.convert(String.valueOf(hours)) + " ساعت پیش");
                    }else if(Integer.parseInt(date_order) >= 1440 && Integer.parseInt(date_order) <= 43199){
                        int day = (Integer.parseInt(date_order) / 60) / 24;
                        txt_date_day.setText(FA_NUM.convert(String.valueOf(day)) + " روز پیش");
                    }else if(Integer.parseInt(date_order) >= 43200 && Integer.parseInt(date_order) <= 518399){
                        // A month counts as 30 days and a year as 12 such months, so the
                        // boundaries are 60, 1440, 43200 and 518400 minutes. Integer division
                        // truncates at each step.
                        int month = ((Integer.parseInt(date_order) / 60) / 24) / 30;
                        txt_date_day.setText(FA_NUM.convert(String.valueOf(month)) + " ماه پیش");
                    }else if(Integer.parseInt(date_order) >= 518400){
                        // Values from 518400 upward land here with no upper bound. E.g. 1036800
                        // gives 17280, then 720, then 24, then 2 years.
                        int year = (((Integer.parseInt(date_order) / 60) / 24) / 30) / 12;
                        txt_date_day.setText(FA_NUM.convert(String.valueOf(year)) + " سال پیش");
                    }
                }
            });


            // Show Img
            runOnUiThread(new Runnable() {
                // Only an exactly empty img1 selects the bundled drawable; any other text,
                // including "null", goes to Picasso as a path. The drawable is also loaded through
                // Picasso, so the placeholder handling is the same either way.
                @Override
                public void run() {
                    if (!img1.toString().equals("")){
                        Picasso.with(Single_agahi_ads_user_car_free.this).load(img1.toString()).placeholder(R.drawable.bg_sh_pic_car).into(img_ads_main);
                    }else {
                        Picasso.with(Single_agahi_ads_user_car_free.this).load(R.drawable.bg_account_show).placeholder(R.drawable.bg_sh_pic_car).into(img_ads_main);
                    }
                }
            });

            // Show Img All
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!img1.toString().equals("")){
                        // Seeds the overlay with the first image so that it matches
                        // item_num_show_img = 1 the first time the overlay opens.
                        Picasso.with(Single_agahi_ads_user_car_free.this).load(img1.toString()).placeholder(R.drawable.bg_sh_pic_car).into(img_show_all_imgtop);
                    }else {
                        Picasso.with(Single_agahi_ads_user_car_free.this).load(R.drawable.bg_account_show).placeholder(R.drawable.bg_sh_pic_car).into(img_show_all_imgtop);
                    }
                }
            });

            // Open All Show Imgs
            img_ads_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item_num_show_img is not reset here, so reopening the overlay shows the slot
                    // last viewed, which img_show_all_imgtop still holds.
                    chek_show_all_img_car = 1;
                    coo_show_all_img_car.setVisibility(View.VISIBLE) ;
                }
            });

            // Close All Show Imgs
            img_cloas_show_all_img_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the flag stops onBackPressed from hiding an overlay that is already
                    // gone.
                    chek_show_all_img_car = 0;
                    coo_show_all_img_car.setVisibility(View.GONE) ;
                }
            });

            // Setting a click listener makes the overlay clickable, so taps on its background are
            // consumed there and never reach the listing views beneath it.
            coo_show_all_img_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Intentionally empty
                }
            });


            // Gallery next
            img_right_next_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks arrive on the UI thread, so this runs inline. If the slot after
                    // item_num_show_img holds a value other than empty or "null", moves the index
                    // there, shows that image and sets the label to it. At the last filled slot
                    // the index stays put.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A branch fires only when its slot number equals item_num_show_img,
                            // so each click advances by at most one. Trace with img1 to img3
                            // filled: 1 goes to 2, then 2 goes to 3. At 3 the img4 check fails and
                            // nothing changes.
                            if(!img2.toString().trim().equals("") && !img2.toString().trim().equals("null") && item_num_show_img == 1){
                                item_num_show_img = 2;
                                Picasso.with(activity).load(img2.toString()).placeholder(R.drawable.bg_sh_pic_car).into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(item_num_show_img)));
                            }else         if(!img3.toString().trim().equals("") && !img3.toString().trim().equals("null") && item_num_show_img == 2){
                                item_num_show_img = 3;
                                Picasso.with(activity).load(img3.toString()).placeholder(R.drawable.bg_sh_pic_car).into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(item_num_show_img)));
                            }else         if(!img4.toString().trim().equals("") && !img4.toString().trim().equals("null") && item_num_show_img == 3){
                                item_num_show_img = 4;
                                Picasso.with(activity).load(img4.toString()).placeholder(R.drawable.bg_sh_pic_car).into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(item_num_show_img)));
                            }else         if(!img5.toString().trim().equals("") && !img5.toString().trim().equals("null") && item_num_show_img == 4){
                                item_num_show_img = 5;
                                Picasso.with(activity).load(img5.toString()).placeholder(R.drawable.bg_sh_pic_car).into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(item_num_show_img)));
                            }else         if(!img5.toString().trim().equals("") && !img5.toString().trim().equals("null") && item_num_show_img == 5){
                                Picasso.with(activity).load(img5.toString()).placeholder(R.drawable.bg_sh_pic_car).into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(item_num_show_img)));
                            }
                        }
                    });
                }
            });

            // Gallery back
            img_left_next_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For index 2 to 5 this loads the slot before the current one and steps the
                    // index down by one. Each branch checks the current slot, not the one it
                    // loads. An index of 1 matches no branch and changes nothing.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Trace: at 3 with img3 filled, img2 is loaded, the label is set to
                            // the constant 2, and the index drops to 2, so the label and the index
                            // end equal.
                            if (!img2.toString().trim().equals("") && !img2.toString().trim().equals("null") && item_num_show_img == 2) {
                                Picasso.with(activity).load(img1.toString()).placeholder(R.drawable.bg_sh_pic_car).into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(1)));
                                item_num_show_img--;
                            } else if (!img3.toString().trim().equals("") && !img3.toString().trim().equals("null") && item_num_show_img == 3) {
                                Picasso.with(activity).load(img2.toString()).placeholder(R.drawable.bg_sh_pic_car).into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(2)));
                                item_num_show_img--;
                            } else if (!img4.toString().trim().equals("") && !img4.toString().trim().equals("null") && item_num_show_img == 4) {
                                Picasso.with(activity).load(img3.toString()).placeholder(R.drawable.bg_sh_pic_car).into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(3)));
                                item_num_show_img--;
                            } else if (!img5.toString().trim().equals("") && !img5.toString().trim().equals("null") && item_num_show_img == 5) {
                                Picasso.with(activity).load(img4.toString()).placeholder(R.drawable.bg_sh_pic_car).into(img_show_all_imgtop);
                                txt_numimg_main.setText(FA_NUM.convert(String.valueOf(4)));
                                item_num_show_img--;
                            }
                        }
                    });
                }
            });



        }catch (Exception e){}

    }
}
