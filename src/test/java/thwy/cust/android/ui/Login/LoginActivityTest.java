/*
 * Checks sign-in on LoginActivity by typing a phone and password and clicking the login button.
 * With the stub server up, a valid sign-in stores the user and starts the main screen. An empty
 * field is refused with a toast before anything is stored.
 */
package thwy.cust.android.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import thwy.cust.android.Looping;
import thwy.cust.android.R;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Only fills the fields and clicks; a caller that expects a network answer must wait for it
     * itself.
     */
    private LoginActivity signIn(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void signingInStoresTheUserAndOpensTheMainPage() throws Exception {
        // Only this test starts a server, because the empty-field case is refused before any
        // request is sent.
        StubServer server = StubServer.start(8089);
        LoginActivity activity;
        try {
            activity = signIn("13900000002", "secret");
            // The activity finishing marks the end of the success path. The finally block stops
            // the server even if this wait fails.
            Looping.idleUntil(activity::isFinishing);
        } finally {
            server.stop();
        }
        // The stored user must carry the phone that was typed, not a value taken from elsewhere.
        assertEquals("13900000002", new UserModel().loadUserBean().getMobile());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The main screen is compared by its class name string.
        assertEquals("thwy.cust.android.ui.Main.MainActivity", next.getComponent().getClassName());
    }

    @Test
    public void anEmptyFieldIsRefusedWithAMessage() {
        LoginActivity activity = signIn("13900000002", "");
        assertEquals(activity.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused sign-in must leave no stored user behind.
        assertNull(new UserModel().loadUserBean());
    }
}
