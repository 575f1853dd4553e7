/*
 * Shows the stored rewards in a vertical list, with an empty-state panel when there are none.
 * Adapter callbacks tint each row with the merchant color and set its progress bar from the latest
 * stored balance against that reward's goal. A click opens RewardsOfferFragment with the row index
 * and color. A swipe requests the available freebies. On success the stored rewards are replaced,
 * the list is reloaded, and a merchant-profile request follows so the balance is refreshed. API
 * responses are dispatched by their action string, which must match the strings passed when each
 * request is made.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.adapter.EndlessRecylerviewListener;
import jallatro.gelvolutionnailsspa.adapter.RewardsAdapter;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.RespMsgMerchantBal;
import jallatro.gelvolutionnailsspa.models.RespRewards;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.realm.MerchantBalanceService;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.models.realm.RewardsService;

import java.util.ArrayList;
import java.util.List;

public class RewardsTabFragment extends BaseFragment<MainActivity> implements OnApiRequestListener{

    private LinearLayoutManager mLinearLayoutManager;
    private RewardsAdapter rewardsAdapter;
    /**
     * The list handed to the adapter. Callback positions index into it, and it is always reloaded
     * from the rewards store, so its order matches what RewardsOfferFragment reads.
     */
    private ArrayList<RespRewards> arrayList = new ArrayList<>();
    private RewardsService rewardsService;
    private MerchantInfoService merchantInfoService;
    private ArrayList<RespMerchantInfo> merchantInfoArrayList = new ArrayList<>();
    private ApiServiceHelper apiServiceHelper;
    private ArrayList<RespRewards> tempRewards = new ArrayList<>();
    /**
     * points and level are overwritten by every itemOnPosition call and hold the last stored
     * balance read.
     */
    private int selectedPosition, points, pointsNeeded;
    private String mode, level;
    private List<RespMsgMerchantBal> listMerchantBal = new ArrayList<>();

    @BindString(R.string.empty_title_rewards)
    String emptyRewardsTitle;
    @BindString(R.string.empty_subtitle_rewards)
    String emptyRewardsSub;

    @BindString(R.string.warn_reward_level)
    String warnRewardLevel;

    @BindView(R.id.rl_empty_view_rewards)
    RelativeLayout rlEmptyView;
    @BindView(R.id.rv_rewards)
    RecyclerView rvRewards;
    @BindView(R.id.swipe_refresh_layout_rewards)
    SwipeRefreshLayout swipe_refresh_layout_rewards;
    @BindView(R.id.tv_empty_rewards)
    TextView tvEmptyTitle;
    @BindView(R.id.tv_empty_subtitle_rewards)
    TextView tvEmptySubtitle;

    public static RewardsTabFragment newInstance() {
        return new RewardsTabFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rewardsService = new RewardsService();
        merchantInfoService = new MerchantInfoService();
        View view = inflater.inflate(R.layout.fragment_rewards, container, false);
        ButterKnife.bind(this, view);

        apiServiceHelper = new ApiServiceHelper(this);

        // The fields outlive the view, and onCreateView runs again when Back returns from the
        // offer screen. Clearing before each addAll keeps entries from doubling.
        arrayList.clear();
        arrayList.addAll(rewardsService.findAll());
        merchantInfoArrayList.clear();
        merchantInfoArrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

        LogHelper.log("rewards", "size >> " + arrayList.size());

        rewardsAdapter = new RewardsAdapter(getContext(), arrayList);

        rvRewards.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRewards.setLayoutManager(mLinearLayoutManager);
        rvRewards.setAdapter(rewardsAdapter);

        rewardsAdapter.setProgressBarListener(new RewardsAdapter.ProgressBarListener() {
            @Override
            public void itemOnPosition(int position, ProgressBar progressBar) {

                // The balance is re-read from the store for every row bound, so rows always
                // reflect the latest saved balance.
                MerchantBalanceService merchantBalanceService = new MerchantBalanceService();

                listMerchantBal.clear();
                listMerchantBal.addAll(merchantBalanceService.findAll());

                merchantInfoArrayList.clear();
                merchantInfoArrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

                for (RespMerchantInfo respMerchantInfo : merchantInfoArrayList) {
                    // Color.parseColor throws IllegalArgumentException on an unparsable color
                    // string. The bar is tinted once per merchant-info row found for this merchant
                    // id.
                    int color = Color.parseColor(respMerchantInfo.getDefaultColor());
                    getBaseActivity().customProgressDialogColor(progressBar, color);
                }

                // the last stored balance wins
                for (RespMsgMerchantBal respMsgMerchantBal : listMerchantBal) {
                    // Converting through a double truncates toward zero, so 120.75 earned points
                    // becomes 120.
                    points = Double.valueOf(respMsgMerchantBal.getPointsEarned()).intValue();
                    level = respMsgMerchantBal.getRewardLevel();
                }

                // The goal must parse as a whole number, or Integer.parseInt throws
                // NumberFormatException.
                pointsNeeded = Integer.parseInt(arrayList.get(position).getGoalPoints());

                LogHelper.log("a", "pointNeeded >> " + pointsNeeded);
                LogHelper.log("a", "points >> " + points);

                // Integer math truncates. With 150 of 300 points the result is 150*100/300 = 50,
                // with 299 it is 99, and with 450 it is 150.
                int progressInt = points * 100 / pointsNeeded;

                progressBar.setProgress(progressInt);

                LogHelper.log("a", "progress int >> " + progressInt);

            }

            @Override
            public void itemOnClick(int position) {

                merchantInfoArrayList.clear();
                merchantInfoArrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

                // One replace transaction is committed per merchant-info row matching the app's
                // merchant id. With no matching row, the click opens nothing.
                for (RespMerchantInfo respMerchantInfo : merchantInfoArrayList) {
                    int color = Color.parseColor(respMerchantInfo.getDefaultColor());
                    selectedPosition = position;

                    Bundle bundle = new Bundle();
                    bundle.putInt("position", selectedPosition);
                    bundle.putString("mode", mode);
                    bundle.putInt("color", color);
                    RewardsOfferFragment rewardsOfferFragment = new RewardsOfferFragment();
                    rewardsOfferFragment.setArguments(bundle);
                    // Replacing the list and adding to the back stack lets Back restore this
                    // fragment. Its view is then recreated and the list reloaded from the store.
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.frm_root_rewerds, rewardsOfferFragment);
                    transaction.addToBackStack("REWARDS");
                    transaction.commit();
                }
            }

            @Override
            public void itemLoad(TextView textView) {

                merchantInfoArrayList.clear();
                merchantInfoArrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
                for (RespMerchantInfo respMerchantInfo : merchantInfoArrayList) {
                    int color = Color.parseColor(respMerchantInfo.getDefaultColor());

                    getBaseActivity().customTextColor(textView, color);
                }

            }
        });
        // Without a network the spinner is stopped here. With a network it keeps spinning until
        // the freebies response or its failure arrives.
        swipe_refresh_layout_rewards.setOnRefreshListener(() -> {

            // notifyDataSetChanged runs before the request. tempRewards is emptied after the
            // request call returns.
            if (getBaseActivity().isNetworkAvailable()) {
                rvRewards.getAdapter().notifyDataSetChanged();

                LogHelper.log("rew", "session >> " + getBaseActivity().getSessionApp());
                LogHelper.log("rew", "mer id >> " + getBaseActivity().getMerchantId());
                LogHelper.log("rew", "level >> " + getBaseActivity().getRewardLevel());
                apiServiceHelper.getAvailableRewardsFreebies("get_available_reward_freebies", getBaseActivity().getSessionApp(), getBaseActivity().getMerchantId(), getBaseActivity().getRewardLevel(), getBaseActivity().getId());

                tempRewards.clear();
            } else {
                getBaseActivity().noConnectionDialog("");
                swipe_refresh_layout_rewards.setRefreshing(false);
            }
            EndlessRecylerviewListener.reset();

        });

        initEmptyViews();

        return view;
    }

    /**
     * Runs at view creation and again after every setRewards, so the empty-state texts and
     * visibility track the reloaded list.
     */
    private void initEmptyViews() {
        tvEmptyTitle.setText(emptyRewardsTitle);
        tvEmptySubtitle.setText(emptyRewardsSub);

        checkRewards();
    }

    /**
     * Only the empty panel is toggled. The RecyclerView is never hidden, so the panel must overlay
     * it in the layout.
     */
    private void checkRewards() {
        if (arrayList.size() > 0) {
            rlEmptyView.setVisibility(View.GONE);
            rvRewards.getAdapter().notifyDataSetChanged();
        } else {
            rlEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After a swipe, the spinner is still running, so it is stopped. On other calls the list
     * scrolls back to the top instead. The adapter is notified either way.
     */
    public void refreshList() {
        if (swipe_refresh_layout_rewards.isRefreshing()) {
            swipe_refresh_layout_rewards.setRefreshing(false);
            rvRewards.getAdapter().notifyDataSetChanged();
        } else {
            rvRewards.smoothScrollToPosition(0);
            rvRewards.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Deleting before saving ensures no earlier reward survives the update. arrayList is then
     * refilled from the store rather than from the argument, so its order is the stored order that
     * RewardsOfferFragment indexes.
     */
    public void setRewards(ArrayList<RespRewards> rewards) {
        RewardsService service = new RewardsService();

        service.deleteAll();
        arrayList.clear();

        LogHelper.log("tempReward", "temp Size >> " + tempRewards.size());
        service.saveAll(rewards);
        LogHelper.log("tempReward", "arraylist Size w >> " + service.findAll().size());
        arrayList.addAll(service.findAll());
        LogHelper.log("tempReward", "arraylist Size >> " + arrayList.size());

        initEmptyViews();
        refreshList();
    }

    @Override
    public void onApiRequestStart(String s) {

    }

    @Override
    public void onApiRequestFailed(String apiAction, Throwable t) {
        LogHelper.log("err", "error >> " + apiAction + " >>> " + t.toString());
        // Every failure stops the refresh spinner, whichever request failed.
        swipe_refresh_layout_rewards.setRefreshing(false);
        // Only this exact host-lookup message opens the no-connection dialog.
        if (t.toString().contains("java.net.UnknownHostException: Unable to resolve host \"rewards-api.example\": No address associated with hostname")) {
            getBaseActivity().noConnectionDialog("");
        }
    }

    @Override
    public void onApiRequestSuccess(String apiAction, Object result) {
        if (apiAction.equals("get_available_reward_freebies")) {
            UniversalModel universalModel = (UniversalModel) result;
            LogHelper.log("rew", "result >> " + result);
            // "0000" means success; any other code stops the spinner and shows respmsg as a toast.
            if (universalModel.getRespcode().equals("0000")) {
                // Clearing first means tempRewards holds only this response's freebies when it is
                // passed to setRewards, which also stops the spinner through refreshList.
                tempRewards.clear();

                tempRewards.addAll(getBaseActivity().freebiesJson(universalModel));
                setRewards(tempRewards);

                // The profile is requested only after the new rewards are stored, so the balance
                // refresh follows a successful freebies load.
                apiServiceHelper.getMerchantProfile("get_profile_with_merchant_for_mobile", AppConstant.MERCHANT_ID_APP);


            } else {
                String string = ((String) universalModel.getRespmsg());
                swipe_refresh_layout_rewards.setRefreshing(false);
                getBaseActivity().showToast(string);
            }
        }else
        if (apiAction.equals("get_profile_with_merchant_for_mobile")) {

            UniversalModel universalModel = (UniversalModel) result;

            // Only "0000" and "911" are handled. Any other code on this action gets no toast here
            // and leaves the progress dialog untouched.
            if (universalModel.getRespcode().equals("0000")) {

                // The response goes to the activity, which then refreshes its points display. The
                // progress dialog is dismissed last.
                getBaseActivity().merchantBalanceUniversal(universalModel);
                getBaseActivity().refreshTotalPointsRewards();

                getBaseActivity().dismissProgressDialog();

            } else if (universalModel.getRespcode().equals("911")) {
                String string = ((String) universalModel.getRespmsg());
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(string);
            }
        }

    }
}
