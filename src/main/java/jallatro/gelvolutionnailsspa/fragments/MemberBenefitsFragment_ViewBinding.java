/*
 * Attaches MemberBenefitsFragment's annotated view and string fields to an inflated layout and
 * detaches them. The constructor looks up each required view by id in the source view, writes it
 * into the target, and fills the three strings from the source view's resources. unbind nulls the
 * view fields and the target, so it may run only once.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class MemberBenefitsFragment_ViewBinding<T extends MemberBenefitsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MemberBenefitsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvBenefits = Utils.findRequiredViewAsType(source, R.id.rv_benefits, "field 'rvBenefits'", RecyclerView.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view_benefits, "field 'rlEmptyView'", RelativeLayout.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_benefits, "field 'tvEmptyTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_my_wallet, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvEmptySubtitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_subtitle_benefits, "field 'tvEmptySubtitle'", TextView.class);
    // The toolbar is bound as a plain View, so a view of any type with this id is accepted.
    target.toolBarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolBarLayout'");

    Resources res = source.getResources();
    target.emptyBenefitsTitle = res.getString(R.string.empty_title_benefits);
    target.emptyBenefitsSub = res.getString(R.string.empty_subtitle_benefits);
    target.memberBenefits = res.getString(R.string.members_benefits);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvBenefits = null;
    target.rlEmptyView = null;
    target.tvEmptyTitle = null;
    target.swipeRefreshLayout = null;
    target.tvEmptySubtitle = null;
    target.toolBarLayout = null;

    // The string fields keep their values; only the views are released.
    this.target = null;
  }
}
