/*
 * Connects ReviewsFragment's annotated fields, click handlers and string resources to an inflated
 * view, and undoes this in unbind. The constructor looks up each required view by id;
 * ButterKnife's findRequired calls throw if an id is missing or has the wrong type. Both
 * write-review views send clicks to the fragment's onClick. Strings are read once when binding.
 * unbind nulls the view fields, detaches both click listeners and fails if called twice.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class ReviewsFragment_ViewBinding<T extends ReviewsFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach this view's click listener.
   */
  private View view2131558865;

  private View view2131558866;

  @UiThread
  public ReviewsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvReviews = Utils.findRequiredViewAsType(source, R.id.rv_reviews, "field 'rvReviews'", RecyclerView.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view_reviews, "field 'rlEmptyView'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_reviews, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_reviews, "field 'tvEmptyTitle'", TextView.class);
    target.tvEmptySubtitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_subtitle_reviews, "field 'tvEmptySubtitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_write_review, "method 'onClick'");
    view2131558865 = view;
    // DebouncingOnClickListener drops a repeat click that arrives in quick succession, so a double
    // tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_write_review, "method 'onClick'");
    view2131558866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Resource strings are copied into the fragment once, when it is bound.
    Resources res = source.getResources();
    target.emptyReviewsTitle = res.getString(R.string.empty_title_reviews);
    target.emptyReviewsSub = res.getString(R.string.empty_subtitle_reviews);
    target.lorem = res.getString(R.string.hardcode_text);
    target.processing = res.getString(R.string.processing_data);
    target.warnRequired = res.getString(R.string.warn_field_required);
    target.warnRatingRequired = res.getString(R.string.warn_rating_required);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently passing, because the target was nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvReviews = null;
    target.rlEmptyView = null;
    target.swipeRefreshLayout = null;
    target.tvEmptyTitle = null;
    target.tvEmptySubtitle = null;

    // Detaching the listeners releases their references to the fragment before the views are
    // dropped.
    view2131558865.setOnClickListener(null);
    view2131558865 = null;
    view2131558866.setOnClickListener(null);
    view2131558866 = null;

    this.target = null;
  }
}
