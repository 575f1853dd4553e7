/*
 * Shows rewards as two tabs, "Available" and "Redeemed", over a CustomViewPager driven by
 * TabAdapter. onCreateView inflates and binds the layout, reads the customer id from preferences
 * and sets up the pager and tabs. Android then calls onViewCreated with the same view, which binds
 * again and repeats the setup, so pager and tabs are set up twice for each view. Tab labels come
 * from string literals, not from the bound resource strings.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.adapter.TabAdapter;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.customviews.CustomViewPager;
import jallatro.gelvolutionnailsspa.helper.PrefsHelper;
import jallatro.gelvolutionnailsspa.models.realm.RewardsService;

public class RewardsFragment extends BaseFragment<MainActivity> {

    @BindView(R.id.tab_layout_rewards)
    TabLayout tabLayout;
    @BindView(R.id.view_pager_rewards)
    CustomViewPager viewPager;
    @BindString(R.string.reward_available)
    String available;
    @BindString(R.string.reward_redeemed)
    String redeemed;
    private String custId;
    private RewardsService rewardsService;

    public static RewardsFragment newInstance() {
        return new RewardsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rewardsService = new RewardsService();
        View view = inflater.inflate(R.layout.fragment_rewards_tab, container, false);
        ButterKnife.bind(this, view);
        // Read from preferences under the key "id" each time the view is created.
        custId = PrefsHelper.getString(getContext(), "id");
        setupViewPager(viewPager);
        return view;
    }


    private void setupViewPager(CustomViewPager viewPager) {
        // Uses this fragment's child manager, so the tab pages are managed by this fragment
        // rather than by the activity.
        final TabAdapter mCustomAdapter = new TabAdapter(getChildFragmentManager());
        viewPager.setAdapter(mCustomAdapter);
        // A limit equal to the page count keeps every page alive once created; with two tabs the
        // limit is 2.
        viewPager.setOffscreenPageLimit(mCustomAdapter.getCount());
        viewPager.setPagingEnabled(false);
        // This builds the tabs from the adapter, so the tab count used in setupTabIcons equals the
        // page count. setupTabIcons must therefore run after it.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
    }

    private void setupTabIcons() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // Index 0 is labelled "Available" and every other index "Redeemed". The first tab is
        // marked selected so that its colour state shows it as chosen from the start.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            //noinspection ConstantConditions
            TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_three, null);
            tv.setText(i == 0 ? "Available" : "Redeemed");
            tabLayout.getTabAt(i).setCustomView(tv);
            // A colour state list, so the label colour follows the tab's selected state.
            tv.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.colorAccent));
            if (i == 0) {
                tv.setSelected(true);
            }

        }
    }


    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        // Binds before calling super and before setup, so the view fields point at this root view
        // when the pager is configured.
        ButterKnife.bind(this, rootView);
        super.onViewCreated(rootView, savedInstanceState);
        setupViewPager(viewPager);
    }



}
