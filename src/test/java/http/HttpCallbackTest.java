/*
 * Records which HttpCallback hooks run for a login request, one string per call, and compares the
 * whole record in order. request builds a fresh BaseActivity, sends through addRequest, and idles
 * the looper until a finish added after its own start shows up. The first test runs two requests
 * against the stub server; the second runs one with no server started.
 */
package http;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import thwy.cust.android.Looping;
import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.service.HttpApi;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HttpCallbackTest {

    private final List<String> calls = new ArrayList<>();

    private void request(String mobile, String password) throws InterruptedException {
        // Remembering the size lets the wait skip a finish left by an earlier request: after the
        // first request the list holds three entries, so the second wait needs a finish at index 3
        // or later.
        int before = calls.size();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.addRequest(HttpApi.submitLogin(mobile, password), new HttpCallback() {
            @Override
            protected void onStart() {
                calls.add("start");
            }

            @Override
            protected void onResult(boolean isSuccess, Object data) {
                // Both kinds of server answer arrive here, with either the data or the server's
                // message as text.
                calls.add(isSuccess + ":" + data);
            }

            @Override
            protected void onFailure(Throwable e, boolean networkError, String msg) {
                calls.add("failure:" + msg);
            }

            @Override
            protected void onFinish() {
                calls.add("finish");
            }
        });
        Looping.idleUntil(() -> calls.lastIndexOf("finish") >= before);
    }

    @Test
    public void answersOfTheServerReachResult() throws Exception {
        StubServer server = StubServer.start(8089);
        try {
            request("13800000001", "secret");
            request("13800000001", "");
        } finally {
            server.stop();
        }
        // A server answer that reports failure still reaches onResult, not onFailure, and every
        // request is framed by start and finish.
        assertEquals("[start, true:{\"Id\":\"1\",\"Mobile\":\"13800000001\",\"Name\":\"张伟\"}, finish,"
                + " start, false:手机号和密码不能为空, finish]", calls.toString());
    }

    @Test
    public void aServerThatIsDownReachesFailureWithTheNetworkErrorText() throws Exception {
        // No server is running, so the request reaches onFailure with the app's network error
        // text, followed by finish.
        request("13800000001", "secret");
        assertEquals("[start, failure:" + App.getInstance().getString(R.string.netErr) + ", finish]", calls.toString());
    }
}
