/*
 * Title-only screen titled with index_notice; its layout and back button come from TitledActivity.
 */
package thwy.cust.android.ui.News;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.TitledActivity;

/** 社区公告: a titled screen, opened from the home tab. */
public class NewsActivity extends TitledActivity {
    public NewsActivity() {
        super(R.string.index_notice);
    }
}
