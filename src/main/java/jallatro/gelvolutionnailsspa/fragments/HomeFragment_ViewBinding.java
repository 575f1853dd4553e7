/*
 * Fills HomeFragment's spinner, tab, pager, title and check-in fields from the inflated root. It
 * attaches a debounced click on the check-in label and copies six strings from resources. unbind
 * clears the five view fields, detaches the listener and drops the target, and a second unbind
 * throws IllegalStateException.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.customviews.CustomViewPager;

/**
 * Binds HomeFragment's branch spinner, tabs, pager, title and check-in label (which calls onClick())
 * and its strings.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  private View checkPointsView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the named field if its id is missing or of another type.
    target.spinnerBranch = Utils.findRequiredViewAsType(source, R.id.spinner_place, "field 'spinnerBranch'", Spinner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_home, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'viewPager'", CustomViewPager.class);
    target.tvAppTitle = Utils.findRequiredViewAsType(source, R.id.tv_app_title, "field 'tvAppTitle'", TextView.class);
    // One view serves as both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_check_points, "field 'tvCheckPoint' and method 'onClick'");
    // The cast throws if the view found is not a TextView.
    target.tvCheckPoint = Utils.castView(view, R.id.tv_check_points, "field 'tvCheckPoint'", TextView.class);
    // Kept so unbind can remove the listener.
    checkPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's onClick takes no view, since only this label calls it.
        target.onClick();
      }
    });

    // All six strings are resolved once, at bind time.
    Resources res = source.getResources();
    target.appName = res.getString(R.string.app_name);
    target.warnSession = res.getString(R.string.warn_invalid_session);
    target.warnCheckInPoints = res.getString(R.string.warn_check_in_already);
    target.warnCheckIn = res.getString(R.string.warn_check_in);
    target.processing = res.getString(R.string.processing_data);
    target.checkPoints = res.getString(R.string.check_in_points);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinnerBranch = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvAppTitle = null;
    // The label is cleared here; its listener is removed separately below.
    target.tvCheckPoint = null;

    checkPointsView.setOnClickListener(null);
    checkPointsView = null;

    // From here on, any further unbind throws.
    this.target = null;
  }
}
