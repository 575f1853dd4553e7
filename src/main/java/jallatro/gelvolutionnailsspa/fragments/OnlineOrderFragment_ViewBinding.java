/*
 * Butter Knife binding for OnlineOrderFragment. The constructor finds the three views by id,
 * casting each to its field type and failing if one is absent, and reads the not_available string.
 * unbind clears only the view fields.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class OnlineOrderFragment_ViewBinding<T extends OnlineOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_online_order, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_web_order, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_online_order, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

    Resources res = source.getResources();
    // The string is resolved once at bind time and is left in place by unbind.
    target.notAvailable = res.getString(R.string.not_available);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
