/*
 * Thin wrapper that forwards to the static JsBleClient calls and leaves handling of results to
 * subclasses.
 */
package thwy.cust.android.service;

import android.content.Context;

import java.util.List;

import js.ble.service.client.JsBleClient;

/**
 * The app's side of the Bluetooth door-lock SDK: init registers this client, connect opens the locks
 * at the given addresses, and the SDK answers in onResult (0 opened, anything else failed).
 */
public abstract class BleClient implements JsBleClient.Callback {

    public boolean init(Context context) {
        // Passes this object as the SDK callback, so onResult reaches the subclass instance that
        // called init.
        return JsBleClient.init(context, this);
    }

    public boolean connect(List<String> addresses) {
        return JsBleClient.connect(addresses);
    }

    @Override
    public abstract void onResult(int type);
}
