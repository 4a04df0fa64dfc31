/*
 * Declares the Retrofit interface for the backend. GET calls carry their arguments as a query map.
 * Multipart POSTs carry them as a part map, and uploads post a body to a separate files handler.
 * Retrofit builds the implementation at runtime, and each method returns an Observable whose
 * request runs on subscription. Every call yields the unparsed body, so callers decode the JSON
 * themselves.
 */
package thwy.cust.android.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Nearly every call targets the same SERVICE_PATH, so the query or part map alone selects the
 * server operation. Each call returns the raw response body as a String inside Observable.
 */
public interface ApiService {

    //服务路径
    String SERVICE_PATH = "Service.ashx";
    /**
     * Upload handler shared by uploadFile, uploadBody and uploadImage; those calls take no
     * parameter map, so the posted body alone must identify the upload.
     */
    String FILES_PATH = "Files.ashx";


    /**
     * For each GET call, Retrofit URL-encodes every map entry into the query string; a null key or
     * value in the map makes Retrofit throw when the request is built.
     */
    @GET(SERVICE_PATH)
    Observable<String> fetchNotices(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchNoticeDetail(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchRepairs(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchRepairDetail(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchProperties(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchPropertyDetail(@QueryMap Map<String, String> params);


    @GET(SERVICE_PATH)
    Observable<String> fetchPayments(@QueryMap Map<String, String> params);


    @GET(SERVICE_PATH)
    Observable<String> fetchBills(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchUserInfo(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchCommunities(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchRoomList(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchComplaints(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchVisitors(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchParking(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchVotes(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchNews(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchServices(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchAccounts(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchFeedbacks(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchBanners(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchCategories(@QueryMap Map<String, String> params);

    @Multipart
    @POST(SERVICE_PATH)
    Observable<String> submitForm(@PartMap Map<String, String> body);


    /**
     * The RequestBody is posted unchanged with its own content type; the caller decides the media
     * type and content.
     */
    @POST(FILES_PATH)
    Observable<String> uploadFile(@Body RequestBody fileData);

    /**
     * The caller builds the whole MultipartBody, including its parts and boundary, and Retrofit
     * posts it as is.
     */
    @POST(FILES_PATH)
    Observable<String> uploadBody(@Body MultipartBody bodyData);

    /**
     * 根据地址和参数，获取信息
     */
    @GET
    Observable<String> fetchByUrl(@Url String url, @QueryMap Map<String, String> params);




    @GET(SERVICE_PATH)
    Observable<String> fetchHome(@QueryMap Map<String, String> params);

    /**
     * Same request shape as uploadFile: a raw body posted to FILES_PATH with no query parameters.
     */
    @POST(FILES_PATH)
    Observable<String> uploadImage(@Body RequestBody fileData);


    @GET(SERVICE_PATH)
    Observable<String> fetchSettings(@QueryMap Map<String, String> params);

    /**
     * Login fields travel as multipart parts in the body rather than in the query string, so they
     * do not appear in the request URL.
     */
    @Multipart
    @POST(SERVICE_PATH)
    Observable<String> submitLogin(@PartMap Map<String, String> params);

    @Multipart
    @POST(SERVICE_PATH)
    Observable<String> submitRegister(@PartMap Map<String, String> body);

    @GET(SERVICE_PATH)
    Observable<String> fetchVersion(@QueryMap Map<String, String> params);


    @GET(SERVICE_PATH)
    Observable<String> fetchAddresses(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchOrders(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchMessages(@QueryMap Map<String,String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchCoupons(@QueryMap Map<String,String> params);

    @GET(SERVICE_PATH)
    Observable<String> fetchStats(@QueryMap Map<String, String> params);


    @GET(SERVICE_PATH)
    Observable<String> fetchCompanies(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    Observable<String> fetchStaff(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    Observable<String> fetchContracts(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    Observable<String> fetchDevices(@QueryMap Map<String,String> params);
    @GET(SERVICE_PATH)
    Observable<String> fetchAlarms(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    Observable<String> fetchRecords(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    Observable<String> fetchTasks(@QueryMap Map<String,String> params);
    @GET(SERVICE_PATH)
    Observable<String> fetchReports(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    Observable<String> fetchAreas(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    Observable<String> fetchBuildings(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    Observable<String> fetchUnits(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    Observable<String> fetchOwners(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    Observable<String> fetchCharges(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    Observable<String> fetchInvoices(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    Observable<String> fetchPolicies(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    Observable<String> fetchTickets(@QueryMap Map<String, String> params);


}
