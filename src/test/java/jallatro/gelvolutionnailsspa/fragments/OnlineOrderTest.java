/*
 * Covers online ordering: the ordering page's URL, which carries the member's details encrypted;
 * the password change form; and the registration dialog. decrypt reverses the page's scheme using
 * the salt read by reflection from the fragment, so the test checks the exact plaintext the page
 * receives. The settings fragment is placed in the ordering container directly, and registration
 * is shown as a dialog fragment over main.
 */
package jallatro.gelvolutionnailsspa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.EditText;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.SignedInTest;
import jallatro.gelvolutionnailsspa.dialogs.RegisterDialogFragment;
import jallatro.gelvolutionnailsspa.models.realm.UserInfoService;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OnlineOrderTest extends SignedInTest {

    /** The member's details as the ordering page receives them, decrypted with the page's salt. */
    private static String decrypt(String data, String salt) throws Exception {
        // The key is the 32-byte SHA-256 digest of the salt's UTF-8 bytes, repeated over the data:
        // the byte at index 33 is XORed with key[1], since 33 % 32 = 1. XOR undoes itself, so the
        // same loop also encrypts.
        byte[] key = MessageDigest.getInstance("SHA-256").digest(salt.getBytes(StandardCharsets.UTF_8));
        // The URL-safe alphabet uses "-" and "_" in place of "+" and "/".
        byte[] bytes = Base64.getUrlDecoder().decode(data);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key[i % key.length];
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static String salt(OnlineOrderFragment page) throws ReflectiveOperationException {
        // getDeclaredField looks only at OnlineOrderFragment itself, so the salt must be declared
        // there and not in a superclass.
        Field salt = OnlineOrderFragment.class.getDeclaredField("salt");
        salt.setAccessible(true);
        return (String) salt.get(page);
    }

    @Test
    public void orderingPageOpensWithTheMembersEncryptedDetails() throws Exception {
        startMain();
        tab("Services");
        OnlineOrderFragment page = in(main, R.id.frm_root_online_order);
        WebView web = view(page, R.id.web_view_online_order);
        // The page is loaded only after its data is ready, so the URL is awaited.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/ezuat/salon", url.getPath());
        assertEquals("YOUR_AUTH_TOKEN", url.getQueryParameter("auth_token"));
        // The fields are joined by "##": a leading value, the full name, the number without its
        // leading 1, and the email.
        assertEquals("425##Maria Reyes##5551234567##maria.reyes@example.com",
                decrypt(url.getQueryParameter("data"), salt(page)));

        SwipeRefreshLayout swipe = view(page, R.id.swipe_online_order);
        pull(swipe);
        waitFor(() -> !swipe.isRefreshing());
        // The refresh loads a different URL than the first load, so it builds new parameters and
        // does not reload the same address.
        assertNotEquals(url.toString(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void passwordChangeFollowsThePasswordRules() {
        startMain();
        OnlineOrderingLoginFragment settings = OnlineOrderingLoginFragment.newInstance();
        // commitNow attaches the fragment at once, so its views exist before they are looked up.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frm_root_online_order, settings).commitNow();
        EditText old = ((TextInputLayout) view(settings, R.id.input_layout_old_password_setting)).getEditText();
        EditText fresh = ((TextInputLayout) view(settings, R.id.input_layout_new_password_setting)).getEditText();
        EditText confirm = ((TextInputLayout) view(settings, R.id.input_layout_confirm_password_setting)).getEditText();

        // With every field empty, the old password is checked first and gets the required-field
        // error.
        click(settings, R.id.btn_update_password);
        assertEquals(main.getString(R.string.warn_field_required), old.getError());
        type(old, "Passw0rd1");
        // "short1" is six characters and fails the rules; next, "NewPassw0rd" passes, but a
        // confirmation differing by one character is rejected, and the new-password field is
        // cleared.
        type(fresh, "short1");
        type(confirm, "short1");
        click(settings, R.id.btn_update_password);
        assertEquals(main.getString(R.string.warn_required_pass), ShadowToast.getTextOfLatestToast());
        type(fresh, "NewPassw0rd");
        type(confirm, "NewPassw0rd2");
        click(settings, R.id.btn_update_password);
        assertEquals(main.getString(R.string.warn_confirm_password), ShadowToast.getTextOfLatestToast());
        assertEquals("", fresh.getText().toString());

        // A wrong old password passes the local checks and is refused by the backend; the old
        // field is cleared when the answer comes, hence the wait on it.
        type(old, "Wrong0ldPass");
        type(fresh, "NewPassw0rd");
        type(confirm, "NewPassw0rd");
        click(settings, R.id.btn_update_password);
        waitFor(() -> old.getText().length() == 0);
        assertEquals("Password Mismatch!", ShadowToast.getTextOfLatestToast());

        type(old, "Passw0rd1");
        type(fresh, "NewPassw0rd");
        type(confirm, "NewPassw0rd");
        click(settings, R.id.btn_update_password);
        // A successful update clears the fields, so the empty new-password field marks the end of
        // the request.
        waitFor(() -> fresh.getText().length() == 0);
        assertEquals("Password Updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationSetsThePasswordUnderProgressAndSignsIn() {
        startMain();
        RegisterDialogFragment register = RegisterDialogFragment.newInstance();
        register.show(main.getSupportFragmentManager(), "register");
        idle();
        Dialog dialog = register.getDialog();
        EditText first = ((TextInputLayout) dialog.findViewById(R.id.input_layout_fname)).getEditText();
        assertEquals("Maria", first.getText().toString());
        // The first name is filled from the stored member and locked.
        assertFalse(first.isEnabled());
        EditText password = ((TextInputLayout) dialog.findViewById(R.id.input_layout_password)).getEditText();
        EditText confirm = ((TextInputLayout) dialog.findViewById(R.id.input_layout_conf_password)).getEditText();
        dialog.findViewById(R.id.btn_register_online_order).performClick();
        idle();
        assertEquals(main.getString(R.string.warn_field_required), password.getError());

        type(password, "0rderPass1");
        type(confirm, "0rderPass1");
        // The session is saved beforehand so the check after registration can show that it was
        // replaced.
        String session = main.getSessionApp();
        dialog.findViewById(R.id.btn_register_online_order).performClick();
        // The progress dialog appears during the click itself, so it is the latest dialog straight
        // away.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(main.getString(R.string.update_process), shadowOf(progress).getMessage().toString());
        waitFor(() -> !dialog.isShowing());
        assertEquals("Password Updated", ShadowToast.getTextOfLatestToast());
        assertNotEquals(session, main.getSessionApp());
        // After the update, the stored record for the member's id still holds the first name.
        assertEquals("Maria", new UserInfoService().findAllUserId(main.getId()).get(0).getFirstName());
    }
}
