/*
 * Declares the verification screen's activity-scoped component, which depends on the app component
 * for shared objects and combines the activity module with the screen's module;
 * DaggerUserProvingComponent implements it.
 */
package thwy.cust.android.ui.UserProving;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.BaseComponent;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, UserProvingModule.class})
public interface UserProvingComponent extends BaseComponent{

    void inject(UserProvingActivity activity);

    UserProvingPresenter getPresenter();
}
