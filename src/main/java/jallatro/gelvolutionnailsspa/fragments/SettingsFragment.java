/*
 * Builds the settings screen: it inflates the layout, binds views and strings with ButterKnife,
 * tints the custom toolbar with the merchant's stored default color, presets three switches and
 * shows the installed version name. Tapping one of four rows swaps a child fragment into
 * frmRootContainerProfile and pushes that transaction on the back stack, so the toolbar's back
 * arrow, which calls onBackPressed, pops back to this screen. The merchant lookup has to run after
 * ButterKnife.bind, because the toolbar setup reads the bound toolBarLayout and settings fields.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;

import java.util.ArrayList;

public class SettingsFragment extends BaseFragment<MainActivity> {

    private MerchantInfoService merchantInfoService;

    @BindString(R.string.setting)
    String settings;
    @BindString(R.string.version)
    String version;
    @BindView(R.id.switch_email)
    Switch aSwitchEmail;
    @BindView(R.id.switch_notification)
    Switch aSwitchNotif;
    @BindView(R.id.switch_text)
    Switch aSwitchText;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.toolbar_layout)
    View toolBarLayout;

    /**
     * Holds the merchant records for AppConstant.MERCHANT_ID_APP; it is a field, so it outlives a
     * view that is destroyed while this fragment sits on the back stack.
     */
    private ArrayList<RespMerchantInfo> arrayList = new ArrayList<>();
    private String versionName;


    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        merchantInfoService = new MerchantInfoService();

        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);

        // Clearing first matters because onCreateView runs again when the user comes back from a
        // child screen; without it the same records would be appended a second time.
        arrayList.clear();
        arrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
        // The toolbar is set up once per matching record, and the last record's color wins; with
        // no matching record the toolbar is never initialized. Color.parseColor accepts strings
        // such as "#RRGGBB" and throws IllegalArgumentException on anything it cannot parse.
        for (RespMerchantInfo respMerchantInfo : arrayList) {
            int color = Color.parseColor(respMerchantInfo.getDefaultColor());
            getBaseActivity().initCustomActionBar(toolBarLayout, settings, true, false, new BaseActivity.OnActionBarListener() {
                @Override
                public void leftViewDone(boolean isBack, ImageView leftView) {
                    // The click listener is attached in every case, but it only navigates back
                    // when initCustomActionBar reports the back mode that was requested with true
                    // above.
                    leftView.setOnClickListener(view -> {
                        if (isBack) {
                            getBaseActivity().onBackPressed();
                        }
                    });
                }

                @Override
                public void rightViewDone(View rightView, TextView tvCartCount) {

                }

                @Override
                public void centerViewDone(TextView centerView) {
                    centerView.setText(settings);
                    centerView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }
            }, color);
        }

        // All three switches start checked each time the view is created; nothing here reads a
        // saved setting.
        aSwitchEmail.setChecked(true);
        aSwitchNotif.setChecked(true);
        aSwitchText.setChecked(true);

        // getPackageInfo with flags 0 looks up this app's own package to read its versionName; if
        // the lookup throws, the exception is only printed and versionName keeps whatever value it
        // had.
        try {
            versionName = getBaseActivity().getApplicationContext().getPackageManager()
                    .getPackageInfo(getBaseActivity().getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Joins the bound "version" label and the version name with a single space.
        tvVersion.setText(version + " " + versionName);

        return view;
    }

    @OnClick({R.id.ll_edit_profile, R.id.rl_about, R.id.rl_legal, R.id.rl_support})
    public void onClick(View view) {
        // Each row uses the same pattern: replace the current content of frmRootContainerProfile,
        // record the step under a row-specific back-stack name, then commit. A click on any other
        // id falls to the default branch, and the transaction that was begun is never committed.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.ll_edit_profile:
                transaction.replace(R.id.frmRootContainerProfile, new UserProfileFragment());
                transaction.addToBackStack("USER PROFILE");
                transaction.commit();
                break;
            case R.id.rl_about:
                transaction.replace(R.id.frmRootContainerProfile, new AboutFragment());
                transaction.addToBackStack("ABOUT");
                transaction.commit();
                break;
            case R.id.rl_legal:
                transaction.replace(R.id.frmRootContainerProfile, new LegalFragment());
                transaction.addToBackStack("LEGAL");
                transaction.commit();
                break;
            case R.id.rl_support:
                transaction.replace(R.id.frmRootContainerProfile, new SupportFragment());
                transaction.addToBackStack("SUPPORT");
                transaction.commit();
                break;
            default:
                break;
        }
    }
}
