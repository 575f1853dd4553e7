/*
 * Decides on each init call whether to show a store-rating dialog, using a launch counter and two
 * flags kept in the shared app_prefs file. The setters must run before init, because init reads
 * showIfAppHasCrashed and minLaunchesUntilPrompt just once. The dialog's buttons write
 * PREF_DONT_SHOW_AGAIN through dontShowAgain, and openStore hands off to the store app or to the
 * web page.
 */
package jallatro.gelvolutionnailsspa.helper.apprate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.PrefsHelper;

/**
 * Counts app launches and, from the given launch on, asks the user to rate the app in the store.
 * "Rate" and "No thanks" end the prompts for good; "Later" asks again on the next launch. After a
 * crash (recorded by ExceptionHandler) it stays silent unless told to show anyway.
 */
public class AppRate {
    private Activity activity;
    private SharedPreferences preferences;
    /**
     * With the default true, the crash flag is ignored and no handler is installed.
     */
    private boolean showIfAppHasCrashed = true;
    /**
     * The default of 0 means the very first launch, whose count is 1, already passes the check.
     */
    private long minLaunchesUntilPrompt = 0;

    public AppRate(Activity activity) {
        this.activity = activity;
        this.preferences = PrefsHelper.getPrefs(activity);
    }

    public void setShowIfAppHasCrashed(boolean showIfAppHasCrashed) {
        this.showIfAppHasCrashed = showIfAppHasCrashed;
    }

    public void setMinLaunchesUntilPrompt(long minLaunchesUntilPrompt) {
        this.minLaunchesUntilPrompt = minLaunchesUntilPrompt;
    }

    public void init() {
        // The instanceof check stops repeated init calls from wrapping the handler inside itself.
        // The handler that was already set is passed to the new one.
        if (!showIfAppHasCrashed && !(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(Thread.getDefaultUncaughtExceptionHandler(), activity.getApplicationContext()));
        }
        // This return comes before the counter update, so launches after an opt-out or a
        // suppressed crash are not counted.
        if (preferences.getBoolean(AppConstant.PREF_DONT_SHOW_AGAIN, false)
                || (preferences.getBoolean(AppConstant.PREF_APP_HAS_CRASHED, false) && !showIfAppHasCrashed)) {
            return;
        }
        // Example with a minimum of 3: the first two calls store 1 and 2 and show nothing, and the
        // third stores 3 and shows the dialog. "Later" writes nothing, so the fourth call, at 4 >=
        // 3, shows it again.
        long launchCount = preferences.getLong(AppConstant.PREF_LAUNCH_COUNT, 0) + 1;
        preferences.edit().putLong(AppConstant.PREF_LAUNCH_COUNT, launchCount).apply();
        if (launchCount >= minLaunchesUntilPrompt) {
            showRateDialog();
        }
    }

    private void showRateDialog() {
        String appName = activity.getString(R.string.app_name);
        new AlertDialog.Builder(activity)
                .setTitle("Rate " + appName)
                .setMessage("If you enjoy using " + appName + ", please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", (dialog, which) -> {
                    // The flag is written before the store is launched, so the prompt stays off
                    // even if startActivity throws.
                    dontShowAgain();
                    openStore();
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No thanks", (dialog, which) -> dontShowAgain())
                .show();
    }

    private void openStore() {
        String packageName = activity.getPackageName();
        try {
            // The market: scheme targets an installed store app. When no app handles it,
            // ActivityNotFoundException sends control to the web fallback.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void dontShowAgain() {
        preferences.edit().putBoolean(AppConstant.PREF_DONT_SHOW_AGAIN, true).apply();
    }
}
