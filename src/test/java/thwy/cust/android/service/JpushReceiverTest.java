/*
 * Drives the push receiver the way the push library would, by sending its broadcasts and checking
 * which screen, if any, starts. A notice command opens the property screen, while an
 * order-finished command opens the repair detail and passes incidentid on as incidentId. A
 * progress command, a push without a command, plain received pushes and a non-JSON extra all start
 * nothing and must not throw. Tag results go to MyJPushMessageReceiver directly, and only sequence
 * 10 shows a dialog, which needs NotifyActivity to be running.
 */
package thwy.cust.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jpush.android.api.JPushMessage;
import thwy.cust.android.ui.Notify.NotifyActivity;

import thwy.cust.android.ui.RepairDetail.RepairDetailActivity;
import thwy.cust.android.ui.property.PropertyActivity;

@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {

    /** Sends a notification-opened broadcast as the push service does and answers the screen it opens. */
    private static Intent open(String extra) {
        // The category is the package name so that the receiver's intent filter matches. The main
        // looper is idled so the receiver has run before the started activity is read, which is
        // null when nothing was opened.
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openingANoticeOrAnOrderNotificationOpensItsScreen() {
        assertEquals(PropertyActivity.class.getName(), open("{\"command\":\"NEWS_COMMUNITY\"}").getComponent().getClassName());
        Intent detail = open("{\"command\":\"INCIDENT_END\",\"incidentid\":\"3\"}");
        assertEquals(RepairDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.getStringExtra("incidentId"));
        // A progress notification is recognised but opens no screen.
        assertNull(open("{\"command\":\"INCIDENT_PROGRESS_NOTIFY\"}"));
    }

    @Test
    public void pushesWithoutACommandOrWithAMalformedExtraAreIgnored() {
        // An extra with no command field opens nothing, even when it carries an incidentid.
        assertNull(open("{\"incidentid\":\"3\"}"));
        Application app = RuntimeEnvironment.getApplication();
        // Received notifications, custom messages and a message whose extra is not JSON are each
        // delivered in turn, and none of them may start an activity.
        for (String[] push : new String[][]{{"NOTIFICATION_RECEIVED", "{}"}, {"MESSAGE_RECEIVED", "{}"}, {"MESSAGE_RECEIVED", "not json"}}) {
            app.sendBroadcast(new Intent("cn.jpush.android.intent." + push[0])
                    .addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", push[1]));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aTagResultWithSequenceTenShowsItsDialogOnTheNotifyScreen() {
        // The tag-result dialog is shown on the notify screen, so that activity is set up first.
        Robolectric.buildActivity(NotifyActivity.class).setup();
        MyJPushMessageReceiver receiver = new MyJPushMessageReceiver();
        Application app = RuntimeEnvironment.getApplication();
        receiver.onTagOperatorResult(app, new JPushMessage(9, 0, null, Collections.singleton("a")));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The dialog message ends with the tag list and an empty text after the colon, which the
        // test checks as TAGS:a followed by " : ".
        receiver.onTagOperatorResult(app, new JPushMessage(10, 0, null, Collections.singleton("a")));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().endsWith("TAGS:a : "));
    }
}
