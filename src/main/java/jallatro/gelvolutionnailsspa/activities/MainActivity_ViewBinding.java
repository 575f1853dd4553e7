/*
 * Wires MainActivity to its layout: the constructor looks up each required view by id, casts it
 * and stores it in the activity's fields, and loads the two bound strings from resources. A tap on
 * rl_top is routed to MainActivity.onClick through a debouncing listener. unbind nulls every view
 * field and detaches that listener, and a second call throws IllegalStateException because target
 * is already cleared.
 */
package jallatro.gelvolutionnailsspa.activities;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.customviews.CustomViewPager;
import jallatro.gelvolutionnailsspa.customviews.RoundedImageView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The rl_top view is kept here so that unbind can remove its click listener after the activity's
   * own field has been nulled.
   */
  private View rlTopView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // type, so a layout change is caught here instead of failing later.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'viewPager'", CustomViewPager.class);
    target.tvRewardLevel = Utils.findRequiredViewAsType(source, R.id.tv_reward_level, "field 'tvRewardLevel'", TextView.class);
    target.tvTotalPoints = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'tvTotalPoints'", TextView.class);
    target.tvEValue = Utils.findRequiredViewAsType(source, R.id.tv_e_value, "field 'tvEValue'", TextView.class);
    // One lookup serves both the relativeLayout field and the click binding; the description
    // string names both for the error message.
    View view = Utils.findRequiredView(source, R.id.rl_top, "field 'relativeLayout' and method 'onClick'");
    target.relativeLayout = Utils.castView(view, R.id.rl_top, "field 'relativeLayout'", RelativeLayout.class);
    rlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.riv_logo, "field 'ivLogo'", RoundedImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_foreground, "field 'progressBar'", ProgressBar.class);
    target.progressBarBackground = Utils.findRequiredViewAsType(source, R.id.progressbar_background, "field 'progressBarBackground'", ProgressBar.class);
    target.progressBarImg = Utils.findRequiredViewAsType(source, R.id.progressbar_img, "field 'progressBarImg'", ProgressBar.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");

    Resources res = source.getResources();
    // Only the strings are read from resources. They are not cleared in unbind, because they hold
    // no view references.
    target.youGot = res.getString(R.string.you_got);
    target.point = res.getString(R.string.point);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.tvRewardLevel = null;
    target.tvTotalPoints = null;
    target.tvEValue = null;
    target.relativeLayout = null;
    target.ivBanner = null;
    target.ivLogo = null;
    target.progressBar = null;
    target.progressBarBackground = null;
    target.progressBarImg = null;
    target.viewSpace = null;

    rlTopView.setOnClickListener(null);
    rlTopView = null;

    this.target = null;
  }
}
