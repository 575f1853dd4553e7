package jallatro.gelvolutionnailsspa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.models.realm.RewardsService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RewardsTest extends SignedInTest {

    private static View rewards(MainActivity main) {
        tab(main.findViewById(R.id.tab_layout), "Rewards");
        return in(main, R.id.frm_root_rewerds).getView();
    }

    @Test
    public void listsRewardsWithProgressFromPoints() {
        View list = rewards(open(signIn()));
        View row = row(list, "Free Spa Pedicure");
        // 390 points of the 500 it needs
        assertEquals(78, ((ProgressBar) row.findViewById(R.id.progressReward)).getProgress());
        assertEquals("500 points", ((TextView) row.findViewById(R.id.tv_total_point)).getText().toString());
        assertNotNull(find(list, "Free Polish Change"));
        assertNotNull(find(list, "Free Gel Manicure"));
    }

    @Test
    public void noneStoredShowsEmptyViewAndPullFetchesThemAndRefreshesHeader() throws Exception {
        Intent signedIn = signIn();
        new RewardsService().deleteAll();
        MainActivity main = open(signedIn);
        View list = rewards(main);
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_empty_view_rewards).getVisibility());
        TextView points = main.findViewById(R.id.tv_total_points);
        // cleared, so what it shows after the pull is the header's refresh
        points.setText("");

        pull(list.findViewById(R.id.swipe_refresh_layout_rewards));
        waitFor(() -> points.length() > 0);
        assertEquals("390pts", points.getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.rl_empty_view_rewards).getVisibility());
        assertEquals(3, new RewardsService().findAll().size());
        assertNotNull(find(list, "Free Spa Pedicure"));
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.swipe_refresh_layout_rewards)).isRefreshing());
    }

    @Test
    public void tapOpensRewardDetailsAndBackReturnsToList() {
        MainActivity main = open(signIn());
        tap(rewards(main), "Free Spa Pedicure");
        assertTrue(in(main, R.id.frm_root_rewerds) instanceof RewardsOfferFragment);
        View offer = in(main, R.id.frm_root_rewerds).getView();
        assertEquals("Free Spa Pedicure", ((TextView) offer.findViewById(R.id.tv_title_rewards)).getText().toString());
        assertEquals("One deluxe spa pedicure.", ((TextView) offer.findViewById(R.id.tv_title_desc)).getText().toString());
        assertEquals("Ruby", ((TextView) offer.findViewById(R.id.tv_reward_code)).getText().toString());
        assertEquals("500point(s)", ((TextView) offer.findViewById(R.id.tv_reward_goal_points)).getText().toString());

        main.onBackPressed();
        idle();
        assertTrue(in(main, R.id.frm_root_rewerds) instanceof RewardsTabFragment);
    }

    @Test
    public void refusedSessionShowsServerMessage() throws Exception {
        View list = rewards(open(signIn()));
        signInElsewhere();
        pull(list.findViewById(R.id.swipe_refresh_layout_rewards));
        waitFor(() -> "Invalid Session".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, new RewardsService().findAll().size());
    }

    @Test
    public void offlinePullShowsNoConnectionAndStops() throws Exception {
        MainActivity main = open(signIn());
        SwipeRefreshLayout swipe = rewards(main).findViewById(R.id.swipe_refresh_layout_rewards);
        offline(main);
        pull(swipe);
        assertNoConnection();
        assertFalse(swipe.isRefreshing());
    }
}
