/*
 * Binds the six view fields and the not-available string of a benefits row holder by resource id,
 * and unbind later clears the view fields. Each lookup throws an exception naming the field if the
 * view is missing or has the wrong type.
 */
package jallatro.gelvolutionnailsspa.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class BenefitsAdapter$BenefitsViewHolder_ViewBinding<T extends BenefitsAdapter.BenefitsViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public BenefitsAdapter$BenefitsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvBenefitsLvl = Utils.findRequiredViewAsType(source, R.id.tv_benefits_level, "field 'tvBenefitsLvl'", TextView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points_system, "field 'tvPoints'", TextView.class);
        target.ivBenefitType = Utils.findRequiredViewAsType(source, R.id.iv_benefit_type, "field 'ivBenefitType'", ImageView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name_ben, "field 'tvMerchantName'", TextView.class);
        target.rvBenefits = Utils.findRequiredViewAsType(source, R.id.rv_benefits_content, "field 'rvBenefits'", RecyclerView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_company_logo_adapter, "field 'imageView'", ImageView.class);
        // The string is read once from the row's resources. unbind leaves it set because it is not
        // a view reference.
        target.notAvailable = source.getResources().getString(R.string.not_available);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvBenefitsLvl = null;
        target.tvPoints = null;
        target.ivBenefitType = null;
        target.tvMerchantName = null;
        target.rvBenefits = null;
        target.imageView = null;

        // Dropping target means this binder no longer holds the holder after unbinding.
        this.target = null;
    }
}
