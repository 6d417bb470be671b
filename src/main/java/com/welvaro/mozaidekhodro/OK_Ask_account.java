package com.welvaro.mozaidekhodro;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Confirmation screen shown after a membership request. Its button brings MainActivity's car
 * auctions tab to the front and then closes this screen.
 */
public class OK_Ask_account extends AppCompatActivity {
    TextView txt_title, txt_join_ok;
    Typeface sans_num;
    static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ok_ask_account);
        try {
            activity=this;

            txt_title = (TextView) findViewById(R.id.txt_title);
            txt_join_ok = (TextView) findViewById(R.id.txt_join_ok);


            sans_num = Typeface.createFromAsset(getAssets(), "fonts/sans_num.ttf");
            txt_join_ok.setTypeface(sans_num);
            txt_title.setTypeface(sans_num);


            txt_join_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tab switch comes first, then this screen closes.
                    MainActivity.show_ads();
                    finish();

                }
            });
        }catch (Exception e){

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) activity = null;
    }
}
