/*
 * Collects a phone number typed in three groups, logs in with it once the last group is complete,
 * and then either moves to LoginVerificationActivity or registers the number first, depending on
 * the server's reply. onCreate styles the logo, progress bars and fields from stored merchant
 * records, then wires the field watchers. The watcher on the third field builds the number and
 * starts the login request. ApiServiceHelper reports back through the OnApiRequestListener
 * callbacks, keyed by the action strings, and the number field carries the value from the login
 * reply into the registration request. A "0000" reply to login or registration stores the number
 * and merchant id in preferences and opens the verification screen with a flag saying whether the
 * number was already known.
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

public class LoginNumberActivity extends BaseActivity implements OnApiRequestListener,
    CustomWebChromeClient.ProgressListener {

  /**
   * Action keys passed to ApiServiceHelper and echoed back in each callback. The callbacks branch
   * on them, so each request must use one of these two values.
   */
  private static final String LOGIN_ACTION = "login_custom";

  private static final String REGISTER_NUMBER_ACTION = "register_login_mobile_number";

  private ApiServiceHelper apiServiceHelper;

  private MerchantInfoService merchantInfoService;

  /**
   * The bound view fields are package-private because LoginNumberActivity_ViewBinding assigns them
   * directly; making them private would break that binding.
   */
  @BindView(R.id.tv_label_agreement)
  TextView tvLabel;

  @BindView(R.id.et_default)
  EditText etDefault;

  @BindView(R.id.et_num_one)
  EditText etNumOne;

  @BindView(R.id.et_num_two)
  EditText etNumTwo;

  @BindView(R.id.et_num_three)
  EditText etNumThree;

  @BindView(R.id.web_view_agreement)
  WebView webView;

  @BindView(R.id.iv_logo_login_num)
  ImageView imageView;

  @BindView(R.id.progressBar_web_view)
  ProgressBar progressBarWebView;

  @BindView(R.id.progressBar_login_num)
  ProgressBar progressBar;

  /**
   * Refilled in onCreate from the merchant store. Every record in it restyles the same views, so
   * with several records the last one's color ends up applied.
   */
  private ArrayList<RespMerchantInfo> arrMerchantInfo = new ArrayList<>();

  @BindString(R.string.processing_auth)
  String processingAuth;

  /**
   * The full number with the leading "1". It is set when the third group is complete and reused by
   * the registration request and the preference writes after the login reply.
   */
  private String number;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_number);
    merchantInfoService = new MerchantInfoService();
    // Binding must happen before the styling loop and the listeners below, since both use the
    // bound views.
    ButterKnife.bind(this);
    // The helper is given this activity, which implements OnApiRequestListener; the callbacks
    // below receive its results keyed by action.
    apiServiceHelper = new ApiServiceHelper(this);

    try {
      // Any exception here, such as Color.parseColor rejecting a stored color string, is printed
      // and the remaining styling is skipped, leaving the default colors on the affected views.
      arrMerchantInfo.clear();
      arrMerchantInfo.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
      for (RespMerchantInfo merchantInfo : arrMerchantInfo) {
        int color = Color.parseColor(merchantInfo.getDefaultColor());
        String img = "https://perks.example/public/pictures/" + merchantInfo.getMerchantLogo();
        imageLoaderString(getApplicationContext(), img, R.drawable.logo_salon,
            getResources().getDimensionPixelSize(R.dimen._100sdp),
            getResources().getDimensionPixelSize(R.dimen._100sdp), progressBar, imageView);
        customProgressDialogColor(progressBar, color);
        customProgressDialogColor(progressBarWebView, color);
        customEditTextColor(etDefault, color);
        customEditTextColor(etNumOne, color);
        customEditTextColor(etNumTwo, color);
        customEditTextColor(etNumThree, color);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The first two groups are handed to the inherited helper with a length of 3 and the next
    // field. The third group gets the watcher below instead, which starts the login.
    TextChangerListener(etNumOne, etNumTwo, 3, "");
    TextChangerListener(etNumTwo, etNumThree, 3, "");
    textChanged(etNumThree);
    customTextView(tvLabel, webView, progressBarWebView, this);
  }

  private void textChanged(EditText editText) {
    editText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Once the last group is complete, build the full number with the "1" prefix and log in
        if (s.length() == 4) {
          // Example: groups "555", "123" and "4567" give number "15551234567". The check looks
          // only at this field's length, so each time it reaches four characters a new request is
          // sent.
          String num_1 = etNumOne.getText().toString();
          String num_2 = etNumTwo.getText().toString();
          String num_3 = etNumThree.getText().toString();
          number = "1" + num_1 + num_2 + num_3;
          apiServiceHelper.getLoginCustom(LOGIN_ACTION, number, AppConstant.MERCHANT_ID_APP);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }


  @Override
  public void onApiRequestStart(String apiAction) {
    // Only the login request shows the progress dialog; the registration request runs without one.
    if (apiAction.equals(LOGIN_ACTION)) {
      showProgressDialog("", processingAuth, R.color.colorPrimary);
    }
  }

  @Override
  public void onApiRequestFailed(String apiAction, Throwable t) {
    dismissProgressDialog();
    LogHelper.log("err", "error >> " + t.toString());
    // Only a failure whose text matches this exact unresolved-host message opens the no-connection
    // dialog. Every other failure is just logged after the dialog is dismissed.
    if (t.toString().contains(
        "java.net.UnknownHostException: Unable to resolve host \"perks.example\": No address associated with hostname")) {
      noConnectionDialog("");
    }
  }

  @Override
  public void onApiRequestSuccess(String apiAction, Object result) {

    LogHelper.log("result", "result >> " + apiAction + ">> " + result);

    if (apiAction.equals(LOGIN_ACTION)) {

      // The dialog is dismissed before branching, so it closes on every response code.
      UniversalModel model = (UniversalModel) result;
      dismissProgressDialog();
      if (model.getRespcode().equals("0000")) {
        LogHelper.log("result", "success");
        loginCustom(model, "LoginNumberActivity");

        // This logs the number stored by an earlier run, since the new value is written a few
        // steps later.
        LogHelper.log("err", "num >> " + PrefsHelper.getString(this, "my_number"));

        // Preferences are written before the intent is built, so the merchant_id_new extra read
        // back from them holds AppConstant.MERCHANT_ID_APP.
        PrefsHelper.setString(this, "merchant_id", AppConstant.MERCHANT_ID_APP);

        LogHelper.log("err", "merchant id _ken >> " + PrefsHelper.getString(this, "merchant_id"));
        PrefsHelper.setString(this, "my_number", number);
        // The three groups travel separately for display, and chosen is "exist" so the next screen
        // uses the existing-number code actions. finish() keeps this screen off the back stack.
        Intent intent = new Intent(this, LoginVerificationActivity.class);
        intent.putExtra("num_one", etNumOne.getText().toString());
        intent.putExtra("num_two", etNumTwo.getText().toString());
        intent.putExtra("num_three", etNumThree.getText().toString());
        intent.putExtra("chosen", "exist");
        intent.putExtra("session_new", PrefsHelper.getString(this, AppConstant.SESSION));
        intent.putExtra("merchant_id_new", PrefsHelper.getString(this, "merchant_id"));
        startActivity(intent);
        finish();
      } else if (model.getRespcode().equals("911")
          && model.getRespmsg().equals("Invalid Mobile Number")) {
        // Only this exact code and message pair triggers registration of the same number. Any
        // other reply code leaves the user on this screen with the dialog closed.
        apiServiceHelper.registerNewNumber(REGISTER_NUMBER_ACTION, number);
      }
    } else if (apiAction.equals(REGISTER_NUMBER_ACTION)) {
      // On a "0000" registration reply, the number is stored again (the old entry is removed
      // first) and the verification screen opens with chosen "non_exist" and no session extra.
      // Other codes do nothing visible.
      UniversalModel universalModel = (UniversalModel) result;
      String msg = (String) universalModel.getRespmsg();
      if (universalModel.getRespcode().equals("0000")) {
        PrefsHelper.removePref(this, "my_number");
        PrefsHelper.setString(this, "my_number", number);
        PrefsHelper.setString(this, "merchant_id", AppConstant.MERCHANT_ID_APP);
        Intent intent = new Intent(this, LoginVerificationActivity.class);
        intent.putExtra("num_one", etNumOne.getText().toString());
        intent.putExtra("num_two", etNumTwo.getText().toString());
        intent.putExtra("num_three", etNumThree.getText().toString());
        intent.putExtra("chosen", "non_exist");
        intent.putExtra("merchant_id_new", PrefsHelper.getString(this, "merchant_id"));
        startActivity(intent);
        showToast(msg);
        finish();
      }
    }
  }

  @Override
  public void onUpdateProgress(int progressValue) {
    // Receives progress from the agreement web view's chrome client, from 0 to 100. The bar is
    // hidden once loading reaches 100 and is not shown again here.
    progressBarWebView.setProgress(progressValue);
    if (progressValue == 100) {
      progressBarWebView.setVisibility(View.INVISIBLE);
    }
  }
}
