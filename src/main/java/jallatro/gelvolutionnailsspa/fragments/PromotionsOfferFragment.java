/*
 * Shows one promotion in detail: title, description, end date, and the points and amount required.
 * It takes a list index from its arguments, reloads the merchant's promotions from
 * PromotionService and picks the entry at that index. It then tints the title and date with the
 * merchant's default color. All of this is read once in onCreateView, and nothing refreshes
 * afterwards.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.RespPromo;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.models.realm.PromotionService;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PromotionsOfferFragment extends BaseFragment<MainActivity> {

    @BindView(R.id.tv_title_rewards)
    TextView tvTitle;

    @BindView(R.id.tv_desc_rewards)
    TextView tvDescRewards;

    @BindView(R.id.tv_points_required_rewards)
    TextView tvPointsRequiredRewards;

    @BindView(R.id.tv_amount_required_rewards)
    TextView tvRequiredAmount;

    @BindView(R.id.tv_reward_date)
    TextView tvRewardDate;

    @BindString(R.string.processing_data)
    String processing;

    private ArrayList<RespPromo> arrayList = new ArrayList<>();
    /**
     * Parses the stored end date; the text shown uses the format from getSDFDate instead.
     */
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ArrayList<RespMerchantInfo> merchantInfoArrayList = new ArrayList<>();

    private MerchantInfoService merchantInfoService;
    private PromotionService promotionService;
    private Bundle bundle;
    /**
     * Index into the reloaded promotion list, taken from the "position" argument.
     */
    private int position;

    private RespPromo respPromo;

    public PromotionsOfferFragment() {
    }

    public static PromotionsOfferFragment newInstance() {
        return new PromotionsOfferFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        promotionService = new PromotionService();
        merchantInfoService = new MerchantInfoService();
        View view = inflater.inflate(R.layout.fragment_promo_mark_offer, container, false);
        ButterKnife.bind(this, view);

        bundle = getArguments();
        // Needs arguments to be set, as PromotionTabFragment does. getInt returns 0 when the key
        // is absent, which would show the first promotion.
        position = bundle.getInt("position");
        arrayList.clear();
        arrayList.addAll(promotionService.findAllBYMerchantId(getBaseActivity().getMerchantId()));
        // position indexes the list the list screen shows (the merchant's promotions sorted by
        // id). An index past its end throws IndexOutOfBoundsException.
        respPromo = arrayList.get(position);

        LogHelper.log("list","position " + position);

        merchantInfoArrayList.clear();
        merchantInfoArrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

        try {

            // With several merchant records the last color wins. A bad color string jumps to the
            // outer catch and skips every setText below, so the fields keep their layout text.
            for (RespMerchantInfo respMerchantInfo : merchantInfoArrayList) {
                int captionTextColor = Color.parseColor(respMerchantInfo.getDefaultColor());
                getBaseActivity().customTextColor(tvTitle, captionTextColor);
                getBaseActivity().customTextColor(tvRewardDate, captionTextColor);
            }

            tvTitle.setText(respPromo.getTitle());
            tvDescRewards.setText(respPromo.getDescription());
            // This inner catch means an unparseable end date leaves only the date field blank, and
            // the points and amount are still filled.
            try {
                Date date = df.parse(respPromo.getEndDate());
                tvRewardDate.setText(getBaseActivity().getSDFDate().format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Points and amount arrive as strings. A null or non-numeric value throws in
            // Double.parseDouble and is caught by the outer catch, leaving this field and the one
            // after it unset.
            tvPointsRequiredRewards.setText("Required Points: " + MainActivity.getDecimal(Double.parseDouble(respPromo.getRequiredPoints())) + " point(s)");
            tvRequiredAmount.setText("Required Amount: " + "$" + MainActivity.getDecimal(Double.parseDouble(respPromo.getRequiredAmount())));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
