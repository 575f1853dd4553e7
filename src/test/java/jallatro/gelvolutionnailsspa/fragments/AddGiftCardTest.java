/*
 * Adds gift cards through the wallet in the Me tab and checks the success screen, field
 * validation, refusal dialogs and the effect of an ended session. openAddGiftCard walks from main
 * through the Me tab and the wallet to the add form, and add types the card and pin into whatever
 * fragment the Me container now shows and submits. A submit either swaps the container to the
 * success fragment or leaves the form in place with a field error, an alert or a toast.
 */
package jallatro.gelvolutionnailsspa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.SignedInTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddGiftCardTest extends SignedInTest {

    private AddGiftCardFragment openAddGiftCard() {
        startMain();
        tab("Me");
        click(R.id.btn_my_wallet);
        click(R.id.btn_add_gift_card);
        return me();
    }

    private void add(String card, String pin) {
        type(view(me(), R.id.et_card_number), card);
        type(view(me(), R.id.et_code), pin);
        click(R.id.btn_add_gift);
    }


    @Test
    public void aKnownCardIsAddedToTheWallet() {
        openAddGiftCard();
        add("6035000000000001", "4321");
        // The success screen replaces the form in the Me container, so waiting on the fragment's
        // type is how the end of the request is seen.
        waitFor(() -> me() instanceof SuccessReloadFragment);
        assertEquals(main.getString(R.string.success_add_gift_card), ShadowToast.getTextOfLatestToast());
        // e-value: 19.50 from points plus 20.00 and now 25.00 of gift cards
        assertEquals("$64.50", text(view(me(), R.id.tv_reload_amount)));
        assertEquals("Reload", text(view(me(), R.id.tv_toolbar_title)));

        // The wallet drops the trailing zero: 64.50 is shown as "$64.5".
        click(R.id.btn_close);
        assertEquals("$64.5", text(view(me(), R.id.tv_my_wallet_value)));
    }

    @Test
    public void emptyFieldsAndRefusedCardsAreReported() {
        AddGiftCardFragment fragment = openAddGiftCard();
        EditText card = view(fragment, R.id.et_card_number);
        EditText code = view(fragment, R.id.et_code);
        add("", "4321");
        assertEquals(main.getString(R.string.warn_field_required), card.getError());
        add("6035000000000002", "");
        assertEquals(main.getString(R.string.warn_field_required), code.getError());

        // The first pair is an unknown card and the second is a known card with the wrong pin;
        // both must give the same message, and each dialog is dismissed so the next wait sees a
        // newly shown one.
        for (String[] refused : new String[][]{{"6035000000009999", "4321"}, {"6035000000000002", "1234"}}) {
            add(refused[0], refused[1]);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(main.getString(R.string.warn_info_entered),
                    text(dialog.findViewById(android.R.id.message)));
            dialog.dismiss();
        }

        // Later requests still reach the rewards backend as JSON: the next page of transactions loads.
        main.onBackPressed();
        // The two back presses leave the add form and then the wallet, returning to the Me screen
        // that holds the transaction button.
        main.onBackPressed();
        idle();
        click(R.id.btn_transaction);
        RecyclerView list = view(me(), R.id.rv_transaction);
        // Bringing row 9 into view should make the list ask for more rows, and the count passing
        // 10 shows that the next page arrived.
        row(list, 9);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
    }

    @Test
    public void aCardRefusedByTheRewardsBackendEndsTheWait() {
        openAddGiftCard();
        // The session is ended before the submit, so the request is refused; the wait also needs
        // the progress dialog gone, and the form must still be the one shown.
        post("login_custom", "15551234567", "908");
        add("6035000000000001", "4321");
        waitFor(() -> main.getString(R.string.warn_invalid_session).equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(me() instanceof AddGiftCardFragment);
    }
}
