/*
 * Butter Knife binding for OnlineOrderingLoginFragment. The constructor finds the toolbar, the
 * three password layouts and the button by id, and wires the button to the fragment's onClick. It
 * also resolves the fragment's string fields once. unbind clears the view fields and detaches the
 * click listener.
 */
package jallatro.gelvolutionnailsspa.fragments;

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

public class OnlineOrderingLoginFragment_ViewBinding<T extends OnlineOrderingLoginFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the cast button field so unbind can still detach the listener after that field
   * has been nulled.
   */
  private View btnUpdateView;

  @UiThread
  public OnlineOrderingLoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolBarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolBarLayout'");
    target.textInputLayoutOldPass = Utils.findRequiredViewAsType(source, R.id.input_layout_old_password_setting, "field 'textInputLayoutOldPass'", TextInputLayout.class);
    target.textInputLayoutNewPass = Utils.findRequiredViewAsType(source, R.id.input_layout_new_password_setting, "field 'textInputLayoutNewPass'", TextInputLayout.class);
    target.textInputLayoutConfPass = Utils.findRequiredViewAsType(source, R.id.input_layout_confirm_password_setting, "field 'textInputLayoutConfPass'", TextInputLayout.class);
    // One lookup serves both the btnUpdate field and the click wiring, so the error message names
    // both if the view is absent.
    View view = Utils.findRequiredView(source, R.id.btn_update_password, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update_password, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });

    Resources res = source.getResources();
    target.settingOnlineOrdering = res.getString(R.string.online_ordering);
    target.notAvailable = res.getString(R.string.not_available);
    target.warnRequired = res.getString(R.string.warn_field_required);
    target.warnRequiredPass = res.getString(R.string.warn_required_pass);
    target.warnPassword = res.getString(R.string.warn_confirm_password);
    target.processData = res.getString(R.string.processing_data);
    target.successUpdate = res.getString(R.string.success_update_password);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBarLayout = null;
    target.textInputLayoutOldPass = null;
    target.textInputLayoutNewPass = null;
    target.textInputLayoutConfPass = null;
    target.btnUpdate = null;

    // Removing the listener stops the button from calling back into a fragment whose views have
    // been cleared.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;

    this.target = null;
  }
}
