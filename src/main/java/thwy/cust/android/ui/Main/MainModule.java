/*
 * Dagger module holding the main screen's view, which MainActivity passes in as itself, and
 * providing it.
 */
package thwy.cust.android.ui.Main;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule implements MainContract.Marker {

	private MainContract.View view;

	public MainModule(MainContract.View view) {
		this.view = view;
	}

	@Provides
	public MainContract.View provideView() {
		return view;
	}

}
