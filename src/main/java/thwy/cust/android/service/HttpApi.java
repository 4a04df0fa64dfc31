/*
 * Builds a parameter map for each server operation and hands it to one lazily created Retrofit
 * proxy of ApiService. Every public method starts from command(), adds its own fields as strings,
 * and returns the proxy call's Observable of the raw response body without parsing it. Numbers and
 * booleans go out in their Java string form. Several operations share one ApiService method and
 * differ only by their Command value.
 */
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
    /**
     * Built once on first use, then shared by all HttpApi instances and static calls.
     */
    private static ApiService service;

    @Inject
    public HttpApi() {
    }

    /**
     * synchronized so two first calls on different threads cannot build two proxies. The base URL
     * comes from the SERVICE_URL string resource, the scalars converter yields each response body
     * as a plain String, and the RxJava2 adapter makes each ApiService method return an Observable
     * that sends its request only when subscribed.
     */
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

    /**
     * A fresh map per call, so operations never share parameters; command("Login") gives
     * {Command=Login} before submitLogin adds Mobile and Password.
     */
    private static Map<String, String> command(String command) {
        Map<String, String> params = new HashMap<>();
        params.put("Command", command);
        return params;
    }

    public static Observable<String> submitLogin(String mobile, String password) {
        Map<String, String> params = command("Login");
        params.put("Mobile", mobile);
        params.put("Password", password);
        // Login goes through its own ApiService method, while most writes below go through
        // submitForm.
        return service().submitLogin(params);
    }

    public static Observable<String> sendVerifyCode(String mobile, String type) {
        Map<String, String> params = command("SendVerifyCode");
        params.put("Mobile", mobile);
        params.put("Type", type);
        return service().submitForm(params);
    }

    public static Observable<String> verifyRoom(String commId, String roomId, String ownerName, String idCard, String userId) {
        Map<String, String> params = command("VerifyRoom");
        params.put("CommID", commId);
        params.put("RoomID", roomId);
        params.put("OwnerName", ownerName);
        params.put("IDCard", idCard);
        params.put("UserID", userId);
        // Owner name and ID card are sent as given; this method does not check them.
        return service().fetchOwners(params);
    }

    public static Observable<String> getShopCart(String jsonParams) {
        Map<String, String> params = command("GetShopCart");
        // jsonParams is already-encoded JSON sent as one "Params" string; it is neither built nor
        // checked here.
        params.put("Params", jsonParams);
        return service().fetchOrders(params);
    }

    public static Observable<String> changeShopCartBuyCount(String guid, String userId, int buyCount) {
        Map<String, String> params = command("ChangeShopCartCount");
        params.put("Id", guid);
        // Keys are case-sensitive strings, so "UserId" here and "UserID" in verifyRoom are
        // different parameter names to the server.
        params.put("UserId", userId);
        // buyCount goes out as decimal text, so 3 becomes "3".
        params.put("Number", String.valueOf(buyCount));
        return service().submitForm(params);
    }

    public static Observable<String> cleanShopCart(String companyId) {
        Map<String, String> params = command("CleanShopCart");
        params.put("CorpId", companyId);
        return service().submitForm(params);
    }

    public static Observable<String> deleteSingleShopCart(String guid, String companyId) {
        Map<String, String> params = command("DelShopCart");
        params.put("Id", guid);
        params.put("CorpId", companyId);
        return service().submitForm(params);
    }

    public static Observable<String> getShopAddress(String companyId) {
        Map<String, String> params = command("GetShopAddress");
        params.put("CorpId", companyId);
        // The same fetchAddresses call serves this and getDefaultShopAddress; only Command and the
        // id field differ.
        return service().fetchAddresses(params);
    }

    public static Observable<String> getDefaultShopAddress(String userId) {
        Map<String, String> params = command("GetDefaultShopAddress");
        params.put("UserId", userId);
        return service().fetchAddresses(params);
    }

    public static Observable<String> addShopAddress(String userId, String companyId, String address, String mobile) {
        Map<String, String> params = command("AddShopAddress");
        params.put("UserId", userId);
        params.put("CorpId", companyId);
        params.put("Address", address);
        params.put("Mobile", mobile);
        return service().submitForm(params);
    }

    public static Observable<String> updateShopAddress(String addressId, String address, String mobile) {
        Map<String, String> params = command("UpdateShopAddress");
        params.put("Id", addressId);
        params.put("Address", address);
        params.put("Mobile", mobile);
        return service().submitForm(params);
    }

    public static Observable<String> deleteShopAddress(String addressId) {
        Map<String, String> params = command("DelShopAddress");
        params.put("Id", addressId);
        return service().submitForm(params);
    }

    public static Observable<String> setDefaultShopAddress(String addressId) {
        Map<String, String> params = command("SetDefaultShopAddress");
        params.put("Id", addressId);
        return service().submitForm(params);
    }

    /**
     * amount and balance are written with String.valueOf, so 12.5 becomes "12.5" and 100 becomes
     * "100.0"; isCoupons becomes "true" or "false", and corpId its decimal form.
     */
    public static Observable<String> submitShopOrder(String goods, double amount, String subject, String bussId, String remark, String name, String address, String mobile, double balance, boolean isCoupons, int corpId) {
        Map<String, String> params = command("SubmitShopOrder");
        params.put("Goods", goods);
        params.put("Amount", String.valueOf(amount));
        params.put("Subject", subject);
        params.put("BussId", bussId);
        params.put("Remark", remark);
        params.put("Name", name);
        params.put("Address", address);
        params.put("Mobile", mobile);
        params.put("Balance", String.valueOf(balance));
        params.put("IsCoupons", String.valueOf(isCoupons));
        params.put("CorpId", String.valueOf(corpId));
        return service().submitForm(params);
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

    public static Observable<String> getDoorCardList(String CommID, String OwnerTel) {
        Map<String, String> params = command("GetDoorCardList");
        params.put("CommID", CommID);
        params.put("OwnerTel", OwnerTel);
        // fetchDevices also serves getOpenDoorList, told apart only by Command.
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
        // Needs no field besides Command.
        return service().fetchVersion(command("GetNewVersion"));
    }

    public static Observable<String> getPreSubjects(String commId, String custId, String roomId) {
        Map<String, String> params = command("PreSubjects");
        params.put("CommID", commId);
        params.put("CustID", custId);
        params.put("RoomID", roomId);
        return service().fetchCharges(params);
    }

    public static Observable<String> getPaymentCode(String custId, String commId, String roomId) {
        Map<String, String> params = command("PaymentCode");
        params.put("CustID", custId);
        params.put("CommID", commId);
        params.put("RoomID", roomId);
        return service().fetchPayments(params);
    }

    public static Observable<String> getPrestoreList(String custId, String commId, String roomId, long costId, String beginDate, String endDate) {
        Map<String, String> params = command("PrestoreList");
        params.put("CustID", custId);
        params.put("CommID", commId);
        params.put("RoomID", roomId);
        // costId is a long sent as decimal text, so 42 becomes "42"; the dates are passed through
        // as given.
        params.put("CostID", String.valueOf(costId));
        params.put("BeginDate", beginDate);
        params.put("EndDate", endDate);
        return service().fetchInvoices(params);
    }

    public static Observable<String> getParkingNumbers(String custId, String commId, String roomId) {
        Map<String, String> params = command("ParkingNumbers");
        params.put("CustID", custId);
        params.put("CommID", commId);
        params.put("RoomID", roomId);
        return service().fetchParking(params);
    }

    public static Observable<String> getPreBalance(String custId, String commId, String roomId) {
        Map<String, String> params = command("PreBalance");
        params.put("CustID", custId);
        params.put("CommID", commId);
        params.put("RoomID", roomId);
        return service().fetchAccounts(params);
    }

    public static Observable<String> getPaymentHistory(String custId, String commId, String roomId, String startDate, String endDate) {
        Map<String, String> params = command("PaymentHistory");
        params.put("CustID", custId);
        params.put("CommID", commId);
        params.put("RoomID", roomId);
        params.put("StartDate", startDate);
        params.put("EndDate", endDate);
        // StartDate and EndDate are passed through unchanged; this method imposes no format or
        // order on them.
        return service().fetchBills(params);
    }

    public static Observable<String> pay(String custId, String roomId, String costId, String feesId, String handId, double amount) {
        Map<String, String> params = command("Pay");
        params.put("CustID", custId);
        params.put("RoomID", roomId);
        params.put("CostID", costId);
        params.put("FeesID", feesId);
        params.put("HandID", handId);
        // Unlike submitShopOrder, costId here is already a string; only amount is converted, so 8
        // becomes "8.0".
        params.put("Amount", String.valueOf(amount));
        return service().submitForm(params);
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
        // Paging values go out as text, so page 2 of size 20 sends "2" and "20".
        params.put("PageSize", String.valueOf(PageSize));
        return service().fetchMessages(params);
    }

    public static Observable<String> submitNeighbourAction(String UserID, String NeighbourID, int Status) {
        Map<String, String> params = command("NeighbourAction");
        params.put("UserID", UserID);
        params.put("NeighbourID", NeighbourID);
        // Status is sent as its decimal form.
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
        // Staff for the given community and room, read through fetchStaff.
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
        // Needs no field besides Command.
        return service().fetchCommunities(command("GetCommunityList"));
    }

    public static Observable<String> getPropertyFees(String custId, String commId, String roomId, boolean paid) {
        Map<String, String> params = command("PropertyFees");
        params.put("CustID", custId);
        params.put("CommID", commId);
        params.put("RoomID", roomId);
        // IsPaid is sent as "1" or "0", unlike submitShopOrder's IsCoupons, which goes out as
        // "true" or "false".
        params.put("IsPaid", paid ? "1" : "0");
        return service().fetchCharges(params);
    }

    /** The company's coupons that the user has not drawn yet. */
    public static Observable<String> getDrawCoupons(String userId, int corpId) {
        Map<String, String> params = command("DrawCoupons");
        params.put("UserId", userId);
        // corpId is an int here and goes out in decimal form.
        params.put("CorpId", String.valueOf(corpId));
        return service().fetchCoupons(params);
    }

    /** The user's coupon uses, newest first, ten a page. */
    public static Observable<String> getUsedCoupons(String userId, int pageNo) {
        Map<String, String> params = command("UsedCoupons");
        params.put("UserId", userId);
        // pageNo goes out as decimal text.
        params.put("PageNo", String.valueOf(pageNo));
        return service().fetchCoupons(params);
    }

    /** Saves an order's evaluation, given as the evaluation screen's tagged rows. */
    public static Observable<String> sendEvaluation(String data) {
        Map<String, String> params = command("SaveEvaluation");
        // The whole evaluation travels as the single "Data" string, passed on unchanged.
        params.put("Data", data);
        return service().submitForm(params);
    }
}
