/*
 * Binds PunchCardHolesFragment's views and strings from its inflated layout when ButterKnife.bind
 * is called. The constructor looks up each of the four views by id and fails at once if one is
 * missing or of the wrong type. It then reads four strings from resources. unbind clears the view
 * fields and its target.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class PunchCardHolesFragment_ViewBinding<T extends PunchCardHolesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PunchCardHolesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvPunchCard = Utils.findRequiredViewAsType(source, R.id.rv_punch_card_punch, "field 'rvPunchCard'", RecyclerView.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view_punch_card_punch, "field 'rlEmptyView'", RelativeLayout.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_punch_card_punch, "field 'tvEmptyTitle'", TextView.class);
    target.tvEmptySubtitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_subtitle_punch_card_punch, "field 'tvEmptySubtitle'", TextView.class);

    Resources res = source.getResources();
    target.emptyPunchCardTitle = res.getString(R.string.empty_title_freebies);
    target.emptyPunchCardSub = res.getString(R.string.empty_subtitle_freebies);
    target.processing = res.getString(R.string.processing_data);
    target.punchIn = res.getString(R.string.warn_punch_in);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The string fields are left as they are; only the views are released.
    target.rvPunchCard = null;
    target.rlEmptyView = null;
    target.tvEmptyTitle = null;
    target.tvEmptySubtitle = null;

    this.target = null;
  }
}
