package jallatro.gelvolutionnailsspa.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.widget.EditText;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.StandInTest;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Reaches MainActivity as member 15551234567 does on a first launch: the splash loads the merchant,
 * the number screen signs in, and the next splash syncs and opens the main screen.
 */
public abstract class SignedInTest extends StandInTest {

    protected static MainActivity startMain() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginNumberActivity login = Robolectric.buildActivity(LoginNumberActivity.class, splash()).setup().get();
        ((EditText) login.findViewById(R.id.et_num_one)).setText("555");
        ((EditText) login.findViewById(R.id.et_num_two)).setText("123");
        ((EditText) login.findViewById(R.id.et_num_three)).setText("4567");
        waitFor(login::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, splash()).setup().get();
    }

    /**
     * Pulls the layout down as a user does. Robolectric draws no frames, so the spinner's settle
     * animation, whose end calls the refresh listener, never ends: the listener is called as that end would.
     */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 0, 0));
        for (int y = 20; y <= 1000; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 1000, 0));
        assertTrue(layout.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Runs the splash with its permissions granted and gives the screen it opens. */
    private static Intent splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        waitFor(splash::isFinishing);
        return shadowOf((Activity) splash).getNextStartedActivity();
    }
}
