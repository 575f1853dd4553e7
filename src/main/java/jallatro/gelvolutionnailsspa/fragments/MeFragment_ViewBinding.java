/*
 * Connects a MeFragment's view fields and click handling to an inflated layout, then releases
 * them. The constructor looks up each required view by id in the source view and stores it in the
 * target's fields. It routes clicks on the four buttons through a debouncing listener to the
 * target's single onClick and reads the member-since string from resources. unbind must follow the
 * constructor once: it nulls the target's fields, detaches the click listeners through this
 * object's own view references, and clears the target so that a second call throws.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.customviews.RoundedImageView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * These four views are kept only so unbind can remove their listeners after the target's button
   * fields have been cleared.
   */
  private View btnTransactionView;

  private View btnSettingView;

  private View btnMyWalletView;

  private View btnSignOutView;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with the quoted description when the id is absent or the view has
    // the wrong type, so a layout missing any of these views cannot bind.
    target.rivUserMe = Utils.findRequiredViewAsType(source, R.id.riv_me_user, "field 'rivUserMe'", RoundedImageView.class);
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
    target.tvMemberSince = Utils.findRequiredViewAsType(source, R.id.tv_me_member_since, "field 'tvMemberSince'", TextView.class);
    target.tvMeEmail = Utils.findRequiredViewAsType(source, R.id.tv_me_email, "field 'tvMeEmail'", TextView.class);
    // Each button view is fetched once, then cast into the target field, remembered here and given
    // a listener; the description names both the field and onClick so a missing id reports both
    // bindings.
    view = Utils.findRequiredView(source, R.id.btn_transaction, "field 'btnTransaction' and method 'onClick'");
    target.btnTransaction = Utils.castView(view, R.id.btn_transaction, "field 'btnTransaction'", Button.class);
    btnTransactionView = view;
    // All four buttons share target.onClick, which receives the clicked view; the debouncing
    // listener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onClick'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", Button.class);
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_wallet, "field 'btnMyWallet' and method 'onClick'");
    target.btnMyWallet = Utils.castView(view, R.id.btn_my_wallet, "field 'btnMyWallet'", Button.class);
    btnMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'btnSignOut' and method 'onClick'");
    target.btnSignOut = Utils.castView(view, R.id.btn_sign_out, "field 'btnSignOut'", Button.class);
    btnSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarMe, "field 'progressBar'", ProgressBar.class);

    // Resources come from the source view, so the string matches that view's configuration.
    Resources res = source.getResources();
    target.memberSince = res.getString(R.string.member_since);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivUserMe = null;
    target.tvMeName = null;
    target.tvMemberSince = null;
    target.tvMeEmail = null;
    target.btnTransaction = null;
    target.btnSetting = null;
    target.btnMyWallet = null;
    target.btnSignOut = null;
    target.progressBar = null;

    // Listeners are removed through the references held here because the target's button fields
    // were just nulled.
    btnTransactionView.setOnClickListener(null);
    btnTransactionView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    btnMyWalletView.setOnClickListener(null);
    btnMyWalletView = null;
    btnSignOutView.setOnClickListener(null);
    btnSignOutView = null;

    // Clearing the target last is what makes a later unbind call throw.
    this.target = null;
  }
}
