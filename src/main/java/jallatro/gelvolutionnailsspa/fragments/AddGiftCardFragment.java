/*
 * Adds a gift card to the user's account by chaining requests across two hosts that share one
 * RetrofitSingleton. After validation, the click handler points the singleton at the gift service
 * with an XML converter and either logs in first, when no gift-service session is stored, or goes
 * straight to the balance inquiry. Each success callback starts the next step by action name:
 * login stores the session and inquires, the inquiry stores the card data and switches back to the
 * perks host with lenient Gson to record the transaction, and the transaction triggers a merchant
 * balance refresh. The last reply opens SuccessReloadFragment with the stored card balance.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.helper.PrefsHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.interfaces.OnConfirmDialogListener;
import jallatro.gelvolutionnailsspa.models.Go3GiftRequest;
import jallatro.gelvolutionnailsspa.models.Go3InquireBalance;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.singletons.RetrofitSingleton;

import java.util.ArrayList;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class AddGiftCardFragment extends BaseFragment<MainActivity> implements OnApiRequestListener {


    @BindView(R.id.iv_gift_card)
    ImageView imageView;

    @BindView(R.id.toolbar_layout)
    View toolBarLayout;

    @BindView(R.id.et_card_number)
    EditText etCardNumber;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindString(R.string.add_gift_card)
    String addGiftCard;

    @BindString(R.string.processing_data)
    String processing;

    @BindString(R.string.warn_field_required)
    String requiredField;

    @BindString(R.string.success_add_gift_card)
    String successAddGiftCard;


    /**
     * Merchant records for the app's own merchant id, used here only to set up and colour the
     * toolbar.
     */
    private ArrayList<RespMerchantInfo> arrayList = new ArrayList<>();


    private MerchantInfoService merchantInfoService;

    private ApiServiceHelper apiServiceHelper;
    private RetrofitSingleton retrofitSingleton;

    public AddGiftCardFragment() {
    }

    public static AddGiftCardFragment newInstance() {
        return new AddGiftCardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        merchantInfoService = new MerchantInfoService();
        View view = inflater.inflate(R.layout.fragment_add_gift_card, container, false);
        ButterKnife.bind(this, view);
        retrofitSingleton = RetrofitSingleton.getInstance();
        apiServiceHelper = new ApiServiceHelper(this);
        // Load the gift card image
        getBaseActivity().imageLoaderDrawable(getContext(), R.drawable.gift_card, getResources().getDimensionPixelSize(R.dimen._100sdp), getResources().getDimensionPixelSize(R.dimen._100sdp), null, imageView);

        // Cleared first because this list is a field and onCreateView runs again whenever the view
        // is rebuilt, so records would otherwise pile up.
        arrayList.clear();
        arrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

        // The toolbar is set up once per matching record, each time with that record's colour;
        // with no record it is not set up here, and a colour string Color.parseColor cannot read
        // throws.
        for (RespMerchantInfo merchantInfo : arrayList) {

            int colorFromHex = Color.parseColor(merchantInfo.getDefaultColor());

            getBaseActivity().initCustomActionBar(toolBarLayout, getString(R.string.add_gift_card), true, false, new BaseActivity.OnActionBarListener() {
                @Override
                public void leftViewDone(boolean isBackButton, ImageView mImageView) {
                    mImageView.setOnClickListener(v -> {
                        if (isBackButton) {
                            getBaseActivity().onBackPressed();
                        }
                    });
                }

                @Override
                public void centerViewDone(TextView textView) {
                    textView.setText(addGiftCard);
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }

                @Override
                public void rightViewDone(View view, TextView tvCartCount) {
                }
            }, colorFromHex);
        }

        // Pan mode shifts the window so the focused field stays visible above the keyboard instead
        // of resizing the layout.
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return view;
    }

    @OnClick({R.id.btn_add_gift})
    public void onClick() {

        // Fields are checked in order and only the first empty one gets the error; nothing is sent
        // until both are filled and the network is up.
        String card_number = etCardNumber.getText().toString();
        String code = etCode.getText().toString();


        if (card_number.isEmpty()) {
            getBaseActivity().setError(etCardNumber, requiredField);
        } else if (code.isEmpty()) {
            getBaseActivity().setError(etCode, requiredField);

        }

        else if (getBaseActivity().isNetworkAvailable()) {


            // An empty stored session means a login must come first, and its success callback then
            // runs the inquiry with the new session. Both branches point the singleton at the gift
            // service before calling, and it must stay there until the inquiry replies.
            if (getBaseActivity().getSessionGo3Gift().isEmpty()) {
                String pass = getBaseActivity().md5("YOUR_GIFT_SERVICE_ID");
                retrofitSingleton.changeBaseUrl("https://www.giftservice.example/", SimpleXmlConverterFactory.create());
                apiServiceHelper.getGo3GiftLogin("YOUR_GIFT_SERVICE_ID", "YOUR_GIFT_SERVICE_ID", pass);
            } else {
                retrofitSingleton.changeBaseUrl("https://www.giftservice.example/", SimpleXmlConverterFactory.create());
                apiServiceHelper.getGo3GiftInquire(getBaseActivity().getSessionGo3Gift(), etCardNumber.getText().toString(), etCode.getText().toString());
            }


        } else {
            // Without a network no request is made; only the no-connection dialog appears.
            getBaseActivity().noConnectionDialog("");
        }

    }


    /**
     * Api callbacks
     */

    @Override
    public void onApiRequestStart(String apiAction) {
        getBaseActivity().showProgressDialog("", processing, R.color.colorPrimary);
    }

    @Override
    public void onApiRequestFailed(String apiAction, Throwable t) {

        getBaseActivity().dismissProgressDialog();
        LogHelper.log("err", "error >> " + apiAction + " >>> " + t.toString());

        // Matched on the exact text of the exception, so only a failed lookup of the perks host
        // gets the no-connection dialog; any other wording falls through to the checks below.
        if (t.toString().contains("java.net.UnknownHostException: Unable to resolve host \"perks.example\": No address associated with hostname")) {
            getBaseActivity().noConnectionDialog("");
        } else if (apiAction.equals("YOUR_GIFT_SERVICE_ID") || apiAction.equals("services/index.php/webservices/inquire") || apiAction.equals("add_gift_card_transaction")) {
            // Back to the perks host and Gson, as the successful inquiry does, so the app's later
            // requests are not sent to the gift service.
            retrofitSingleton.changeBaseUrl("https://perks.example/", GsonConverterFactory.create(new GsonBuilder().setLenient().create()));
            // The dialog only informs: both listener methods are empty. Failures of other actions,
            // such as the balance refresh, only close the progress dialog and log.
            getBaseActivity().showConfirmDialog(
                    getString(R.string.hint_ok),
                    getResources().getString(R.string.add_gift_card),
                    getResources().getString(R.string.warn_info_entered),
                    getString(R.string.hint_ok), "",
                    new OnConfirmDialogListener() {
                        @Override
                        public void onConfirmed(String apiAction) {

                        }

                        @Override
                        public void onCancelled(String apiAction) {

                        }
                    });
        }
    }

    @Override
    public void onApiRequestSuccess(String apiAction, Object o) {

        if (apiAction.equals("YOUR_GIFT_SERVICE_ID")) {
            Go3GiftRequest go3GiftRequest = ((Go3GiftRequest) o);

            // A response code of "0000" is the only reply treated as success here and in the steps
            // below; anything else switches back to the perks host, closes the progress dialog and
            // shows the warning toast.
            if (go3GiftRequest.getResponseCode().equals("0000")) {

                LogHelper.log("re", "return >> session received");

                String session_go3 = go3GiftRequest.getResponseMessage().getSessionID();
                // The new session is kept in preferences under "session_go3_gift" and also used
                // directly for the inquiry, with the card number and code read again from the
                // fields.
                PrefsHelper.setString(getContext(), "session_go3_gift", session_go3);
                // No base URL change is needed here, since the singleton still points at the gift
                // service from the click handler.
                apiServiceHelper.getGo3GiftInquire(session_go3, etCardNumber.getText().toString(), etCode.getText().toString());
            } else {
                retrofitSingleton.changeBaseUrl("https://perks.example/", GsonConverterFactory.create(new GsonBuilder().setLenient().create()));
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(getString(R.string.warn_info_entered));
            }
        } else if (apiAction.equals("services/index.php/webservices/inquire")) {
            Go3InquireBalance go3InquireBalance = (Go3InquireBalance) o;
            if (go3InquireBalance.getResponseCode().equals("0000")) {

                LogHelper.log("re", "return >> " + go3InquireBalance.getTransactionID());

                // The card balance stored here is read back from preferences at the end of the
                // chain to fill the success screen.
                PrefsHelper.setString(getContext(), "transaction_id", go3InquireBalance.getTransactionID());
                PrefsHelper.setString(getContext(), "card_balance", go3InquireBalance.getCardBalance());
                PrefsHelper.setString(getContext(), "card_mobile_number", go3InquireBalance.getMobileNumber());

                // Switched back before recording the transaction, because that request goes to the
                // perks host and expects JSON.
                retrofitSingleton.changeBaseUrl("https://perks.example/", GsonConverterFactory.create(new GsonBuilder().setLenient().create()));

                // Passes the inquiry's transaction id along with the entered card number, so the
                // record on the perks side carries the gift-service transaction.
                apiServiceHelper.addGiftCardTransaction(
                        "add_gift_card_transaction",
                        getBaseActivity().getSessionApp(),
                        getBaseActivity().getCardBalance(),
                        getBaseActivity().getMyNumber(),
                        etCardNumber.getText().toString(),
                        go3InquireBalance.getTransactionID(),
                        getBaseActivity().getMerchantId());
            } else {
                retrofitSingleton.changeBaseUrl("https://perks.example/", GsonConverterFactory.create(new GsonBuilder().setLenient().create()));
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(getString(R.string.warn_info_entered));
            }
        } else if (apiAction.equals("add_gift_card_transaction")) {
            UniversalModel universalModel = ((UniversalModel) o);
            if (universalModel.getRespcode().equals("0000")) {
                LogHelper.log("success", "success >>" + universalModel.getRespmsg());
                // A recorded transaction does not finish the flow: it triggers a balance refresh,
                // and only that reply ends the chain.
                apiServiceHelper.getMerchantBalance(
                        "api_get_merchant_customer_balance",
                        getBaseActivity().getSessionApp(),
                        getBaseActivity().getMerchantId());
            } else {
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast((String) universalModel.getRespmsg());
            }
        } else if (apiAction.equals("api_get_merchant_customer_balance")) {
            UniversalModel universalModel = ((UniversalModel) o);
            if (universalModel.getRespcode().equals("0000")) {
                // The progress dialog stays open across the whole chain and is closed only here,
                // on a step's other reply, or on a failure.
                getBaseActivity().merchantBalanceJson(universalModel, "AddGiftCardFragment");
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(successAddGiftCard);

                // The balance saved at the inquiry step, handed to the success screen under
                // "card_balance_bundle".
                String balance = PrefsHelper.getString(getContext(), "card_balance");

                Bundle bundle = new Bundle();
                bundle.putString("card_balance_bundle", balance);


                SuccessReloadFragment successReloadFragment = new SuccessReloadFragment();
                successReloadFragment.setArguments(bundle);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.enter_to_left, R.anim.exit_to_right);
                transaction.replace(R.id.frmRootContainerProfile, successReloadFragment);
                transaction.addToBackStack("PRELOAD");
                // commitAllowingStateLoss lets the screen change go through even when the reply
                // arrives after the activity has saved its state, at the cost that this change can
                // be lost on restore.
                transaction.commitAllowingStateLoss();
            } else {

                // Any other reply shows the server message as a toast; the cast requires that
                // message to be a String.
                String respMsg = (String) universalModel.getRespmsg();
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(respMsg);
            }
        }
    }


}
