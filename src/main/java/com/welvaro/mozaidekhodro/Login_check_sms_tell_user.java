/*
 * Runs a two-step phone login. The user types an 11-digit number starting with 0, and a tap on
 * re_login posts it to the backend. A reply of "usserokkk" or "passmslog" switches the screen to
 * the password step, and the next tap posts the number and password together. check_status records
 * which step the screen is in, and check_send blocks taps while a request is outstanding; the
 * response callback updates both on the UI thread. A successful login stores the number in shared
 * preferences and restarts through Splash, closing MainActivity's instance and this screen, while
 * a membership-request reply moves on to OK_Ask_account.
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

public class Login_check_sms_tell_user extends AppCompatActivity {

    EditText edt_login,edt_pass;
    RelativeLayout re_login;
    TextView txt_login;
    AVLoadingIndicatorView avi_loading;
    TextView txt_erorr_num_mob;
    /**
     * Holds "1" from the tap that starts a request until a reply handler sets it back to "0". The
     * two successful-login branches never reset it, so taps stay blocked until the screen
     * finishes.
     */
    String check_send="0";
    /**
     * Built once in onCreate and shown only when the server replies "passerorr". The text inside
     * it opens an external chat page.
     */
    MaterialDialog alert_show_forgetpass;
      TextView txt_support_forget_pass;
      LinearLayout li_support;
         // "0": phone number step, "1": password step
         String check_status="0";
         Typeface sans_num;
         AVLoadingIndicatorView avi;
    /**
     * Assigned to the current instance in onCreate. Being static, it holds whichever instance ran
     * onCreate most recently.
     */
    static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_check_sms_tell_user);
        // All view lookups and listener setup share this one try. If any step throws, the
        // listeners after it are not attached and no message is shown.
        try {
            activity=this;
            txt_erorr_num_mob=(TextView)findViewById(R.id.txt_erorr_num_mob);
            li_support=(LinearLayout)findViewById(R.id.li_support);
            re_login=(RelativeLayout) findViewById(R.id.re_login);
            edt_login=(EditText) findViewById(R.id.edt_login);
            edt_pass=(EditText) findViewById(R.id.edt_pass);
            avi_loading=(AVLoadingIndicatorView) findViewById(R.id.avi_loading);

            // The dialog must be built before the next lookup, because txt_support_forget_pass
            // lives in the dialog's custom layout and not in this activity's layout.
            alert_show_forgetpass = new MaterialDialog.Builder(Login_check_sms_tell_user.this)
                    .customView(R.layout.alert_show_forget_pass, false).cancelable(true)
                    .build();
            txt_support_forget_pass=(TextView)alert_show_forgetpass.findViewById(R.id.txt_support_forget_pass);

            // The font is loaded from the app's assets and applied only to the two input fields.
            sans_num= Typeface.createFromAsset(getAssets(),"fonts/sans_num.ttf");
            edt_login.setTypeface(sans_num);
            edt_pass.setTypeface(sans_num);


            // Re-validates the number on every edit and only updates the inline error text; it
            // never sends anything.
            edt_login.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                }

                @Override
                public void afterTextChanged(Editable s) {

                    // For example, "0912345678" (10 chars) shows the too-short message,
                    // "09123456789" (11) clears it, "9123456789" gets the must-start-with-zero
                    // message, and an empty field clears it.
                    if (edt_login.getText().toString().startsWith("0")){
                        txt_erorr_num_mob.setText("");
                        if (edt_login.getText().toString().length() > 11){
                            txt_erorr_num_mob.setText("شماره موبایل نباید بیشتر از یازده رقم باشد");

                        }
                        else if (edt_login.getText().toString().length() < 11){
                            txt_erorr_num_mob.setText("شماره موبایل نباید کمتر از یازده رقم باشد");

                        }
                        else  {
                            txt_erorr_num_mob.setText("");

                        }
                    }
                    else if (edt_login.getText().toString().equals("")){
                        txt_erorr_num_mob.setText("");
                    } else {
                        txt_erorr_num_mob.setText("شماره موبایل باید با صفر شروع شود");

                    }
                }
            });

            // Opens Support_a, using MainActivity.activity rather than this screen as the intent's
            // context.
            li_support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i=new Intent(MainActivity.activity, Support_a.class);

                    startActivity(i);

                }
            });

            txt_support_forget_pass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Hands the chat page to whatever app handles ACTION_VIEW. If none does,
                    // startActivity throws, the empty catch swallows it, and the dialog stays open
                    // because dismiss() is skipped.
                    try{
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://support.example/chat"));
                        startActivity(i);
                        alert_show_forgetpass.dismiss();
                    }catch (Exception e){
                    }

                }
            });

            txt_login=(TextView)findViewById(R.id.txt_login);

            // Dispatches on check_status. While a request is in flight (check_send "1") a tap
            // only shows a wait message.
            re_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Phone step. It repeats the watcher's checks but adds a toast for each
                    // failure. Only an exact 11-character string starting with "0" reaches
                    // server(); for "09123456789" the spinner shows, the request starts, and
                    // check_send becomes "1".
                    if (check_send.toString().equals("0") && check_status.toString().equals("0")){
                        if (edt_login.getText().toString().equals("")){
                            Toast toast=Toast.makeText(Login_check_sms_tell_user.this,"لطفا شماره موبایل خود را وارد کنید!", Toast.LENGTH_LONG);
                            toast.show();
                        }
                        else if (edt_login.getText().toString().startsWith("0")){
                            if (edt_login.getText().toString().length() > 11){
                                Toast toast=Toast.makeText(Login_check_sms_tell_user.this,"شماره موبایل درست وارد شود مثال: 09123456789", Toast.LENGTH_LONG);
                                toast.show();
                                txt_erorr_num_mob.setText("شماره موبایل نباید بیشتر از یازده رقم باشد");

                            }
                            else if (edt_login.getText().toString().length() < 11){
                                Toast toast=Toast.makeText(Login_check_sms_tell_user.this,"شماره موبایل درست وارد شود مثال: 09123456789", Toast.LENGTH_LONG);
                                toast.show();
                                txt_erorr_num_mob.setText("شماره موبایل نباید کمتر از یازده رقم باشد");

                            }
                            else  {
                                avi_loading.setVisibility(View.VISIBLE);
                                server(edt_login.getText().toString());
                                // server() only starts the request and returns at once, so this
                                // flag is what keeps a second tap from sending a duplicate while
                                // the reply is pending.
                                check_send="1";
                            }
                        }
                        else {
                            Toast toast=Toast.makeText(Login_check_sms_tell_user.this,"شماره موبایل درست وارد شود مثال: 09123456789", Toast.LENGTH_LONG);
                            toast.show();
                            txt_erorr_num_mob.setText("شماره موبایل باید با صفر شروع شود");

                        }



                    }
                    else if (check_send.toString().equals("0") && check_status.toString().equals("1")){
                        if (edt_login.getText().toString().equals("")){
                            Toast toast=Toast.makeText(Login_check_sms_tell_user.this,"لطفا شماره موبایل خود را وارد کنید!", Toast.LENGTH_LONG);
                            toast.show();
                        }
                        else if (edt_pass.getText().toString().equals("")){
                            Toast toast=Toast.makeText(Login_check_sms_tell_user.this,"لطفا پسورد را وارد کنید!", Toast.LENGTH_LONG);
                            toast.show();
                        }
                        else  {
                            avi_loading.setVisibility(View.VISIBLE);
                            txt_login.setVisibility(View.INVISIBLE);
                            server(edt_login.getText().toString());
                            check_send="1";
                        }

                    }
                    else {
                        Toast toast=Toast.makeText(Login_check_sms_tell_user.this,"لطفا صبر کنید!", Toast.LENGTH_LONG);
                        toast.show();
                    }


                }
            });

        }catch (Exception e){

        }
    }


    /**
     * Builds a multipart POST with four string parts and sends it asynchronously, then dispatches
     * on the trimmed reply text. The number comes in as an argument, but the password is read from
     * edt_pass at call time, so during the phone step it is whatever that field holds.
     */
    private void server(final String num_mob){

        txt_login.setVisibility(View.INVISIBLE);

        AsyncHttpPost post = new AsyncHttpPost("https://backend.example/app/v8/check_login.php");
        // 5 * 1000 = 5000 ms. A timeout reaches the callback as a non-null exception.
        post.setTimeout(5* 1000);
        MultipartFormDataBody body = new MultipartFormDataBody();
        // If adding a part throws, the catch swallows it and the request is still sent with only
        // the parts added before the failure.
        try {
            body.addStringPart("cod_get","YOUR_ACCESS_CODE");
            // Both the username and the password pass through EN_NUM.convert before they are sent.
            body.addStringPart("username", EN_NUM.convert(num_mob));
            body.addStringPart("pass",EN_NUM.convert(edt_pass.getText().toString()));
            body.addStringPart("check_status",check_status.toString());
        }catch (Exception e){

        }


        post.setBody(body);

        // Every branch of this callback wraps its view changes in runOnUiThread, since Android
        // views may only be touched on the main thread.
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {


            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, String result)
            {


                // On a network failure or timeout, the spinner is hidden and the button is
                // re-enabled so the user can retry the same step.
                if(e!=null)
                {
                    runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            check_send="0";
                            avi_loading.setVisibility(View.INVISIBLE);
                            txt_login.setVisibility(View.VISIBLE);
                            Toast toast=Toast.makeText(Login_check_sms_tell_user.this,"اتصال شما ضعیف بود!دوباره امتحان کنید.", Toast.LENGTH_LONG);
                            toast.show();
                            e.printStackTrace();
                        }
                    });
                }



                try {

                    // Replies are matched after trim(), exactly and case-sensitively. A reply that
                    // matches none of them is taken as an error.
                    if (result.trim().equals("usserokkk")){

                        // Switches to the password step without any SMS notice. It reveals
                        // edt_pass, relabels the button, and sets check_status to "1", so the next
                        // tap takes the password branch of the click handler.
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {

                                check_send="0";
                                check_status="1";
                                avi_loading.setVisibility(View.INVISIBLE);
                                edt_pass.setVisibility(View.VISIBLE);
                                txt_login.setText("تایید و ادامه");
                                txt_login.setVisibility(View.VISIBLE);

                            }
                        });

                    }
                    else
                    if (result.trim().equals("passmslog")){
                        // Makes the same switch to the password step, and also sets an inline hint
                        // and a toast saying the password was sent by SMS.
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                txt_erorr_num_mob.setText("پسورد پیامک شده را وارد کنید");
                                Toast toast=Toast.makeText(Login_check_sms_tell_user.this,"پسورد برای شما پیامک شد", Toast.LENGTH_LONG);
                                toast.show();
                                check_send="0";
                                check_status="1";
                                avi_loading.setVisibility(View.INVISIBLE);
                                edt_pass.setVisibility(View.VISIBLE);
                                txt_login.setText("تایید و ادامه");
                                txt_login.setVisibility(View.VISIBLE);

                            }
                        });
                    }
                    else
                    if (result.trim().equals("login_sms_ok")){
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.INVISIBLE);
                                // commit() writes synchronously, so the stored number is on disk
                                // before Splash starts. This branch also sets sh33_mo to "1",
                                // which loginokkk does not.
                                SharedPreferences.Editor editor=getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs",MODE_PRIVATE).edit();
                                editor.putString("tell_user_mo",edt_login.getText().toString());
                                editor.putString("sh33_mo","1");
                                editor.commit();

                                Intent intent=new Intent(Login_check_sms_tell_user.this, Splash.class);
                                startActivity(intent);
                                // Finishes both MainActivity's static instance and this screen, so
                                // only Splash stays in front.
                                MainActivity.activity.finish();
                                finish();
                            }
                        });
                    }
                    else
                        if (result.trim().equals("loginokkk")){

                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.INVISIBLE);
                                // Writes only tell_user_mo, so any sh33_mo value stored earlier is
                                // left unchanged.
                                SharedPreferences.Editor editor=getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs",MODE_PRIVATE).edit();
                                editor.putString("tell_user_mo",edt_login.getText().toString());
                                editor.commit();

                                Intent intent=new Intent(Login_check_sms_tell_user.this, Splash.class);
                                startActivity(intent);
                                MainActivity.activity.finish();
                                finish();
                            }
                        });

                    }
                    else
                    if (result.trim().equals("ask_join")){
                        // Membership request recorded. It shows a toast, opens OK_Ask_account and
                        // finishes only this screen, leaving MainActivity running underneath.
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                check_send="0";
                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.VISIBLE);
                                Toast toast=Toast.makeText(Login_check_sms_tell_user.this,"درخواست عضویت شما ثبت شد! منتظر تماس پشتیبانی باشید", Toast.LENGTH_LONG);
                                toast.show();
                                Intent intent=new Intent(Login_check_sms_tell_user.this, OK_Ask_account.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                    else
                    if (result.trim().equals("passerorr")){
                        // Wrong password. It re-enables the button and shows the support dialog.
                        // check_status stays "1", so the next tap resends the number with a new
                        // password.
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                check_send="0";
                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.VISIBLE);
                                alert_show_forgetpass.show();
                            }
                        });
                    }
                  else

                        if (result.trim().equals("erorr")){
                            // This branch and the final else show the same toast, and both only
                            // re-enable the button without changing the step.
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    check_send="0";
                                    avi_loading.setVisibility(View.INVISIBLE);
                                    txt_login.setVisibility(View.VISIBLE);
                                    Toast toast=Toast.makeText(Login_check_sms_tell_user.this,"خطا!با پشتیبانی در تماس باشید", Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            });
                        }

                    else
                        if (result.trim().equals("nologin")){
                            // Credentials rejected. check_status is left as it was, so a user
                            // already on the password step stays there.
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    check_send="0";
                                    avi_loading.setVisibility(View.INVISIBLE);
                                    txt_login.setVisibility(View.VISIBLE);
                                    Toast toast=Toast.makeText(Login_check_sms_tell_user.this,"مشخصات وارد شده اشتباه است یا حساب شما فعال نیست!ثبت نام کنید", Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            });
                        }
                    else {
                            // Catches any reply text that matches none of the known strings above.
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    check_send="0";
                                    avi_loading.setVisibility(View.INVISIBLE);
                                    txt_login.setVisibility(View.VISIBLE);
                                    Toast toast=Toast.makeText(Login_check_sms_tell_user.this,"خطا!با پشتیبانی در تماس باشید", Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            });
                        }

                }                catch (Exception e2){
                   }




            }
        });
    }

}
