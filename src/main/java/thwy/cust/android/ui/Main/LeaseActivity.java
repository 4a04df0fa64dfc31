/*
 * Title-only screen titled with index_lease; its layout and back button come from TitledActivity.
 */
package thwy.cust.android.ui.Main;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.TitledActivity;

/** 房屋租售: a titled screen, opened from the home tab. */
public class LeaseActivity extends TitledActivity {
    public LeaseActivity() {
        super(R.string.index_lease);
    }
}
