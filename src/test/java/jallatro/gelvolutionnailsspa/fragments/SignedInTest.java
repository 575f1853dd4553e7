package jallatro.gelvolutionnailsspa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.StandInTest;
import jallatro.gelvolutionnailsspa.activities.LoginNumberActivity;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.activities.SplashActivity;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Reaches MainActivity as a member does, and works its views as a finger would, on a tall phone. */
@Config(qualifiers = "w360dp-h1200dp")
abstract class SignedInTest extends StandInTest {

    /**
     * First launch (no session: the merchant profile, then the number screen), member 15551234567
     * typed into the number screen (login_custom stores the session), then the relaunch whose sync
     * ends on MainActivity: the intent that opens it.
     */
    static Intent signIn() {
        Intent number = launch(Robolectric.buildActivity(SplashActivity.class).setup().get());
        LoginNumberActivity login = Robolectric.buildActivity(LoginNumberActivity.class, number).setup().get();
        ((EditText) login.findViewById(R.id.et_num_one)).setText("555");
        ((EditText) login.findViewById(R.id.et_num_two)).setText("123");
        ((EditText) login.findViewById(R.id.et_num_three)).setText("4567");
        waitFor(login::isFinishing);
        shadowOf(login).getNextStartedActivity();
        return launch(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    static MainActivity open(Intent main) {
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** The member signs in on another phone, so the server drops this one's session. */
    static void signInElsewhere() throws IOException {
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/reward_api.php").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write("method=login_custom&P01=15551234567&P02=908".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
    }

    /** Grants the splash's permissions and returns the screen it opens. */
    private static Intent launch(SplashActivity splash) {
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    static void offline(MainActivity main) {
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The no-connection dialog is up; its OK closes it. */
    static void assertNoConnection() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Please check your internet connection and try again.", message.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the tab of that title. */
    static void tab(View tabLayout, String title) {
        TabLayout tabs = (TabLayout) tabLayout;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString())) {
                ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
            }
        }
        idle();
    }

    /** Pulls the view down well past the refresh distance and lets go. */
    static void pull(View view) throws ReflectiveOperationException {
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 410; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 420, MotionEvent.ACTION_UP, x, 410, 0));
        // SwipeRefreshLayout starts the refresh when its spinner view is told its animation ended
        // (View.onAnimationEnd), which Robolectric's animation runner never does: tell it.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i) instanceof ImageView) {
                animationEnd.invoke(((ViewGroup) view).getChildAt(i));
            }
        }
        idle();
    }

    /** The clickable view (a list's row) that holds the text. */
    static View row(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    static void tap(View root, String text) {
        row(root, text).performClick();
        idle();
    }

    /** The TextView under root with exactly that text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The fragment now in a container, by its id. */
    static Fragment in(MainActivity main, int containerId) {
        return main.getSupportFragmentManager().findFragmentById(containerId);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
