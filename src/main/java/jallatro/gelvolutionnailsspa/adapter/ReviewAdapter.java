/*
 * Lists customer reviews, each row showing the customer's name, comment, star rating, formatted
 * date and avatar. onBindViewHolder reads the review at the position and parses its rating and its
 * server timestamp. It then hands the avatar view to SetCustomViewListener.onLoad and loads either
 * the default avatar or the customer's picture through MainActivity's loaders. The context must be
 * a MainActivity, and setCustomViewListener must be called before the first bind.
 */
package jallatro.gelvolutionnailsspa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.customviews.RoundedImageView;
import jallatro.gelvolutionnailsspa.models.RespReviews;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder> {

    private Context context;
    private MainActivity mainActivity;
    /**
     * Holds the review of the most recent bind only; each bind overwrites it.
     */
    private RespReviews reviews;
    private ArrayList<RespReviews> list;
    /**
     * Parses the server's timestamp text in the device's default time zone; MainActivity's
     * getSDFDateTime then formats the result for display.
     */
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SetCustomViewListener setCustomViewListener;

    public ReviewAdapter(Context context, ArrayList<RespReviews> list) {
        this.context      = context;
        this.list         = list;
        // Throws ClassCastException unless context is a MainActivity, which supplies the date
        // format and the image loaders.
        this.mainActivity = (MainActivity) context;
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_reviews, parent, false);
        return new ReviewViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ReviewViewHolder holder, final int position) {
        try {
            reviews = list.get(position);
            // Cleared first, so a review whose rating, date or logo fails below shows nothing of
            // the review bound before.
            holder.ratingBar.setRating(0);
            holder.tvReviewDate.setText("");
            holder.roundedImageView.setImageDrawable(null);
            holder.tvReviewName.setText(reviews.getCustomerName());
            holder.tvReviewDesc.setText(reviews.getComment());
            // A rating that is not a number throws here, leaving the stars at 0 and the date
            // empty; the outer catch then skips onLoad and the avatar. For example, "4.5" sets
            // 4.5.
            float rate = Float.valueOf(reviews.getRating());
            holder.ratingBar.setRating(rate);
            // Called before the avatar load starts; a null listener throws here and is caught by
            // the outer catch.
            setCustomViewListener.onLoad(holder.roundedImageView);

            try {
                // An unparsable date leaves the date view empty, but the avatar still loads
                // because only this step is caught.
                Date date = df.parse(reviews.getCreateDate());
                holder.tvReviewDate.setText(mainActivity.getSDFDateTime().format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // The URL is built even for an empty name but used only in the else branch. A null
            // name throws at isEmpty below, so no avatar loads.
            String fileNameServer = "https://perks.example/customer_pictures/" + reviews.getCustomerLogo();
            if (reviews.getCustomerLogo().isEmpty()) {
                mainActivity.imageLoaderDrawable(context, R.drawable.avatarthumbnail, 50, 50, holder.progressBar, holder.roundedImageView);
            } else {
                mainActivity.imageLoaderUser(context, fileNameServer, holder.progressBar, holder.roundedImageView);
            }
        } catch (Exception e) {
            // Any failure is printed; the row keeps the fields already set and the values cleared
            // at the top.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Follows the caller's list directly, since the adapter holds that list and not a copy.
        return list.size();
    }

    public void setCustomViewListener(SetCustomViewListener setCustomViewListener) {
        this.setCustomViewListener = setCustomViewListener;
    }

    public class ReviewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_review_name)
        TextView tvReviewName;
        @BindView(R.id.tv_review_desc)
        TextView tvReviewDesc;
        @BindView(R.id.riv_review_user)
        RoundedImageView roundedImageView;
        @BindView(R.id.progressBarReview)
        ProgressBar progressBar;
        @BindView(R.id.rbRate)
        RatingBar ratingBar;
        @BindView(R.id.tv_review_date)
        TextView tvReviewDate;


        public ReviewViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    public interface SetCustomViewListener {
        void onLoad(RoundedImageView roundedImageView);
    }

}
