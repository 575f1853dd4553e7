/*
 * Fills RewardsTabFragment's list, empty-state and swipe-refresh view fields and three string
 * fields from an inflated view. unbind drops the view references again. ButterKnife.bind finds
 * this class by the target class name plus _ViewBinding. Construction runs on the UI thread once
 * the layout is inflated, and unbind may succeed only once.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;

public class RewardsTabFragment_ViewBinding<T extends RewardsTabFragment> implements Unbinder {
    protected T target;

    @UiThread
    public RewardsTabFragment_ViewBinding(T target, View source){
        this.target = target;

        // Each required lookup fails with an error naming the field if its id is missing or the
        // view has a different type. All five views must therefore exist in the inflated layout.
        target.rvRewards = Utils.findRequiredViewAsType(source, R.id.rv_rewards, "field 'rvRewards'", RecyclerView.class);
        target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_empty_view_rewards, "field 'rlEmptyView'", RelativeLayout.class);
        target.swipe_refresh_layout_rewards = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_rewards, "field 'swipe_refresh_layout_rewards'", SwipeRefreshLayout.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_rewards, "field 'tvEmptyTitle'", TextView.class);
        target.tvEmptySubtitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_subtitle_rewards, "field 'tvEmptySubtitle'", TextView.class);

        // Strings come from the source view's resources and reflect its configuration at bind
        // time.
        Resources res = source.getResources();
        target.emptyRewardsTitle = res.getString(R.string.empty_title_rewards);
        target.emptyRewardsSub = res.getString(R.string.empty_subtitle_rewards);
        target.warnRewardLevel = res.getString(R.string.warn_reward_level);
    }

    @Override
    @CallSuper
    public void unbind(){
        // A second unbind finds target null and throws. The five view fields are cleared, while
        // the three strings stay on the fragment.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.rvRewards = null;
        target.rlEmptyView = null;
        target.swipe_refresh_layout_rewards = null;
        target.tvEmptyTitle = null;
        target.tvEmptySubtitle = null;
        this.target = null;
    }
}
