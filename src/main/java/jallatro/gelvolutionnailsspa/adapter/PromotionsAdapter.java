/*
 * Lists promotions as cards with a title, a description and a formatted validity period, and
 * reports a card tap to an ActionItemListener with the row's position. Start and end dates arrive
 * as text in yyyy-MM-dd HH:mm:ss form and are re-formatted with MainActivity's date format, so the
 * context must be a MainActivity.
 */
package jallatro.gelvolutionnailsspa.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.models.RespPromo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PromotionsAdapter extends RecyclerView.Adapter<PromotionsAdapter.PromotionsViewHolder> {
    private Context context;
    private ArrayList<RespPromo> list;
    /**
     * This single parser instance is shared by every bind of this adapter.
     */
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ActionItemListener actionItemListener;
    private MainActivity mainActivity;

    public PromotionsAdapter(Context context, ArrayList<RespPromo> list) {
        this.context = context;
        this.list = list;
        this.mainActivity = (MainActivity) context;
    }

    @Override
    public PromotionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_promotion, parent, false);
        return new PromotionsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PromotionsViewHolder holder, final int position) {
        try {
            RespPromo respPromo = list.get(position);
            holder.tvPromoTitle.setText(respPromo.getTitle());
            holder.tvPromoDesc.setText(respPromo.getDescription());

            Date date;
            Date date1;
            // Both dates must parse before the period text is set. If either fails, setText is
            // skipped and the date view keeps whatever text it already held.
            try {
                date = df.parse(respPromo.getStartDate());
                date1 = df.parse(respPromo.getEndDate());
                holder.tvPromoDate.setText("Period: " + mainActivity.getSDFDate().format(date) + " to " + mainActivity.getSDFDate().format(date1));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The lambda captures the position at bind time. actionItemListener must be set before
            // the first tap, since the lambda calls it directly.
            holder.cardView.setOnClickListener(v -> {
                actionItemListener.onItemClick(position);
            });

        } catch (Exception e) {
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
     * Receives the adapter position captured when the tapped row was bound.
     */
    public interface ActionItemListener {
        void onItemClick(int position);
    }

    public class PromotionsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_promotions)
        LinearLayout llPromotions;
        @BindView(R.id.tv_promo_title)
        TextView tvPromoTitle;
        @BindView(R.id.tv_promo_desc)
        TextView tvPromoDesc;
        @BindView(R.id.tv_promo_date)
        TextView tvPromoDate;
        @BindView(R.id.card_view_promo)
        CardView cardView;

        public PromotionsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
