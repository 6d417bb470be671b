/*
 * Support screen that picks which contact rows to show from the sh22_mo preference. It wires each
 * row or icon to an ACTION_VIEW intent: a web chat page, a WhatsApp send link with a prefilled
 * message, or an Instagram profile.
 */
package com.welvaro.mozaidekhodro;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Support_a extends AppCompatActivity {
    /**
     * intent_instagram is a field so the anonymous listener can assign it from either branch of
     * its try/catch and start it afterwards.
     */
    ImageView img_whatsapp,img_instagram;
    Intent intent_instagram;
    LinearLayout li_sp_chat,li_w_insta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_a);
        try {
            img_whatsapp=(ImageView) findViewById(R.id.img_whatsapp);
            img_instagram=(ImageView) findViewById(R.id.img_instagram);
            li_sp_chat=(LinearLayout) findViewById(R.id.li_sp_chat);
            li_w_insta=(LinearLayout) findViewById(R.id.li_w_insta);
            // A stored "0" shows only the li_w_insta row and "1" shows only the chat row; any
            // other value shows both. A missing key returns null, so equals throws and the outer
            // catch ends setup before any listener is attached.
            if(Splash.sp.getString("sh22_mo",null).equals("0")){
                li_w_insta.setVisibility(View.VISIBLE);
                li_sp_chat.setVisibility(View.GONE);
            }
            else if(Splash.sp.getString("sh22_mo",null).equals("1")){
                li_w_insta.setVisibility(View.GONE);
                li_sp_chat.setVisibility(View.VISIBLE);
            }else{
                li_w_insta.setVisibility(View.VISIBLE);
                li_sp_chat.setVisibility(View.VISIBLE);
            }
            li_sp_chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // ACTION_VIEW with an https URI lets the system choose a browser or other
                        // handler. If none exists, startActivity throws and the tap does nothing.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://app-site.example/chat"));
                        startActivity(i);
                    }catch (Exception ignored){}
                }
            });
            img_whatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // The phone number and message travel as query parameters of the WhatsApp
                        // send link.
                        i.setData(Uri.parse(
                                "https://api.whatsapp.com/send?phone=10000000000&text=سلام وقت بخیر در مورد اپلیکیشن مزایده خودرو سوال داشتم"));
                        startActivity(i);
                    }catch (Exception ignored){}
                }
            });
            img_instagram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open the profile in the Instagram app if installed, otherwise in the browser
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // which makes the catch choose the web profile URI.
                        getPackageManager().getPackageInfo("com.instagram.android", 0);
                        intent_instagram = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/example.user"));
                    } catch (Exception e) {
                        intent_instagram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/example.user"));
                    }
                    Support_a.this.startActivity(intent_instagram);

                }
            });
        }catch (Exception ignored){}
    }
}
