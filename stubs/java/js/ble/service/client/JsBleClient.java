// Stand-in for the JS Bluetooth door-lock SDK client (a device; not served by any registry): no lock
// is in range unless putLockInRange puts one there. A scan opens a lock in range, a connect opens one of
// the given addresses if in range; the client registered by init hears the result (0 opened, 1 none).
package js.ble.service.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class JsBleClient {
    public interface Callback {
        void onResult(int type);
    }

    private static final List<String> inRange = new ArrayList<>();
    private static Callback callback;

    public static void putLockInRange(String address) {
        inRange.add(address);
    }

    public static boolean init(Context context, Callback client) {
        callback = client;
        return true;
    }

    public static boolean connect(List<String> addresses) {
        for (String address : addresses) {
            if (inRange.contains(address)) {
                answer(0);
                return true;
            }
        }
        answer(1);
        return true;
    }

    public static void startScan() {
        Log.i("JsBleClient", "scan found " + inRange);
        answer(inRange.isEmpty() ? 1 : 0);
    }

    /** The device answers later, after the call that asked has returned. */
    private static void answer(final int type) {
        final Callback client = callback;
        if (client == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                client.onResult(type);
            }
        });
    }
}
