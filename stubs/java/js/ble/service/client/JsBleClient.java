// Stand-in for the JS Bluetooth door-lock SDK client (a device; not served by any registry): no lock
// is in range unless putLockInRange puts one there, and a scan only reports what is in range.
package js.ble.service.client;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class JsBleClient {
    private static final List<String> inRange = new ArrayList<>();

    public static void putLockInRange(String address) {
        inRange.add(address);
    }

    public static void startScan() {
        Log.i("JsBleClient", "scan found " + inRange);
    }
}
