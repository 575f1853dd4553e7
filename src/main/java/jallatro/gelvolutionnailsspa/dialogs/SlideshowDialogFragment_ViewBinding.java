/*
 * Looks up the slideshow dialog's views by id in the given root and writes them into the
 * fragment's fields. It attaches debounced listeners that forward close and download clicks to the
 * fragment's onClick(View), and copies two strings from resources. unbind reverses this: it clears
 * the view fields, detaches the two listeners and drops the target. A second unbind therefore
 * throws IllegalStateException.
 */
package jallatro.gelvolutionnailsspa.dialogs;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.customviews.ExtendedViewPager;

/**
 * Binds the slideshow dialog's pager, labels, arrows and strings; close and download call
 * onClick(View).
 */
public class SlideshowDialogFragment_ViewBinding<T extends SlideshowDialogFragment> implements Unbinder {
  protected T target;

  private View closeView;

  private View downloadView;

  @UiThread
  public SlideshowDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is absent or the view is of another type.
    // The quoted field name appears in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ExtendedViewPager.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_arrow_next, "field 'ivNext'", ImageView.class);
    target.ivPrev = Utils.findRequiredViewAsType(source, R.id.iv_arrow_prev, "field 'ivPrev'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_slide, "method 'onClick'");
    // Kept only so unbind can detach the listener.
    closeView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the current one has been
    // handled, so a rapid double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Close and download share one handler, which tells them apart by the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'onClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Resources res = source.getResources();
    // Resolved once at bind time from the root view's resources.
    target.notAvailable = res.getString(R.string.not_available);
    target.process = res.getString(R.string.processing_data);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tvCount = null;
    target.tvTitle = null;
    target.ivNext = null;
    target.ivPrev = null;

    closeView.setOnClickListener(null);
    closeView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;

    this.target = null;
  }
}
