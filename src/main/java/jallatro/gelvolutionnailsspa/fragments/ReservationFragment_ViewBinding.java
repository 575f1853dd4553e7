/*
 * Connects three ReservationFragment view fields to their views and clears them again on unbind.
 * The constructor looks up each required id in source and casts it to the field's type, failing at
 * once if the view is missing. unbind may run only once per binding, because the second call finds
 * target already null.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

/**
 * Binds the reservation WebView, its progress bar and the swipe-to-refresh container.
 */
public class ReservationFragment_ViewBinding<T extends ReservationFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the binding as released.
   */
  protected T target;

  @UiThread
  public ReservationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_web_view, "field 'progressBar'", ProgressBar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_reservation, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields of a fragment
    // that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.progressBar = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
