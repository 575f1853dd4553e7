/*
 * Drives the four-page intro slider through its Next and Skip labels and, on the last page, the
 * two dialogs those labels open: forgot password and sign-up. Each test starts from
 * introOnLastPage, which checks the page count and the paging. The dialog helper then looks up the
 * fragment shown under the tag slideshow and checks its class. Server answers arrive on background
 * threads, so results are awaited with waitFor.
 */
package jallatro.gelvolutionnailsspa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.appintro.IntroFeaturedActivity;
import jallatro.gelvolutionnailsspa.dialogs.ForgotPasswordFragment;
import jallatro.gelvolutionnailsspa.dialogs.SignUpDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntroTest extends FlowTest {

    @Test
    public void nextAndSkipGoThroughTheFourPages() {
        IntroFeaturedActivity intro = introOnLastPage();
        ViewPager pager = intro.findViewById(R.id.view_pager_slider);
        // Back on the first page the labels revert, showing they follow the current page.
        pager.setCurrentItem(0);
        assertEquals("Skip", text(intro, R.id.tv_skip));
        assertEquals("Next", text(intro, R.id.tv_next));
        // Skip jumps straight to the last page, index 3, not just one page on.
        click(intro, R.id.tv_skip);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Forgot Password?", text(intro, R.id.tv_skip));
    }

    @Test
    public void forgotPasswordSetsTheNewPasswordOfAKnownNumber() {
        IntroFeaturedActivity intro = introOnLastPage();
        click(intro, R.id.tv_skip);
        Dialog dialog = dialog(intro, ForgotPasswordFragment.class);
        type(dialog.findViewById(R.id.et_forgot_mobile), "5550000000");
        type(dialog.findViewById(R.id.et_forgot_password), "NewPassw0rd");
        type(dialog.findViewById(R.id.et_forgot_confirm_password), "NewPassw0rd");
        click(dialog.findViewById(R.id.btn_forgot_submit));
        // An unknown number only toasts; the dialog stays open for another try.
        waitFor(() -> "Invalid Mobile Number".equals(toast()));
        assertTrue(dialog.isShowing());

        // Only the number is retyped; both password fields keep NewPassw0rd.
        type(dialog.findViewById(R.id.et_forgot_mobile), "5551234567");
        click(dialog.findViewById(R.id.btn_forgot_submit));
        waitFor(() -> "Password Updated".equals(toast()));
        // A successful update dismisses the dialog, removing its fragment.
        assertNull(intro.getSupportFragmentManager().findFragmentByTag("slideshow"));
    }

    @Test
    public void signUpRegistersTheNumberAndGoesToItsVerification() {
        IntroFeaturedActivity intro = introOnLastPage();
        click(intro, R.id.tv_next);
        Dialog dialog = dialog(intro, SignUpDialogFragment.class);
        type(dialog.findViewById(R.id.et_sign_up_mobile), "5554443333");
        click(dialog.findViewById(R.id.btn_sign_up_submit));
        // Submitting leaves the intro and opens verification for the new number.
        LoginVerificationActivity verification = next(intro, LoginVerificationActivity.class);
        assertEquals("Mobile Number Registered", toast());
        // The stand-in sends an activation code only to a number it registered.
        click(verification, R.id.btn_text_code);
        next(verification, LoginInputVerificationActivity.class);
        // Codes are kept under the number with country code 1 prepended, eleven digits in all.
        assertNotNull(server.sentCode("15554443333"));
    }

    /** The intro, when started, paged with Next to its last page. */
    private static IntroFeaturedActivity introOnLastPage() {
        IntroFeaturedActivity intro = Robolectric.buildActivity(IntroFeaturedActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.view_pager_slider);
        assertEquals(4, pager.getAdapter().getCount());
        // From page 0, three Next clicks step to pages 1, 2 and 3, the last of four.
        for (int page = 1; page <= 3; page++) {
            click(intro, R.id.tv_next);
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals("Forgot Password?", text(intro, R.id.tv_skip));
        assertEquals("Register Now", text(intro, R.id.tv_next));
        return intro;
    }

    /**
     * Both dialogs are shown under the tag slideshow, so the class check tells which one is up.
     */
    private static Dialog dialog(IntroFeaturedActivity intro, Class<? extends DialogFragment> type) {
        DialogFragment fragment = (DialogFragment) intro.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertEquals(type, fragment.getClass());
        return fragment.getDialog();
    }
}
