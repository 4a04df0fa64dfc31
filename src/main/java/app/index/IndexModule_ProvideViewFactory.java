/*
 * Dagger factory for the module's IndexView. get() and provideView() both return
 * module.provideView(), and Preconditions.checkNotNull throws a NullPointerException with the
 * given message if that value is null. create() only wraps the module in a new factory.
 */
package app.index;

import dagger.internal.Preconditions;

public final class IndexModule_ProvideViewFactory implements dagger.internal.Factory<IndexContract.IndexView> {
  private final IndexModule module;

  public IndexModule_ProvideViewFactory(IndexModule module) {

    this.module = module;
  }

  @Override
  public IndexContract.IndexView get() {  return provideView();  }

  public IndexContract.IndexView provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<IndexContract.IndexView> create(IndexModule module) {
    return new IndexModule_ProvideViewFactory(module);
  }
}
