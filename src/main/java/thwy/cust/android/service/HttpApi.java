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
        return service().fetchBills(params);
    }

    public static Observable<String> pay(String custId, String roomId, String costId, String feesId, String handId, double amount) {
        Map<String, String> params = command("Pay");
        params.put("CustID", custId);
        params.put("RoomID", roomId);
        params.put("CostID", costId);
        params.put("FeesID", feesId);
        params.put("HandID", handId);
        params.put("Amount", String.valueOf(amount));
        return service().submitForm(params);
    }
}
