/*
 * Completes an online-order account: it prefills name and email from the locally stored user,
 * tints fields and buttons with the merchant colour, and on Register validates the two password
 * fields before sending an update request. Results come back through the OnApiRequestListener
 * callbacks, told apart by tag: a successful password update triggers a login with the stored
 * mobile number, and a successful login hands the response to the host activity and closes the
 * dialog. The fragment must be hosted by MainActivity, which supplies validation, toasts, progress
 * and session helpers.
 */
package jallatro.gelvolutionnailsspa.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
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

public class RegisterDialogFragment extends DialogFragment implements OnApiRequestListener {

    @BindView(R.id.input_layout_fname)
    TextInputLayout inputLayoutFname;
    @BindView(R.id.input_layout_lname)
    TextInputLayout inputLayoutLname;
    @BindView(R.id.input_layout_email)
    TextInputLayout inputLayoutEmail;
    @BindView(R.id.input_layout_password)
    TextInputLayout inputLayoutPassword;
    @BindView(R.id.input_layout_conf_password)
    TextInputLayout inputLayoutConfirmPass;
    @BindView(R.id.btn_register_online_order)
    Button btnRegister;
    @BindView(R.id.btn_cancel_online_order)
    Button btnCancel;
    @BindString(R.string.warn_field_required)
    String warnRequired;
    @BindString(R.string.warn_confirm_password)
    String warnPassword;
    @BindString(R.string.warn_required_pass)
    String warnRequiredPass;
    @BindString(R.string.update_process)
    String updateProcess;
    private Dialog mDialog;
    private MerchantInfoService merchantInfoService;
    private ArrayList<UserInfo> arrayList = new ArrayList<>();
    private ArrayList<RespMerchantInfo> arrayListMerch = new ArrayList<>();
    private ApiServiceHelper apiServiceHelper;
    private MainActivity mainActivity;
    private UserInfoService userInfoService;
    /**
     * Captured while prefilling and reused for the login request once the password update
     * succeeds; stays null if no stored user matches.
     */
    private String mobile;

    public static RegisterDialogFragment newInstance() {
        return new RegisterDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Window tweaks live here because the dialog built in onCreateDialog already exists:
        // keyboard hidden on open, animation applied, window centred.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation; //style id
        getDialog().getWindow().setGravity(Gravity.CENTER);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        merchantInfoService = new MerchantInfoService();
        userInfoService = new UserInfoService();
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_online_order_register, null);
        ButterKnife.bind(this, v);
        // API helper reporting back to this fragment
        apiServiceHelper = new ApiServiceHelper(this);
        // The host must be a MainActivity; any other context makes this cast throw outside the try
        // below.
        mainActivity = (MainActivity) getContext();
        try {
            //customize platform
            arrayListMerch.clear();
            arrayListMerch.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
            // Each matching merchant record is applied in turn, so with several records the last
            // colour wins; an unparsable colour makes Color.parseColor throw, which also skips the
            // user prefill in the same try.
            for (RespMerchantInfo merch : arrayListMerch) {
                int primaryColor = Color.parseColor(merch.getDefaultColor());
                mainActivity.customTextInputLayoutColor(inputLayoutFname, primaryColor);
                mainActivity.customTextInputLayoutColor(inputLayoutLname, primaryColor);
                mainActivity.customTextInputLayoutColor(inputLayoutEmail, primaryColor);
                mainActivity.customTextInputLayoutColor(inputLayoutConfirmPass, primaryColor);
                mainActivity.customTextInputLayoutColor(inputLayoutPassword, primaryColor);
                mainActivity.customButtonColor(btnRegister, primaryColor);
                mainActivity.customButtonColor(btnCancel, primaryColor);
            }
            arrayList.clear();
            arrayList.addAll(userInfoService.findAllUserId(mainActivity.getId()));
            // As with merchants, several stored users would leave the last one's details in the
            // fields.
            for (UserInfo userInfo : arrayList) {
                inputLayoutFname.getEditText().setText(userInfo.getFirstName());
                inputLayoutLname.getEditText().setText(userInfo.getLastName());
                inputLayoutEmail.getEditText().setText(userInfo.getEmail());
                mobile = userInfo.getMobile();
            }
        } catch (Exception e) {
            // A failure in colouring or prefill is only printed; the dialog still opens with
            // whatever was applied before the exception.
            e.printStackTrace();
        }
        mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(v);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCanceledOnTouchOutside(true);

        String fname = inputLayoutFname.getEditText().getText().toString();
        String lname = inputLayoutLname.getEditText().getText().toString();
        String email = inputLayoutEmail.getEditText().getText().toString();

        // The three identity fields lock only when all are filled, e.g. a stored user with an
        // empty last name leaves all three editable; when locked, focus moves straight to the
        // password.
        if (!fname.isEmpty() && !lname.isEmpty() && !email.isEmpty()) {
            inputLayoutFname.getEditText().setEnabled(false);
            inputLayoutLname.getEditText().setEnabled(false);
            inputLayoutEmail.getEditText().setEnabled(false);
            inputLayoutPassword.getEditText().requestFocus();

        }
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return mDialog;
    }

    @OnClick({R.id.btn_register_online_order, R.id.btn_cancel_online_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_online_order:
                // Without a connection nothing is validated and the no-connection dialog is shown
                // instead.
                if (mainActivity.isNetworkAvailable()) {

                    String fname = inputLayoutFname.getEditText().getText().toString();
                    String lname = inputLayoutLname.getEditText().getText().toString();
                    String email = inputLayoutEmail.getEditText().getText().toString();
                    String pass = inputLayoutPassword.getEditText().getText().toString();
                    String confirmPass = inputLayoutConfirmPass.getEditText().getText().toString();

                    // Checks run in a fixed order and stop at the first failure: empty password,
                    // empty confirmation, invalid password, invalid confirmation, mismatch.
                    // Example: two valid but different entries reach the mismatch branch, which
                    // clears both fields, refocuses the password and forces the keyboard visible
                    // on the activity window.
                    if (pass.isEmpty()) {
                        mainActivity.setError(inputLayoutPassword.getEditText(), warnRequired);

                    } else if (confirmPass.isEmpty()) {
                        mainActivity.setError(inputLayoutConfirmPass.getEditText(), warnRequired);

                    } else if (!mainActivity.isPasswordValid(pass)) {
                        mainActivity.showToast(warnRequiredPass);
                        inputLayoutPassword.getEditText().requestFocus();

                    } else if (!mainActivity.isPasswordValid(confirmPass)) {
                        mainActivity.showToast(warnRequiredPass);
                        inputLayoutConfirmPass.getEditText().requestFocus();

                    } else if (!pass.equals(confirmPass)) {
                        mainActivity.showToast(warnPassword);
                        inputLayoutPassword.getEditText().setText("");
                        inputLayoutConfirmPass.getEditText().setText("");
                        inputLayoutPassword.getEditText().requestFocus();
                        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                    } else {
                        // Name and email are sent as they stand in the fields; this tag string
                        // must match the ones checked in the callbacks below.
                        apiServiceHelper.updatePasswordWithDetails("update_customer_password_with_details", mainActivity.getSessionApp(), fname, lname, email, pass);
                    }
                } else {
                    mainActivity.noConnectionDialog("");
                }
                break;

            case R.id.btn_cancel_online_order:
                mDialog.dismiss();
                break;
        }
    }

    @Override
    public void onApiRequestStart(String tag) {
        // Only the password update shows the progress dialog; the follow-up login starts without
        // one.
        if (tag.equals("update_customer_password_with_details")) {
            mainActivity.showProgressDialog("", updateProcess, R.color.colorPrimary);
        }
    }

    @Override
    public void onApiRequestFailed(String tag, Throwable t) {
        // Failures of either request land here without a tag check, so the progress dialog is
        // dismissed and the raw exception text is shown for both.
        LogHelper.log("err", "error update pass >> " + t.toString());
        t.printStackTrace();
        mainActivity.dismissProgressDialog();
        mainActivity.showToast("Error: " + t.toString());
    }

    @Override
    public void onApiRequestSuccess(String tag, Object obj) {
        if (tag.equals("update_customer_password_with_details")) {
            mainActivity.dismissProgressDialog();
            UniversalModel universalModel = (UniversalModel) obj;
            String message = (String) universalModel.getRespmsg();
            // "0000" is the success code: only then is the stored mobile number used to log in,
            // and the server message is shown either way.
            if (universalModel.getRespcode().equals("0000")) {
                apiServiceHelper.getLoginCustom("login_custom", mobile, AppConstant.MERCHANT_ID_APP);
                mainActivity.showToast(message);
            } else {
                mainActivity.showToast(message);
            }
        } else if (tag.equals("login_custom")) {
            UniversalModel universalModel = (UniversalModel) obj;
            // On "0000" the response goes to loginCustom with the label RegisterOnline and the
            // dialog closes; "911" shows the server message, and any other code is ignored,
            // leaving the dialog open.
            if (universalModel.getRespcode().equals("0000")) {
                mainActivity.loginCustom(universalModel, "RegisterOnline");
                mDialog.dismiss();
            } else if (universalModel.getRespcode().equals("911")) {
                String message = (String) universalModel.getRespmsg();
                mainActivity.dismissProgressDialog();
                mainActivity.showToast(message);
            }
        }
    }

}
