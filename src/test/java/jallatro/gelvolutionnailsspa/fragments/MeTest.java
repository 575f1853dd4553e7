package jallatro.gelvolutionnailsspa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.LoginNumberActivity;
import jallatro.gelvolutionnailsspa.models.realm.UserInfoService;

import org.junit.Test;

public class MeTest extends MemberTest {

    @Test
    public void showsTheMemberAndSignsOut() {
        signIn();
        tab("Me");
        MeFragment me = me();
        assertEquals("Maria Reyes", ((TextView) view(me, R.id.tv_me_name)).getText().toString());
        assertEquals("maria.reyes@example.com", ((TextView) view(me, R.id.tv_me_email)).getText().toString());
        assertTrue(((TextView) view(me, R.id.tv_me_member_since)).getText().toString().endsWith("Jan 05, 2024"));

        click(R.id.btn_sign_out);
        assertTrue(main.isFinishing());
        assertEquals(LoginNumberActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", main.getSessionApp());
        assertEquals("", main.getId());
        assertTrue(new UserInfoService().findAll().isEmpty());
    }
}
