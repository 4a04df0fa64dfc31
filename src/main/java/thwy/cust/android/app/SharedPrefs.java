/*
 * Reads and writes typed values in one private SharedPreferences file named NAME, through a single
 * instance created when the class loads. Most accessors take the App instance as their context.
 * The mobile number accessors take an explicit context instead. Every setter stores its edit with
 * apply, which writes to disk in the background.
 */
package thwy.cust.android.app;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings: push alias state and the signed-in mobile number. */
public class SharedPrefs {
    private static final String NAME = "thwy_cust";
    private static final SharedPrefs instance = new SharedPrefs();

    public static SharedPrefs getInstance() {
        return instance;
    }

    /**
     * Private mode keeps the file readable only by this app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Goes through App.getInstance(), so these accessors need App.onCreate to have run first.
     */
    private SharedPreferences prefs() {
        return prefs(App.getInstance());
    }

    public int getJpushSequence() {
        // Reads 0 when no sequence was ever stored.
        return prefs().getInt("jpushSequence", 0);
    }

    public void setJpushSequence(int sequence) {
        prefs().edit().putInt("jpushSequence", sequence).apply();
    }

    public long getTime() {
        // Reads 0 when no time was stored.
        return prefs().getLong("time", 0);
    }

    public void setTime(long time) {
        prefs().edit().putLong("time", time).apply();
    }

    public String getAlias() {
        // Null until setAlias has been called once.
        return prefs().getString("alias", null);
    }

    public void setAlias(String alias) {
        prefs().edit().putString("alias", alias).apply();
    }

    public boolean isSetAlias() {
        // False until setIsSetAlias(true) is stored.
        return prefs().getBoolean("isSetAlias", false);
    }

    public void setIsSetAlias(boolean isSetAlias) {
        prefs().edit().putBoolean("isSetAlias", isSetAlias).apply();
    }

    /**
     * Uses the caller's context but the same file, so it works without relying on
     * App.getInstance().
     */
    public String getMobile(Context context) {
        return prefs(context).getString("mobile", null);
    }

    public void setMobile(Context context, String mobile) {
        prefs(context).edit().putString("mobile", mobile).apply();
    }
}
