/*
 * Holds no UI of its own. The static field is set in onResume and cleared in onPause, so it is
 * null whenever this screen is not in the foreground.
 */
package thwy.cust.android.ui.Notify;

import thwy.cust.android.ui.Base.BaseActivity;

/** The notification screen; instance is this screen while it is shown, so push results can show dialogs on it. */
public class NotifyActivity extends BaseActivity {
    public static NotifyActivity instance;

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
    }

    @Override
    protected void onPause() {
        // Clearing here also keeps the static field from holding on to a paused or finished
        // activity.
        instance = null;
        super.onPause();
    }
}
