/*
 * Connects the six views of one review row to a ReviewAdapter.ReviewViewHolder. The constructor
 * looks each view up by id under the given root and stores it in the holder. unbind sets those
 * fields and the stored target back to null. A second unbind throws IllegalStateException.
 */
package jallatro.gelvolutionnailsspa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.customviews.RoundedImageView;

public class ReviewAdapter$ReviewViewHolder_ViewBinding<T extends ReviewAdapter.ReviewViewHolder> implements Unbinder {
   /**
    * The holder being filled; null after unbind.
    */
   protected T target;

   @UiThread
   public ReviewAdapter$ReviewViewHolder_ViewBinding(T target, View source) {
      this.target = target;

      // The avatar view at this id must be a RoundedImageView; otherwise the lookup throws, naming
      // the field roundedImageView in the message.
      target.roundedImageView = Utils.findRequiredViewAsType(source, R.id.riv_review_user, "field 'roundedImageView'", RoundedImageView.class);
      target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBarReview, "field 'progressBar'", ProgressBar.class);
      target.tvReviewName = Utils.findRequiredViewAsType(source, R.id.tv_review_name, "field 'tvReviewName'", TextView.class);
      target.tvReviewDesc = Utils.findRequiredViewAsType(source, R.id.tv_review_desc, "field 'tvReviewDesc'", TextView.class);
      // The id rbRate must point at a RatingBar; ReviewAdapter sets the parsed rating on it.
      target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rbRate, "field 'ratingBar'", RatingBar.class);
      target.tvReviewDate = Utils.findRequiredViewAsType(source, R.id.tv_review_date, "field 'tvReviewDate'", TextView.class);
   }

   @CallSuper
   @Override
   public void unbind() {
      T target = this.target;
      // This check makes unbind usable only once per binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.roundedImageView = null;
      target.progressBar = null;
      target.tvReviewName = null;
      target.tvReviewDesc = null;
      target.ratingBar = null;
      target.tvReviewDate = null;

      // Clearing the target last lets the next call detect that the bindings are gone.
      this.target = null;
   }
}
