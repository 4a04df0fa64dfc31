/*
 * Robolectric tests drive UserProvingActivity against a StubServer on port 8089 and check its
 * toasts, button states and result. Each test gets a fresh server from startServer and loses it in
 * stopServer. A java.util.logging handler copies the server's log lines into serverLog.
 * requestCode reads the verification code from the newest of those lines, so a test can type the
 * code it was sent. signIn must run before open for any test that needs a phone number, since the
 * activity reads the saved user when the code button is clicked.
 */
package thwy.cust.android.ui.UserProving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserProvingActivityTest {
    /**
     * One ID card is used in every submit, so the refusal in the last test comes only from the
     * owner name differing.
     */
    private static final String OWNER_ID_CARD = "11010119800101001X";

    /**
     * Started before and stopped after each test, so no test sees another's codes or state.
     */
    private StubServer server;
    /** The server's log: the codes it "sends" to phones. */
    private final List<String> serverLog = new ArrayList<>();
    /**
     * Logger.getLogger returns one shared logger per name for the whole JVM, so this handler is
     * added in startServer and removed in stopServer; otherwise handlers from earlier tests would
     * pile up and keep writing into their own old lists.
     */
    private final Handler logReader = new Handler() {
        @Override
        public void publish(LogRecord record) {
            // getMessage is the unformatted text, so the regex in requestCode works only because
            // the server logs the finished sentence rather than a pattern with parameters.
            serverLog.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void startServer() {
        server = StubServer.start(8089);
        Logger.getLogger(StubServer.class.getName()).addHandler(logReader);
    }

    @After
    public void stopServer() {
        // Removed before the server stops, matching the add in startServer, so exactly one handler
        // is attached while a test runs.
        Logger.getLogger(StubServer.class.getName()).removeHandler(logReader);
        server.stop();
    }

    /**
     * Saves a user whose mobile is the number the regex in requestCode expects; without it the
     * code button only toasts "请先登录".
     */
    private static void signIn() {
        UserBean user = new UserBean();
        user.setId("1");
        user.setMobile("13800000001");
        new UserModel().saveUserBean(user);
    }

    /**
     * The RoomSign extra is the text the houses line and the success toast repeat; setup() takes
     * the activity through create, start and resume so its views and guide exist.
     */
    private static UserProvingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProvingActivity.class)
                .putExtra(UserProvingActivity.CommunityId, "1")
                .putExtra(UserProvingActivity.RoomSign, "1栋1单元101")
                .putExtra(UserProvingActivity.RoomID, "101");
        return Robolectric.buildActivity(UserProvingActivity.class, intent).setup().get();
    }

    /**
     * Works for buttons as well, since Button is a TextView, which is how the countdown text is
     * read.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * All three fields are set on each call, so an empty string here tests that one field's check
     * while the others hold valid values.
     */
    private static void submit(Activity activity, String ownerName, String idCard, String code) {
        ((TextView) activity.findViewById(R.id.owner_name_edit)).setText(ownerName);
        ((TextView) activity.findViewById(R.id.id_card_edit)).setText(idCard);
        ((TextView) activity.findViewById(R.id.verify_code_edit)).setText(code);
        activity.findViewById(R.id.submit_button).performClick();
    }

    /** Asks for a code and reads it from the server's log, as the user reads the text message. */
    private String requestCode(Activity activity) throws InterruptedException {
        final View button = activity.findViewById(R.id.v_code_button);
        button.performClick();
        // Waits until the button turns disabled, taking that as the point the request has been
        // answered; only then is the last log line read.
        Looping.idleUntil(() -> !button.isEnabled());
        // Only the newest log line is checked; for example "verify code 4821 sent to 13800000001"
        // gives group(1) "4821".
        Matcher code = Pattern.compile("verify code (\\d+) sent to 13800000001").matcher(serverLog.get(serverLog.size() - 1));
        // matches() requires the whole line to fit the pattern, not just a part of it.
        assertTrue(code.matches());
        return code.group(1);
    }

    @Test
    public void theHousesTextShowsTheRoomAndTheGuideHidesOnItsButton() {
        UserProvingActivity activity = open();
        assertEquals("当前房屋: 1栋1单元101", text(activity, R.id.houses_text));
        // The guide overlay is added to the window's decor view, not to the activity's content, so
        // it is looked up from the decor view.
        View decor = activity.getWindow().getDecorView();
        TextView guide = decor.findViewById(R.id.tv_guide);
        assertEquals("知道了,不再提示", guide.getText().toString());
        ((View) guide.getParent()).performClick();
        assertNull(decor.findViewById(R.id.tv_guide));
    }

    @Test
    public void requestingACodeWithNoPhoneAsksToSignIn() {
        UserProvingActivity activity = open();
        activity.findViewById(R.id.v_code_button).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // With no saved phone, no countdown starts and the button stays usable.
        assertTrue(activity.findViewById(R.id.v_code_button).isEnabled());
    }

    @Test
    public void aCodeCountsDownOnTheButtonAndReEnablesItAtTheEnd() throws Exception {
        signIn();
        UserProvingActivity activity = open();
        requestCode(activity);
        assertEquals("验证码已发送至手机，请注意查收", ShadowToast.getTextOfLatestToast());
        // Robolectric's main looper runs on a paused clock, so moving it 1 s runs one tick of the
        // countdown: 60 becomes 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", text(activity, R.id.v_code_button));
        assertFalse(activity.findViewById(R.id.v_code_button).isEnabled());
        // the clock has moved on a few ms since the count started, so the minute ends just after 60 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Once the minute is over, the button label and the enabled state are both back to their
        // starting values.
        assertEquals("获取验证码", text(activity, R.id.v_code_button));
        assertTrue(activity.findViewById(R.id.v_code_button).isEnabled());
    }

    @Test
    public void eachEmptyFieldGetsItsMessage() {
        signIn();
        UserProvingActivity activity = open();
        submit(activity, "", OWNER_ID_CARD, "1234");
        assertEquals("请填写业主姓名", ShadowToast.getTextOfLatestToast());
        submit(activity, "张伟", "", "1234");
        assertEquals("请填写业主身份证号码", ShadowToast.getTextOfLatestToast());
        // A single space counts as an empty code, so the check ignores whitespace rather than
        // testing only for an empty string.
        submit(activity, "张伟", OWNER_ID_CARD, " ");
        assertEquals("请填写您收到的验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        signIn();
        UserProvingActivity activity = open();
        String code = requestCode(activity);
        // Adding 1 always gives a different number, e.g. "4821" becomes "4822", so the server must
        // refuse it.
        submit(activity, "张伟", OWNER_ID_CARD, String.valueOf(Integer.parseInt(code) + 1));
        assertEquals("输入验证码有误，请检验", ShadowToast.getTextOfLatestToast());
        // A refused code leaves the activity open so the user can try again.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theRightCodeAndTheOwnerProveTheRoom() throws Exception {
        signIn();
        UserProvingActivity activity = open();
        // requestCode runs while the arguments are evaluated, before submit fills the fields, so
        // the code is on screen when submit is clicked.
        submit(activity, "张伟", OWNER_ID_CARD, requestCode(activity));
        // The check is answered asynchronously, so the test waits for finish() before reading the
        // toast and the result code.
        Looping.idleUntil(activity::isFinishing);
        assertEquals("验证成功，您已是1栋1单元101的业主", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anOwnerWhoDoesNotHoldTheRoomIsRefusedWithTheServersMessage() throws Exception {
        signIn();
        UserProvingActivity activity = open();
        submit(activity, "李四", OWNER_ID_CARD, requestCode(activity));
        // The refusal text is expected to come from the server's reply, so the test waits until
        // that exact toast shows.
        Looping.idleUntilToast("业主姓名或身份证号码与该房屋登记不符");
        assertFalse(activity.isFinishing());
    }
}
