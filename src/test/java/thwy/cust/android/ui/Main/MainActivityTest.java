/*
 * Exercises MainActivity and the door and QR screens it leads to, against a stub server, with a
 * user, community and bound house saved first. Tabs switch pager pages and swap pressed and normal
 * top icons. The user page reloads from storage when the userFragment broadcast arrives. The door
 * popup leads to a QR code whose image decodes back to the server's code, to card-based opening in
 * FlOpenActivity with a chooser only for several cards, and to Bluetooth opening that succeeds
 * only with a lock in range. The version check and push-alias flows run on startup.
 */
package thwy.cust.android.ui.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import js.ble.service.client.JsBleClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.Looping;
import thwy.cust.android.R;
import thwy.cust.android.ui.UserProving.UserProvingActivity;
import thwy.cust.android.app.SharedPrefs;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Login.LoginActivity;
import thwy.cust.android.ui.OpenDoor.FlOpenActivity;
import thwy.cust.android.ui.OpenDoor.QrCodeActivity;
import thwy.cust.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void startServer() {
        // Started before each test and stopped after it, so each test begins with the stub in the
        // same state.
        server = StubServer.start(8089);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A signed-in user of community 1 with house R101 bound. */
    private static void signIn(String mobile) {
        UserModel userModel = new UserModel();
        UserBean user = new UserBean();
        user.setId("1");
        user.setMobile(mobile);
        userModel.saveUserBean(user);
        CommunityBean community = new CommunityBean();
        community.setCommID("1");
        userModel.saveCommunityBean(community);
        HousesBean house = new HousesBean();
        house.setRoomID("R101");
        house.setCommID("1");
        house.setCommName("阳光小区");
        house.setRoomSign("1-101");
        userModel.saveHousesBean(house);
    }

    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the door popup and clicks one of its buttons. */
    private static void popupClick(MainActivity activity, int button) {
        activity.findViewById(R.id.open_door).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(button).performClick();
    }

    /**
     * Index 1 of getCompoundDrawables is the top drawable. The test compares the resource it was
     * created from to tell pressed icons from normal ones.
     */
    private static int topIcon(MainActivity activity, int id) {
        return shadowOf(((TextView) activity.findViewById(id)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /**
     * The code request is asynchronous. Peeking waits without consuming the started intent, and
     * getNextStartedActivity then takes it so it can be checked and returned.
     */
    private static Intent qrCodeRequestedThroughPopup(MainActivity activity) throws Exception {
        popupClick(activity, R.id.btn_to_select);
        Looping.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void tabsSwitchPagesAndIconsAndTheUserPageFollowsTheBroadcast() {
        signIn("13800000001");
        MainActivity activity = startMain();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The index tab starts pressed.
        assertEquals(R.mipmap.main_index_pressed, topIcon(activity, R.id.tv_index));

        activity.findViewById(R.id.tv_user).performClick();
        // The user tab is page 2, and the design tab below is page 1.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.mipmap.main_user_pressed, topIcon(activity, R.id.tv_user));
        assertEquals(R.mipmap.main_index_nomal, topIcon(activity, R.id.tv_index));
        TextView house = activity.findViewById(R.id.tv_house);
        assertEquals("13800000001", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("阳光小区 1-101", house.getText().toString());

        activity.findViewById(R.id.tv_design).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.mipmap.main_shopping_pressed, topIcon(activity, R.id.tv_design));
        assertEquals(R.mipmap.main_user_nomal, topIcon(activity, R.id.tv_user));

        // The stored house is removed and the broadcast is sent; the main looper must be idled for
        // it to be delivered. The user page then shows the no-house text, so it re-reads storage
        // instead of keeping the old house.
        new UserModel().deleteAllHousesBean();
        activity.sendBroadcast(new Intent("userFragment"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.user_no_house), house.getText().toString());
    }

    @Test
    public void ownerVerificationOpensForTheBoundHouseOnly() {
        signIn("13800000001");
        MainActivity activity = startMain();
        activity.findViewById(R.id.tv_user).performClick();
        activity.findViewById(R.id.btn_user_proving).performClick();
        // Verification is started for a result, and its intent carries the bound house that
        // UserProvingActivity displays.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        UserProvingActivity proving = Robolectric.buildActivity(UserProvingActivity.class, intent).setup().get();
        assertEquals("当前房屋: 1-101", ((TextView) proving.findViewById(R.id.houses_text)).getText().toString());

        new UserModel().deleteAllHousesBean();
        // With no house, the same button shows the no-house toast and starts nothing.
        activity.findViewById(R.id.btn_user_proving).performClick();
        assertEquals(activity.getString(R.string.user_no_house), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void withNoStoredUserTheSignInScreenOpens() {
        // With no stored user, startup opens the login screen, shows a sign-in toast and finishes
        // the main screen.
        MainActivity activity = startMain();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theQrRouteShowsTheServersCodeAsAQrImage() throws Exception {
        signIn("13800000001");
        Intent next = qrCodeRequestedThroughPopup(startMain());
        String code = next.getStringExtra("QrCode");
        // For this user the code has five colon-separated parts, and the last one is the room id.
        assertEquals("V1:1:C1001:P0001:R101", code);

        // The image is decoded with ZXing from the bitmap's pixels. Equality with the intent extra
        // proves the shown image encodes exactly the code received.
        QrCodeActivity qr = Robolectric.buildActivity(QrCodeActivity.class, next).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals(code, new QRCodeReader().decode(image).getText());
    }

    @Test
    public void aCardLessUserGetsAVisitorCodeWithEmptyCardData() throws Exception {
        signIn("13800000003");
        // A user without cards gets the same format with its third and fourth parts empty.
        assertEquals("V1:1:::R101", qrCodeRequestedThroughPopup(startMain()).getStringExtra("QrCode"));
    }

    @Test
    public void withNoBoundHouseNoCodeIsRequested() throws Exception {
        signIn("13800000001");
        new UserModel().deleteAllHousesBean();
        MainActivity activity = startMain();
        popupClick(activity, R.id.btn_to_select);
        // With no bound house, the request ends in a toast and no QR screen opens.
        Looping.idleUntilToast("该小区没有绑定房屋");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withTwoCardsTheChooserOpensTheChosenDoor() throws Exception {
        signIn("13800000001");
        FlOpenActivity activity = Robolectric.buildActivity(FlOpenActivity.class).setup().get();
        // The loading dialog is captured before the chooser can replace it as the latest dialog;
        // waiting for it to hide means the card list has loaded.
        Dialog loading = ShadowDialog.getLatestDialog();
        Looping.idleUntil(() -> !loading.isShowing());

        activity.findViewById(R.id.btn_open).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView doors = chooser.getListView();
        assertEquals(2, doors.getAdapter().getCount());
        assertEquals("北门", doors.getAdapter().getItem(1));
        // Position 1 is the second door, so opening it must use that card.
        doors.performItemClick(null, 1, 1);
        Looping.idleUntilToast("开门成功");
    }

    @Test
    public void withOneCardTheDoorOpensDirectly() throws Exception {
        signIn("13800000002");
        FlOpenActivity activity = Robolectric.buildActivity(FlOpenActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        Looping.idleUntil(() -> !loading.isShowing());

        activity.findViewById(R.id.btn_open).performClick();
        Looping.idleUntilToast("开门成功");
        // With one card the door opens without a chooser, so the latest dialog is not an
        // AlertDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void bluetoothOpensOnlyWithALockInRange() throws Exception {
        signIn("13800000001");
        MainActivity activity = startMain();
        popupClick(activity, R.id.btn_to_camera);
        // The first attempt has no lock in range and fails. After a lock is put in range, the
        // popup is opened again and the same button succeeds.
        Looping.idleUntilToast("开门失败,请重试");

        JsBleClient.putLockInRange("38:d2:69:c2:7f:13");
        popupClick(activity, R.id.btn_to_camera);
        Looping.idleUntilToast("开门成功");
    }

    @Test
    public void aNewerServerVersionShowsTheUpdateDialog() throws Exception {
        signIn("13800000001");
        startMain();
        // The update dialog appears only after the version request returns, so the test idles
        // until an AlertDialog is the latest one.
        Looping.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("版本 1.1\n下载地址：http://127.0.0.1:8089/download/app-1.1.apk", message.getText().toString());
    }

    @Test
    public void thePushAliasResultReachesTheReceiverAndIsStored() throws Exception {
        signIn("13800000001");
        startMain();
        // A nonzero time shows that the alias result came back and was stored.
        Looping.idleUntil(() -> SharedPrefs.getInstance().getTime() > 0);
        assertEquals("13800000001", SharedPrefs.getInstance().getAlias());
        assertTrue(SharedPrefs.getInstance().isSetAlias());

        // another user signs in: the queried alias differs from the mobile, so it is set again
        signIn("13800000002");
        // Time is already nonzero from the first run, so the second wait is on the alias changing
        // to the new mobile.
        SharedPrefs.getInstance().setTime(1);
        startMain();
        Looping.idleUntil(() -> "13800000002".equals(SharedPrefs.getInstance().getAlias()));
    }
}
