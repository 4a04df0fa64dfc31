/*
 * Adapts UserProvingModule.provideView to Dagger's Factory interface. It returns the module's view
 * on every get and throws with the given message if that view is null; create is only a static
 * constructor.
 */
package thwy.cust.android.ui.UserProving;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProvingModule_ProvideViewFactory implements Factory<UserProvingContract.View> {
  private final UserProvingModule module;

  public UserProvingModule_ProvideViewFactory(UserProvingModule module) {
    this.module = module;
  }

  @Override
  public UserProvingContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserProvingContract.View> create(UserProvingModule module) {
    return new UserProvingModule_ProvideViewFactory(module);
  }
}
