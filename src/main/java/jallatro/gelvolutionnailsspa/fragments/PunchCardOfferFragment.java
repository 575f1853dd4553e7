/*
 * Shows one punch card offer on its own screen. onCreateView reads a "position" and "description"
 * from the fragment arguments and loads the current merchant's punch cards and the app merchant's
 * info. It tints the title and end-date labels with the merchant default color, then fills the
 * labels from the card at that position. Last, it parses the card's end date to set the
 * millisecond gap to now and to show the date in the activity's format. Arguments must be attached
 * before the view is created, because getArguments() is read without a null check.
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
import jallatro.gelvolutionnailsspa.models.RespPunchCard;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.models.realm.PunchCardService;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PunchCardOfferFragment extends BaseFragment<MainActivity> {


    @BindView(R.id.tv_title_rewards)TextView tvTitle;
    @BindView(R.id.tv_reward_end_date)TextView tvRewardEndDate;
    @BindView(R.id.tv_desc_rewards)TextView tvPromoDesc;
    @BindView(R.id.tv_desc_hole)TextView tvDescHole;

    private RespPunchCard respPunchCard;

    private ArrayList<RespPunchCard> arrayList = new ArrayList<>();

    private Date dateEnd, dateStart;

    /**
     * Milliseconds from now until the card's end date; negative once the end date has passed.
     */
    private long different;

    /**
     * Both the current time and the stored end date go through this pattern, so end dates must be
     * text like "yyyy-MM-dd HH:mm:ss", read in the default time zone.
     */
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private Bundle bundle;

    private PunchCardService punchCardService;

    @BindString(R.string.processing_data)String processing;
    @BindString(R.string.not_available)String notAvailable;

    /**
     * Returns a fragment with no arguments, so the caller must set a bundle holding "position" and
     * "description" before the view is created.
     */
    public static PunchCardOfferFragment newInstance() {
        return new PunchCardOfferFragment();
    }

    private String desc;
    private int position;
    private ArrayList<RespMerchantInfo> arrayListMerch = new ArrayList<>();
    private MerchantInfoService merchantInfoService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        punchCardService = new PunchCardService();
        merchantInfoService = new MerchantInfoService();
        View view = inflater.inflate(R.layout.fragment_promo_mark_offer_punch, container, false);
        ButterKnife.bind(this, view);
        bundle = getArguments();
        // Bundle.getInt falls back to 0 when the key is absent, so a missing position shows the
        // first card.
        position = bundle.getInt("position");
        desc = bundle.getString("description");

        // Read in the order of the list that sent the position (the merchant's cards sorted by id).
        arrayList.clear();
        arrayList.addAll(punchCardService.findAllMerchantId(getBaseActivity().getMerchantId()));

        arrayListMerch.clear();
        arrayListMerch.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

        // A malformed end date stops this block at the first parse, so the end date label stays
        // unset.
        try {
            for (RespMerchantInfo respMerchantInfo : arrayListMerch) {
                // parseColor throws IllegalArgumentException on a bad color string, and the
                // ParseException handlers do not catch it. With several merchant rows, the last
                // row's color wins.
                int color = Color.parseColor(respMerchantInfo.getDefaultColor());
                getBaseActivity().customTextColor(tvTitle, color);
                getBaseActivity().customTextColor(tvRewardEndDate, color);
            }

            // A position at or beyond the list size throws IndexOutOfBoundsException, which is
            // also not caught here.
            respPunchCard = arrayList.get(position);
            LogHelper.log("list", "position " + position);
            tvTitle.setText(respPunchCard.getTitle().isEmpty() ? notAvailable : respPunchCard.getTitle());
            tvPromoDesc.setText(respPunchCard.getDescription());
            tvDescHole.setText(desc);


            // Formatting now and parsing it back drops the milliseconds (12:00:00.750 becomes
            // 12:00:00.000), so the gap is counted in whole seconds like the end date.
            String dateNow = df.format(Calendar.getInstance().getTime());
            dateStart = df.parse(dateNow);
            dateEnd = df.parse(respPunchCard.getEndDate());
            different = dateEnd.getTime() - dateStart.getTime();

            try {
                Date date = df.parse(respPunchCard.getEndDate());
                tvRewardEndDate.setText(getBaseActivity().getSDFDate().format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return view;
    }
}
