/*
 * Wires the views of one history row into a TransactionAdapter.HistoryViewHolder and later
 * releases them. The constructor finds each view by id in the row's root view, stores it in the
 * holder, and also loads the not_available string. unbind clears the view fields and the stored
 * target, so it works once per binding.
 */
package jallatro.gelvolutionnailsspa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class TransactionAdapter$HistoryViewHolder_ViewBinding<T extends TransactionAdapter.HistoryViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TransactionAdapter$HistoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // quoted field name appears in that message.
    target.llTransaction = Utils.findRequiredViewAsType(source, R.id.ll_transaction, "field 'llTransaction'", LinearLayout.class);
    target.tvHistoryPoints = Utils.findRequiredViewAsType(source, R.id.tv_history_points, "field 'tvHistoryPoints'", TextView.class);
    target.tvHistoryAmount = Utils.findRequiredViewAsType(source, R.id.tv_history_amount, "field 'tvHistoryAmount'", TextView.class);
    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tvHistoryTitle'", TextView.class);
    target.tvHistoryDesc = Utils.findRequiredViewAsType(source, R.id.tv_history_desc, "field 'tvHistoryDesc'", TextView.class);
    target.tvHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_history_date, "field 'tvHistoryDate'", TextView.class);

    // This is a string resource, not a view, so unbind does not clear it.
    target.notAvailable = source.getResources().getString(R.string.not_available);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind again after a successful call throws here, because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llTransaction = null;
    target.tvHistoryPoints = null;
    target.tvHistoryAmount = null;
    target.tvHistoryTitle = null;
    target.tvHistoryDesc = null;
    target.tvHistoryDate = null;

    this.target = null;
  }
}
