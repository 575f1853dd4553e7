/*
 * Robolectric tests of the My Wallet screen reached from the Me tab, and of the screens its
 * buttons open. The openWallet helper starts a signed-in main screen, opens the wallet and returns
 * its fragment. The tests check the balance, value, tier and tier background, and the
 * member-benefits list, whose levels each carry their point range and benefits. They also check
 * that benefits and pay still open once a second merchant balance is stored, and how a benefits
 * pull fills an empty store and ends on failure or refusal.
 */
package jallatro.gelvolutionnailsspa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.SignedInTest;
import jallatro.gelvolutionnailsspa.models.RespMsgMerchantBal;
import jallatro.gelvolutionnailsspa.models.realm.BenefitsService;
import jallatro.gelvolutionnailsspa.models.realm.MerchantBalanceService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends SignedInTest {

    private MyWalletFragment openWallet() {
        startMain();
        tab("Me");
        click(R.id.btn_my_wallet);
        return me();
    }

    @Test
    public void showsBalanceTierAndMerchantAndRoutesItsButtons() {
        MyWalletFragment wallet = openWallet();
        // 390 points at 0.05 = 19.50, plus a 20.00 gift card.
        assertEquals("390pts", text(view(wallet, R.id.tv_my_wallet_points)));
        // The value is written without a trailing zero: $39.5, not $39.50.
        assertEquals("$39.5", text(view(wallet, R.id.tv_my_wallet_value)));
        assertEquals("Emerald", text(view(wallet, R.id.tv_my_wallet_type)));
        assertEquals("Gel Volution Nails Spa", text(view(wallet, R.id.tv_merchant_name)));
        assertEquals("My Wallet", text(view(wallet, R.id.tv_toolbar_title)));
        View tier = view(wallet, R.id.ll_my_wallet_type);
        // The tier background is set from a bitmap that arrives later, so the test waits for it
        // before comparing.
        waitFor(() -> tier.getBackground() instanceof BitmapDrawable);
        // A single pixel, at (1, 1), is compared with the img_silver drawable to tell which image
        // is shown.
        assertEquals(BitmapFactory.decodeResource(main.getResources(), R.drawable.img_silver).getPixel(1, 1),
                ((BitmapDrawable) tier.getBackground()).getBitmap().getPixel(1, 1));

        click(R.id.btn_reload);
        // Reload only shows a warning toast.
        assertEquals(main.getString(R.string.warn_reload), ShadowToast.getTextOfLatestToast());

        click(R.id.btn_pay);
        PayFragment pay = me();
        // The pay screen repeats the wallet's value and tier.
        assertEquals("$39.5", text(view(pay, R.id.tv_pay_amount)));
        assertEquals("Emerald", text(view(pay, R.id.tv_pay_type)));
        click(R.id.btn_done);
        // Done on the pay screen goes back to the wallet.
        assertTrue(me() instanceof MyWalletFragment);

        click(R.id.rl_benefits);
        assertTrue(me() instanceof MemberBenefitsFragment);
        main.onBackPressed();
        idle();
        click(R.id.btn_add_gift_card);
        assertTrue(me() instanceof AddGiftCardFragment);
    }

    @Test
    public void benefitsListTheLevelsWithTheirBenefitsAndMarkTheMembersOwn() {
        openWallet();
        click(R.id.rl_benefits);
        RecyclerView levels = view(me(), R.id.rv_benefits);
        // The benefits list has 4 levels.
        assertEquals(4, levels.getAdapter().getItemCount());
        // Each entry holds the level's name, its point range and the text of its second benefit.
        String[][] expected = {{"Sapphire", "0 - 249 pt(s)", "Birthday polish change"},
                {"Emerald", "250 - 499 pt(s)", "Free nail art once a month"},
                {"Ruby", "500 - 999 pt(s)", "Priority booking"},
                {"Diamond", "1000 pt(s)", "Free hand massage at every visit"}};
        for (int i = 0; i < expected.length; i++) {
            View level = row(levels, i);
            assertEquals(expected[i][0], text(level.findViewById(R.id.tv_benefits_level)));
            assertEquals(expected[i][1], text(level.findViewById(R.id.tv_points_system)));
            assertEquals("Gel Volution Nails Spa", text(level.findViewById(R.id.tv_merchant_name_ben)));
            // Position 1 of a level's inner list is its second benefit.
            View benefit = row(level.findViewById(R.id.rv_benefits_content), 1);
            assertEquals(expected[i][2], text(benefit.findViewById(R.id.tv_benefit_description)));
            // The member (390 points) is at Emerald: only its benefits are checked.
            assertEquals(i == 1 ? View.VISIBLE : View.INVISIBLE, benefit.findViewById(R.id.iv_benefit_check).getVisibility());
        }
    }

    @Test
    public void benefitsAndPayOpenWithTwoStoredBalances() {
        MyWalletFragment wallet = openWallet();
        // A second balance, for another merchant with id 909, is saved after the wallet has
        // already opened.
        RespMsgMerchantBal other = new Gson().fromJson("{\"id\": \"909\", \"merchant_name\": \"Other Spa\","
                + " \"reward_name\": \"Ruby\", \"points_earned\": \"0\", \"amount_earned\": \"0\","
                + " \"gift_card_added\": \"0\"}", RespMsgMerchantBal.class);
        new MerchantBalanceService().save(other);

        // The click goes to the view of the wallet fragment kept from before the save.
        click(wallet, R.id.rl_benefits);
        assertTrue(me() instanceof MemberBenefitsFragment);
        main.onBackPressed();
        idle();
        click(R.id.btn_pay);
        assertTrue(me() instanceof PayFragment);
    }

    @Test
    public void benefitsPullShowsTheFetchedLevelsAndFailedOrRefusedPullsStopTheSpinner() {
        Intent signedIn = signIn();
        // The stored benefits are deleted before the main screen opens, so the benefits screen
        // starts with its empty view.
        new BenefitsService().deleteAll();
        open(signedIn);
        tab("Me");
        click(R.id.btn_my_wallet);
        click(R.id.rl_benefits);
        View empty = view(me(), R.id.rl_empty_view_benefits);
        SwipeRefreshLayout swipe = view(me(), R.id.swipe_my_wallet);
        assertEquals(View.VISIBLE, empty.getVisibility());

        pull(swipe);
        waitFor(() -> !swipe.isRefreshing());
        // The pull fetches the 4 levels into the list.
        assertEquals(4, ((RecyclerView) view(me(), R.id.rv_benefits)).getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());

        // Only the next request to this endpoint fails, and the spinner must still stop.
        server.failNext("get_merchant_rewards_with_benefits_customers");
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing());

        post("login_custom", "15551234567", "908"); // on another phone, which ends this session
        pull(swipe);
        // On this screen the refusal toast begins with the endpoint's name, unlike the plain
        // message on other screens.
        waitFor(() -> "get_merchant_rewards_with_benefits_customers Invalid Session".equals(toast()));
        assertFalse(swipe.isRefreshing());
    }
}
