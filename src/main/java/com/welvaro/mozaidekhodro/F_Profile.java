/*
 * Builds a profile screen from stored settings and reacts to the user's taps on it. On each
 * creation it loads one of four stored ad addresses into a WebView and advances a rotation step.
 * It shows either the signed-in number or a login prompt, plus subscription days. It wires buttons
 * that open other activities, and arranges for server_alarm to run three seconds later. All state
 * lives in one private preferences file: reads go through Splash.sp, and each write uses a fresh
 * editor on the application context followed by a synchronous commit(). server_alarm posts a
 * request and parses the JSON array it returns, then shows or dismisses the popup dialog built in
 * onCreateView; its buttons store the handled alarm id in sh7_mo, which later calls compare
 * against. The exit button clears the user keys and sh1_mo through sh100_mo, then switches the
 * screen back to the login prompt.
 */
package com.welvaro.mozaidekhodro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public static view fields are reassigned by every onCreateView, so they point at the most
 * recently inflated profile view. The instance fields sp and edit are overwritten before each
 * preference write in this class.
 */
public class F_Profile extends Fragment {

    /**
     * Static, so a second instance of this fragment replaces these references when its view is
     * inflated; the exit handler toggles whichever views were bound last.
     */
    public static LinearLayout show_profile;
    public static LinearLayout login_pro;
    LinearLayout line_share;
    public static TextView name_tell_login;
    public static TextView txt_login_pro;
    public static TextView txt_support_login;
    LinearLayout li_ghavanin;

    View v;
    RelativeLayout li_alarm_my;
    RelativeLayout li_ads_my;
    RelativeLayout li_agahi_my;
    RelativeLayout li_maharat_my;
    RelativeLayout li_suport;
    RelativeLayout li_share_app;

    /**
     * Static status views, filled once per view by the subscription block in onCreateView and not
     * updated again in this file.
     */
    public static TextView txt_time_account;
    public static TextView txt_time_account_ads_vip;
    public static TextView txt_exit;
    public static TextView txt_pay_now;
    public static LinearLayout li_pay_now;
    String[] items3;

    /**
     * Null until server_alarm parses its first array element; every read of it in this file
     * happens after that assignment on the same path.
     */
    JSONObject object3;
    /**
     * Each entry copies the eight string fields of one alarm element. In this file only the list's
     * size is read, to choose between dismissing the dialog and running the show rules.
     */
    public List<HashMap<String, Object>> hash_all3;
    TextView txt_title_alarm;
    TextView txt_desc_alarm;
    TextView txt_btn_alarm;
    RelativeLayout re_ok_alarm;
    RelativeLayout re_can_alarm;
    ImageView img_alarm;
    /**
     * Built in onCreateView and shown or dismissed only from server_alarm's parsing code.
     */
    MaterialDialog alert_alarm;
    Context context;
    List<HashMap<String, Object>> hash_all;
    JSONObject object;
    String[] item;
    WebView webView;
    /**
     * Reassigned before each write; every handler takes a new editor and commits it, so no pending
     * edit is shared between handlers.
     */
    SharedPreferences sp;
    SharedPreferences.Editor edit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.f_profile, container, false);
        context=v.getContext();



        // A single try covers all setup, so the first exception skips every later step. A missing
        // key is enough: getString returns the null default, and the equals call on it throws. The
        // view is still returned, but partly wired.
        try {
            //Ads ----------------------
            webView = (WebView) v.findViewById(R.id.webview);
            // With a plain WebViewClient set, pages and links load inside this WebView instead of
            // being handed to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            // Rotation on the step stored in sh27_mo. The four ad keys are used in turn. Trace: ""
            // loads sh23_mo and stores "0"; "0" loads sh24_mo and stores "1"; "1" loads sh25_mo
            // and stores "2"; "2" loads sh26_mo and stores "". So four views in a row show all
            // four ads, and the fifth starts over.
            if (Splash.sp.getString("sh27_mo", null).equals("")) {
                webView.loadUrl(Splash.sp.getString("sh23_mo", null));

                // The new step is written through a separate handle to "mozaidekhodro_app_abs",
                // MODE_PRIVATE, but the next view reads it through Splash.sp. The cycle
                // advances only if both refer to the same file. commit() writes synchronously, so
                // the value is stored before this method goes on.
                sp = MainActivity.activity.getApplicationContext().getSharedPreferences(
                        "mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                edit = sp.edit();
                edit.putString("sh27_mo", "0");
                edit.commit();


            } else {
                // Second step of the rotation. It is reached only when the stored step is not
                // empty.
                if (Splash.sp.getString("sh27_mo", null).equals("0")) {
                    webView.loadUrl(Splash.sp.getString("sh24_mo", null));

                    sp = MainActivity.activity.getApplicationContext().getSharedPreferences(
                            "mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    edit = sp.edit();
                    edit.putString("sh27_mo", "1");
                    edit.commit();

                } else {
                    // Third step; it stores "2", so the next view takes the last ad key.
                    if (Splash.sp.getString("sh27_mo", null).equals("1")) {
                        webView.loadUrl(Splash.sp.getString("sh25_mo", null));

                        sp = MainActivity.activity.getApplicationContext().getSharedPreferences(
                                "mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                        edit = sp.edit();
                        edit.putString("sh27_mo", "2");
                        edit.commit();

                    } else {
                        // Last step; storing "" wraps the rotation back to its first branch.
                        if (Splash.sp.getString("sh27_mo", null).equals("2")) {
                            webView.loadUrl(Splash.sp.getString("sh26_mo", null));

                            sp = MainActivity.activity.getApplicationContext().getSharedPreferences(
                                    "mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                            edit = sp.edit();
                            edit.putString("sh27_mo", "");
                            edit.commit();
                        } else {


                            // Any other stored value, for example "7", loads the first ad and
                            // resets the step to "". The next view then also takes the first
                            // branch and loads sh23_mo again before the cycle goes on.
                            webView.loadUrl(Splash.sp.getString("sh23_mo", null));
                            sp = MainActivity.activity.getApplicationContext().getSharedPreferences(
                                    "mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                            edit = sp.edit();
                            edit.putString("sh27_mo", "");
                            edit.commit();

                        }


                    }


                }
                }


            // Built once per view and shown later only by server_alarm. The child views below
            // come from its custom layout, so the layout must contain all six ids.
            alert_alarm = new MaterialDialog.Builder(MainActivity.activity)
                    .customView(R.layout.alert_show_alarm, false)
                    .cancelable(true)
                    .build();

            // The custom view is inflated when build() runs, so these lookups find the dialog's
            // children right away. A lookup returns null if the layout lacks the id.
            img_alarm = (ImageView) alert_alarm.findViewById(R.id.img_alarm);
            txt_title_alarm = (TextView) alert_alarm.findViewById(R.id.txt_title_alarm);
            txt_desc_alarm = (TextView) alert_alarm.findViewById(R.id.txt_desc_alarm);
            txt_btn_alarm = (TextView) alert_alarm.findViewById(R.id.txt_btn_alarm);
            re_ok_alarm = (RelativeLayout) alert_alarm.findViewById(R.id.re_ok_alarm);
            re_can_alarm = (RelativeLayout) alert_alarm.findViewById(R.id.re_can_alarm);


            li_ads_my = (RelativeLayout) v.findViewById(R.id.li_ads_my);


            // Created once per view before the delayed request. server_alarm only appends to it
            // and never clears it, so within one view its size never shrinks.
            hash_all3 = new ArrayList<>();

            // The Handler is created inside a UI-thread runnable, so its no-argument constructor
            // binds it to the main looper. That puts server_alarm on the main thread three seconds
            // later. Nothing in this class removes the posted runnable, so it still runs if the
            // view is gone by then.
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                server_alarm();
                            }
                        }, 3000);
                    } catch (Exception e) {
                    }

                }
            });



            txt_exit = v.findViewById(R.id.txt_exit);
            name_tell_login = v.findViewById(R.id.name_tell_login);
            txt_login_pro = v.findViewById(R.id.txt_login_pro);
            txt_time_account = v.findViewById(R.id.txt_time_account);
            txt_time_account_ads_vip = v.findViewById(R.id.txt_time_account_ads_vip);
            txt_pay_now = v.findViewById(R.id.txt_pay_now);
            txt_support_login = v.findViewById(R.id.txt_support_login);
            li_suport = (RelativeLayout) v.findViewById(R.id.li_suport);
            li_agahi_my = (RelativeLayout) v.findViewById(R.id.li_agahi_my);
            li_maharat_my = (RelativeLayout) v.findViewById(R.id.li_maharat_my);
            show_profile = (LinearLayout) v.findViewById(R.id.show_profile);
            login_pro = (LinearLayout) v.findViewById(R.id.login_pro);
            li_pay_now = (LinearLayout) v.findViewById(R.id.li_pay_now);
            li_share_app = (RelativeLayout) v.findViewById(R.id.li_share_app);
            line_share = (LinearLayout) v.findViewById(R.id.line_share);
            li_ghavanin = (LinearLayout) v.findViewById(R.id.li_ghavanin);


            // Shares a fixed text through the system chooser. The chooser title is empty, so only
            // the list of target apps is shown.
            li_share_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "مزایده خودرو(مزایده خوردو کاکرده و صفر در سراسر کشور)                                                             دانلود اپلیکیشن                                      https://download.example/get");
                    sendIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sendIntent, ""));
                }
            });

            // Opens the purchase screen when user_pro_account_mo is "0", or sh20_mo is "0", or
            // sh1_mo or sh21_mo parses to fewer than 3. Otherwise the tap does nothing. Example:
            // "1", "1", "5", "2" opens it because 2 < 3; "1", "1", "5", "4" does nothing.
            li_pay_now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Splash.sp.getString("user_pro_account_mo", null).equals("0")) {

                        Intent start_video_tutoriel = new Intent(MainActivity.activity, Buy_account.class);
                        startActivity(start_video_tutoriel);
                    } else {

                        if (Splash.sp.getString("sh20_mo", null).equals("0")) {

                            Intent start_video_tutoriel = new Intent(MainActivity.activity, Buy_account.class);
                            startActivity(start_video_tutoriel);
                        }else {

                            // Reached only when both flags are non-"0". sh1_mo and sh21_mo must
                            // hold integer text here, because parseInt is not wrapped in a try in
                            // this listener.
                            if (Integer.parseInt(Splash.sp.getString("sh1_mo", null)) < 3) {

                                Intent start_video_tutoriel = new Intent(MainActivity.activity, Buy_account.class);
                                startActivity(start_video_tutoriel);

                            }else {

                                if (Integer.parseInt(Splash.sp.getString("sh21_mo", null)) < 3) {

                                    Intent start_video_tutoriel = new Intent(MainActivity.activity, Buy_account.class);
                                    startActivity(start_video_tutoriel);

                                }


                            }

                        }

                    }
                }
            });

            li_ads_my.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MainActivity.activity, All_ads_user.class);
                    startActivity(intent);
                }
            });

            // tell_user_mo decides whether the signed-in number and exit button are shown or the
            // login prompt. An empty value means not signed in.
            if (!Splash.sp.getString("tell_user_mo", null).equals("")) {

                String tel_user = Splash.sp.getString("tell_user_mo", null);
                String d_num = FA_NUM.convert(tel_user);
                name_tell_login.setText("شما با شماره " + d_num + " وارد اکانت خود شده اید.");

                show_profile.setVisibility(View.VISIBLE);
                txt_exit.setVisibility(View.VISIBLE);
                login_pro.setVisibility(View.GONE);

            } else {

                show_profile.setVisibility(View.GONE);
                txt_exit.setVisibility(View.GONE);
                login_pro.setVisibility(View.VISIBLE);

            }


            // Four cases keyed on the pair (user_pro_account_mo, sh20_mo): (0,0) shows one
            // inactive line and the buy button; (1,0) shows sh1_mo days plus an inactive second
            // line; (0,1) shows an inactive first line plus sh21_mo days. Every other pair, such
            // as (1,1), falls to the last branch, which parses both day counts.
            if (Splash.sp.getString("user_pro_account_mo", null).equals("0") && Splash.sp.getString("sh20_mo", null).equals("0")) {
                txt_time_account.setText("اشتراک: غیر فعال (نیاز به خرید اشتراک)");
                txt_time_account_ads_vip.setVisibility(View.GONE);
                txt_pay_now.setVisibility(View.VISIBLE);
            } else {
                // First subscription active and second not. Only sh1_mo is shown as a day count,
                // and the buy button stays visible.
                if (Splash.sp.getString("user_pro_account_mo", null).equals("1") && Splash.sp.getString("sh20_mo", null).equals("0")) {


                    String sh11 = Splash.sp.getString("sh1_mo", null);
                    String count_agahi = FA_NUM.convert(sh11);
                    txt_time_account.setText("اشتراک مزایده خودرو " + count_agahi + " روز دیگر فعال است");

                    txt_time_account_ads_vip.setText("اشتراک بخش کسب درآمد غیر فعال است");
                    txt_time_account_ads_vip.setVisibility(View.VISIBLE);

                    txt_pay_now.setText("خرید اشتراک");
                    txt_pay_now.setVisibility(View.VISIBLE);


                } else {
                    // Mirror case: only sh21_mo is shown as a day count, and the buy button stays
                    // visible.
                    if (Splash.sp.getString("user_pro_account_mo", null).equals("0") && Splash.sp.getString("sh20_mo", null).equals("1")) {


                        txt_time_account.setText("اشتراک مزایده خودرو غیر فعال است");

                        String sh22 = Splash.sp.getString("sh21_mo", null);
                        String count_pol = FA_NUM.convert(sh22);
                        txt_time_account_ads_vip.setText("اشتراک بخش کسب درآمد " + count_pol + " روز دیگر فعال است");
                        txt_time_account_ads_vip.setVisibility(View.VISIBLE);


                        txt_pay_now.setText("خرید اشتراک");
                        txt_pay_now.setVisibility(View.VISIBLE);
                    } else {


                        // Both counts are converted before the parse checks below. If either parse
                        // throws, the outer catch skips the remaining setup, including the exit
                        // and navigation listeners.
                        String sh11 = Splash.sp.getString("sh1_mo", null);

                        String sh22 = Splash.sp.getString("sh21_mo", null);
                        String sh22_2 = FA_NUM.convert(sh22);

                        String count_agahi = FA_NUM.convert(sh11);

                        // The button is visible only when either count is below 3. Example: sh1_mo
                        // "10" and sh21_mo "2" shows the discounted renewal text; "10" and "4"
                        // hides the button. This matches the last branch of the pay-now listener.
                        if (Integer.parseInt(Splash.sp.getString("sh1_mo", null)) < 3) {
                            txt_pay_now.setText("تمدید اشتراک با تخفیف ویژه");
                            txt_pay_now.setVisibility(View.VISIBLE);
                        } else {

                            if (Integer.parseInt(Splash.sp.getString("sh21_mo", null)) < 3) {
                                txt_pay_now.setText("تمدید اشتراک با تخفیف ویژه");
                                txt_pay_now.setVisibility(View.VISIBLE);
                            } else {
                                txt_pay_now.setText("خرید اشتراک");
                                txt_pay_now.setVisibility(View.GONE);
                            }

                        }


                        // In this fallback both lines show day counts, whatever the two flags
                        // hold.
                        txt_time_account_ads_vip.setVisibility(View.VISIBLE);
                        txt_time_account.setText("اشتراک مزایده خودرو " + count_agahi + " روز دیگر فعال است");
                        txt_time_account_ads_vip.setText("اشتراک بخش کسب درآمد " + sh22_2 + " روز دیگر فعال است");

                    }


                }
            }


            // Logs the user out and then updates this view to match.
            txt_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // Runs before the preferences are cleared. If it throws, the catch below
                        // skips the clearing and the view update.
                        MainActivity.exit();

                        sp = MainActivity.activity.getApplicationContext().getSharedPreferences(
                                "mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                        edit = sp.edit();

                        //tell user
                        edit.putString("tell_user_mo", "");
                        edit.putString("name_user_mo", "");
                        edit.putString("name_ostan_mo", "");
                        edit.putString("name_ostan_en_mo", "");
                        edit.putString("name_city_mo", "");
                        edit.putString("name_city_en_mo", "");

                        // Sets the first subscription flag back to "0" after log-out.
                        edit.putString("user_pro_account_mo", "0");

                        // Price keys are set to fixed values, not emptied.
                        edit.putString("price_account_mo", "100000");
                        edit.putString("price_off_account_mo", "49000");

                        edit.putString("id_agahi_for_pro_mo", "");

                        edit.putString("ghavanin_mo", "0");
                        edit.putString("bazar_check_mo", "0");

                        // Empties sh1_mo through sh100_mo. This includes sh7_mo, so the next
                        // fetched alarm is no longer matched against a handled id, and sh27_mo, so
                        // the ad rotation restarts at its first branch.
                        edit.putString("sh1_mo", "");
                        edit.putString("sh2_mo", "");
                        edit.putString("sh3_mo", "");
                        edit.putString("sh4_mo", "");
                        edit.putString("sh5_mo", "");
                        edit.putString("sh6_mo", "");
                        edit.putString("sh7_mo", "");
                        edit.putString("sh8_mo", "");
                        edit.putString("sh9_mo", "");
                        edit.putString("sh10_mo", "");
                        edit.putString("sh11_mo", "");
                        edit.putString("sh12_mo", "");
                        edit.putString("sh13_mo", "");
                        edit.putString("sh14_mo", "");
                        edit.putString("sh15_mo", "");
                        edit.putString("sh16_mo", "");
                        edit.putString("sh17_mo", "");
                        edit.putString("sh18_mo", "");
                        edit.putString("sh19_mo", "");
                        edit.putString("sh20_mo", "");
                        edit.putString("sh21_mo", "");
                        edit.putString("sh22_mo", "");
                        edit.putString("sh23_mo", "");
                        edit.putString("sh24_mo", "");
                        edit.putString("sh25_mo", "");
                        edit.putString("sh26_mo", "");
                        edit.putString("sh27_mo", "");
                        edit.putString("sh28_mo", "");
                        edit.putString("sh29_mo", "");
                        edit.putString("sh30_mo", "");
                        edit.putString("sh31_mo", "");
                        edit.putString("sh32_mo", "");
                        edit.putString("sh33_mo", "");
                        edit.putString("sh34_mo", "");
                        edit.putString("sh35_mo", "");
                        edit.putString("sh36_mo", "");
                        edit.putString("sh37_mo", "");
                        edit.putString("sh38_mo", "");
                        edit.putString("sh39_mo", "");
                        edit.putString("sh40_mo", "");
                        edit.putString("sh41_mo", "");
                        edit.putString("sh42_mo", "");
                        edit.putString("sh43_mo", "");
                        edit.putString("sh44_mo", "");
                        edit.putString("sh45_mo", "");
                        edit.putString("sh46_mo", "");
                        edit.putString("sh47_mo", "");
                        edit.putString("sh48_mo", "");
                        edit.putString("sh49_mo", "");
                        edit.putString("sh50_mo", "");

                        edit.putString("sh51_mo", "");
                        edit.putString("sh52_mo", "");
                        edit.putString("sh53_mo", "");
                        edit.putString("sh54_mo", "");
                        edit.putString("sh55_mo", "");
                        edit.putString("sh56_mo", "");
                        edit.putString("sh57_mo", "");
                        edit.putString("sh58_mo", "");
                        edit.putString("sh59_mo", "");
                        edit.putString("sh60_mo", "");

                        edit.putString("sh61_mo", "");
                        edit.putString("sh62_mo", "");
                        edit.putString("sh63_mo", "");
                        edit.putString("sh64_mo", "");
                        edit.putString("sh65_mo", "");
                        edit.putString("sh66_mo", "");
                        edit.putString("sh67_mo", "");
                        edit.putString("sh68_mo", "");
                        edit.putString("sh69_mo", "");
                        edit.putString("sh70_mo", "");

                        edit.putString("sh71_mo", "");
                        edit.putString("sh72_mo", "");
                        edit.putString("sh73_mo", "");
                        edit.putString("sh74_mo", "");
                        edit.putString("sh75_mo", "");
                        edit.putString("sh76_mo", "");
                        edit.putString("sh77_mo", "");
                        edit.putString("sh78_mo", "");
                        edit.putString("sh79_mo", "");
                        edit.putString("sh80_mo", "");

                        edit.putString("sh81_mo", "");
                        edit.putString("sh82_mo", "");
                        edit.putString("sh83_mo", "");
                        edit.putString("sh84_mo", "");
                        edit.putString("sh85_mo", "");
                        edit.putString("sh86_mo", "");
                        edit.putString("sh87_mo", "");
                        edit.putString("sh88_mo", "");
                        edit.putString("sh89_mo", "");
                        edit.putString("sh90_mo", "");

                        edit.putString("sh91_mo", "");
                        edit.putString("sh92_mo", "");
                        edit.putString("sh93_mo", "");
                        edit.putString("sh94_mo", "");
                        edit.putString("sh95_mo", "");
                        edit.putString("sh96_mo", "");
                        edit.putString("sh97_mo", "");
                        edit.putString("sh98_mo", "");
                        edit.putString("sh99_mo", "");
                        edit.putString("sh100_mo", "");
                        // commit() writes synchronously, so the read below already sees the
                        // cleared values when Splash.sp refers to the same file.
                        edit.commit();

                        // Reads the stored state again rather than assuming it. With tell_user_mo
                        // now empty, the login prompt is shown and the profile section and exit
                        // button are hidden.
                        if (Splash.sp.getString("tell_user_mo", null).equals("")) {

                            show_profile.setVisibility(View.GONE);
                            txt_exit.setVisibility(View.GONE);
                            login_pro.setVisibility(View.VISIBLE);

                        } else {

                            show_profile.setVisibility(View.VISIBLE);
                            txt_exit.setVisibility(View.VISIBLE);
                            login_pro.setVisibility(View.GONE);

                        }

                        // Resets another fragment's filter label through its static field. That
                        // field must already be bound, or the catch ends this handler after the
                        // preferences were written.
                        F_All_agahi.txt_num_filter2.setText("دسته بندی");
                    } catch (Exception ex) {

                    }

                }
            });


            // The remaining listeners only start activities. Two of the rows open Ghavanin, and
            // two buttons open Support_a.
            li_agahi_my.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.activity, Bookmark.class);
                    startActivity(intent);
                }
            });

            li_ghavanin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.activity, Ghavanin.class);
                    startActivity(intent);
                }
            });
            li_maharat_my.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.activity, Ghavanin.class);
                    startActivity(intent);
                }
            });
            li_suport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.activity, Support_a.class);
                    startActivity(intent);
                }
            });

            txt_login_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.activity, Login.class);
                    startActivity(intent);
                }
            });
            txt_support_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.activity, Support_a.class);
                    startActivity(intent);
                }
            });

            // item is sized from a list that was just created empty, so its length is 0.
            hash_all = new ArrayList<>();
            item = new String[hash_all.size()];


        } catch (Exception ex) {

        }
        // Returned even when setup threw part way, so the fragment always gets a view.
        return v;
    }


   /**
    * Fades the given view in from fully transparent to opaque over 900 ms. It posts to the UI
    * thread, so callers on other threads can use it.
    */
   public static void salphaAnim(final View view) {
        try {
            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Animation animation = new AlphaAnimation(0f, 1); //fade in
                    animation.setDuration(900);
                    view.startAnimation(animation);
                }
            });
        } catch (Exception ex) {
        }


    }


    /**
     * Fetches alarm definitions and decides whether to show the popup dialog. Results are added to
     * hash_all3, and object3 is left holding the last element. It depends on onCreateView having
     * built alert_alarm, its child views and hash_all3.
     */
    public void server_alarm() {
        try {

            MainActivity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // A single multipart field is sent, with a five-second timeout; the response
                    // body is handled as a string.
                    AsyncHttpPost post = new AsyncHttpPost("https://backend.example/app/get_alarm_pup_mozyde_khodro_bazar.php");
                    post.setTimeout(5000);
                    MultipartFormDataBody body = new MultipartFormDataBody();
                    body.addStringPart("cod_get", "get_alarmmm");

                    post.setBody(body);
                    // The HTTP callback does not run on the UI thread, so each view change below
                    // is posted back through runOnUiThread.
                    AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
                        @Override

                        public void onCompleted(Exception e, AsyncHttpResponse source, String result) {

                            // The posted runnable is empty, so an error does not stop the code
                            // below from running; the catch below it ends that path.
                            if (e != null) {
                                MainActivity.activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                });


                            }

                            try {


                                // A blank body does nothing, and the dialog is neither shown nor
                                // dismissed. An exception here, including a null result, is caught
                                // and ignored.
                                if (!result.trim().equals("")) {
                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            try {


                                                // Each element must have all eight keys read below.
                                                // A missing key throws JSONException and stops the
                                                // loop; elements added before it stay in hash_all3,
                                                // and the show decision is skipped.
                                                JSONArray array = new JSONArray(result);
                                                for (int i = 0; i < array.length(); i++) {


                                                    // object3 is a field, not a local. After the loop it
                                                    // holds only the last array element. The
                                                    // show/dismiss decision, the dialog texts and both
                                                    // button handlers all read that one element. The
                                                    // handlers read object3 when clicked, not when
                                                    // attached, so a later server_alarm call on the
                                                    // same view changes what an open dialog's buttons
                                                    // act on.
                                                    object3 = array.getJSONObject(i);
                                                    // This local map hides the fragment's item field
                                                    // within the loop body.
                                                    final HashMap<String, Object> item = new HashMap<>();

                                                    item.put("id", object3.getString("id"));
                                                    item.put("title", object3.getString("title"));
                                                    item.put("desc_alarm", object3.getString("desc_alarm"));
                                                    item.put("pic_alarm", object3.getString("pic_alarm"));
                                                    item.put("type_click", object3.getString("type_click"));
                                                    item.put("txt_btn", object3.getString("txt_btn"));
                                                    item.put("id_cate", object3.getString("id_cate"));
                                                    item.put("desc_cate", object3.getString("desc_cate"));

                                                    hash_all3.add(item);
                                                }


                                                // Size counts every element added by all calls for
                                                // this view, not only this response. An empty first
                                                // response therefore dismisses, but after one
                                                // non-empty response an empty one goes on to read
                                                // the object3 left from before.
                                                if (hash_all3.size() == 0) {

                                                    alert_alarm.dismiss();

                                                } else {


                                                    // sh7_mo holds one handled id. If it equals the last
                                                    // element's id, the dialog is dismissed. Any other
                                                    // stored id, or none, leads to the same rules below.
                                                    // Example: stored "12" and last id "15" goes to the
                                                    // rules.
                                                    if (Splash.sp.getString("sh7_mo", null).equals(object3.getString("id"))) {
                                                        alert_alarm.dismiss();
                                                    } else if (Splash.sp.getString("sh7_mo", null).equals("")) {

                                                        // Type "1" is shown only to a signed-in user with
                                                        // both subscription flags not "1". Example: signed
                                                        // in, user_pro_account_mo "0", sh20_mo "0" shows the
                                                        // dialog; with sh20_mo "1" it is dismissed. Any
                                                        // other type is shown.
                                                        if (object3.getString("type_click").equals("1")) {
                                                            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                                                                alert_alarm.dismiss();
                                                            } else {

                                                                if (object3.getString("type_click").equals("1") && Splash.sp.getString("user_pro_account_mo", null).equals("1")) {
                                                                    alert_alarm.dismiss();
                                                                } else {
                                                                    if (object3.getString("type_click").equals("1") && Splash.sp.getString("sh20_mo", null).equals("1")) {
                                                                        alert_alarm.dismiss();
                                                                    } else {
                                                                        alert_alarm.show();
                                                                    }

                                                                }


                                                            }
                                                        } else {

                                                            alert_alarm.show();

                                                        }
                                                    } else {

                                                        // Same rules as the branch above, applied when
                                                        // sh7_mo holds a different id.
                                                        if (object3.getString("type_click").equals("1")) {
                                                            if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                                                                alert_alarm.dismiss();
                                                            } else {

                                                                if (object3.getString("type_click").equals("1") && Splash.sp.getString("user_pro_account_mo", null).equals("1")) {
                                                                    alert_alarm.dismiss();
                                                                } else {
                                                                    if (object3.getString("type_click").equals("1") && Splash.sp.getString("sh20_mo", null).equals("1")) {
                                                                        alert_alarm.dismiss();
                                                                    } else {
                                                                        alert_alarm.show();
                                                                    }

                                                                }


                                                            }
                                                        } else {

                                                            alert_alarm.show();

                                                        }


                                                    }


                                                    // Texts and handlers are set even when the dialog
                                                    // was just dismissed, so a later show from this view
                                                    // displays the last element. show() came first in
                                                    // this runnable, but the texts are set before the UI
                                                    // thread draws again.
                                                    MainActivity.activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            try {
                                                                //set texts

                                                                txt_title_alarm.setText(object3.getString("title"));
                                                                txt_desc_alarm.setText(object3.getString("desc_alarm"));
                                                                txt_btn_alarm.setText(object3.getString("txt_btn"));


                                                                // This is already the UI thread, so runOnUiThread
                                                                // runs the block at once. Picasso shows the
                                                                // placeholder image until the downloaded picture
                                                                // replaces it.
                                                                MainActivity.activity.runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        try {
                                                                            Picasso.with(MainActivity.activity)
                                                                                    .load(object3.getString("pic_alarm"))
                                                                                    .placeholder(R.drawable.bg_alarm)
                                                                                    .into(img_alarm);

                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                    }
                                                                });

                                                                // Each tap first closes the dialog, then acts on the
                                                                // current object3's type_click. Only one of the four
                                                                // if-blocks can match. An unknown type only closes
                                                                // the dialog and stores no id, so the next fetch can
                                                                // show that alarm again.
                                                                re_ok_alarm.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {

                                                                        try {
                                                                            alert_alarm.dismiss();

                                                                            // Type "1" when signed out only opens the login
                                                                            // dialog and does not store the id, so the same
                                                                            // alarm can appear again after login.
                                                                            if (object3.getString("type_click").equals("1")) {

                                                                                if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                                                                                    //login
                                                                                    MainActivity.alert_show_login.show();


                                                                                } else {
                                                                                    // The id is stored before the purchase screen opens,
                                                                                    // so later fetches with the same last element
                                                                                    // dismiss instead of showing.
                                                                                    sp = MainActivity.activity.getApplicationContext().getSharedPreferences(
                                                                                            "mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                                                                                    edit = sp.edit();
                                                                                    edit.putString("sh7_mo", object3.getString("id"));
                                                                                    edit.commit();


                                                                                    Intent start_video_tutoriel = new Intent(MainActivity.activity, Buy_account.class);
                                                                                    startActivity(start_video_tutoriel);



                                                                                }
                                                                            }

                                                                            // Type "2" opens desc_cate as a URI with
                                                                            // ACTION_VIEW. The id is stored only after
                                                                            // startActivity returns; if that call throws, the
                                                                            // catch here handles only JSONException, so the id
                                                                            // is not stored.
                                                                            if (object3.getString("type_click").equals("2")) {

                                                                                alert_alarm.dismiss();

                                                                                String url = object3.getString("desc_cate");
                                                                                Intent i = new Intent(Intent.ACTION_VIEW);
                                                                                i.setData(Uri.parse(url));
                                                                                startActivity(i);

                                                                                sp = MainActivity.activity.getApplicationContext().getSharedPreferences(
                                                                                        "mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                                                                                edit = sp.edit();
                                                                                edit.putString("sh7_mo", object3.getString("id"));
                                                                                edit.commit();


                                                                            }

                                                                            // Type "3" switches another fragment's category: it
                                                                            // sets its label, stores the category id and text in
                                                                            // sh3_mo and sh4_mo, and marks the alarm handled.
                                                                            if (object3.getString("type_click").equals("3")) {
                                                                                alert_alarm.dismiss();

                                                                                F_All_agahi.txt_num_filter2.setText(object3.getString("desc_cate"));

                                                                                sp = MainActivity.activity.getApplicationContext().getSharedPreferences(
                                                                                        "mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                                                                                edit = sp.edit();
                                                                                edit.putString("sh3_mo", object3.getString("id_cate"));
                                                                                edit.putString("sh4_mo", object3.getString("desc_cate"));
                                                                                edit.putString("sh7_mo", object3.getString("id"));
                                                                                // Committed synchronously before
                                                                                // F_All_agahi.refresh(), so the new category values
                                                                                // are already stored when the refresh runs.
                                                                                edit.commit();

                                                                                F_All_agahi.refresh();
                                                                                F_All_agahi.txt_alarm_top.setText("دسته بندی فعال شد");
                                                                                F_All_agahi.show_alarm_top(F_All_agahi.re_alarm_top);


                                                                                // Runs after the category change and the top notice,
                                                                                // as the last step of type "3".
                                                                                MainActivity.show_ads();
                                                                            }

                                                                            // Type "4" sends a signed-out user to the login
                                                                            // dialog without storing the id. A signed-in user
                                                                            // opens All_alarm, and then the id is stored.
                                                                            if (object3.getString("type_click").equals("4")) {
                                                                                alert_alarm.dismiss();


                                                                                if (Splash.sp.getString("tell_user_mo", null).equals("")) {
                                                                                    //login
                                                                                    MainActivity.alert_show_login.show();
                                                                                } else {
                                                                                    Intent intent = new Intent(MainActivity.activity, All_alarm.class);
                                                                                    startActivity(intent);

                                                                                    sp = MainActivity.activity.getApplicationContext().getSharedPreferences(
                                                                                            "mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                                                                                    edit = sp.edit();
                                                                                    edit.putString("sh7_mo", object3.getString("id"));
                                                                                    edit.commit();
                                                                                }


                                                                            }
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }


                                                                    }
                                                                });

                                                                // Closing with the cancel button also records the
                                                                // id, so this alarm stays hidden until sh7_mo is
                                                                // cleared by log-out or replaced by another id.
                                                                re_can_alarm.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(View view) {
                                                                        try {
                                                                            alert_alarm.dismiss();

                                                                            sp = MainActivity.activity.getApplicationContext().getSharedPreferences(
                                                                                    "mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                                                                            edit = sp.edit();
                                                                            edit.putString("sh7_mo", object3.getString("id"));
                                                                            edit.commit();
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                    }
                                                                });


                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });


                                                }


                                            } catch (Exception ex) {
                                                // A parse or JSON failure here ends this response's
                                                // handling after printing the trace; the dialog
                                                // keeps the state it had before.
                                                ex.printStackTrace();

                                            }

                                        }
                                    });
                                }


                            } catch (Exception ex) {

                            }

                        }
                    });


                }
            });

        } catch (Exception ex) {

        }

    }


}
