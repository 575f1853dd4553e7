/*
 * Shows the details of one stored reward, picked by its index. onCreateView reads a position and a
 * color from the fragment's arguments. It fetches the reward at that position from the full stored
 * rewards list, tints the title with the color and fills in the title, description, reward name
 * and goal points. Arguments must be set before the view is created, as RewardsTabFragment's item
 * click does, because newInstance supplies none.
 */
package jallatro.gelvolutionnailsspa.fragments;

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
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.helper.PrefsHelper;
import jallatro.gelvolutionnailsspa.models.RespRewards;
import jallatro.gelvolutionnailsspa.models.realm.RewardsService;

import java.util.ArrayList;

public class RewardsOfferFragment extends BaseFragment<MainActivity> {

    private RespRewards respRewards;
    private ArrayList<RespRewards> respRewardses = new ArrayList<>();
    private RewardsService rewardsService;
    private String custId, mode;
    private int position, color;
    private Bundle bundle;

    @BindView(R.id.tv_title_rewards)
    TextView tvTitle;
    @BindView(R.id.tv_title_desc)
    TextView tvDesc;
    @BindView(R.id.tv_reward_goal_points)
    TextView tvRewardGoalPoints;
    @BindView(R.id.tv_reward_code)
    TextView tvRewardCode;

    @BindString(R.string.processing_data)
    String  processing;
    @BindString(R.string.not_available)
    String notAvailable;
    @BindString(R.string.reward_available)
    String available;
    @BindString(R.string.reward_redeemed)
    String redeemed;

    public static RewardsOfferFragment newInstance() {
        return new RewardsOfferFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rewardsService = new RewardsService();
        View view = inflater.inflate(R.layout.fragment_rewards_mark_offer, container, false);
        ButterKnife.bind(this, view);

        // With no arguments set, getArguments() returns null and the getInt call throws outside
        // the try block. The position indexes rewardsService.findAll(), the same query
        // RewardsTabFragment uses to fill the list that was clicked.
        bundle = getArguments();
        position = bundle.getInt("position");
        mode = bundle.getString("mode");
        custId = PrefsHelper.getString(getContext(), "id");
        color = bundle.getInt("color");

        LogHelper.log("list", "rewards list confirm " + respRewardses.size());
        LogHelper.log("list", "position " + position);
        // Any failure here, such as an out-of-range position or a null field, is printed and
        // swallowed. The inflated view is then returned with its layout defaults.
        try {
            respRewards = rewardsService.findAll().get(position);

            getBaseActivity().customTextColor(tvTitle, color);
            // An empty title falls back to the not-available string. The description and reward
            // name are shown as stored.
            tvTitle.setText(respRewards.getTitle().isEmpty() ? notAvailable : respRewards.getTitle());
            tvDesc.setText(respRewards.getDescription());
            tvRewardCode.setText(respRewards.getRewardName());
            // Goal points are joined directly to the suffix, so a goal of 300 reads 300point(s).
            tvRewardGoalPoints.setText(respRewards.getGoalPoints() + "point(s)");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
