/*
 * Connects a PromotionTabFragment to its inflated layout. The constructor finds five views by id,
 * reads two strings from resources and writes them straight into the fragment's fields. unbind
 * clears the view fields again.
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

public class PromotionTabFragment_ViewBinding<T extends PromotionTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PromotionTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws right away, so the layout ids and the field
    // types must match.
    target.rvPromotions = Utils.findRequiredViewAsType(source, R.id.rv_promotions, "field 'rvPromotions'", RecyclerView.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view_promotions, "field 'rlEmptyView'", RelativeLayout.class);
    target.swipe_refresh_layout_promo = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_promotions, "field 'swipe_refresh_layout_promo'", SwipeRefreshLayout.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_promotions, "field 'tvEmptyTitle'", TextView.class);
    target.tvEmptySubtitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_subtitle_promotions, "field 'tvEmptySubtitle'", TextView.class);

    // Strings come from the inflated view's resources, so they follow that view's configuration.
    Resources res = source.getResources();
    target.emptyPromotionsTitle = res.getString(R.string.empty_title_promotions);
    target.emptyPromotionsSub = res.getString(R.string.empty_subtitle_promotions);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind, target is null, so a second call throws IllegalStateException. The
    // two string fields are left set.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPromotions = null;
    target.rlEmptyView = null;
    target.swipe_refresh_layout_promo = null;
    target.tvEmptyTitle = null;
    target.tvEmptySubtitle = null;

    this.target = null;
  }
}
