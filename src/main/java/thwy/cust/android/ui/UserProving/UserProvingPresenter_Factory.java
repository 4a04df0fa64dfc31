/*
 * Builds a UserProvingPresenter from a view provider and a user-model provider. Both providers are
 * asked afresh on each get, so every call yields a new presenter and nothing is cached here.
 */
package thwy.cust.android.ui.UserProving;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class UserProvingPresenter_Factory implements Factory<UserProvingPresenter> {
  private final Provider<UserProvingContract.View> viewProvider;
  private final Provider<UserModel> userModelProvider;

  public UserProvingPresenter_Factory(
      Provider<UserProvingContract.View> viewProvider,
      Provider<UserModel> userModelProvider) {

    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public UserProvingPresenter get() {
    // Each presenter creates its own Handler in its constructor, so get must run on a thread with
    // a Looper.
    return new UserProvingPresenter(viewProvider.get(), userModelProvider.get());
  }

  public static Factory<UserProvingPresenter> create(
      Provider<UserProvingContract.View> viewProvider,
      Provider<UserModel> userModelProvider) {
    return new UserProvingPresenter_Factory(viewProvider, userModelProvider);
  }
}
