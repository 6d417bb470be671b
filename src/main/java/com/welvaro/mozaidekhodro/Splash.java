/*
 * onCreate fills every missing preference key before anything reads them, wires the retry and
 * website links, and calls get_settings. get_settings posts the stored number and copies every
 * field of the server's reply into the preferences on the HTTP thread. It then moves to the UI
 * thread to run open_main, or show_offline(true) on any failure. open_main starts MainActivity,
 * puts Check_Ghavanin on top of it while ghavanin_mo isn't "1", and finishes the splash, so Back
 * never returns to it.
 */
package com.welvaro.mozaidekhodro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The launcher: opens the preference file every screen reads through {@link #sp}, gives every key
 * the screens read a value when it has none, loads from the server what only it knows (prices,
 * pages, the account's state), then opens MainActivity. Offline, it offers a retry and the website.
 */
public class Splash extends AppCompatActivity {
    /**
     * Static, so every screen reads the same file; it is null until this activity's onCreate has
     * run.
     */
    public static SharedPreferences sp;
    AVLoadingIndicatorView avi;
    TextView txt_desc, txt_refresh, txt_go_site;

    /** Keys the code only tests for "" or shows: none of them parsed. */
    static final String[] EMPTY_KEYS = {"tell_user_mo", "name_ostan_mo", "name_ostan_en_mo", "name_city_mo",
            "name_city_en_mo", "sh3_mo", "sh4_mo", "sh7_mo", "sh14_mo", "sh15_mo", "sh16_mo", "sh17_mo", "sh18_mo",
            "sh23_mo", "sh24_mo", "sh25_mo", "sh26_mo", "sh27_mo", "sh32_mo"};
    /** Keys the code parses as numbers or tests for "0" and "1". */
    static final String[] ZERO_KEYS = {"user_pro_account_mo", "bazar_check_mo", "sh1_mo", "sh8_mo", "sh9_mo",
            "sh10_mo", "sh11_mo", "sh12_mo", "sh13_mo", "sh20_mo", "sh21_mo", "sh22_mo", "sh28_mo", "sh29_mo",
            "sh30_mo", "sh31_mo", "sh33_mo", "sh35_mo", "sh36_mo"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        sp = getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        for (String key : EMPTY_KEYS) {
            // Only absent keys are filled, so values stored earlier (a signed-in number, a picked
            // province) survive a restart.
            if (!sp.contains(key)) edit.putString(key, "");
        }
        for (String key : ZERO_KEYS) {
            if (!sp.contains(key)) edit.putString(key, "0");
        }
        // The values the logout code writes.
        if (!sp.contains("price_account_mo")) edit.putString("price_account_mo", "100000");
        if (!sp.contains("price_off_account_mo")) edit.putString("price_off_account_mo", "49000");
        if (!sp.contains("sh37_mo")) edit.putString("sh37_mo", "1");
        // commit writes synchronously, so the defaults are on disk before get_settings or any
        // later screen reads them.
        edit.commit();

        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        txt_desc = (TextView) findViewById(R.id.txt_desc);
        txt_refresh = (TextView) findViewById(R.id.txt_refresh);
        txt_go_site = (TextView) findViewById(R.id.txt_go_site);
        txt_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                get_settings();
            }
        });
        txt_go_site.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Splash.this, Show_web_ofline.class));
            }
        });
        get_settings();
    }

    /** Stores every key of the server's settings, then opens the app; offline, shows the offer. */
    void get_settings() {
        // Also resets the view after a retry tap: the spinner comes back and the offline texts go.
        show_offline(false);
        AsyncHttpPost post = new AsyncHttpPost("https://app-server.example/app/mozaidekhodro/get_settings.php");
        post.setTimeout(5000);
        MultipartFormDataBody body = new MultipartFormDataBody();
        body.addStringPart("username", EN_NUM.convert(sp.getString("tell_user_mo", "")));
        post.setBody(body);
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
                try {
                    // Only the first object of the reply's array is used; an empty array, a
                    // non-JSON body or a failed request throws and ends in the catch.
                    JSONObject settings = new JSONArray(result).getJSONObject(0);
                    SharedPreferences.Editor edit = sp.edit();
                    for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        // Every value is stored as a string and overwrites the default written in
                        // onCreate; a reply holding "sh37_mo":"0" turns the default "1" into "0".
                        edit.putString(key, settings.getString(key));
                    }
                    // The commit completes on the HTTP thread before the UI hop, so MainActivity
                    // already reads the new values.
                    edit.commit();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            open_main();
                        }
                    });
                } catch (Exception failed) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            show_offline(true);
                        }
                    });
                }
            }
        });
    }

    void show_offline(boolean offline) {
        avi.setVisibility(offline ? View.GONE : View.VISIBLE);
        txt_desc.setVisibility(offline ? View.VISIBLE : View.GONE);
        txt_refresh.setVisibility(offline ? View.VISIBLE : View.GONE);
        txt_go_site.setVisibility(offline ? View.VISIBLE : View.GONE);
    }

    void open_main() {
        // MainActivity is started first, so the rules screen opens above it and closing that
        // screen lands on the main screen.
        startActivity(new Intent(this, MainActivity.class));
        if (!"1".equals(sp.getString("ghavanin_mo", null))) {
            Intent rules = new Intent(this, Check_Ghavanin.class);
            rules.putExtra("go", "1");
            startActivity(rules);
        }
        finish();
    }
}
