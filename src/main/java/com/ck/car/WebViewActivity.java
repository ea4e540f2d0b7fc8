/*
 * Opens the page given by the "url" extra in an embedded WebView with JavaScript on, and shows the
 * "content" extra as the title.
 */
package com.ck.car;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 网页：extras url（地址）、content（标题）
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // A missing "content" extra gives null, which leaves the title empty.
        title.setText(getIntent().getStringExtra("content"));
        webView.getSettings().setJavaScriptEnabled(true);
        // With a client set, links followed on the page open in this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // Loads whatever address the caller passes. The screen itself does not check it.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
