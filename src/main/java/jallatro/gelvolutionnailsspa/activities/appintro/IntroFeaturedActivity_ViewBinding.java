/*
 * Binds IntroFeaturedActivity's pager, indicator and Skip/Next buttons. Clicks on both buttons go
 * to the activity's single onClick(View), which has to tell them apart by view. The two clicked
 * views are kept in skipView and nextView so that unbind can detach their listeners. unbind nulls
 * the target's fields, then the listeners, then the target itself; a second call throws
 * IllegalStateException.
 */
package jallatro.gelvolutionnailsspa.activities.appintro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;
import me.relex.circleindicator.CircleIndicator;

/**
 * Binds the intro slider, its indicator and the Skip/Next buttons, which both call onClick(View).
 */
public class IntroFeaturedActivity_ViewBinding<T extends IntroFeaturedActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener that was set on it.
   */
  private View skipView;

  private View nextView;

  @UiThread
  public IntroFeaturedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_slider, "field 'viewPager'", ViewPager.class);
    // Throws if tv_skip is missing from the layout; castView then checks that the view is a
    // Button.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", Button.class);
    skipView = view;
    // A DebouncingOnClickListener ignores clicks until it is re-enabled after the previous click,
    // so a rapid double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tvSkip = null;
    target.tvNext = null;
    target.circleIndicator = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    skipView.setOnClickListener(null);
    skipView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
