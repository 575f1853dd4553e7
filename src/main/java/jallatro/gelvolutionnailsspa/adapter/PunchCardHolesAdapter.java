/*
 * Draws the holes of one punch card as num_punch cells, numbered from 1. A cell whose zero-based
 * position is below acc_holes gets the star drawable and a white number. A cell whose 1-based
 * number equals some Freebies hole number shows a "Freebies" label. Every bind hands the image
 * view to OnClickItemListener.onLoad and sends taps on it to onClick with the position, so the
 * listener must be set before the first bind; the context must be a MainActivity. getItemViewType
 * gives each position its own type, so a recycled cell returns only to the position with that
 * type, and the star and label set here never carry over to another hole.
 */
package jallatro.gelvolutionnailsspa.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.customviews.RoundedImageView;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.models.Freebies;
import jallatro.gelvolutionnailsspa.models.RespPunchCard;

import io.realm.RealmList;

import java.util.ArrayList;

public class PunchCardHolesAdapter extends RecyclerView.Adapter<PunchCardHolesAdapter.GalleryViewHolder> {

    private Context context;
    private MainActivity mainActivity;
    /**
     * Stored and logged, but it does not decide how many cells there are or which ones get a star.
     */
    private int holes;
    /**
     * The number of leading cells drawn with a star; for example, 3 stars positions 0, 1 and 2,
     * shown as 1, 2 and 3.
     */
    private int acc_holes;
    private OnClickItemListener onClickItemListener;
    /**
     * Written at the start of every bind as position + 1 and read at the end of the same bind, so
     * its value between binds is that of the last cell bound.
     */
    private int holeNumber;
    /**
     * The cell count that getItemCount returns.
     */
    private int num_punch;
    private int arrPostion;
    private RealmList<Freebies> realmList = new RealmList<>();
    private ArrayList<RespPunchCard> respPunchCards =new ArrayList<>();

    public PunchCardHolesAdapter(Context context, int holes, int acc_holes, RealmList<Freebies> realmList, int num_punch, int arrPosition, ArrayList<RespPunchCard> respPunchCards) {
        this.context = context;
        this.holes = holes;
        this.acc_holes = acc_holes;
        // Throws ClassCastException unless context is a MainActivity, whose
        // imageLoaderDrawablePunch draws the star.
        this.mainActivity = (MainActivity) context;
        this.realmList = realmList;
        this.num_punch = num_punch;
        this.arrPostion = arrPosition;
        this.respPunchCards = respPunchCards;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_punch_cards_holes, parent, false);
        return new GalleryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder holder, final int position) {
        LogHelper.log("news", "holes >> " + position);
        LogHelper.log("cvd", "arrPosition >> " + arrPostion);
        LogHelper.log("holes", "holes >> " + holes);
        holeNumber = (position + 1);
        // The spinner is hidden before the star loader is given it, so cells without a star never
        // show it.
        holder.progressBar.setVisibility(View.GONE);
        ArrayList<Integer> array;

            // Holds 0 to acc_holes - 1; if acc_holes is 0 or negative the list is empty and no
            // cell gets a star.
            array = new ArrayList<>();
            for (int k = 0; k < acc_holes; k++) {
                array.add(k);
            }

            LogHelper.log("acc", "array size>> " + array.size());
            for (int l = 0; l < array.size(); l++) {
                LogHelper.log("acc", "integersArray >... " + String.valueOf(array.get(l)));
                arrPostion = array.get(l);
                // Integer.equals against the boxed position compares values; with acc_holes 3,
                // positions 0 to 2 match and position 3 does not.
                if (array.get(l).equals(position)) {
                    holder.tvCount.setTextColor(ContextCompat.getColor(context, R.color.white));
                    mainActivity.imageLoaderDrawablePunch(context, R.drawable.custom_icon_star_punch_salon, context.getResources().getDimensionPixelSize(R.dimen._100sdp), context.getResources().getDimensionPixelSize(R.dimen._100sdp), holder.progressBar, holder.ivImage);
                }
            }

            // Collects every freebie's hole number as a string before comparing them with the
            // cell.
            ArrayList<String> arr = new ArrayList<>();
            for (Freebies freebies : realmList) {
                arr.add(freebies.getHoleNo());
            }
            for (int j = 0; j < arr.size(); j++) {
                LogHelper.log("arr", "integersArray >... " + arr.get(j));
                LogHelper.log("arr", "integersArray pos >... " + position);
                // Compared as text with the 1-based cell number, so a hole number of "4" matches
                // position 3, but "04" or " 4" would not.
                if (arr.get(j).equals(String.valueOf(position+1))) {
                    holder.tvDescPunch.setVisibility(View.VISIBLE);
                    for (Freebies freebies : realmList) {
                        holder.tvDescPunch.setText("Freebies");
                    }
                }
            }
        // Nothing in this method catches a null listener, so a bind before setOnClickItemListener
        // throws here.
        onClickItemListener.onLoad(holder.ivImage);
        holder.tvCount.setText(String.valueOf(holeNumber));

        // The tap reports the position captured when this cell was bound.
        holder.ivImage.setOnClickListener(v -> {
            onClickItemListener.onClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // The cell count comes from num_punch alone, not from realmList or respPunchCards.
        return num_punch;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image_punch)
        RoundedImageView ivImage;
        @BindView(R.id.tv_title_punch)
        TextView tvCount;
        @BindView(R.id.tv_desc_punch)
        TextView tvDescPunch;
        @BindView(R.id.progress_bar_punch)
        ProgressBar progressBar;

        public GalleryViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    public interface OnClickItemListener {
        void onClick(int postion);
        void onLoad(RoundedImageView roundedImageView);
    }

    // Each position gets its own view type.
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
