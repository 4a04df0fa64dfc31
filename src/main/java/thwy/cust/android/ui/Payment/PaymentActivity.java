/*
 * Fee screen for the stored house, with two tabs. The unpaid tab lists fees grouped by year and
 * month, with selection and a pay bar; the paid tab lists bills read-only. Switching tabs swaps
 * which list and bar are visible and reloads that tab's fees from the server, expanding every year
 * group. Paying sums the debts of all fees in the selected months and passes the total and the
 * comma-joined fee ids to PayActivity. Without a stored house a message is shown and no tab
 * listener is set, so nothing loads.
 */
package thwy.cust.android.ui.Payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.payment.PaymentBillAdapter;
import app.payment.PaymentFeesAdapter;

import thwy.cust.android.R;
import thwy.cust.android.adapter.Base.AnimatedExpandableListView;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.PaymentFeesBean;
import thwy.cust.android.bean.Payment.PaymentFeesGroupBean;
import thwy.cust.android.bean.Payment.PaymentFeesItemBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 物业缴费: the bound house's unpaid fees (待缴), chosen by year and month and paid through
 * PayActivity, and its paid fees (已缴), read-only.
 */
public class PaymentActivity extends BaseActivity {
    private PaymentFeesAdapter feesAdapter;
    private PaymentBillAdapter billAdapter;
    private AnimatedExpandableListView feesList;
    private AnimatedExpandableListView billList;
    private CheckBox selectAll;
    /**
     * Read once in onCreate; loadFees is reachable only after the null check below.
     */
    private HousesBean house;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_payment);
        feesList = findViewById(R.id.el_fees);
        feesAdapter = new PaymentFeesAdapter(this);
        feesList.setAdapter(feesAdapter);
        billList = findViewById(R.id.el_bills);
        billAdapter = new PaymentBillAdapter(this);
        billList.setAdapter(billAdapter);
        selectAll = findViewById(R.id.cb_all);
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the box's state after the click to the fees adapter.
                feesAdapter.selectAll(selectAll.isChecked());
            }
        });
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        house = new UserModel().loadHousesBean();
        // Without a house no tab listener is set and no fees are requested.
        if (house == null) {
            showMsg("请先选择房屋!");
            return;
        }
        RadioGroup tabs = findViewById(R.id.rg_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_paid counts as the unpaid tab.
                boolean paid = checkedId == R.id.rb_paid;
                feesList.setVisibility(paid ? View.GONE : View.VISIBLE);
                // The pay bar ll_pay shows only on the unpaid tab.
                findViewById(R.id.ll_pay).setVisibility(paid ? View.GONE : View.VISIBLE);
                billList.setVisibility(paid ? View.VISIBLE : View.GONE);
                loadFees(paid);
            }
        });
        // Runs after the listener is set, so when this changes the checked button, the listener
        // runs and loads the unpaid fees.
        tabs.check(R.id.rb_unpaid);
    }

    private void loadFees(final boolean paid) {
        // The last argument selects paid or unpaid fees; the same flag then decides which adapter
        // and list receive the groups.
        addRequest(HttpApi.getPropertyFees(house.getCustID(), house.getCommunityID(), house.getRoomID(), paid), new RequestCallback() {
            @Override
            protected void onResult(boolean isSuccess, Object data) {
                super.onResult(isSuccess, data);
                if (!isSuccess) {
                    showMsg(data.toString());
                    return;
                }
                List<PaymentFeesGroupBean> groups = new Gson().fromJson(data.toString(), new TypeToken<List<PaymentFeesGroupBean>>() {
                }.getType());
                // Reloading unpaid fees clears the select-all box before the adapter receives the
                // new groups.
                if (paid) {
                    billAdapter.setGroups(groups);
                } else {
                    selectAll.setChecked(false);
                    feesAdapter.setGroups(groups);
                }
                // Every year group of the list just filled is expanded, so its months show without
                // a tap.
                for (int i = 0; i < groups.size(); i++) {
                    (paid ? billList : feesList).expandGroup(i);
                }
            }
        });
    }

    /** Pays the unpaid amounts of the fees of every selected month. */
    private void pay() {
        // Selection works per month: every fee of a selected month is paid, and unselected months
        // are skipped whole. For example, one selected month with fees owing 30.5 and 20, with ids
        // F1 and F2, gives an amount of 50.5 and the ids "F1,F2".
        double amount = 0;
        StringBuilder feesIds = new StringBuilder();
        for (PaymentFeesGroupBean year : feesAdapter.getGroups()) {
            for (PaymentFeesItemBean month : year.getList()) {
                if (!month.isSelect()) {
                    continue;
                }
                for (PaymentFeesBean fee : month.getList()) {
                    amount += fee.getDebtsAmount();
                    // A comma goes before every id except the first, so the list has no leading or
                    // trailing comma.
                    feesIds.append(feesIds.length() == 0 ? "" : ",").append(fee.getFeesID());
                }
            }
        }
        // The id list is tested rather than the amount, so selected fees that all owe 0 still go
        // to payment, while a selected month with no fees adds nothing.
        if (feesIds.length() == 0) {
            showMsg(getString(R.string.select_fees_first));
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PayActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Amount", amount);
        intent.putExtra("RoomID", house.getRoomID());
        // CostID and HandID are sent empty, and PayActivity forwards them unchanged.
        intent.putExtra("CostID", "");
        intent.putExtra("FeesID", feesIds.toString());
        intent.putExtra("CustID", house.getCustID());
        intent.putExtra("Subject", getString(R.string.property_payment));
        intent.putExtra("HandID", "");
        startActivity(intent);
    }
}
