// Stand-in for the JPush SDK's entry point (not served by any registry): keeps the stopped flag
// and alias in SharedPreferences "jpush_stub" and answers alias calls with a broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class JPushInterface {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE);
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static void getAlias(Context context, int sequence) {
        answer(context, sequence);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).commit();
        answer(context, sequence);
    }

    /**
     * Answers at once, with no server round trip, always with errorCode 0 and the stored alias;
     * the JPush SDK's alias callbacks can carry a nonzero error code.
     */
    private static void answer(Context context, int sequence) {
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("sequence", sequence);
        intent.putExtra("alias", prefs(context).getString("alias", null));
        intent.putExtra("errorCode", 0);
        context.sendBroadcast(intent);
    }
}
