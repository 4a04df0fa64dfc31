/*
 * Feeds raw server answers and xUtils callback events into a ResponseCallback and records which
 * hook each one reaches, in order. A JSON answer with a true result goes to onResult with its data
 * as text, and a false result goes to onFailed. Non-JSON bodies, errors and cancels also go to
 * onFailed, and onFinished reaches onFinally.
 */
package thwy.cust.android.service;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.common.Callback;

import thwy.cust.android.R;
import thwy.cust.android.app.App;

@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {

    /**
     * Shared by the anonymous callback and the assertions; JUnit creates a new instance per test,
     * so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private final ResponseCallback<String> callback = new ResponseCallback<String>() {
        @Override
        protected void onResult(String msg) {
            calls.add("result:" + msg);
        }

        @Override
        protected void onFailed(String msg) {
            calls.add("failed:" + msg);
        }

        @Override
        protected void onFinally() {
            calls.add("finally");
        }
    };

    @Test
    public void answersReachResultOrFailedWithTheDataText() {
        // The result key is accepted both as Result and as result. An array data value arrives as
        // its JSON text, and a string data value arrives without quotes.
        callback.onSuccess("{\"Result\":true,\"data\":[{\"a\":1}]}");
        callback.onSuccess("{\"result\":false,\"data\":\"no room\"}");
        assertEquals("[result:[{\"a\":1}], failed:no room]", calls.toString());
    }

    @Test
    public void errorsReachFailedAndTheEndReachesFinally() {
        String netErr = App.getInstance().getString(R.string.netErr);
        // A body that is not JSON is reported with the same network-error string as a real
        // IOException.
        callback.onSuccess("<html>502</html>");
        callback.onError(new java.io.IOException("timeout"), false);
        callback.onCancelled(new Callback.CancelledException("cancel"));
        callback.onFinished();
        assertEquals("[failed:" + netErr + ", failed:" + netErr + ", failed:操作被取消..., finally]", calls.toString());
    }
}
