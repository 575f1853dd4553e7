package jallatro.gelvolutionnailsspa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.StandInTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the screens as a user meets them: each screen an activity starts is opened from the intent
 * that started it, and input is typed into and clicked on the real views.
 */
public abstract class FlowTest extends StandInTest {

    /** Answers the screen's permission request, every permission with the same result (granted ones the app then holds). */
    protected static void answerPermissions(Activity screen, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The launcher's splash, permissions granted. */
    protected static SplashActivity grantedSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
        return splash;
    }

    /** Waits until the screen closes, checks which screen it started, and gives the intent that starts that one. */
    protected static Intent started(Activity from, Class<? extends Activity> expected) {
        waitFor(from::isFinishing);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the screen closes, checks which screen it started, and opens that one. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** The number screen reached from the launcher. */
    protected static LoginNumberActivity numberScreen() {
        return next(grantedSplash(), LoginNumberActivity.class);
    }

    /** Member 15551234567 types the number on the number screen, whose login_custom stores the session. */
    protected static void signInOnNumberScreen() {
        LoginNumberActivity number = numberScreen();
        typeNumber(number, "5551234567");
        waitFor(number::isFinishing);
    }

    /** Types a ten-digit number into the three groups, one key at a time. */
    protected static void typeNumber(Activity screen, String number) {
        type(screen, R.id.et_num_one, number.substring(0, 3));
        type(screen, R.id.et_num_two, number.substring(3, 6));
        type(screen, R.id.et_num_three, number.substring(6));
    }

    /** Types a four-digit code into the four boxes. */
    protected static void typeCode(Activity screen, String code) {
        int[] boxes = {R.id.et_verify_one, R.id.et_verify_two, R.id.et_verify_three, R.id.et_verify_four};
        for (int i = 0; i < boxes.length; i++) {
            type(screen, boxes[i], code.substring(i, i + 1));
        }
    }

    protected static void type(Activity screen, int id, String text) {
        type(screen.findViewById(id), text);
    }

    /** Clears the field and types the text into it, one key at a time. */
    protected static void type(View field, String text) {
        ((EditText) field).getText().clear();
        for (char key : text.toCharArray()) {
            ((EditText) field).append(String.valueOf(key));
        }
    }

    /** Clicks and lets the main looper run (ButterKnife's debounce clears there). */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The positive button of the alert dialog last shown. */
    protected static TextView alertButton() {
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
    }

    /** The device loses its network. */
    protected static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The no-connection dialog is up; its OK closes it. */
    protected static void assertNoConnection() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Please check your internet connection and try again.",
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
        click(alertButton());
    }

    /** Follows the splash (permissions granted) through its sync to MainActivity and checks its header. */
    protected static MainActivity syncToMain(Activity from, String level, String points, String eValue) {
        SplashActivity splash = next(from, SplashActivity.class);
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
        MainActivity main = next(splash, MainActivity.class);
        assertEquals("Reward Level " + level, text(main, R.id.tv_reward_level));
        assertEquals(points, text(main, R.id.tv_total_points));
        assertEquals(eValue, text(main, R.id.tv_e_value));
        return main;
    }
}
