/*
 * Looks up the five views of a promotion row by id and stores them on the holder; unbind sets them
 * and the target to null. A missing view or one of the wrong type throws an exception naming the
 * field.
 */
package jallatro.gelvolutionnailsspa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class PromotionsAdapter$PromotionsViewHolder_ViewBinding<T extends PromotionsAdapter.PromotionsViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public PromotionsAdapter$PromotionsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvPromoTitle = Utils.findRequiredViewAsType(source, R.id.tv_promo_title, "field 'tvPromoTitle'", TextView.class);
        target.tvPromoDesc = Utils.findRequiredViewAsType(source, R.id.tv_promo_desc, "field 'tvPromoDesc'", TextView.class);
        target.tvPromoDate = Utils.findRequiredViewAsType(source, R.id.tv_promo_date, "field 'tvPromoDate'", TextView.class);
        // The card view is the element the adapter attaches its click listener to.
        target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view_promo, "field 'cardView'", CardView.class);
        target.llPromotions = Utils.findRequiredViewAsType(source, R.id.ll_promotions, "field 'llPromotions'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvPromoTitle = null;
        target.tvPromoDesc = null;
        target.tvPromoDate = null;
        target.cardView = null;
        target.llPromotions = null;

        // After this the binder keeps no reference to the holder.
        this.target = null;
    }
}
