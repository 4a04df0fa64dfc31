/*
 * Implements AppComponent by hand. create() returns a new component, and each getHttpApi() call
 * builds a fresh HttpApi, with nothing cached.
 */
package thwy.cust.android.ui.Base;

import thwy.cust.android.service.HttpApi;

public final class DaggerAppComponent implements AppComponent {

    private DaggerAppComponent() {
    }

    public static AppComponent create() {
        return new DaggerAppComponent();
    }

    @Override
    public HttpApi getHttpApi() {
        return new HttpApi();
    }
}
