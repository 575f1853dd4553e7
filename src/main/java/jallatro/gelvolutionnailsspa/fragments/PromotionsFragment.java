/*
 * Hosts two pages, promotions and punch card, in a CustomViewPager with swiping turned off, so
 * pages change only through the TabLayout. Each tab gets an inflated text view whose title depends
 * on its index. The tab is tinted with the default color of the app merchant's records from
 * MerchantInfoService. The pager is built in onCreateView and again in onViewCreated after a
 * second bind, so the adapter from the later call is the one left attached.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.adapter.TabAdapter;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.customviews.CustomViewPager;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;

import java.util.ArrayList;

public class PromotionsFragment extends BaseFragment<MainActivity> {

    @BindView(R.id.tab_layout_promo)
    TabLayout tabLayout;

    @BindView(R.id.view_pager_promo)
    CustomViewPager viewPager;

    private MerchantInfoService merchantInfoService;
    /**
     * Refilled for each tab inside setupTabIcons; it holds no state between calls.
     */
    private ArrayList<RespMerchantInfo> arrayList = new ArrayList<>();

    public PromotionsFragment() {
    }

    public static PromotionsFragment newInstance() {
        return new PromotionsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        merchantInfoService = new MerchantInfoService();
        View view = inflater.inflate(R.layout.fragment_promotion_home, container, false);
        ButterKnife.bind(this, view);

        setupViewPager(viewPager);

        return view;
    }

    private void setupViewPager(CustomViewPager viewPager) {
        // The pages are held by this fragment's child manager, so a new view of this fragment
        // gets them back with their views.
        TabAdapter adapter = new TabAdapter(getChildFragmentManager());
        // The order must match setupTabIcons, which names index 0 "Promotion" and every other
        // index "Punch Card".
        adapter.addFragment(PromoTabRootFragment.newInstance(), "Promotion");
        adapter.addFragment(PunchTabRootFragment.newInstance(), "Punch Card");
        viewPager.setAdapter(adapter);
        // The limit equals the page count, here 2, so both pages stay alive and are not rebuilt
        // when tabs switch.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setPagingEnabled(false);
        // Creates one tab per adapter page, so this must come before setupTabIcons, which loops
        // over getTabCount.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
    }

    private void setupTabIcons() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Inflated with no parent, so the layout root must itself be a TextView or the cast
            // throws ClassCastException.
            TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab_three, null);
            String tabText;

            if (i == 0) tabText = "Promotion";
            else tabText = "Punch Card";

            textView.setText(tabText);
            tabLayout.getTabAt(i).setCustomView(textView);

            arrayList.clear();
            arrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

            // tint the tabs with the merchant's theme colour
            for (RespMerchantInfo respMerchantInfo : arrayList) {
                // parseColor throws IllegalArgumentException on an unknown color string, and
                // nothing here catches it. With several records the last one's color wins; with
                // none, the tabs keep their default colors.
                int captionTextColor = Color.parseColor(respMerchantInfo.getDefaultColor());
                final ColorStateList colorStateList = ColorStateList.valueOf(captionTextColor);
                tabLayout.setTabTextColors(colorStateList);
                tabLayout.setSelectedTabIndicatorColor(captionTextColor);
                textView.setTextColor(captionTextColor);

            }
            // Marks the first tab's view as selected to start.
            if (i == 0) {
                textView.setSelected(true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Bound again before super so the fields are set when setupViewPager runs below.
        ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);

        setupViewPager(viewPager);
    }

}
