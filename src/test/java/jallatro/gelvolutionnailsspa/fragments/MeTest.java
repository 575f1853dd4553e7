/*
 * Opens the Me tab after sign-in, checks the member's name, email and join date, then signs out,
 * which must finish main, start the number screen and clear the session, the id and the stored
 * user.
 */
package jallatro.gelvolutionnailsspa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.LoginNumberActivity;
import jallatro.gelvolutionnailsspa.activities.SignedInTest;
import jallatro.gelvolutionnailsspa.models.realm.UserInfoService;

import org.junit.Test;

public class MeTest extends SignedInTest {

    @Test
    public void showsTheMemberAndSignsOut() {
        startMain();
        tab("Me");
        MeFragment me = me();
        assertEquals("Maria Reyes", text(view(me, R.id.tv_me_name)));
        assertEquals("maria.reyes@example.com", text(view(me, R.id.tv_me_email)));
        // endsWith leaves room for a label before the date.
        assertTrue(text(view(me, R.id.tv_me_member_since)).endsWith("Jan 05, 2024"));

        click(R.id.btn_sign_out);
        assertTrue(main.isFinishing());
        assertEquals(LoginNumberActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", main.getSessionApp());
        assertEquals("", main.getId());
        assertTrue(new UserInfoService().findAll().isEmpty());
    }
}
