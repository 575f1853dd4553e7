/*
 * Checks the main screen of a signed-in member: the header figures and images, paging by tab with
 * the header shown or hidden per tab, and the header tap that opens the wallet. Each test starts
 * from startMain of the signed-in base class.
 */
package jallatro.gelvolutionnailsspa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.fragments.MyWalletFragment;

import org.junit.Test;

public class MainActivityTest extends SignedInTest {

    /** Member 1001's seeded transactions: 390 points, 490 accumulated of Ruby's 500, $19.50 earned + $20 gift card. */
    @Test
    public void headerShowsBalanceLogoAndBanner() {
        MainActivity main = startMain();
        assertEquals("Reward Level Emerald", text(main, R.id.tv_reward_level));
        assertEquals("390pts", text(main, R.id.tv_total_points));
        assertEquals("$39.5", text(main, R.id.tv_e_value));
        // The bar shows 490 of Ruby's 500 accumulated points: 490 * 100 / 500 = 98.
        assertEquals(98, ((ProgressBar) main.findViewById(R.id.progressBar_foreground)).getProgress());
        ImageView logo = main.findViewById(R.id.riv_logo);
        ImageView banner = main.findViewById(R.id.iv_banner);
        // Logo and banner load asynchronously, so wait until both views hold a drawable.
        waitFor(() -> logo.getDrawable() != null && banner.getDrawable() != null);
    }

    @Test
    public void tabsSwitchPagesAndHeaderHidesOnServicesAndMe() {
        MainActivity main = startMain();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.vp_main);
        View header = main.findViewById(R.id.rl_top);
        // Indexed by tab: tabs 3 and 4 hide the header.
        int[] shown = {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE};
        // The order 1, 2, 3, 4, 0 leaves the starting tab 0 first and returns to it last, so each
        // click switches page.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(shown[i], header.getVisibility());
        }
    }

    @Test
    public void headerTapOpensWalletInMeTab() {
        MainActivity main = startMain();
        main.findViewById(R.id.rl_top).performClick();
        idle();
        assertEquals(4, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        // The wallet goes into the profile container of tab 4, whose header rule hides the top.
        assertTrue(in(main, R.id.frmRootContainerProfile) instanceof MyWalletFragment);
        assertEquals(View.GONE, main.findViewById(R.id.rl_top).getVisibility());
    }
}
