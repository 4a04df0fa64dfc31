/*
 * Opens a WebView on the url extra under the heading extra, without any request of its own.
 */
package thwy.cust.android.ui.MyWebView;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * A web page under the title its opener gives: extras "heading" and "url".
 */
public class MyWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_my_web_view);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("heading"));
        // Only the default WebView settings apply, so JavaScript stays disabled for loaded pages.
        WebView webView = findViewById(R.id.web_view);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
