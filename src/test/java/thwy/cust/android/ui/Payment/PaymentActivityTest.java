/*
 * Checks the property-fee screen's unpaid and paid tabs against a stub server. A house is saved,
 * PaymentActivity is opened, and the test waits until the expandable list holds the expected
 * number of year groups. Year and month views are built straight from the adapter, and fee rows
 * from each month's nested RecyclerView, so the checks read adapter state rather than on-screen
 * rows. The tests cover the sums, the cascading check rules between years, months and fees, the
 * intent that Pay sends, and the read-only paid tab.
 */
package thwy.cust.android.ui.Payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.Looping;
import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.stubserver.StubServer;

/** The property-fee screen as IndexFragment opens it; room 205 owes fees for 2023-12, 2024-02 and 2024-03, room 101 has paid 2024-01. */
@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    /**
     * A fresh server for each test, so earlier selections or payments never carry over.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(8089);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The house must be saved before the activity is created, because the activity reads the bound
     * house on start; without one it only shows a toast, as the last test shows.
     */
    private static PaymentActivity open(String roomId, String custId) {
        new UserModel().saveHousesBean(new Gson().fromJson("{\"RoomID\":\"" + roomId + "\",\"CommunityID\":\"c1\",\"CustID\":\"" + custId + "\"}", HousesBean.class));
        return Robolectric.buildActivity(PaymentActivity.class, new Intent().setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).setup().get();
    }

    /**
     * Fees load asynchronously; the wait ends once the group count reaches the expected number of
     * years.
     */
    private static ExpandableListView loaded(PaymentActivity activity, int listId, int years) throws InterruptedException {
        ExpandableListView list = activity.findViewById(listId);
        Looping.idleUntil(() -> list.getExpandableListAdapter().getGroupCount() == years);
        return list;
    }

    /**
     * Passing null as the convertView inflates a new view each call, so each call shows the
     * adapter's current state.
     */
    private static View year(ExpandableListView list, int year) {
        return list.getExpandableListAdapter().getGroupView(year, true, null, list);
    }

    private static View month(ExpandableListView list, int year, int month) {
        return list.getExpandableListAdapter().getChildView(year, month, false, null, list);
    }

    /**
     * Creates and binds a single holder from the month's fee adapter, without needing the nested
     * list to be laid out.
     */
    private static View fee(View month, int position) {
        RecyclerView fees = month.findViewById(R.id.fees_list);
        RecyclerView.ViewHolder row = fees.getAdapter().createViewHolder(fees, 0);
        fees.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String titleAndSum(View row) {
        return text(row, R.id.title_text) + " " + text(row, R.id.sum_text);
    }

    private static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.select_check)).isChecked();
    }

    private static void click(View row) {
        row.findViewById(R.id.select_check).performClick();
    }

    @Test
    public void unpaidTabShowsYearsMonthsAndFeesWithTheirSums() throws Exception {
        ExpandableListView list = loaded(open("205", "1"), R.id.el_fees, 2);
        assertEquals("2023年 本年费用合计98.00元, 本年未交费用98.00元", titleAndSum(year(list, 0)));
        // The second year sums its two months: 100.50 + 98.00 = 198.50 in total, and 98.00 + 98.00
        // = 196.00 unpaid.
        assertEquals("2024年 本年费用合计198.50元, 本年未交费用196.00元", titleAndSum(year(list, 1)));
        // The latest year is expanded on load.
        assertTrue(list.isGroupExpanded(1));
        View february = month(list, 1, 0);
        assertEquals("2月 本月费用合计100.50元, 本月未交费用98.00元", titleAndSum(february));
        View fee = fee(february, 0);
        assertEquals("物业服务费(2024-02-01~2024-02-29)", text(fee, R.id.tv_cost_name));
        // This fee has 100.50 in total and 98.00 unpaid, and the 2.50 late fee is included in
        // these amounts.
        assertEquals("本期费用合计100.50元, 本期未交费用98.00元，含违约金2.50元", text(fee, R.id.tv_amount));
        assertEquals(View.VISIBLE, fee.findViewById(R.id.iv_select).getVisibility());
    }

    @Test
    public void checkingAYearSelectsEarlierYearsAndUncheckingOneClearsLaterYears() throws Exception {
        ExpandableListView list = loaded(open("205", "1"), R.id.el_fees, 2);
        // Checking the later year also checks the earlier year and that year's month.
        click(year(list, 1));
        assertTrue(checked(year(list, 0)));
        assertTrue(checked(month(list, 0, 0)));
        // the earlier year's fees were selected with its months, so a tap on one keeps the month
        fee(month(list, 0, 0), 0).findViewById(R.id.ll_item).performClick();
        assertTrue(checked(month(list, 0, 0)));
        assertTrue(checked(month(list, 1, 0)) && checked(month(list, 1, 1)));

        // Unchecking the earlier year clears the later year and both of its months.
        click(year(list, 0));
        assertFalse(checked(year(list, 1)));
        assertFalse(checked(month(list, 1, 0)) || checked(month(list, 1, 1)));
    }

    @Test
    public void checkingEveryMonthOfAYearChecksTheYear() throws Exception {
        ExpandableListView list = loaded(open("205", "1"), R.id.el_fees, 2);
        // One month of two does not check its year, but the second one does. Checking months never
        // reaches back to the earlier year.
        click(month(list, 1, 0));
        assertFalse(checked(year(list, 1)));
        click(month(list, 1, 1));
        assertTrue(checked(year(list, 1)));
        assertFalse(checked(year(list, 0)));
    }

    @Test
    public void selectAllSelectsTheFeesSoATapOnOneKeepsItsMonth() throws Exception {
        PaymentActivity activity = open("205", "1");
        ExpandableListView list = loaded(activity, R.id.el_fees, 2);
        activity.findViewById(R.id.cb_all).performClick();
        fee(month(list, 1, 0), 0).findViewById(R.id.ll_item).performClick();
        assertTrue(checked(month(list, 1, 0)));
        assertTrue(checked(year(list, 1)));
    }

    @Test
    public void payOpensPayActivityWithTheSelectedTotalAndFees() throws Exception {
        PaymentActivity activity = open("205", "1");
        ExpandableListView list = loaded(activity, R.id.el_fees, 2);
        // Pay with nothing selected shows a toast and starts nothing.
        activity.findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择要缴纳的费用!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        activity.findViewById(R.id.cb_all).performClick();
        // After select-all, unchecking the later year's second month leaves one unpaid month in
        // each year: 98 + 98 = 196. The fee ids are joined by commas in the order f4, f3.
        click(month(list, 1, 1));
        activity.findViewById(R.id.btn_pay).performClick();
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(196, pay.getDoubleExtra("Amount", 0), 0.001);
        assertEquals("f4,f3", pay.getStringExtra("FeesID"));
        assertEquals("205", pay.getStringExtra("RoomID"));
        assertEquals("1", pay.getStringExtra("CustID"));
    }

    @Test
    public void paidTabShowsTheBillsReadOnly() throws Exception {
        PaymentActivity activity = open("101", "1");
        // The paid tab hides the pay bar and shows totals only, with no unpaid part.
        activity.findViewById(R.id.rb_paid).performClick();
        ExpandableListView bills = loaded(activity, R.id.el_bills, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_pay).getVisibility());
        assertEquals("2024年 本年费用合计180.50元", titleAndSum(year(bills, 0)));
        View january = month(bills, 0, 0);
        assertEquals("1月 本月费用合计180.50元", titleAndSum(january));
        // Paid months have no check box.
        assertNull(january.findViewById(R.id.select_check));
        // a closed month's row, reused for the month, shows its fees again as its arrow does
        january.findViewById(R.id.header_layout).performClick();
        assertEquals(View.GONE, january.findViewById(R.id.fees_list).getVisibility());
        View reused = bills.getExpandableListAdapter().getChildView(0, 0, false, january, bills);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.fees_list).getVisibility());
        View fee = fee(january, 1);
        assertEquals("车位物业服务费(2024-01-01~2024-01-31)", text(fee, R.id.tv_cost_name));
        assertEquals("本期费用合计60.00元", text(fee, R.id.tv_amount));
        // The select icon is hidden on paid fee rows.
        assertEquals(View.GONE, fee.findViewById(R.id.iv_select).getVisibility());
    }

    @Test
    public void withoutABoundHouseItAsksForOne() {
        // With no saved house, the activity asks for one with a toast.
        Robolectric.buildActivity(PaymentActivity.class).setup();
        assertEquals("请先选择房屋!", ShadowToast.getTextOfLatestToast());
    }
}
