/*
 * Shows the stored punch cards of the current merchant in a vertical list, shows an empty view
 * when there are none, and opens PunchCardHolesFragment for a tapped card. onCreateView fills
 * arrayList from PunchCardService and hands that list to PunchCardAdapter. A swipe refresh calls
 * apiPunchCard, and onApiRequestSuccess rewrites the stored cards and passes the reloaded list to
 * setPunchCards, which refills arrayList and refreshes the views. Each failure stops the refresh
 * spinner. PunchCardHolesFragment reruns the same merchant query and indexes it by the tapped
 * position, so both screens depend on the list order.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import jallatro.gelvolutionnailsspa.adapter.EndlessRecylerviewListener;
import jallatro.gelvolutionnailsspa.adapter.PunchCardAdapter;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.Freebies;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.RespPunchCard;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.models.realm.PunchCardService;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class PunchCardFragment extends BaseFragment<MainActivity> implements OnApiRequestListener {

    @BindView(R.id.swipe_refresh_layout_punch_card)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_punch_card)
    RecyclerView rvPunchCard;

    @BindView(R.id.rl_empty_view_punch_card)
    RelativeLayout rlEmptyView;

    @BindView(R.id.tv_empty_punch_card)
    TextView tvEmptyTitle;

    @BindView(R.id.tv_empty_subtitle_punch_card)
    TextView tvEmptySubtitle;

    @BindString(R.string.empty_title_punch_card)
    String emptyPunchCardTitle;

    @BindString(R.string.empty_subtitle_punch_card)
    String emptyPunchCardSub;

    private ApiServiceHelper apiServiceHelper;

    private PunchCardService punchCardService;

    private MerchantInfoService merchantInfoService;

    /**
     * Backing list of the adapter; onItemClick indexes it by adapter position.
     */
    private ArrayList<RespPunchCard> arrayList = new ArrayList<>();

    /**
     * Cards parsed from the last successful API reply, saved to the store before the list is
     * reloaded.
     */
    private ArrayList<RespPunchCard> tempPunchCard = new ArrayList<>();

    private RealmList<Freebies> arrayListFreebies = new RealmList<>();

    /**
     * Merchant records, read again on each onLoad call to colour a card's text.
     */
    private ArrayList<RespMerchantInfo> arrayListMerch = new ArrayList<>();

    private PunchCardAdapter punchCardAdapter;

    private LinearLayoutManager mLinearLayoutManager;

    public static PunchCardFragment newInstance() {
        return new PunchCardFragment();
    }

    public PunchCardFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The services are created first because the list below is filled from PunchCardService.
        punchCardService = new PunchCardService();
        merchantInfoService = new MerchantInfoService();
        View rootView = inflater.inflate(R.layout.fragment_punch_card, container, false);
        ButterKnife.bind(this, rootView);

        apiServiceHelper = new ApiServiceHelper(this);

        arrayList.clear();
        arrayListFreebies.clear();
        // Cards are read for the merchant id held by the activity; an empty result leaves the
        // empty view visible.
        arrayList.addAll(punchCardService.findAllMerchantId(getBaseActivity().getMerchantId()));
        LogHelper.log("ken", "pos array >> " + arrayList.size());

        arrayListFreebies.clear();
        // Flattens the freebies of every card into one RealmList; for example, two cards with 3
        // and 2 freebies give 5 entries.
        for(int i = 0; i < arrayList.size(); i++){
            for(int j = 0; j < arrayList.get(i).getFreebies().size(); j++){
                arrayListFreebies.add(arrayList.get(i).getFreebies().get(j));
            }

        }

        // The adapter is given this same arrayList object, so setPunchCards must change it in place
        // with clear and addAll. Assigning a new list would leave the adapter showing the old one.
        punchCardAdapter = new PunchCardAdapter(getContext(), arrayList);
        rvPunchCard.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPunchCard.setLayoutManager(mLinearLayoutManager);
        rvPunchCard.setAdapter(punchCardAdapter);
        // This must come after setAdapter, because checkPunchCards calls
        // getAdapter().notifyDataSetChanged() when there are cards.
        initEmptyViews();

        // A pull starts the API request only when the network is up. Otherwise the spinner is
        // stopped at once, since no reply will come to stop it. EndlessRecylerviewListener.reset
        // runs in both cases.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if(getBaseActivity().isNetworkAvailable()){
                apiPunchCard();
                tempPunchCard.clear();
            }else{
                getBaseActivity().noConnectionDialog("");
                swipeRefreshLayout.setRefreshing(false);
            }

            EndlessRecylerviewListener.reset();
        });

        punchCardAdapter.setActionItemListener(new PunchCardAdapter.ActionItemListener() {
            @Override
            public void onItemClick(int pos) {
                LogHelper.log("ken", "pos >> " + pos);

                Bundle bundle = new Bundle();
                bundle.putInt("position", pos);
                // The punch count is stored as text on the card and parsed here;
                // PunchCardHolesFragment reads it back under number_of_punch.
                bundle.putInt("number_of_punch", Integer.parseInt(arrayList.get(pos).getNumberOfPunch()));

                    LogHelper.log("holes", "freebie size " + arrayList.get(pos).getFreebies().size());
                    LogHelper.log("holes", "name "+ arrayList.get(pos).getDescription());
                    LogHelper.log("holes", "no of punch "+ arrayList.get(pos).getNumberOfPunch());

                    // Each pass writes the same keys, so the bundle ends with the hole number of
                    // the last freebie; for example, freebies at holes 5 and 10 give holes = 10.
                    // With no freebies, both keys stay unset and PunchCardHolesFragment reads them
                    // as 0.
                    for(int p = 0; p < arrayList.get(pos).getFreebies().size(); p++){
                        bundle.putInt("holes", Integer.parseInt(arrayList.get(pos).getFreebies().get(p).getHoleNo()));
                        bundle.putInt("accumulated_holes", Integer.parseInt(arrayList.get(pos).getAccumulatedHole()));

                        LogHelper.log("holes", "holes before >>> " + arrayList.get(pos).getFreebies().get(p).getHoleNo());
                    }


                PunchCardHolesFragment punchCardHolesFragment = PunchCardHolesFragment.newInstance();
                punchCardHolesFragment.setArguments(bundle);

                // Replacing the tab container and adding the transaction to the back stack lets
                // Back return to this list.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.frm_punch_tab, punchCardHolesFragment);
                ft.addToBackStack("PUNCH CARD");
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                ft.commit();

            }

            @Override
            public void onLoad(TextView rewardText, TextView noPunch) {
                // The colour comes from the merchant record for AppConstant.MERCHANT_ID_APP; with
                // several records, the last colour applied wins. An exception here, such as
                // Color.parseColor rejecting the string, is caught and leaves the default text
                // colours.
                try{
                    arrayListMerch.clear();
                    arrayListMerch.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
                    for(RespMerchantInfo respMerchantInfo: arrayListMerch){
                        int defaultColor = Color.parseColor(respMerchantInfo.getDefaultColor());
                        getBaseActivity().customTextColor(rewardText,defaultColor);
                        getBaseActivity().customTextColor(noPunch,defaultColor);
                    }

                }catch (Exception e){e.printStackTrace();}


            }
        });

        // Redraws the list once both listeners are in place.
        punchCardAdapter.notifyDataSetChanged();

        return rootView;
    }

    private void initEmptyViews() {
        tvEmptyTitle.setText(emptyPunchCardTitle);
        tvEmptySubtitle.setText(emptyPunchCardSub);
        checkPunchCards();
    }

    /**
     * The empty view depends only on whether arrayList has entries, so this must run after
     * arrayList is updated.
     */
    private void checkPunchCards() {
        if (arrayList.size() >0) {
            rlEmptyView.setVisibility(View.GONE);
            rvPunchCard.getAdapter().notifyDataSetChanged();
        } else {
            rlEmptyView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * After a pull, the spinner is stopped; otherwise the list scrolls back to the top. Both paths
     * redraw the adapter.
     */
    public void refreshList() {
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
            rvPunchCard.getAdapter().notifyDataSetChanged();
        }else
        {
            rvPunchCard.smoothScrollToPosition(0);
            rvPunchCard.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Refills the shared list, updates the empty view, then redraws and stops the spinner.
     */
    public void setPunchCards(List<RespPunchCard> list) {
        arrayList.clear();
        arrayList.addAll(list);
        initEmptyViews();
        refreshList();
    }

    @Override
    public void onApiRequestStart(String s) {
    }

    @Override
    public void onApiRequestFailed(String s, Throwable throwable) {
        // Every failure is logged and stops the spinner; only a failed host lookup also shows the
        // no-connection dialog.
        LogHelper.log("err", "error >> " + s +" >>> "+throwable.toString());
        swipeRefreshLayout.setRefreshing(false);

        // The API host could not be resolved: treat it as being offline
        if(throwable.toString().contains("java.net.UnknownHostException: Unable to resolve host \"loyalty-api.example\": No address associated with hostname")){
            getBaseActivity().noConnectionDialog("");
        }
    }

    @Override
    public void onApiRequestSuccess(String s, Object object) {
        // The tag matches the one apiPunchCard sends, so replies with any other tag are ignored.
        if (s.equals("get_merchant_punch_card")) {
            UniversalModel model = (UniversalModel) object;
            tempPunchCard.clear();
            tempPunchCard.addAll(getBaseActivity().punchCard(model));

            // The store is cleared with deleteAll and the parsed cards are saved, before the list
            // is read back below.
            PunchCardService service = new PunchCardService();
            service.deleteAll();
            service.saveList(tempPunchCard);

            // The screen shows the store's list, in the order that PunchCardHolesFragment and
            // PunchCardOfferFragment index.
            setPunchCards(service.findAllMerchantId(getBaseActivity().getMerchantId()));
        }

    }

    /**
     * Sends the request tagged get_merchant_punch_card with the activity's merchant id, session
     * and id. The reply comes back to this fragment, the listener, through onApiRequestSuccess or
     * onApiRequestFailed.
     */
    public void apiPunchCard() {
        apiServiceHelper.getPunchCard("get_merchant_punch_card", getBaseActivity().getMerchantId(), getBaseActivity().getSessionApp(), getBaseActivity().getId());
    }
}
