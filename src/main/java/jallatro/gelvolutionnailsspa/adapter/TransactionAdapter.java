/*
 * Shows transaction history as one row per RespTransaction. onCreateViewHolder inflates
 * content_history, and HistoryViewHolder binds its views and fallback text. onBindViewHolder
 * formats amount and points through MainActivity helpers, shows the type, shows the title or the
 * not-available text, and reformats the date. Row clicks go to the onItemListener by position.
 * Only ParseException is caught, so amount and points must be numeric strings, or
 * Double.parseDouble throws out of the bind.
 */
package jallatro.gelvolutionnailsspa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.models.RespTransaction;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.HistoryViewHolder> {

    private Context context;
    /**
     * Incoming dates must match this pattern. The one formatter is shared by every row and uses
     * the default locale.
     */
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ArrayList<RespTransaction> list;
    private MainActivity mainActivity;
    private onItemListener onItemListener;
    /**
     * Holds the most recently bound item only and is overwritten on each bind.
     */
    private RespTransaction respTransaction;

    public TransactionAdapter(Context context, ArrayList<RespTransaction> list) {
        this.context = context;
        this.list = list;
        this.mainActivity = (MainActivity) context;
    }

    @Override
    public TransactionAdapter.HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_history, parent, false);
        return new TransactionAdapter.HistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TransactionAdapter.HistoryViewHolder holder, final int position) {
        try {

            respTransaction = list.get(position);

            // For example, an amount of "12.5" becomes 12.5 and is then formatted by
            // mainActivity.localeFormat.
            holder.tvHistoryAmount.setText(mainActivity.localeFormat(Double.parseDouble(respTransaction.getAmount())));
            holder.tvHistoryPoints.setText(MainActivity.getDecimal(Double.parseDouble(respTransaction.getPointsEarned())));

            holder.tvHistoryTitle.setText(respTransaction.getTransactionType());
            // An empty title shows the not_available resource text instead.
            holder.tvHistoryDesc.setText(respTransaction.getTitle().isEmpty() ? holder.notAvailable : respTransaction.getTitle());

            // The listener is read when the row is clicked, not at bind time, so setOnItemListener
            // has to run before the first click.
            holder.llTransaction.setOnClickListener(view -> onItemListener.onItemClick(position));

            // If the date does not match the pattern, ParseException leaves the date empty.
            holder.tvHistoryDate.setText("");
            Date date = df.parse(respTransaction.getTransactionDate());
            // The shown format comes from mainActivity.getSDFDate(). On a ParseException this line
            // is skipped, and the text set just above stays empty.
            holder.tvHistoryDate.setText(mainActivity.getSDFDate().format(date));

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Row count is read directly from the caller's list each time.
        return list.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_transaction) LinearLayout llTransaction;
        @BindView(R.id.tv_history_points) TextView tvHistoryPoints;
        @BindView(R.id.tv_history_amount) TextView tvHistoryAmount;
        @BindView(R.id.tv_history_title) TextView tvHistoryTitle;
        @BindView(R.id.tv_history_desc) TextView tvHistoryDesc;
        @BindView(R.id.tv_history_date) TextView tvHistoryDate;

        @BindString(R.string.not_available) String notAvailable;

        public HistoryViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

    public void setOnItemListener(onItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Receives the adapter position of the clicked transaction row.
     */
    public interface onItemListener {
        void onItemClick(int position);
    }
}
