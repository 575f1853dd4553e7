/*
 * Feeds a RecyclerView with one card per RespRewards entry. onCreateViewHolder inflates
 * content_rewards, and RewardsViewHolder binds that layout's views. onBindViewHolder writes the
 * goal points and title, then passes the progress bar, the points text and the card's clicks to
 * the ProgressBarListener, so the host decides progress and click handling. setProgressBarListener
 * must run before rows bind: with no listener, the call after the texts throws, the catch prints
 * it, and the row keeps its texts but gets no progress or click handling.
 */
package jallatro.gelvolutionnailsspa.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.models.RespRewards;

import java.util.ArrayList;

public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.RewardsViewHolder> {

    private Context context;
    private ArrayList<RespRewards> list;
    private MainActivity mainActivity;
    private ProgressBarListener progressBarListener;

    public RewardsAdapter(Context context, ArrayList<RespRewards> list) {
        this.context = context;
        // The cast means context must be a MainActivity; any other Context makes the constructor
        // throw ClassCastException.
        this.mainActivity = (MainActivity) context;
        this.list = list;
    }

    @Override
    public RewardsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_rewards, parent, false);
        return new RewardsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RewardsViewHolder holder, final int position) {
            try {
                RespRewards respRewards = list.get(position);

                // The text is the goal points, one space, then the points string resource.
                holder.tvPoint.setText(respRewards.getGoalPoints() + " " + context.getResources().getString(R.string.points));
                holder.tvRewardType.setText(respRewards.getTitle());

                progressBarListener.itemOnPosition(position, holder.progressBar);
                progressBarListener.itemLoad(holder.tvPoint);
                // The lambda captures position at bind time, so the click reports the index the
                // row had when it was last bound.
                holder.cardView.setOnClickListener(view -> progressBarListener.itemOnClick(position));

            } catch (Exception e) {
                // Any exception, including a null listener or a bad index, is only printed, which
                // can leave the row partly filled.
                e.printStackTrace();
            }
    }

    @Override
    public int getItemCount() {
        // list is the reference the caller passed, so the count follows that list as it is now.
        return list.size();
    }

    public class RewardsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_rewards) LinearLayout llRewards;
        @BindView(R.id.tv_reward_type) TextView tvRewardType;
        @BindView(R.id.progressReward) ProgressBar progressBar;
        @BindView(R.id.tv_total_point) TextView tvPoint;
        @BindView(R.id.card_view_rewards) CardView cardView;

        public RewardsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    public void setProgressBarListener(ProgressBarListener progressBarListener) {
        this.progressBarListener = progressBarListener;
    }

    /**
     * The host implements this to fill each row's progress bar, adjust the points text and react
     * to card clicks by position.
     */
    public interface ProgressBarListener {
        void itemOnPosition(int position, ProgressBar progressBar);
        void itemLoad(TextView textView);
        void itemOnClick(int position);
    }

}
