/*
 * Shows a web page whose address arrives in the url extra, with JavaScript and DOM storage turned
 * on. A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
 * another app. The back key steps through page history before leaving, and a missing extra leaves
 * the view blank.
 */
package com.talneren.mannapaylite;

import navigation.NavigationClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class WebViewActivity extends AppCompatActivity {
    public WebView webView;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);

        Toolbar toolbar = findViewById(R.id.toolbar_webview);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setContentInsetStartWithNavigation(0);

        ImageView backBtn = findViewById(R.id.nav_back);
        backBtn.setOnClickListener(new NavigationClickListener(15, this));

        webView = findViewById(R.id.webview);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // DOM storage turns on the page's localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);

        // Set WebViewClient
        webView.setWebViewClient(new WebViewClient());
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    // Handle back press
    @Override
    public final void onBackPressed() {
        // Back leaves the activity only once the WebView has no earlier page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
