/*
 * Shows a dialog with no title and a single mobile field. It requires exactly ten characters, then
 * asks the server through ApiServiceHelper to register the number with a "1" prefix. On the "0000"
 * code it stores the prefixed number and the merchant id in preferences, and opens
 * LoginVerificationActivity with the number split into three parts. It then closes both the dialog
 * and the activity beneath it. mobile is kept in a field between submit and the success callback,
 * so the callback reuses the exact number that was sent.
 */
package jallatro.gelvolutionnailsspa.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.LoginVerificationActivity;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.helper.PrefsHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.UniversalModel;

/**
 * Opened from the intro's last page: registers a new mobile number
 * (register_login_mobile_number) and goes on to its verification, as the number sign-in does for
 * a number it does not know.
 */
public class SignUpDialogFragment extends DialogFragment implements OnApiRequestListener {

    /**
     * Only the length is checked, not that the characters are digits. A nine-character entry is
     * rejected; ten letters would pass.
     */
    private static final int MOBILE_LENGTH = 10;

    private BaseActivity baseActivity;
    private ApiServiceHelper apiServiceHelper;
    private EditText etMobile;
    /**
     * Written in submit and read in onApiRequestSuccess. A second submit before the reply
     * overwrites it.
     */
    private String mobile;

    public static SignUpDialogFragment newInstance() {
        return new SignUpDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        baseActivity = (BaseActivity) getActivity();
        apiServiceHelper = new ApiServiceHelper(this);
        View view = baseActivity.getLayoutInflater().inflate(R.layout.dialog_sign_up, null);
        etMobile = (EditText) view.findViewById(R.id.et_sign_up_mobile);
        view.findViewById(R.id.btn_sign_up_submit).setOnClickListener(v -> submit());
        view.findViewById(R.id.btn_sign_up_cancel).setOnClickListener(v -> dismiss());

        Dialog dialog = new Dialog(baseActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private void submit() {
        mobile = etMobile.getText().toString();
        if (mobile.length() != MOBILE_LENGTH) {
            baseActivity.setError(etMobile, getString(R.string.warn_mobile_number));
        } else if (baseActivity.isNetworkAvailable()) {
            // The same "1" prefix ForgotPasswordFragment puts before the number it sends.
            apiServiceHelper.registerNewNumber("register_login_mobile_number", "1" + mobile);
        } else {
            baseActivity.noConnectionDialog("");
        }
    }

    @Override
    public void onApiRequestStart(String apiAction) {
        baseActivity.showProgressDialog("", getString(R.string.processing_auth), R.color.colorPrimary);
    }

    @Override
    public void onApiRequestFailed(String apiAction, Throwable t) {
        baseActivity.dismissProgressDialog();
        LogHelper.log("err", "error >> " + apiAction + " >>> " + t.toString());
        baseActivity.showToast("Error: " + t.toString());
    }

    @Override
    public void onApiRequestSuccess(String apiAction, Object result) {
        baseActivity.dismissProgressDialog();
        UniversalModel universalModel = (UniversalModel) result;
        baseActivity.showToast((String) universalModel.getRespmsg());
        if (universalModel.getRespcode().equals("0000")) {
            // Stored with the prefix, matching what was sent to the server.
            PrefsHelper.setString(baseActivity, "my_number", "1" + mobile);
            PrefsHelper.setString(baseActivity, "merchant_id", AppConstant.MERCHANT_ID_APP);
            Intent intent = new Intent(baseActivity, LoginVerificationActivity.class);
            // Split 3-3-4, so "5551234567" becomes "555", "123" and "4567". This relies on submit
            // having let through only ten characters.
            intent.putExtra("num_one", mobile.substring(0, 3));
            intent.putExtra("num_two", mobile.substring(3, 6));
            intent.putExtra("num_three", mobile.substring(6));
            intent.putExtra("chosen", "non_exist");
            intent.putExtra("merchant_id_new", AppConstant.MERCHANT_ID_APP);
            startActivity(intent);
            dismiss();
            // Finishing the host after starting verification keeps the back button from returning
            // to it.
            baseActivity.finish();
        }
    }
}
