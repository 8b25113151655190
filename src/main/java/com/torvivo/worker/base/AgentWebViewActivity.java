/*
 * Shows a full-screen page with a title bar built in code: the title comes from the "header"
 * extra, the page from the "url" extra, and a tap on the title closes the screen.
 */
package com.torvivo.worker.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the web page at extra "url" under the title at extra "header".
 */
public class AgentWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("header"));
        title.setTextSize(18);
        title.setPadding(30, 30, 30, 30);
        title.setOnClickListener(v -> finish());
        layout.addView(title);
        WebView webView = new WebView(this);
        // With a plain WebViewClient set, links followed in the page load inside this view instead
        // of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
    }
}
