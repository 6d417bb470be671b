/*
 * Same confirmation screen as the plain purchase, but it sets both user_pro_account_mo and sh20_mo
 * to "1". On confirm it also rewrites the static profile views held by F_Profile, so the profile
 * shows the active state without being reloaded.
 */
package com.welvaro.mozaidekhodro;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;
import java.util.Locale;

public class Ok_pay_account_all_ads extends AppCompatActivity {
    NumberFormat numberFormat;
    LinearLayout li_show_ok_pay;
    TextView txt_buy_account;
    Typeface sans_b;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ok_pay_account);
        try {
            // Runs synchronously because onCreate is on the UI thread, so txt_buy_account is
            // non-null by the time its click listener is set below.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    numberFormat = NumberFormat.getInstance(Locale.US);
                    li_show_ok_pay = (LinearLayout) findViewById(R.id.li_show_ok_pay);
                    txt_buy_account = (TextView) findViewById(R.id.txt_buy_account);
                    sans_b = Typeface.createFromAsset(getAssets(), "fonts/sans_b.ttf");
                    SharedPreferences sp = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("user_pro_account_mo", "1");
                    editor.putString("sh20_mo", "1");
                    // Both keys go through one editor and one commit, so they are stored together.
                    editor.commit();

                }
            });
        } catch (Exception ignored) {

        }


        txt_buy_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    MainActivity.show_ads();
                    // These statics must already point at live views. If any of these calls
                    // throws, the remaining steps, including finish(), are skipped and the screen
                    // stays open.
                    F_Profile.txt_time_account.setText("اشتراک شما فعال شد");
                    F_Profile.txt_time_account_ads_vip.setVisibility(View.GONE);
                    F_Profile.txt_pay_now.setVisibility(View.GONE);
                    finish();
                } catch (Exception ignored) {
                }
            }
        });
    }
}
