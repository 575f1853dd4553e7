/*
 * Binds SplashActivity's fields: the constructor looks up the required logo view and copies two
 * string resources into the target. unbind clears the view reference and then detaches the target,
 * so a second unbind throws.
 */
package jallatro.gelvolutionnailsspa.activities;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

/**
 * Binds SplashActivity's logo and its two strings.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no ivSplashLogo or if that view is not an ImageView, so the layout
    // and this id must stay in step.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.ivSplashLogo, "field 'imageView'", ImageView.class);

    Resources res = source.getResources();
    target.processing = res.getString(R.string.processing_data);
    // The splash's successUpdated field receives the success_login text, not
    // success_login_updated.
    target.successUpdated = res.getString(R.string.success_login);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view is cleared; the two copied strings stay set on the target.
    target.imageView = null;

    this.target = null;
  }
}
