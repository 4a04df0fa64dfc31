/*
 * Builds HomePresenter for Dagger injection: each get pulls a view and a UserModel from the two
 * providers and constructs a new presenter, so nothing is cached here. create is the static entry
 * point that wraps both providers in this factory.
 */
package app.index;

import javax.inject.Provider;

import dagger.internal.Factory;
import thwy.cust.android.model.User.UserModel;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<IndexContract.IndexView> viewProvider;
  private final Provider<UserModel> userModelProvider;

  public HomePresenter_Factory(Provider<IndexContract.IndexView> viewProvider, Provider<UserModel> userModelProvider) {

    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public HomePresenter get() {
    return provideInstance();
  }

  public HomePresenter provideInstance() {
    return new HomePresenter(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<HomePresenter> create(Provider<IndexContract.IndexView> viewProvider, Provider<UserModel> userModelProvider) {
    return new HomePresenter_Factory(viewProvider, userModelProvider);
  }
}
