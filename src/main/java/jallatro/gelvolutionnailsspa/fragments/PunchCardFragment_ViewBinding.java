/*
 * Binds PunchCardFragment's views and strings from its inflated layout when ButterKnife.bind is
 * called. The constructor looks up each of the five views by id and fails at once if one is
 * missing or of the wrong type. It then reads the two empty-view strings from resources. unbind
 * clears the view fields and the stored target.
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

public class PunchCardFragment_ViewBinding<T extends PunchCardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PunchCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvPunchCard = Utils.findRequiredViewAsType(source, R.id.rv_punch_card, "field 'rvPunchCard'", RecyclerView.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view_punch_card, "field 'rlEmptyView'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_punch_card, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_punch_card, "field 'tvEmptyTitle'", TextView.class);
    target.tvEmptySubtitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_subtitle_punch_card, "field 'tvEmptySubtitle'", TextView.class);

    Resources res = source.getResources();
    target.emptyPunchCardTitle = res.getString(R.string.empty_title_punch_card);
    target.emptyPunchCardSub = res.getString(R.string.empty_subtitle_punch_card);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the views are released; the two string fields keep their values.
    target.rvPunchCard = null;
    target.rlEmptyView = null;
    target.swipeRefreshLayout = null;
    target.tvEmptyTitle = null;
    target.tvEmptySubtitle = null;

    this.target = null;
  }
}
