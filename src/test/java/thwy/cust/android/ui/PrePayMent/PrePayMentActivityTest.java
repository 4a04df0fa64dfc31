/*
 * Drives the prepayment screen and its pay, history and balance tabs through Robolectric against a
 * stub HTTP server on port 8089, checking what each tab lists and which input it refuses. Every
 * test starts from the user, community and house that setup saves through UserModel, and
 * chooseHouse can replace the saved house before or while a screen is open. A screen is built with
 * setup, a tab is clicked and the main looper is idled. Looping.idleUntil or idleUntilToast is
 * then given the condition that marks the server's answer as arrived. Started activities are read
 * from the application's shadow instead of being launched.
 */
package thwy.cust.android.ui.PrePayMent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.DateFormatter;

import thwy.cust.android.Looping;
import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Payment.PreSubjectKeyValueBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Payment.PayActivity;
import thwy.cust.stubserver.StubServer;

/** The prepayment screen as IndexFragment opens it, for a signed-in user with a chosen house. */
@RunWith(RobolectricTestRunner.class)
public class PrePayMentActivityTest {
    /**
     * One Gson instance turns the inline JSON strings into the bean types that UserModel stores.
     */
    private final Gson gson = new Gson();
    private StubServer server;

    /**
     * Starts the stub server first, then stores the user, the community and room 101, so every
     * screen built later finds a signed-in user with a chosen house.
     */
    @Before
    public void signInAndChooseHouse() {
        server = StubServer.start(8089);
        UserModel model = new UserModel();
        model.saveUserBean(gson.fromJson("{\"Id\":\"1\",\"Mobile\":\"13800000001\"}", UserBean.class));
        model.saveCommunityBean(gson.fromJson("{\"Id\":\"c1\",\"CommID\":\"1001\"}", CommunityBean.class));
        chooseHouse("101", "1");
    }

    /**
     * Stops the server after each test so the next test's setup can start another one on the same
     * port.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Overwrites the saved house. Only the room and customer ids vary; the community id stays the
     * one saved in setup.
     */
    private void chooseHouse(String roomId, String custId) {
        new UserModel().saveHousesBean(gson.fromJson("{\"RoomID\":\"" + roomId + "\",\"CommunityID\":\"c1\",\"CustID\":\"" + custId + "\"}", HousesBean.class));
    }

    /** Opens the screen on the given tab and answers that tab's page. */
    private View openTab(int tab) {
        // setup takes the activity through create, start and resume, so its views exist before the
        // tab button is clicked.
        PrePayMentActivity activity = Robolectric.buildActivity(PrePayMentActivity.class).setup().get();
        activity.findViewById(tab).performClick();
        // Idling the main looper lets the tab switch run, so the fragment in fl_content is the
        // clicked tab's own when its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
    }

    /**
     * Reads a TextView's text by id; a missing id or a view of another type throws here.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void prepaymentListsSubjectsShowsParkingForItsSubjectAndOpensPayActivity() throws Exception {
        View page = openTab(R.id.rb_pre_payment);
        Spinner subjects = page.findViewById(R.id.subject_spinner);
        Spinner parkings = page.findViewById(R.id.parking_spinner);
        // Three subjects are the prompt row plus two subjects from the server. The parking
        // spinner's count of two is checked in the same wait, so both loads have arrived before
        // anything is selected.
        Looping.idleUntil(() -> subjects.getCount() == 3 && parkings.getCount() == 2);
        // Position 0 is the prompt entry, not a real subject, and the pay check refuses it.
        assertEquals("请选择预缴费项", ((PreSubjectKeyValueBean) subjects.getItemAtPosition(0)).getKey());
        assertEquals("物业服务费", ((PreSubjectKeyValueBean) subjects.getItemAtPosition(1)).getKey());

        // Subject 1 hides the parking row and subject 2 shows it, so a parking choice belongs only
        // to the second subject.
        subjects.setSelection(1);
        Looping.idleUntil(() -> page.findViewById(R.id.parking_layout).getVisibility() == View.GONE);
        subjects.setSelection(2);
        Looping.idleUntil(() -> page.findViewById(R.id.parking_layout).getVisibility() == View.VISIBLE);

        ((EditText) page.findViewById(R.id.amount_input)).setText(" 100.5 ");
        // The amount has spaces on both sides, yet the extra read below is 100.5, so the screen
        // trims the input before parsing it.
        page.findViewById(R.id.pay_button).performClick();
        Looping.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(100.5, pay.getDoubleExtra("Amount", 0), 0);
        // CostID, Subject and HandID come from the stub server's data for the second subject and
        // the parking spinner's default entry. RoomID and CustID come from the saved house.
        assertEquals("12", pay.getStringExtra("CostID"));
        assertEquals("车位物业服务费", pay.getStringExtra("Subject"));
        assertEquals("101", pay.getStringExtra("RoomID"));
        assertEquals("1", pay.getStringExtra("CustID"));
        assertEquals("h7", pay.getStringExtra("HandID"));
    }

    /**
     * Three kinds of refusal on one open screen: a house with arrears, the prompt subject, and
     * amounts that do not parse.
     */
    @Test
    public void prepaymentIsRefusedWithArrearsWithoutSubjectAndWithoutAmount() throws Exception {
        // Room 205 is the house the stub server reports arrears for, so a valid subject and amount
        // are still refused.
        chooseHouse("205", "1");
        View page = openTab(R.id.rb_pre_payment);
        Spinner subjects = page.findViewById(R.id.subject_spinner);
        Looping.idleUntil(() -> subjects.getCount() == 2);
        ((EditText) page.findViewById(R.id.amount_input)).setText("100");
        subjects.setSelection(1);
        page.findViewById(R.id.pay_button).performClick();
        Looping.idleUntilToast("缴清欠费后才能进行预缴");

        // The house switches back to room 101 while the screen stays open. The next refusal
        // concerns the subject, not arrears, so the arrears check follows the house saved at the
        // time of the click.
        chooseHouse("101", "1");
        subjects.setSelection(0);
        page.findViewById(R.id.pay_button).performClick();
        Looping.idleUntilToast("请先选择费项!");

        subjects.setSelection(1);
        ((EditText) page.findViewById(R.id.amount_input)).setText(".");
        page.findViewById(R.id.pay_button).performClick();
        Looping.idleUntilToast("输入金额有误!");
        // Clearing the toasts makes the next wait look for a new toast, because the same message
        // was already shown for the lone dot.
        ShadowToast.reset();
        ((EditText) page.findViewById(R.id.amount_input)).setText(" ");
        page.findViewById(R.id.pay_button).performClick();
        Looping.idleUntilToast("输入金额有误!");
        // None of the refused clicks started PayActivity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /**
     * Builds PayActivity straight from an intent, so only its own extras decide what it shows.
     */
    @Test
    public void payActivityShowsWhatIsPaidAndReportsUnpaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("Amount", 100.5).putExtra("RoomID", "101").putExtra("CostID", "11")
                .putExtra("FeesID", "").putExtra("CustID", "1").putExtra("Subject", "物业服务费");
        PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals("物业服务费", text(activity.getWindow().getDecorView(), R.id.tv_subject));
        // The amount 100.5 is shown with two decimals and the yuan sign, as 100.50元.
        assertEquals("100.50元", text(activity.getWindow().getDecorView(), R.id.tv_amount));
        // With the stub server, pressing pay ends in the unpaid message, which appears both as a
        // toast and in tv_result.
        activity.findViewById(R.id.btn_pay).performClick();
        Looping.idleUntilToast("未支付");
        assertEquals("未支付", text(activity.getWindow().getDecorView(), R.id.tv_result));
    }

    /**
     * Searches depth-first from view through its children and returns the first DatePicker found,
     * or null when the tree has none.
     */
    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        // The loop condition tests instanceof on every pass, so a view that is not a ViewGroup
        // skips the loop and returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void historyQueriesTheDatesShownAndListsTheBills() throws Exception {
        View page = openTab(R.id.rb_history);
        TextView start = page.findViewById(R.id.tv_start_date);
        // The start date defaults to today in the pattern the screen shows. The expected value is
        // therefore computed with DateFormatter in that pattern, not fixed.
        assertEquals(DateFormatter.getCurrentDate("yyyy年M月dd日"), start.getText().toString());
        start.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 0 picks the first month. The label then shows a
        // one-digit month and a two-digit day.
        datePicker(dialog.getWindow().getDecorView()).updateDate(2024, 0, 1);
        // The positive button applies the picked date, and the idle that follows lets the label
        // update run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024年1月01日", start.getText().toString());
        ((TextView) page.findViewById(R.id.tv_end_date)).setText("2024年2月29日");
        // The end date is set on the label directly, without the dialog. The second query below
        // changes its result only through the labels' text, so the query reads the dates from the
        // labels.
        page.findViewById(R.id.btn_query).performClick();
        ListView list = page.findViewById(R.id.history_list);
        Looping.idleUntil(() -> list.getCount() == 1);
        // getView with a null convertView inflates a fresh row for position 0, so the row can be
        // read without laying out the list.
        View bill = list.getAdapter().getView(0, null, list);
        assertEquals("缴费金额：180.50元", text(bill, R.id.tv_all_amount));
        assertEquals("物业服务费", text(bill, R.id.tv_subject));
        assertEquals("120.50元（已缴）", text(bill, R.id.tv_subject_value));

        // The second range holds no bills in the stub data, so the query ends in the not-found
        // toast.
        start.setText("2024年3月01日");
        ((TextView) page.findViewById(R.id.tv_end_date)).setText("2024年3月31日");
        page.findViewById(R.id.btn_query).performClick();
        Looping.idleUntilToast("没有查询到相关的信息");
    }

    /**
     * Creates and binds a holder outside layout, so any position can be read, including rows off
     * screen. Every position, the header too, is created with view type 0. Returns the key and
     * value joined by one space.
     */
    private static String balanceRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return text(row.itemView, R.id.tv_key) + " " + text(row.itemView, R.id.tv_value);
    }

    @Test
    public void balanceListsTheSumsAfterTheHeaderOrNone() throws Exception {
        RecyclerView list = openTab(R.id.rb_balance).findViewById(R.id.recycler_view);
        // Three items are the header row plus two subject balances.
        Looping.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("费项 余额", balanceRow(list, 0));
        assertEquals("物业服务费 241.00元", balanceRow(list, 1));
        assertEquals("车位物业服务费 60.00元", balanceRow(list, 2));

        // The screen is reopened so that room 205 is loaded. Its list is the header plus one
        // placeholder row showing 0.00元, not an empty list.
        chooseHouse("205", "1");
        RecyclerView none = openTab(R.id.rb_balance).findViewById(R.id.recycler_view);
        Looping.idleUntil(() -> none.getAdapter().getItemCount() == 2);
        assertEquals("暂无 0.00元", balanceRow(none, 1));
    }

    /**
     * Querying a period for the first subject lists four rows and writes their sum into the amount
     * box, here 361.50 with two decimals.
     */
    @Test
    public void queryListsThePeriodsMonthsAndPutsTheirSumIntoTheAmount() throws Exception {
        View page = openTab(R.id.rb_pre_payment);
        Spinner subjects = page.findViewById(R.id.subject_spinner);
        Looping.idleUntil(() -> subjects.getCount() == 3);
        subjects.setSelection(1);
        TextView start = page.findViewById(R.id.tv_start_date);
        start.setText("2024年1月01日");
        ((TextView) page.findViewById(R.id.tv_end_date)).setText("2024年3月31日");
        page.findViewById(R.id.btn_query).performClick();
        ListView prestores = page.findViewById(R.id.prestore_list);
        Looping.idleUntil(() -> prestores.getCount() == 4);
        assertEquals("361.50", text(page, R.id.amount_input));

        // Clearing the start date makes the query stop with a toast asking for it.
        start.setText("");
        page.findViewById(R.id.btn_query).performClick();
        Looping.idleUntilToast("请选择开始日期");
    }
}
