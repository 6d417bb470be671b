/*
 * Shows the price of an education package read from shared preferences, both as a doubled full
 * price and as the actual price, in Persian digits with grouping separators. One payment dialog is
 * built in onCreate and reused: the card-payment button shows it, its close icon dismisses it, and
 * its send button opens a support channel picked by the stored sh22_mo flag. The online-payment
 * button opens a browser request with the stored phone number and the package price, then finishes
 * this screen and two other stored activities. Any setup failure is swallowed, and the later steps
 * are left undone.
 */
package com.welvaro.mozaidekhodro;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import java.text.NumberFormat;
import java.util.Locale;

public class Buy_account_pakige_amozesh_khodro_mozayde extends AppCompatActivity {

    Typeface sans_b;
    MaterialDialog alert_show_pay_cart;
    EditText edt_num;
    NumberFormat numberFormat;
    TextView txt55, txt5533, txt_1, txt_buy_account, txt_buy_account_cart, txt_toman, txt_price, txt_price_off;
    LinearLayout li_price_vip_ads;
    int price_ok;
    TextView txt_price_show_pakige, txt_price_show_sarmaie_gozari;
    ImageView txt_close_pay_cart;
    TextView txt_send_tra;
    String month_pay = "1";
    String type_active_acc = "1";
    String active_acc_pakige = "0";
    /**
     * Package price parsed from preference sh35_mo. It feeds both price labels and the p parameter
     * of the payment request, and stays 0 when parsing fails.
     */
    int price_pakige_amozeshi = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_account_pakige_amozesh_khodro_mozayde);
        try {
            // The US locale gives ASCII digits with comma grouping, which FA_NUM then maps digit
            // by digit to Persian.
            numberFormat = NumberFormat.getInstance(Locale.US);
            sans_b = Typeface.createFromAsset(getAssets(), "fonts/sans_b.ttf");
            txt55 = findViewById(R.id.txt55);
            txt_toman = findViewById(R.id.txt_toman);
            txt_price = findViewById(R.id.txt_price);
            txt_price_off = findViewById(R.id.txt_price_off);
            txt5533 = findViewById(R.id.txt5533);
            txt_buy_account = findViewById(R.id.txt_buy_account);
            txt_buy_account_cart = findViewById(R.id.txt_buy_account_cart);


            // A missing sh35_mo makes parseInt throw. The outer catch then skips everything after
            // it, including the dialog and every click listener.
            int pakige_amoz = Integer.parseInt(Splash.sp.getString("sh35_mo", null));
            price_pakige_amozeshi = pakige_amoz;
            // the full price is shown as double the discounted package price
            txt_price.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(String.valueOf(pakige_amoz * 2)))));
            // For a stored value of 150000 this shows ۱۵۰,۰۰۰: format yields 150,000, then FA_NUM
            // replaces each digit.
            txt_price_off.setText(FA_NUM.convert(numberFormat.format(Integer.parseInt(String.valueOf(price_pakige_amozeshi)))));

            alert_show_pay_cart = new MaterialDialog.Builder(Buy_account_pakige_amozesh_khodro_mozayde.this)
                    .customView(R.layout.alert_show_pay_cart_pakige, false)
                    .cancelable(true).build();
            // The dialog's views are looked up once here, so each later show reuses the same views
            // and listeners.
            txt_close_pay_cart = (ImageView) alert_show_pay_cart.findViewById(R.id.txt_close_pay_cart);
            txt_1 = (TextView) alert_show_pay_cart.findViewById(R.id.txt_1);
            txt_send_tra = (TextView) alert_show_pay_cart.findViewById(R.id.txt_send_tra);
            edt_num = (EditText) alert_show_pay_cart.findViewById(R.id.edt_num);
            txt_send_tra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // sh22_mo selects the support channel: "1" opens the site chat, anything else WhatsApp
                        if (Splash.sp.getString("sh22_mo", null).equals("0")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=989000000000&text=سلام وقت بخیر"));
                            startActivity(intent);
                        } else if (Splash.sp.getString("sh22_mo", null).equals("1")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://support-site.example/chat"));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=989000000000&text=سلام وقت بخیر"));
                            startActivity(intent);
                        }


                    } catch (Exception e) {

                    }
                }
            });
            txt_close_pay_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alert_show_pay_cart.dismiss();
                }
            });
            txt_buy_account_cart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    alert_show_pay_cart.show();
                }
            });

            // The bold asset font is applied only to these four views; txt_1 sits inside the
            // dialog.
            txt_price.setTypeface(sans_b);
            txt_price_off.setTypeface(sans_b);
            txt_1.setTypeface(sans_b);
            txt55.setTypeface(sans_b);

            txt_buy_account.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The request carries t from tell_user_mo and p from
                        // price_pakige_amozeshi. A missing phone value is appended as the text
                        // null.
                        String b = "https://support-site.example/app/pay_pakige_amoz/request.php?" +
                                "t=" + Splash.sp.getString("tell_user_mo", null)
                                + "&" + "p=" + price_pakige_amozeshi;
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(b));
                        startActivity(intent);
                        // After the browser launch, this screen and then the activities held in
                        // the static fields of Single_agahi_a and Single_agahi_mony are finished
                        // in that order. An exception at either static field silently stops the
                        // remaining calls.
                        Buy_account_pakige_amozesh_khodro_mozayde.this.finish();
                        Single_agahi_a.activity.finish();
                        Single_agahi_mony.activity.finish();
                    } catch (Exception e) {

                    }
                }
            });


        } catch (Exception e) {

        }
    }
}
