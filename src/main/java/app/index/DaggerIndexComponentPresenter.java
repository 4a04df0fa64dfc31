/*
 * Builds a HomePresenter for the home tab by wiring Dagger providers. The view comes from the
 * IndexModule factory and the user model from its own factory, and both are passed to the
 * presenter factory. The builder must receive both the module and the app component before build()
 * succeeds. initialize runs once, from the constructor.
 */
package app.index;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.model.User.UserModel_Factory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerIndexComponentPresenter implements IndexComponentPresenter {
    private Provider<IndexContract.IndexView> viewProvider;
    private Provider<HomePresenter> homePresenterProvider;

    private DaggerIndexComponentPresenter(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are created here once, not on each presenter() call. Every call then goes through
     * homePresenterProvider.get().
     */
    private void initialize(final Builder builder) {
        this.viewProvider = IndexModule_ProvideViewFactory.create(builder.indexModule);
        Provider<UserModel> userModelProvider = UserModel_Factory.create();
        this.homePresenterProvider = HomePresenter_Factory.create(viewProvider, userModelProvider);
    }

    @Override
    public HomePresenter presenter() {
        return homePresenterProvider.get();
    }

    public static final class Builder {
        private IndexModule indexModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A missing dependency throws IllegalStateException naming its class.
         */
        public IndexComponentPresenter build() {
            if (indexModule == null) {
                throw new IllegalStateException(IndexModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerIndexComponentPresenter(this);
        }

        public Builder indexModule(IndexModule indexModule) {
            // Null is rejected here at once by checkNotNull, not later in build().
            this.indexModule = Preconditions.checkNotNull(indexModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
