package jallatro.gelvolutionnailsspa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;

import jallatro.gelvolutionnailsspa.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SignInTest extends FlowTest {

    /**
     * Seeded member whose data the profile and the main header show.
     */
    private static final String KNOWN = "5551234567";

    @Test
    public void knownNumberSignsInWithTheCodeAndOpensMain() {
        LoginNumberActivity number = numberScreen();
        typeNumber(number, KNOWN);
        LoginVerificationActivity verification = next(number, LoginVerificationActivity.class);
        // The verification screen echoes the last four digits of the number.
        assertEquals("4567", text(verification, R.id.tv_num_three));
        click(verification, R.id.btn_call_me);
        LoginInputVerificationActivity input = next(verification, LoginInputVerificationActivity.class);
        typeCode(input, server.sentCode("1" + KNOWN));
        LoginUserProfileActivity profile = next(input, LoginUserProfileActivity.class);
        assertEquals("Welcome Gel Volution Nails Spa", text(profile, R.id.tv_profile_title));
        // A known member's profile opens with the stored first name.
        assertEquals("Maria", text(profile, R.id.et_profile_fname));
        click(profile, R.id.btn_profile_continue);
        syncToMain(profile, "Emerald", "390pts", "$39.5");
    }

    @Test
    public void wrongCodeShowsTheServersMessageThenResendAndCancelWork() {
        LoginNumberActivity number = numberScreen();
        typeNumber(number, KNOWN);
        LoginVerificationActivity verification = next(number, LoginVerificationActivity.class);
        click(verification, R.id.btn_text_code);
        LoginInputVerificationActivity input = next(verification, LoginInputVerificationActivity.class);
        String sent = server.sentCode("1" + KNOWN);
        // Raises the last digit by one, wrapping 9 to 0, so 4829 becomes 4820 and never equals the
        // sent code. Filling the fourth box submits without a click.
        typeCode(input, sent.substring(0, 3) + (char) ('0' + (sent.charAt(3) - '0' + 1) % 10));
        waitFor(() -> "Invalid Verification Code".equals(toast()));
        // The wrong code keeps the input screen open.
        assertFalse(input.isFinishing());

        click(input, R.id.tv_resend);
        waitFor(() -> "Verification Sent!".equals(toast()));
        click(input, R.id.tv_cancel);
        next(input, LoginNumberActivity.class);
    }

    @Test
    public void changeNumberGoesBackToTheNumberScreen() {
        LoginNumberActivity number = numberScreen();
        typeNumber(number, KNOWN);
        LoginVerificationActivity verification = next(number, LoginVerificationActivity.class);
        click(verification, R.id.btn_change_number);
        next(verification, LoginNumberActivity.class);
    }

    @Test
    public void newNumberIsRegisteredActivatedAndOpensMain() {
        LoginNumberActivity number = numberScreen();
        typeNumber(number, "5559876543");
        LoginVerificationActivity verification = next(number, LoginVerificationActivity.class);
        // Entering an unknown number registers it before verification.
        assertEquals("Mobile Number Registered", toast());
        click(verification, R.id.btn_text_code);
        LoginInputVerificationActivity input = next(verification, LoginInputVerificationActivity.class);
        typeCode(input, server.sentCode("15559876543"));
        LoginUserProfileActivity profile = next(input, LoginUserProfileActivity.class);

        type(profile, R.id.et_profile_fname, "Ana");
        type(profile, R.id.et_profile_lname, "Cruz");
        type(profile, R.id.et_profile_email, "ana.cruz@example.com");
        click(profile, R.id.et_profile_birth_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 6 is July, shown as 1992-07-15.
        picker.updateDate(1992, 6, 15);
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals("1992-07-15", text(profile, R.id.et_profile_birth_date));
        click(profile, R.id.btn_profile_continue);
        // A new member starts at level Sapphire with no points or value.
        syncToMain(profile, "Sapphire", "0pts", "$0");
    }
}
