/*
 * Drives the home tab of MainActivity end to end under Robolectric against the stub server. Each
 * test starts the server and stores a user, and may store a chosen community and a bound house
 * through UserModel, all before the activity opens. It then finds IndexFragment's root view and
 * acts on it. Answers arrive from another thread, so the tests wait with Looping.idleUntil on a
 * visible condition instead of idling once. Counts the assertions depend on, such as two neighbour
 * posts and two communities in the chooser, come from the stub server's data.
 */
package app.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.Looping;
import thwy.cust.android.R;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Main.MainActivity;
import thwy.cust.android.ui.SelectCity.SelectCityActivity;
import thwy.cust.android.view.FilterableListDialog;
import thwy.cust.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    private StubServer server;
    /**
     * Kept so pickCommunity can pause and resume the same activity after handing back a result.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Root view of the IndexFragment, set by open; every view lookup goes through it, so lookups
     * must come after open.
     */
    private View page;

    @Before
    public void signIn() {
        // Started before the activity so its first requests are answered; stop shuts it down after
        // every test, whatever the outcome.
        server = StubServer.start(8089);
        UserBean user = new UserBean();
        user.setId("1");
        user.setMobile("13800000001");
        // Only the id and mobile are set; every other field of the stored user stays at its
        // default.
        new UserModel().saveUserBean(user);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Tests call this before open, so the home tab starts on the given community.
     */
    private static void choose(String id, String commId, String name) {
        CommunityBean community = new CommunityBean();
        community.setId(id);
        community.setCommID(commId);
        community.setCommName(name);
        new UserModel().saveCommunityBean(community);
    }

    /**
     * Stores a bound house in community 1, room 101; the door test and the reassignment test need
     * one to exist.
     */
    private static void bindHouse() {
        HousesBean house = new HousesBean();
        house.setCommID("1");
        house.setRoomID("101");
        new UserModel().saveHousesBean(house);
    }

    private MainActivity open() {
        // setup drives the activity through create, start and resume, so the fragments already
        // have their views.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            // If no IndexFragment is attached, page keeps its old value, which is null in a fresh
            // test.
            if (fragment instanceof IndexFragment) page = fragment.getView();
        }
        return controller.get();
    }

    private <T extends View> T view(int id) {
        return page.findViewById(id);
    }

    private RecyclerView neighbours() {
        return view(R.id.rv_community);
    }

    private void awaitNeighbours() throws InterruptedException {
        // The tests expect two neighbour posts for the first community, so reaching that count
        // marks the first load as done.
        Looping.idleUntil(() -> neighbours().getAdapter().getItemCount() == 2);
    }

    /** Opens the community chooser from the home tab, picks a row there and hands the result back. */
    private void pickCommunity(MainActivity activity, int row) throws InterruptedException {
        // Clears earlier starts so the next started activity read below is the chooser.
        shadowOf(activity).clearNextStartedActivities();
        view(R.id.tv_select_community).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        // Robolectric does not launch started activities itself, so the chooser is built by hand
        // from the captured intent.
        SelectCityActivity chooser = Robolectric.buildActivity(SelectCityActivity.class, request).setup().get();
        ListView list = chooser.findViewById(R.id.lv_community);
        // Waits until both communities have loaded before clicking.
        Looping.idleUntil(() -> list.getAdapter().getCount() == 2);
        // The row index doubles as the item id; no row view is passed.
        list.performItemClick(null, row, row);
        // A pick must finish the chooser, or no result would be handed back.
        assertTrue(chooser.isFinishing());
        // Delivers the chooser's result intent to the activity by hand, as the system would on
        // return.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // Pausing and then resuming replays the lifecycle that returning from the chooser would
        // trigger.
        controller.pause().resume();
    }

    /**
     * Waits a fixed time while still running the looper, for checks that something did not happen.
     */
    private static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Looping.idleUntil(() -> System.currentTimeMillis() > end);
    }

    private static int shownResource(ImageView image) {
        // A missing drawable reads as 0; an image set from a resource reads as that resource's id.
        return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The latest dialog other than the loading one. */
    private static AlertDialog houseDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so without this check the loading dialog would count
        // as the house dialog.
        return dialog instanceof ProgressDialog ? null : dialog;
    }

    @Test
    public void choosingACommunityBindsItsFirstHouseAndConfirmsIt() throws Exception {
        MainActivity activity = open();
        // No community was stored beforehand, so picking the first row is the first choice this
        // test makes.
        pickCommunity(activity, 0);
        // The confirmation appears only after the house answer comes back, so the test waits for
        // it.
        Looping.idleUntil(() -> houseDialog() != null);
        AlertDialog dialog = houseDialog();
        assertEquals("已将房屋 （阳光花园1栋1单元101） 设为当前绑定房屋", shadowOf(dialog).getMessage().toString());
        // The first house of the chosen community is now the stored bound house.
        assertEquals("101", new UserModel().loadHousesBean().getRoomID());
        assertEquals("阳光花园", ((TextView) view(R.id.tv_select_community)).getText().toString());
        // Confirming must lead to a broadcast whose action is userFragment, and it must be the
        // latest broadcast sent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Application app = RuntimeEnvironment.getApplication();
        Looping.idleUntil(() -> {
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            return "userFragment".equals(sent.get(sent.size() - 1).getAction());
        });
    }

    @Test
    public void aCommunityWhoseHousesBelongElsewhereClearsTheBoundHouseAndShowsTheBundledBanners() throws Exception {
        // Starts on the first community with a house bound, then moves to the second community,
        // whose houses do not include that one.
        choose("1", "1", "阳光花园");
        bindHouse();
        MainActivity activity = open();
        awaitNeighbours();
        pickCommunity(activity, 1);
        // An empty neighbour list shows that the second community's data has loaded.
        Looping.idleUntil(() -> neighbours().getAdapter().getItemCount() == 0);
        // Half a second more lets any late dialog or banner change appear before the checks that
        // expect nothing.
        idleFor(500);
        // The old house is cleared rather than replaced, and no confirmation dialog appears.
        assertNull(new UserModel().loadHousesBean());
        assertNull(houseDialog());
        assertEquals("翠湖苑", ((TextView) view(R.id.tv_select_community)).getText().toString());
        ImageView banner = (ImageView) ((ViewGroup) view(R.id.banner)).getChildAt(0);
        // With no notice images for this community, the banner falls back to a bundled picture.
        assertEquals(R.mipmap.banner1, shownResource(banner));
    }

    @Test
    public void refreshShowsTheCommunityItsNoticesRemindersAndNeighbours() throws Exception {
        choose("1", "1", "阳光花园");
        MainActivity activity = open();
        awaitNeighbours();
        assertEquals("阳光花园", ((TextView) view(R.id.tv_select_community)).getText().toString());
        TextView reminder = view(R.id.looper_view);
        // The ticker shows the first reminder as soon as the data arrives.
        assertEquals("物业费缴纳提醒", reminder.getText().toString());
        RecyclerView list = neighbours();
        // A RecyclerView creates view holders only after measure and layout: a fixed 480 px width
        // and an unbounded height make the rows exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_neighbour_title);
        assertEquals("周末一起打球", first.getText().toString());
        ImageView banner = (ImageView) ((ViewGroup) view(R.id.banner)).getChildAt(0);
        // 0 means the first slide's image did not come from a resource, unlike the bundled
        // fallback checked in the other tests.
        assertEquals(0, shownResource(banner));

        // Each opened page is the web base address from resources plus a path.
        String web = activity.getString(R.string.SERVICE_WEB_URL);
        shadowOf(activity).clearNextStartedActivities();
        banner.performClick();
        // The first slide opens notice 11 by its id.
        assertEquals(web + "Notice/NoticeView/11", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        reminder.performClick();
        // The ticker click opens the web view screen at the detail page for info 31 in community
        // 1.
        Intent remind = shadowOf(activity).getNextStartedActivity();
        assertEquals("thwy.cust.android.ui.MyWebView.MyWebViewActivity", remind.getComponent().getClassName());
        assertEquals(web + "CommunityInfo/CommunityInfoDetail?CommunityId=1&InfoId=31", remind.getStringExtra("url"));
    }

    @Test
    public void thePhoneIconOffersTheContactsAndAPickDialsOrCopiesTheNumber() throws Exception {
        choose("1", "1", "阳光花园");
        MainActivity activity = open();
        // Clicks again on each pass until the latest dialog is the contact list, so a click made
        // before the contacts arrived is retried.
        Looping.idleUntil(() -> {
            if (!(ShadowDialog.getLatestDialog() instanceof FilterableListDialog)) view(R.id.im_phone).performClick();
            return ShadowDialog.getLatestDialog() instanceof FilterableListDialog;
        });
        // The content frame holds the LinearLayout that FilterableListDialog builds: the filter is
        // child 0 and the list is child 1.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText("王");
        ListView list = (ListView) layout.getChildAt(1);
        // Exactly one contact matches the typed character.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // Answers the permission request as denied, using the request code the activity asked
        // with.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // When the call is denied, the picked number is copied to the clipboard and a toast tells
        // the user so.
        assertEquals("13900000009", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("未授予拨打电话权限,已将电话号码复制到剪切板,请自行拨打", ShadowToast.getTextOfLatestToast());

        // With the permission granted, a fresh dialog is opened and its row 0 is picked without
        // filtering.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        view(R.id.im_phone).performClick();
        ListView again = (ListView) ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        again.performItemClick(null, 0, 0);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number differs from the copied one, so unfiltered row 0 is a different
        // contact from the filtered match.
        assertEquals("tel:02888880001", dial.getDataString());
    }

    @Test
    public void agreeingWithANeighbourPostSendsTheAction() throws Exception {
        choose("1", "1", "阳光花园");
        open();
        awaitNeighbours();
        RecyclerView list = neighbours();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        // Row 1 is the second post, which starts with no agrees.
        TextView agree = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_neighbour_agree);
        assertEquals("赞 0", agree.getText().toString());
        agree.performClick();
        // Asks the server directly, blocking, until its neighbour list reports IsAgree true, so
        // the agree has reached the server before the screen is checked.
        Looping.idleUntil(() -> HttpApi.getNeighbourList("1", "1", 2, 1).blockingFirst().contains("\"IsAgree\":true"));
        // Lays the list out again on each pass because a refresh may rebind or recycle rows; when
        // row 1 has no holder, the earlier text view is read instead.
        Looping.idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            list.layout(0, 0, 480, list.getMeasuredHeight());
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
            TextView shown = row == null ? agree : row.itemView.findViewById(R.id.tv_neighbour_agree);
            // Both the count and the accent colour must change before the wait ends.
            return "赞 1".equals(shown.getText().toString())
                    && shown.getCurrentTextColor() == shown.getResources().getColor(R.color.colorAccent);
        });
    }

    @Test
    public void eachBannerSlideOpensTheNoticeWhoseImageItShows() throws Exception {
        choose("1", "1", "阳光花园");
        MainActivity activity = open();
        awaitNeighbours();
        ImageView banner = (ImageView) ((ViewGroup) view(R.id.banner)).getChildAt(0);
        // Three seconds of looper time move the banner on, so the click reaches a later slide than
        // in the refresh test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        shadowOf(activity).clearNextStartedActivities();
        banner.performClick();
        String web = activity.getString(R.string.SERVICE_WEB_URL);
        // The later slide opens info 12 of community 1.
        assertEquals(web + "CommunityInfo/CommunityInfoDetail?CommunityId=1&InfoId=12",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void withOnlyImagelessNoticesABundledPictureOpensNothing() throws Exception {
        choose("2", "2", "翠湖苑");
        MainActivity activity = open();
        // Waits until the ticker shows a single space, which the test takes as the sign that this
        // community's data has arrived.
        Looping.idleUntil(() -> " ".equals(((TextView) view(R.id.looper_view)).getText().toString()));
        ImageView banner = (ImageView) ((ViewGroup) view(R.id.banner)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        // After three seconds the banner shows the second bundled picture.
        assertEquals(R.mipmap.banner2, shownResource(banner));
        shadowOf(activity).clearNextStartedActivities();
        banner.performClick();
        // A bundled picture has no notice behind it, so the click starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void openDoorOpensTheDoorScreenOnlyWithABoundHouse() throws Exception {
        choose("1", "1", "阳光花园");
        bindHouse();
        MainActivity activity = open();
        awaitNeighbours();
        shadowOf(activity).clearNextStartedActivities();
        // With a bound house stored, the button opens the door screen.
        view(R.id.btn_open_door).performClick();
        assertEquals("thwy.cust.android.ui.OpenDoor.FlOpenActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Removing the houses afterwards checks that the same button now refuses.
        new UserModel().deleteAllHousesBean();
        view(R.id.btn_open_door).performClick();
        assertEquals("请先添加房屋", ShadowToast.getTextOfLatestToast());
        // The refusal is a toast only; no screen starts.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theButtonsOpenTheirScreens() throws Exception {
        choose("1", "1", "阳光花园");
        MainActivity activity = open();
        awaitNeighbours();
        // buttons and screens pair up by index, and each click must start the named screen under
        // thwy.cust.android.ui.
        int[] buttons = {R.id.btn_propert_payment, R.id.btn_pre_payment, R.id.btn_propert_repair, R.id.bt_lease,
                R.id.im_notice, R.id.im_suggestion, R.id.tv_community, R.id.tv_select_community, R.id.tv_more};
        String[] screens = {"Payment.PaymentActivity", "PrePayMent.PrePayMentActivity", "Allwork.AllworkActivity",
                "Main.LeaseActivity", "News.NewsActivity", "Opinion.OpinionActivity", "ChatBar.ChatBarActivity",
                "SelectCity.SelectCityActivity", "News.NewsActivity"};
        // Cleared once before the loop: each getNextStartedActivity call consumes one start, so
        // the starts line up with the clicks.
        shadowOf(activity).clearNextStartedActivities();
        for (int i = 0; i < buttons.length; i++) {
            view(buttons[i]).performClick();
            assertEquals("thwy.cust.android.ui." + screens[i], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        RecyclerView list = neighbours();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 480, list.getMeasuredHeight());
        // Clicking the first post opens its detail screen with the post's title passed as an
        // extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals("thwy.cust.android.ui.ChatBarDetails.PostDetailsActivity", post.getComponent().getClassName());
        assertEquals("周末一起打球", post.getStringExtra("title"));
    }
}
