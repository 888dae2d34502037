/*
 * The static start method packs the title and URL into extras. parseIntent reads them back, and
 * initView puts the title on the title bar and loads the URL.
 */
package com.other.love.pro.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.other.love.R;
import com.other.love.base.activity.BaseActivity;
import com.other.love.widget.TitleView;

/**
 * Shows one web page under a title bar.
 */
public class WebViewActivity extends BaseActivity {

    private String title;
    private String url;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void parseIntent(Intent intent) {
        // A missing extra leaves the field null.
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        ((TitleView) findViewById(R.id.titleView)).setTitle(title)
                .setOnLeftImgClickListener(v -> onBackPressed());
        WebView webView = (WebView) findViewById(R.id.webView);
        // With a WebViewClient set, links open inside this WebView rather than being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
