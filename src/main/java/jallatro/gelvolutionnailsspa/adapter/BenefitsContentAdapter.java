package jallatro.gelvolutionnailsspa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.models.Benefit;

import io.realm.RealmList;

/**
 * One row per benefit of a reward tier: a check mark and the benefit's description. The check
 * shows only on the benefits of the member's own tier (its status level is the member's reward
 * level); each bound check mark is handed to the listener (to colour it), once one is set.
 */
public class BenefitsContentAdapter extends RecyclerView.Adapter<BenefitsContentAdapter.BenefitsContentViewHolder> {
    private Context context;
    private RealmList<Benefit> list;
    private OnItemListener onItemListener;

    public BenefitsContentAdapter(Context context, RealmList<Benefit> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public BenefitsContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.content_benefits_item, parent, false);
        return new BenefitsContentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BenefitsContentViewHolder holder, int position) {
        holder.tvDescription.setText(list.get(position).getDescription());
        boolean own = String.valueOf(list.get(position).getStatusLevel()).equals(((BaseActivity) context).getRewardLevel());
        holder.ivCheck.setVisibility(own ? View.VISIBLE : View.INVISIBLE);
        if (onItemListener != null) {
            onItemListener.onLoadImageView(holder.ivCheck);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onLoadImageView(ImageView imageView);
    }

    public class BenefitsContentViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCheck;
        TextView tvDescription;

        public BenefitsContentViewHolder(View v) {
            super(v);
            ivCheck = ButterKnife.findById(v, R.id.iv_benefit_check);
            tvDescription = ButterKnife.findById(v, R.id.tv_benefit_description);
        }
    }
}
