/*
 * Wires a LoginVerificationActivity to its layout. The constructor looks up each view by id in the
 * source view and stores it in the target's fields. It routes clicks on the three buttons to the
 * target's onClicks and copies five string resources onto the target. unbind reverses this by
 * nulling the view fields and detaching the listeners through the three stored button views.
 * unbind may run only once, because it clears target and throws if called again.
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

public class LoginVerificationActivity_ViewBinding<T extends LoginVerificationActivity> implements Unbinder {
  protected T target;

  /**
   * Button views are kept only so unbind can detach their click listeners; the other views looked
   * up are held by the target alone.
   */
  private View view2131558592;

  private View view2131558593;

  private View view2131558594;

  @UiThread
  public LoginVerificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each button, because the untyped view is needed both to fill the typed field and
    // to attach the listener.
    View view;
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvNumOne = Utils.findRequiredViewAsType(source, R.id.tv_num_one, "field 'tvNumOne'", TextView.class);
    target.tvNumTwo = Utils.findRequiredViewAsType(source, R.id.tv_num_two, "field 'tvNumTwo'", TextView.class);
    target.tvNumThree = Utils.findRequiredViewAsType(source, R.id.tv_num_three, "field 'tvNumThree'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_label_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_text_code, "field 'btnCode' and method 'onClicks'");
    target.btnCode = Utils.castView(view, R.id.btn_text_code, "field 'btnCode'", Button.class);
    view2131558592 = view;
    // All three buttons forward to the same target.onClicks with the clicked view, so onClicks
    // must tell the buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_me, "field 'btnCall' and method 'onClicks'");
    target.btnCall = Utils.castView(view, R.id.btn_call_me, "field 'btnCall'", Button.class);
    view2131558593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_number, "field 'btnChange' and method 'onClicks'");
    target.btnChange = Utils.castView(view, R.id.btn_change_number, "field 'btnChange'", Button.class);
    view2131558594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_agreement, "field 'webView'", WebView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_logo_login_verify, "field 'imageView'", ImageView.class);
    target.progressBarWebView = Utils.findRequiredViewAsType(source, R.id.progressBar_web_view, "field 'progressBarWebView'", ProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_verify, "field 'progressBar'", ProgressBar.class);

    // These strings are read once at bind time, and unbind does not clear them, so they stay on
    // the target after unbinding.
    Resources res = source.getResources();
    target.processing = res.getString(R.string.processing_auth);
    target.textCodeExist = res.getString(R.string.text_code_exist);
    target.textCodeNonExist = res.getString(R.string.text_code_non_exist);
    target.callCodeExist = res.getString(R.string.call_code_exist);
    target.callCodeNonExist = res.getString(R.string.call_code_non_exist);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDefault = null;
    target.tvNumOne = null;
    target.tvNumTwo = null;
    target.tvNumThree = null;
    target.tvAgreement = null;
    target.btnCode = null;
    target.btnCall = null;
    target.btnChange = null;
    target.webView = null;
    target.imageView = null;
    target.progressBarWebView = null;
    target.progressBar = null;

    // Removing the listeners drops each anonymous listener's reference to target, so the views no
    // longer reach the activity after unbind.
    view2131558592.setOnClickListener(null);
    view2131558592 = null;
    view2131558593.setOnClickListener(null);
    view2131558593 = null;
    view2131558594.setOnClickListener(null);
    view2131558594 = null;

    // Cleared last, so the null check above fails on any later call.
    this.target = null;
  }
}
