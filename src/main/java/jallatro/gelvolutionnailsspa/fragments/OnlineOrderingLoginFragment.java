/*
 * Lets the signed-in user change their online ordering password. onCreateView tints the button and
 * the three password fields with each merchant record's default colour, builds the toolbar with a
 * back arrow, and keeps the user's stored password in pass. Tapping the button runs the checks in
 * onClick. When all of them pass and a network is available, it sends the old and new passwords
 * with the app session. A "0000" reply clears the form.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.UserInfo;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.models.realm.UserInfoService;

import java.util.ArrayList;

public class OnlineOrderingLoginFragment extends BaseFragment<MainActivity> implements OnApiRequestListener {

    @BindView(R.id.toolbar_layout)
    View toolBarLayout;
    @BindView(R.id.input_layout_old_password_setting)
    TextInputLayout textInputLayoutOldPass;
    @BindView(R.id.input_layout_new_password_setting)
    TextInputLayout textInputLayoutNewPass;
    @BindView(R.id.input_layout_confirm_password_setting)
    TextInputLayout textInputLayoutConfPass;
    @BindView(R.id.btn_update_password)
    Button btnUpdate;

    private UserInfoService userInfoService;
    private MerchantInfoService merchantInfoService;
    private ApiServiceHelper apiServiceHelper;
    private ArrayList<UserInfo> arrayList = new ArrayList<>();
    private ArrayList<RespMerchantInfo> arrayListMerch = new ArrayList<>();

    /**
     * The signed-in user's stored password, the last one if there are several, used only to log
     * whether the MD5 of the typed old password matches it; null when no user record exists.
     */
    private String pass;
    @BindString(R.string.not_available)
    String notAvailable;
    @BindString(R.string.warn_field_required)
    String warnRequired;
    @BindString(R.string.warn_required_pass)
    String warnRequiredPass;
    @BindString(R.string.warn_confirm_password)
    String warnPassword;
    @BindString(R.string.processing_data)
    String processData;
    @BindString(R.string.online_ordering)
    String settingOnlineOrdering;
    @BindString(R.string.success_update_password)
    String successUpdate;

    public static OnlineOrderingLoginFragment newInstance() {
        return new OnlineOrderingLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userInfoService = new UserInfoService();
        merchantInfoService = new MerchantInfoService();
        View view = inflater.inflate(R.layout.fragment_setting_update_pass, container, false);
        ButterKnife.bind(this, view);

        apiServiceHelper = new ApiServiceHelper(this);

        arrayListMerch.clear();
        // Each record for the app's merchant id repaints the views and rebuilds the toolbar, so
        // with several records the last colour wins, and with none the views keep their defaults
        // and the toolbar is not set up.
        arrayListMerch.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

        for (RespMerchantInfo infoMerch :
                arrayListMerch) {
            // parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
            // text it cannot parse, which is not caught here.
            int defColor = Color.parseColor(infoMerch.getDefaultColor());
            getBaseActivity().customButtonColor(btnUpdate,defColor);
            getBaseActivity().customTextInputLayoutColor(textInputLayoutConfPass,defColor);
            getBaseActivity().customTextInputLayoutColor(textInputLayoutNewPass,defColor);
            getBaseActivity().customTextInputLayoutColor(textInputLayoutOldPass,defColor);

            getBaseActivity().initCustomActionBar(toolBarLayout, settingOnlineOrdering, true, false, new BaseActivity.OnActionBarListener() {
                @Override
                public void leftViewDone(boolean isBackButton, ImageView img) {
                    // The listener is set either way, but it only acts when the bar was built with
                    // a back button, hiding the keyboard before going back.
                    img.setOnClickListener(v -> {
                        if (isBackButton) {
                            getBaseActivity().hideSoftKeyboard(v);
                            getBaseActivity().onBackPressed();
                        }
                    });
                }

                @Override
                public void centerViewDone(TextView tvTitle) {
                    tvTitle.setText(settingOnlineOrdering);
                    tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }

                @Override
                public void rightViewDone(View v, TextView tvCartCount) {

                }
            },defColor);
        }

        arrayList.clear();
        arrayList.addAll(userInfoService.findAllUserId(getBaseActivity().getId()));
        for (UserInfo user :
                arrayList) {
            pass = user.getPassword();
        }
        return view;
    }

    @OnClick(R.id.btn_update_password)
    public void onClick() {
        String passOld = textInputLayoutOldPass.getEditText().getText().toString();

        // The MD5 is only logged as a match flag; the request below sends the typed old password
        // itself.
        String convertMd5 = getBaseActivity().md5(passOld);
        LogHelper.log("md5", "md5 old pass matches >> " + TextUtils.equals(convertMd5, pass));

        String passNew = textInputLayoutNewPass.getEditText().getText().toString();
        String passConf = textInputLayoutConfPass.getEditText().getText().toString();
        // Checks run in a fixed order: empty fields first, then password rules, then matching, and
        // only the first failure is reported. For example, an empty confirm field with a too-short
        // old password shows the required error on the confirm field, not the rule toast.
        if (passOld.isEmpty()) {
            getBaseActivity().setError(textInputLayoutOldPass.getEditText(), warnRequired);
        } else if (passNew.isEmpty()) {
            getBaseActivity().setError(textInputLayoutNewPass.getEditText(), warnRequired);
        } else if (passConf.isEmpty()) {
            getBaseActivity().setError(textInputLayoutConfPass.getEditText(), warnRequired);
        } else if (!getBaseActivity().isPasswordValid(passOld)) {
            getBaseActivity().showToast(warnRequiredPass);
            textInputLayoutOldPass.getEditText().requestFocus();
        } else if (!getBaseActivity().isPasswordValid(passNew)) {
            getBaseActivity().showToast(warnRequiredPass);
            textInputLayoutNewPass.getEditText().requestFocus();
        } else if (!getBaseActivity().isPasswordValid(passConf)) {
            getBaseActivity().showToast(warnRequiredPass);
            textInputLayoutConfPass.getEditText().requestFocus();
        } else if (!passNew.equals(passConf)) {
            getBaseActivity().showToast(warnPassword);
            textInputLayoutNewPass.getEditText().setText("");
            textInputLayoutConfPass.getEditText().setText("");
            textInputLayoutNewPass.getEditText().requestFocus();
            getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        } else {
            // Offline, only the no-connection dialog appears and the typed values stay in place.
            if (getBaseActivity().isNetworkAvailable()) {
                apiServiceHelper.updatePassword("update_customer_password", getBaseActivity().getSessionApp(),
                        passOld, passNew);
            } else {
                getBaseActivity().noConnectionDialog("");
            }
        }
    }

    /**
     * Empties all three fields and hides the keyboard after a successful update.
     */
    private void clearText() {
        textInputLayoutOldPass.getEditText().setText("");
        textInputLayoutNewPass.getEditText().setText("");
        textInputLayoutConfPass.getEditText().setText("");
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
    @Override
    public void onApiRequestStart(String s) {
        // The dialog shown here is dismissed by the failure callback and by the
        // update_customer_password success branch.
        getBaseActivity().showProgressDialog("",processData, R.color.colorPrimary);
    }

    @Override
    public void onApiRequestFailed(String s, Throwable throwable) {
        // A failure shows the throwable text in a toast and leaves the fields as typed.
        throwable.printStackTrace();
        getBaseActivity().dismissProgressDialog();
        getBaseActivity().showToast("Error: " + throwable.toString());
        LogHelper.log("err","error update pass setting >> "+throwable.toString());
    }

    @Override
    public void onApiRequestSuccess(String s, Object o) {
        if (s.equals("update_customer_password")) {
            UniversalModel  universalModel = (UniversalModel) o;
            String msg = (String) universalModel.getRespmsg();
            // Code "0000" is success; either way the server's message is shown.
            if (universalModel.getRespcode().equals("0000")) {
                getBaseActivity().dismissProgressDialog();
                clearText();
                getBaseActivity().showToast(msg);
            } else {
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(msg);
                // Only this exact server message clears the old password field and refocuses it
                // for retyping.
                if (msg.equals("Password Mismatch!")) {
                    textInputLayoutOldPass.getEditText().setText("");
                    textInputLayoutOldPass.getEditText().requestFocus();
                }
            }
        }
    }
}
