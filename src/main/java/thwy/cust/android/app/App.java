/*
 * Starts the app process. On create it records itself in a static field, then builds the app-wide
 * Dagger component and the database session. Other code reaches both later through getInstance.
 */
package thwy.cust.android.app;

import android.app.Application;

import thwy.cust.android.greendao.DaoMaster;
import thwy.cust.android.greendao.DaoSession;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.DaggerAppComponent;

public class App extends Application {
    public static final String DB_NAME = "thwy_cust.db";

    /**
     * Null until onCreate runs; SharedPrefs uses it as its default context.
     */
    private static App instance;
    private AppComponent appComponent;
    private DaoSession daoSession;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the component and the session are built, so anything they reach through
        // getInstance already finds the app.
        instance = this;
        appComponent = DaggerAppComponent.create();
        // Opens the session on the file named by DB_NAME through DaoMaster.newDevSession.
        daoSession = DaoMaster.newDevSession(this, DB_NAME);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
