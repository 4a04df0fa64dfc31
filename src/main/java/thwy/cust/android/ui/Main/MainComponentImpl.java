/*
 * Implements MainComponent. Its Builder gathers the activity module, main module and app
 * component, and build throws IllegalStateException when any one is missing. The component then
 * serves a memoized activity and creates a new MainPresenter on each getPresenter call. The app
 * component is checked for presence but is not read afterwards.
 */
package thwy.cust.android.ui.Main;

import android.app.Activity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModule_ProvideActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class MainComponentImpl implements MainComponent {
  private Provider<Activity> activityProvider;

  private MainModule mainModule;

  private MainComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck memoizes the factory, so getActivity returns the same instance on every call.
    this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    this.mainModule = builder.mainModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public MainPresenter getPresenter() {
    // Each call builds a new presenter with a new UserModel. A null view from the module throws
    // NullPointerException with this message.
    return new MainPresenter(Preconditions.checkNotNull(mainModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Checks run in a fixed order, so the exception names the first missing dependency: activity
     * module, then main module, then app component.
     */
    public MainComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MainComponentImpl(this);
    }

    /**
     * Each setter rejects null immediately through checkNotNull, before build is reached.
     */
    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setMainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
