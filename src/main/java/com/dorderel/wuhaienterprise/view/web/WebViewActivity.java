/*
 * Loads the page named by the "url" extra into a WebView with JavaScript and DOM storage turned
 * on, and keeps the title bar in step with each finished page's title. The back arrow and the
 * system back key share onBackPressed, which steps back through the page history before leaving
 * the screen. getTag exposes the "tag" extra.
 */
package com.dorderel.wuhaienterprise.view.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorderel.wuhaienterprise.R;
import com.dorderel.wuhaienterprise.view.base.BaseActivity;

/**
 * Shows an H5 page: extras "url" (the page) and "tag" (who opened it).
 */
public class WebViewActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Each finished load, including a step back in the history, writes that page's title into
        // the title bar.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ((TextView) findViewById(R.id.iv_titile)).setText(view.getTitle());
            }
        });
        webView.loadUrl(getUrl());
    }

    /** The page to show. */
    public String getUrl() {
        return getIntent().getExtras().getString("url");
    }

    public String getTag() {
        return getIntent().getExtras().getString("tag");
    }

    @Override
    public void onBackPressed() {
        // Leaves the screen only once the WebView has no earlier page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
