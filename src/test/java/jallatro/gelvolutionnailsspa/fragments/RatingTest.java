package jallatro.gelvolutionnailsspa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;

import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.activities.SignedInTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The rating prompt of MainActivity (AppRate), counted over launches of the main screen. */
public class RatingTest extends SignedInTest {

    private Thread.UncaughtExceptionHandler saved;

    @Before
    public void systemHandler() {
        saved = Thread.getDefaultUncaughtExceptionHandler();
        // Android's own handler, which ends the app after a crash is recorded.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { });
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    private static long prompts() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count();
    }

    /** Signs in (the first launch) and starts the main screen again until it has been launched four times. */
    private void launchFourTimes() {
        startMain();
        for (int i = 2; i <= 4; i++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            idle();
        }
        assertEquals(0, prompts());
    }

    @Test
    public void promptsFromTheFifthLaunch() {
        launchFourTimes();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(1, prompts());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(text(prompt.findViewById(android.R.id.message)).contains("please take a moment to rate it"));
    }

    @Test
    public void staysSilentAfterACrash() throws InterruptedException {
        launchFourTimes();
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        crash.start();
        crash.join();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(0, prompts());
    }
}
