/*
 * Connects the fragment's view fields and string fields to an inflated layout and later releases
 * the views. The constructor looks up every id in the source view, and a missing view or one of
 * the wrong type raises an exception that names the field. The strings come from the source view's
 * resources. unbind nulls the view fields and the held target, so a second unbind throws
 * IllegalStateException.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class TransactionDetailsFragment_ViewBinding<T extends TransactionDetailsFragment> implements Unbinder {
    /**
     * Kept until unbind; null marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public TransactionDetailsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The toolbar is stored as a plain View, so no type check is made for it.
        target.toolBarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolBarLayout'");
        target.tvTransactionType = Utils.findRequiredViewAsType(source, R.id.tv_transaction_type, "field 'tvTransactionType'", TextView.class);
        target.tvTransactionAmount = Utils.findRequiredViewAsType(source, R.id.tv_transaction_amount, "field 'tvTransactionAmount'", TextView.class);
        target.tvTransactionDate = Utils.findRequiredViewAsType(source, R.id.tv_transaction_date, "field 'tvTransactionDate'", TextView.class);
        target.tvTransactionTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_transaction, "field 'tvTransactionTitle'", TextView.class);
        target.tvDescTransaction = Utils.findRequiredViewAsType(source, R.id.tv_desc_transaction, "field 'tvDescTransaction'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_transaction_reason, "field 'tvReason'", TextView.class);
        target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
        target.tvTransactionStatus = Utils.findRequiredViewAsType(source, R.id.tv_transaction_status, "field 'tvTransactionStatus'", TextView.class);
        target.tvTransactionPoints = Utils.findRequiredViewAsType(source, R.id.tv_points_earned_transaction, "field 'tvTransactionPoints'", TextView.class);

        // Strings are read through the source view's resources, so they follow that view's
        // configuration and locale.
        Resources res = source.getResources();
        target.yourTransaction = res.getString(R.string.your_transaction);
        target.notAvailable = res.getString(R.string.not_available);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the view references are cleared; yourTransaction and notAvailable keep their
        // values.
        target.toolBarLayout = null;
        target.tvTransactionType = null;
        target.tvTransactionAmount = null;
        target.tvTransactionDate = null;
        target.tvTransactionTitle = null;
        target.tvDescTransaction = null;
        target.tvReason = null;
        target.llReason = null;
        target.tvTransactionStatus = null;
        target.tvTransactionPoints = null;

        this.target = null;
    }
}
