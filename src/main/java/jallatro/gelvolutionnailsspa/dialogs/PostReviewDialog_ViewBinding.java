/*
 * Connects a PostReviewDialog to its inflated layout. The constructor looks up each required view
 * by id, assigns it to the dialog's fields and routes clicks on both buttons to buttonClick
 * through debouncing listeners. unbind reverses this and may run only once.
 */
package jallatro.gelvolutionnailsspa.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class PostReviewDialog_ViewBinding<T extends PostReviewDialog> implements Unbinder {
  protected T target;

  private View btnDoneView;
  private View btnCancelView;

  @UiThread
  public PostReviewDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails at bind time rather than later.
    target.rbRateItem = Utils.findRequiredViewAsType(source, R.id.rb_rate_item, "field 'rbRateItem'", RatingBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvReviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_review_title, "field 'tvReviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'buttonClick'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The debouncing listener ignores rapid repeat taps before calling buttonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'buttonClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbRateItem = null;
    target.etComment = null;
    target.tvReviewTitle = null;
    target.btnDone = null;
    target.btnCancel = null;

    // Removing the listeners stops the buttons keeping the dialog reachable.
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
