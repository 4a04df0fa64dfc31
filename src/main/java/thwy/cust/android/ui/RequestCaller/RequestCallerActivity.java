/*
 * Supplies only its title string to TitledActivity, and everything else about the screen comes
 * from that base class.
 */
package thwy.cust.android.ui.RequestCaller;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.TitledActivity;

/** 呼叫物业: a titled screen, opened from the home tab. */
public class RequestCallerActivity extends TitledActivity {
    public RequestCallerActivity() {
        super(R.string.index_caller);
    }
}
