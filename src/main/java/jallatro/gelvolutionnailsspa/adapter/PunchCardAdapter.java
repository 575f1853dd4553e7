/*
 * Shows one card per punch card entry, with its title, remaining punches, accumulated punches and
 * a logo. onBindViewHolder reads the entry at the bound position and fills the holder's views. It
 * loads the logo either from a local drawable through MainActivity or from the server through the
 * shared Picasso instance. It then hands the count and point views to the ActionItemListener,
 * which also receives a card's bound position when the card is tapped. The context passed in must
 * be a MainActivity, and setActionItemListener must be called before the first bind.
 */
package jallatro.gelvolutionnailsspa.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.models.RespPunchCard;
import jallatro.gelvolutionnailsspa.singletons.PicassoSingleton;

import java.util.ArrayList;

public class PunchCardAdapter extends RecyclerView.Adapter<PunchCardAdapter.PunchCardViewHolder> {

    private Context context;
    private MainActivity mainActivity;
    private PicassoSingleton picassoSingleton;

    /**
     * The adapter keeps the caller's list itself rather than a copy, so getItemCount reflects any
     * later changes the caller makes to it.
     */
    private ArrayList<RespPunchCard> list;
    /**
     * Null until setActionItemListener is called. Binds and card clicks call it without a null
     * check.
     */
    private ActionItemListener actionItemListener;

    public PunchCardAdapter(Context context, ArrayList<RespPunchCard> list) {
        this.context           = context;
        this.list              = list;
        // This cast throws ClassCastException unless context is a MainActivity, whose
        // imageLoaderDrawable shows the default logo.
        this.mainActivity      = (MainActivity) context;
        this.picassoSingleton  = PicassoSingleton.getInstance();
    }

    @Override
    public PunchCardViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_punch_card, parent, false);
        return new PunchCardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PunchCardViewHolder holder, final int position) {
        try {
            String urlLogo;
            RespPunchCard punchCard = list.get(position);

            // Reports the position from bind time. Set first, and the values below cleared, so a
            // card that fails below still opens itself and shows nothing of the card bound before.
            holder.cardView.setOnClickListener(v -> {
                actionItemListener.onItemClick(position);
            });
            holder.tvPunchCount.setText("");
            holder.tvPunchPoint.setText("");
            holder.ivImage.setImageDrawable(null);
            holder.tvPunchTitle.setText(punchCard.getTitle());

            // Remaining punches = numberOfPunch - accumulatedHole; for example, "10" and "3" show
            // 7. A value that is not an int throws NumberFormatException, and only the title and
            // the click target get updated.
            int count = Integer.parseInt(punchCard.getNumberOfPunch()) - Integer.parseInt(punchCard.getAccumulatedHole());
            holder.tvPunchCount.setText(String.valueOf(count));
            LogHelper.log("dd", "avv " + punchCard.getAccumulatedHole());
            holder.tvPunchPoint.setText(punchCard.getAccumulatedHole());
            // An empty logo name falls back to the salon logo drawable at 10sdp by 10sdp. A null
            // name throws here; the outer catch swallows it, so onLoad is skipped.
            if (punchCard.getPunchcardLogo().isEmpty()) {
                mainActivity.imageLoaderDrawable(context, R.drawable.logo_salon, context.getResources().getDimensionPixelSize(R.dimen._10sdp), context.getResources().getDimensionPixelSize(R.dimen._10sdp), holder.progressBar, holder.ivImage);
            } else {
                // The logo name is appended unchanged to the server's picture folder path.
                urlLogo = "https://perks.example/punchcard_pictures/" + punchCard.getPunchcardLogo();
                try {
                    // The URL is invalidated first and then loaded with memory and network caching
                    // turned off. As a result, every bind fetches the logo again, and a picture
                    // replaced on the server under the same name shows up.
                    picassoSingleton.getPicasso().invalidate(urlLogo);
                    picassoSingleton.getPicasso()
                            .load(urlLogo)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .resize(context.getResources().getDimensionPixelSize(R.dimen._150sdp), context.getResources().getDimensionPixelSize(R.dimen._130sdp))
                            .noFade()
                            .into(holder.ivImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    // The spinner is hidden on success and on error alike, so a
                                    // failed download does not leave it showing.
                                    holder.progressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    holder.progressBar.setVisibility(View.GONE);
                                }
                            });
                } catch (Exception e) {
                    // If starting the load fails, the error is only printed and the bind goes on
                    // to onLoad.
                    e.printStackTrace();
                }
            }

            // The listener must be set before the first bind. If it is null, the outer catch
            // swallows the exception.
            actionItemListener.onLoad(holder.tvPunchCount, holder.tvPunchPoint);
        } catch (Exception e) {
            // Any failure above, including a missing listener, is printed and the row keeps
            // whatever it got before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setActionItemListener(ActionItemListener actionItemListener) {
        this.actionItemListener = actionItemListener;
    }

    /**
     * The fields are filled by ButterKnife.bind through
     * PunchCardAdapter$PunchCardViewHolder_ViewBinding, so each must stay non-private and its id
     * must exist in content_punch_card.
     */
    public class PunchCardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_punch_title)
        TextView tvPunchTitle;
        @BindView(R.id.tv_punch_count)
        TextView tvPunchCount;
        @BindView(R.id.tv_punch_point)
        TextView tvPunchPoint;
        @BindView(R.id.iv_punch_card_image)
        ImageView ivImage;
        @BindView(R.id.progress_bar_punch)
        ProgressBar progressBar;
        @BindView(R.id.card_view_punch)
        CardView cardView;

        public PunchCardViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    /**
     * onItemClick receives the position captured at bind time. onLoad runs at the end of every
     * bind that gets that far, with the count and point views.
     */
    public interface ActionItemListener {
        void onItemClick(int position);
        void onLoad(TextView tvCount, TextView tvPoint);
    }

}
