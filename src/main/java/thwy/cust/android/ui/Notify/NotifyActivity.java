package thwy.cust.android.ui.Notify;

import thwy.cust.android.ui.Base.BaseActivity;

/** The notification screen; inset is this screen while it is shown, so push results can show dialogs on it. */
public class NotifyActivity extends BaseActivity {
    public static NotifyActivity inset;

    @Override
    protected void onResume() {
        super.onResume();
        inset = this;
    }

    @Override
    protected void onPause() {
        inset = null;
        super.onPause();
    }
}
