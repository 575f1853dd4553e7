/*
 * Robolectric tests of the Reviews tab on the main screen's home tabs, run on a tall screen. They
 * cover paging the review list as it scrolls and resetting it on a pull, and the write-review
 * dialog: its checks, posting, and the header's points refresh. They also cover a refused post
 * while the progress dialog shows, and the dialog not coming back after the screen is recreated.
 * The openReviews helper starts a signed-in main screen and selects the tab that every test other
 * than the last uses.
 */
package jallatro.gelvolutionnailsspa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.activities.SignedInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The stand-in holds 13 reviews (14 once one is written) and pages them by 10. A tall screen leaves
 * the list room to show rows.
 */
@Config(qualifiers = "h1000dp")
public class ReviewsTest extends SignedInTest {

    @Test
    public void reviewsPageInOnScrollAndReloadOnPull() {
        MainActivity main = openReviews();
        RecyclerView list = main.findViewById(R.id.rv_reviews);
        // Only the first page of 10 is loaded when the tab opens.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        // Scrolling far past the end asks for the next page, which adds the remaining 3.
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        list.scrollBy(0, -100000);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout_reviews);
        pull(swipe);
        // A pull brings the count back to 10, so the refresh replaces the list with the first page
        // instead of appending to it.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && !swipe.isRefreshing());
    }

    @Test
    public void reviewNeedsCommentAndRatingThenListAndHeaderRefresh() {
        MainActivity main = openReviews();
        main.findViewById(R.id.btn_write_review).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText comment = dialog.findViewById(R.id.et_comment);
        View done = dialog.findViewById(R.id.btn_done);

        done.performClick();
        // With the comment empty, the required-field error appears on the comment field before the
        // rating is checked at all.
        assertEquals(main.getString(R.string.warn_field_required), comment.getError().toString());
        comment.setText("Friendly team, spotless chairs.");
        idle();
        done.performClick();
        // With a comment but no rating, the rating warning comes as a toast instead of a field
        // error.
        assertEquals(main.getString(R.string.warn_rating_required), ShadowToast.getTextOfLatestToast());

        ((RatingBar) dialog.findViewById(R.id.rb_rate_item)).setRating(4);
        TextView points = main.findViewById(R.id.tv_total_points);
        points.setText(""); // the header's fresh balance has to write it again
        idle();
        done.performClick();
        RecyclerView list = main.findViewById(R.id.rv_reviews);
        // The test waits for three results of one post: the dialog is closed, the header shows
        // 390pts again, and the new review is at the top of the reloaded list.
        waitFor(() -> !dialog.isShowing() && "390pts".contentEquals(points.getText())
                && "Friendly team, spotless chairs.".equals(firstComment(list)));
        assertEquals("Thank you for your review!", ShadowToast.getTextOfLatestToast());
    }

    private static String firstComment(RecyclerView list) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The row at position 0 may not have a view holder yet, so null is returned until it does
        // and the wait keeps going.
        return row == null ? null : text(row.itemView.findViewById(R.id.tv_review_desc));
    }

    private MainActivity openReviews() {
        MainActivity main = startMain();
        tab(main.findViewById(R.id.tab_layout_home), "Reviews");
        return main;
    }

    @Test
    public void aFailedOrRefusedPullStopsTheSpinnerAndPagingKeepsTheList() {
        MainActivity main = openReviews();
        RecyclerView list = main.findViewById(R.id.rv_reviews);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh_layout_reviews);
        server.failNext("get_feedbacks");
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing());
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollBy(0, -100000);

        post("login_custom", "15551234567", "908"); // on another device, which ends this session
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void aReviewRefusedForAnEndedSessionClosesTheProgressAndKeepsTheDialog() {
        MainActivity main = openReviews();
        main.findViewById(R.id.btn_write_review).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("Lovely colours.");
        ((RatingBar) dialog.findViewById(R.id.rb_rate_item)).setRating(5);
        idle();
        post("login_custom", "15551234567", "908"); // on another device, which ends this session
        dialog.findViewById(R.id.btn_done).performClick();
        // The latest dialog after the tap is the progress dialog, a different dialog from the
        // review one.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing() && "Invalid Session".equals(toast()));
        // After the refusal, the progress dialog is gone and the review dialog stays open.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anOpenReviewDialogClosesWhenTheScreenIsRecreated() {
        // The controller is built directly from the sign-in intent so the test can recreate the
        // activity later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, signIn()).setup();
        idle();
        tab(controller.get().findViewById(R.id.tab_layout_home), "Reviews");
        settle(); // the tab's own requests answered before the screen goes
        controller.get().findViewById(R.id.btn_write_review).performClick();
        idle();
        controller.recreate();
        idle();
        // The recreated activity holds no fragment tagged "REVIEWS", so the dialog that was open
        // is not restored.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("REVIEWS"));
    }
}
