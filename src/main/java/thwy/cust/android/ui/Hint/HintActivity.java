/*
 * Title-only screen titled with index_hint; its layout and back handling come from TitledActivity.
 */
package thwy.cust.android.ui.Hint;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.TitledActivity;

/** 温馨提示: a titled screen, opened from the home tab. */
public class HintActivity extends TitledActivity {
    public HintActivity() {
        super(R.string.index_hint);
    }
}
