package thwy.cust.android.ui.MyWebView;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/** A titled web page: "heading" is the title, "url" the page shown. */
public class MyWebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web_view);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("heading"));
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }
}
