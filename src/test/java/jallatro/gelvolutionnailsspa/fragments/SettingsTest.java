/*
 * Robolectric tests of the Settings screen reached from the Me tab: the version, the about and
 * legal pages, the support message and the edit-profile form. The openSettings helper starts a
 * signed-in main screen, selects Me and taps the settings button, and each test continues from
 * there. The profile test checks the form's field checks in order, the date picker, the country
 * and state spinners, a picture upload through a content URI, and what is stored after the update.
 */
package jallatro.gelvolutionnailsspa.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.SignedInTest;
import jallatro.gelvolutionnailsspa.models.UserInfo;
import jallatro.gelvolutionnailsspa.models.realm.UserInfoService;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Okio;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends SignedInTest {

    private void openSettings() {
        startMain();
        tab("Me");
        click(R.id.btn_setting);
    }

    @Test
    public void showsTheVersionAboutAndLegal() {
        openSettings();
        // The version label reads "Version 1.0".
        assertEquals("Version 1.0", text(view(me(), R.id.tv_version)));
        assertEquals("Settings", text(view(me(), R.id.tv_toolbar_title)));

        click(R.id.rl_about);
        assertTrue(me() instanceof AboutFragment);
        assertEquals("Gel Volution Nails Spa", text(view(me(), R.id.tv_about_merchant)));
        // The left toolbar button leaves About and returns to Settings.
        click(R.id.iv_toolbar_left);
        assertTrue(me() instanceof SettingsFragment);

        click(R.id.rl_legal);
        // The web view is fetched first and is only checked after the agreement label is tapped,
        // which makes it visible and loads the bundled terms page.
        WebView page = view(me(), R.id.web_view_agreement);
        click(R.id.tv_label_agreement);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("file:///android_asset/terms.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void supportMailNeedsACommentAndSignsInAgainOnAnExpiredSession() {
        openSettings();
        click(R.id.rl_support);
        EditText comment = view(me(), R.id.et_support_comment);
        // Sending with an empty comment sets the required-field error on the comment field.
        click(R.id.btn_support_done);
        assertEquals(main.getString(R.string.warn_field_required), comment.getError());

        // The current session is kept so the test can show afterwards that a new one took its
        // place.
        String session = main.getSessionApp();
        post("login_custom", main.getMyNumber(), "908"); // on another device, which ends this session
        type(comment, "Please open earlier on Sundays.");
        click(R.id.btn_support_done);
        // A cleared comment field marks that the send finished.
        waitFor(() -> comment.getText().length() == 0);
        assertEquals("Your message has been sent.", ShadowToast.getTextOfLatestToast());
        // The session has changed, so the message was sent after a new sign-in and not dropped
        // when the session ended.
        assertNotEquals(session, main.getSessionApp());
    }

    @Test
    public void editProfileChecksItsFieldsUploadsAPictureAndUpdatesTheMember() throws IOException {
        openSettings();
        click(R.id.ll_edit_profile);
        UserProfileFragment profile = me();
        EditText first = view(profile, R.id.et_user_fname);
        EditText email = view(profile, R.id.et_user_email);
        EditText birthDate = view(profile, R.id.et_user_birth_date);
        EditText zip = view(profile, R.id.et_user_zip_code);
        Spinner country = view(profile, R.id.spinner_country);
        Spinner state = view(profile, R.id.spinner_state);
        assertEquals("Maria", text(first));
        assertEquals("1990-04-12", text(birthDate));
        assertEquals("United States", country.getSelectedItem());
        assertEquals("California", state.getSelectedItem());

        // A single space gets the required-field error, so a blank name counts as empty.
        type(first, " ");
        click(R.id.btn_update_profile);
        assertEquals(main.getString(R.string.warn_field_required), first.getError());
        type(first, "Marie");
        type(email, "marie@example");
        click(R.id.btn_update_profile);
        // An address with no dot after the @ gets the invalid-email error.
        assertEquals(main.getString(R.string.warn_email_invalid), email.getError());
        type(email, "marie@example.com");
        type(zip, "9001");
        click(R.id.btn_update_profile);
        // A zip of 4 digits is refused; the 5-digit zip typed next passes.
        assertEquals(main.getString(R.string.warn_zip_code), zip.getError());
        type(zip, "90013");

        click(R.id.et_user_birth_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 is June and the field reads 1991-06-20.
        picker.updateDate(1991, 5, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1991-06-20", text(birthDate));
        // Picking the second country replaces the state list, and its first entry, Ontario,
        // becomes selected.
        country.setSelection(1);
        idle();
        assertEquals("Ontario", state.getSelectedItem());
        state.setSelection(1);

        Uri picture = Uri.parse("content://pictures/me.png");
        // The bytes of a bundled drawable act as the picture's content.
        byte[] png = Okio.buffer(Okio.source(main.getResources().openRawResource(R.drawable.gift_card))).readByteArray();
        // The content resolver returns those bytes for the picture URI.
        shadowOf(main.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png));
        click(R.id.riv_user_profile_image);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picker's result hands the URI back to the activity, which starts the upload.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        waitFor(() -> main.getString(R.string.success_image_uploaded).equals(ShadowToast.getTextOfLatestToast()));

        click(R.id.btn_update_profile);
        // The wait ends once the stored member's first name has changed.
        waitFor(() -> "Marie".equals(new UserInfoService().findAllUserId(main.getId()).get(0).getFirstName()));
        assertEquals(main.getString(R.string.success_update_profile), ShadowToast.getTextOfLatestToast());
        UserInfo stored = new UserInfoService().findAllUserId(main.getId()).get(0);
        assertEquals("1991-06-20", stored.getDateOfBirth());
        // The second country is stored as "2" and the second state of its list as "BC".
        assertEquals("2", stored.getCountry());
        assertEquals("BC", stored.getState());
        assertEquals("90013", stored.getZip());
        // The uploaded picture is the member's now, and comes back from the server as sent.
        Response served = new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server.port()
                + "/customer_pictures/" + stored.getCustomerLogo()).build()).execute();
        assertArrayEquals(png, served.body().bytes());
    }
}
