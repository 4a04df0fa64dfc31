package thwy.cust.android.ui.Main;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule implements MainContract.Marker {

	/**
	 * Returned unchanged by provideView, including null.
	 */
	private MainContract.View2 view;

	public MainModule(MainContract.View2 view) {
		this.view = view;
	}

	@Provides
	public MainContract.View2 provideView() {
		return view;
	}

}
