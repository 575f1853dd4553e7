/*
 * Screen where the user types a four-digit verification code, one digit per box. The launching
 * intent says whether the number is already registered ("exist") or new ("non_exist") and which
 * send option was picked. Typing in the fourth box sends the code to a check request chosen by
 * that flag. Results come back through the OnApiRequestListener callbacks, which branch on the
 * action string. A successful check opens LoginUserProfileActivity, and for registered numbers
 * only after a follow-up merchant lookup succeeds. The resend link repeats the original SMS or
 * voice request, and the merchant's stored records tint the screen.
 */
package jallatro.gelvolutionnailsspa.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.customviews.CustomWebChromeClient;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.helper.PrefsHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.RespMerchantId;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;

import java.util.ArrayList;

/**
 * Also acts as the web chrome client's progress listener, so the agreement page's load progress
 * drives progressBar.
 */
public class LoginInputVerificationActivity extends BaseActivity implements OnApiRequestListener,
        CustomWebChromeClient.ProgressListener {

    @BindView(R.id.iv_logo_login)
    ImageView imageView;
    @BindView(R.id.web_view_agreement)
    WebView webView;
    @BindView(R.id.progressBar_login_input)
    ProgressBar progressBarLogin;
    @BindView(R.id.tv_resend)
    TextView tvResend;
    @BindView(R.id.progressBar_web_view)
    ProgressBar progressBar;
    @BindView(R.id.tv_label_agreement)
    TextView tvAgreement;
    @BindView(R.id.et_verify_one)
    EditText etVerifyOne;
    @BindView(R.id.et_verify_two)
    EditText etVerifyTwo;
    @BindView(R.id.et_verify_three)
    EditText etVerifyThree;
    @BindView(R.id.et_verify_four)
    EditText etVerifyFour;
    /**
     * The four code strings below are matched exactly against the "click" extra in the resend
     * handler, so the launcher must pass one of these same labels.
     */
    @BindString(R.string.processing_auth)
    String processing;
    @BindString(R.string.text_code_exist)
    String textCodeExist;
    @BindString(R.string.text_code_non_exist)
    String textCodeNonExist;
    @BindString(R.string.call_code_exist)
    String callCodeExist;
    @BindString(R.string.call_code_non_exist)
    String callCodeNonExist;

    /**
     * code is rebuilt from the four boxes on every edit. number comes from preferences, and the
     * other values come from intent extras or the merchant lookup.
     */
    private String code, number, chosen, click, merchant_name, merchant_id, session_new;
    private ApiServiceHelper apiServiceHelper;
    private MerchantInfoService merchantInfoService = new MerchantInfoService();
    private ArrayList<RespMerchantInfo> arrayList = new ArrayList<>();
    private RespMerchantId respMerchantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_verify_code);
        ButterKnife.bind(this);

        merchantInfoService = new MerchantInfoService();
        // The helper gets this activity, and the callbacks below match on the action string each
        // request was started with.
        apiServiceHelper = new ApiServiceHelper(LoginInputVerificationActivity.this);
        setupInputListeners(etVerifyOne, etVerifyTwo, etVerifyThree, etVerifyFour);

        // The try block covers the whole theming loop, so a record whose default colour
        // Color.parseColor rejects skips the remaining styling rather than crashing the screen.
        // With several records, the last one's name and colour win.
        try {
            arrayList.clear();
            arrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
            for (RespMerchantInfo respMerchantInfo : arrayList) {
                merchant_name = respMerchantInfo.getMerchantName();
                int color = Color.parseColor(respMerchantInfo.getDefaultColor());
                String url_img = "https://perks.example/public/pictures/" + respMerchantInfo.getMerchantLogo();
                imageLoaderString(getApplicationContext(), url_img, R.drawable.logo_salon,
                        getResources().getDimensionPixelSize(R.dimen._100sdp),
                        getResources().getDimensionPixelSize(R.dimen._100sdp),
                        progressBarLogin, imageView);
                customProgressDialogColor(progressBar, color);
                customProgressDialogColor(progressBarLogin, color);
                customEditTextColor(etVerifyOne, color);
                customEditTextColor(etVerifyTwo, color);
                customEditTextColor(etVerifyThree, color);
                customEditTextColor(etVerifyFour, color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same stored number is sent with every check and resend request.
        number = PrefsHelper.getString(this, "my_number");
        // chosen and click are compared with equals on later user actions, so the launching intent
        // must supply both. merchant_id and session_new are needed only on the registered-number
        // path.
        chosen = getIntent().getStringExtra("chosen");
        session_new = getIntent().getStringExtra("session_new");
        merchant_id = getIntent().getStringExtra("merchant_id_new");
        click = getIntent().getStringExtra("click");

        LogHelper.log("in", "chosen >> " + chosen);
        LogHelper.log("in", "session_new_ present >> " + (session_new != null));
        LogHelper.log("in", "merchant_id_ >> " + merchant_id);
        // Only the fourth box gets the watcher, so a check starts only when that box changes.
        textChanged(etVerifyFour);
        customTextView(tvAgreement, webView, progressBar, this);
    }

    @OnClick({R.id.tv_resend, R.id.tv_cancel})
    public void onClickCorrect(View v) {
        // Both tappable labels share this handler, which branches on the view id.
        switch (v.getId()) {
            case R.id.tv_resend:
                // The resend endpoint is chosen by the pair of chosen and click. For example,
                // chosen "exist" with click equal to text_code_exist resends the SMS code with the
                // merchant id, while the voice-call variants send only the number. If no pair
                // matches, nothing is sent.
                if (chosen.equals("exist") && click.equals(textCodeExist)) {
                    apiServiceHelper.sendVerification("send_verification_code", number,
                            merchant_id);
                } else if (chosen.equals("non_exist") && click.equals(textCodeNonExist)) {
                    apiServiceHelper.sendVerificationNonExist("send_activation_code_login_mobile_number",
                            number, merchant_id);
                } else if (chosen.equals("exist") && click.equals(callCodeExist)) {
                    apiServiceHelper.callMeVerification("voice_call_verification_code", number);
                } else if (chosen.equals("non_exist") && click.equals(callCodeNonExist)) {
                    apiServiceHelper.callMeVerificationNonExist
                            ("voice_call_verification_code_temp", number);
                }
                break;
            case R.id.tv_cancel:
                // Goes back to number entry and finishes, so this screen leaves the back stack.
                moveToOtherActivity(LoginNumberActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    private void textChanged(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code joins the boxes in order, so digits 1, 2, 3, 4 give "1234". Empty boxes
                // add nothing, so an incomplete entry yields a shorter string.
                code = etVerifyOne.getText().toString() +
                        etVerifyTwo.getText().toString() +
                        etVerifyThree.getText().toString() +
                        etVerifyFour.getText().toString();
                LogHelper.log("in", "code length >> " + code.length());
                // s holds only the fourth box's text, so the check fires when a single character
                // lands there. Clearing that box (length 0) sends nothing.
                if (s.length() == 1) {
                    if (chosen.equals("exist")) {
                        LogHelper.log("in", "code exist");
                        apiServiceHelper.checkVerification("check_verification_code",
                                number, code);
                    } else {
                        LogHelper.log("in", "code not exist");
                        apiServiceHelper.checkVerificationNewNumber("activate_login_mobile_number",
                                number, code);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onApiRequestStart(String apiAction) {
        // Every request shows the same dialog, and every callback path dismisses it first.
        showProgressDialog(null, processing, R.color.colorPrimary);
    }

    @Override
    public void onApiRequestFailed(String apiAction, Throwable t) {
        dismissProgressDialog();
        LogHelper.log("err", "error >> " + t.toString());
        // Only a host-resolution failure for the service shows the no-connection dialog. Other
        // failures are just logged after the dialog closes.
        if (t.toString()
                .contains("java.net.UnknownHostException: " +
                        "Unable to resolve host \"" + "perks.example" + "\": " +
                        "No address associated with hostname")) {
            noConnectionDialog("");
        }
    }

    @Override
    public void onApiRequestSuccess(String apiAction, Object result) {
        dismissProgressDialog();
        // Each branch matches an action string passed to apiServiceHelper above. "0000" is the
        // success code throughout, and respmsg otherwise carries the message to show.
        if (apiAction.equals("check_verification_code")) {
            dismissProgressDialog();
            UniversalModel universalModel = (UniversalModel) result;
            String message = (String) universalModel.getRespmsg();
            if (universalModel.getRespcode().equals("0000")) {
                showToast(message);
                LogHelper.log("ss", "session present >> " + (getSessionIntent() != null));
                LogHelper.log("ss", "merchantId >> " + getMerchantId());
                // A correct code for a registered number does not navigate yet. It fetches the
                // merchant first, and navigation happens in the get_merchant_by_id branch.
                apiServiceHelper.getMerchantId("get_merchant_by_id", session_new, merchant_id);
            } else {
                showToast(message);
            }
        } else if (apiAction.equals("activate_login_mobile_number")) {
            dismissProgressDialog();
            UniversalModel universalModel = (UniversalModel) result;
            String respmsg = (String) universalModel.getRespmsg();
            if (universalModel.getRespcode().equals("0000")) {
                showToast(respmsg);
                LogHelper.log("err", "AppConstant.SESSION_INTENT 4 >>" + AppConstant.SESSION_INTENT);
                // A newly activated number goes straight to the profile screen, marked
                // "non_exist", with the merchant name read from the local records in onCreate.
                Intent intent = new Intent(LoginInputVerificationActivity.this, LoginUserProfileActivity.class);
                intent.putExtra("chosen", "non_exist");
                intent.putExtra("merchant_name", merchant_name);
                startActivity(intent);
                finish();
            } else {
                showToast(respmsg);
            }
        } else if (apiAction.equals("send_verification_code")) {
            dismissProgressDialog();
            UniversalModel universalModel = (UniversalModel) result;
            String respMsg = (String) universalModel.getRespmsg();
            if (universalModel.getRespcode().equals("0000")) {
                showToast("Verification Sent!");
            } else {
                LogHelper.log("err", "error >> " + respMsg
                        + " code >> " + universalModel.getRespcode() + "login_verification");
                showToast(respMsg);
            }
        } else if (apiAction.equals("send_activation_code_login_mobile_number")) {
            dismissProgressDialog();
            UniversalModel universalModel = (UniversalModel) result;
            String respMsg = (String) universalModel.getRespmsg();
            if (universalModel.getRespcode().equals("0000")) {
                showToast("Verification Sent!");
            } else {
                LogHelper.log("err", "error >> " + respMsg
                        + " code >> " + universalModel.getRespcode() + "login_verification");
                showToast(respMsg);
            }
        } else if (apiAction.equals("get_merchant_by_id")) {
            UniversalModel universalModel = (UniversalModel) result;
            if (universalModel.getRespcode().equals("0000")) {
                dismissProgressDialog();
                // In this action respmsg holds a list of RespMerchantId rather than a message
                // string.
                ArrayList<RespMerchantId> transList = (ArrayList<RespMerchantId>) universalModel.getRespmsg();
                LogHelper.log("response", "result trans 2>> " + transList.size());
                Gson gson = new Gson();
                // Converting the list to a JSON tree lets each element's "merchant_name" key be
                // read directly. After the loop, merchant_name holds the last element's value, or
                // the local value from onCreate if the list is empty.
                JsonArray jsonArray = gson.toJsonTree(transList).getAsJsonArray();
                LogHelper.log("json", "jsonArray >> " + jsonArray);
                LogHelper.log("json", "jsonArray >> " + jsonArray.size());

                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonElement json = gson.fromJson(jsonArray.get(i), JsonElement.class);
                    JsonObject jsonObj = json.getAsJsonObject();
                    LogHelper.log("json", "json >> " + jsonObj);
                    LogHelper.log("json", "jsonObj merchant name >> " + jsonObj.get("merchant_name").getAsString());
                    respMerchantId = new RespMerchantId();
                    respMerchantId.setMerchantName(jsonObj.get("merchant_name").getAsString());
                    merchant_name = jsonObj.get("merchant_name").getAsString();
                    // This appends to transList, but the loop is bounded by jsonArray, which was
                    // built before the loop started, so the appends don't extend it.
                    transList.add(respMerchantId);
                }
                // These extras carry the registered-user context (merchant id, session and name)
                // on to the profile screen.
                Intent intent = new Intent(LoginInputVerificationActivity.this, LoginUserProfileActivity.class);
                intent.putExtra("chosen", "exist");
                intent.putExtra("merchant_id_new", merchant_id);
                intent.putExtra("session_new", session_new);
                intent.putExtra("merchant_name", merchant_name);
                startActivity(intent);
                finish();
            } else if (universalModel.getRespcode().equals("911")) {
                String respmsg = (String) universalModel.getRespmsg();
                dismissProgressDialog();
                showToast(respmsg);
            }
        }
    }

    @Override
    public void onUpdateProgress(int progressValue) {
        // The value runs from 0 to 100, and the bar is hidden once the page reports 100.
        progressBar.setProgress(progressValue);
        if (progressValue == 100) {
            progressBar.setVisibility(ProgressBar.INVISIBLE);
        }
    }
}
