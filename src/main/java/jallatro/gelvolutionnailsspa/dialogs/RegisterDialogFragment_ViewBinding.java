/*
 * Attaches a RegisterDialogFragment to its inflated layout. The constructor finds the five input
 * layouts and two buttons by id, routes both button clicks to the fragment's onClick through
 * debouncing listeners, and copies four warning and progress strings from resources. unbind clears
 * the view fields and click listeners but leaves those strings set.
 */
package jallatro.gelvolutionnailsspa.dialogs;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class RegisterDialogFragment_ViewBinding<T extends RegisterDialogFragment> implements Unbinder {
  protected T target;

  private View btnRegisterView;
  private View btnCancelView;

  @UiThread
  public RegisterDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextInputLayout, so a layout
    // mismatch fails when the dialog is built rather than on first use.
    target.inputLayoutFname = Utils.findRequiredViewAsType(source, R.id.input_layout_fname, "field 'inputLayoutFname'", TextInputLayout.class);
    target.inputLayoutLname = Utils.findRequiredViewAsType(source, R.id.input_layout_lname, "field 'inputLayoutLname'", TextInputLayout.class);
    target.inputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'inputLayoutEmail'", TextInputLayout.class);
    target.inputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'inputLayoutPassword'", TextInputLayout.class);
    target.inputLayoutConfirmPass = Utils.findRequiredViewAsType(source, R.id.input_layout_conf_password, "field 'inputLayoutConfirmPass'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register_online_order, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register_online_order, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    // Both buttons share the fragment's onClick, which tells them apart by view id; debouncing
    // ignores rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel_online_order, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel_online_order, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Strings are read once from the source view's resources, so they reflect the configuration at
    // bind time.
    Resources res = source.getResources();
    target.warnRequired = res.getString(R.string.warn_field_required);
    target.warnPassword = res.getString(R.string.warn_confirm_password);
    target.warnRequiredPass = res.getString(R.string.warn_required_pass);
    target.updateProcess = res.getString(R.string.update_process);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputLayoutFname = null;
    target.inputLayoutLname = null;
    target.inputLayoutEmail = null;
    target.inputLayoutPassword = null;
    target.inputLayoutConfirmPass = null;
    target.btnRegister = null;
    target.btnCancel = null;

    // Removing the listeners stops the buttons keeping the fragment reachable after unbind.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
