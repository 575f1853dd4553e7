/*
 * Fills AddGiftCardFragment's view fields from the inflated root by id and wires a debounced click
 * on the add button. It also copies four strings from resources. unbind clears the four view
 * fields, detaches the listener and drops the target, and any later unbind throws.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

/**
 * Binds AddGiftCardFragment's card image, toolbar, the two inputs and strings; btn_add_gift calls
 * onClick().
 */
public class AddGiftCardFragment_ViewBinding<T extends AddGiftCardFragment> implements Unbinder {
  protected T target;

  private View addGiftView;

  @UiThread
  public AddGiftCardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or of the wrong type, naming the field in
    // the message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_gift_card, "field 'imageView'", ImageView.class);
    target.toolBarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolBarLayout'");
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_gift, "method 'onClick'");
    // Held so unbind can remove the listener again.
    addGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; the fragment's onClick takes no arguments.
        target.onClick();
      }
    });

    // Strings are read once here, not on each use.
    Resources res = source.getResources();
    target.addGiftCard = res.getString(R.string.add_gift_card);
    target.processing = res.getString(R.string.processing_data);
    target.requiredField = res.getString(R.string.warn_field_required);
    target.successAddGiftCard = res.getString(R.string.success_add_gift_card);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.toolBarLayout = null;
    target.etCardNumber = null;
    target.etCode = null;

    addGiftView.setOnClickListener(null);
    addGiftView = null;

    this.target = null;
  }
}
