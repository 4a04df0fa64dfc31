/*
 * Dagger component for the main screen that joins ActivityModule and MainModule with AppComponent
 * and hands MainActivity its MainPresenter.
 */
package thwy.cust.android.ui.Main;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.BaseComponent;

@dagger.Component(modules = { ActivityModule.class,
		MainModule.class }, dependencies = AppComponent.class)
@ActivityScope
public interface MainComponent extends BaseComponent {

	MainPresenter getPresenter();
}
