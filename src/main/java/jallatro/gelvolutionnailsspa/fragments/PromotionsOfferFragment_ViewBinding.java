/*
 * Binds five text views and the processing string into a PromotionsOfferFragment. unbind clears
 * the views but leaves the string.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class PromotionsOfferFragment_ViewBinding<T extends PromotionsOfferFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PromotionsOfferFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view that is not a TextView throws while
    // binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_rewards, "field 'tvTitle'", TextView.class);
    target.tvDescRewards = Utils.findRequiredViewAsType(source, R.id.tv_desc_rewards, "field 'tvDescRewards'", TextView.class);
    target.tvPointsRequiredRewards = Utils.findRequiredViewAsType(source, R.id.tv_points_required_rewards, "field 'tvPointsRequiredRewards'", TextView.class);
    target.tvRequiredAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount_required_rewards, "field 'tvRequiredAmount'", TextView.class);
    target.tvRewardDate = Utils.findRequiredViewAsType(source, R.id.tv_reward_date, "field 'tvRewardDate'", TextView.class);

    // Read once, when binding, from the inflated view's resources; unbind does not reset it.
    target.processing = source.getResources().getString(R.string.processing_data);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so the binding can be released only once; a
    // repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvDescRewards = null;
    target.tvPointsRequiredRewards = null;
    target.tvRequiredAmount = null;
    target.tvRewardDate = null;

    this.target = null;
  }
}
