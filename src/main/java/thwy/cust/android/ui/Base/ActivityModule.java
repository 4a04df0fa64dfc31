/*
 * Dagger module that hands out the one Activity it was built with, bound to ActivityScope.
 */
package thwy.cust.android.ui.Base;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    Activity provideActivity() {
        return activity;
    }
}
