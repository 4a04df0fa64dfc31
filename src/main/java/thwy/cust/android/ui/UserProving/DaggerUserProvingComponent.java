/*
 * Builds the dependency graph for the room verification screen. A Builder collects the activity
 * module, the screen's module and the app-wide component, and it refuses to build until all three
 * are set. The resulting component hands out the activity, injects the activity's HTTP API field
 * and creates presenters. The activity builds it once in onCreate, then calls inject and
 * getPresenter.
 */
package thwy.cust.android.ui.UserProving;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModule_ProvideActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerUserProvingComponent implements UserProvingComponent {
    private AppComponent appComponent;
    private Provider<Activity> activityProvider;
    private UserProvingModule module;

    private DaggerUserProvingComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck wraps the factory so that the activity is created once, and every later
        // getActivity call returns that same instance.
        this.activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
        this.appComponent = builder.appComponent;
        this.module = builder.module;
    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    @Override
    public void inject(UserProvingActivity activity) {
        injectUserProvingActivity(activity);
    }

    @Override
    public UserProvingPresenter getPresenter() {
        // Nothing is cached here: each call builds a new presenter around the module's view and a
        // fresh UserModel, so callers keep the one they get. A null view from provideView throws
        // NullPointerException with this message.
        return new UserProvingPresenter(Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
    }

    private UserProvingActivity injectUserProvingActivity(UserProvingActivity instance) {
        // Pulls HttpApi from the app component on each injection and writes it straight into the
        // activity's field; a null result throws instead of injecting null.
        UserProvingActivityMembersInjector.injectHttpApi(instance, Preconditions.checkNotNull(appComponent.getHttpApi(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponent appComponent;
        private UserProvingModule module;

        private Builder() {
        }

        /**
         * All three setters must have been called. The first missing one is named in an
         * IllegalStateException, checked in this order: activity module, screen module, app
         * component.
         */
        public UserProvingComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (module == null) {
                throw new IllegalStateException(UserProvingModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUserProvingComponent(this);
        }

        public Builder setActivityModule(ActivityModule activityModule) {
            // Null arguments are rejected at set time, so build only has to detect setters that
            // were never called.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder setModule(UserProvingModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
