/*
 * Dagger-style factory that builds a new MainPresenter on every get, taking the view and user
 * model from their providers at the moment of the call.
 */
package thwy.cust.android.ui.Main;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class PresenterFactory implements dagger.internal.Factory<MainPresenter> {
  private final Provider<MainContract.View> view;

  private final Provider<UserModel> userModel;

  public PresenterFactory(Provider<MainContract.View> view, Provider<UserModel> userModel) {
    this.view = view;
    this.userModel = userModel;
  }

  @Override
  public MainPresenter get() {
    return createPresenter();
  }

  public MainPresenter createPresenter() {
    return new MainPresenter(view.get(), userModel.get());
  }

  /**
   * Only wraps the two providers; nothing is resolved until get is called.
   */
  public static dagger.internal.Factory<MainPresenter> create(Provider<MainContract.View> view, Provider<UserModel> userModel) {
    return new PresenterFactory(view, userModel);
  }
}
