/*
 * Writes the HTTP API into the activity's injected field in one of two ways: from a held provider
 * through injectMembers, or directly through the static injectHttpApi. DaggerUserProvingComponent
 * takes the static path with the app component's instance.
 */
package thwy.cust.android.ui.UserProving;

import javax.inject.Provider;

import dagger.MembersInjector;

import thwy.cust.android.service.HttpApi;

public final class UserProvingActivityMembersInjector implements MembersInjector<UserProvingActivity> {
    private final Provider<HttpApi> httpApiProvider;

    public UserProvingActivityMembersInjector(Provider<HttpApi> httpApiProvider) {

        this.httpApiProvider = httpApiProvider;
    }

    public static MembersInjector<UserProvingActivity> create(Provider<HttpApi> httpApiProvider) {
        return new UserProvingActivityMembersInjector(httpApiProvider);
    }

    @Override
    public void injectMembers(UserProvingActivity instance) {
        // Asks the provider for a value on every injection, so whether instances are shared
        // depends on that provider.
        injectHttpApi(instance, httpApiProvider.get());
    }

    public static void injectHttpApi(UserProvingActivity instance, HttpApi httpApi) {
        instance.httpApi = httpApi;
    }
}
