/*
 * Shows a login screen that takes a mobile number and a password, posts both as a multipart form
 * to a login endpoint, and on success saves the number and a flag in shared preferences before
 * starting Splash. The re_login click handler checks that both fields are non-empty, swaps the
 * button label for a spinner and calls server, while check_send blocks a second request until the
 * first one ends. The HTTP callback may arrive off the UI thread, so each view change and flag
 * reset is posted with runOnUiThread. Three other links open the Support_a, Ask_account and
 * Ghavanin screens.
 */
package com.welvaro.mozaidekhodro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.wang.avi.AVLoadingIndicatorView;

public class Login2 extends AppCompatActivity {

    TextView txt_login;
    EditText edt_login;
    EditText edt_pass;
    /**
     * Holds "1" from the moment a login is sent until its reply is handled. Every failure path
     * puts it back to "0". On success it stays "1" because the screen finishes.
     */
    String check_send = "0";
    String check_status = "0";
    Typeface sans_num;
    AVLoadingIndicatorView avi;
    /**
     * Static handle to the running instance, assigned in onCreate.
     */
    static Activity activity;
    AVLoadingIndicatorView avi_loading;
    RelativeLayout re_login;
    LinearLayout li_support;


    LinearLayout li_new_user;
    LinearLayout li_ghavanin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login2);
        // Any exception thrown while the views are being wired is swallowed, so a failure partway
        // leaves the remaining listeners unset.
        try {
            activity=Login2.this;
            li_support=(LinearLayout)findViewById(R.id.li_support);
            li_new_user=(LinearLayout)findViewById(R.id.li_new_user);
            li_ghavanin=(LinearLayout)findViewById(R.id.li_ghavanin);
            re_login=(RelativeLayout)findViewById(R.id.re_login);
            edt_login=(EditText)findViewById(R.id.edt_login);
            edt_pass=(EditText)findViewById(R.id.edt_pass);
            avi_loading = (AVLoadingIndicatorView)findViewById(R.id.avi_loading);
            // The same asset font is applied to both input fields.
            sans_num= Typeface.createFromAsset(getAssets(),"fonts/sans_num.ttf");
            edt_login.setTypeface(sans_num);
            edt_pass.setTypeface(sans_num);

            li_support.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    // The static MainActivity.activity is used as the Intent context here and in
                    // the next two links, so it must refer to a live activity when these are
                    // clicked.
                    Intent intent = new Intent(MainActivity.activity, Support_a.class);
                    startActivity(intent);
                }

            });

            li_new_user.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.activity, Ask_account.class);
                    startActivity(intent);
                }

            });

            li_ghavanin.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MainActivity.activity, Ghavanin.class);
                    startActivity(intent);
                }

            });

            txt_login=(TextView)findViewById(R.id.txt_login);
            re_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // A login is sent only while check_send is "0" (no request in flight).
                    // Otherwise the user just gets a wait message.
                    if (check_send.toString().equals("0")) {
                        // Each empty field gets its own message and returns without sending
                        // anything, so the spinner and the flag are left unchanged.
                        if (edt_login.getText().toString().equals("")) {
                            Toast toast=Toast.makeText(Login2.this, "لطفا شماره موبایل خود را وارد کنید!", Toast.LENGTH_LONG);
                            toast.show();
                        } else {
                            if (edt_pass.getText().toString().equals("")) {
                                Toast toast=Toast.makeText(Login2.this, "لطفا پسورد را وارد کنید!", Toast.LENGTH_LONG);
                                toast.show();
                            }
                            else {
                                avi_loading.setVisibility(View.VISIBLE);
                                txt_login.setVisibility(View.INVISIBLE);
                                // server only queues the request and returns at once. Setting
                                // check_send right after is still in time, because each reset is
                                // posted to the UI thread and runs after this handler has
                                // finished.
                                server(edt_login.getText().toString());
                                check_send="1";
                            }
                        }
                    } else {
                        Toast toast=Toast.makeText(Login2.this, "لطفا صبر کنید!", Toast.LENGTH_LONG);
                        toast.show();
                    }

                }

            });
        }
        catch(Exception e){}

    }

    /**
     * user is the mobile number as typed. The password is read from its field here instead.
     */
    private void server(final String user){
        AsyncHttpPost post = new AsyncHttpPost("https://api.example/app/mozaidekhodro/v6/check_login.php");
        // The timeout is 5000 ms. A timeout reaches the callback as a non-null exception and takes
        // the error branch below.
        post.setTimeout(5000);
        MultipartFormDataBody body = new MultipartFormDataBody();
        try {
            body.addStringPart("cod_get", "YOUR_LOGIN_CODE");
            body.addStringPart("username", EN_NUM.convert(user));
            // The password comes from its field at send time, passed through the same
            // EN_NUM.convert as the username.
            body.addStringPart("pass", EN_NUM.convert(edt_pass.getText().toString()));
        }
        catch(Exception e){}
        post.setBody(body);
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
                // On a transport error the spinner is hidden, the label is restored and check_send
                // is reset so the user can retry. The try block below still runs afterwards.
                if (e != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_send = "0";
                            avi_loading.setVisibility(View.INVISIBLE);
                            txt_login.setVisibility(View.VISIBLE);
                            Toast toast = Toast.makeText(Login2.this, "اتصال شما ضعیف بود!دوباره امتحان کنید.", Toast.LENGTH_SHORT);
                            toast.show();
                            e.printStackTrace();
                        }
                    });
                }
                try{
                    // The reply is trimmed first, so surrounding whitespace or newlines still
                    // match. The match is otherwise exact and case-sensitive, and any other reply
                    // gives up as a failed connection does.
                    if(result.trim().equals("loginokkk")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.VISIBLE);
                                // The number is saved exactly as typed, not as converted for the
                                // request. commit writes synchronously, so both values are stored
                                // before Splash is started.
                                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", MODE_PRIVATE).edit();
                                editor.putString("tell_user_mo", edt_login.getText().toString());
                                editor.putString("sh33_mo","1");
                                editor.commit();
                                Intent intnt=new Intent(Login2.this,Splash.class);
                                startActivity(intnt);
                                // Finishing MainActivity as well as this screen means Back from
                                // Splash does not return to either of them.
                                MainActivity.activity.finish();
                                Login2.this.finish();
                            }
                        });
                    }

                    else if(result.trim().equals("nologin")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A "nologin" reply unlocks the form for another attempt, just as
                                // the error and unknown-reply branches do, but shows its own
                                // message.
                                check_send = "0";
                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.VISIBLE);
                                Toast toast = Toast.makeText(Login2.this, "مشخصات وارد شده اشتباه است یا حساب شما فعال نیست!ثبت نام کنید", Toast.LENGTH_LONG);
                                toast.show();

                            }
                        });
                    }
                    else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                check_send = "0";
                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.VISIBLE);
                                Toast toast = Toast.makeText(Login2.this, "اتصال شما ضعیف بود!دوباره امتحان کنید.", Toast.LENGTH_SHORT);
                                toast.show();
                            }
                        });
                    }

                }

                catch(Exception ex){}

            }
        });

    }
}
