package app.index;

import gr.l_2;

public final class IndexModule_ProvideViewFactory implements gr.e_2<IndexContract.IndexView> {
  private final IndexModule module;

  public IndexModule_ProvideViewFactory(IndexModule module) {

    this.module = module;
  }

  @Override
  public IndexContract.IndexView get() {  return provideView();  }

  /**
   * Each call asks the module again, so every consumer receives the single view instance that the
   * module holds.
   */
  public IndexContract.IndexView provideView() {
    return l_2.a(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static gr.e_2<IndexContract.IndexView> create(IndexModule module) {
    return new IndexModule_ProvideViewFactory(module);
  }
}
