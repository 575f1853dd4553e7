/*
 * Shows a full-width dialog with no title and fields for the mobile number, the new password and
 * its confirmation. It checks them in submit and sends one update request through
 * ApiServiceHelper, which reports back through this fragment's three OnApiRequestListener
 * callbacks. onCreateDialog must run first, because it sets the activity, helper and field
 * references that submit and the callbacks use. The dialog closes only on the "0000" response
 * code; a failure or any other code leaves it open behind a toast.
 */
package jallatro.gelvolutionnailsspa.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.UniversalModel;

/**
 * Opened from the intro's last page: sets a new password for a mobile number
 * (update_customer_password).
 */
public class ForgotPasswordFragment extends DialogFragment implements OnApiRequestListener {

    /**
     * The host activity cast in onCreateDialog, which supplies validation, error marking, toasts
     * and the progress dialog.
     */
    private BaseActivity baseActivity;
    private ApiServiceHelper apiServiceHelper;
    private EditText etMobile, etPassword, etConfirmPassword;

    public static ForgotPasswordFragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        baseActivity = (BaseActivity) getActivity();
        // This fragment is passed as the listener, so the request's start, failure and success
        // calls come back here.
        apiServiceHelper = new ApiServiceHelper(this);
        View view = baseActivity.getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
        etMobile = (EditText) view.findViewById(R.id.et_forgot_mobile);
        etPassword = (EditText) view.findViewById(R.id.et_forgot_password);
        etConfirmPassword = (EditText) view.findViewById(R.id.et_forgot_confirm_password);
        view.findViewById(R.id.btn_forgot_submit).setOnClickListener(v -> submit());
        view.findViewById(R.id.btn_forgot_cancel).setOnClickListener(v -> dismiss());

        Dialog dialog = new Dialog(baseActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Checks run in order and stop at the first failure. With both mobile and password empty, only
     * the mobile field is marked.
     */
    private void submit() {
        String mobile = etMobile.getText().toString();
        String password = etPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        String required = getString(R.string.warn_field_required);
        if (mobile.isEmpty()) {
            baseActivity.setError(etMobile, required);
        } else if (password.isEmpty()) {
            baseActivity.setError(etPassword, required);
        } else if (confirmPassword.isEmpty()) {
            baseActivity.setError(etConfirmPassword, required);
        } else if (!baseActivity.isPasswordValid(password)) {
            baseActivity.showToast(getString(R.string.warn_required_pass));
        } else if (!password.equals(confirmPassword)) {
            baseActivity.showToast(getString(R.string.warn_confirm_password));
        } else if (baseActivity.isNetworkAvailable()) {
            // Numbers are stored with the "1" country prefix, as the number sign-in builds them.
            apiServiceHelper.updatePassword("update_customer_password", "1" + mobile, password, AppConstant.MERCHANT_ID_APP);
        } else {
            baseActivity.noConnectionDialog("");
        }
    }

    @Override
    public void onApiRequestStart(String apiAction) {
        // Shown when the request starts. Both the failure and the success callback dismiss it.
        baseActivity.showProgressDialog("", getString(R.string.update_process), R.color.colorPrimary);
    }

    @Override
    public void onApiRequestFailed(String apiAction, Throwable t) {
        // Dismissed first so the progress dialog never stays up behind the error toast.
        baseActivity.dismissProgressDialog();
        LogHelper.log("err", "error >> " + apiAction + " >>> " + t.toString());
        baseActivity.showToast("Error: " + t.toString());
    }

    @Override
    public void onApiRequestSuccess(String apiAction, Object result) {
        baseActivity.dismissProgressDialog();
        UniversalModel universalModel = (UniversalModel) result;
        // The server's message is shown whatever the response code.
        baseActivity.showToast((String) universalModel.getRespmsg());
        // "0000" is taken as success. Any other code keeps the dialog open so the user can correct
        // the input.
        if (universalModel.getRespcode().equals("0000")) {
            dismiss();
        }
    }
}
