/*
 * Title-only screen titled with index_suggestion; its layout and back button come from
 * TitledActivity.
 */
package thwy.cust.android.ui.Opinion;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.TitledActivity;

/** 投诉建议: a titled screen, opened from the home tab. */
public class OpinionActivity extends TitledActivity {
    public OpinionActivity() {
        super(R.string.index_suggestion);
    }
}
