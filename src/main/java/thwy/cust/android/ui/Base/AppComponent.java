/*
 * Dagger component through which the app obtains its HttpApi; DaggerAppComponent implements it.
 */
package thwy.cust.android.ui.Base;

import dagger.Component;

import thwy.cust.android.service.HttpApi;

@Component
public interface AppComponent {

    HttpApi getHttpApi();
}
