/*
 * Wires PayFragment's annotated fields to the inflated layout. The constructor looks up each
 * required view by id, casts it, attaches a click handler to the done button, and reads the two
 * bound strings from resources. unbind reverses this by nulling the view fields, detaching the
 * click handler and dropping the target, so it can run only once per binding.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class PayFragment_ViewBinding<T extends PayFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after btnDone has been nulled.
   */
  private View doneView;

  @UiThread
  public PayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field when the id is absent,
    // so a layout missing any of these views fails at bind time.
    target.toolBarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolBarLayout'");
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'imageView'", ImageView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_pay, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onClick'");
    // castView also throws if the view found under btn_done is not a Button.
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    doneView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself after the
    // previous one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    Resources res = source.getResources();
    // The strings are read once at bind time from the source view's resources.
    target.pay = res.getString(R.string.pay);
    target.member = res.getString(R.string.member);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the views are cleared; pay and member keep their string values.
    target.toolBarLayout = null;
    target.tvPayType = null;
    target.llPay = null;
    target.tvMerchantName = null;
    target.imageView = null;
    target.tvPayAmount = null;
    target.progressBar = null;
    target.btnDone = null;

    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
