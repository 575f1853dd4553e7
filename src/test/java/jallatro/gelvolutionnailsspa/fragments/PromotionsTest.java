/*
 * Robolectric tests of the Promotion tab of the main screen, run on a tall screen, each starting
 * from a signed-in member. The page helper opens the tab and one of its two pages, Promotion or
 * Punch Card, and the tests work on that page's view. They check the rows, the offer screens a tap
 * opens and how back navigation unwinds them. They also check the empty views and what a pull
 * fetches into storage, and how a refresh ends when the session is refused, the device is offline
 * or the server fails a request.
 */
package jallatro.gelvolutionnailsspa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.activities.SignedInTest;
import jallatro.gelvolutionnailsspa.models.realm.PromotionService;
import jallatro.gelvolutionnailsspa.models.realm.PunchCardService;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** On a tall phone. */
@Config(qualifiers = "w360dp-h1200dp")
public class PromotionsTest extends SignedInTest {

    /** Opens the Promotion tab, then its page of that title, and gives that page's screen. */
    private static View page(MainActivity main, String page) {
        // The outer tab has to be selected first, since the inner tab layout belongs to the
        // fragment that selection puts in frm_root_promotions.
        tab(main.findViewById(R.id.tab_layout), "Promotion");
        tab(in(main, R.id.frm_root_promotions).getView().findViewById(R.id.tab_layout_promo), page);
        // Only the title "Promotion" maps to frm_promo_tab; any other title, "Punch Card" here, is
        // looked up in frm_punch_tab.
        return in(main, page.equals("Promotion") ? R.id.frm_promo_tab : R.id.frm_punch_tab).getView();
    }

    private static String text(View view, int id) {
        // Resolves the child by id inside the given view, so two pages open at once can't be
        // confused.
        return text(view.findViewById(id));
    }

    /** The stand-in replies with "Free Paraffin Dip" first, the list shows it second (sorted by id). */
    @Test
    public void listsPromotionsAndTapOpensTheOneTapped() {
        MainActivity main = startMain();
        View list = page(main, "Promotion");
        // The row is found by its title, so the check does not depend on the row's position in the
        // list.
        assertEquals("Period: Mar 01, 2024 to Dec 31, 2030", text(row(list, "Spring Manicure Deal"), R.id.tv_promo_date));
        tap(list, "Free Paraffin Dip");

        // The offer replaces the list inside the same container, so the container's current
        // fragment is what changes.
        assertTrue(in(main, R.id.frm_promo_tab) instanceof PromotionsOfferFragment);
        View offer = in(main, R.id.frm_promo_tab).getView();
        assertEquals("Free Paraffin Dip", text(offer, R.id.tv_title_rewards));
        assertEquals("A free paraffin dip with any pedicure.", text(offer, R.id.tv_desc_rewards));
        assertEquals("Required Points: 150 point(s)", text(offer, R.id.tv_points_required_rewards));
        assertEquals("Required Amount: $40", text(offer, R.id.tv_amount_required_rewards));
        assertEquals("Jun 30, 2030", text(offer, R.id.tv_reward_date));
        main.onBackPressed();
        idle();
        // One back press pops the offer and puts the list fragment back in that container.
        assertTrue(in(main, R.id.frm_promo_tab) instanceof PromotionTabFragment);
    }

    @Test
    public void punchCardOpensItsHolesAndAFreebieHoleItsOffer() {
        MainActivity main = startMain();
        View list = page(main, "Punch Card");
        View manicure = row(list, "Manicure Card");
        // The manicure card row shows 8 in its count field and 2 in its point field.
        assertEquals("8", text(manicure, R.id.tv_punch_count));
        assertEquals("2", text(manicure, R.id.tv_punch_point));
        tap(list, "Pedicure Card");

        assertTrue(in(main, R.id.frm_punch_tab) instanceof PunchCardHolesFragment);
        RecyclerView holes = in(main, R.id.frm_punch_tab).getView().findViewById(R.id.rv_punch_card_punch);
        // The pedicure card has 8 holes, one adapter item for each.
        assertEquals(8, holes.getAdapter().getItemCount());
        // Adapter positions start at 0, so position 7 is the eighth hole, the one marked as the
        // freebie.
        View eighth = holes.findViewHolderForAdapterPosition(7).itemView;
        assertEquals("8", text(eighth, R.id.tv_title_punch));
        assertEquals("Freebies", text(eighth, R.id.tv_desc_punch));
        // The tap goes to the hole's image view, which opens the offer.
        eighth.findViewById(R.id.iv_image_punch).performClick();
        idle();

        assertTrue(in(main, R.id.frm_punch_tab) instanceof PunchCardOfferFragment);
        View offer = in(main, R.id.frm_punch_tab).getView();
        assertEquals("Pedicure Card", text(offer, R.id.tv_title_rewards));
        assertEquals("Your 8th spa pedicure is on us.", text(offer, R.id.tv_desc_rewards));
        assertEquals("Free spa pedicure", text(offer, R.id.tv_desc_hole));
        assertEquals("Dec 31, 2030", text(offer, R.id.tv_reward_end_date));
        // Two back presses unwind the two screens in turn, first to the holes and then to the card
        // list.
        main.onBackPressed();
        idle();
        assertTrue(in(main, R.id.frm_punch_tab) instanceof PunchCardHolesFragment);
        main.onBackPressed();
        idle();
        assertTrue(in(main, R.id.frm_punch_tab) instanceof PunchCardFragment);
    }

    @Test
    public void noneStoredShowEmptyViewsAndPullsFetchThem() {
        // The stored promotions and punch cards are deleted after sign-in but before the main
        // screen opens, so both pages start with nothing to show.
        Intent signedIn = signIn();
        new PromotionService().deleteAll();
        new PunchCardService().deleteAll();
        MainActivity main = open(signedIn);
        View promos = page(main, "Promotion");
        View cards = page(main, "Punch Card");
        assertEquals(View.VISIBLE, promos.findViewById(R.id.rl_empty_view_promotions).getVisibility());
        assertEquals(View.VISIBLE, cards.findViewById(R.id.rl_empty_view_punch_card).getVisibility());

        // Both pulls are started before the wait, so the two fetches overlap.
        pull(promos.findViewById(R.id.swipe_refresh_layout_promotions));
        pull(cards.findViewById(R.id.swipe_refresh_layout_punch_card));
        // The condition passed to waitFor holds only once a row from each fetch is on its page.
        waitFor(() -> find(promos, "Bring a Friend") != null && find(cards, "Pedicure Card") != null);
        assertEquals(View.GONE, promos.findViewById(R.id.rl_empty_view_promotions).getVisibility());
        assertEquals(View.GONE, cards.findViewById(R.id.rl_empty_view_punch_card).getVisibility());
        // The fetch stores 3 promotions and 2 punch cards.
        assertEquals(3, new PromotionService().findAll().size());
        assertEquals(2, new PunchCardService().findAll().size());
        assertFalse(((SwipeRefreshLayout) promos.findViewById(R.id.swipe_refresh_layout_promotions)).isRefreshing());

        // The stand-in replies with the second promotion and card first; a tap still opens the one tapped.
        tap(promos, "Free Paraffin Dip");
        assertEquals("Free Paraffin Dip", text(in(main, R.id.frm_promo_tab).getView(), R.id.tv_title_rewards));
        tap(cards, "Pedicure Card");
        RecyclerView holes = in(main, R.id.frm_punch_tab).getView().findViewById(R.id.rv_punch_card_punch);
        // The freebie is still the eighth hole, at position 7, even though the reply listed the
        // cards in a different order.
        assertEquals("Freebies", text(row(holes, 7), R.id.tv_desc_punch));
    }

    @Test
    public void refusedSessionShowsServerMessage() {
        View list = page(startMain(), "Promotion");
        post("login_custom", "15551234567", "908"); // on another phone, which ends this session
        pull(list.findViewById(R.id.swipe_refresh_layout_promotions));
        waitFor(() -> "Invalid Session".equals(ShadowToast.getTextOfLatestToast()));
        // A refused refresh keeps the 3 promotions already stored.
        assertEquals(3, new PromotionService().findAll().size());
    }

    @Test
    public void offlinePullsShowNoConnectionAndStop() {
        MainActivity main = startMain();
        // The device goes offline before the pages are opened, so each page's pull is the first
        // request that finds no connection.
        offline();
        SwipeRefreshLayout promos = page(main, "Promotion").findViewById(R.id.swipe_refresh_layout_promotions);
        pull(promos);
        assertNoConnection();
        SwipeRefreshLayout cards = page(main, "Punch Card").findViewById(R.id.swipe_refresh_layout_punch_card);
        pull(cards);
        assertNoConnection();
        // Neither spinner may be left running after its offline pull.
        assertFalse(promos.isRefreshing() || cards.isRefreshing());
    }

    @Test
    public void failedAndRefusedPullsStopTheSpinners() {
        MainActivity main = startMain();
        SwipeRefreshLayout promos = page(main, "Promotion").findViewById(R.id.swipe_refresh_layout_promotions);
        // Only the next request to this endpoint fails, so the later pull on the other page is not
        // affected.
        server.failNext("get_merchant_deals");
        pull(promos);
        SwipeRefreshLayout cards = page(main, "Punch Card").findViewById(R.id.swipe_refresh_layout_punch_card);
        server.failNext("get_merchant_punch_card");
        pull(cards);
        // The spinners end after failed requests as well; both must have stopped.
        waitFor(() -> !promos.isRefreshing() && !cards.isRefreshing());

        post("login_custom", "15551234567", "908"); // on another phone, which ends this session
        pull(promos);
        // The second part ends the session from another device; the promotions pull must then show
        // the server's refusal and also stop its spinner.
        waitFor(() -> "Invalid Session".equals(toast()));
        assertFalse(promos.isRefreshing());
    }
}
