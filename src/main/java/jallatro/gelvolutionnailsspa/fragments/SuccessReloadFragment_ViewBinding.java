/*
 * Binds SuccessReloadFragment's views, its Close-button handler and its reload string to a given
 * root view, and undoes the view and listener links in unbind(). The constructor must run on the
 * UI thread after the layout is inflated, since each lookup is required and fails if the id is
 * missing. Keeping view2131558678 lets unbind() detach the click listener it installed.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class SuccessReloadFragment_ViewBinding<T extends SuccessReloadFragment> implements Unbinder {
	protected T target;

	private View view2131558678;

	@UiThread
	public SuccessReloadFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.tvReloadAmount = Utils.findRequiredViewAsType(source, R.id.tv_reload_amount, "field 'tvReloadAmount'", TextView.class);
		target.toolBarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolBarLayout'");
		target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'imageView'", ImageView.class);
		// The Close button is looked up only to attach a click handler, so the fragment keeps no
		// field for it.
		view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
		view2131558678 = view;
		// DebouncingOnClickListener drops a repeated tap that arrives before the first one has
		// been handled, so onClick cannot queue two fragment transactions.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});

		Resources res = source.getResources();
		target.reload = res.getString(R.string.reload);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind() throws instead of quietly running again, because the target was
		// cleared by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// The string field reload is not cleared here; only view references and the listener are
		// released.
		target.tvReloadAmount = null;
		target.toolBarLayout = null;
		target.imageView = null;

		view2131558678.setOnClickListener(null);
		view2131558678 = null;

		this.target = null;
	}
}
