/*
 * Shows the logo, asks for runtime permissions on API 23 and up, and after a two-second delay
 * starts a chain of network requests that fills local storage before opening the next screen. With
 * no stored session it fetches the merchant profile and goes to number login. With a session it
 * fetches the merchant record and then walks a fixed sequence of requests, each started from the
 * success branch of the one before. All results reach the single onApiRequestSuccess dispatcher,
 * keyed by the action string passed with each request. Each stage parses its response with
 * inherited helpers, replaces the matching local table, and checks connectivity before starting
 * the next call.
 */
package jallatro.gelvolutionnailsspa.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.helper.PrefsHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.interfaces.OnConfirmDialogListener;
import jallatro.gelvolutionnailsspa.models.RespBranches;
import jallatro.gelvolutionnailsspa.models.RespCountries;
import jallatro.gelvolutionnailsspa.models.RespGallery;
import jallatro.gelvolutionnailsspa.models.RespPromo;
import jallatro.gelvolutionnailsspa.models.RespPunchCard;
import jallatro.gelvolutionnailsspa.models.RespReviews;
import jallatro.gelvolutionnailsspa.models.RespRewardBenefits;
import jallatro.gelvolutionnailsspa.models.RespRewards;
import jallatro.gelvolutionnailsspa.models.RespTransaction;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.UniversalModelWithCount;
import jallatro.gelvolutionnailsspa.models.realm.BenefitsService;
import jallatro.gelvolutionnailsspa.models.realm.BranchesService;
import jallatro.gelvolutionnailsspa.models.realm.CountriesService;
import jallatro.gelvolutionnailsspa.models.realm.GalleryService;
import jallatro.gelvolutionnailsspa.models.realm.MyTransactionService;
import jallatro.gelvolutionnailsspa.models.realm.PromotionService;
import jallatro.gelvolutionnailsspa.models.realm.PunchCardService;
import jallatro.gelvolutionnailsspa.models.realm.ReviewsService;
import jallatro.gelvolutionnailsspa.models.realm.RewardsService;
import jallatro.gelvolutionnailsspa.singletons.GlideSingleton;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity implements OnApiRequestListener{
    /**
     * Request code passed with the permission request in checkVersion and matched in
     * onRequestPermissionsResult to recognise its answer.
     */
    private static final int REQUEST_PERSMISSION = 1;

    /**
     * Built in onCreate with this activity as listener, so every request's start, failure and
     * success callbacks land in the three OnApiRequestListener methods below.
     */
    private ApiServiceHelper apiServiceHelper;
    /**
     * Shared by suspend, which posts the delayed redirect, and onDestroy, which clears it.
     */
    private Handler handler = new Handler();
    private GlideSingleton glideSingleton;
    @BindView(R.id.ivSplashLogo) ImageView imageView;

    /**
     * Text of the progress dialog shown each time a request in the chain starts.
     */
    @BindString(R.string.processing_data) String processing;
    /**
     * Toast text shown once the last stage, get_countries_state_info, succeeds, just before
     * MainActivity opens.
     */
    @BindString(R.string.success_login) String successUpdated;

    /**
     * Each of these lists is filled with addAll by one response stage and then saved whole to its
     * store; they live as long as the activity.
     */
    private ArrayList<RespRewards> tempRewards = new ArrayList<>();
    private ArrayList<RespTransaction> tempTransaction = new ArrayList<>();
    private ArrayList<RespPunchCard> tempPunchCard = new ArrayList<>();
    private ArrayList<RespGallery> tempGallery = new ArrayList<>();
    private ArrayList<RespReviews> tempReviews = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must run before imageLoaderDrawable below, since imageView and the bound strings are
        // only injected here.
        ButterKnife.bind(this);
        glideSingleton = GlideSingleton.getInstance();
        // The helper reports back to this activity, which is why the class implements
        // OnApiRequestListener.
        apiServiceHelper = new ApiServiceHelper(this);
        // Loads the logo drawable into the splash image, sized to the _100sdp dimension in both
        // width and height.
        imageLoaderDrawable(getApplicationContext(),R.drawable.logo_salon_512,
                getResources().getDimensionPixelSize(R.dimen._100sdp),
                getResources().getDimensionPixelSize(R.dimen._100sdp),
                null,imageView);
        // Starts the flow: on API 23 and up the redirect waits for the permission answer, below
        // that it is scheduled at once.
        checkVersion();
    }


    private void checkVersion(){
        try {
            // Runtime permission requests exist from API 23; older versions grant them at install,
            // so only the delay is needed there.
            if (Build.VERSION.SDK_INT>=23){
                // The order matters: onRequestPermissionsResult reads grantResults by index 0 to 4
                // in exactly this order.
                String[] requiredPermission = {
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                // The answer arrives asynchronously in onRequestPermissionsResult with
                // REQUEST_PERSMISSION as its request code.
                requestPermissions(requiredPermission,REQUEST_PERSMISSION);
            }else {
                suspend(2000);
            }
        }catch (Exception e){
            // An exception here is only printed, so no redirect is scheduled and the splash stays
            // on screen.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any request code other than REQUEST_PERSMISSION is ignored.
        switch (requestCode){
            case REQUEST_PERSMISSION:
                // An interrupted request delivers empty arrays; the request made again in onCreate
                // brings the answer.
                if (grantResults.length == 0) {
                    break;
                }
                // Each index matches the position of its permission in the array built in
                // checkVersion.
                boolean isCameraPermitted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean isCoarseLocation = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean isFineLocation = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                boolean isReadExternal = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                boolean isWriteExternal = grantResults[4] == PackageManager.PERMISSION_GRANTED;
                // All five must be granted; for example, camera granted but fine location denied
                // gives false and leads to the denial dialog.
                boolean finalPermission = isCameraPermitted && isCoarseLocation && isFineLocation
                        && isReadExternal && isWriteExternal;

                if (finalPermission){
                    // Same 2000 ms delay as the pre-23 path, so both routes reach
                    // redirectToMainScreen the same way.
                    suspend(2000);
                }else {
                    // The dialog offers only a close action; confirming finishes the activity, so
                    // the app cannot go on with any permission denied.
                    showConfirmDialog("ok", "Permission Denied",
                            "You need to grant Bright Lotus Studio full permissions to use the app." ,
                            "Close", "",
                            new OnConfirmDialogListener() {
                                @Override
                                public void onConfirmed(String action) {
                                    // Closing the splash here ends the flow, since nothing else
                                    // was started.
                                    finish();
                                }
                                @Override
                                public void onCancelled(String action) {
                                }
                            });
                }

                break;
        }

    }

    /**
     * The Handler is created on the main thread, so redirectToMainScreen() runs on it after the
     * delay in milliseconds, unless the splash is destroyed first.
     */
    private void suspend(int duration){
        // Runs on the main thread, so the redirect can show dialogs and start requests directly.
        handler.postDelayed(() -> {
            redirectToMainScreen();
        },duration);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the delayed redirect,
        // so it cannot fire after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    private void redirectToMainScreen(){
        // Without a network no request is made; the no-connection dialog is shown with the
        // "Splash" tag used throughout this class.
        if (isNetworkAvailable()){
            // An empty session means no logged-in user: only the merchant profile is fetched, and
            // its success path opens LoginNumberActivity.
            if (getSessionApp().isEmpty()){
                apiServiceHelper.getMerchantProfile("get_profile_with_merchant_for_mobile",AppConstant.MERCHANT_ID_APP);
            }else {
                // Logging only; both branches go on to the same request.
                if (getMerchantId().isEmpty()){
                    LogHelper.log("log","merchant id>>  wala >>  api ");
                }else {
                    LogHelper.log("log","merchant id>> "+getMerchantId()+" api else");
                }
                // Its success is handled by the get_merchant_by_id branch, which starts the long
                // sync chain.
                apiServiceHelper.getMerchantId("get_merchant_by_id",getSessionApp(),getMerchantId());
            }
        }else {
            noConnectionDialog("Splash");
        }
    }

    @Override
    public void onApiRequestStart(String apiAction) {
        // Called for each request in the chain; the dialog is dismissed on failure, on a "911"
        // response, or when the activity moves on.
        showProgressDialog("",processing,R.color.colorPrimary);
    }

    @Override
    public void onApiRequestFailed(String apiAction, Throwable t) {
        // Dismissed first, whatever kind of failure follows.
        dismissProgressDialog();
        LogHelper.log("err","error >> "+apiAction+" >>> "+t.toString());
        // Failures are told apart by matching text in the throwable's toString: unresolved host,
        // refused connection and no route each show the no-connection dialog and keep the splash
        // open.
        if (t.toString().contains("java.net.UnknownHostException: Unable to resolve host \"api-server.example\": No address associated with hostname")){
            noConnectionDialog("Splash");
        }else if (t.toString().contains("java.net.ConnectException: Failed to connect to api-server.example/203.0.113.10:80")){
            noConnectionDialog("Splash");
        }else  if (t.toString().contains("java.net.NoRouteToHostException: No route to host")){
            noConnectionDialog("Splash");
        }else if (t.toString().contains("retrofit2.adapter.rxjava.HttpException: HTTP 504 Gateway Time-out")){
            showToast("Error: "+t.toString());
            finish();
        }else {
            showToast("Error: "+t.toString());
            dismissProgressDialog();
            finish();
        }


    }

    // Each successful response stores its data and starts the next sync request;
    // the last one opens the main screen.
    @Override
    public void onApiRequestSuccess(String apiAction, Object result) {
        // Every response of the chain passes through here; the action string decides which branch
        // parses it.
        LogHelper.log("result","result >> "+apiAction+">> "+result);

        // Sync order: get_merchant_by_id, api_get_merchant_customer_balance,
        // my_transactions_per_merchant, get_merchant_deals, get_available_reward_freebies,
        // get_merchant_punch_card, get_merchant_gallery, get_feedbacks, get_branches,
        // get_merchant_rewards_with_benefits_customers, get_countries_state_info. Each step
        // continues only on respcode "0000". A "911" shows the server message and ends the chain,
        // and any other code falls through with no action, except at get_merchant_punch_card,
        // where it ends the chain as a "911" does.
        if (apiAction.equals("get_merchant_by_id")){
            // The cast relies on ApiServiceHelper delivering a UniversalModel for this action; any
            // other type would throw ClassCastException.
            UniversalModel universalModel = (UniversalModel) result;
            LogHelper.log("log","code >> "+universalModel.getRespcode()+" api "+apiAction);

            if (universalModel.getRespcode().equals("0000")){
                // Stores the app's fixed merchant id in preferences under "merchant_id" on every
                // successful merchant fetch, before the next requests read getMerchantId().
                PrefsHelper.setString(this, "merchant_id", AppConstant.MERCHANT_ID_APP);
                // Logging only; the flow continues the same way whether the id is empty or not.
                if (getMerchantId().isEmpty()){
                    LogHelper.log("log","result >> "+apiAction+">> "+universalModel.getRespmsg());
                    LogHelper.log("log","merchant id>>  wala >>  api "+apiAction);
                }else {
                    LogHelper.log("log","merchant id>> "+getMerchantId()+" api "+apiAction);
                }
                LogHelper.log("log","session App >> "+(getSessionApp().isEmpty() ? "empty" : "set")+" api "+apiAction);
                LogHelper.log("qqqq","session App >> "+getMyNumber()+" api "+apiAction);
                // Connectivity is checked again before each next request, because the network can
                // drop between stages.
                if (isNetworkAvailable()){
                    apiServiceHelper.getMerchantBalance("api_get_merchant_customer_balance",getSessionApp(),getMerchantId());
                }else {
                    noConnectionDialog("Splash");
                }
            }else if (universalModel.getRespcode().equals("911")){
                // The server message is shown and the user is sent to ContinueAsActivity instead
                // of going on with the sync.
                String message = (String) universalModel.getRespmsg();
                dismissProgressDialog();
                showToast(message);
                moveToOtherActivity(ContinueAsActivity.class);
                finish();
            }


        }else if (apiAction.equals("get_profile_with_merchant_for_mobile")){
            // Dismissed up front since this path ends here either way: success leaves the screen,
            // and "911" only shows a toast.
            dismissProgressDialog();
            UniversalModel universalModel = (UniversalModel) result;
            if (universalModel.getRespcode().equals("0000")){
                // Hands the profile response to the inherited balance helper before the login
                // screen opens.
                merchantBalanceUniversal(universalModel);
                moveToOtherActivity(LoginNumberActivity.class);
                finish();
            }else if (universalModel.getRespcode().equals("911")){
                String message = (String) universalModel.getRespmsg();
                showToast(message);
            }


        }else if (apiAction.equals("api_get_merchant_customer_balance")){
            UniversalModel universalModel = (UniversalModel) result;
            LogHelper.log("log","code >> "+universalModel.getRespcode()+" api "+apiAction);
            if (universalModel.getRespcode().equals("0000")){
                // Passes "SplashActivity" as the caller tag to the inherited balance parser.
                merchantBalanceJson(universalModel,"SplashActivity");

                if (isNetworkAvailable()){
                    // Passes "0" and "10" as the string paging arguments, the same pair
                    // get_feedbacks uses below.
                    apiServiceHelper.getMyTransaction("my_transactions_per_merchant",getSessionApp(),"0","10",getMerchantId());
                }else {
                    noConnectionDialog("Splash");
                }

            }else if (universalModel.getRespcode().equals("911")){
                dismissProgressDialog();
                String message = (String) universalModel.getRespmsg();
                showToast(message);
            }

        }else if (apiAction.equals("my_transactions_per_merchant")){
            UniversalModelWithCount universalModelWithCount = (UniversalModelWithCount) result;
            if (universalModelWithCount.getRespcode().equals("0000")){
                // The record count string becomes the global PAGE_COUNT; for example "37" gives
                // 37, while a non-numeric count throws NumberFormatException and stops the chain.
                AppConstant.PAGE_COUNT = Integer.parseInt(universalModelWithCount.getRecordCount());
                tempTransaction.addAll(transactionJson(universalModelWithCount));
                MyTransactionService myTransactionService = new MyTransactionService();
                // deleteAll before saveAll replaces the stored transactions instead of appending
                // to them; the same pattern appears in most later stages.
                myTransactionService.deleteAll();
                myTransactionService.saveAll(tempTransaction);
                LogHelper.log("size","login user universalModelWithCount size >> "+myTransactionService.findAll().size());

                if (isNetworkAvailable()){
                    // This helper takes the merchant id before the session, the reverse of several
                    // neighbouring calls.
                    apiServiceHelper.getMerchantPromo("get_merchant_deals", getMerchantId(), getSessionApp());
                }else {
                    noConnectionDialog("Splash");
                }

            }else if (universalModelWithCount.getRespcode().equals("911")){
                dismissProgressDialog();
                String message = (String) universalModelWithCount.getRespmsg();
                showToast(message);
            }

        }else if (apiAction.equals("get_merchant_deals")){
            UniversalModel universalModel = (UniversalModel) result;
            if (universalModel.getRespcode().equals("0000")){
                ArrayList<RespPromo> respPromos = new ArrayList<>();
                respPromos.addAll(merchantDeals(universalModel));
                PromotionService promotionService = new PromotionService();
                promotionService.deleteAll();
                // The deals list is local to this branch, so it is built fresh from each response.
                promotionService.saveList(respPromos);


                if (isNetworkAvailable()){
                    // Sends the fixed value "1" together with getId() alongside session and
                    // merchant id.
                    apiServiceHelper.getAvailableRewardsFreebies("get_available_reward_freebies",
                            getSessionApp(),
                            getMerchantId(),
                            "1",
                            getId());
                }else {
                    noConnectionDialog("Splash");
                }

            }else if (universalModel.getRespcode().equals("911")){
                dismissProgressDialog();
                String message = (String) universalModel.getRespmsg();
                showToast(message);
            }
        }else if (apiAction.equals("get_available_reward_freebies")){
            UniversalModel universalModel = (UniversalModel) result;
            if (universalModel.getRespcode().equals("0000")){
                LogHelper.log("response","result freebies>> "+universalModel.getRespmsg());
                tempRewards.addAll(freebiesJson(universalModel));
                LogHelper.log("response","REWARDS SIZE >> "+tempRewards.size());
                RewardsService rewardsService = new RewardsService();
                rewardsService.saveAll(freebiesJson(universalModel));
                LogHelper.log("ken","id >> punch card"+getId());
                if (isNetworkAvailable()){
                    apiServiceHelper.getPunchCard("get_merchant_punch_card",
                            getMerchantId(),getSessionApp(),getId());
                }else {
                    noConnectionDialog("Splash");
                }

            }else if (universalModel.getRespcode().equals("911")){
                String message = (String) universalModel.getRespmsg();
                dismissProgressDialog();
                showToast(message);
            }

        }else if (apiAction.equals("get_merchant_punch_card")){
            UniversalModel universalModel = (UniversalModel) result;
            // Only "0000" continues the chain at this stage.
            if (universalModel.getRespcode().equals("0000")){
                LogHelper.log("response","result >> "+universalModel.getRespmsg());
                tempPunchCard.addAll(punchCard(universalModel));
                PunchCardService punchCardService = new PunchCardService();
                punchCardService.deleteAll();
                punchCardService.saveList(tempPunchCard);

                if (isNetworkAvailable()){
                    apiServiceHelper.getMerchantGallery("get_merchant_gallery",getSessionApp(),getMerchantId());
                }else {
                    noConnectionDialog("Splash");
                }
            }else {
                String message = (String) universalModel.getRespmsg();
                dismissProgressDialog();
                showToast(message);
            }

        }else if (apiAction.equals("get_merchant_gallery")){
            UniversalModel universalModel = (UniversalModel) result;
            LogHelper.log("ken","uni >> "+universalModel.getRespcode());
            if (universalModel.getRespcode().equals("0000")){
                // Gallery items from this response are appended to tempGallery and the whole list
                // replaces the stored gallery.
                tempGallery.addAll(jsonGallery(universalModel));
                GalleryService galleryService = new GalleryService();
                galleryService.deleteAll();
                galleryService.saveAll(tempGallery);

                if (isNetworkAvailable()){
                    apiServiceHelper.getReviews("get_feedbacks", getSessionApp(), getMerchantId(), "0", "10");
                }else {
                    noConnectionDialog("Splash");
                }


            }else if (universalModel.getRespcode().equals("911")){
                String message = (String) universalModel.getRespmsg();
                dismissProgressDialog();
                showToast(message);
            }

        }else if (apiAction.equals("get_feedbacks")){
            UniversalModelWithCount universalModel = (UniversalModelWithCount) result;
            if (universalModel.getRespcode().equals("0000")){
                // The review record count becomes the global PAGE_COUNT_REVIEWS, parsed the same
                // way as PAGE_COUNT above.
                AppConstant.PAGE_COUNT_REVIEWS = Integer.parseInt(universalModel.getRecordCount());
                LogHelper.log("ke","size review splash >> "+ AppConstant.PAGE_COUNT_REVIEWS);
                tempReviews.addAll(reviewJson(universalModel));
                LogHelper.log("ke","size review temp size >> "+tempReviews.size());
                ReviewsService reviewsService = new ReviewsService();
                reviewsService.deleteAll();
                reviewsService.saveAll(tempReviews);
                // The logged size counts only stored reviews under the current merchant name, so
                // it can be smaller than the temp size.
                LogHelper.log("ke","size review realm size >> "+
                        reviewsService.findAllByMerchantName(getMerchantName()).size());



                if (isNetworkAvailable()){
                    apiServiceHelper.getBranches("get_branches",getSessionApp(),getMerchantId());
                }else {
                    noConnectionDialog("Splash");
                }

            }else if (universalModel.getRespcode().equals("911")){
                String message = (String) universalModel.getRespmsg();
                dismissProgressDialog();
                showToast(message);
            }


        }else if (apiAction.equals("get_branches")){
            UniversalModel universalModel = (UniversalModel) result;
            if (universalModel.getRespcode().equals("0000")){
                // A local list, since branches are not kept after saving.
                ArrayList<RespBranches> tempBranches = new ArrayList<>();
                tempBranches.addAll(branchesJson(universalModel));
                BranchesService branchesService = new BranchesService();
                branchesService.deleteAll();
                branchesService.saveAll(tempBranches);


                if (isNetworkAvailable()){
                    apiServiceHelper.getMerchantRewardsBenefits("get_merchant_rewards_with_benefits_customers",
                            getMerchantId(),getId(),getSessionApp());
                }else {
                    noConnectionDialog("Splash");
                }


            }else if (universalModel.getRespcode().equals("911")){
                String message = (String) universalModel.getRespmsg();
                dismissProgressDialog();
                showToast(message);
            }

        }else if (apiAction.equals("get_merchant_rewards_with_benefits_customers")){
            UniversalModel universalModel = (UniversalModel) result;
            if (universalModel.getRespcode().equals("0000")){
                // Benefits are parsed into a fresh local list and replace the stored ones before
                // the final countries request.
                ArrayList<RespRewardBenefits> tempBenefits = new ArrayList<>();
                tempBenefits.addAll(benefitsJson(universalModel));
                BenefitsService benefitsService = new BenefitsService();
                benefitsService.deleteAll();
                benefitsService.saveList(tempBenefits);


                if (isNetworkAvailable()){
                    apiServiceHelper.getCountries("get_countries_state_info",getSessionApp());
                }else {
                    noConnectionDialog("Splash");
                }


            }else if (universalModel.getRespcode().equals("911")){
                String message = (String) universalModel.getRespmsg();
                dismissProgressDialog();
                // The action name is appended to the server message here, unlike the other stages.
                showToast(message +" "+apiAction);
            }

        } else if (apiAction.equals("get_countries_state_info")){
            UniversalModel universalModel = (UniversalModel) result;
            if (universalModel.getRespcode().equals("0000")){
                ArrayList<RespCountries> respCountriesArrayList = new ArrayList<>();
                respCountriesArrayList.addAll(jsonCountries(universalModel));
                CountriesService countriesService = new CountriesService();
                countriesService.deleteAll();
                countriesService.saveAll(respCountriesArrayList);


                // Last stage: after the countries are stored, the success toast shows,
                // MainActivity opens, and finish keeps the splash out of the back stack.
                showToast(successUpdated);
                moveToOtherActivity(MainActivity.class);
                finish();



            }else if (universalModel.getRespcode().equals("911")){
                String message = (String) universalModel.getRespmsg();
                // Prefixes the server message with "Error"; the chain stops here and the splash
                // stays open.
                showToast("Error "+message);
                dismissProgressDialog();
            }
        }

    }
}
