/*
 * Checks the work-order list screen against a stub server holding several users' orders. The test
 * saves the signed-in user, starts AllworkActivity and waits until the asynchronous load fills the
 * RecyclerView. It then lays the list out by hand so that view holders exist before it reads each
 * row's state badge. Tapping a row must open RepairDetailActivity with that order's id. The second
 * test adds an order with no state and expects an empty badge for it.
 */
package thwy.cust.android.ui.Allwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import thwy.cust.android.Looping;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.RepairDetail.RepairDetailActivity;
import thwy.cust.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AllworkActivityTest {
    private StubServer server;

    @Before
    public void startServer() {
        // A fresh server per test, stopped afterwards, so an order added by one test never reaches
        // another and the port is free again.
        server = StubServer.start(8089);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers
     * must measure and lay out the list first.
     */
    private static String state(RecyclerView list, int row) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_state)).getText().toString();
    }

    @Test
    public void listsTheUsersOrdersNewestFirstWithBadgesAndATapOpensTheDetail() throws Exception {
        new UserModel().saveUserBean(new Gson().fromJson("{\"Id\":\"1\",\"Mobile\":\"13800000001\"}", UserBean.class));
        AllworkActivity activity = Robolectric.buildActivity(AllworkActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_work);
        // The orders come from the server asynchronously, so the test idles until the third row
        // exists.
        Looping.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        // A 2000-pixel height leaves room for all rows, so every position has a holder.
        list.layout(0, 0, 480, 2000);

        // 门禁卡失灵 (进行中), 厨房水管漏水 (完成, not evaluated), 楼道灯不亮 (完成, evaluated); another user's order is left out
        assertEquals("进行中", state(list, 0));
        assertEquals("未评价", state(list, 1));
        assertEquals("已评价", state(list, 2));
        // Row 1 is the unevaluated finished order, and the test expects its detail to open with
        // incidentId 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepairDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("incidentId"));
    }

    @Test
    public void anOrderWithoutAStateIsListedWithAnEmptyBadge() throws Exception {
        // An order for user 2 with no state field is added, and it is listed first, ahead of that
        // user's other order.
        server.table("incidents").add(new Gson().fromJson("{\"IncidentID\":\"5\",\"UserID\":\"2\",\"IncidentContent\":\"电梯异响\",\"IncidentDate\":\"2024-05-01 08:00\"}", JsonObject.class));
        new UserModel().saveUserBean(new Gson().fromJson("{\"Id\":\"2\",\"Mobile\":\"13800000002\"}", UserBean.class));
        AllworkActivity activity = Robolectric.buildActivity(AllworkActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_work);
        Looping.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // A missing state gives an empty badge rather than a placeholder text.
        assertEquals("", state(list, 0));
        assertEquals("取消", state(list, 1));
    }
}
