/*
 * Robolectric tests of the Rewards tab on a tall screen. The rewards helper selects the tab and
 * returns the view of the fragment in frm_root_rewerds. The tests check each reward's progress
 * toward the points it needs, and the empty view and header refresh when a pull fills an empty
 * store. They also check the details screen a tap opens, and how a refresh ends when the session
 * is refused, the device is offline or the server fails.
 */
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
import jallatro.gelvolutionnailsspa.activities.SignedInTest;
import jallatro.gelvolutionnailsspa.models.realm.RewardsService;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** On a tall phone. */
@Config(qualifiers = "w360dp-h1200dp")
public class RewardsTest extends SignedInTest {

    private static View rewards(MainActivity main) {
        tab(main.findViewById(R.id.tab_layout), "Rewards");
        // The container id is spelled frm_root_rewerds in the resources, and the list and the
        // offer both use it.
        return in(main, R.id.frm_root_rewerds).getView();
    }

    @Test
    public void listsRewardsWithProgressFromPoints() {
        View list = rewards(startMain());
        View row = row(list, "Free Spa Pedicure");
        // 390 points of the 500 it needs
        assertEquals(78, ((ProgressBar) row.findViewById(R.id.progressReward)).getProgress());
        // The goal is shown as "500 points", with a space.
        assertEquals("500 points", text(row.findViewById(R.id.tv_total_point)));
        assertNotNull(find(list, "Free Polish Change"));
        assertNotNull(find(list, "Free Gel Manicure"));
    }

    @Test
    public void noneStoredShowsEmptyViewAndPullFetchesThemAndRefreshesHeader() {
        Intent signedIn = signIn();
        // The stored rewards are deleted after sign-in but before the main screen opens, so the
        // tab starts with its empty view.
        new RewardsService().deleteAll();
        MainActivity main = open(signedIn);
        View list = rewards(main);
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_empty_view_rewards).getVisibility());
        TextView points = main.findViewById(R.id.tv_total_points);
        // cleared, so what it shows after the pull is the header's refresh
        points.setText("");

        pull(list.findViewById(R.id.swipe_refresh_layout_rewards));
        // The wait ends as soon as anything has been written into the cleared header.
        waitFor(() -> points.length() > 0);
        assertEquals("390pts", text(points));
        assertEquals(View.GONE, list.findViewById(R.id.rl_empty_view_rewards).getVisibility());
        // The pull stores 3 rewards.
        assertEquals(3, new RewardsService().findAll().size());
        assertNotNull(find(list, "Free Spa Pedicure"));
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.swipe_refresh_layout_rewards)).isRefreshing());
    }

    @Test
    public void tapOpensRewardDetailsAndBackReturnsToList() {
        MainActivity main = startMain();
        tap(rewards(main), "Free Spa Pedicure");
        // The details screen replaces the list inside the same container.
        assertTrue(in(main, R.id.frm_root_rewerds) instanceof RewardsOfferFragment);
        View offer = in(main, R.id.frm_root_rewerds).getView();
        assertEquals("Free Spa Pedicure", text(offer.findViewById(R.id.tv_title_rewards)));
        assertEquals("One deluxe spa pedicure.", text(offer.findViewById(R.id.tv_title_desc)));
        assertEquals("Ruby", text(offer.findViewById(R.id.tv_reward_code)));
        // The details screen writes the goal with no space before "point(s)", unlike the "500
        // points" on the list row.
        assertEquals("500point(s)", text(offer.findViewById(R.id.tv_reward_goal_points)));

        main.onBackPressed();
        idle();
        // One back press puts the list fragment back in the container.
        assertTrue(in(main, R.id.frm_root_rewerds) instanceof RewardsTabFragment);
    }

    @Test
    public void refusedSessionShowsServerMessage() {
        View list = rewards(startMain());
        post("login_custom", "15551234567", "908"); // on another phone, which ends this session
        pull(list.findViewById(R.id.swipe_refresh_layout_rewards));
        waitFor(() -> "Invalid Session".equals(ShadowToast.getTextOfLatestToast()));
        // A refused refresh keeps the 3 rewards already stored.
        assertEquals(3, new RewardsService().findAll().size());
    }

    @Test
    public void offlinePullShowsNoConnectionAndStops() {
        MainActivity main = startMain();
        SwipeRefreshLayout swipe = rewards(main).findViewById(R.id.swipe_refresh_layout_rewards);
        // The device goes offline only after the tab has loaded, so only the pull meets the
        // missing connection.
        offline();
        pull(swipe);
        assertNoConnection();
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void failedAndRefusedPullsStopTheSpinner() {
        SwipeRefreshLayout swipe = rewards(startMain()).findViewById(R.id.swipe_refresh_layout_rewards);
        // Only the next request to this endpoint fails.
        server.failNext("get_available_reward_freebies");
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing());

        post("login_custom", "15551234567", "908"); // on another phone, which ends this session
        pull(swipe);
        // The second pull follows a sign-in on another device, so the server refuses it; the
        // spinner must still stop.
        waitFor(() -> "Invalid Session".equals(toast()));
        assertFalse(swipe.isRefreshing());
    }
}
