/*
 * Lets the user request a verification code, by text or by voice call, for the number entered on
 * the previous screen, and moves to LoginInputVerificationActivity once the server accepts the
 * request. onCreate styles the screen from stored merchant records, reads the number from
 * preferences, and takes the display groups, chosen flag, session and merchant id from the
 * launching intent. The click handler picks one of four actions from the button and the chosen
 * flag, and remembers a message string in click. The success callback forwards that message.
 * Existing numbers carry the session and merchant id forward; new ones carry only the flag and the
 * message.
 */
package jallatro.gelvolutionnailsspa.activities;

import android.content.Intent;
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
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.helper.PrefsHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;

import java.util.ArrayList;

public class LoginVerificationActivity extends BaseActivity implements OnApiRequestListener,
    CustomWebChromeClient.ProgressListener {

  /**
   * Four request actions: the first two serve numbers the login already knew, and the last two
   * serve newly registered ones. onApiRequestSuccess groups them in the same pairs.
   */
  private static final String SEND_CODE_ACTION = "send_verification_code";

  private static final String CALL_ME_ACTION = "voice_call_verification_code";

  private static final String SEND_CODE_NEW_NUMBER_ACTION = "send_activation_code_login_mobile_number";

  private static final String CALL_ME_NEW_NUMBER_ACTION = "voice_call_verification_code_temp";

  private ApiServiceHelper apiServiceHelper;

  /**
   * ButterKnife requires bound fields to be non-private, so these stay package-private.
   */
  @BindView(R.id.tv_label_agreement)
  TextView tvAgreement;

  @BindView(R.id.tv_default)
  TextView tvDefault;

  @BindView(R.id.tv_num_one)
  TextView tvNumOne;

  @BindView(R.id.tv_num_two)
  TextView tvNumTwo;

  @BindView(R.id.tv_num_three)
  TextView tvNumThree;

  @BindView(R.id.btn_change_number)
  Button btnChange;

  @BindView(R.id.btn_text_code)
  Button btnCode;

  @BindView(R.id.btn_call_me)
  Button btnCall;

  @BindView(R.id.web_view_agreement)
  WebView webView;

  @BindView(R.id.iv_logo_login_verify)
  ImageView imageView;

  @BindView(R.id.progressBar_web_view)
  ProgressBar progressBarWebView;

  @BindView(R.id.progressBar_verify)
  ProgressBar progressBar;

  @BindString(R.string.processing_auth)
  String processing;

  /**
   * The four bound strings are the messages stored in click and handed to the next screen, one per
   * button and number kind.
   */
  @BindString(R.string.text_code_exist)
  String textCodeExist;

  @BindString(R.string.text_code_non_exist)
  String textCodeNonExist;

  @BindString(R.string.call_code_non_exist)
  String callCodeNonExist;

  @BindString(R.string.call_code_exist)
  String callCodeExist;

  private MerchantInfoService merchantInfoService;

  /**
   * When launched from LoginNumberActivity, chosen is "exist" or "non_exist" and decides which
   * action each button sends. click holds the message for the last code button pressed.
   */
  private String merchant_id, chosen, session_new, click;

  private ArrayList<RespMerchantInfo> arrayList = new ArrayList<>();

  /**
   * Read from preferences rather than the intent; LoginNumberActivity writes the full number there
   * before starting this screen.
   */
  private String number;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    merchantInfoService = new MerchantInfoService();
    setContentView(R.layout.activity_login_verify);
    ButterKnife.bind(this);
    apiServiceHelper = new ApiServiceHelper(this);

    // As on the number screen, a failure here, such as an unparseable stored color, is printed and
    // the remaining views keep their default styling.
    try {
      arrayList.clear();
      arrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
      for (RespMerchantInfo merchantInfo : arrayList) {
        int color = Color.parseColor(merchantInfo.getDefaultColor());
        String img = "https://perks.example/public/pictures/" + merchantInfo.getMerchantLogo();
        imageLoaderString(getApplicationContext(), img, R.drawable.logo_salon,
            getResources().getDimensionPixelSize(R.dimen._100sdp),
            getResources().getDimensionPixelSize(R.dimen._100sdp), progressBar, imageView);
        customProgressDialogColor(progressBar, color);
        customProgressDialogColor(progressBarWebView, color);
        customTextColor(tvDefault, color);
        customTextColor(tvNumOne, color);
        customTextColor(tvNumTwo, color);
        customTextColor(tvNumThree, color);
        customButtonColor(btnCall, color);
        customButtonColor(btnChange, color);
        customButtonColor(btnCode, color);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    number = PrefsHelper.getString(this, "my_number");
    // The groups are only displayed; requests use the full number read above.
    tvNumOne.setText(getIntent().getStringExtra("num_one"));
    tvNumTwo.setText(getIntent().getStringExtra("num_two"));
    tvNumThree.setText(getIntent().getStringExtra("num_three"));
    chosen = getIntent().getStringExtra("chosen");
    // LoginNumberActivity's registration path sends no session_new, so this is null for new
    // numbers. It is forwarded only on the existing-number path.
    session_new = getIntent().getStringExtra("session_new");
    merchant_id = getIntent().getStringExtra("merchant_id_new");
    customTextView(tvAgreement, webView, progressBarWebView, this);
  }

  @OnClick({ R.id.btn_text_code, R.id.btn_call_me, R.id.btn_change_number })
  public void onClicks(View v) {

    // Each code button sets click before its request so the success callback can forward the
    // matching message. The text request also sends the merchant id, while the call requests send
    // only the number.
    switch (v.getId()) {

      case R.id.btn_text_code:
        // Anything other than "exist" falls to the new-number action; chosen must have been
        // supplied by the launching intent.
        if (chosen.equals("exist")) {
          LogHelper.log("err", "number>> " + number);
          click = textCodeExist;
          apiServiceHelper.sendVerification(SEND_CODE_ACTION, number, AppConstant.MERCHANT_ID_APP);
        } else {
          click = textCodeNonExist;
          apiServiceHelper.sendVerificationNonExist(SEND_CODE_NEW_NUMBER_ACTION, number,
              AppConstant.MERCHANT_ID_APP);
        }
        break;

      case R.id.btn_call_me:
        if (chosen.equals("exist")) {
          click = callCodeExist;
          apiServiceHelper.callMeVerification(CALL_ME_ACTION, number);
        } else {
          click = callCodeNonExist;
          apiServiceHelper.callMeVerificationNonExist(CALL_ME_NEW_NUMBER_ACTION, number);
        }
        break;

      case R.id.btn_change_number:
        // Change number starts the number screen anew and closes this one, because the number
        // screen finished itself when it opened this one.
        moveToOtherActivity(LoginNumberActivity.class);
        finish();
        break;
    }
  }

  @Override
  public void onApiRequestStart(String apiAction) {
    // Unlike the number screen, every action shows the dialog. Both success branches and the
    // failure callback dismiss it.
    showProgressDialog(null, processing, R.color.colorPrimary);
  }

  @Override
  public void onApiRequestFailed(String apiAction, Throwable t) {
    dismissProgressDialog();
    LogHelper.log("err", "error >> " + t.toString());
    if (t.toString().contains(
        "java.net.UnknownHostException: Unable to resolve host \"perks.example\": No address associated with hostname")) {
      noConnectionDialog("");
    }
  }

  @Override
  public void onApiRequestSuccess(String apiAction, Object result) {
    // Existing-number replies: on "0000" the next screen gets chosen "exist", the session and
    // merchant id from the intent, and click. Any other code shows the server message and leaves
    // the user here to retry.
    if (apiAction.equals(SEND_CODE_ACTION) || apiAction.equals(CALL_ME_ACTION)) {
      dismissProgressDialog();
      UniversalModel universalModel = (UniversalModel) result;
      String msg = (String) universalModel.getRespmsg();
      if (universalModel.getRespcode().equals("0000")) {
        showToast("Verification Sent!");
        Intent intent = new Intent(this, LoginInputVerificationActivity.class);
        intent.putExtra("chosen", "exist");
        intent.putExtra("session_new", session_new);
        intent.putExtra("merchant_id_new", merchant_id);
        intent.putExtra("click", click);
        startActivity(intent);
        finish();
      } else {
        LogHelper.log("err",
            "error >> " + msg + " code >> " + universalModel.getRespcode());
        showToast(msg);
      }
    } else if (apiAction.equals(SEND_CODE_NEW_NUMBER_ACTION) || apiAction.equals(CALL_ME_NEW_NUMBER_ACTION)) {
      dismissProgressDialog();
      UniversalModel model = (UniversalModel) result;
      String msg = (String) model.getRespmsg();
      if (model.getRespcode().equals("0000")) {
        showToast("Verification Sent! " + msg);
        Intent intent = new Intent(this, LoginInputVerificationActivity.class);
        intent.putExtra("chosen", "non_exist");
        intent.putExtra("click", click);
        startActivity(intent);
        finish();
      } else {
        showToast(msg);
        LogHelper.log("err", "error >> " + msg + " code >> " + model.getRespcode());
      }
    }
  }

  @Override
  public void onUpdateProgress(int progressValue) {
    // Same handling as the number screen: the bar follows the agreement page load and hides at
    // 100.
    progressBarWebView.setProgress(progressValue);
    if (progressValue == 100) {
      progressBarWebView.setVisibility(View.INVISIBLE);
    }
  }
}
