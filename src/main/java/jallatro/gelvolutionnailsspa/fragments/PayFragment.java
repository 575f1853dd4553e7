/*
 * Shows the member's pay screen: the reward tier name, the merchant name and the combined balance
 * from the stored balance records, a tier background image, and the merchant logo loaded by file
 * name. onCreateView creates both store services, loads the merchant-info records for the app's
 * merchant id and binds the views. For each such record it then applies that record's color to the
 * merchant name, the done button and a custom toolbar, and sets the toolbar's back icon and white
 * centre title. headerText then reloads both lists and fills the text views and images. The done
 * button and the toolbar's back icon both call onBackPressed on the host activity.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import jallatro.gelvolutionnailsspa.models.realm.MerchantBalanceService;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;

import java.util.ArrayList;
import java.util.List;

public class PayFragment extends BaseFragment<MainActivity> {

    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindString(R.string.pay)
    String pay;
    @BindView(R.id.btn_done)
    Button btnDone;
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
    @BindView(R.id.toolbar_layout)
    View toolBarLayout;

    private MerchantBalanceService merchantBalanceService;
    private MerchantInfoService merchantInfoService;
    /**
     * Cleared and refilled from the balance store on each load, so records do not pile up when the
     * view is recreated.
     */
    private List<RespMsgMerchantBal> respMsgMerchantBalList = new ArrayList<>();
    /**
     * Merchant-info records for the app's merchant id, cleared and refilled on each load in the
     * same way as the balance list.
     */
    private ArrayList<RespMerchantInfo> arrayList = new ArrayList<>();

    public static PayFragment newInstance() {
        return new PayFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The services are created here, before anything reads them, so headerText depends on
        // onCreateView having run first.
        merchantBalanceService = new MerchantBalanceService();
        merchantInfoService = new MerchantInfoService();

        View rootView = inflater.inflate(R.layout.fragment_pay, container, false);

        // headerText clears and reloads this balance list, so only headerText's copy reaches the
        // views.
        respMsgMerchantBalList.clear();
        respMsgMerchantBalList.addAll(merchantBalanceService.findAll());

        arrayList.clear();
        arrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

        // Binding has to come before the loop and headerText, because both touch bound views; the
        // store reads above need no views.
        ButterKnife.bind(this, rootView);

        // Each record re-applies the color and the toolbar to the same views, so with several
        // records the last one's color wins. With none, the colors and toolbar stay as the layout
        // defines them.
        for (RespMerchantInfo respMerchantInfo : arrayList) {
            // parseColor accepts strings such as "#3F51B5" and throws IllegalArgumentException for
            // text it cannot parse, which would abort view creation.
            int primaryColor = Color.parseColor(respMerchantInfo.getDefaultColor());
            getBaseActivity().customTextColor(tvMerchantName, primaryColor);
            getBaseActivity().customButtonColor(btnDone, primaryColor);
            getBaseActivity().initCustomActionBar(toolBarLayout, getString(R.string.pay), true, false, new BaseActivity.OnActionBarListener() {
                @Override
                public void leftViewDone(boolean isIcon, ImageView imageView) {
                    // The click navigates back only when the action bar reported the left view as
                    // an icon; otherwise it does nothing.
                    imageView.setOnClickListener(view -> {
                        if (isIcon) {
                            getBaseActivity().onBackPressed();
                        }
                    });
                }

                @Override
                public void centerViewDone(TextView textView) {
                    textView.setText(pay);
                    // The title is always white, whatever the merchant's primary color.
                    textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }

                @Override
                public void rightViewDone(View v, TextView textView) {

                }
            }, primaryColor);
        }
        headerText();
        return rootView;
    }

    /**
     * Every balance record overwrites the same text views, so with several records the last one
     * shows, and with none the layout's defaults remain.
     */
    private void headerText() {

        respMsgMerchantBalList.clear();
        respMsgMerchantBalList.addAll(merchantBalanceService.findAll());

        for (RespMsgMerchantBal respMsgMerchantBal : respMsgMerchantBalList) {
            LogHelper.log("wallet", "respMsgMerchantBal.getRewardName() " + respMsgMerchantBal.getRewardName());
            tvPayType.setText(respMsgMerchantBal.getRewardName());
            tvMerchantName.setText(respMsgMerchantBal.getMerchantName());
            tvMerchantName.setText(respMsgMerchantBal.getMerchantName());
            // Both amounts are stored as strings, and parseDouble throws on null or non-numeric
            // text. For example, earned "12.50" plus gift card "7.50" gives 20.0, shown as "$"
            // followed by getDecimal(20.0).
            Double amt_earned = Double.parseDouble(respMsgMerchantBal.getAmountEarned());
            Double gift_card_added = Double.parseDouble(respMsgMerchantBal.getGiftCardAdded());
            Double sum = amt_earned + gift_card_added;
            tvPayAmount.setText("$" + getBaseActivity().getDecimal(sum));

            // A null reward name throws NullPointerException here, and a name that matches no case
            // leaves llPay's background unchanged. The mapping is Sapphire to img_bronze, Emerald
            // to img_silver, Ruby to img_gold and Diamond to img_vip, each loaded at a _300sdp
            // square.
            switch (respMsgMerchantBal.getRewardName()) {
                case "Sapphire":
                    getBaseActivity().imageLoaderLinearDrawable(getContext(), R.drawable.img_bronze, getResources().getDimensionPixelSize(R.dimen._300sdp),
                            getResources().getDimensionPixelSize(R.dimen._300sdp), progressBar, llPay);
                    break;
                case "Emerald":
                    getBaseActivity().imageLoaderLinearDrawable(getContext(), R.drawable.img_silver, getResources().getDimensionPixelSize(R.dimen._300sdp),
                            getResources().getDimensionPixelSize(R.dimen._300sdp), progressBar, llPay);
                    break;
                case "Ruby":
                    getBaseActivity().imageLoaderLinearDrawable(getContext(), R.drawable.img_gold, getResources().getDimensionPixelSize(R.dimen._300sdp),
                            getResources().getDimensionPixelSize(R.dimen._300sdp), progressBar, llPay);
                    break;
                case "Diamond":
                    getBaseActivity().imageLoaderLinearDrawable(getContext(), R.drawable.img_vip, getResources().getDimensionPixelSize(R.dimen._300sdp),
                            getResources().getDimensionPixelSize(R.dimen._300sdp), progressBar, llPay);
                    break;
            }
        }

        arrayList.clear();
        arrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

        for (RespMerchantInfo respMerchantInfo : arrayList) {
            // The logo URL is a fixed pictures path plus the stored logo file name. With several
            // merchant records, each load targets the same imageView and shares the progress bar.
            String urlLogo = "https://perks.example/public/pictures/" + respMerchantInfo.getMerchantLogo();
            getBaseActivity().imageLoaderLogoString(getContext(), urlLogo, getResources().getDimensionPixelSize(R.dimen._100sdp),
                    getResources().getDimensionPixelSize(R.dimen._100sdp), progressBar, imageView, "");
        }

    }

    /**
     * Runs through the debounced listener that the view binding installs on btn_done.
     */
    @OnClick(R.id.btn_done)
    public void onClick() {
        getBaseActivity().onBackPressed();
    }

}
