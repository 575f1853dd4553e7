/*
 * Sets the fragment's four label fields from the inflated view and its two string fields from
 * resources when constructed. unbind() clears only the view fields and then the target, so each
 * binding can be released just once.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class PunchCardOfferFragment_ViewBinding<T extends PunchCardOfferFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PunchCardOfferFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a TextView; the quoted field name goes into that error
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_rewards, "field 'tvTitle'", TextView.class);
    target.tvRewardEndDate = Utils.findRequiredViewAsType(source, R.id.tv_reward_end_date, "field 'tvRewardEndDate'", TextView.class);
    target.tvPromoDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc_rewards, "field 'tvPromoDesc'", TextView.class);
    target.tvDescHole = Utils.findRequiredViewAsType(source, R.id.tv_desc_hole, "field 'tvDescHole'", TextView.class);

    Resources res = source.getResources();
    target.processing = res.getString(R.string.processing_data);
    target.notAvailable = res.getString(R.string.not_available);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRewardEndDate = null;
    target.tvPromoDesc = null;
    target.tvDescHole = null;

    this.target = null;
  }
}
