/*
 * Connects LoginNumberActivity to its layout. The constructor looks up each required view by id,
 * checks its type, stores it in the activity's field and resolves the processing string, and
 * unbind() clears those view references afterward.
 */
package jallatro.gelvolutionnailsspa.activities;

import android.content.Context;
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
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class LoginNumberActivity_ViewBinding<T extends LoginNumberActivity>
    implements Unbinder
{
  protected T target;

  @UiThread
  public LoginNumberActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout or the view has another type, so the layout must contain all nine views.
    target.etDefault = Utils.findRequiredViewAsType(source, R.id.et_default, "field 'etDefault'", EditText.class);
    target.etNumOne = Utils.findRequiredViewAsType(source, R.id.et_num_one, "field 'etNumOne'", EditText.class);
    target.etNumTwo = Utils.findRequiredViewAsType(source, R.id.et_num_two, "field 'etNumTwo'", EditText.class);
    target.etNumThree = Utils.findRequiredViewAsType(source, R.id.et_num_three, "field 'etNumThree'", EditText.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label_agreement, "field 'tvLabel'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_agreement, "field 'webView'", WebView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_logo_login_num, "field 'imageView'", ImageView.class);
    target.progressBarWebView = Utils.findRequiredViewAsType(source, R.id.progressBar_web_view, "field 'progressBarWebView'", ProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_login_num, "field 'progressBar'", ProgressBar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string is read once from resources; unbind() leaves it in place because it holds no
    // view.
    target.processingAuth = res.getString(R.string.processing_auth);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end, so a second unbind() call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etDefault = null;
    target.etNumOne = null;
    target.etNumTwo = null;
    target.etNumThree = null;
    target.tvLabel = null;
    target.webView = null;
    target.imageView = null;
    target.progressBarWebView = null;
    target.progressBar = null;

    this.target = null;
  }
}
