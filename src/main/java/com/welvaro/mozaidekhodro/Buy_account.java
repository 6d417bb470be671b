/*
 * Subscription purchase screen. Four radio buttons choose a plan of 1, 3, 6 or 12 months, and each
 * one reads its list price and discounted price from Splash.sp. The prices are formatted with US
 * thousands separators and passed through FA_NUM.convert for display. The selection is kept in
 * price_ok and month_pay. The online-pay button opens a payment page in the browser with the
 * stored phone, the price and the months as query parameters, then closes this screen and two
 * ad-detail screens. A second button opens a card-payment dialog, built once in onCreate, whose
 * contact button opens a chat link chosen by the "sh22_mo" setting. server_send_tra posts a
 * transaction number typed in that dialog and reports the server's reply in a toast.
 */
package com.welvaro.mozaidekhodro;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.MultipartFormDataBody;

import java.text.NumberFormat;
import java.util.Locale;

public class Buy_account extends AppCompatActivity {

    //data
    Typeface sans_b;
    /**
     * With US grouping, 1500000 formats as "1,500,000" before FA_NUM.convert.
     */
    NumberFormat numberFormat;



    // item
    TextView txt55 , txt5533 , txt_price , txt_price_off , txt_toman , txt_buy_account ,
            txt_buy_account_cart;
    RadioButton ra_price_0 , ra_price_1 ,ra_price_2 ,ra_price_3;
    /**
     * Amount sent as the p parameter of the payment URL. It always holds the discounted value of
     * the selected plan.
     */
    int price_ok;
    /**
     * The default "12" matches the initial prices shown from sh11_mo/sh10_mo, the same keys that
     * ra_price_3 uses.
     */
    String month_pay = "12";

    String active_vip_ads = "0";

    //item cart
    TextView txt_1 , txt_send_tra;
    EditText edt_num;
    public int sstatus;
    /**
     * Each branch of the server_send_tra callback resets this to 0.
     */
    int check_send = 0;

    ImageView txt_close_pay_cart;

    MaterialDialog alert_show_pay_cart ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_account);

        try {

            numberFormat = NumberFormat.getInstance(Locale.US);
            sans_b = Typeface.createFromAsset(getAssets(), "fonts/sans_b.ttf");
            txt55 = findViewById(R.id.txt55);
            txt_toman = findViewById(R.id.txt_toman);
            txt_price = findViewById(R.id.txt_price);
            txt_price_off = findViewById(R.id.txt_price_off);
            txt5533 = findViewById(R.id.txt5533);
            txt_buy_account = findViewById(R.id.txt_buy_account);
            txt_buy_account_cart = findViewById(R.id.txt_buy_account_cart);
            ra_price_0 = findViewById(R.id.ra_price_0);
            ra_price_1 = findViewById(R.id.ra_price_1);
            ra_price_2 = findViewById(R.id.ra_price_2);
            ra_price_3 = findViewById(R.id.ra_price_3);

            ra_price_0.setTypeface(sans_b);
            ra_price_1.setTypeface(sans_b);
            ra_price_2.setTypeface(sans_b);
            ra_price_3.setTypeface(sans_b);
            txt5533.setTypeface(sans_b);

            // The starting display uses the 12-month keys. If a key is missing, getString returns
            // null and parseInt throws. The outer catch then skips the rest of onCreate, so no
            // listeners or dialog are set up.
            txt_price_off.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(Splash.sp.getString("sh11_mo", null)))));
            txt_price.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(Splash.sp.getString("sh10_mo", null)))));
            price_ok = Integer.parseInt(Splash.sp.getString("sh11_mo" , null));

            // Each listener fires on both check and uncheck. The isChecked test makes only the
            // newly selected button update the display, price_ok and month_pay. The buttons map as
            // follows: ra_price_0 reads sh13_mo/sh12_mo for 1 month, ra_price_1 reads
            // price_off_account_mo/price_account_mo for 3, ra_price_2 reads sh9_mo/sh8_mo for 6,
            // and ra_price_3 reads sh11_mo/sh10_mo for 12.
            ra_price_0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (ra_price_0.isChecked()){

                        // txt_price_off always shows the same key that is stored in price_ok
                        // below, so the shown discounted price equals the amount sent.
                        txt_price_off.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(Splash.sp.getString("sh13_mo", null)))));
                        txt_price.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(Splash.sp.getString("sh12_mo", null)))));
                        price_ok = Integer.parseInt(Splash.sp.getString("sh13_mo" , null));
                        month_pay = "1";
                    }
                }
            });

            ra_price_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (ra_price_1.isChecked()){

                        txt_price_off.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(Splash.sp.getString("price_off_account_mo", null)))));
                        txt_price.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(Splash.sp.getString("price_account_mo", null)))));
                        price_ok = Integer.parseInt(Splash.sp.getString("price_off_account_mo" , null));
                        month_pay = "3";
                    }

                }
            });

            ra_price_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (ra_price_2.isChecked()){

                        txt_price_off.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(Splash.sp.getString("sh9_mo", null)))));
                        txt_price.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(Splash.sp.getString("sh8_mo", null)))));
                        price_ok = Integer.parseInt(Splash.sp.getString("sh9_mo" , null));
                        month_pay = "6";

                    }

                }
            });

            ra_price_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (ra_price_3.isChecked()){

                        txt_price_off.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(Splash.sp.getString("sh11_mo", null)))));
                        txt_price.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(Splash.sp.getString("sh10_mo", null)))));
                        price_ok = Integer.parseInt(Splash.sp.getString("sh11_mo" , null));
                        month_pay = "12";

                    }

                }
            });

            // The dialog is built once and reused by show and dismiss. Its child views are looked
            // up from the dialog itself, not from the activity layout.
            alert_show_pay_cart = new MaterialDialog.Builder(this)
                    .customView(R.layout.alert_show_pay_cart, false)
                    .cancelable(true)
                    .build();
            txt_close_pay_cart = (ImageView) alert_show_pay_cart.findViewById(R.id.txt_close_pay_cart);
            txt_1 = (TextView) alert_show_pay_cart.findViewById(R.id.txt_1);
            txt_send_tra = (TextView) alert_show_pay_cart.findViewById(R.id.txt_send_tra);
            edt_num = (EditText) alert_show_pay_cart.findViewById(R.id.edt_num);

            txt_send_tra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        // The "1" value opens the web chat page. "0" and any other value open the
                        // same messaging link. A missing key makes equals throw, the catch
                        // swallows it and nothing opens.
                        if (Splash.sp.getString("sh22_mo", null).equals("0")) {

                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://api.whatsapp.com/send?phone=989000000000&text=سلام وقت بخیر"));
                            startActivity(i);

                        }else if (Splash.sp.getString("sh22_mo", null).equals("1")) {

                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://web-portal.example/chat"));
                            startActivity(i);

                        }else {

                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("https://api.whatsapp.com/send?phone=989000000000&text=سلام وقت بخیر"));
                            startActivity(i);

                        }


                    }catch (Exception ignored){}
                }
            });

            txt_close_pay_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_show_pay_cart.dismiss();
                }
            });

            txt_buy_account_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert_show_pay_cart.show();
                }
            });

            txt_price.setTypeface(sans_b);
            txt_price_off.setTypeface(sans_b);
            // txt_1 belongs to the dialog, so this line depends on the dialog lookups above having
            // run first.
            txt_1.setTypeface(sans_b);
            txt55.setTypeface(sans_b);

            txt_buy_account.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {


                        // The parameters are joined without URL encoding: t is tell_user_mo, p is
                        // price_ok, m is month_pay. For the 12-month plan with sh11_mo equal to
                        // "1500000", the query ends "&p=1500000&m=12".
                        String get = "https://web-portal.example/app/pay_acc/request.php?t="+Splash.sp.getString("tell_user_mo", null)+"&p="+price_ok+"&m="+month_pay;

                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(get));
                        startActivity(i);

                        // Closes this screen and then the two ad-detail screens through their
                        // static references. If the first reference throws, the second screen
                        // stays open.
                        finish();
                        Single_agahi_a.activity.finish();
                        Single_agahi_mony.activity.finish();


                    }catch (Exception e){}

                }
            });

        }catch (Exception e){}

    }


    /**
     * Posts the stored phone and the transaction number from edt_num as a multipart form with a
     * 5-second timeout. The reply is handled on the UI thread.
     */
    private void server_send_tra() {

        AsyncHttpPost post = new AsyncHttpPost("https://app-server.example/app/mozaidekhodro/new_tra.php");
        post.setTimeout(5000);
        MultipartFormDataBody body = new MultipartFormDataBody();

        try {

            body.addStringPart("cod_get", "newwtrrra");

            body.addStringPart("username", String.valueOf(Splash.sp.getString("tell_user_mo", null)));
            body.addStringPart("tra", String.valueOf(edt_num.getText().toString()));


        }catch (Exception e){

        }


        post.setBody(body);
        AsyncHttpClient.getDefaultInstance().executeString(post, new AsyncHttpClient.StringCallback() {
            @Override
            public void onCompleted(Exception e, AsyncHttpResponse source, String result) {
                // On a transport error the flag is cleared and a retry toast is shown.
                if (e != null) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            check_send = 0;
                            Toast.makeText(Buy_account.this, "اتصال شما ضعیف بود!دوباره امتحان کنید.", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });

                }

                try {

                    // A body that trims to "ok" clears the number field, closes the dialog and
                    // shows a long success toast. "no" is compared without trimming. Any other
                    // body, including "no" with a trailing newline, gets the same error toast.
                    if (result.trim().equals("ok")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                edt_num.setText("");
                                check_send = 0;
                                alert_show_pay_cart.dismiss();
                                Toast.makeText(Buy_account.this, "تراکنش با موفقیت ثبت شد,منتظر پیامک فعال سازی باشید.", Toast.LENGTH_LONG).show();



                            }
                        });
                    } else if (result.equals("no")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                check_send = 0;
                                Toast.makeText(Buy_account.this, "خطا!", Toast.LENGTH_LONG).show();
                            }
                        });
                    } else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                check_send = 0;
                                Toast.makeText(Buy_account.this, "خطا!", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                }catch (Exception e3){}



            }
        });

    }
}
