/*
 * Base for placeholder screens: each subclass calls the constructor with a string resource from
 * its own no-argument constructor.
 */
package thwy.cust.android.ui.Base;

import android.os.Bundle;
import android.widget.TextView;

import thwy.cust.android.R;

/** A screen with only its title bar (layout_title): the given title, and back closes it. */
public class TitledActivity extends BaseActivity {
    private final int titleRes;

    /**
     * The system builds activities through a public no-argument constructor, so each subclass must
     * declare one that passes its title here.
     */
    protected TitledActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout_title must contain tv_title and tv_back, or the next lines fail on a null view.
        setContentView(R.layout.layout_title);
        ((TextView) findViewById(R.id.tv_title)).setText(titleRes);
        finishOnClick(R.id.tv_back);
    }
}
