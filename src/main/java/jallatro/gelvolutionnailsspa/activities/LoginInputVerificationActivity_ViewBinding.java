/*
 * Looks up the views of LoginInputVerificationActivity's layout and stores them in the activity's
 * fields, then reads its five string resources. Both the resend and cancel labels send clicks to
 * onClickCorrect, which tells them apart by view id. unbind reverses all of this and can succeed
 * only once.
 */
package jallatro.gelvolutionnailsspa.activities;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class LoginInputVerificationActivity_ViewBinding<T extends LoginInputVerificationActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the resend label so unbind can remove its click listener.
   */
  private View view2131558602;

  /**
   * Keeps the cancel label, which has no field of its own, so unbind can still remove its
   * listener.
   */
  private View view2131558603;

  @UiThread
  public LoginInputVerificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etVerifyOne = Utils.findRequiredViewAsType(source, R.id.et_verify_one, "field 'etVerifyOne'", EditText.class);
    target.etVerifyTwo = Utils.findRequiredViewAsType(source, R.id.et_verify_two, "field 'etVerifyTwo'", EditText.class);
    target.etVerifyThree = Utils.findRequiredViewAsType(source, R.id.et_verify_three, "field 'etVerifyThree'", EditText.class);
    target.etVerifyFour = Utils.findRequiredViewAsType(source, R.id.et_verify_four, "field 'etVerifyFour'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onClickCorrect'");
    target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
    view2131558602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCorrect(p0);
      }
    });
    // progressBar is the agreement web view's bar, and progressBarLogin is the separate bar used
    // while the logo loads.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_web_view, "field 'progressBar'", ProgressBar.class);
    target.progressBarLogin = Utils.findRequiredViewAsType(source, R.id.progressBar_login_input, "field 'progressBarLogin'", ProgressBar.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_label_agreement, "field 'tvAgreement'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_agreement, "field 'webView'", WebView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_logo_login, "field 'imageView'", ImageView.class);
    // The cancel label is looked up only to attach the click listener; it is never stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCorrect'");
    view2131558603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCorrect(p0);
      }
    });

    // These values are compared exactly against the "click" extra when resending, so they must
    // match the labels the previous screen passes.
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
    // The null check makes a second unbind throw instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etVerifyOne = null;
    target.etVerifyTwo = null;
    target.etVerifyThree = null;
    target.etVerifyFour = null;
    target.tvResend = null;
    target.progressBar = null;
    target.progressBarLogin = null;
    target.tvAgreement = null;
    target.webView = null;
    target.imageView = null;

    // Detaching both listeners removes the last references from the views back to the activity.
    view2131558602.setOnClickListener(null);
    view2131558602 = null;
    view2131558603.setOnClickListener(null);
    view2131558603 = null;

    this.target = null;
  }
}
