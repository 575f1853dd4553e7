/*
 * Fills RewardsOfferFragment's four text-view fields and four string fields from an inflated view,
 * and clears the view fields again on unbind. ButterKnife.bind finds this class by the target's
 * class name plus _ViewBinding. The constructor runs on the UI thread after inflation, and unbind
 * may succeed only once per binding.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class RewardsOfferFragment_ViewBinding<T extends RewardsOfferFragment> implements Unbinder{
    protected T target;

    @UiThread
    public RewardsOfferFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error that names the field if the id is missing from the
        // layout or the view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_rewards, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvDesc'", TextView.class);
        target.tvRewardCode = Utils.findRequiredViewAsType(source, R.id.tv_reward_code, "field 'tvRewardCode'", TextView.class);
        target.tvRewardGoalPoints = Utils.findRequiredViewAsType(source, R.id.tv_reward_goal_points, "field 'tvRewardGoalPoints'", TextView.class);

        // Strings are read from the source view's resources, so they follow its current
        // configuration.
        Resources res = source.getResources();
        target.processing = res.getString(R.string.processing_data);
        target.notAvailable = res.getString(R.string.not_available);
        target.available = res.getString(R.string.reward_available);
        target.redeemed = res.getString(R.string.reward_redeemed);
    }

    @Override
    @CallSuper
    public void unbind(){
        // A second call finds target already null and throws. Only the view references are
        // dropped, while the string fields stay set on the fragment.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.tvTitle = null;
        target.tvDesc = null;
        target.tvRewardCode = null;
        target.tvRewardGoalPoints = null;

        this.target = null;
    }
}
