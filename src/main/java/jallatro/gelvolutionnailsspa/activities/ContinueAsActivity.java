/*
 * Greets a customer already stored on the device and lets them sign in again or switch user.
 * onCreate themes the screen from the stored merchant record and fills in the stored customer's
 * name, picture and number. The Continue button sends login_custom through ApiServiceHelper. The
 * result comes back through the OnApiRequestListener callbacks: they manage the progress dialog
 * and, on respcode "0000", store the new session before leaving. The agreement web view reports
 * its load progress to onUpdateProgress, which drives its own progress bar.
 */
package jallatro.gelvolutionnailsspa.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.customviews.CustomWebChromeClient;
import jallatro.gelvolutionnailsspa.customviews.RoundedImageView;
import jallatro.gelvolutionnailsspa.fragments.MeFragment;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.UserInfo;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.models.realm.UserInfoService;

/**
 * Opened by the splash when the stored session is refused. It greets the stored customer;
 * Continue signs in again with the stored number and hands back to the splash, whose sync then
 * runs with the new session. The other button forgets the customer for the number sign-in.
 */
public class ContinueAsActivity extends BaseActivity implements OnApiRequestListener,
        CustomWebChromeClient.ProgressListener {

    @BindView(R.id.tv_welcome_continue)
    TextView tvWelcome;
    @BindView(R.id.riv_continue_user)
    RoundedImageView roundedImageView;
    @BindView(R.id.btn_sign_diff)
    Button btnSignDiffUser;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_mobile_number)
    TextView tvMobile;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.progressBarContinue)
    ProgressBar progressBar;
    @BindView(R.id.tv_label_agreement)
    TextView tvLabel;
    @BindView(R.id.web_view_agreement)
    WebView webView;
    @BindView(R.id.progressBar_web_view)
    ProgressBar progressBarWebView;
    @BindView(R.id.iv_logo_continue)
    ImageView imageView;
    @BindString(R.string.processing_data)
    String processing;
    @BindString(R.string.welcome)
    String welcome;
    @BindString(R.string.plus)
    String plus;
    @BindString(R.string.continue_as)
    String continueAs;
    @BindString(R.string.success_login_updated)
    String successUpdated;

    /**
     * Created once in onCreate and reused for every Continue tap, so repeated taps go through the
     * same helper.
     */
    private ApiServiceHelper apiServiceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_as);
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // layout just set; it also fills the @BindString fields that every step below reads.
        ButterKnife.bind(this);
        apiServiceHelper = new ApiServiceHelper(this);

        // Theming can throw, for example when Color.parseColor rejects a malformed colour string.
        // Any exception is printed and skipped, so the screen still opens. Views coloured before
        // the failure keep their new colour and the rest keep the layout's.
        try {
            // Each stored merchant record with the app's merchant id re-themes the whole screen.
            // With several records the last one wins; with none, the layout's defaults stay.
            for (RespMerchantInfo merchantInfo : new MerchantInfoService().findAllMerchantId(AppConstant.MERCHANT_ID_APP)) {
                tvWelcome.setText(welcome + " " + merchantInfo.getMerchantName());
                int color = Color.parseColor(merchantInfo.getDefaultColor());
                // The stored logo file name is appended to a fixed pictures base. The bundled
                // salon logo shows while the picture loads and replaces it if the load fails.
                String img = "https://perks.example/public/pictures/" + merchantInfo.getMerchantLogo();
                imageLoaderString(getApplicationContext(), img, R.drawable.logo_salon,
                        getResources().getDimensionPixelSize(R.dimen._100sdp),
                        getResources().getDimensionPixelSize(R.dimen._100sdp), null, imageView);
                customProgressDialogColor(progressBar, color);
                customProgressDialogColor(progressBarWebView, color);
                customRoundedImageBorderColor(roundedImageView, color);
                customButtonColor(btnContinue, color);
                customButtonColor(btnSignDiffUser, color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If no stored record matches the stored id, the name, the button text and the picture
        // keep their layout values. With several matches, the last one wins.
        for (UserInfo userInfo : new UserInfoService().findAllUserId(getId())) {
            tvUsername.setText(userInfo.getFirstName() + " " + userInfo.getLastName());
            btnContinue.setText(continueAs + " " + userInfo.getFirstName());
            MeFragment.loadUserPicture(this, userInfo.getCustomerLogo(), progressBar, roundedImageView);
        }
        // The plus string resource is prefixed to the stored number as it is, with no
        // reformatting.
        tvMobile.setText(plus + getMyNumber());
        // Makes the underlined agreement label toggle the web view. This activity is the progress
        // listener, so the page's load progress arrives in onUpdateProgress.
        customTextView(tvLabel, webView, progressBarWebView, this);
    }

    @OnClick({R.id.btn_continue, R.id.btn_sign_diff})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_continue:
                if (isNetworkAvailable()) {
                    // Signs in again with the stored number. onApiRequestSuccess below does not
                    // look at the action name, so any successful response is treated as this
                    // login.
                    apiServiceHelper.getLoginCustom("login_custom", getMyNumber(), AppConstant.MERCHANT_ID_APP);
                } else {
                    // An empty source means the dialog only closes itself and this screen stays
                    // open for another try.
                    noConnectionDialog("");
                }
                break;
            case R.id.btn_sign_diff:
                MeFragment.clearStoredUser(this);
                moveToOtherActivity(LoginNumberActivity.class);
                // finish() removes this screen from the back stack, so Back from the number screen
                // does not return to the cleared customer.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onApiRequestStart(String apiAction) {
        // Opens the activity's single progress dialog, or refreshes it if it is already up, tinted
        // in the primary colour.
        showProgressDialog("", processing, R.color.colorPrimary);
    }

    @Override
    public void onApiRequestFailed(String apiAction, Throwable t) {
        dismissProgressDialog();
        LogHelper.log("err", "error >> " + apiAction + " >>> " + t.toString());
        // The raw throwable text is shown to the customer as well as written to the log.
        showToast("Error: " + t.toString());
    }

    @Override
    public void onApiRequestSuccess(String apiAction, Object result) {
        dismissProgressDialog();
        // The cast assumes the response is a UniversalModel; any other type throws
        // ClassCastException.
        UniversalModel universalModel = (UniversalModel) result;
        // Only respcode "0000" counts as success. A null respcode would throw NullPointerException
        // here.
        if (universalModel.getRespcode().equals("0000")) {
            // The session, id and number are stored first, because the splash reads them as soon
            // as it starts.
            loginCustom(universalModel, AppConstant.TAG_CONTINUE_AS_ACTIVITY);
            showToast(successUpdated);
            // The splash runs its whole sync with the new session and ends on MainActivity.
            moveToOtherActivity(SplashActivity.class);
            finish();
        } else {
            // On a refusal, respmsg is cast to a String message; an array in respmsg would throw
            // ClassCastException.
            showToast((String) universalModel.getRespmsg());
        }
    }

    @Override
    public void onUpdateProgress(int progressValue) {
        progressBarWebView.setProgress(progressValue);
        // At exactly 100 the bar hides but keeps its space (INVISIBLE, not GONE). Lower values
        // only move it.
        if (progressValue == 100) {
            progressBarWebView.setVisibility(View.INVISIBLE);
        }
    }
}
