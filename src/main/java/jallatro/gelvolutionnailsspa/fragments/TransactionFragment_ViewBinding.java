/*
 * Binds TransactionFragment's annotated fields to the inflated layout: the constructor looks up
 * each required view by id, checking its type, and reads the five strings from the view's
 * resources. unbind clears only the six view fields and the held target, leaving the strings set.
 * It may be called once; a second call throws IllegalStateException.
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

public class TransactionFragment_ViewBinding<T extends TransactionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TransactionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is of
    // another type, naming the field, so a layout edit that drops one of these ids fails at bind
    // time.
    target.rvTransaction = Utils.findRequiredViewAsType(source, R.id.rv_transaction, "field 'rvTransaction'", RecyclerView.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view_transaction, "field 'rlEmptyView'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_transaction, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_transaction, "field 'tvEmptyTitle'", TextView.class);
    // toolBarLayout is typed as plain View, so any view type with this id is accepted.
    target.toolBarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolBarLayout'");
    target.tvEmptySubtitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_subtitle_transaction, "field 'tvEmptySubtitle'", TextView.class);

    // Strings are read from the source view's resources, once, at bind time.
    Resources res = source.getResources();
    target.yourTransaction = res.getString(R.string.your_transaction);
    target.emptyTransactionTitle = res.getString(R.string.empty_title_transactions);
    target.emptyTransactionSub = res.getString(R.string.empty_subtitle_transactions);
    target.processing = res.getString(R.string.processing_data);
    target.warnSession = res.getString(R.string.warn_invalid_session);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvTransaction = null;
    target.rlEmptyView = null;
    target.swipeRefreshLayout = null;
    target.tvEmptyTitle = null;
    target.toolBarLayout = null;
    target.tvEmptySubtitle = null;

    this.target = null;
  }
}
