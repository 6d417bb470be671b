/*
 * Shows the app's website in an in-app WebView with JavaScript enabled, and maps the back key to
 * the page history.
 */
package com.welvaro.mozaidekhodro;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class Show_web_ofline extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_web_ofline);
        try {
            webView = (WebView) findViewById(R.id.webview);
            // A plain WebViewClient keeps clicked links inside this WebView instead of handing
            // them to an external browser.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl("https://app-site.example");


        } catch (Exception ignored) {

        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through visited pages first, and only closes the activity when no history
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
