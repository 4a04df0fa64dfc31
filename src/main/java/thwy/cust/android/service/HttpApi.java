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

    public static Observable<String> getMainPageInfo(String CommunityID) {
        Map<String, String> params = command("GetMainPageInfo");
        params.put("CommunityID", CommunityID);
        return service().fetchHome(params);
    }

    public static Observable<String> getNeighbourList(String UserID, String CommunityID, int PageIndex, int PageSize) {
        Map<String, String> params = command("GetNeighbourList");
        params.put("UserID", UserID);
        params.put("CommunityID", CommunityID);
        params.put("PageIndex", String.valueOf(PageIndex));
        params.put("PageSize", String.valueOf(PageSize));
        return service().fetchMessages(params);
    }

    public static Observable<String> submitNeighbourAction(String UserID, String NeighbourID, int Status) {
        Map<String, String> params = command("NeighbourAction");
        params.put("UserID", UserID);
        params.put("NeighbourID", NeighbourID);
        params.put("Status", String.valueOf(Status));
        return service().submitForm(params);
    }

    public static Observable<String> submitNeighbourPost(String UserID, String NeighbourID, String Content) {
        Map<String, String> params = command("NeighbourPost");
        params.put("UserID", UserID);
        params.put("NeighbourID", NeighbourID);
        params.put("Content", Content);
        return service().submitForm(params);
    }

    public static Observable<String> getOpenDoorList(String UserID, String OpenType) {
        Map<String, String> params = command("GetOpenDoorList");
        params.put("UserID", UserID);
        params.put("OpenType", OpenType);
        return service().fetchDevices(params);
    }

    public static Observable<String> submitRequest(String CommID, String Mobile, String PersonCode) {
        Map<String, String> params = command("OpenDoorRequest");
        params.put("CommID", CommID);
        params.put("Mobile", Mobile);
        params.put("PersonCode", PersonCode);
        return service().submitForm(params);
    }

    public static Observable<String> getUserList(String CommunityID, String RoomID) {
        Map<String, String> params = command("GetUserList");
        params.put("CommunityID", CommunityID);
        params.put("RoomID", RoomID);
        return service().fetchStaff(params);
    }

    public static Observable<String> getUserHouses(String CommunityID, String UserID, String Mobile) {
        Map<String, String> params = command("GetUserHouses");
        params.put("CommunityID", CommunityID);
        params.put("UserID", UserID);
        params.put("Mobile", Mobile);
        return service().fetchRoomList(params);
    }

    public static Observable<String> getCommunityList() {
        return service().fetchCommunities(command("GetCommunityList"));
    }
}
