/*
 * Looks up the views of ContinueAsActivity's layout and stores them in the activity's fields, then
 * reads five display strings from resources into it. The sign-in-as-different-user and continue
 * buttons both forward clicks to the activity's single onClick method. The constructor must run
 * before the activity touches any bound field. unbind nulls those fields, detaches both click
 * listeners and drops the activity reference, so it can succeed only once.
 */
package jallatro.gelvolutionnailsspa.activities;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.customviews.RoundedImageView;

/**
 * Holds the activity from construction until unbind; the type parameter lets a subclass of
 * ContinueAsActivity reuse the same binding.
 */
public class ContinueAsActivity_ViewBinding<T extends ContinueAsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the sign-different-user button so unbind can remove its click listener.
   */
  private View view2131558563;

  /**
   * Keeps the continue button so unbind can remove its click listener.
   */
  private View view2131558562;

  @UiThread
  public ContinueAsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type,
    // and puts the quoted field description in the error message.
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome_continue, "field 'tvWelcome'", TextView.class);
    target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.riv_continue_user, "field 'roundedImageView'", RoundedImageView.class);
    // The view is fetched and cast in two steps because the same reference is needed both for the
    // field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.btn_sign_diff, "field 'btnSignDiffUser' and method 'onClick'");
    target.btnSignDiffUser = Utils.castView(view, R.id.btn_sign_diff, "field 'btnSignDiffUser'", Button.class);
    view2131558563 = view;
    // The debouncing listener filters rapid repeat taps, then passes the clicked view to onClick,
    // which receives both buttons' clicks and can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onClick'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    view2131558562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarContinue, "field 'progressBar'", ProgressBar.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label_agreement, "field 'tvLabel'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_agreement, "field 'webView'", WebView.class);
    target.progressBarWebView = Utils.findRequiredViewAsType(source, R.id.progressBar_web_view, "field 'progressBarWebView'", ProgressBar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_logo_continue, "field 'imageView'", ImageView.class);

    // The strings come from the layout's own resources, so they follow the configuration the
    // activity was inflated with.
    Resources res = source.getResources();
    target.processing = res.getString(R.string.processing_data);
    target.welcome = res.getString(R.string.welcome);
    target.plus = res.getString(R.string.plus);
    target.continueAs = res.getString(R.string.continue_as);
    target.successUpdated = res.getString(R.string.success_login_updated);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind fail fast instead of clearing fields that are already
    // empty.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvWelcome = null;
    target.roundedImageView = null;
    target.btnSignDiffUser = null;
    target.tvUsername = null;
    target.tvMobile = null;
    target.btnContinue = null;
    target.progressBar = null;
    target.tvLabel = null;
    target.webView = null;
    target.progressBarWebView = null;
    target.imageView = null;

    // Removing the listeners drops their hidden reference to the activity.
    view2131558563.setOnClickListener(null);
    view2131558563 = null;
    view2131558562.setOnClickListener(null);
    view2131558562 = null;

    this.target = null;
  }
}
