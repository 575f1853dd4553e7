/*
 * Binds ConfirmationRewardFragment's title label and routes clicks on two buttons to one debounced
 * onClick(View). unbind clears the label, detaches both listeners and drops the target, and a
 * repeat unbind throws.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

/**
 * Binds the reward title; "use it now" and "save for later" both call onClick(View).
 */
public class ConfirmationRewardFragment_ViewBinding<T extends ConfirmationRewardFragment> implements Unbinder {
  protected T target;

  private View useItNowView;

  private View saveForLaterView;

  @UiThread
  public ConfirmationRewardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or it is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_rewards, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_use_it_now, "method 'onClick'");
    // Kept so unbind can detach the listener.
    useItNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons reach the same method, which must branch on p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_for_later, "method 'onClick'");
    saveForLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A quick second tap on either button is dropped by the debouncing listener.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    useItNowView.setOnClickListener(null);
    useItNowView = null;
    saveForLaterView.setOnClickListener(null);
    saveForLaterView = null;

    this.target = null;
  }
}
