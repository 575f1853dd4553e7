/*
 * Shows the merchant's promotions in a swipe-to-refresh list. The list is filled first from the
 * local promotion store and then from the server when the user pulls to refresh. onCreateView
 * loads the stored rows into arrayList, which the adapter also holds, so every later change edits
 * that list in place and then notifies the adapter. A pull asks ApiServiceHelper for
 * "get_merchant_deals" with this fragment as listener. A successful reply rewrites the store,
 * reads it back and hands it to setPromo. Tapping a row opens PromotionsOfferFragment with that
 * row's index.
 */
package jallatro.gelvolutionnailsspa.fragments;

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
import jallatro.gelvolutionnailsspa.adapter.PromotionsAdapter;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.RespPromo;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.realm.PromotionService;

import java.util.ArrayList;
import java.util.List;

public class PromotionTabFragment extends BaseFragment<MainActivity> implements OnApiRequestListener {

    @BindView(R.id.rv_promotions)
    RecyclerView rvPromotions;

    @BindView(R.id.rl_empty_view_promotions)
    RelativeLayout rlEmptyView;

    @BindView(R.id.swipe_refresh_layout_promotions)
    SwipeRefreshLayout swipe_refresh_layout_promo;

    @BindView(R.id.tv_empty_promotions)
    TextView tvEmptyTitle;

    @BindView(R.id.tv_empty_subtitle_promotions)
    TextView tvEmptySubtitle;

    @BindString(R.string.empty_title_promotions)
    String emptyPromotionsTitle;

    @BindString(R.string.empty_subtitle_promotions)
    String emptyPromotionsSub;

    /**
     * Set in onCreateView and used only for the first load; onApiRequestSuccess builds its own
     * instance.
     */
    private PromotionService promotionService;
    /**
     * Shared with the adapter, so it is cleared and refilled rather than replaced; a new list
     * object would leave the adapter showing the old rows.
     */
    private ArrayList<RespPromo> arrayList = new ArrayList<>();
    private PromotionsAdapter promotionsAdapter;

    /**
     * Built with this fragment as its listener, so replies come back through the onApiRequest
     * methods below.
     */
    private ApiServiceHelper apiServiceHelper;
    private LinearLayoutManager mLinearLayoutManager;

    public PromotionTabFragment() {
    }

    public static PromotionTabFragment newInstance() {
        return new PromotionTabFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        promotionService = new PromotionService();
        View view = inflater.inflate(R.layout.fragment_promotions, container, false);
        ButterKnife.bind(this, view);
        apiServiceHelper = new ApiServiceHelper(this);

        // A view rebuilt after Back reuses this same field, so clearing first keeps rows from
        // being added twice.
        arrayList.clear();
        arrayList.addAll(promotionService.findAllBYMerchantId(getBaseActivity().getMerchantId()));
        promotionsAdapter = new PromotionsAdapter(getContext(), arrayList);
        rvPromotions.setHasFixedSize(true);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPromotions.setLayoutManager(mLinearLayoutManager);
        rvPromotions.setAdapter(promotionsAdapter);

        // Must run after binding and after arrayList is filled, because checkPromo reads the list
        // size to choose between the list and the empty view.
        initEmptyViews();

        swipe_refresh_layout_promo.setOnRefreshListener(() -> {

            // Only the online branch starts a request; the offline branch stops the spinner
            // itself, since no callback will arrive to do it.
            if (getBaseActivity().isNetworkAvailable())
            apiServiceHelper.getMerchantPromo("get_merchant_deals",
                    getBaseActivity().getMerchantId(),
                    getBaseActivity().getSessionApp());
            else {
                getBaseActivity().noConnectionDialog("");
                swipe_refresh_layout_promo.setRefreshing(false);
            }

            // Runs after either branch, whether or not a request was sent.
            EndlessRecylerviewListener.reset();
        });

        promotionsAdapter.setActionItemListener(position -> {
            Bundle bundle = new Bundle();
            // The index is a position in arrayList at tap time; PromotionsOfferFragment reloads
            // the store and reads the same index, so both lists must come back in the same order.
            bundle.putInt("position",position);

            PromotionsOfferFragment promotionsOfferFragment = PromotionsOfferFragment.newInstance();
            promotionsOfferFragment.setArguments(bundle);

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // The offer screen takes over frm_promo_tab, and the back-stack entry lets Back bring
            // the list back through a fresh onCreateView.
            fragmentTransaction.replace(R.id.frm_promo_tab,promotionsOfferFragment);
            fragmentTransaction.addToBackStack("PROMOTIONS");
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTransaction.commit();
        });

        return view;
    }

    private void initEmptyViews() {
        tvEmptyTitle.setText(emptyPromotionsTitle);
        tvEmptySubtitle.setText(emptyPromotionsSub);
        checkPromo();
    }

    /**
     * A non-empty list hides the empty view and notifies. An empty one only shows the empty view,
     * and the notify then comes from refreshList when called through setPromo.
     */
    private void checkPromo() {
        if (arrayList.size() > 0) {
            rlEmptyView.setVisibility(View.GONE);
            rvPromotions.getAdapter().notifyDataSetChanged();
        } else rlEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * After a pull, the spinner is stopped. Otherwise the list scrolls to the top. Both paths
     * notify the adapter.
     */
    public void refreshList() {
        if (swipe_refresh_layout_promo.isRefreshing()) {
            swipe_refresh_layout_promo.setRefreshing(false);
            rvPromotions.getAdapter().notifyDataSetChanged();
        } else {
            rvPromotions.smoothScrollToPosition(0);
            rvPromotions.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Replaces the rows in place, then sets the empty view before refreshList. With 3 rows the
     * empty view hides and the adapter is notified twice; with 0 rows the empty view shows and
     * refreshList still notifies once.
     */
    public void setPromo(List<RespPromo> promo) {
        arrayList.clear();
        arrayList.addAll(promo);

        initEmptyViews();
        refreshList();
    }

    /**
     * Left empty: a refresh shows only the spinner, and nothing more is started here.
     */
    @Override
    public void onApiRequestStart(String apiAction) {

    }

    @Override
    public void onApiRequestFailed(String apiAction, Throwable t) {
        // Every failure closes the progress dialog and stops the spinner. The match below is on
        // the exact text of t.toString(), and any other error is only logged.
        getBaseActivity().dismissProgressDialog();
        swipe_refresh_layout_promo.setRefreshing(false);
        // The action name and the exception text go to the log under the "err" tag.
        LogHelper.log("err", "error >> " + apiAction + " >>> " + t.toString());

        // a failed host lookup means the device is offline
        if (t.toString().contains("java.net.UnknownHostException: Unable to resolve host \"loyalty-api.example\": No address associated with hostname"))
        getBaseActivity().noConnectionDialog("");
    }

    @Override
    public void onApiRequestSuccess(String apiAction, Object result) {

        // Only this action is handled; replies for any other action are ignored.
        if (apiAction.equals("get_merchant_deals")) {
            UniversalModel universalModel = (UniversalModel) result;

            // "0000" is the only code treated as success; any other code shows respmsg as a toast
            // and stops the spinner.
            if (universalModel.getRespcode().equals("0000")) {
                ArrayList<RespPromo> respPromos = new ArrayList<>();
                respPromos.clear();
                respPromos.addAll(getBaseActivity().merchantDeals(universalModel));

                // The local store is wiped before saving, so it holds exactly the latest response.
                // setPromo follows with the store's list, so the screen shows the order that
                // PromotionsOfferFragment indexes.
                PromotionService promotionService = new PromotionService();
                promotionService.deleteAll();
                promotionService.saveList(respPromos);

                setPromo(promotionService.findAllBYMerchantId(getBaseActivity().getMerchantId()));
            } else {
                // respmsg is cast to String, so a non-String value throws ClassCastException here.
                String error = (String) universalModel.getRespmsg();
                swipe_refresh_layout_promo.setRefreshing(false);
                getBaseActivity().showToast(error);
            }
        }
    }
}
