/*
 * Shows one card per reward tier, with the merchant logo, tier name, badge image, point range and
 * a nested vertical list of that tier's benefits. onBindViewHolder copies each tier's benefit
 * entries into new Benefit objects stamped with the tier's status level, then hands them to a
 * BenefitsContentAdapter. The context must be a MainActivity, which supplies image loading, bitmap
 * decoding and number formatting. The listener set through setOnItemListener receives each bound
 * row's name and points views, plus image views passed up from the nested list.
 */
package jallatro.gelvolutionnailsspa.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.models.Benefit;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.RespRewardBenefits;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class BenefitsAdapter extends RecyclerView.Adapter<BenefitsAdapter.BenefitsViewHolder> {
    private Context context;
    private MainActivity mainActivity;
    private ArrayList<RespRewardBenefits> list;
    private LinearLayoutManager mLinearLayoutManager;
    private OnItemListener onItemListener;
    private String merchantName;
    private String rewardType;
    private String range;
    private List<RespMerchantInfo> merchantInfoList;

    /**
     * The cast ties this adapter to MainActivity; any other context throws ClassCastException
     * here. setOnItemListener must be called before the first bind, because onBindViewHolder calls
     * the listener on every bind.
     */
    public BenefitsAdapter(Context context, ArrayList<RespRewardBenefits> list, String merchantName, String rewardType, List<RespMerchantInfo> merchantInfoList) {
        this.context = context;
        this.list = list;
        this.mainActivity = (MainActivity) context;
        this.merchantName = merchantName;
        this.rewardType = rewardType;
        this.merchantInfoList = merchantInfoList;
    }

    @Override
    public BenefitsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_benefits, parent, false);

        return new BenefitsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BenefitsViewHolder holder, final int position) {
        final RespRewardBenefits respRewardBenefits = list.get(position);
        LogHelper.log("ee", "status level >> " + respRewardBenefits.getStatusLevel());
        RealmList<Benefit> realmBenefits = new RealmList<>();
        ArrayList<Benefit> arrayBen = new ArrayList<>();
        try {
            // Each merchant's logo is loaded into the same image view of this row. An empty
            // merchant list leaves that view as inflated.
            for (RespMerchantInfo merchantInfo : merchantInfoList) {
                String merchantLogoUrl = "https://media.example/public/pictures/" + merchantInfo.getMerchantLogo();
                mainActivity.imageLoaderLogoString(context, merchantLogoUrl, context.getResources().getDimensionPixelSize(R.dimen._100sdp), context.getResources().getDimensionPixelSize(R.dimen._100sdp), null, holder.imageView, "");
            }

            holder.tvBenefitsLvl.setText(respRewardBenefits.getRewardName());
            int nextPosition = position + 1;

            // The last tier has no next goal, so its text is only its own goal, such as "500
            // pt(s)". The range field is reused as scratch space on every bind.
            if (position == list.size() - 1) {
                range = MainActivity.getDecimal(Double.parseDouble(respRewardBenefits.getGoalPoint())) + " pt(s)";
                holder.tvPoints.setText(range);
            }

            // The badge is chosen by position, not by status level: 0 is bronze, 1 silver, 2 gold,
            // and every later position VIP. Each bitmap is decoded for a 300sdp square.
            if (position == 0) {
                holder.ivBenefitType.setImageBitmap(this.mainActivity.decodeSampledBitmapFromResource(context.getResources(), R.drawable.img_bronze, context.getResources().getDimensionPixelSize(R.dimen._300sdp), context.getResources().getDimensionPixelSize(R.dimen._300sdp)));
            } else if (position == 1) {
                holder.ivBenefitType.setImageBitmap(this.mainActivity.decodeSampledBitmapFromResource(context.getResources(), R.drawable.img_silver, context.getResources().getDimensionPixelSize(R.dimen._300sdp), context.getResources().getDimensionPixelSize(R.dimen._300sdp)));
            } else if (position == 2) {
                holder.ivBenefitType.setImageBitmap(this.mainActivity.decodeSampledBitmapFromResource(context.getResources(), R.drawable.img_gold, context.getResources().getDimensionPixelSize(R.dimen._300sdp), context.getResources().getDimensionPixelSize(R.dimen._300sdp)));
            } else {
                holder.ivBenefitType.setImageBitmap(this.mainActivity.decodeSampledBitmapFromResource(context.getResources(), R.drawable.img_vip, context.getResources().getDimensionPixelSize(R.dimen._300sdp), context.getResources().getDimensionPixelSize(R.dimen._300sdp)));
            }
            holder.tvMerchantName.setText(merchantName);

            arrayBen.clear();
            realmBenefits.clear();

            LogHelper.log("ee", "realm size  existing>> " + respRewardBenefits.getBenefits().size());
            // If parseInt fails on a non-numeric status level, the exception skips addAll.
            // realmBenefits then stays empty and the nested list shows no rows, even if some
            // entries were already copied.
            for (int i = 0; i < respRewardBenefits.getBenefits().size(); i++) {
                Benefit benefit = new Benefit();
                benefit.setId(respRewardBenefits.getBenefits().get(i).getId());
                benefit.setStatusLevel(Integer.parseInt(respRewardBenefits.getStatusLevel()));
                benefit.setRewardId(respRewardBenefits.getBenefits().get(i).getRewardId());
                benefit.setDescription(respRewardBenefits.getBenefits().get(i).getDescription());
                arrayBen.add(benefit);
            }

            realmBenefits.addAll(arrayBen);
            LogHelper.log("ee", "realm size >> " + realmBenefits.size());

            // Range runs from this tier's goal to one below the next tier's goal, e.g. 100 and 250
            // give "100 - 249 pt(s)". getDecimal must return a whole-number string for parseInt.
            // On the last item list.get(nextPosition) is out of range, the catch below takes it, and
            // the text set above stays.
            range = MainActivity.getDecimal(Double.parseDouble(respRewardBenefits.getGoalPoint())) + " - " + ((Integer.parseInt(MainActivity.getDecimal(Double.parseDouble(list.get(nextPosition).getGoalPoint()))) - 1)) + " pt(s)";
            holder.tvPoints.setText(range);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after the texts are set, so the listener sees this row's merchant name and
        // point range, or the previous content if binding failed early.
        onItemListener.onLoad(holder.tvMerchantName, holder.tvPoints);

        // A new nested adapter and layout manager are built on every bind. mLinearLayoutManager is
        // overwritten each time and holds only the most recent row's manager.
        BenefitsContentAdapter benefitsContentAdapter = new BenefitsContentAdapter(context, realmBenefits);
        holder.rvBenefits.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(context);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rvBenefits.setLayoutManager(mLinearLayoutManager);
        holder.rvBenefits.setAdapter(benefitsContentAdapter);
        holder.rvBenefits.getAdapter().notifyDataSetChanged();
        // Forwards image views reported by the nested benefit rows to this adapter's listener.
        benefitsContentAdapter.setOnItemListener(imageView -> {
            onItemListener.onLoadImageView(imageView);
        });

        LogHelper.log("ch", "size >> " + benefitsContentAdapter.getItemCount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Host callbacks: onLoad runs once per bound row, and onLoadImageView runs for each image view
     * a nested BenefitsContentAdapter reports.
     */
    public interface OnItemListener {
        void onLoad(TextView tvMerchantName, TextView tvPoints);

        void onLoadImageView(ImageView imageView);
    }

    public class BenefitsViewHolder extends RecyclerView.ViewHolder {
        @BindString(R.string.not_available)
        String notAvailable;
        @BindView(R.id.tv_merchant_name_ben)
        TextView tvMerchantName;
        @BindView(R.id.iv_company_logo_adapter)
        ImageView imageView;
        @BindView(R.id.tv_benefits_level)
        TextView tvBenefitsLvl;
        @BindView(R.id.tv_points_system)
        TextView tvPoints;
        @BindView(R.id.iv_benefit_type)
        ImageView ivBenefitType;
        @BindView(R.id.rv_benefits_content)
        RecyclerView rvBenefits;

        /**
         * ButterKnife fills the annotated fields from the row view before the adapter binds data.
         */
        public BenefitsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
