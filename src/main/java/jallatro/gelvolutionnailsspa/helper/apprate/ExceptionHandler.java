/*
 * Sets a flag in shared preferences recording that the app crashed, then passes the uncaught
 * exception on to the handler given at construction. The flag is written before delegating,
 * because the handler passed in may end the process.
 */
package jallatro.gelvolutionnailsspa.helper.apprate;

import android.content.Context;
import android.content.SharedPreferences;

import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.PrefsHelper;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    SharedPreferences preferences;
    private Thread.UncaughtExceptionHandler defaultExceptionHandler ;

    public ExceptionHandler(Thread.UncaughtExceptionHandler pDefaultExceptionHandler, Context context) {
        preferences = PrefsHelper.getPrefs(context);
        defaultExceptionHandler = pDefaultExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        preferences.edit().putBoolean(AppConstant.PREF_APP_HAS_CRASHED, true).apply();
        defaultExceptionHandler.uncaughtException(t, e);
    }
}
