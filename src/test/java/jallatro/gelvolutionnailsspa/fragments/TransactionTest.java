package jallatro.gelvolutionnailsspa.fragments;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.SignedInTest;
import jallatro.gelvolutionnailsspa.helper.AppConstant;

import org.junit.Test;

public class TransactionTest extends SignedInTest {

    @Test
    public void listPagesRefreshesAndOpensDetails() {
        startMain();
        tab("Me");
        click(R.id.btn_transaction);
        RecyclerView list = view(me(), R.id.rv_transaction);
        // The splash stored the first page, newest first.
        View newest = row(list, 0);
        assertEquals("Purchase", text(newest.findViewById(R.id.tv_history_title)));
        assertEquals("Gel Removal", text(newest.findViewById(R.id.tv_history_desc)));
        assertEquals("$45.00", text(newest.findViewById(R.id.tv_history_amount)));
        assertEquals("45", text(newest.findViewById(R.id.tv_history_points)));
        assertEquals("May 03, 2025", text(newest.findViewById(R.id.tv_history_date)));

        // Scrolling to the end asks for the next page: all 13 of the member's transactions.
        row(list, 9);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("Check In", text(row(list, 11).findViewById(R.id.tv_history_title)));

        // A check-in made elsewhere shows on top after a pull (from the top of the list), the list
        // then paging on as before.
        post("check_in_transaction", main.getSessionApp(), main.getMyNumber(), "908");
        row(list, 0);
        SwipeRefreshLayout swipe = view(me(), R.id.swipe_refresh_layout_transaction);
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing());
        row(list, 9);
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("Check In", text(row(list, 0).findViewById(R.id.tv_history_title)));
        assertEquals("Gel Removal", text(row(list, 1).findViewById(R.id.tv_history_desc)));

        // The voided nail art of Feb 01, 2025 is now the tenth.
        row(list, 9).findViewById(R.id.ll_transaction).performClick();
        idle();
        TransactionDetailsFragment details = me();
        assertEquals("Purchase", text(view(details, R.id.tv_transaction_type)));
        assertEquals("$200.00", text(view(details, R.id.tv_transaction_amount)));
        assertEquals("200", text(view(details, R.id.tv_points_earned_transaction)));
        assertEquals("Feb 01, 2025", text(view(details, R.id.tv_transaction_date)));
        assertEquals("VOID", text(view(details, R.id.tv_transaction_status)));
        assertEquals(View.VISIBLE, view(details, R.id.ll_reason).getVisibility());
        assertEquals("Entered twice", text(view(details, R.id.tv_transaction_reason)));
    }

    @Test
    public void aFailedPullStopsTheSpinnerAndARefusedPageIsAskedAgainAfterTheRelogin() {
        startMain();
        tab("Me");
        click(R.id.btn_transaction);
        RecyclerView list = view(me(), R.id.rv_transaction);
        SwipeRefreshLayout swipe = view(me(), R.id.swipe_refresh_layout_transaction);
        server.failNext("my_transactions_per_merchant");
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing());

        // The session ends elsewhere: the next page is refused, the app signs in again and asks for
        // that page once more.
        post("login_custom", "15551234567", "908");
        row(list, 9);
        waitFor(() -> list.getAdapter().getItemCount() == AppConstant.PAGE_COUNT);
        idle();
        assertEquals(AppConstant.PAGE_COUNT, list.getAdapter().getItemCount());
    }
}
