/*
 * Dagger-style factory that returns the view held by a MainModule, throwing NullPointerException
 * with a fixed message when the module holds null.
 */
package thwy.cust.android.ui.Main;

import dagger.internal.Preconditions;

public final class ViewFactory implements dagger.internal.Factory<MainContract.View> {
  private final MainModule module;

  public ViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    return createView();
  }

  public MainContract.View createView() {
    // Reads the module on every call, so it returns whatever view the module holds at that moment.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<MainContract.View> create(MainModule module) {
    return new ViewFactory(module);
  }
}
