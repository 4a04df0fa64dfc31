/*
 * Covers the coupon screen's two tabs and the order evaluation screen against the stub server on
 * port 8089, with user 1 and company 1 saved in setup. The draw tab loads the company's coupons as
 * string rows with a sum line. The use tab pages through used coupons ten at a time when the list
 * is pulled up at its end. Each tab click restyles both tab labels. The evaluation screen builds
 * one row per good of the ShopOrderBean passed as an extra and submits only when some row has both
 * a rating and text.
 */
package thwy.cust.android.ui.Shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.Shop.ShopOrderBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.stubserver.StubServer;

/** Coupons (user 1, company 1) and order evaluation against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ShopCouponsEvaluationTest {
    private StubServer server;

    /**
     * Only the user id and company id are set, the rest keeps the bean defaults. Both beans are
     * saved before any activity is built.
     */
    @Before
    public void signIn() {
        server = StubServer.start(8089);
        UserBean user = new UserBean();
        user.setId("1");
        new UserModel().saveUserBean(user);
        CommunityBean community = new CommunityBean();
        community.setCorpID("1");
        new UserModel().saveCommunityBean(community);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The coupon screen once the draw tab's two coupons have loaded. */
    private CouponActivity openCoupons() throws InterruptedException {
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.coupon_list);
        Looping.idleUntil(() -> list.getCount() == 2);
        return activity;
    }

    /** Scrolls the list to its end and pulls it up, as for the next page. */
    private static void pullUp(CouponActivity activity) {
        ListView list = activity.findViewById(R.id.coupon_list);
        // Selecting the last item scrolls the list to its end, so the drag below starts from the
        // bottom of the loaded rows.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = activity.findViewById(R.id.refresh_layout);
        // All four events share one timestamp. The finger goes down at y 300, moves up to 100 and
        // then 90, and lifts there: a 210-pixel upward drag.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 90, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 90, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int background(View view) {
        // Returns the drawable resource id the background was created from, so tab styles are
        // compared as resource ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theDrawTabListsTheCompanysUndrawnCouponsWithTheirSum() throws Exception {
        CouponActivity activity = openCoupons();
        ListView list = activity.findViewById(R.id.coupon_list);
        // Each coupon row is a plain string item: the coupon name, two spaces, and its value in
        // yuan.
        assertEquals("满20减5  5元", list.getItemAtPosition(0));
        assertEquals("满10减2.5  2.5元", list.getItemAtPosition(1));
        // The sum of the two undrawn coupons is 5 + 2.5 = 7.50, written with two decimals.
        assertEquals("可领取合计：7.50元", ((TextView) activity.findViewById(R.id.tv_sum)).getText().toString());
    }

    @Test
    public void theUseTabPagesTenAtATimeAndSaysWhenThereIsNoMore() throws Exception {
        CouponActivity activity = openCoupons();
        final ListView list = activity.findViewById(R.id.coupon_list);
        activity.findViewById(R.id.tv_use).performClick();
        // The use tab's first page holds ten rows. Each row reads date, name and a negative value.
        Looping.idleUntil(() -> list.getCount() == 10);
        assertEquals("2024-03-12  满20减5  -5元", list.getItemAtPosition(0));
        pullUp(activity);
        // The second pull adds two rows, 12 in all; row 11 is the earliest.
        Looping.idleUntil(() -> list.getCount() == 12);
        assertEquals("2024-03-01  满20减5  -5元", list.getItemAtPosition(11));
        // The third pull finds no more rows and shows the end toast. After a short sleep and
        // another idle the count is still 12, so nothing was appended late.
        pullUp(activity);
        assertEquals("到底了！", ShadowToast.getTextOfLatestToast());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list.getCount());

        // a refresh starts again from the first page
        activity.findViewById(R.id.tv_use).performClick();
        // The count falls from 12 back to ten, so the old rows are replaced, not kept.
        Looping.idleUntil(() -> list.getCount() == 10);
    }

    @Test
    public void switchingTabsRestylesThem() throws Exception {
        CouponActivity activity = openCoupons();
        TextView draw = activity.findViewById(R.id.tv_draw);
        TextView use = activity.findViewById(R.id.tv_use);
        use.performClick();
        // After choosing use, draw has its unselected drawable and black text, and use has the
        // selected drawable and white text. The draw click below reverses both.
        assertEquals(R.drawable.btn_aika_left_unselect, background(draw));
        assertEquals(R.drawable.btn_aika_right_select, background(use));
        assertEquals(Color.BLACK, draw.getCurrentTextColor());
        assertEquals(Color.WHITE, use.getCurrentTextColor());
        draw.performClick();
        assertEquals(R.drawable.btn_aika_left_select, background(draw));
        assertEquals(R.drawable.btn_aika_right_unselect, background(use));
        assertEquals(Color.WHITE, draw.getCurrentTextColor());
        assertEquals(Color.BLACK, use.getCurrentTextColor());
    }

    /** The evaluation screen for an order of two goods. */
    private static EvaluateActivity openEvaluation() {
        // The order has two details with different goods ids; the screen builds one row for each,
        // in this order.
        ShopOrderBean order = new Gson().fromJson("{\"Id\":\"7\",\"Details\":[{\"RpdCode\":\"r1\",\"ResourcesID\":\"g1\","
                + "\"ResourcesName\":\"面包\"},{\"RpdCode\":\"r2\",\"ResourcesID\":\"g2\",\"ResourcesName\":\"苹果\"}]}", ShopOrderBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("ShopOrderBean", order);
        return Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
    }

    /**
     * Rows are the direct children of ll_content, one per order detail.
     */
    private static View row(EvaluateActivity activity, int index) {
        return ((LinearLayoutCompat) activity.findViewById(R.id.ll_content)).getChildAt(index);
    }

    @Test
    public void anEvaluationWithOneRatedAndWrittenRowIsSentAndClosesTheScreen() throws Exception {
        final EvaluateActivity activity = openEvaluation();
        assertEquals("苹果", ((TextView) row(activity, 1).findViewById(R.id.tv_goods_name)).getText().toString());
        ((AppCompatRatingBar) row(activity, 0).findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) row(activity, 0).findViewById(R.id.et_content)).setText("新鲜");
        // Only row 0 is rated and written, and the blank row 1 does not block the submission.
        // Success shows a toast and finishes the screen.
        activity.findViewById(R.id.btn_submit).performClick();
        Looping.idleUntil(activity::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEvaluationWithoutARatedAndWrittenRowIsRefused() throws Exception {
        // Row 0 has text but no rating, and row 1 has a rating but no text. No single row has
        // both, so submission is refused and the screen stays open.
        EvaluateActivity activity = openEvaluation();
        ((EditText) row(activity, 0).findViewById(R.id.et_content)).setText("新鲜");
        ((AppCompatRatingBar) row(activity, 1).findViewById(R.id.ratingbar)).setRating(3);
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("至少对一个商品进行评价", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aMissingOrderClosesTheScreen() {
        // Built without the ShopOrderBean extra, the screen shows the data error toast and
        // finishes during setup.
        EvaluateActivity activity = Robolectric.buildActivity(EvaluateActivity.class).setup().get();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
