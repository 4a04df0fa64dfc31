/*
 * Exposes an Activity to any component that extends it, of the kind ActivityModule provides.
 */
package thwy.cust.android.ui.Base;

import android.app.Activity;

public interface BaseComponent {

    Activity getActivity();
}
