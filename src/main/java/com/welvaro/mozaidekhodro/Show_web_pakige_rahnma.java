/*
 * Opens the guide page in a WebView, passing two stored preference values as query parameters. It
 * then records "1" under sh36_mo, and the back key walks the page history before closing.
 */
package com.welvaro.mozaidekhodro;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class Show_web_pakige_rahnma extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_web_pakige_rahnma);
        try {
            webView = (WebView) findViewById(R.id.webview);
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            String user = Splash.sp.getString("tell_user_mo","");
            String pass = Splash.sp.getString("sh32_mo","");
            // Uri.encode percent-escapes each value so reserved characters cannot split the query;
            // for example, "a b&c" becomes "a%20b%26c". Missing keys fall back to empty strings,
            // giving u=&p=.
            webView.loadUrl("https://app-site.example/guide/?u="+Uri.encode(user)+"&p="+Uri.encode(pass));
            SharedPreferences sp = getApplicationContext().getSharedPreferences("mozaidekhodro_app_abs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Written only after loadUrl is called, so if an earlier step throws, the flag is
            // never set.
            editor.putString("sh36_mo", "1");
            editor.commit();


        } catch (Exception ignored) {

        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
