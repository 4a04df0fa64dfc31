/*
 * Opens the repair detail screen for an incident id passed as an intent extra and checks the
 * schedule it loads from the stub server on port 8089. It also checks how each schedule entry's
 * call button behaves. An entry with two numbers opens a dialog that lists them, an entry with one
 * number dials at once, and an entry without one shows a toast. An unknown id leaves the schedule
 * empty and shows the server's message.
 */
package thwy.cust.android.ui.RepairDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.Looping;
import thwy.cust.android.R;
import thwy.cust.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RepairDetailActivityTest {
    private StubServer server;

    @Before
    public void startServer() {
        // Each test gets a fresh stub server on port 8089, which is stopped again in the After
        // method.
        server = StubServer.start(8089);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private RepairDetailActivity open(String incidentId) {
        Intent intent = new Intent().putExtra("incidentId", incidentId);
        return Robolectric.buildActivity(RepairDetailActivity.class, intent).setup().get();
    }

    /**
     * Measuring with zero specs and laying out at 480 by 2000 makes the RecyclerView create
     * holders for the rows that fit. A position that was not laid out gives a null holder, and
     * this line then throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheScheduleAndATwoNumberEntryOffersBothNumbers() throws Exception {
        RepairDetailActivity activity = open("1");
        RecyclerView schedule = activity.findViewById(R.id.rv_schedule);
        // The schedule has three entries, and the image list holds the incident's two pictures.
        Looping.idleUntil(() -> schedule.getAdapter().getItemCount() == 3);
        assertEquals("厨房水管漏水", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_image)).getAdapter().getItemCount());
        // in time order: accepted, the repairer (two numbers), done
        assertEquals("客服 王芳 已受理", text(row(schedule, 0), R.id.tv_name));
        assertEquals("2024-03-02 10:05", text(row(schedule, 1), R.id.tv_data));

        row(schedule, 1).findViewById(R.id.ll_call).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The phone list is found as the grandparent of the first tv_phone in the dialog, so this
        // relies on tv_phone sitting one level inside each list row.
        RecyclerView phones = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone).getParent().getParent();
        assertEquals(2, phones.getAdapter().getItemCount());
        assertEquals("13800000102", text(row(phones, 0), R.id.tv_phone));
        // Clicking the second number starts an ACTION_DIAL intent with a tel URI for that number.
        row(phones, 1).performClick();

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000103", dial.getDataString());
    }

    @Test
    public void aSingleNumberIsDialledAtOnceAndAnEntryWithoutOneSaysSo() throws Exception {
        RepairDetailActivity activity = open("1");
        RecyclerView schedule = activity.findViewById(R.id.rv_schedule);
        Looping.idleUntil(() -> schedule.getAdapter().getItemCount() == 3);

        // Entry 0 has one number, so the click dials directly with no dialog. Entry 2 has none, so
        // no activity starts and a toast says so.
        row(schedule, 0).findViewById(R.id.ll_call).performClick();
        assertEquals("tel:13800000101", shadowOf(activity).getNextStartedActivity().getDataString());
        row(schedule, 2).findViewById(R.id.ll_call).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("该用户没有设置电话!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderTheServerDoesNotKnowShowsItsAnswer() throws Exception {
        // Id 99 is not in the stub data. The server's message becomes the toast, and the schedule
        // adapter stays at zero items.
        RepairDetailActivity activity = open("99");
        Looping.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("工单不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_schedule)).getAdapter().getItemCount());
    }
}
