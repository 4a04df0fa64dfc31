package thwy.cust.android.ui.RequestCaller;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/** 呼叫物业: a titled screen, opened from the home tab. */
public class RequestCallerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.index_caller);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
