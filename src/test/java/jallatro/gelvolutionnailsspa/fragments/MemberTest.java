package jallatro.gelvolutionnailsspa.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.StandInTest;
import jallatro.gelvolutionnailsspa.activities.LoginNumberActivity;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.activities.SplashActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Signs member 15551234567 in as a user does (the number screen's login_custom), then runs the
 * splash's sync with all permissions granted and starts the MainActivity it ends on.
 */
public abstract class MemberTest extends StandInTest {

    protected MainActivity main;

    protected MainActivity signIn() {
        LoginNumberActivity login = Robolectric.buildActivity(LoginNumberActivity.class).setup().get();
        type(login.findViewById(R.id.et_num_one), "555");
        type(login.findViewById(R.id.et_num_two), "123");
        type(login.findViewById(R.id.et_num_three), "4567");
        waitFor(login::isFinishing);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        return main;
    }

    /** Selects a tab of the main screen by its title ("Me", "Services", ...). */
    protected void tab(String title) {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        idle();
    }

    /** The fragment now shown in a container. */
    @SuppressWarnings("unchecked")
    protected <F extends Fragment> F shown(int container) {
        return (F) main.getSupportFragmentManager().findFragmentById(container);
    }

    /** The fragment now shown in the Me tab. */
    protected <F extends Fragment> F me() {
        return shown(R.id.frmRootContainerProfile);
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(Fragment fragment, int id) {
        return (V) fragment.getView().findViewById(id);
    }

    /** Clicks a view of the fragment shown in the Me tab and lets the screen settle. */
    protected void click(int id) {
        click(me(), id);
    }

    protected static void click(Fragment fragment, int id) {
        view(fragment, id).performClick();
        idle();
    }

    /** The item view at a position of a list, scrolled into sight. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A reward_api.php request made elsewhere (another device of the member), as "method", P01, P02, ... */
    protected static void post(String method, String... values) {
        FormBody.Builder form = new FormBody.Builder().add("method", method);
        for (int i = 0; i < values.length; i++) {
            form.add(String.format("P%02d", i + 1), values[i]);
        }
        try {
            new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + server.port() + "/reward_api.php")
                    .post(form.build()).build()).execute().close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Pulls a list down to refresh it, as a user's swipe does. */
    protected static void pull(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static void type(View editText, String text) {
        ((EditText) editText).setText(text);
    }

    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
