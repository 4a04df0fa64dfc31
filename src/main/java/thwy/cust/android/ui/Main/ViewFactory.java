package thwy.cust.android.ui.Main;

import gr.l_2;

public final class ViewFactory implements gr.e_2<MainContract.View2> {
  private final MainModule module;

  public ViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainContract.View2 get() {
    return createView();
  }

  /**
   * No caching: each get() reads the module's view again.
   */
  public MainContract.View2 createView() {
    return l_2.a(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static gr.e_2<MainContract.View2> create(MainModule module) {
    return new ViewFactory(module);
  }
}
