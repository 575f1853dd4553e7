/*
 * Wraps the single private preferences file named by PREFS_NAME, and every call looks the file up
 * again by name rather than caching it. Writes use apply(), so the in-memory value changes at once
 * and the disk write happens in the background.
 */
package jallatro.gelvolutionnailsspa.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's one SharedPreferences file.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "app_prefs";

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Returns "" when the key was never set. */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void removePref(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }
}
