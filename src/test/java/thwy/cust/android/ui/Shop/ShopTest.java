/*
 * Exercises the shop flows against the stub server on port 8089 with user 1 and company 1 saved by
 * setup. The flows are the cart, the entry into the cart and coupons from the main screen,
 * checkout in MakeOrderActivity, and the delivery address list with its add and edit screen. Each
 * screen is built with Robolectric from the intent the previous screen started, and results are
 * passed back with receiveResult, so one test can chain the cart, order and address screens.
 * Server state is checked by calling HttpApi directly or by reading the stub server's tables,
 * apart from what the screens show. Helpers depend on the cart's row order: shop b1, its two
 * goods, shop b2, its one good.
 */
package thwy.cust.android.ui.Shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.Looping;
import thwy.cust.android.R;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.Shop.ShopAddressBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.HttpApi;
import thwy.cust.stubserver.StubServer;

/** Cart, checkout and delivery addresses against the stub server's data (user 1, company 1). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    private StubServer server;

    @Before
    public void signIn() {
        // Unlike the coupon tests, the user here also has a mobile number. Both beans are saved
        // before any screen starts.
        server = StubServer.start(8089);
        UserBean user = new UserBean();
        user.setId("1");
        user.setMobile("13800000001");
        new UserModel().saveUserBean(user);
        CommunityBean community = new CommunityBean();
        community.setCorpID("1");
        new UserModel().saveCommunityBean(community);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Fetches the cart for user 1 and company 1 straight from the server. blockingFirst blocks the
     * test thread until the first reply arrives.
     */
    private static String serverCart() {
        return HttpApi.getShopCart("{\"UserId\":\"1\",\"CorpId\":\"1\"}").blockingFirst();
    }

    private static String serverAddresses() {
        return HttpApi.getShopAddress("1").blockingFirst();
    }

    /**
     * In these dialogs the confirm action sits on the negative button, so that is the one clicked.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The cart once its shops have loaded; rows: shop b1, 矿泉水, 面包, shop b2, 苹果. */
    private ExpandableListView openCart() throws InterruptedException {
        ShopCartActivity activity = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        final ExpandableListView list = activity.findViewById(R.id.cart_list);
        // Five child views are the two shop headers plus the three goods, which holds only once
        // both groups are expanded.
        Looping.idleUntil(() -> list.getChildCount() == 5);
        return list;
    }

    /**
     * Clicks a row by its flat position with id 0, then idles the main looper so the selection and
     * total update run before the caller reads them.
     */
    private static void clickRow(ExpandableListView list, int row) {
        list.performItemClick(list.getChildAt(row), row, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theCartListsTheServersGoodsAndExpandsEveryShop() throws Exception {
        ExpandableListView list = openCart();
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        assertEquals("便利店", text(list.getChildAt(0), R.id.tv_shop_name));
        assertEquals("面包", text(list.getChildAt(2), R.id.tv_goods_name));
        assertEquals("苹果", text(list.getChildAt(4), R.id.tv_goods_name));
    }

    @Test
    public void theShopTabOpensTheCartAndTheCoupons() throws Exception {
        // The main screen's tv_design tab shows the shop buttons. Each button's started intent is
        // handed to a new builder so the target screen actually loads its data.
        Activity main = Robolectric.buildActivity(thwy.cust.android.ui.Main.MainActivity.class).setup().get();
        main.findViewById(R.id.tv_design).performClick();
        main.findViewById(R.id.btn_shop_cart).performClick();
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ExpandableListView goods = cart.findViewById(R.id.cart_list);
        Looping.idleUntil(() -> goods.getChildCount() == 5);
        main.findViewById(R.id.btn_coupon).performClick();
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = coupons.findViewById(R.id.coupon_list);
        Looping.idleUntil(() -> list.getCount() == 2);
    }

    @Test
    public void changingACountChangesItOnTheServerAndTheTotal() throws Exception {
        ExpandableListView list = openCart();
        // Row 1 is shop b1's first good, and selecting it makes the total 5.00. The plus click
        // brings its count to 3 and the total to 7.50, so the unit price is 2.50 and the count was
        // 2 before.
        clickRow(list, 1);
        assertEquals("合计：5.00", text(list.getChildAt(0), R.id.tv_total));
        list.getChildAt(1).findViewById(R.id.btn_plus).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("3", text(list.getChildAt(1), R.id.tv_count));
        assertEquals("合计：7.50", text(list.getChildAt(0), R.id.tv_total));
        // The new count reaches the server asynchronously, so the test waits until the server's
        // cart contains it.
        Looping.idleUntil(() -> serverCart().contains("\"Number\":3"));
        // a count never goes below one
        list.getChildAt(2).findViewById(R.id.btn_minus).performClick();
        assertEquals("1", text(list.getChildAt(2), R.id.tv_count));
    }

    @Test
    public void deletingOneAfterConfirmingRemovesIt() throws Exception {
        final ExpandableListView list = openCart();
        // The delete click only opens a confirmation dialog; the server cart still holds the good
        // until the dialog is confirmed.
        list.getChildAt(2).findViewById(R.id.btn_delete).performClick();
        assertTrue(serverCart().contains("面包"));
        confirmDialog();
        Looping.idleUntil(() -> list.getChildCount() == 4);
        assertFalse(serverCart().contains("面包"));
        // After the deletion, shop b2's good moves up to flat row 3, just below its shop header.
        assertEquals("苹果", text(list.getChildAt(3), R.id.tv_goods_name));
    }

    @Test
    public void clearingAfterConfirmingEmptiesTheCartAndShowsTheEmptyView() throws Exception {
        ExpandableListView list = openCart();
        // The empty view and the clear button belong to the cart activity, which is reached
        // through the list's context.
        final View empty = ((Activity) list.getContext()).findViewById(R.id.empty_view);
        assertEquals(View.GONE, empty.getVisibility());
        ((Activity) list.getContext()).findViewById(R.id.clear_button).performClick();
        confirmDialog();
        Looping.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
        // After clearing, the server's reply is matched as an exact string: a true result with an
        // empty data array.
        assertEquals("{\"Result\":true,\"data\":[]}", serverCart());
    }

    @Test
    public void payOpensMakeOrderWithTheChosenGoodsAndTotal() throws Exception {
        ExpandableListView list = openCart();
        ShadowActivity cart = shadowOf((Activity) list.getContext());
        // nothing chosen: refused
        list.getChildAt(0).findViewById(R.id.btn_pay).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertNull(cart.getNextStartedActivity());

        // Selecting rows 1 and 2 gives an Amount of 5.00 + 6.00 = 11.0. The intent also carries
        // shop b1's id and name, the company id as an int, IsTag true, and the chosen goods as a
        // string that leaves out the other shop's good.
        clickRow(list, 1);
        clickRow(list, 2);
        list.getChildAt(0).findViewById(R.id.btn_pay).performClick();
        Intent intent = cart.getNextStartedActivity();
        assertEquals(MakeOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(11.0, intent.getDoubleExtra("Amount", 0), 0.001);
        assertEquals("b1", intent.getStringExtra("BussId"));
        assertEquals("便利店", intent.getStringExtra("Subject"));
        assertEquals(1, intent.getIntExtra("CorpId", 0));
        assertTrue(intent.getBooleanExtra("IsTag", false));
        String goods = intent.getStringExtra("Goods");
        assertTrue(goods.contains("矿泉水") && goods.contains("面包") && !goods.contains("苹果"));
    }

    /** Checkout of the goods at 6.0 from shop b1 of company 1, once the default address has come. */
    private static MakeOrderActivity openOrder(String goods, boolean couponAllowed) throws InterruptedException {
        // IsTag carries couponAllowed. Only the coupon test sets it to true.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MakeOrderActivity.class)
                .putExtra("Goods", goods).putExtra("Amount", 6.0).putExtra("Subject", "便利店").putExtra("BussId", "b1")
                .putExtra("CorpId", 1).putExtra("IsTag", couponAllowed);
        final MakeOrderActivity order = Robolectric.buildActivity(MakeOrderActivity.class, intent).setup().get();
        // The wait ends when the default address appears in tv_shop_address, which means the
        // address request has answered.
        Looping.idleUntil(() -> text(order.getWindow().getDecorView(), R.id.tv_shop_address).equals("1栋101"));
        return order;
    }

    @Test
    public void makeOrderShowsTheDefaultAddressTakesAnotherRefusesALongRemarkAndReportsUnpaid() throws Exception {
        final MakeOrderActivity order = openOrder("[{\"Id\":\"2\",\"ResourcesName\":\"面包\",\"Number\":1,\"ResourcesSalePrice\":6.0}]", false);
        assertEquals("张伟", text(order.getWindow().getDecorView(), R.id.tv_user_name));

        order.findViewById(R.id.btn_address_manager).performClick();
        // The address manager is opened for a result with request code 8. The test builds that
        // screen from the same intent and delivers its result back by hand.
        ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
        assertEquals(8, request.requestCode);
        assertEquals(ShopAddressManager.class.getName(), request.intent.getComponent().getClassName());
        final ShopAddressManager manager = Robolectric.buildActivity(ShopAddressManager.class, request.intent).setup().get();
        final ListView addresses = manager.findViewById(R.id.address_list);
        Looping.idleUntil(() -> addresses.getChildCount() == 2);
        // Picking the second address finishes the manager. Its result code and intent are then
        // delivered to the order screen, which shows the picked address.
        addresses.getChildAt(1).performClick();
        assertTrue(manager.isFinishing());
        shadowOf(order).receiveResult(request.intent, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        assertEquals("物业前台", text(order.getWindow().getDecorView(), R.id.tv_shop_address));

        EditText remark = order.findViewById(R.id.et_remark);
        // The remark is 31 characters, one over the limit of 30, so pay is refused with a toast.
        remark.setText("1234567890123456789012345678901");
        order.findViewById(R.id.btn_pay).performClick();
        assertEquals("备注不能超过30个字符", ShadowToast.getTextOfLatestToast());
        remark.setText("放门口");
        order.findViewById(R.id.btn_pay).performClick();
        Looping.idleUntilToast("订单已提交，未支付");
        // The stored order is the first entry of the shopOrders table. With IsTag false and no tap
        // on the coupon line, its IsCoupons is false.
        assertFalse(server.table("shopOrders").get(0).getAsJsonObject().get("IsCoupons").getAsBoolean());
    }

    @Test
    public void aTickedCouponLineRecordsTheCouponOnTheOrder() throws Exception {
        final MakeOrderActivity order = openOrder("[{\"Id\":\"2\",\"ResourcesName\":\"面包\",\"Number\":1,\"ResourcesSalePrice\":6.0}]", true);
        // With IsTag true, one tap on the coupon line is enough for the stored order to record
        // IsCoupons as true.
        order.findViewById(R.id.tv_coupon).performClick();
        order.findViewById(R.id.btn_pay).performClick();
        Looping.idleUntilToast("订单已提交，未支付");
        assertTrue(server.table("shopOrders").get(0).getAsJsonObject().get("IsCoupons").getAsBoolean());
    }

    @Test
    public void aChosenAddressWithoutTextIsRefusedAtPay() throws Exception {
        final MakeOrderActivity order = openOrder("[]", false);
        // The address bean has an id and a mobile number but no address text. The label falls back
        // to its prompt, and pay is refused.
        ShopAddressBean bare = new Gson().fromJson("{\"Id\":\"9\",\"Mobile\":\"13800000001\"}", ShopAddressBean.class);
        order.findViewById(R.id.btn_address_manager).performClick();
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("ShopAddressBean", bare));
        assertEquals("请选择收货地址", text(order.getWindow().getDecorView(), R.id.tv_shop_address));
        order.findViewById(R.id.btn_pay).performClick();
        assertEquals("收货信息异常", ShadowToast.getTextOfLatestToast());
    }

    private ListView openAddresses() throws InterruptedException {
        ShopAddressManager manager = Robolectric.buildActivity(ShopAddressManager.class).setup().get();
        final ListView list = manager.findViewById(R.id.address_list);
        Looping.idleUntil(() -> list.getChildCount() == 2);
        return list;
    }

    /** Fills and saves the add screen the manager opened, and waits until it closes. */
    private static void saveAddress(Intent opened, String name, String address, String mobile) throws InterruptedException {
        // Builds the add screen from the intent the manager started, so an edit intent brings its
        // address bean along.
        final ShopAddressAddActivity add = Robolectric.buildActivity(ShopAddressAddActivity.class, opened).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_address)).setText(address);
        ((EditText) add.findViewById(R.id.et_mobile)).setText(mobile);
        add.findViewById(R.id.btn_save).performClick();
        Looping.idleUntil(add::isFinishing);
    }

    @Test
    public void theAddressListAddsAndEdits() throws Exception {
        ListView list = openAddresses();
        ShadowActivity manager = shadowOf((Activity) list.getContext());
        ((Activity) list.getContext()).findViewById(R.id.add_button).performClick();
        Intent add = manager.getNextStartedActivity();
        // An add intent carries no ShopAddressBean. The edit intent below does, and the screen
        // fills its fields from it.
        assertNull(add.getSerializableExtra("ShopAddressBean"));
        saveAddress(add, "李娜", "2栋202", "13900000003");
        // The server's address list joins name and address with a comma, which is what the
        // contains checks match.
        assertTrue(serverAddresses().contains("李娜,2栋202"));

        list.getChildAt(1).findViewById(R.id.tv_edit).performClick();
        Intent edit = manager.getNextStartedActivity();
        final ShopAddressAddActivity screen = Robolectric.buildActivity(ShopAddressAddActivity.class, edit).setup().get();
        assertEquals("物业前台", ((EditText) screen.findViewById(R.id.et_address)).getText().toString());
        // Saving the edit replaces the second address: the new text is present and the old address
        // text is gone.
        saveAddress(edit, "张伟", "3栋303", "13800000001");
        String addresses = serverAddresses();
        assertTrue(addresses.contains("张伟,3栋303") && !addresses.contains("物业前台"));
    }

    @Test
    public void theAddressListDeletesAfterConfirmingAndSetsTheDefault() throws Exception {
        final ListView list = openAddresses();
        // The default row's label reads 默认地址 and the others read 设为默认. Setting row 1 as the
        // default moves that label there and gives the old default the other label.
        assertEquals("默认地址", text(list.getChildAt(0), R.id.tv_set_default));
        list.getChildAt(1).findViewById(R.id.tv_set_default).performClick();
        Looping.idleUntil(() -> text(list.getChildAt(1), R.id.tv_set_default).equals("默认地址"));
        assertEquals("设为默认", text(list.getChildAt(0), R.id.tv_set_default));

        // deleting the default makes the remaining address the default
        list.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        confirmDialog();
        Looping.idleUntil(() -> list.getChildCount() == 1);
        // Only the first address is left, and its label now marks it as the default.
        assertEquals("1栋101", text(list.getChildAt(0), R.id.tv_address));
        assertEquals("默认地址", text(list.getChildAt(0), R.id.tv_set_default));
    }
}
