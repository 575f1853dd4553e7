/*
 * Runs the profile step in one of two modes, chosen once in onCreate from the "chosen" extra and
 * kept in isNewCustomer. New customers get an editable form with a birth-date picker. onContinue
 * validates it and sends register_customer_v2; onApiRequestSuccess then chains a successful
 * registration into login_custom and stores that result before moving to the splash. Known
 * customers see their stored record in disabled fields and go straight to the splash. The stored
 * merchant record colours the logo, progress bar, button and fields.
 */
package jallatro.gelvolutionnailsspa.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.fragments.UserProfileFragment;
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
 * Profile step of the sign-in, after the code check. A new number ("chosen" = "non_exist") fills
 * in the profile, which registers the customer (register_customer_v2) and signs in. A known
 * number ("exist") was signed in by the number screen, so its stored profile is only shown and
 * its session kept. Both go on to the splash, whose sync with that session ends on MainActivity.
 */
public class LoginUserProfileActivity extends BaseActivity implements OnApiRequestListener {

    private EditText etFname, etLname, etEmail, etBirthDate;
    /**
     * Used for both requests of the new-customer path: the registration and the login that follows
     * it.
     */
    private ApiServiceHelper apiServiceHelper;
    private boolean isNewCustomer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_user_profile);
        apiServiceHelper = new ApiServiceHelper(this);
        ImageView imageView = (ImageView) findViewById(R.id.iv_logo_profile);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar_profile);
        Button btnContinue = (Button) findViewById(R.id.btn_profile_continue);
        etFname = (EditText) findViewById(R.id.et_profile_fname);
        etLname = (EditText) findViewById(R.id.et_profile_lname);
        etEmail = (EditText) findViewById(R.id.et_profile_email);
        etBirthDate = (EditText) findViewById(R.id.et_profile_birth_date);

        // Only the NON_EXIST value marks a new customer. A missing extra or any other value takes
        // the known-customer path, with disabled fields and no request.
        isNewCustomer = AppConstant.NON_EXIST.equals(getIntent().getStringExtra(AppConstant.CHOSEN));
        ((TextView) findViewById(R.id.tv_profile_title)).setText(getString(R.string.welcome) + " "
                + getIntent().getStringExtra(AppConstant.MERCHANT_NAME));

        // A theming failure, such as an unparsable colour, is printed and skipped; the form still
        // works with the layout's colours.
        try {
            for (RespMerchantInfo merchantInfo : new MerchantInfoService().findAllMerchantId(AppConstant.MERCHANT_ID_APP)) {
                int color = Color.parseColor(merchantInfo.getDefaultColor());
                String img = "https://perks.example/public/pictures/" + merchantInfo.getMerchantLogo();
                // Unlike the re-sign-in screen, the progress bar is passed here, so it shows until
                // the logo has loaded or failed.
                imageLoaderString(getApplicationContext(), img, R.drawable.logo_salon,
                        getResources().getDimensionPixelSize(R.dimen._100sdp),
                        getResources().getDimensionPixelSize(R.dimen._100sdp), progressBar, imageView);
                customProgressDialogColor(progressBar, color);
                customButtonColor(btnContinue, color);
                // The same four fields are listed here, in the disable loop and in isFormValid. A
                // new field must be added to all three places.
                for (EditText editText : new EditText[]{etFname, etLname, etEmail, etBirthDate}) {
                    customEditTextColor(editText, color);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isNewCustomer) {
            // The date picker is only wired for new customers. Whatever it writes must split on
            // '-' into at least three parts, because onContinue indexes date[0] to date[2].
            etBirthDate.setOnClickListener(v -> UserProfileFragment.pickBirthDate(this, etBirthDate));
        } else {
            // If no stored record matches the id, the fields stay empty but are still disabled.
            // Continue then goes to the splash regardless.
            for (UserInfo userInfo : new UserInfoService().findAllUserId(getId())) {
                etFname.setText(userInfo.getFirstName());
                etLname.setText(userInfo.getLastName());
                etEmail.setText(userInfo.getEmail());
                etBirthDate.setText(userInfo.getDateOfBirth());
            }
            for (EditText editText : new EditText[]{etFname, etLname, etEmail, etBirthDate}) {
                editText.setEnabled(false);
            }
        }
        btnContinue.setOnClickListener(v -> onContinue());
    }

    private void onContinue() {
        // Known customers skip validation and the network check, since no request is sent on this
        // path.
        if (!isNewCustomer) {
            toSplash();
        } else if (isFormValid()) {
            if (isNetworkAvailable()) {
                String birthDate = etBirthDate.getText().toString();
                // For example, "1990-07-15" splits into "1990", "07" and "15", and these are
                // passed in reverse order as "15", "07", "1990". The field is only checked for
                // being non-empty, so text with fewer than two dashes throws
                // ArrayIndexOutOfBoundsException at date[2].
                String[] date = birthDate.split("-");
                // The whole birth date is also sent as the third argument. The empty strings fill
                // parameters this form does not collect.
                apiServiceHelper.registerUser(AppConstant.REGISTER_CUSTOMER_V_METHOD, "", birthDate, getMyNumber(),
                        "", etLname.getText().toString().trim(), etFname.getText().toString().trim(), "",
                        date[2], date[1], date[0], etEmail.getText().toString().trim(), "", "", "", "", "", "", "",
                        AppConstant.MERCHANT_ID_APP);
            } else {
                // An empty source only closes the dialog, so the filled-in form stays as it was
                // for another try.
                noConnectionDialog("");
            }
        }
    }

    private boolean isFormValid() {
        // Checks the fields in order and stops at the first one that is empty after trimming, so
        // only one error shows at a time and focus moves to it.
        String required = getString(R.string.warn_field_required);
        for (EditText editText : new EditText[]{etFname, etLname, etEmail, etBirthDate}) {
            if (editText.getText().toString().trim().isEmpty()) {
                setError(editText, required);
                return false;
            }
        }
        // The email check runs only once all four fields are filled. Surrounding spaces are
        // trimmed first, both here and when the form is sent.
        if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString().trim()).matches()) {
            setError(etEmail, getString(R.string.warn_email_invalid));
            return false;
        }
        return true;
    }

    /**
     * The splash finds the stored session and runs its sync, which ends on MainActivity.
     */
    private void toSplash() {
        moveToOtherActivity(SplashActivity.class);
        // finish() keeps Back on the splash's next screen from returning to this form.
        finish();
    }

    @Override
    public void onApiRequestStart(String apiAction) {
        showProgressDialog("", getString(R.string.processing_data), R.color.colorPrimary);
    }

    @Override
    public void onApiRequestFailed(String apiAction, Throwable t) {
        dismissProgressDialog();
        LogHelper.log("err", "error >> " + apiAction + " >>> " + t.toString());
        showToast("Error: " + t.toString());
    }

    @Override
    public void onApiRequestSuccess(String apiAction, Object result) {
        dismissProgressDialog();
        // The cast assumes both actions answer with a UniversalModel.
        UniversalModel universalModel = (UniversalModel) result;
        // Any respcode other than "0000", for either action, shows the server's message and stops.
        // If the login fails after a successful registration, isNewCustomer is still true, so the
        // next Continue sends register_customer_v2 again.
        if (!universalModel.getRespcode().equals("0000")) {
            showToast((String) universalModel.getRespmsg());
        } else if (apiAction.equals(AppConstant.REGISTER_CUSTOMER_V_METHOD)) {
            showToast((String) universalModel.getRespmsg());
            // The session comes from a following login_custom with the same number. Its response
            // comes back under LOGIN_CUSTOM_METHOD and is handled in the branch below. A
            // successful response with any other action name falls through every branch and is
            // ignored.
            apiServiceHelper.getLoginCustom(AppConstant.LOGIN_CUSTOM_METHOD, getMyNumber(), AppConstant.MERCHANT_ID_APP);
        } else if (apiAction.equals(AppConstant.LOGIN_CUSTOM_METHOD)) {
            // The session, id and number are stored before the splash starts, because the splash
            // reads them.
            loginCustom(universalModel, AppConstant.TAG_LOGIN_USER_PROFILE_ACTIVITY);
            toSplash();
        }
    }
}
