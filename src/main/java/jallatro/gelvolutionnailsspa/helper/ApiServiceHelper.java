/*
 * Wraps each backend call in a public method that picks a fixed label string, tells the listener
 * the request has started, gets an RxJava Observable for it from the Retrofit API interface, and
 * hands both to one private routine. That routine runs the request on RxJava's IO scheduler and
 * sends the result or the error back to the same listener on the Android main thread, tagged with
 * the label. No method returns data, so callers tell responses apart only by the label passed to
 * onApiRequestSuccess or onApiRequestFailed. The only state is the listener given to the
 * constructor and the Retrofit holder taken once per instance.
 */
package jallatro.gelvolutionnailsspa.helper;

import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.AuthOnlineOrder;
import jallatro.gelvolutionnailsspa.models.CheckMemberOnlineOrder;
import jallatro.gelvolutionnailsspa.models.Go3GiftRequest;
import jallatro.gelvolutionnailsspa.models.Go3InquireBalance;
import jallatro.gelvolutionnailsspa.models.Go3OnlineOrder;
import jallatro.gelvolutionnailsspa.models.RegisterOnlineOrder;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.UniversalModelWithCount;
import jallatro.gelvolutionnailsspa.models.geolocation.GeoLocation;
import jallatro.gelvolutionnailsspa.singletons.RetrofitSingleton;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One instance can run any number of requests at the same time. Callbacks arrive as each request
 * finishes, not in the order the methods were called, so a listener must match them by label.
 */
public class ApiServiceHelper {

    /**
     * Set from RetrofitSingleton.getInstance() when the helper is built. Each method then asks it
     * for the API interface at call time, so no interface reference is kept in this class.
     */
    private RetrofitSingleton retrofitSingleton = RetrofitSingleton.getInstance();
    /**
     * Receives every start, success and failure callback for all requests made through this
     * helper. It is never null-checked, so with a null listener the first request method throws
     * NullPointerException before any Observable is built.
     */
    private OnApiRequestListener onApiRequestListener;

    /**
     * The listener must be able to take callbacks as soon as any request method runs, because
     * onApiRequestStart is called synchronously on the caller's thread.
     */
    public ApiServiceHelper(OnApiRequestListener onApiRequestListener){
        this.onApiRequestListener = onApiRequestListener;
    }

    /**
     * Every public method follows the same order: the start callback runs first on the calling
     * thread, then the request is subscribed in the background. If building the Observable throws,
     * the start callback has already fired, and the exception goes to the caller rather than to
     * onApiRequestFailed.
     */
    public void getLoginCustom(String key,String mobile,String password){
        String endPoint = "login_custom";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getLoginCustom(key, mobile, password);
        handleObservableResult(endPoint,observable);
    }

    /**
     * Its result is reported under check_verification_code. checkVerificationNewNumber makes this
     * same API call with the same arguments under another label, so the listener can send one
     * response type to two different flows.
     */
    public void checkVerification(String key,String mobile,String code){
        String endPoint = "check_verification_code";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().checkVerification(key, mobile, code);
        handleObservableResult(endPoint,observable);
    }

    /**
     * Same request as checkVerification. Only the label differs, and the label is all the listener
     * has to tell which flow the response belongs to.
     */
    public void checkVerificationNewNumber(String key,String mobile,String code){
        String endPoint = "activate_login_mobile_number";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().checkVerification(key, mobile, code);
        handleObservableResult(endPoint,observable);
    }
    /**
     * The mobile number is passed on as a plain string with no formatting or checks here, so an
     * empty or malformed number still produces a request.
     */
    public void registerNewNumber(String key,String mobile){
        String endPoint = "register_login_mobile_number";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().registerNewNumber(key, mobile);
        handleObservableResult(endPoint,observable);
    }

    /**
     * sendVerificationNonExist makes this same API call under another label. sourceHash is passed
     * through unchanged.
     */
    public void sendVerification(String key, String mobile, String sourceHash){
        String endPoint = "send_verification_code";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().sendVerification(key, mobile, sourceHash);
        handleObservableResult(endPoint,observable);
    }

    public void callMeVerification(String key,String mobile){
        String endPoint = "voice_call_verification_code";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().callMeVerification(key, mobile);
        handleObservableResult(endPoint,observable);
    }

    /**
     * Same request and arguments as sendVerification, relabelled so the listener can handle this
     * flow separately.
     */
    public void sendVerificationNonExist(String key, String mobile, String sourceHash){
        String endPoint = "send_activation_code_login_mobile_number";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().sendVerification(key, mobile, sourceHash);
        handleObservableResult(endPoint,observable);
    }

    /**
     * Relabelled copy of callMeVerification: the API call and its arguments are the same, only the
     * reported label changes.
     */
    public void callMeVerificationNonExist(String key,String mobile){
        String endPoint = "voice_call_verification_code_temp";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().callMeVerification(key, mobile);
        handleObservableResult(endPoint,observable);
    }

    /**
     * The result type is a Retrofit Response wrapper rather than a parsed model, so the listener
     * gets the raw Response and must read its status and body itself. The multipart part and the
     * map of form parts are forwarded as given.
     */
    public void uploadImageUser(MultipartBody.Part uploadImage, HashMap<String, RequestBody> bodyHashMap){
        String endPoint = "upload_customer_image";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<Response<Object>> observable = retrofitSingleton.getApiInterface().uploadImage(uploadImage, bodyHashMap);
        handleObservableResult(endPoint,observable);
    }

    /**
     * Twenty strings are forwarded by position in the same order to the API interface. Adding or
     * reordering a parameter here must be matched in that call, or values will go out under the
     * wrong fields.
     */
    public void updateUser(String key,String customerId,String birthdate,String phoneNumber,String address,String lastName,String firstName,String sex,String bdayYear,String bdayMonth,
                                           String bdayDay,String email,String img,String co,String mr,String zipCode,String country,String state,String city,String sourceHash){
        String endPoint = "update_customer_v2";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().updateUser(key, customerId, birthdate, phoneNumber, address, lastName, firstName, sex, bdayYear, bdayMonth, bdayDay, email, img, co, mr, zipCode, country, state, city, sourceHash);
        handleObservableResult(endPoint,observable);
    }

    /**
     * The birthday parts come in as day, month, year, while updateUser takes year, month, day.
     * Each method forwards them in the order received, so callers must follow the order of the
     * method they call.
     */
    public void registerUser(String key,String customerId,String birthdate,String phoneNumber,String address,String lastName,String firstName,String sex,String bDay,String bMonth,
                                    String bYear,String email,String image,String numPetsDog,String numPetsCat,String zipCode,String countryCode,String state,String city,String sourceHash){
        String endPoint = "register_customer_v2";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().registerUser(key, customerId, birthdate, phoneNumber, address, lastName, firstName, sex, bDay, bMonth, bYear, email, image, numPetsDog, numPetsCat, zipCode, countryCode, state, city, sourceHash);
        handleObservableResult(endPoint,observable);
    }

    public void deleteNumberTemp(String key,String mobile){
        String endPoint = "delete_login_mobile_number";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().deleteNumberTemp(key, mobile);
        handleObservableResult(endPoint,observable);
    }

    public void getMerchantBalance(String key, String customer_id, String merchantId){
        String endPoint = "api_get_merchant_customer_balance";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getMerchantBalance(key, customer_id, merchantId);
        handleObservableResult(endPoint,observable);
    }

    /**
     * Paged request: page is a string forwarded unchanged. The result is UniversalModelWithCount
     * rather than UniversalModel, and because the success callback receives a plain Object, the
     * listener must use the label to know which class to cast to.
     */
    public void getMyTransaction(String key,String merchantId,String customerId,String page,String hash){
        String endPoint = "my_transactions_per_merchant";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModelWithCount> observable = retrofitSingleton.getApiInterface().getMyTransaction(key, merchantId, customerId, page, hash);
        handleObservableResult(endPoint,observable);
    }

    public void getMerchantId(String key,String merchantId, String hash){
        String endPoint = "get_merchant_by_id";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getMerchantId(key, merchantId, hash);
        handleObservableResult(endPoint,observable);
    }

    public void getMerchantPromo(String key, String merchantId, String hash){
        String endPoint = "get_merchant_deals";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getMerchantPromo(key, merchantId, hash);
        handleObservableResult(endPoint,observable);
    }

    /**
     * getMerchantRewardsBenefits also uses this API interface call, getPunchCard, but reports its
     * result under a different label.
     */
    public void getPunchCard(String key, String customerId,String merchantId, String sourceHash){
        String endpoint = "get_merchant_punch_card";
        onApiRequestListener.onApiRequestStart(endpoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getPunchCard(key, customerId, merchantId, sourceHash);
        handleObservableResult(endpoint,observable);
    }

    public void getAvailableRewardsFreebies(String key, String servicePropID,String customerId,String merchantId,String sourceHash){
        String endPoint = "get_available_reward_freebies";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getAvailableRewardsFreebies(key, servicePropID, customerId, merchantId, sourceHash);
        handleObservableResult(endPoint,observable);
    }

    /**
     * Each call sends a new request. Nothing here tracks earlier calls, so calling it twice before
     * the first result arrives sends two requests.
     */
    public void useRewardFreebies(String key, String rewardFreebieId, String transactionType, String merchantId, String customerId, String sourceHash){
        String endPoint = "use_reward_freebie";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().useRewardFreebies(key, rewardFreebieId, transactionType, merchantId, customerId, sourceHash);
        handleObservableResult(endPoint,observable);
    }

    /**
     * credit and transType are forwarded as strings without parsing, so this method never fails on
     * a value that is not a number. Only the network layer or the server can reject it.
     */
    public void useTransactions(String key, String credit, String transType, String merchantId, String customerId, String description, String sourceHash){
        String endPoint = "create_deal_transaction";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().useTransactions(key, credit, transType, merchantId, customerId, description, sourceHash);
        handleObservableResult(endPoint,observable);
    }

    /**
     * Unlike the key-based calls, this login sends a user name, a password and a dealership value,
     * and its result type is Go3GiftRequest. The listener therefore needs the label to cast the
     * success result correctly.
     */
    public void getGo3GiftLogin(String username, String password, String dealership){
        // AddGiftCardFragment picks up the gift-card login result by exactly this label.
        String endpoint = "YOUR_GIFT_SERVICE_ID";
        onApiRequestListener.onApiRequestStart(endpoint);
        Observable<Go3GiftRequest> observable = retrofitSingleton.getApiInterface().getGo3GiftCardLogin(username, password, dealership);
        handleObservableResult(endpoint,observable);
    }

    /**
     * The label here is a path-like string, not a plain name like the others, and listeners must
     * compare against it exactly as written. The result type is Go3InquireBalance.
     */
    public void getGo3GiftInquire(String sessionKey, String cardNumber, String pin){
        String endpoint = "services/index.php/webservices/inquire";
        onApiRequestListener.onApiRequestStart(endpoint);
        Observable<Go3InquireBalance> observable = retrofitSingleton.getApiInterface().getGo3GiftCardInquire(sessionKey, cardNumber, pin);
        handleObservableResult(endpoint,observable);
    }

    /**
     * Sends the app key and the gift-card session key in one request. All seven values are strings
     * forwarded in the order received.
     */
    public void addGiftCardTransaction(String key, String sessionKey,String amount,String mobile,String cardNumber,String transactionId,String merchantId){
        String endPoint ="add_gift_card_transaction";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().addGiftCardTransaction(key, sessionKey, amount, mobile, cardNumber, transactionId, merchantId);
        handleObservableResult(endPoint,observable);
    }

    //CHECK IN
    public void getCheckInPoints(String key, String customerId,String sourceHash){
        // The result comes back through the same generic UniversalModel path as most calls,
        // labelled get_last_checked_in.
        String endPoint =  "get_last_checked_in";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getCheckInPoints(key, customerId,sourceHash);
        handleObservableResult(endPoint,observable);
    }

    /**
     * Calls getAddCheckInTransaction on the API interface. The label check_in_transaction is set
     * separately from that method name, and only the label reaches the listener.
     */
    public void addCheckInTransaction(String key, String customerId,String merchantId,String sourceHash){
        String endPoint =  "check_in_transaction";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getAddCheckInTransaction(key, customerId,merchantId,sourceHash);
        handleObservableResult(endPoint,observable);
    }

    public void getMerchantRewardBenefit(String key, String merchantId,String sourceHash){
        String endPoint =  "get_merchant_reward_benefits";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getMerchantRewardBenefit(key, merchantId,sourceHash);
        handleObservableResult(endPoint,observable);
    }

    public void getMerchantGallery(String key, String merchantId,String sourceHash){
        String endPoint =  "get_merchant_gallery";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getMerchantGallery(key, merchantId,sourceHash);
        handleObservableResult(endPoint,observable);
    }

    //MISC
    public void getDateTimeServer(String key,String sourceHash){
        // Needs only the key and hash. Any server time it returns reaches the listener as a
        // UniversalModel like the other generic calls.
        String endPoint =  "get_datetime";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getDateTimeServer(key, sourceHash);
        handleObservableResult(endPoint,observable);
    }

    /**
     * Paged like getMyTransaction and also returns UniversalModelWithCount. page and data_now are
     * forwarded as strings without checks.
     */
    public void getReviews(String key,String merchantId,String page,String sourceHash,String data_now){
        String endPoint =  "get_feedbacks";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModelWithCount> observable = retrofitSingleton.getApiInterface().getFeedbacks(key, merchantId, page, sourceHash, data_now);
        handleObservableResult(endPoint,observable);
    }

    public void postReviews(String key, String merchantId, String customerId, String title, String description, String sourceHash){
        // The label create_feedbacks goes with the API method postFeedbacks. Listeners match on
        // the label, so renaming the interface method changes nothing they see.
        String endPoint =  "create_feedbacks";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().postFeedbacks(key, merchantId, customerId, title, description, sourceHash);
        handleObservableResult(endPoint,observable);
    }

    public void getBranches(String key,String merchantId,String sourceHash){
        String endPoint =  "get_branches";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getBranches(key, merchantId, sourceHash);
        handleObservableResult(endPoint,observable);
    }

    /**
     * Reuses the API interface's getPunchCard call, so the response type matches getPunchCard, but
     * it is reported under its own label.
     */
    public void getMerchantRewardsBenefits(String key,String merchantId,String customerId,String sourceHash){
        String endPoint =  "get_merchant_rewards_with_benefits_customers";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getPunchCard(key, merchantId, customerId, sourceHash);
        handleObservableResult(endPoint,observable);
    }

    public void postSupportEmail(String key, String from, String reply_to, String phone, String subject, String body, String customerId, String sourceHash){
        String endPoint = "send_mail_go3support";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().sendMailSupport(key,from,reply_to,phone,subject,body,customerId,sourceHash);
        handleObservableResult(endPoint,observable);
    }

    /*ONLINE ORDER*/
    public void getAuthOnlineOrder(String email, String password, String customerId){
        // This method, doEncryptNonExist and doEncryptAfter all make the same getAuthOnlineOrder
        // call with the same arguments and return Go3OnlineOrder. Only the label tells the
        // listener which of the three produced a result.
        String endpoint = "doencrypt";
        onApiRequestListener.onApiRequestStart(endpoint);
        Observable<Go3OnlineOrder> observable = retrofitSingleton.getApiInterface().getAuthOnlineOrder(email, password, customerId);
        handleObservableResult(endpoint,observable);
    }

    public void postAuthOnlineOrder(String user_name, String signature){
        // Takes a user name and signature instead of the app key, and returns AuthOnlineOrder, so
        // its success result needs its own cast.
        String endpoint = "_authenticate";
        onApiRequestListener.onApiRequestStart(endpoint);
        Observable<AuthOnlineOrder> observable = retrofitSingleton.getApiInterface().postAuthOnlineOrder(user_name,signature);
        handleObservableResult(endpoint,observable);
    }

    public void getMembership(String user_name, String signature, String phone,String orderId){
        // Returns CheckMemberOnlineOrder. phone and orderId are passed along with the same user
        // name and signature pair used by postAuthOnlineOrder.
        String endpoint = "checkuserifexist";
        onApiRequestListener.onApiRequestStart(endpoint);
        Observable<CheckMemberOnlineOrder> observable = retrofitSingleton.getApiInterface().getMembershipMember(user_name, signature,phone,orderId);
        handleObservableResult(endpoint,observable);
    }

    public void doEncryptNonExist(String email, String password, String customerId){
        // Same API call as getAuthOnlineOrder. The label doencrypt_new is the only thing that sets
        // it apart for the listener.
        String endpoint = "doencrypt_new";
        onApiRequestListener.onApiRequestStart(endpoint);
        Observable<Go3OnlineOrder> observable = retrofitSingleton.getApiInterface().getAuthOnlineOrder(email, password, customerId);
        handleObservableResult(endpoint,observable);
    }

    public void doEncryptAfter(String email, String password, String customerId){
        // Another relabelled getAuthOnlineOrder call, reported as doencrypt_upon.
        String endpoint = "doencrypt_upon";
        onApiRequestListener.onApiRequestStart(endpoint);
        Observable<Go3OnlineOrder> observable = retrofitSingleton.getApiInterface().getAuthOnlineOrder(email, password, customerId);
        handleObservableResult(endpoint,observable);
    }

    public void createUserOnlineOrder(String username, String password, String phone, String orderId){
        // Returns RegisterOnlineOrder, a type used by no other method here.
        String endpoint = "createuser";
        onApiRequestListener.onApiRequestStart(endpoint);
        Observable<RegisterOnlineOrder> observable = retrofitSingleton.getApiInterface().createUserOnlineOrder(username, password, phone, orderId);
        handleObservableResult(endpoint,observable);
    }

    //PUSH NOTIF
    public void registerDevice(String key,String customerId,String deviceToken){
        // The device token is forwarded as given, so a null or empty token still produces a
        // request.
        String endPoint =  "register_device";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getRegisterDevice(key, customerId,deviceToken);
        handleObservableResult(endPoint,observable);
    }
    /*UPDATE USER PASSWORD*/
    public void updatePassword(String key,String mobile,String password,String hashcode) {
        // The password is passed to the API interface as received, with no hashing or trimming in
        // this method.
        String endPoint =  "update_customer_password";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().updatePassword(key,mobile,password,hashcode);

        handleObservableResult(endPoint,observable);
    }

    public void downloadImage(String url){
        String endPoint = "download";
        onApiRequestListener.onApiRequestStart(endPoint);
        // With Response<ResponseBody> the body is not parsed as a model. The listener gets the
        // Response and has to read the bytes itself. The URL string is passed straight to the
        // interface.
        Observable<Response<ResponseBody>> observable = retrofitSingleton.getApiInterface().getDownloadImage(url);
        handleObservableResult(endPoint,observable);
    }

    public void transactionView(String key, String customerId, String merchantId, String pages){
        String endpoint = "get_my_transactions_view";
        onApiRequestListener.onApiRequestStart(endpoint);
        // Unlike getMyTransaction and getReviews, this paged call returns plain UniversalModel, so
        // its result is cast differently even though it also takes a page.
        Observable<UniversalModel> universalModelObservable = retrofitSingleton.getApiInterface().getTransactionView(key, customerId, merchantId, pages);
        handleObservableResult(endpoint,universalModelObservable);
    }

    public void updatePasswordWithDetails(String key, String customerId, String password, String birthdate, String subscriber, String hashcode){
        // All six values are forwarded as strings in the order received, including the password.
        String endpoint = "update_customer_password_with_details";
        onApiRequestListener.onApiRequestStart(endpoint);
        Observable<UniversalModel> universalModelObservable = retrofitSingleton.getApiInterface().updatePasswordWithDetails(key, customerId, password, birthdate, subscriber, hashcode);
        handleObservableResult(endpoint,universalModelObservable);
    }

    public void getStates(String key, String shortcode, String hashCode){
        String endpoint = "get_states";
        onApiRequestListener.onApiRequestStart(endpoint);
        // shortcode is forwarded unchanged to choose which states are requested.
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getStates(key, shortcode, hashCode);
        handleObservableResult(endpoint,observable);
    }

    public void getCountries(String key, String hashcode){
        String endpoint = "get_countries_state_info";
        onApiRequestListener.onApiRequestStart(endpoint);
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getCountries(key, hashcode);
        handleObservableResult(endpoint,observable);
    }

    //IMAGE HEADER
    public void getImageHeader(String image){
        // Uses the same getImageHeader API call as getBannerHeader. The two differ only in label,
        // so the listener decides where each image goes.
        String endPoint = "image_header";
        onApiRequestListener.onApiRequestStart(endPoint);
        Observable<Response<ResponseBody>> observable = retrofitSingleton.getApiInterface().getImageHeader(image);
        handleObservableResult(endPoint,observable);
    }
    public void getImagePunchCard(String image){
        String endPoint = "punch_card_image";
        onApiRequestListener.onApiRequestStart(endPoint);
        // Returns Response<Object>, unlike the header calls that return Response<ResponseBody>, so
        // the listener must handle the two wrappers differently.
        Observable<Response<Object>> observable = retrofitSingleton.getApiInterface().getImagePunchCard(image);
        handleObservableResult(endPoint,observable);
    }

    public void getBannerHeader(String image){
        String endPoint = "banner_header";
        onApiRequestListener.onApiRequestStart(endPoint);
        // Same API call as getImageHeader, reported as banner_header.
        Observable<Response<ResponseBody>> observable = retrofitSingleton.getApiInterface().getImageHeader(image);
        handleObservableResult(endPoint,observable);
    }

    public void getMerchantProfile(String key,String hashcode){
        String endPoint = "get_profile_with_merchant_for_mobile";
        onApiRequestListener.onApiRequestStart(endPoint);
        // Takes only the key and hash, with no merchant id, and returns UniversalModel.
        Observable<UniversalModel> observable = retrofitSingleton.getApiInterface().getMerchantProfile(key,hashcode);
        handleObservableResult(endPoint,observable);
    }

    //GET GEOLOCATION
    public void getGeoLocationDistance(String origin, String destination){
        String endPoint = "get_geolocation_distance";
        onApiRequestListener.onApiRequestStart(endPoint);
        // Returns GeoLocation. origin and destination are forwarded as given, and their format is
        // left to the API interface.
        Observable<GeoLocation> observable = retrofitSingleton.getApiInterface().getLocation(origin,destination);
        handleObservableResult(endPoint,observable);
    }

    /**
     * The Observable is taken as a raw type so that every result class can share this one routine.
     * As a result, the success value reaches the listener as Object and the error needs a cast.
     */
    private void handleObservableResult(String endpoint, Observable observable){
        // subscribeOn(Schedulers.io()) moves the subscription, and so the network call, off the
        // calling thread wherever it sits in the chain. observeOn(AndroidSchedulers.mainThread())
        // then sends all three callbacks to the main thread, so listeners may touch views
        // directly.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(results->{
                    // Called once for each item the Observable emits, with the same label the
                    // start callback got.
                    onApiRequestListener.onApiRequestSuccess(endpoint,results);
                },throwable -> {
                    // The cast is needed because the raw Observable gives the error lambda an
                    // untyped parameter. In RxJava an error ends the stream, so after a failure
                    // the completion log below never runs. Completion only logs and does not
                    // notify the listener, so the listener learns a request is over only through
                    // success or failure.
                    onApiRequestListener.onApiRequestFailed(endpoint,(Throwable)throwable);
                },()->{
                    //onComplete
                    LogHelper.log("api","Api request completed --> "+endpoint);
                });
    }
}
