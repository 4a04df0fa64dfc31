package thwy.cust.android.ui.UserProving;

import javax.inject.Provider;

import dagger.MembersInjector;

import thwy.cust.android.service.HttpApi;

public final class UserProvingActivityMembersInjector implements MembersInjector<UserProvingActivity> {
    private final Provider<HttpApi> userServiceProvider;

    public UserProvingActivityMembersInjector(Provider<HttpApi> userServiceProvider) {

        this.userServiceProvider = userServiceProvider;
    }

    public static MembersInjector<UserProvingActivity> create(Provider<HttpApi> userServiceProvider) {
        return new UserProvingActivityMembersInjector(userServiceProvider);
    }

    @Override
    public void injectMembers(UserProvingActivity instance) {
        injectUserService(instance, userServiceProvider.get());
    }

    public static void injectUserService(UserProvingActivity instance, HttpApi userService) {
        instance.userService = userService;
    }
}
