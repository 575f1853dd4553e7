/*
 * Shows the user's loyalty wallet. When the view is created, it reads stored benefit, balance and
 * merchant-info records through three service objects and binds views with ButterKnife. It then
 * tints the header texts and pay button with each merchant record's colour, sets up the toolbar,
 * and lets headerText fill in the tier name, points, dollar value, tier image and logo. The record
 * lists are fields shared by onCreateView, headerText and onClick, and each of them reloads its
 * list from the service before reading it. Clicks on the benefits row or the pay, reload and
 * gift-card buttons reach onClick, which swaps the fragment in frmRootContainerProfile or shows a
 * toast.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.RespMsgMerchantBal;
import jallatro.gelvolutionnailsspa.models.RespRewardBenefits;
import jallatro.gelvolutionnailsspa.models.realm.BenefitsService;
import jallatro.gelvolutionnailsspa.models.realm.MerchantBalanceService;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;

import java.util.ArrayList;
import java.util.List;

public class MyWalletFragment extends BaseFragment<MainActivity> {

    @BindView(R.id.toolbar_layout) View toolBarLayout;
    @BindView(R.id.tv_my_wallet_points) TextView tvMyWalletPoints;
    @BindView(R.id.tv_my_wallet_value) TextView tvMyWalletValue;
    @BindView(R.id.tv_my_wallet_type) TextView tvMyWalletType;
    @BindView(R.id.ll_my_wallet_type) LinearLayout llMyWalletType;

    @BindView(R.id.tv_merchant_name) TextView tvMerchantName;
    @BindView(R.id.iv_company_logo) ImageView imageView;

    @BindView(R.id.tv_reward_point_head) TextView tvRewardPointHead;
    @BindView(R.id.tv_e_value_head) TextView tvEValueHead;

    @BindView(R.id.btn_pay) Button btnPay;

    @BindView(R.id.progressBar_my_wallet) ProgressBar progressBar;

    @BindString(R.string.my_wallet) String myWallet;
    @BindString(R.string.member) String member;
    @BindString(R.string.warn_pay) String warnPay;
    @BindString(R.string.warn_reload) String warnReload;

    private MerchantBalanceService merchantBalanceService;
    private MerchantInfoService merchantInfoService;
    private BenefitsService benefitsService;

    /**
     * Holds getArguments(); onCreateView reads an AppConstant.TAB_NAME string from it.
     */
    private Bundle bundle;
    private String tabName;
    /**
     * Merchant-info records for AppConstant.MERCHANT_ID_APP, refilled by both onCreateView and
     * headerText.
     */
    private List<RespMerchantInfo> arrResMerchantInfo = new ArrayList<>();
    /**
     * Stored balance records, cleared and reloaded in onCreateView, headerText and onClick so each
     * reads the current store contents.
     */
    private List<RespMsgMerchantBal> respMsgMerchantBalList = new ArrayList<>();
    private ArrayList<RespRewardBenefits> arrayList = new ArrayList<>();

    public MyWalletFragment() {

    }

    /**
     * Sets no arguments itself; callers must call setArguments with a Bundle carrying
     * AppConstant.TAB_NAME before the view is created, since onCreateView reads it.
     */
    public static MyWalletFragment newInstance() {
        return new MyWalletFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The services are created afresh on every view creation, before any list below is filled
        // from them.
        merchantBalanceService = new MerchantBalanceService();
        merchantInfoService = new MerchantInfoService();
        benefitsService = new BenefitsService();

        View view = inflater.inflate(R.layout.fragment_my_wallet, container, false);
        // The getArguments() result is used directly, so arguments must be set before this point.
        bundle = this.getArguments();
        tabName = bundle.getString(AppConstant.TAB_NAME);

        // Clearing before refilling keeps records from an earlier view creation of this same
        // instance from being added twice.
        arrayList.clear();
        arrayList.addAll(benefitsService.findAll());

        respMsgMerchantBalList.clear();
        respMsgMerchantBalList.addAll(merchantBalanceService.findAll());

        arrResMerchantInfo.clear();
        arrResMerchantInfo.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

        // Binding must come before the loops below, which use btnPay, the header TextViews and
        // toolBarLayout; until this call those fields are null.
        ButterKnife.bind(this, view);

        // Each merchant record re-applies its colour, so with several records the last one's
        // colour stays, and with none the layout's own styling is kept. getDefaultColor must
        // return text Color.parseColor accepts, such as "#FF5722", or this throws.
        for(RespMerchantInfo respMerchantInfo : arrResMerchantInfo) {
            int color = Color.parseColor(respMerchantInfo.getDefaultColor());
            getBaseActivity().customButtonColor(btnPay, color);
            getBaseActivity().customTextColor(tvEValueHead, color);
            getBaseActivity().customTextColor(tvRewardPointHead, color);
            getBaseActivity().customTextColor(tvMerchantName, color);
        }

        // Both recognised tab names show the toolbar; any other value leaves its visibility as
        // inflated.
        if(tabName.equals("Main")) {
            toolBarLayout.setVisibility(View.VISIBLE);
        } else if(tabName.equals("Me")) {
            toolBarLayout.setVisibility(View.VISIBLE);
        }

        // Set from the activity first; headerText later overwrites it with each balance record's
        // merchant name.
        tvMerchantName.setText(getBaseActivity().getMerchantName());

        // The action bar is set up once per merchant record, tinted with that record's colour.
        for(RespMerchantInfo respMerchantInfo : arrResMerchantInfo) {
            int color = Color.parseColor(respMerchantInfo.getDefaultColor());
            getBaseActivity().initCustomActionBar(toolBarLayout, getString(R.string.my_wallet), true, false, new BaseActivity.OnActionBarListener() {
                @Override
                public void leftViewDone(boolean isBackButton, ImageView view) {
                    // The left image's click listener is attached when the action bar reports it
                    // ready, and it acts only when the bar was built with a back button.
                    view.setOnClickListener(v -> {
                        if (isBackButton) {
                            try {
                                FragmentTransaction transaction = getFragmentManager().beginTransaction();

                                // Replaces the container with a new MeFragment, then pops the
                                // whole back stack at once; any failure is printed rather than
                                // thrown.
                                transaction.replace(R.id.frmRootContainerProfile, new MeFragment());
                                transaction.commit();
                                getBaseActivity().getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            } catch(Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void centerViewDone(TextView tvTitle) {
                    // Uses the myWallet string bound earlier, so it relies on ButterKnife.bind
                    // having already run.
                    tvTitle.setText(myWallet);
                    tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }

                @Override
                public void rightViewDone(View view, TextView tvCartCount) {

                }
            }, color);
        }

        // headerText reloads the balance and merchant lists itself before filling the header.
        headerText();
        return view;
    }

    /**
     * Fills the header from the stored balance records, then loads the logo of each merchant
     * record. Points show as getDecimal(points) + "pts"; the wallet value is amount earned plus
     * gift card added, so "12.5" and "20" give "$" + getDecimal(32.5). Any parse or load failure
     * is caught and printed, which can leave the header partly filled.
     */
    private void headerText() {
        try {
            respMsgMerchantBalList.clear();
            respMsgMerchantBalList.addAll(merchantBalanceService.findAll());

            // Each balance record overwrites the previous one's texts, so the last record wins;
            // with no records the views keep their layout text.
            for (RespMsgMerchantBal respMsgMerchantBal : respMsgMerchantBalList) {
                LogHelper.log("wallet","respMsgMerchantBal.getRewardName() "+respMsgMerchantBal.getRewardName());
                tvMyWalletType.setText(respMsgMerchantBal.getRewardName());
                tvMerchantName.setText(respMsgMerchantBal.getMerchantName());
                // getPointsEarned must hold numeric text; Double.parseDouble throws on null or
                // non-numeric input, and the outer catch swallows it.
                tvMyWalletPoints.setText(MainActivity.getDecimal(Double.parseDouble(respMsgMerchantBal.getPointsEarned())) + "pts");

                Double amt_earned = Double.parseDouble(respMsgMerchantBal.getAmountEarned());
                Double gift_card_added = Double.parseDouble(respMsgMerchantBal.getGiftCardAdded());
                Double sum = amt_earned + gift_card_added;

                tvMyWalletValue.setText("$" + MainActivity.getDecimal(sum));

                // Each listed tier name loads its drawable into llMyWalletType at _300sdp square,
                // and an unlisted name loads no image. A null reward name makes the switch throw
                // NullPointerException.
                switch (respMsgMerchantBal.getRewardName()) {
                    case "Sapphire":
                        getBaseActivity().imageLoaderLinearDrawable(getContext(), R.drawable.img_bronze,
                                getResources().getDimensionPixelSize(R.dimen._300sdp),
                                getResources().getDimensionPixelSize(R.dimen._300sdp),
                                progressBar, llMyWalletType);
                        break;

                    case "Emerald":
                        getBaseActivity().imageLoaderLinearDrawable(getContext(), R.drawable.img_silver,
                                getResources().getDimensionPixelSize(R.dimen._300sdp),
                                getResources().getDimensionPixelSize(R.dimen._300sdp),
                                progressBar, llMyWalletType);
                        break;

                    case "Ruby":
                        getBaseActivity().imageLoaderLinearDrawable(getContext(), R.drawable.img_gold,
                                getResources().getDimensionPixelSize(R.dimen._300sdp),
                                getResources().getDimensionPixelSize(R.dimen._300sdp),
                                progressBar, llMyWalletType);
                        break;

                    case "Diamond":
                        getBaseActivity().imageLoaderLinearDrawable(getContext(), R.drawable.img_vip,
                                getResources().getDimensionPixelSize(R.dimen._300sdp),
                                getResources().getDimensionPixelSize(R.dimen._300sdp),
                                progressBar, llMyWalletType);
                        break;
                }
            }

            // Reloaded here as well, so the logo reflects the store at the moment headerText runs.
            arrResMerchantInfo.clear();
            arrResMerchantInfo.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

            for (RespMerchantInfo respMerchantInfo : arrResMerchantInfo) {
                // The logo address is a fixed base path followed by the record's logo file name.
                String urlLogo = "https://rewards-host.example/public/pictures/" + respMerchantInfo.getMerchantLogo();

                // The logo goes into imageView at _100sdp square and shares progressBar with the
                // tier image load.
                getBaseActivity().imageLoaderLogoString(getContext(), urlLogo,
                        getResources().getDimensionPixelSize(R.dimen._100sdp),
                        getResources().getDimensionPixelSize(R.dimen._100sdp),
                        progressBar, imageView, "");
            }

        } catch(Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * ButterKnife's binding routes clicks on these four views here. Every click reloads the
     * balance records. The benefits branch passes merchant_name and reward_type, the pay branch
     * passes only merchant_name, and when no records are stored nothing happens.
     */
    @OnClick({R.id.rl_benefits,
            R.id.btn_pay,
            R.id.btn_reload,
            R.id.btn_add_gift_card})
    public void onClick(View view) {
        // One transaction and one Bundle serve the whole loop. A FragmentTransaction accepts a
        // single commit, so the navigating branches return after the first stored balance record.
        FragmentTransaction transaction = getBaseActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();

        respMsgMerchantBalList.clear();
        respMsgMerchantBalList.addAll(merchantBalanceService.findAll());

        for (RespMsgMerchantBal respMsgMerchantBal : respMsgMerchantBalList) {
            switch(view.getId()) {
                case R.id.rl_benefits:
                    bundle.putString("merchant_name", respMsgMerchantBal.getMerchantName());
                    bundle.putString("reward_type", respMsgMerchantBal.getRewardName());

                    MemberBenefitsFragment memberBenefitsFragment = MemberBenefitsFragment.newInstance();
                    memberBenefitsFragment.setArguments(bundle);

                    transaction.replace(R.id.frmRootContainerProfile, memberBenefitsFragment);
                    transaction.addToBackStack("MEMBER BENEFITS");
                    transaction.commit();
                    return;
                case R.id.btn_pay:
                    bundle.putString("merchant_name", respMsgMerchantBal.getMerchantName());

                    PayFragment payFragment = PayFragment.newInstance();
                    payFragment.setArguments(bundle);

                    transaction.replace(R.id.frmRootContainerProfile, payFragment);
                    transaction.addToBackStack("PAY");
                    transaction.commit();
                    return;
                // Reload does not navigate. Its break leaves the switch but not the loop, so the
                // toast is shown once for each stored record.
                case R.id.btn_reload:
                    getBaseActivity().showToast(warnReload);
                    break;
                case R.id.btn_add_gift_card:
                    // Custom animations apply to operations added after them, so this call has to
                    // come before replace.
                    transaction.setCustomAnimations(R.anim.enter_to_left, R.anim.exit_to_right);
                    transaction.replace(R.id.frmRootContainerProfile, new AddGiftCardFragment());
                    transaction.addToBackStack("ADD GIFT CARD");
                    // commitAllowingStateLoss lets this commit proceed even after the activity
                    // saved its state, at the cost that the change can be lost if that state is
                    // restored.
                    transaction.commitAllowingStateLoss();
                    return;
            }
        }
    }
}
