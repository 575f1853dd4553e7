/*
 * Declares the Retrofit HTTP endpoints the app calls. Each returns an RxJava 1 Observable, and the
 * request runs only when that Observable is subscribed. Most calls are form-encoded POSTs to the
 * single script reward_api.php. That script picks the operation from the "method" field and reads
 * positional fields P01, P02 and so on, so the order of the Java arguments decides which key each
 * value is sent under. The remaining endpoints fetch images by path or by full URL, query a
 * directions path, call two webservices paths, and call an absolute URL that overrides the
 * Retrofit instance's base URL.
 */
package jallatro.gelvolutionnailsspa.interfaces;

import jallatro.gelvolutionnailsspa.models.AuthOnlineOrder;
import jallatro.gelvolutionnailsspa.models.CheckMemberOnlineOrder;
import jallatro.gelvolutionnailsspa.models.Go3GiftRequest;
import jallatro.gelvolutionnailsspa.models.Go3InquireBalance;
import jallatro.gelvolutionnailsspa.models.Go3OnlineOrder;
import jallatro.gelvolutionnailsspa.models.RegisterOnlineOrder;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.UniversalModelWithCount;
import jallatro.gelvolutionnailsspa.models.geolocation.GeoLocation;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiInterface {

    /**
     * Multipart POST with one file part and one extra part per map key, where the key becomes the
     * part name. This call has no method field, so the map has to carry whatever the script needs
     * to select the operation. Wrapping the result in Response means a non-2xx status still
     * arrives through onNext, with its code readable, instead of as an error.
     */
    @POST("reward_api.php")
    @Multipart
    Observable<Response<Object>> uploadImage(@Part MultipartBody.Part file, @PartMap HashMap<String, RequestBody> data);


    /**
     * The name fills the whole relative path. A Path value is URL-encoded unless marked encoded,
     * so "a/b" is sent as "a%2Fb" rather than as two segments, and a null name throws
     * IllegalArgumentException.
     */
    @GET("{imageName}")
    Observable<Response<Object>> getImagePunchCard(@Path("imageName") String imageName);

    /**
     * ResponseBody hands back the raw bytes unconverted, and the subscriber has to read or close
     * it to release the connection.
     */
    @GET("public/pictures/{imageName}")
    Observable<Response<ResponseBody>> getImageHeader(@Path("imageName") String imageName);

    /**
     * The Url argument replaces the relative path. An absolute URL with another host is requested
     * as given and ignores the base URL.
     */
    @GET
    Observable<Response<ResponseBody>> getDownloadImage(@Url String url);


    /**
     * Each Field adds one name=value pair to the URL-encoded body, giving for example
     * method=getAvailableRewardsFreebies&P01=..&P02=..&P03=..&P04=... A null argument is left out
     * of the body completely, so the server sees that parameter as missing, not empty.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getAvailableRewardsFreebies
        // P01 = gvolution_merchant_id
    Observable<UniversalModel> getAvailableRewardsFreebies(
            @Field("method") String method,
            @Field("P01") String gvolution_merchant_id,
            @Field("P02") String offset,
            @Field("P03") String order_by,
            @Field("P04") String sort);

    /**
     * Without a Response wrapper, the Observable emits the converted body once and completes. A
     * non-2xx status instead ends it through onError with an HttpException.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getMerchantBalance
        // gvolution_merchant_member_id
        // client_device_id
    Observable<UniversalModel> getMerchantBalance(
            @Field("method") String method,
            @Field("P01") String gvolution_merchant_member_id,
            @Field("P02") String client_device_id);

    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getMerchantProfile
        //    P01 = gvolution_merchant_id
    Observable<UniversalModel> getMerchantProfile(
            @Field("method") String method,
            @Field("P01") String gvolutionMerchantId);

    /**
     * Sends an ordering value only, with no offset, unlike the freebies call.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getMerchantGallery
        // P01 = gvolution_merchant_id
    Observable<UniversalModel> getMerchantGallery(
            @Field("method") String method,
            @Field("P01") String gvolutionMerchantId,
            @Field("P02") String order_by);

    /**
     * Both calls have the same String type for every argument, so swapping two arguments still
     * compiles but sends each value under the other's P key.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD useRewardFreebies
        // P01 = gvolution_merchant_id
        // P02 = gvolution_merchant_member_id
    Observable<UniversalModel> useRewardFreebies(
            @Field("method") String method,
            @Field("P01") String gvolution_merchant_id,
            @Field("P02") String gvolution_merchant_member_id,
            @Field("P03") String gvolution_merchant_branch_id,
            @Field("P04") String reward_freebies_id,
            @Field("P05") String client_device_id);

    /**
     * Names the merchant and the customer directly instead of a member id. The credit is sent as
     * text, so its number format is whatever the caller builds.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD useTransactions
    Observable<UniversalModel> useTransactions(
            @Field("method") String method,
            @Field("P01") String credit,
            @Field("P02") String transType,
            @Field("P03") String merchantId,
            @Field("P04") String customerId,
            @Field("P05") String description,
            @Field("P06") String sourceHash);

    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD sendVerification
        // P01 = gvolution_merchant_id
    Observable<UniversalModel> sendVerification(
            @Field("method") String method,
            @Field("P01") String gvolution_merchant_id,
            @Field("P02") String gvolution_merchant_member_id);

    /**
     * The member id goes in P02 alongside the code. The server pairs them; nothing here checks the
     * code.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD checkVerification
        // P01 = verify_code
    Observable<UniversalModel> checkVerification(
            @Field("method") String method,
            @Field("P01") String verify_code,
            @Field("P02") String gvolution_member_id);

    /**
     * This call and the next two each send a single number as P01 and differ only in the method
     * value.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD deleteNumberTemp
        // P01 = number
    Observable<UniversalModel> deleteNumberTemp(
            @Field("method") String method,
            @Field("P01") String gvolution_temp_number);

    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD registerNewNumber
        // P01 = number
    Observable<UniversalModel> registerNewNumber(
            @Field("method") String method,
            @Field("P01") String new_number);

    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD callMeVerification
        // P01 = number
    Observable<UniversalModel> callMeVerification(
            @Field("method") String method,
            @Field("P01") String new_number);

    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getRegisterDevice
    Observable<UniversalModel> getRegisterDevice(
            @Field("method") String method,
            @Field("P01") String device_id,
            @Field("P02") String mobile_number);

    /**
     * Identifies the account by member id together with the client device id.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD updatePassword
    Observable<UniversalModel> updatePassword(
            @Field("method") String method,
            @Field("P01") String gvolution_member_id,
            @Field("P02") String password,
            @Field("P03") String client_device_id);

    /**
     * Identifies the account by mobile number and verification code instead of member id. Both the
     * password and its confirmation are sent, and any comparison between them is left to the
     * server.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD updatePasswordWithDetails
    Observable<UniversalModel> updatePasswordWithDetails(
            @Field("method") String method,
            @Field("P01") String mobile_number,
            @Field("P02") String password,
            @Field("P03") String confirm_password,
            @Field("P04") String verification_code,
            @Field("P05") String client_device_id);

    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getLoginCustom
    Observable<UniversalModel> getLoginCustom(
            @Field("method") String method,
            @Field("P01") String mobile_number,
            @Field("P02") String password);

    /**
     * Nineteen positional fields, with the birth date split into separate month and day values and
     * the referral code last in P19.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD registerUser
    Observable<UniversalModel> registerUser(
            @Field("method") String method,
            @Field("P01") String device_id,
            @Field("P02") String email,
            @Field("P03") String mobile_number,
            @Field("P04") String first_name,
            @Field("P05") String middle_name,
            @Field("P06") String last_name,
            @Field("P07") String gender,
            @Field("P08") String birth_month,
            @Field("P09") String birth_day,
            @Field("P10") String address1,
            @Field("P11") String address2,
            @Field("P12") String city,
            @Field("P13") String state,
            @Field("P14") String country,
            @Field("P15") String zip,
            @Field("P16") String carrier,
            @Field("P17") String password,
            @Field("P18") String profile_image,
            @Field("P19") String myreferral);

    /**
     * The same fields as registerUser, shifted one position by member_id at P01 and without the
     * referral field. For example, email is P02 when registering but P03 here, and profile_image
     * moves from P18 to P19.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD updateUser
    Observable<UniversalModel> updateUser(
            @Field("method") String method,
            @Field("P01") String member_id,
            @Field("P02") String device_id,
            @Field("P03") String email,
            @Field("P04") String mobile_number,
            @Field("P05") String first_name,
            @Field("P06") String middle_name,
            @Field("P07") String last_name,
            @Field("P08") String gender,
            @Field("P09") String birth_month,
            @Field("P10") String birth_day,
            @Field("P11") String address1,
            @Field("P12") String address2,
            @Field("P13") String city,
            @Field("P14") String state,
            @Field("P15") String country,
            @Field("P16") String zip,
            @Field("P17") String carrier,
            @Field("P18") String password,
            @Field("P19") String profile_image);

    /**
     * Returns UniversalModelWithCount rather than UniversalModel, as getFeedbacks also does.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getMyTransaction
    Observable<UniversalModelWithCount> getMyTransaction(
            @Field("method") String method,
            @Field("P01") String transaction_type,
            @Field("P02") String member_id,
            @Field("P03") String filter_date,
            @Field("P04") String sort);

    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getTransactionView
    Observable<UniversalModel> getTransactionView(
            @Field("method") String method,
            @Field("P01") String transaction_id,
            @Field("P02") String member_id,
            @Field("P03") String scan_source);

    /**
     * Takes both an ordering and a sort value, while getCountries below takes only an ordering.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getStates
    Observable<UniversalModel> getStates(
            @Field("method") String method,
            @Field("P01") String orderBy,
            @Field("P02") String sort);

    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getCountries
    Observable<UniversalModel> getCountries(
            @Field("method") String method,
            @Field("P01") String orderBy);

    /**
     * This call and the three id-plus-order_by calls further down have identical signatures, so
     * only the method string passed in decides which server operation runs.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getBranches
    Observable<UniversalModel> getBranches(
            @Field("method") String method,
            @Field("P01") String id,
            @Field("P02") String order_by);

    /**
     * P03 carries an offset, so callers page through results by changing it between requests.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getFeedbacks
    Observable<UniversalModelWithCount> getFeedbacks(
            @Field("method") String method,
            @Field("P01") String merchantId,
            @Field("P02") String branchId,
            @Field("P03") String offset,
            @Field("P04") String orderBy);

    /**
     * The rating is sent as text, in the same way as every other field here.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD postFeedbacks
    Observable<UniversalModel> postFeedbacks(
            @Field("method") String method,
            @Field("P01") String merchantId,
            @Field("P02") String branchId,
            @Field("P03") String memberId,
            @Field("P04") String message,
            @Field("P05") String rate);

    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD sendMailSupport
    Observable<UniversalModel> sendMailSupport(
            @Field("method") String method,
            @Field("P01") String from,
            @Field("P02") String replyTo,
            @Field("P03") String phone,
            @Field("P04") String subject,
            @Field("P05") String body,
            @Field("P06") String customerId,
            @Field("P07") String sourceHash);

    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getMerchantRewardBenefit
    Observable<UniversalModel> getMerchantRewardBenefit(
            @Field("method") String method,
            @Field("P01") String id,
            @Field("P02") String order_by);

    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getMerchantId
    Observable<UniversalModel> getMerchantId(
            @Field("method") String method,
            @Field("P01") String id,
            @Field("P02") String order_by);

    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getMerchantPromo
    Observable<UniversalModel> getMerchantPromo(
            @Field("method") String method,
            @Field("P01") String id,
            @Field("P02") String order_by);

    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getDateTimeServer
    Observable<UniversalModel> getDateTimeServer(
            @Field("method") String method,
            @Field("P01") String orderBy);

    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getCheckInPoints
    Observable<UniversalModel> getCheckInPoints(
            @Field("method") String method,
            @Field("P01") String gvolutionMemberId,
            @Field("P02") String clientDeviceId);

    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getAddCheckInTransaction
    Observable<UniversalModel> getAddCheckInTransaction(
            @Field("method") String method,
            @Field("P01") String gvolutionBranchId,
            @Field("P02") String gvolutionMemberId,
            @Field("P03") String gvolutionPunchCardId);

    /**
     * P03 is named in the plural, gvolutionIds, but is passed as one String, so any list must
     * already be joined by the caller.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD getPunchCard
    Observable<UniversalModel> getPunchCard(
            @Field("method") String method,
            @Field("P01") String gvolutionMerchantId,
            @Field("P02") String gvolutionMemberId,
            @Field("P03") String gvolutionIds);

    /**
     * A relative GET resolved against the base URL, with origin and destination as URL-encoded
     * query values. A null value drops that query parameter.
     */
    @GET("api/directions/json")
    Observable<GeoLocation> getLocation(@Query("origin") String origin,
                                        @Query("destination") String destination);

    /**
     * The amount, the reference, the card number and the PIN all travel as form text in P01
     * through P06.
     */
    @FormUrlEncoded
    @POST("reward_api.php")
        // METHOD addGiftCardTransaction
    Observable<UniversalModel> addGiftCardTransaction(
            @Field("method") String method,
            @Field("P01") String amount,
            @Field("P02") String gan_reference,
            @Field("P03") String gvolution_merchant_member_id,
            @Field("P04") String gan_number,
            @Field("P05") String security_pin,
            @Field("P06") String message);

    /**
     * Here the path, not a method field, selects the operation, while the same P01, P02 and P03
     * naming is kept.
     */
    @FormUrlEncoded
    @POST("services/index.php/webservices/login")
    Observable<Go3GiftRequest> getGo3GiftCardLogin(
            @Field("P01") String userName,
            @Field("P02") String password,
            @Field("P03") String ipAddress
    );

    /**
     * Uses the same positional scheme as the login call, with the value named sessionkey first.
     */
    @FormUrlEncoded
    @POST("services/index.php/webservices/inquire")
    Observable<Go3InquireBalance> getGo3GiftCardInquire(
            @Field("P01") String sessionkey,
            @Field("P02") String gift_card_number,
            @Field("P03") String pin_number
    );

    /**
     * ONLINE ORDER API
     */
    @GET("https://203.0.113.10/ezuat/api.php/")
    Observable<AuthOnlineOrder> postAuthOnlineOrder(
            @Query("method") String method,
            @Query("token") String token
    );

    /**
     * An absolute URL, which overrides the base URL for this call. The POST has only query
     * parameters, so Retrofit sends an empty body. Because data and salt are marked encoded, they
     * are inserted verbatim and must be percent-encoded by the caller; for example, a raw "+" is
     * commonly decoded by the server as a space unless it is passed as %2B.
     */
    @POST("https://203.0.113.10/ezuat/api.php/")
    Observable<Go3OnlineOrder> getAuthOnlineOrder(
            @Query("method") String method,
            @Query(value = "data", encoded = true) String data,
            @Query(value = "salt", encoded = true) String salt
    );

    /**
     * The first parameter, named checkMembership, carries the method query value. The salt goes
     * under "saltkey" here rather than "salt", and sessionkey is the only value Retrofit encodes
     * itself.
     */
    @GET("https://203.0.113.10/ezuat/api.php/")
    Observable<CheckMemberOnlineOrder> getMembershipMember(
            @Query("method") String checkMembership,
            @Query(value = "data", encoded = true) String data,
            @Query(value = "saltkey", encoded = true) String saltkey,
            @Query("sessionkey") String sessionkey
    );

    /**
     * Same query shape as the membership check, differing only in the response type it is
     * converted to.
     */
    @GET("https://203.0.113.10/ezuat/api.php/")
    Observable<RegisterOnlineOrder> createUserOnlineOrder(
            @Query("method") String method,
            @Query(value = "data", encoded = true) String data,
            @Query(value = "saltkey", encoded = true) String saltkey,
            @Query("sessionkey") String sessionkey
    );
}
