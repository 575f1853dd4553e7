/*
 * Shows a reservation web page in a WebView, prefilled with the logged-in user's name, email and
 * phone as URL query values. onCreateView sets the keyboard mode, binds views and does a first
 * load. Pull-to-refresh reloads when the network is up, or else shows a no-connection dialog and
 * stops the spinner. loadWebView reapplies the clients and settings on each load, builds the URL
 * from the stored user records and loads it. CustomWebChromeClient receives this fragment as its
 * listener and reports page progress back through onUpdateProgress, which moves the progress bar.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.customviews.CustomWebChromeClient;
import jallatro.gelvolutionnailsspa.customviews.CustomWebViewClient;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.models.UserInfo;
import jallatro.gelvolutionnailsspa.models.realm.UserInfoService;

import java.util.ArrayList;

public class ReservationFragment extends BaseFragment<MainActivity> implements CustomWebChromeClient.ProgressListener {

    @BindView(R.id.web_view)WebView webView;
    @BindView(R.id.progressBar_web_view)ProgressBar progressBar;
    private WebSettings webSettings;
    @BindView(R.id.swipe_reservation)SwipeRefreshLayout swipeRefreshLayout;

    private UserInfoService userInfoService;

    private ArrayList<UserInfo> arrayList = new ArrayList<>();

    private String url;

    public static ReservationFragment newInstance() {
        return new ReservationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Keeps the keyboard hidden on entry and pans the window rather than resizing it when a
        // form field takes focus.
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        userInfoService = new UserInfoService();
        View view = inflater.inflate(R.layout.content_web_view_reservation, container, false);
        ButterKnife.bind(this, view);

        arrayList.clear();
        arrayList.addAll(userInfoService.findAllUserId(getBaseActivity().getId()));

        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (getBaseActivity().isNetworkAvailable()) {
                loadWebView();
            } else {
                // No load starts without a network, so the spinner is stopped here or it would
                // keep spinning.
                getBaseActivity().noConnectionDialog("");
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        loadWebView();

        return view;
    }


    private void loadWebView() {
        try {
            // New clients are installed on every load. The view client gets the progress bar, and
            // the chrome client reports back to this fragment.
            webView.setWebViewClient(new CustomWebViewClient(progressBar));
            webView.setWebChromeClient(new CustomWebChromeClient(this));

            webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);

            // setMixedContentMode exists only from API 21. It keeps http subresources from loading
            // inside the https page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            webSettings.setDisplayZoomControls(true);

            arrayList.clear();
            arrayList.addAll(userInfoService.findAllUserId(getBaseActivity().getId()));
            // Each user record overwrites url, so with several records the last one is loaded.
            // With none, url keeps whatever it held before.
            for(UserInfo userInfo : arrayList){
                // query values are encoded so characters like '&' or '+' in user data stay intact
                url = Uri.parse("https://reservation.example/merchant/appointments/11").buildUpon()
                        .appendQueryParameter("last_name", userInfo.getLastName())
                        .appendQueryParameter("first_name", userInfo.getFirstName())
                        .appendQueryParameter("email_address", userInfo.getEmail())
                        .appendQueryParameter("phone_number", userInfo.getMobile())
                        .build().toString();
            }

            LogHelper.log("de","url >> " + url);
            webView.loadUrl(url);

            // The refresh indicator is cleared as soon as the load is issued, not when the page
            // finishes.
            if(swipeRefreshLayout.isRefreshing()){
                swipeRefreshLayout.setRefreshing(false);
            }

        } catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Called by CustomWebChromeClient as the page loads.
     */
    @Override public void onUpdateProgress(int progressValue) {
        try {
            progressBar.setProgress(progressValue);
            // Only a value of exactly 100 hides the bar; lower values just move it.
            if (progressValue == 100) {
                progressBar.setVisibility(View.INVISIBLE);

            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

}
