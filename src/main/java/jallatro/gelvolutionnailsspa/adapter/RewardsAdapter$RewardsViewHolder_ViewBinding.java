/*
 * Wires the views of one rewards row into a RewardsAdapter.RewardsViewHolder and later releases
 * them. The constructor looks up each view by id inside the row's root view and stores it in the
 * holder's fields. unbind clears those fields and the stored target, so it can run only once per
 * binding.
 */
package jallatro.gelvolutionnailsspa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class RewardsAdapter$RewardsViewHolder_ViewBinding<T extends RewardsAdapter.RewardsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RewardsAdapter$RewardsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted field name is used in that error's message.
    target.tvRewardType = Utils.findRequiredViewAsType(source, R.id.tv_reward_type, "field 'tvRewardType'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressReward, "field 'progressBar'", ProgressBar.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_total_point, "field 'tvPoint'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view_rewards, "field 'cardView'", CardView.class);
    target.llRewards = Utils.findRequiredViewAsType(source, R.id.ll_rewards, "field 'llRewards'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind each binding at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRewardType = null;
    target.progressBar = null;
    target.tvPoint = null;
    target.cardView = null;
    target.llRewards = null;

    this.target = null;
  }
}
