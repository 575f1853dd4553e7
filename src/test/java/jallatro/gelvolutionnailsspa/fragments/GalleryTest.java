/*
 * Opens the gallery grid on main, taps a picture into the slideshow dialog, and checks paging,
 * closing and downloads. openSlideshow taps one grid cell and returns the newest dialog, control
 * finds the slideshow's own buttons beside the pager, and assertShown lets queued work run before
 * it reads the counter and the caption. With four pictures, paging wraps at both ends.
 */
package jallatro.gelvolutionnailsspa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.activities.SignedInTest;
import jallatro.gelvolutionnailsspa.helper.AppConstant;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GalleryTest extends SignedInTest {

    @Test
    public void pictureOpensSlideshowThatPagesBothWaysAndCloses() {
        // Position 2 opens on the third picture, "3 of 4"; next from 4 wraps to 1, and prev from 1
        // wraps back to 4.
        Dialog slideshow = openSlideshow(startMain(), 2);
        assertShown(slideshow, "3 of 4", "Hand-painted nail art");
        control(slideshow, R.id.iv_arrow_next).performClick();
        assertShown(slideshow, "4 of 4", "Over 300 gel colours");
        control(slideshow, R.id.iv_arrow_next).performClick();
        assertShown(slideshow, "1 of 4", "Our lounge");
        control(slideshow, R.id.iv_arrow_prev).performClick();
        assertShown(slideshow, "4 of 4", "Over 300 gel colours");
        click(control(slideshow, R.id.btn_close_slide));
        assertFalse(slideshow.isShowing());
    }

    @Test
    public void downloadSavesTheShownPicture() {
        Dialog slideshow = openSlideshow(startMain(), 0);
        control(slideshow, R.id.iv_arrow_next).performClick();
        control(slideshow, R.id.btn_download).performClick();
        // The expected file belongs to the picture shown after one next, not the one first tapped,
        // so the download follows the pager.
        File saved = new File(new File(Environment.getExternalStorageDirectory(), AppConstant.APP_NAME), "polishColorNails1.jpg");
        // Saving finishes after the click returns, so the toast with the full path is awaited; a
        // non-empty file shows that bytes were written.
        waitFor(() -> ("Saved to " + saved.getPath()).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.length() > 0);
    }

    private static Dialog openSlideshow(MainActivity main, int position) {
        RecyclerView grid = main.findViewById(R.id.rv_gallery);
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The click's dialog is shown only after queued work runs, so idle comes before the latest
        // dialog is read.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The slideshow's own control (each page holds hidden arrows with the same ids). */
    private static View control(Dialog slideshow, int id) {
        // Only the direct children of the pager's parent are searched, which skips the views with
        // the same id inside pages.
        ViewGroup root = (ViewGroup) slideshow.findViewById(R.id.viewpager).getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return root.getChildAt(i);
            }
        }
        throw new AssertionError("no control " + id);
    }

    private static void assertShown(Dialog slideshow, String count, String title) {
        idle();
        assertEquals(count, text(slideshow.findViewById(R.id.tv_count)));
        assertEquals(title, text(slideshow.findViewById(R.id.tv_title)));
    }

    @Test
    public void aFailedDownloadClosesTheProgressAndSavesNothing() {
        Dialog slideshow = openSlideshow(startMain(), 0);
        // Failing the first picture's fetch makes the download fail; the progress dialog must
        // still close and no "Saved to" toast may appear.
        server.failNext("gallery_lounge.png");
        control(slideshow, R.id.btn_download).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        assertFalse(ShadowToast.getTextOfLatestToast().startsWith("Saved to"));
    }
}
