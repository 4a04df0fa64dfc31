package thwy.cust.android.ui.Main;

import gq.h_2;
import gq.i_2;

@h_2
public class MainModule implements MainContract.Marker {

	/**
	 * Returned unchanged by provideView, including null.
	 */
	private MainContract.View2 view;

	public MainModule(MainContract.View2 view) {
		this.view = view;
	}

	@i_2
	public MainContract.View2 provideView() {
		return view;
	}

}
