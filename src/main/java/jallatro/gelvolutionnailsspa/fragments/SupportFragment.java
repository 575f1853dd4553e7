/*
 * Lets the signed-in user send a support comment by email through ApiServiceHelper, tinting the
 * button, title and input with the merchant's default color. onClick validates the text and starts
 * the "send_mail_go3support" request; the three OnApiRequestListener callbacks then branch on the
 * action string. When a send is refused with the invalid-session message, the fragment starts a
 * "login_custom" request, and after a successful login it resends the text still in the input
 * field. The comment is kept in the field until a send succeeds, which is what lets this retry
 * reuse it.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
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

public class SupportFragment extends BaseFragment<MainActivity> implements OnApiRequestListener {

    private MerchantInfoService merchantInfoService;
    private UserInfoService userInfoService;

    @BindString(R.string.support_email_add)
    String emailSupport;
    @BindString(R.string.feedback_from_app)
    String feedbackApp;
    @BindString(R.string.warn_field_required)
    String warnField;
    @BindString(R.string.processing_data)
    String processing;
    @BindString(R.string.warn_invalid_session)
    String warnSession;

    @BindView(R.id.et_support_comment)
    EditText etSupport;
    @BindView(R.id.tv_support_title)
    TextView tvSupportTitle;
    @BindView(R.id.btn_support_done)
    Button btnSupport;

    /**
     * User records matching the activity's current id; only the last one fills email and fullname.
     */
    private ArrayList<UserInfo> arrayList = new ArrayList<>();
    private ArrayList<RespMerchantInfo> arrayListMerch = new ArrayList<>();
    private ApiServiceHelper apiServiceHelper;
    /**
     * Sender address and display name passed with each support mail; both stay null when no user
     * record matches.
     */
    private String email;
    private String fullname;

    public static SupportFragment newInstance() {
        return new SupportFragment();
    }

    public SupportFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        merchantInfoService = new MerchantInfoService();
        userInfoService = new UserInfoService();

        View view = inflater.inflate(R.layout.content_support, container, false);
        ButterKnife.bind(this, view);

        // Passing this fragment as the listener routes every request's start, failure and success
        // back to the callbacks below.
        apiServiceHelper = new ApiServiceHelper(this);

        arrayList.addAll(userInfoService.findAllUserId(getBaseActivity().getId()));
        for (UserInfo userInfo : arrayList) {
            email = userInfo.getEmail();
            // For example, first name "Ann" and last name "Lee" give the full name "Ann Lee".
            fullname = userInfo.getFirstName() + " " + userInfo.getLastName();
        }


        arrayListMerch.clear();
        arrayListMerch.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
        // With several matching records, the last one's color is the one left on the button, title
        // and input.
        for (RespMerchantInfo respMerchantInfo : arrayListMerch) {
            int color = Color.parseColor(respMerchantInfo.getDefaultColor());
            getBaseActivity().customButtonColor(btnSupport, color);
            getBaseActivity().customTextColor(tvSupportTitle, color);
            getBaseActivity().customEditColor(etSupport, color);
        }

        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the comment box and the
        // Done button stay reachable. The mode is set on the activity's window and stays in effect
        // after this fragment is gone.
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return view;
    }

    @OnClick(R.id.btn_support_done)
    public void onClick() {
        String etCommentSupport = etSupport.getText().toString();
        // An empty comment only marks the field with an error; no request is made.
        if (etCommentSupport.isEmpty()) {
            getBaseActivity().setError(etSupport, warnField);
        } else {
            if (getBaseActivity().isNetworkAvailable()) {
                LogHelper.log("ss", "comment >. " + etCommentSupport);
                LogHelper.log("ss", "comment >. " + emailSupport);
                LogHelper.log("ss", "comment >. " + fullname);
                LogHelper.log("ss", "comment >. " + feedbackApp);

                // The action tag "send_mail_go3support" is what onApiRequestSuccess matches to
                // recognise this reply; the fixed support address is sent with the user's own
                // email and name.
                apiServiceHelper.postSupportEmail("send_mail_go3support", getBaseActivity().getSessionApp(), etCommentSupport, emailSupport, email, fullname, feedbackApp, getBaseActivity().getMerchantId());
            } else {
                getBaseActivity().noConnectionDialog("");
            }
        }

    }

    @Override
    public void onApiRequestStart(String apiAction) {
        // Runs for both the send and the login request, so the same progress dialog covers a
        // resend that follows a login.
        getBaseActivity().showProgressDialog("", processing, R.color.colorPrimary);
    }

    @Override
    public void onApiRequestFailed(String apiAction, Throwable error) {
        LogHelper.log("err", "error >> " + apiAction + " " + error.toString());
        getBaseActivity().dismissProgressDialog();
    }

    @Override
    public void onApiRequestSuccess(String apiAction, Object response) {
        if (apiAction.equals("send_mail_go3support")) {
            UniversalModel universalModel = (UniversalModel) response;
            String respMsg = (String) universalModel.getRespmsg();
            if (universalModel.getRespcode().equals("0000")) {
                getBaseActivity().dismissProgressDialog();
                etSupport.clearFocus();
                etSupport.getText().clear();
                getBaseActivity().showToast(respMsg);
            } else { // 0000 successful; any other code, e.g. 911 invalid session, is refused
                getBaseActivity().dismissProgressDialog();
                // Only a reply whose message equals the invalid-session string starts a fresh
                // login; the reply's message is still shown as a toast in either case.
                if (respMsg.equals(warnSession)) {
                    apiServiceHelper.getLoginCustom("login_custom", getBaseActivity().getMyNumber(), AppConstant.MERCHANT_ID_APP);
                }
                getBaseActivity().showToast(respMsg);
            }

        } else if (apiAction.equals("login_custom")) {
            UniversalModel universalModel = (UniversalModel) response;
            if (universalModel.getRespcode().equals("0000")) {
                // loginCustom runs before getSessionApp() is read below, so the retried send reads
                // the session value as it is after loginCustom.
                getBaseActivity().loginCustom(universalModel, "Support");

                if (getBaseActivity().isNetworkAvailable()) {
                    // The comment is read again from the field, which the failed send left
                    // untouched.
                    String etCommentSupport = etSupport.getText().toString();

                    apiServiceHelper.postSupportEmail("send_mail_go3support", getBaseActivity().getSessionApp(), etCommentSupport, emailSupport, email, fullname, feedbackApp, getBaseActivity().getMerchantId());
                } else {
                    getBaseActivity().noConnectionDialog("");
                }

            } else {
                // Dismissing here closes the dialog that the login request's start callback
                // opened.
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast((String) universalModel.getRespmsg());
            }
        }
    }
}
