/*
 * Shows the confirmation screen after a card reload. It reads the stored merchant balance records
 * and displays amount earned plus gift card added, tints the toolbar with the merchant's default
 * color and shows a check-mark image. Its Close button replaces this screen with MyWalletFragment
 * without adding to the back stack. The fragment expects arguments holding a "card_balance_bundle"
 * string, because getArguments() is read without a null check.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import jallatro.gelvolutionnailsspa.models.RespMsgMerchantBal;
import jallatro.gelvolutionnailsspa.models.realm.MerchantBalanceService;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;

import java.util.ArrayList;

public class SuccessReloadFragment extends BaseFragment<MainActivity> {

    @BindString(R.string.reload)
    String reload;
    @BindView(R.id.tv_reload_amount)
    TextView tvReloadAmount;
    @BindView(R.id.toolbar_layout)
    View toolBarLayout;
    @BindView(R.id.iv_success)
    ImageView imageView;

    private MerchantBalanceService merchantBalanceService;
    private MerchantInfoService merchantInfoService;
    private Bundle bundle;
    /**
     * Merchant records for AppConstant.MERCHANT_ID_APP; loadInfo uses them only for the toolbar
     * color.
     */
    private ArrayList<RespMerchantInfo> arrMerchInfo = new ArrayList<>();
    private String reload_amount;
    /**
     * Merchant balance records; loadInfo turns each one into the displayed total.
     */
    private ArrayList<RespMsgMerchantBal> arrayList = new ArrayList<>();


    public static SuccessReloadFragment newInstance() {
        return new SuccessReloadFragment();
    }

    public SuccessReloadFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        merchantBalanceService = new MerchantBalanceService();
        merchantInfoService = new MerchantInfoService();

        View view = inflater.inflate(R.layout.content_success_reload, container, false);
        ButterKnife.bind(this, view);

        // Loads the check-mark drawable into iv_success at a square size, with the _70sdp
        // dimension used for both width and height.
        getBaseActivity().imageLoaderDrawable(getContext(), R.drawable.check_mark, getResources().getDimensionPixelSize(R.dimen._70sdp), getResources().getDimensionPixelSize(R.dimen._70sdp), null, imageView);

        arrayList.addAll(merchantBalanceService.findAll());
        arrMerchInfo.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
        // getArguments() returns null when the fragment was created without setArguments, and the
        // getString call on the next line would then throw a NullPointerException.
        bundle = getArguments();
        reload_amount = bundle.getString("card_balance_bundle");
        loadInfo();
        return view;
    }


    private void loadInfo() {
        // Each record overwrites the same TextView, so only the last record's total stays on
        // screen. For example, amount earned "10.50" plus gift card added "20" gives 30.5, which
        // is rounded by getRoundOffValue and prefixed with "$". Double.parseDouble throws on null
        // or non-numeric text.
        for (RespMsgMerchantBal respMsgMerchantBal : arrayList) {
            Double amt_earned = Double.parseDouble(respMsgMerchantBal.getAmountEarned());
            Double gift_card_added = Double.parseDouble(respMsgMerchantBal.getGiftCardAdded());
            Double sum = amt_earned + gift_card_added;
            tvReloadAmount.setText("$" + MainActivity.getRoundOffValue(sum));

        }

        for (RespMerchantInfo respMerchantInfo : arrMerchInfo) {
            int color = Color.parseColor(respMerchantInfo.getDefaultColor());

            // The back flag is false, so the left-view callback is left empty and this screen
            // offers no toolbar back action; Close is the way out.
            getBaseActivity().initCustomActionBar(toolBarLayout, getString(R.string.reload), false, false, new BaseActivity.OnActionBarListener() {
                @Override
                public void leftViewDone(boolean isBack, ImageView leftView) {
                }

                @Override
                public void rightViewDone(View rightView, TextView tvCartCount) {

                }

                @Override
                public void centerViewDone(TextView centerView) {
                    centerView.setText(reload);
                    centerView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }

            }, color);
        }

    }

    @OnClick(R.id.btn_close)
    public void onClick() {
        // This local bundle shadows the field of the same name; it only carries the TAB_NAME =
        // TAB_ME argument for MyWalletFragment.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.TAB_NAME, AppConstant.TAB_ME);
        MyWalletFragment myWalletFragment = new MyWalletFragment();
        myWalletFragment.setArguments(bundle);
        // The transaction has no addToBackStack, so pressing back afterwards does not return to
        // this confirmation screen.
        transaction.replace(R.id.frmRootContainerProfile, myWalletFragment);
        transaction.commit();
    }
}
