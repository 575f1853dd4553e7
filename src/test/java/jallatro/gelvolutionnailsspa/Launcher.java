package jallatro.gelvolutionnailsspa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jallatro.gelvolutionnailsspa.activities.FlowTest;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would, against the stand-in servers in stubs/ (StandInTest starts them
 * and sets api.host): opens the manifest's launcher activity, grants every permission a screen asks
 * for, follows each screen the current one starts and prints each screen it reaches, its class and
 * visible texts on one line, until the app rests. Not a test: surefire's default includes don't
 * match its name; run it with mvn -B test -Dtest=Launcher.
 */
public class Launcher extends FlowTest {

    private static final Duration STEP = Duration.ofMillis(50);
    /** Main-looper time with no new screen and no request in flight after which the app rests. */
    private static final Duration REST = Duration.ofSeconds(5);

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Dispatcher requests = requests();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Duration quiet = Duration.ZERO;
        while (quiet.compareTo(REST) < 0) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Only the app's own screens are followed: the system's permission screen is answered in open().
            if (next != null && next.getComponent() != null) {
                print(screen);
                screen = open(next);
                quiet = Duration.ZERO;
            } else {
                quiet = requests.runningCallsCount() > 0 ? Duration.ZERO : quiet.plus(STEP);
            }
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            Thread.sleep(10);
        }
        print(screen);
        System.out.println("Rests at " + screen.getClass().getName());
    }

    /** Opens the screen the intent names and answers its permission request, if any, as a user granting all. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        if (shadowOf(screen).getLastRequestedPermission() != null) {
            answerPermissions(screen, PackageManager.PERMISSION_GRANTED);
        }
        return screen;
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println(screen.getClass().getName() + ": " + String.join(" | ", texts));
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
