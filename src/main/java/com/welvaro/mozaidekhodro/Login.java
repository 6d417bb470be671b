/*
 * Runs a two-step login screen: the user first submits an 11-digit mobile number starting with 0,
 * and the server's reply token decides what happens next. The reply either reveals the password
 * field for a second submit, saves the number to shared preferences and restarts Splash, or moves
 * to another screen. The click handler and the network callback share the check_send and
 * check_status fields, which act as a small state machine so that only one request is in flight at
 * a time. At creation the screen may forward straight to Login2 when a stored flag is "1".
 */
package com.welvaro.mozaidekhodro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.MultipartFormDataBody;
import com.wang.avi.AVLoadingIndicatorView;

public class Login extends AppCompatActivity {
    /**
     * Static handle to the current instance, assigned at the start of onCreate so other classes
     * can reach this screen.
     */
    static Activity activity;
    TextView txt_login;
    TextView txt_erorr_num_mob;
    AVLoadingIndicatorView avi;
    AVLoadingIndicatorView avi_loading;
    LinearLayout li_support;
    LinearLayout li_ghavanin;
    RelativeLayout re_login;
    EditText edt_login;
    EditText edt_pass;
    /**
     * "0" while no request is outstanding and "1" from a submit until the reply is handled; any
     * click made while it is "1" only shows a wait toast.
     */
    String check_send = "0";
    // "0" = phone number step, "1" = password step
    String check_status = "0";

    /**
     * Built once in onCreate from a custom layout and shown only when the server answers with the
     * wrong-password token.
     */
    MaterialDialog alert_show_forgetpass;
    TextView txt_support_forget_pass;

    /**
     * Loaded from the app assets and applied to both input fields.
     */
    Typeface sans_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Every setup step sits inside this try, so an exception at any point silently skips the
        // rest of the setup, including the listeners registered after it.
        try {
            Login.activity = this;
            txt_erorr_num_mob = (TextView) findViewById(R.id.txt_erorr_num_mob);
            li_support = (LinearLayout) findViewById(R.id.li_support);
            li_ghavanin = (LinearLayout) findViewById(R.id.li_ghavanin);
            re_login = (RelativeLayout) findViewById(R.id.re_login);
            edt_login = (EditText) findViewById(R.id.edt_login);
            edt_pass = (EditText) findViewById(R.id.edt_pass);
            avi_loading = (AVLoadingIndicatorView) findViewById(R.id.avi_loading);

            // Reads a flag from the preferences held by Splash; when it is "1" the user goes to
            // Login2. finish() does not return from onCreate, so the remaining setup still runs.
            String go_login2 = Splash.sp.getString("sh37_mo", null);
            if (go_login2.equals("1")) {
                Intent intent_login2;
                intent_login2 = new Intent(Login.this, Login2.class);
                startActivity(intent_login2);
                finish();
            }

            //*******FORGET PASS********************************************************
            MaterialDialog.Builder al_forget_pass = new MaterialDialog.Builder(Login.this)
                    .customView(R.layout.alert_show_forget_pass, false)
                    .cancelable(true);
            // The dialog is built early so that getCustomView can expose the support TextView
            // inside it for the click listener below.
            alert_show_forgetpass = al_forget_pass.build();
            View view_forget_pass = alert_show_forgetpass.getCustomView();
            txt_support_forget_pass = (TextView) view_forget_pass.findViewById(R.id.txt_support_forget_pass);

            sans_num = Typeface.createFromAsset(getAssets(), "fonts/sans_num.ttf");
            edt_login.setTypeface(sans_num);
            edt_pass.setTypeface(sans_num);
            edt_login.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Live validation while typing: "0912345678" (10 chars) shows the too-short
                    // message, "09123456789" (11) clears it, "091234567890" (12) shows too-long,
                    // "9123456789" shows the must-start-with-zero message, and an empty field
                    // clears it.
                    if (edt_login.getText().toString().startsWith("0")) {
                        txt_erorr_num_mob.setText("");
                        if (edt_login.getText().toString().length() > 11) {
                            txt_erorr_num_mob.setText("شماره موبایل نباید بیشتر از یازده رقم باشد");
                        } else if (edt_login.getText().toString().length() < 11) {
                            txt_erorr_num_mob.setText("شماره موبایل نباید کمتر از یازده رقم باشد");
                        } else {
                            txt_erorr_num_mob.setText("");
                        }
                    } else {
                        if (edt_login.getText().toString().equals("")) {
                            txt_erorr_num_mob.setText("");
                        } else {
                            txt_erorr_num_mob.setText("شماره موبایل باید با صفر شروع شود");
                        }
                    }
                }
            });

            li_support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent_support;
                    // Uses MainActivity's static activity as the Intent context, so MainActivity
                    // must have set it before this click.
                    intent_support = new Intent(MainActivity.activity, Support_a.class);
                    startActivity(intent_support);
                }
            });

            txt_support_forget_pass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Opens the chat page through any app that handles ACTION_VIEW; the dialog
                        // is dismissed only if startActivity succeeds, and a failure such as no
                        // matching app is swallowed.
                        Intent intent_chat = new Intent(Intent.ACTION_VIEW);
                        intent_chat.setData(Uri.parse("https://support-site.example/chat"));
                        startActivity(intent_chat);
                        alert_show_forgetpass.dismiss();
                    } catch (Exception e) {
                    }
                }
            });
            li_ghavanin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent_ghavanin;
                    // Same reliance on MainActivity.activity as the support link.
                    intent_ghavanin = new Intent(MainActivity.activity, Ghavanin.class);
                    startActivity(intent_ghavanin);
                }
            });

            // Looked up here, after the earlier listeners, but before any submit; server() and
            // every reply branch depend on it being set.
            txt_login = (TextView) findViewById(R.id.txt_login);
            re_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two flags select the branch: both "0" is the phone step, check_send "0"
                    // with check_status "1" is the password step, and anything else means a
                    // request is already pending.
                    if (check_send.toString().equals("0") && check_status.toString().equals("0")) {
                        if (edt_login.getText().toString().equals("")) {
                            Toast.makeText(Login.this, "لطفا شماره موبایل خود را وارد کنید!", Toast.LENGTH_LONG).show();
                        } else if (edt_login.getText().toString().startsWith("0")) {
                            // Repeats the live length rules on submit, so only an 11-character
                            // value starting with 0 reaches the server; for example "09123456789"
                            // is sent and "0912345678" is rejected with a toast.
                            if (edt_login.getText().toString().length() > 11) {
                                Toast.makeText(Login.this, "شماره موبایل درست وارد شود مثال: 09123456789", Toast.LENGTH_LONG).show();
                                txt_erorr_num_mob.setText("شماره موبایل نباید بیشتر از یازده رقم باشد");
                            } else if (edt_login.getText().toString().length() < 11) {
                                Toast.makeText(Login.this, "شماره موبایل درست وارد شود مثال: 09123456789", Toast.LENGTH_LONG).show();
                                txt_erorr_num_mob.setText("شماره موبایل نباید کمتر از یازده رقم باشد");
                            } else {
                                avi_loading.setVisibility(View.VISIBLE);
                                server(edt_login.getText().toString());
                                // This is set after server() returns, but it still takes effect
                                // before any reply is handled: the click runs on the UI thread,
                                // and each reply branch is posted back to that same thread, so the
                                // reset to "0" always comes after this assignment.
                                check_send = "1";
                            }
                        } else {
                            Toast.makeText(Login.this, "شماره موبایل درست وارد شود مثال: 09123456789", Toast.LENGTH_LONG).show();
                            txt_erorr_num_mob.setText("شماره موبایل باید با صفر شروع شود");
                        }
                    } else if (check_send.toString().equals("0") && check_status.toString().equals("1")) {
                        // In the password step both fields must be non-empty, but the phone number
                        // is not length-checked again.
                        if (edt_login.getText().toString().equals("")) {
                            Toast.makeText(Login.this, "لطفا شماره موبایل خود را وارد کنید!", Toast.LENGTH_LONG).show();
                        } else if (edt_pass.getText().toString().equals("")) {
                            Toast.makeText(Login.this, "لطفا پسورد را وارد کنید!", Toast.LENGTH_LONG).show();
                        } else {
                            avi_loading.setVisibility(View.VISIBLE);
                            txt_login.setVisibility(View.INVISIBLE);
                            server(edt_login.getText().toString());
                            check_send = "1";
                        }
                    } else {
                        // Reached only while check_send is "1", which stops a double tap from
                        // sending a second request before the first reply arrives.
                        Toast.makeText(Login.this, "لطفا صبر کنید!", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Posts a multipart form with a fixed request code, the username and password passed through
     * EN_NUM.convert, and the current check_status, using a 5-second timeout. In the phone step
     * the password part carries whatever the hidden field holds. The callback runs off the UI
     * thread, so each branch wraps its view and field changes in runOnUiThread.
     */
    private void server(final String user) {
        txt_login.setVisibility(View.INVISIBLE);
        AsyncHttpPost post = new AsyncHttpPost("https://api-host.example/app/shop/v8/check_login.php");
        post.setTimeout(5000);
        MultipartFormDataBody body = new MultipartFormDataBody();
        // An exception while adding parts is swallowed, and the body is still sent with whichever
        // parts were added before it.
        try {
            body.addStringPart("cod_get", "YOUR_REQUEST_CODE");
            body.addStringPart("username", EN_NUM.convert(user));
            body.addStringPart("pass", EN_NUM.convert(edt_pass.getText().toString()));
            body.addStringPart("check_status", check_status.toString());
        } catch (Exception e) {
        }
        post.setBody(body);
        // executeString delivers the whole response body as one string, or a non-null exception on
        // failure.
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
                // On a network error or timeout, check_send returns to "0" so the same step can be
                // retried, and the button is shown again.
                if (e != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_send = "0";
                            avi_loading.setVisibility(View.INVISIBLE);
                            txt_login.setVisibility(View.VISIBLE);
                            Toast.makeText(Login.this, "اتصال شما ضعیف بود!دوباره امتحان کنید.", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    });
                }
                try {
                    // Replies are matched only after trim(), so surrounding whitespace or a
                    // trailing newline is ignored. The tokens themselves must match exactly,
                    // including case. A reply that matches no other branch is taken as an error.
                    if (result.trim().equals("usserokkk")) {
                        // Moves to the password step: check_status becomes "1", the password field
                        // appears, and the button text changes, so the next submit takes the
                        // second branch of the click handler.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                check_send = "0";
                                check_status = "1";
                                avi_loading.setVisibility(View.INVISIBLE);
                                edt_pass.setVisibility(View.VISIBLE);
                                txt_login.setText("ورود به حساب کاربری");
                                txt_login.setVisibility(View.VISIBLE);
                            }
                        });
                    } else if (result.trim().equals("passmslog")) {
                        // Same transition to the password step, plus a hint label and a toast
                        // saying a password was sent by text message.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                txt_erorr_num_mob.setText("پسورد پیامک شده را وارد کنید");
                                Toast.makeText(Login.this, "پسورد برای شما پیامک شد", Toast.LENGTH_LONG).show();
                                check_send = "0";
                                check_status = "1";
                                avi_loading.setVisibility(View.INVISIBLE);
                                edt_pass.setVisibility(View.VISIBLE);
                                txt_login.setText("ورود به حساب کاربری");
                                txt_login.setVisibility(View.VISIBLE);
                            }
                        });
                    } else if (result.trim().equals("login_sms_ok")) {
                        // Saves the entered number and sets "sh33_mo" to "1". commit() writes
                        // synchronously, so Splash reads the new values when it restarts. Both
                        // this screen and MainActivity's activity are then finished. check_send is
                        // left at "1" because the screen is closing.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.INVISIBLE);
                                SharedPreferences sp;
                                sp = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("tell_user_mo", edt_login.getText().toString());
                                editor.putString("sh33_mo", "1");
                                editor.commit();
                                Intent it_login;
                                it_login = new Intent(Login.this, Splash.class);
                                startActivity(it_login);
                                MainActivity.activity.finish();
                                finish();
                            }
                        });
                    } else if (result.trim().equals("loginokkk")) {
                        // Same as the branch above, but it stores only the phone number and leaves
                        // "sh33_mo" untouched.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.INVISIBLE);
                                SharedPreferences sp;
                                sp = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("tell_user_mo", edt_login.getText().toString());
                                editor.commit();
                                Intent it_login;
                                it_login = new Intent(Login.this, Splash.class);
                                startActivity(it_login);
                                MainActivity.activity.finish();
                                finish();
                            }
                        });
                    } else if (result.trim().equals("ask_join")) {
                        // Resets the send flag, shows a toast saying the membership request was
                        // registered, then replaces this screen with OK_Ask_account.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                check_send = "0";
                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.VISIBLE);
                                Toast.makeText(Login.this, "درخواست عضویت شما ثبت شد! منتظر تماس پشتیبانی باشید", Toast.LENGTH_LONG).show();
                                Intent it_ok_ask_account;
                                it_ok_ask_account = new Intent(Login.this, OK_Ask_account.class);
                                startActivity(it_ok_ask_account);
                                finish();
                            }
                        });
                    } else if (result.trim().equals("passerorr")) {
                        // Shows the support dialog built in onCreate. check_status stays
                        // unchanged, so the user can correct the password and submit again in the
                        // same step.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                check_send = "0";
                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.VISIBLE);
                                alert_show_forgetpass.show();
                            }
                        });
                    } else if (result.trim().equals("nologin")) {
                        // Shows a toast saying the details are wrong or the account is inactive,
                        // and resets check_send so the current step can be retried.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                check_send = "0";
                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.VISIBLE);
                                Toast.makeText(Login.this, "مشخصات وارد شده اشتباه است یا حساب شما فعال نیست!ثبت نام کنید", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        // Fallback for any other reply: unlocks the button and tells the user to
                        // contact support.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                check_send = "0";
                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.VISIBLE);
                                Toast.makeText(Login.this, "خطا!با پشتیبانی در تماس باشید", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                } catch (Exception e4) {

                }
            }
        });
    }
}
