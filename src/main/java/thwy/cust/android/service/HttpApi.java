package thwy.cust.android.service;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import thwy.cust.android.R;
import thwy.cust.android.app.App;

/**
 * The server's operations: each builds its parameters, "Command" naming the operation, and
 * returns the raw answer of the matching ApiService call.
 */
public class HttpApi {
    private static ApiService service;

    @Inject
    public HttpApi() {
    }

    private static synchronized ApiService service() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.SERVICE_URL))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }

    private static Map<String, String> command(String command) {
        Map<String, String> params = new HashMap<>();
        params.put("Command", command);
        return params;
    }

    public static Observable<String> submitLogin(String mobile, String password) {
        Map<String, String> params = command("Login");
        params.put("Mobile", mobile);
        params.put("Password", password);
        return service().submitLogin(params);
    }

    /** The user's work orders. */
    public static Observable<String> getAllWork(String userId) {
        Map<String, String> params = command("IncidentList");
        params.put("UserID", userId);
        return service().fetchRepairs(params);
    }

    /** A work order's images and handling schedule (with the handlers' phones). */
    public static Observable<String> getRepairDetail(String incidentId) {
        Map<String, String> params = command("IncidentDetail");
        params.put("IncidentID", incidentId);
        return service().fetchRepairDetail(params);
    }

    /** The community's property notices. */
    public static Observable<String> getProperties(String communityId) {
        Map<String, String> params = command("PropertyNotices");
        params.put("CommunityId", communityId);
        return service().fetchProperties(params);
    }
}
