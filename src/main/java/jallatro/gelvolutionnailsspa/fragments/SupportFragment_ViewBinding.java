/*
 * Binds SupportFragment's input, title and Done button to a given root view, wires the button's
 * click to onClick, and loads five strings from the view's resources. The Done button backs both
 * the btnSupport field and the click handler, so it is looked up once and cast to Button. unbind()
 * releases the view fields and the listener but leaves the strings in place; the constructor has
 * to be called on the UI thread with an inflated layout that contains every required id.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class SupportFragment_ViewBinding<T extends SupportFragment> implements Unbinder {
	protected T target;

	private View view2131558682;

	@UiThread
	public SupportFragment_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.etSupport = Utils.findRequiredViewAsType(source, R.id.et_support_comment, "field 'etSupport'", EditText.class);
		target.tvSupportTitle = Utils.findRequiredViewAsType(source, R.id.tv_support_title, "field 'tvSupportTitle'", TextView.class);
		// One lookup serves both the field and the click handler; the description string names
		// both so that an error message for a missing id points at each use.
		view = Utils.findRequiredView(source, R.id.btn_support_done, "field 'btnSupport' and method 'onClick'");
		target.btnSupport = Utils.castView(view, R.id.btn_support_done, "field 'btnSupport'", Button.class);
		view2131558682 = view;
		// DebouncingOnClickListener drops a repeated tap that arrives before the first is handled,
		// which keeps a double tap from sending the same comment twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});

		// Strings are read from the source view's resources, so they follow the configuration in
		// effect when binding runs.
		Resources res = source.getResources();
		target.processing = res.getString(R.string.processing_data);
		target.warnField = res.getString(R.string.warn_field_required);
		target.emailSupport = res.getString(R.string.support_email_add);
		target.feedbackApp = res.getString(R.string.feedback_from_app);
		target.warnSession = res.getString(R.string.warn_invalid_session);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind() throws, since the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.etSupport = null;
		target.tvSupportTitle = null;
		target.btnSupport = null;

		// Removing the listener drops the anonymous class's hold on the fragment, so the button no
		// longer calls onClick after unbinding.
		view2131558682.setOnClickListener(null);
		view2131558682 = null;

		this.target = null;
	}
}
