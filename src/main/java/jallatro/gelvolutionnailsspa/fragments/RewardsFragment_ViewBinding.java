/*
 * Connects RewardsFragment's tab layout, pager and two reward strings to an inflated view;
 * findRequiredViewAsType throws if an id is missing or has the wrong type. unbind nulls both view
 * fields and throws if called a second time.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.customviews.CustomViewPager;

public class RewardsFragment_ViewBinding<T extends RewardsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RewardsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_rewards, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_rewards, "field 'viewPager'", CustomViewPager.class);
    Resources res = source.getResources();
    // Both strings are copied into the fragment once, when it is bound.
    target.available = res.getString(R.string.reward_available);
    target.redeemed = res.getString(R.string.reward_redeemed);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind, because the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
