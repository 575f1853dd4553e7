/*
 * Shows the holes of one punch card as a four-column grid and opens PunchCardOfferFragment when a
 * hole that carries a freebie is tapped. onCreateView reruns PunchCardFragment's merchant query to
 * rebuild the same card list, then reads the tapped position and counts from the arguments. It
 * passes them, with that card's freebies, to PunchCardHolesAdapter. The adapter calls back onClick
 * for taps and onLoad to colour each hole's border. The empty view shows when the punch count is
 * zero.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.adapter.PunchCardHolesAdapter;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.customviews.RoundedImageView;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.models.Freebies;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.RespPunchCard;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.models.realm.PunchCardHolesService;
import jallatro.gelvolutionnailsspa.models.realm.PunchCardService;

import io.realm.RealmList;

import java.util.ArrayList;

public class PunchCardHolesFragment extends BaseFragment<MainActivity> {

    @BindView(R.id.rv_punch_card_punch)
    RecyclerView rvPunchCard;

    @BindView(R.id.rl_empty_view_punch_card_punch)
    RelativeLayout rlEmptyView;

    @BindView(R.id.tv_empty_punch_card_punch)
    TextView tvEmptyTitle;

    @BindView(R.id.tv_empty_subtitle_punch_card_punch)
    TextView tvEmptySubtitle;

    @BindString(R.string.empty_title_freebies)
    String emptyPunchCardTitle;

    @BindString(R.string.empty_subtitle_freebies)
    String emptyPunchCardSub;

    @BindString(R.string.processing_data)
    String processing;

    @BindString(R.string.warn_punch_in)
    String punchIn;

    private PunchCardService punchCardService;

    private PunchCardHolesService punchCardHolesService;

    private MerchantInfoService merchantInfoService;

    private PunchCardHolesAdapter punchCardHolesAdapter;

    private GridLayoutManager gridLayoutManager;

    /**
     * Filled from the arguments that PunchCardFragment puts in the bundle; a missing key reads as
     * 0.
     */
    private int holes = 0;

    private int acc_holes = 0;

    /**
     * Number of punches on the card; zero shows the empty view.
     */
    private int num_punch = 0;

    /**
     * Index into respPunchCards; it is valid because both fragments read the cards with the same
     * merchant query.
     */
    private int selectedPosition = 0;

    private ArrayList<RespPunchCard> respPunchCards = new ArrayList<>();

    private ArrayList<Freebies> freebies = new ArrayList<>();

    private RealmList<Freebies> arrayListFreebies = new RealmList<>();

    /**
     * Merchant records, read again on each onLoad call.
     */
    private ArrayList<RespMerchantInfo> arrayList = new ArrayList<>();

    public static PunchCardHolesFragment newInstance() {
        return new PunchCardHolesFragment();
    }

    public PunchCardHolesFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        punchCardService = new PunchCardService();
        punchCardHolesService = new PunchCardHolesService();
        merchantInfoService = new MerchantInfoService();
        View rootView = inflater.inflate(R.layout.fragment_punch_card_recyclerview, container, false);
        ButterKnife.bind(this, rootView);

        respPunchCards.clear();
        respPunchCards.addAll(punchCardService.findAllMerchantId(getBaseActivity().getMerchantId()));
        freebies.clear();
        freebies.addAll(punchCardHolesService.findAll());

        // An exception while reading the arguments or building the adapter is logged here and
        // leaves punchCardHolesAdapter unset.
        try{
            selectedPosition = getArguments().getInt("position");
            holes = getArguments().getInt("holes");
            num_punch = getArguments().getInt("number_of_punch");
            LogHelper.log("holes", "num_punch >> " + num_punch);
            acc_holes = getArguments().getInt("accumulated_holes");

            // The adapter gets the chosen card's own freebie list.
            arrayListFreebies = respPunchCards.get(selectedPosition).getFreebies();
            LogHelper.log("news", "selectedPos >> " + selectedPosition);

            punchCardHolesAdapter = new PunchCardHolesAdapter(getContext(),
                    holes, acc_holes, arrayListFreebies, num_punch, getArguments().getInt("position"), respPunchCards );
            punchCardHolesAdapter.setOnClickItemListener(new PunchCardHolesAdapter.OnClickItemListener() {
                @Override
                public void onClick(int position) {
                    // Hole numbers are 1-based
                    int pos = position + 1;
                    LogHelper.log("cv", "click");
                    LogHelper.log("cv", "pos >> " + pos);

                    // Opens the offer for each freebie whose hole number matches; a tap on a hole
                    // without a freebie does nothing. For example, tapping the fifth cell gives
                    // pos 5 and matches a freebie whose hole number is "5".
                    for(int i = 0; i < respPunchCards.get(selectedPosition).getFreebies().size(); i++){

                        if(pos == Integer.parseInt(respPunchCards.get(selectedPosition).getFreebies().get(i).getHoleNo())){

                            Bundle bundle = new Bundle();
                            // The offer screen receives the card position and the freebie's
                            // description.
                            bundle.putInt("position", selectedPosition);
                            bundle.putString("description", respPunchCards.get(selectedPosition).getFreebies().get(i).getDescription());

                            PunchCardOfferFragment punchCardOfferFragment = PunchCardOfferFragment.newInstance();
                            punchCardOfferFragment.setArguments(bundle);

                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                            ft.replace(R.id.frm_punch_tab, punchCardOfferFragment);
                            ft.addToBackStack("PUNCH CARD");
                            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                            ft.commit();

                        }
                    }

                }

                @Override
                public void onLoad(RoundedImageView roundedImageView) {
                    // The border colour comes from the merchant record for
                    // AppConstant.MERCHANT_ID_APP; with several records, the last one applied
                    // wins.
                    arrayList.clear();
                    arrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
                    for(RespMerchantInfo respMerchantInfo: arrayList){
                        int defaultColor = Color.parseColor(respMerchantInfo.getDefaultColor());
                        getBaseActivity().customRoundedImageBorderColor(roundedImageView,defaultColor);
                    }
                }
            });
        }catch (Exception e){e.printStackTrace();}



        // The grid has four columns.
        gridLayoutManager = new GridLayoutManager(getBaseActivity(),4);
        rvPunchCard.setHasFixedSize(true);
        rvPunchCard.setLayoutManager(gridLayoutManager);
        rvPunchCard.setAdapter(punchCardHolesAdapter);
        initEmptyViews();
        return rootView;
    }
    private void initEmptyViews() {
        tvEmptyTitle.setText(emptyPunchCardTitle);
        tvEmptySubtitle.setText(emptyPunchCardSub);
        checkFreebies();
    }

    /**
     * The check uses num_punch, not the freebie list, so a card with punches but no freebies still
     * shows its grid. notifyDataSetChanged runs only in that case.
     */
    private void checkFreebies() {
        if (num_punch > 0) {
            rlEmptyView.setVisibility(View.GONE);
            rvPunchCard.getAdapter().notifyDataSetChanged();
        } else {
            rlEmptyView.setVisibility(View.VISIBLE);
        }
    }

}
