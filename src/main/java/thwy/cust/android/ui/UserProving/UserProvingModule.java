/*
 * Supplies the verification screen's view to the component: it holds the activity passed in at
 * construction and returns that same object from provideView.
 */
package thwy.cust.android.ui.UserProving;

import dagger.Module;
import dagger.Provides;

@Module
public class UserProvingModule implements UserProvingContract.ContractMarker {

    private UserProvingContract.View view;

    public UserProvingModule(UserProvingContract.View view) {
        this.view = view;
    }

    @Provides
    public UserProvingContract.View provideView() {
        return view;
    }
}
