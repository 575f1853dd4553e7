/*
 * Writes the tab layout and pager from the inflated view into a PromotionsFragment, and clears
 * them on unbind. A missing or mistyped id throws in the constructor, and a second unbind throws
 * IllegalStateException.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.customviews.CustomViewPager;

public class PromotionsFragment_ViewBinding<T extends PromotionsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PromotionsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_promo, "field 'tabLayout'", TabLayout.class);
    // The layout must declare view_pager_promo as a CustomViewPager, or the type check fails.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_promo, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
