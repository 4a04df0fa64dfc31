/*
 * Shows one of three payment fragments inside fl_content, chosen by the checked tab of rg_tabs.
 * Every tab change builds a fresh fragment and replaces whatever the container holds, so no
 * fragment state survives a switch of tabs.
 */
package thwy.cust.android.ui.PrePayMent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import app.payment.ui.CurrentAdvancePaymentFragment;
import app.payment.ui.PaymentBalanceFragment;
import app.payment.ui.PaymentHistoryFragment;

import thwy.cust.android.R;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 预缴: the prepayment, payment history and balance tabs of the chosen house.
 */
public class PrePayMentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_pre_payment);
        RadioGroup tabs = findViewById(R.id.rg_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Fragment fragment;
                if (checkedId == R.id.rb_history) {
                    fragment = new PaymentHistoryFragment();
                } else if (checkedId == R.id.rb_balance) {
                    fragment = new PaymentBalanceFragment();
                } else {
                    // Any checked id other than history or balance lands here, including the
                    // prepayment tab.
                    fragment = new CurrentAdvancePaymentFragment();
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
            }
        });
        // Checking only after the listener is attached makes the first fragment load through the
        // same path as a tap.
        tabs.check(R.id.rb_pre_payment);
    }
}
