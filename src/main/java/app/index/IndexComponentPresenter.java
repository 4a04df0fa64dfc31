/*
 * Dagger component that yields a HomePresenter from IndexModule, with AppComponent as a
 * dependency.
 */
package app.index;

import dagger.Component;

import thwy.cust.android.ui.Base.AppComponent;

@Component(dependencies = AppComponent.class, modules = IndexModule.class)
public interface IndexComponentPresenter {

    HomePresenter presenter();
}
