package thwy.cust.android.service;

import gu.y_2;

import if_.ac_2;
import if_.x_2;

import java.util.Map;

import http.Body;
import http.GET;
import http.Multipart;
import http.POST;
import http.PartMap;
import http.QueryMap;
import http.Url;

/**
 * Nearly every call targets the same SERVICE_PATH, so the query or part map alone selects the
 * server operation. Each call returns the raw response body as a String inside y_2.
 */
public interface ApiService {

    //服务路径
    String SERVICE_PATH = "Service.ashx";
    /**
     * File uploads go to a separate handler from the other service calls.
     */
    String FILES_PATH = "Files.ashx";


    /**
     * Each GET sends its map entries as query parameters, so one method could serve another's
     * request given the right params.
     */
    @GET(SERVICE_PATH)
    y_2<String> fetchNotices(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchNoticeDetail(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchRepairs(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchRepairDetail(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchProperties(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchPropertyDetail(@QueryMap Map<String, String> params);


    @GET(SERVICE_PATH)
    y_2<String> fetchPayments(@QueryMap Map<String, String> params);


    @GET(SERVICE_PATH)
    y_2<String> fetchBills(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchUserInfo(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchCommunities(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchRoomList(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchComplaints(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchVisitors(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchParking(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchVotes(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchNews(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchServices(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchAccounts(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchFeedbacks(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchBanners(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchCategories(@QueryMap Map<String, String> params);

    /**
     * Multipart posts send each map entry as its own form part.
     */
    @Multipart
    @POST(SERVICE_PATH)
    y_2<String> submitForm(@PartMap Map<String, String> body);


    /**
     * Both upload methods post a whole body object to FILES_PATH.
     */
    @POST(FILES_PATH)
    y_2<String> uploadFile(@Body ac_2 fileData);

    @POST(FILES_PATH)
    y_2<String> uploadBody(@Body x_2 bodyData);

    /**
     * 根据地址和参数，获取信息
     */
    @GET
    y_2<String> fetchByUrl(@Url String url, @QueryMap Map<String, String> params);




    @GET(SERVICE_PATH)
    y_2<String> fetchHome(@QueryMap Map<String, String> params);

    @POST(FILES_PATH)
    y_2<String> uploadImage(@Body ac_2 fileData);


    @GET(SERVICE_PATH)
    y_2<String> fetchSettings(@QueryMap Map<String, String> params);

    /**
     * Login and register credentials travel as multipart form parts, not as query parameters.
     */
    @Multipart
    @POST(SERVICE_PATH)
    y_2<String> submitLogin(@PartMap Map<String, String> params);

    @Multipart
    @POST(SERVICE_PATH)
    y_2<String> submitRegister(@PartMap Map<String, String> body);

    @GET(SERVICE_PATH)
    y_2<String> fetchVersion(@QueryMap Map<String, String> params);


    @GET(SERVICE_PATH)
    y_2<String> fetchAddresses(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchOrders(@QueryMap Map<String, String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchMessages(@QueryMap Map<String,String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchCoupons(@QueryMap Map<String,String> params);

    @GET(SERVICE_PATH)
    y_2<String> fetchStats(@QueryMap Map<String, String> params);


    @GET(SERVICE_PATH)
    y_2<String> fetchCompanies(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    y_2<String> fetchStaff(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    y_2<String> fetchContracts(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    y_2<String> fetchDevices(@QueryMap Map<String,String> params);
    @GET(SERVICE_PATH)
    y_2<String> fetchAlarms(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    y_2<String> fetchRecords(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    y_2<String> fetchTasks(@QueryMap Map<String,String> params);
    @GET(SERVICE_PATH)
    y_2<String> fetchReports(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    y_2<String> fetchAreas(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    y_2<String> fetchBuildings(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    y_2<String> fetchUnits(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    y_2<String> fetchOwners(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    y_2<String> fetchCharges(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    y_2<String> fetchInvoices(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    y_2<String> fetchPolicies(@QueryMap Map<String, String> params);
    @GET(SERVICE_PATH)
    y_2<String> fetchTickets(@QueryMap Map<String, String> params);


}
