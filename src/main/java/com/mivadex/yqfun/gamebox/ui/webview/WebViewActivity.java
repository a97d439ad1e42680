package com.mivadex.yqfun.gamebox.ui.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivadex.yqfun.gamebox.R;
import com.mivadex.yqfun.gamebox.base.BaseWebViewActivity;

/**
 * Shows the page of the extra "url" under the extra "title". Links open inside this WebView, so
 * Back walks its history.
 */
public class WebViewActivity extends BaseWebViewActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setLightStatus();
        setDefaultBack();
        setCustomTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) webView.loadUrl(url);
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
