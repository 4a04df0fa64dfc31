package thwy.cust.android.ui.UserProving;

import dagger.Module;
import dagger.Provides;

@Module
public class UserProvingModule implements UserProvingContract.ContractMarker {

    private UserProvingContract.View2 view;

    public UserProvingModule(UserProvingContract.View2 view) {
        this.view = view;
    }

    @Provides
    public UserProvingContract.View2 provideView() {
        return view;
    }
}
