/*
 * Connects PayTabFragment's fields to its layout. The constructor finds and casts each required
 * view, registers a debounced click handler on the done button, and copies the two bound strings
 * from resources. unbind nulls the view fields, removes the handler and drops the target, and
 * throws if called again.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class PayTabFragment_ViewBinding<T extends PayTabFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the listener, since the fragment keeps no reference to
   * this button.
   */
  private View doneView;

  @UiThread
  public PayTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException at bind time, naming the
    // field.
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'imageView'", ImageView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_pay, "field 'progressBar'", ProgressBar.class);
    // Binding still fails if the layout lacks btn_done, even though no field stores the button.
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onClick'");
    doneView = view;
    // Taps arriving before the listener re-enables itself are ignored, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    Resources res = source.getResources();
    target.pay = res.getString(R.string.pay);
    target.member = res.getString(R.string.member);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The pay and member strings are left set, and only the views are released.
    target.tvPayType = null;
    target.llPay = null;
    target.tvMerchantName = null;
    target.imageView = null;
    target.tvPayAmount = null;
    target.progressBar = null;

    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
