/*
 * Connects a MyWalletFragment to its inflated layout. The constructor looks up each annotated view
 * by id, assigns it to the fragment's fields, attaches a DebouncingOnClickListener that forwards
 * to onClick on four views, and copies four string resources. unbind reverses this by nulling the
 * view fields and detaching the listeners; it works only once, because a second call finds target
 * null and throws. The string fields are not cleared.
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

public class MyWalletFragment_ViewBinding<T extends MyWalletFragment> implements Unbinder {
  protected T target;

  /**
   * References to the four click-bound views are kept only so unbind can remove their listeners.
   */
  private View view2131558812;

  private View view2131558811;

  private View view2131558813;

  private View view2131558814;

  @UiThread
  public MyWalletFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing, naming the quoted field in its message, so
    // each bound view must exist in the inflated layout.
    target.toolBarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolBarLayout'");
    target.tvMyWalletPoints = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_points, "field 'tvMyWalletPoints'", TextView.class);
    target.tvMyWalletValue = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_value, "field 'tvMyWalletValue'", TextView.class);
    target.tvMyWalletType = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_type, "field 'tvMyWalletType'", TextView.class);
    target.llMyWalletType = Utils.findRequiredViewAsType(source, R.id.ll_my_wallet_type, "field 'llMyWalletType'", LinearLayout.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'imageView'", ImageView.class);
    target.tvRewardPointHead = Utils.findRequiredViewAsType(source, R.id.tv_reward_point_head, "field 'tvRewardPointHead'", TextView.class);
    target.tvEValueHead = Utils.findRequiredViewAsType(source, R.id.tv_e_value_head, "field 'tvEValueHead'", TextView.class);
    // btn_pay is both a field and a click target, so it is looked up once, cast to Button and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131558812 = view;
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so rapid taps
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_my_wallet, "field 'progressBar'", ProgressBar.class);
    // The benefits row and the reload and gift-card buttons have no fields; they are looked up
    // only to attach the listener.
    view = Utils.findRequiredView(source, R.id.rl_benefits, "method 'onClick'");
    view2131558811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
    view2131558813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_gift_card, "method 'onClick'");
    view2131558814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Strings come from the source view's Resources, so myWallet and the others are set before
    // onCreateView goes on to use them.
    Resources res = source.getResources();
    target.myWallet = res.getString(R.string.my_wallet);
    target.member = res.getString(R.string.member);
    target.warnPay = res.getString(R.string.warn_pay);
    target.warnReload = res.getString(R.string.warn_reload);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag: it is nulled at the end of unbind, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBarLayout = null;
    target.tvMyWalletPoints = null;
    target.tvMyWalletValue = null;
    target.tvMyWalletType = null;
    target.llMyWalletType = null;
    target.tvMerchantName = null;
    target.imageView = null;
    target.tvRewardPointHead = null;
    target.tvEValueHead = null;
    target.btnPay = null;
    target.progressBar = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the fragment.
    view2131558812.setOnClickListener(null);
    view2131558812 = null;
    view2131558811.setOnClickListener(null);
    view2131558811 = null;
    view2131558813.setOnClickListener(null);
    view2131558813 = null;
    view2131558814.setOnClickListener(null);
    view2131558814 = null;

    this.target = null;
  }
}
