/*
 * Shows a pay card inside a tab: a fixed salon logo drawable and the merchant name from the host
 * activity, followed by data from the stored merchant balances. That data is the reward tier with
 * the member label, the merchant name, the combined balance and a tier background. onCreateView
 * reads the tab name from the fragment arguments, loads the balance records, binds the views, sets
 * the logo and the name, and then calls headerText, which uses the list loaded there. It applies
 * no merchant colors or toolbar, and its done handler goes back through the host activity.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.models.RespMsgMerchantBal;
import jallatro.gelvolutionnailsspa.models.realm.MerchantBalanceService;

import java.util.ArrayList;
import java.util.List;

public class PayTabFragment extends BaseFragment<MainActivity> {

    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindString(R.string.pay)
    String pay;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.iv_company_logo)
    ImageView imageView;
    @BindString(R.string.member)
    String member;
    @BindView(R.id.progressBar_pay)
    ProgressBar progressBar;

    private MerchantBalanceService merchantBalanceService;
    private List<RespMsgMerchantBal> respMsgMerchantBalList = new ArrayList<>();
    private Bundle bundle;
    private String tabName;

    public static PayTabFragment newInstance() {
        return new PayTabFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        merchantBalanceService = new MerchantBalanceService();

        View rootView = inflater.inflate(R.layout.fragment_pay_tab, container, false);

        // getArguments returns null when no Bundle was set, and the next line would then throw
        // NullPointerException. Arguments must therefore be supplied before the view is created.
        bundle = this.getArguments();
        tabName = bundle.getString(AppConstant.TAB_NAME);

        // Cleared first so that recreating the view does not duplicate records.
        respMsgMerchantBalList.clear();
        respMsgMerchantBalList.addAll(merchantBalanceService.findAll());

        // Must come before the logo, name and headerText steps, which all write to bound views.
        ButterKnife.bind(this, rootView);

        getBaseActivity().imageLoaderDrawable(getContext(), R.drawable.logo_salon, getResources().getDimensionPixelSize(R.dimen._100sdp),
                getResources().getDimensionPixelSize(R.dimen._100sdp), progressBar, imageView);

        // Shown first from the activity, then overwritten by headerText with each balance record's
        // merchant name when any records exist.
        tvMerchantName.setText(getBaseActivity().getMerchantName());

        headerText();
        return rootView;
    }

    /**
     * Reads the list loaded in onCreateView without reloading it. Each record overwrites the same
     * views, so the last one shows, and with no records the text views keep their earlier values.
     */
    private void headerText() {

        for (RespMsgMerchantBal respMsgMerchantBal : respMsgMerchantBalList) {
            LogHelper.log("wallet", "respMsgMerchantBal.getRewardName() " + respMsgMerchantBal.getRewardName());
            // Appends the bound member string, so tier "Gold" shows as "Gold " followed by that
            // text.
            tvPayType.setText(respMsgMerchantBal.getRewardName() + " " + member);
            tvMerchantName.setText(respMsgMerchantBal.getMerchantName());

            // parseDouble throws on null or non-numeric text. For example, "30" plus "5.25" gives
            // 35.25, shown as "$" followed by getDecimal(35.25).
            Double amt_earned = Double.parseDouble(respMsgMerchantBal.getAmountEarned());
            Double gift_card_added = Double.parseDouble(respMsgMerchantBal.getGiftCardAdded());
            Double sum = amt_earned + gift_card_added;
            tvPayAmount.setText("$" + getBaseActivity().getDecimal(sum));

            // The mapping is Bronze, Silver, Gold and VIP to their images at a _300sdp square. Any
            // other name leaves the background unchanged, and a null name throws.
            switch (respMsgMerchantBal.getRewardName()) {
                case "Bronze":
                    getBaseActivity().imageLoaderLinearDrawable(getContext(), R.drawable.img_bronze, getResources().getDimensionPixelSize(R.dimen._300sdp),
                            getResources().getDimensionPixelSize(R.dimen._300sdp), progressBar, llPay);
                    break;
                case "Silver":
                    getBaseActivity().imageLoaderLinearDrawable(getContext(), R.drawable.img_silver, getResources().getDimensionPixelSize(R.dimen._300sdp),
                            getResources().getDimensionPixelSize(R.dimen._300sdp), progressBar, llPay);
                    break;
                case "Gold":
                    getBaseActivity().imageLoaderLinearDrawable(getContext(), R.drawable.img_gold, getResources().getDimensionPixelSize(R.dimen._300sdp),
                            getResources().getDimensionPixelSize(R.dimen._300sdp), progressBar, llPay);
                    break;
                case "VIP":
                    getBaseActivity().imageLoaderLinearDrawable(getContext(), R.drawable.img_vip, getResources().getDimensionPixelSize(R.dimen._300sdp),
                            getResources().getDimensionPixelSize(R.dimen._300sdp), progressBar, llPay);
                    break;
            }
        }

    }

    /**
     * This class has no button field; the binding attaches this handler by id only.
     */
    @OnClick(R.id.btn_done)
    public void onClick() {
        getBaseActivity().onBackPressed();
    }

}
