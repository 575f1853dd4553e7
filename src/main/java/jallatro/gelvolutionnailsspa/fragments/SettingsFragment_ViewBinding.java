/*
 * Connects SettingsFragment's switches, version label, toolbar view and two strings, and routes
 * clicks on the four option rows to its onClick(View). The row views are kept in fields only so
 * unbind can remove their listeners. The strings are read from resources once, at bind time.
 * unbind releases everything and may run only once per binding.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

/**
 * Binds SettingsFragment's switches, version label, toolbar and strings; the four option rows all
 * call onClick(View).
 */
public class SettingsFragment_ViewBinding<T extends SettingsFragment> implements Unbinder {
  protected T target;

  /**
   * Held until unbind so its listener can be removed; the same is true of the three row fields
   * below.
   */
  private View editProfileView;

  private View aboutView;

  private View legalView;

  private View supportView;

  @UiThread
  public SettingsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable row in turn, so each field must be copied before the next lookup
    // overwrites it.
    View view;
    target.aSwitchEmail = Utils.findRequiredViewAsType(source, R.id.switch_email, "field 'aSwitchEmail'", Switch.class);
    target.aSwitchNotif = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'aSwitchNotif'", Switch.class);
    target.aSwitchText = Utils.findRequiredViewAsType(source, R.id.switch_text, "field 'aSwitchText'", Switch.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.toolBarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolBarLayout'");
    view = Utils.findRequiredView(source, R.id.ll_edit_profile, "method 'onClick'");
    editProfileView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap reaches target.onClick once. The View passed on is the row itself, which lets onClick
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_legal, "method 'onClick'");
    legalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_support, "method 'onClick'");
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The strings are copied once from the source view's resources, so they reflect the
    // configuration at bind time.
    Resources res = source.getResources();
    target.settings = res.getString(R.string.setting);
    target.version = res.getString(R.string.version);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on row fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aSwitchEmail = null;
    target.aSwitchNotif = null;
    target.aSwitchText = null;
    target.tvVersion = null;
    target.toolBarLayout = null;

    // Removing the listener drops the row's reference to the anonymous class, and through it to
    // the fragment.
    editProfileView.setOnClickListener(null);
    editProfileView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    legalView.setOnClickListener(null);
    legalView = null;
    supportView.setOnClickListener(null);
    supportView = null;

    this.target = null;
  }
}
