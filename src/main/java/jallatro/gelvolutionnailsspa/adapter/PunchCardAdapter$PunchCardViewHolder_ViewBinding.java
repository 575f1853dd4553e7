/*
 * Connects the six views of one punch card row to a PunchCardAdapter.PunchCardViewHolder and later
 * releases them. The constructor finds each view by id under the given root and stores it in the
 * holder's matching field. unbind sets those same fields, and the stored target, back to null.
 * Each instance can be unbound only once.
 */
package jallatro.gelvolutionnailsspa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class PunchCardAdapter$PunchCardViewHolder_ViewBinding<T extends PunchCardAdapter.PunchCardViewHolder> implements Unbinder {
   /**
    * The holder whose fields get filled. unbind sets it to null, and that null is how a second
    * unbind knows the bindings are already gone.
    */
   protected T target;

   @UiThread
   public PunchCardAdapter$PunchCardViewHolder_ViewBinding(T target, View source) {
      // Stored before the lookups so that unbind later clears the same holder.
      this.target = target;

      // Each lookup throws if the id is missing under source or the view found is not of the given
      // class. The quoted field name is only used in that error message.
      target.tvPunchTitle = Utils.findRequiredViewAsType(source, R.id.tv_punch_title, "field 'tvPunchTitle'", TextView.class);
      target.tvPunchCount = Utils.findRequiredViewAsType(source, R.id.tv_punch_count, "field 'tvPunchCount'", TextView.class);
      target.tvPunchPoint = Utils.findRequiredViewAsType(source, R.id.tv_punch_point, "field 'tvPunchPoint'", TextView.class);
      target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_punch_card_image, "field 'ivImage'", ImageView.class);
      target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_punch, "field 'progressBar'", ProgressBar.class);
      target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view_punch, "field 'cardView'", CardView.class);
   }

   @CallSuper
   @Override
   public void unbind() {
      T target = this.target;
      // A second call finds target null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvPunchTitle = null;
      target.tvPunchCount = null;
      target.tvPunchPoint = null;
      target.ivImage = null;
      target.progressBar = null;
      target.cardView = null;

      // Clearing target last marks this binding as spent.
      this.target = null;
   }
}
