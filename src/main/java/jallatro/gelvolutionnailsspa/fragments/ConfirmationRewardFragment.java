/*
 * Shows the reward chosen on the previous screen and lets the user use it now or keep it for
 * later. onCreateView loads every reward from RewardsService and picks the one at the "position"
 * argument, so the arguments must be set and the position must fall inside the stored list, or
 * building the view throws. "Use it now" hands the same position to RewardsOfferFragment, which
 * replaces this screen in the rewards container, and "save for later" simply goes back.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.models.RespRewards;
import jallatro.gelvolutionnailsspa.models.realm.RewardsService;

import java.util.ArrayList;

public class ConfirmationRewardFragment extends BaseFragment<MainActivity> {

    private ArrayList<RespRewards> respRewardses = new ArrayList<>();
    private RespRewards respRewards;

    private Bundle bundle;
    /**
     * Index into the stored rewards, kept so the click handler can pass the same reward on to the
     * offer screen.
     */
    private int position;


    @BindView(R.id.tv_title_rewards)
    TextView tvTitle;


    private RewardsService rewardsService;

    public ConfirmationRewardFragment() {
    }

    public static ConfirmationRewardFragment newInstance() {
        return new ConfirmationRewardFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rewardsService = new RewardsService();
        View view = inflater.inflate(R.layout.fragment_rewards_next, container, false);
        ButterKnife.bind(this, view);

        bundle = getArguments();
        position = bundle.getInt("position");

        // find respRewards in db
        respRewardses.addAll(rewardsService.findAll());

        respRewards = respRewardses.get(position);


        // Logs the list size next to the index, which shows whether the requested position falls
        // inside the loaded list.
        LogHelper.log("list", "rewards list confirm " + respRewardses.size());
        LogHelper.log("list", "position " + position);

        tvTitle.setText(respRewards.getDescription());

        return view;
    }


    @OnClick({R.id.btn_use_it_now, R.id.btn_save_for_later})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_use_it_now:

                Bundle bundle = new Bundle();
                bundle.putInt("position", position);

                RewardsOfferFragment rewardsOfferFragment = new RewardsOfferFragment();
                rewardsOfferFragment.setArguments(bundle);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frm_root_rewerds, rewardsOfferFragment);
                transaction.addToBackStack("REWARDS");
                // Added to the back stack under "REWARDS", so back from the offer screen returns
                // here.
                transaction.commit();
                break;

            case R.id.btn_save_for_later:
                // Leaves the reward untouched and returns to the previous screen through the
                // activity's back handling.
                getBaseActivity().onBackPressed();
                break;
        }
    }


}
