/*
 * Shows an online ordering web page for the user signed in to the host activity. onCreateView
 * copies that user's stored details into fields and posts an authentication request. A "0000"
 * reply supplies the salt and session, and the user's details are then sent for encryption with
 * that salt. A later reply tagged "doencrypt_upon" carries the encrypted text, which goes into the
 * URL the WebView loads. The success callbacks read fields set in onCreateView, so they rely on it
 * having run first.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.customviews.CustomWebChromeClient;
import jallatro.gelvolutionnailsspa.customviews.CustomWebViewClient;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.AuthOnlineOrder;
import jallatro.gelvolutionnailsspa.models.Go3OnlineOrder;
import jallatro.gelvolutionnailsspa.models.UserInfo;
import jallatro.gelvolutionnailsspa.models.realm.UserInfoService;

import java.util.ArrayList;

public class OnlineOrderFragment extends BaseFragment<MainActivity> implements CustomWebChromeClient.ProgressListener, OnApiRequestListener {

    @BindView(R.id.web_view_online_order)
    WebView webView;
    @BindView(R.id.progressBar_web_order)
    ProgressBar progressBar;
    @BindView(R.id.swipe_online_order)
    SwipeRefreshLayout swipeRefreshLayout;

    private View view;

    /**
     * Shared across callbacks: the user details come from onCreateView, salt and session from the
     * authentication reply, and url and dataEncryptAfter from the encryption reply.
     */
    private String session,salt,url,email,name,mobile,password,dataEncryptAfter;
    private ArrayList<UserInfo> userInfos = new ArrayList<>();
    private UserInfoService userInfoService;

    private ApiServiceHelper apiServiceHelper;
    private WebSettings webSettings;

    @BindString(R.string.not_available)
    String notAvailable;


    public static OnlineOrderFragment newInstance() {
        return new OnlineOrderFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userInfoService = new UserInfoService();
        view = inflater.inflate(R.layout.content_online_order, container, false);
        ButterKnife.bind(this, view);

        userInfos.clear();
        userInfos.addAll(userInfoService.findAllUserId(getBaseActivity().getId()));

        apiServiceHelper = new ApiServiceHelper(this);
        try {
            // Each stored user overwrites the same fields and sends its own authentication
            // request, so with several users the last one's details are the ones encrypted; with
            // none, no request goes out until a pull-to-refresh.
            for (UserInfo user :
                    userInfos) {
                email = user.getEmail();
                name = user.getFirstName()+" "+user.getLastName();
                // Keeps characters 1 to 10, e.g. "09171234567" becomes "9171234567"; a number
                // shorter than 11 characters throws, and the catch below ends the loop before that
                // user's request is sent.
                mobile = user.getMobile().substring(1,11);
                // A null or empty password is kept as an empty string.
                password = TextUtils.isEmpty(user.getPassword())?"":user.getPassword();
                LogHelper.log("n", "name >> " + name);
                apiServiceHelper.postAuthOnlineOrder("_authenticate", "YOUR_AUTH_TOKEN");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pull-to-refresh only repeats the authentication step with the details already held;
        // offline, it stops the spinner itself because no API callback will follow.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (getBaseActivity().isNetworkAvailable()) {
                apiServiceHelper.postAuthOnlineOrder("_authenticate", "YOUR_AUTH_TOKEN");
            } else {
                getBaseActivity().noConnectionDialog("");
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        LogHelper.log("order","password set >> "+!TextUtils.isEmpty(password));

        return view;
    }

    public void refresh() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
    /**
     * Called through the ProgressListener handed to CustomWebChromeClient; the bar is hidden only
     * once progress reaches 100.
     */
    @Override
    public void onUpdateProgress(int progressValue) {
        progressBar.setProgress(progressValue);
        if (progressValue == 100) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onApiRequestStart(String s) {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the bar with GONE rather than the INVISIBLE used after a page loads, and clears both
     * the progress dialog and the refresh spinner.
     */
    @Override
    public void onApiRequestFailed(String s, Throwable throwable) {
        LogHelper.log("err","error api "+s+" .. "+throwable.toString());
        progressBar.setVisibility(View.GONE);
        getBaseActivity().dismissProgressDialog();
        refresh();
    }

    @Override
    public void onApiRequestSuccess(String s, Object o) {
        if (s.equals("_authenticate")){
            AuthOnlineOrder authOnlineOrder = (AuthOnlineOrder) o;
            // Only response code "0000" counts as success; any other code stops the spinner and
            // shows a generic error toast.
            if (authOnlineOrder.getResponseCode().equals("0000")){
                LogHelper.log("order","dummaan salt>> "+authOnlineOrder.getRespMessage().getSaltKey());
                salt = authOnlineOrder.getRespMessage().getSaltKey();
                session = authOnlineOrder.getRespMessage().getSessionKey();
                LogHelper.log("ol","password set >> "+!TextUtils.isEmpty(password));
                // %23 is the URL-encoded '#', so the payload decodes to 425##name##mobile##email.
                apiServiceHelper.doEncryptAfter("doencrypt","425%23%23"+name+"%23%23"+mobile+"%23%23"+email,salt);
            }else{
                refresh();
                getBaseActivity().showToast("Error.");
            }
        }else if (s.equals("doencrypt_upon")){
            Go3OnlineOrder go3OnlineOrder = (Go3OnlineOrder) o;
            refresh();
            LogHelper.log("order","dummaan non after >> "+go3OnlineOrder.getRet());
            dataEncryptAfter = go3OnlineOrder.getRet();
            url= "https://203.0.113.10/ezuat/salon?auth_token=YOUR_AUTH_TOKEN"+
                    "&menu_only=1&data="+dataEncryptAfter+"&readonly=1";
            LogHelper.log("res","return url>> "+url);

            // New clients are attached on each reply, so the latest CustomWebChromeClient reports
            // progress to this fragment.
            webView.setWebViewClient(new CustomWebViewClient(progressBar));
            webView.setWebChromeClient(new CustomWebChromeClient(this));

            webSettings = webView.getSettings();
            // Clearing the cache, disk files included, makes each load fetch the page afresh.
            webView.clearCache(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDisplayZoomControls(true);

            webView.loadUrl(url);
        }

    }
}
