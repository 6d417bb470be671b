/*
 * Lets a user ask for an account by entering a mobile number and a short business description,
 * then posting both to the server. The send button runs a chain of input checks, shows a spinner
 * and calls server_check_r. That method's callback switches the screen back on the UI thread. The
 * string flag check_send is "1" while a post is pending, and the button refuses to send again
 * until a callback resets it. On an "ok" reply the form is hidden and a confirmation panel with a
 * close button is shown. The close button ends this screen and the Login2 screen, then calls
 * MainActivity.show_ads.
 */
package com.welvaro.mozaidekhodro;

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

public class Ask_account extends AppCompatActivity {

    // data
    String check_send = "0";
    TextView txt_login , txt_img_login , txt_title , txt_title2;
    EditText edt_pass , edt_login;
    RelativeLayout re_login  , re_close;
    Typeface sans_num;
    AVLoadingIndicatorView avi , avi_loading;
    LinearLayout li_ok_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_account);

        try {

            li_ok_send = findViewById(R.id.li_ok_send);
            re_close = findViewById(R.id.re_close);
            re_login = findViewById(R.id.re_login);
            edt_login = findViewById(R.id.edt_login);
            edt_pass  = findViewById(R.id.edt_pass);
            txt_title2 = findViewById(R.id.txt_title2);
            txt_title = findViewById(R.id.txt_title);
            txt_img_login = findViewById(R.id.txt_img_login);
            avi_loading = findViewById(R.id.avi_loading);

            sans_num = Typeface.createFromAsset(getAssets(),"fonts/sans_num.ttf");
            edt_login.setTypeface(sans_num);
            edt_pass.setTypeface(sans_num);

            txt_login = findViewById(R.id.txt_login);
            re_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checks stop at the first failure, in this order: empty number, fewer than 11
                    // characters, no leading zero, empty description, request still pending. For
                    // example "9123456789" has 10 characters, so it fails the length check before
                    // the leading-zero check is reached. There is no upper length limit.
                    if (edt_login.getText().toString().equals("")){
                        Toast.makeText(Ask_account.this,"لطفا شماره موبایل وارد کنید!",Toast.LENGTH_LONG).show();
                    }else if (edt_login.getText().toString().length() < 11){
                        Toast.makeText(Ask_account.this,"لطفا شماره موبایل را صحیح وارد کنید!",Toast.LENGTH_LONG).show();
                    }else if (!edt_login.getText().toString().startsWith("0")){
                        Toast.makeText(Ask_account.this,"لطفا شماره موبایل را با صفر وارد کنید!",Toast.LENGTH_LONG).show();
                    }else if (edt_pass.getText().toString().equals("")){
                        Toast.makeText(Ask_account.this,"توضیحاتی در مورد کسب و کارتان وارد کنید!",Toast.LENGTH_LONG).show();
                    }else if (check_send.toString().equals("1")){
                        Toast.makeText(Ask_account.this,"لطفا صبر کنید!",Toast.LENGTH_LONG).show();
                    }else {
                        // The spinner takes the label's place so the user sees the request is
                        // running. Each callback branch restores the label.
                        avi_loading.setVisibility(View.VISIBLE);
                        txt_login.setVisibility(View.INVISIBLE);
                        server_check_r(edt_login.getText().toString());
                        // The flag is set after server_check_r returns. The reset always runs in a
                        // runnable posted to the UI thread, so it cannot run before this line
                        // finishes for the same click.
                        check_send = "1";
                    }

                }
            });
            re_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // Closes the Login2 screen through its static reference, then this screen,
                        // then shows ads. If any step throws, for example because the reference is
                        // unset, the empty catch skips the remaining steps.
                        Login2.activity.finish();
                        finish();
                        MainActivity.show_ads();

                    }catch (Exception e){}
                }
            });
        }catch (Exception e ){}

    }

    /**
     * Sends the number and the description as a multipart form with a 5-second timeout. Only a
     * reply body that trims to "ok" counts as success.
     */
    private void server_check_r(final String num_mob) {

        AsyncHttpPost post = new AsyncHttpPost("https://app-server.example/app/mozaidekhodro/v2/ask_account.php");
        post.setTimeout(5000);
        MultipartFormDataBody body = new MultipartFormDataBody();

        try {

            body.addStringPart("cod_get", "checkkkregggesteee");
            // Both values pass through EN_NUM.convert before they are sent.
            body.addStringPart("username", EN_NUM.convert(num_mob));
            body.addStringPart("desc_user", EN_NUM.convert(String.valueOf(edt_pass.getText())));


        }catch (Exception e){

        }


        post.setBody(body);
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
                // On a transport error the button comes back, the flag is cleared and a retry
                // toast is shown.
                if (e != null) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_send = "0";
                            avi_loading.setVisibility(View.INVISIBLE);
                            txt_login.setVisibility(View.VISIBLE);
                            Toast.makeText(Ask_account.this, "اتصال شما ضعیف بود!دوباره امتحان کنید.", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });

                }

                try {

                    // The reply is trimmed, so "ok\n" also succeeds. Any other body restores the
                    // button and shows a short error toast.
                    if (result.trim().equals("ok")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.VISIBLE);
                                li_ok_send.setVisibility(View.VISIBLE);
                                re_close.setVisibility(View.VISIBLE);
                                check_send = "0";
                                // GONE takes these views out of the layout, so the confirmation
                                // panel can use their space. INVISIBLE would keep the space.
                                re_login.setVisibility(View.GONE);
                                edt_login.setVisibility(View.GONE);
                                edt_pass.setVisibility(View.GONE);
                                txt_img_login.setVisibility(View.GONE);
                                txt_title.setVisibility(View.GONE);
                                txt_title2.setVisibility(View.GONE);

                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                check_send = "0";
                                avi_loading.setVisibility(View.INVISIBLE);
                                txt_login.setVisibility(View.VISIBLE);
                                Toast.makeText(Ask_account.this, "خطا!", Toast.LENGTH_LONG).show();

                            }
                        });
                    }

                }catch (Exception e3){}



            }
        });

    }

}
