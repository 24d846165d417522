/*
 * Shows one article URL in a WebView under a title bar whose back button closes the screen.
 * onCreate reads the optional extras, and onDestroy releases the title bar and the web view.
 */
package com.selmetor.mobilepro.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selmetor.mobilepro.core.BaseActivity;
import com.selmetor.mobilepro.widget.ETTitlebar;

/**
 * Shows the original web page of an RSS article. NewsDetail opens it with the extras "ArticleURL"
 * (the page) and "Title" (the feed's name, shown in the title bar).
 */
public class RSSArticleWebView extends BaseActivity {

    private ETTitlebar titleBar;
    private WebView webView;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setupLayout(R.layout.rss_article_webview);
        supportLandscape = true;

        titleBar = (ETTitlebar) findViewById(R.id.rssArticleWebViewTitleBar);
        titleBar.setBackButtonListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        webView = (WebView) findViewById(R.id.webView);
        // links inside the article open here rather than in a browser
        webView.setWebViewClient(new WebViewClient());

        Bundle extras = getIntent().getExtras();
        // Missing extras, or a missing key, leave the layout's default title or a blank page
        // rather than failing.
        if (extras != null) {
            String title = extras.getString("Title");
            if (title != null) {
                titleBar.setTitle(title);
            }
            String url = extras.getString("ArticleURL");
            if (url != null) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover an onDestroy that follows an onCreate which stopped before the
        // views were found. After destroy, the web view must not be used again.
        if (titleBar != null) {
            titleBar.unbind();
        }
        if (webView != null) {
            webView.destroy();
        }
    }
}
