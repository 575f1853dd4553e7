/*
 * Drives the app's start-up path: the splash screen's permission request, its network check and
 * merchant fetch, and the screen it hands over to, which is the number screen, the continue-as
 * screen, or main after a sync. Each test builds a fresh splash, answers or interrupts its
 * permission request, and follows the activity it starts with the shared flow helpers. A session
 * is ended mid-flow by posting a second login_custom request for the same member, so the stored
 * session is refused the next time it is used.
 */
package jallatro.gelvolutionnailsspa.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.PrefsHelper;
import jallatro.gelvolutionnailsspa.models.realm.PromotionService;
import jallatro.gelvolutionnailsspa.models.realm.UserInfoService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

public class StartTest extends FlowTest {

    @Test
    public void grantedWithoutSessionFetchesTheMerchantAndOpensNumberScreen() {
        LoginNumberActivity number = numberScreen();
        // The number screen takes its colour from the merchant profile the splash stored.
        assertEquals(Color.parseColor("#8E24AA"), ((EditText) number.findViewById(R.id.et_num_one)).getCurrentTextColor());
    }

    @Test
    public void deniedPermissionShowsTheDialogWhoseButtonClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The button text is checked before the click, so a different dialog fails here and not
        // later at the finish check.
        answerPermissions(splash, PackageManager.PERMISSION_DENIED);
        assertEquals("Close", alertButton().getText().toString());
        click(alertButton());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noNetworkShowsTheNoConnectionDialog() {
        // The network is taken away before the splash is built, so its first check already fails;
        // the dialog can appear only after queued work runs, hence the wait.
        offline();
        SplashActivity splash = grantedSplash();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNoConnection();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedSessionOpensContinueAsWhichSignsInAgainAndSyncs() {
        ContinueAsActivity continueAs = continueAsScreen();
        assertEquals("Maria Reyes", text(continueAs, R.id.tv_username));
        assertEquals("+15551234567", text(continueAs, R.id.tv_mobile_number));
        // Continuing signs in again with the stored number and then runs the same sync as a fresh
        // launch, ending on main with the member's tier, points and wallet value.
        click(continueAs, R.id.btn_continue);
        syncToMain(continueAs, "Emerald", "390pts", "$39.5");
    }

    @Test
    public void signInAsDifferentUserForgetsTheStoredUser() {
        ContinueAsActivity continueAs = continueAsScreen();
        click(continueAs, R.id.btn_sign_diff);
        next(continueAs, LoginNumberActivity.class);
        // All three keys and the stored user records must be emptied, so the number screen starts
        // with no trace of the previous member.
        for (String key : new String[]{AppConstant.SESSION, AppConstant.ID, AppConstant.MY_NUMBER}) {
            assertEquals("", PrefsHelper.getString(continueAs, key));
        }
        assertTrue(new UserInfoService().findAll().isEmpty());
    }

    /**
     * Signs in on the number screen, then signs the member in elsewhere (which ends the stored
     * session), and starts the app again.
     */
    private static ContinueAsActivity continueAsScreen() {
        signInOnNumberScreen();
        post("login_custom", "15551234567", "908");
        return next(grantedSplash(), ContinueAsActivity.class);
    }

    @Test
    public void anInterruptedPermissionRequestIsAnsweredByTheOneAskedAgain() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // recreate() runs onCreate again, so the new splash asks for permissions again; the result
        // with empty arrays imitates the cancelled first request and must not end the flow before
        // the real answer arrives.
        controller.recreate();
        SplashActivity splash = controller.get();
        int request = shadowOf(splash).getLastRequestedPermission().requestCode;
        splash.onRequestPermissionsResult(request, new String[0], new int[0]);
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED);
        next(splash, LoginNumberActivity.class);
    }

    /**
     * The member signs in elsewhere while the splash syncs: after the rewards request was answered
     * and before the punch cards are asked for. Each request is made at once on the main thread and
     * the looper runs one answer at a time, so the session ends exactly there.
     */
    @Test
    public void aRefusedPunchCardStepStopsTheProgressAndSaysWhy() {
        signInOnNumberScreen();
        // With io work on the immediate scheduler, every request runs inline on the main thread,
        // so runOneTask advances exactly one answer; the finally block resets the hooks so later
        // tests get real threads back.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        try {
            grantedSplash();
            // Promotions appear in the store once the rewards answer is handled, so stepping one
            // task at a time stops before the punch-card answer is read.
            while (new PromotionService().findAll().isEmpty()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            post("login_custom", "15551234567", "908");
            idle();
            // On the refusal the progress dialog is dismissed and the toast carries the backend's
            // reason.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Invalid Session", toast());
        } finally {
            RxJavaHooks.reset();
        }
    }
}
