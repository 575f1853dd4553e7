/*
 * Connects the four views of one punch hole cell to a PunchCardHolesAdapter.GalleryViewHolder. The
 * constructor finds each view by id under the root and stores it in the holder, and unbind sets
 * those fields and the target back to null. A second unbind throws.
 */
package jallatro.gelvolutionnailsspa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.customviews.RoundedImageView;

public class PunchCardHolesAdapter$GalleryViewHolder_ViewBinding<T extends PunchCardHolesAdapter.GalleryViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public PunchCardHolesAdapter$GalleryViewHolder_ViewBinding(T target, View source) {
      this.target = target;

      // The view at this id must be a RoundedImageView; any other type makes the lookup throw.
      target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image_punch, "field 'ivImage'", RoundedImageView.class);
      // The field tvCount is filled from the tv_title_punch id; the holder's annotation uses the
      // same pairing.
      target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_title_punch, "field 'tvCount'", TextView.class);
      target.tvDescPunch = Utils.findRequiredViewAsType(source, R.id.tv_desc_punch, "field 'tvDescPunch'", TextView.class);
      target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_punch, "field 'progressBar'", ProgressBar.class);
   }

   @CallSuper
   @Override
   public void unbind() {
      T target = this.target;
      // Binding state is tracked only through target, so the null check is what stops a repeated
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivImage = null;
      target.tvCount = null;
      target.tvDescPunch = null;
      target.progressBar = null;

      this.target = null;
   }
}
