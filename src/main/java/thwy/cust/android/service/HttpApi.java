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

    public static Observable<String> getDoorCardList(String CommID, String OwnerTel) {
        Map<String, String> params = command("GetDoorCardList");
        params.put("CommID", CommID);
        params.put("OwnerTel", OwnerTel);
        return service().fetchDevices(params);
    }

    public static Observable<String> getVisitorQRCode(String CommID, String CardId, String PersonCode, String RoomId) {
        Map<String, String> params = command("GetVisitorQRCode");
        params.put("CommID", CommID);
        params.put("CardId", CardId);
        params.put("PersonCode", PersonCode);
        params.put("RoomId", RoomId);
        return service().fetchVisitors(params);
    }

    public static Observable<String> openDoor(String DoorId, String CardId) {
        Map<String, String> params = command("OpenDoor");
        params.put("DoorId", DoorId);
        params.put("CardId", CardId);
        return service().submitForm(params);
    }

    public static Observable<String> getNewVersion() {
        return service().fetchVersion(command("GetNewVersion"));
    }
}
