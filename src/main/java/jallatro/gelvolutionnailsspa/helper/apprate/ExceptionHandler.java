package jallatro.gelvolutionnailsspa.helper.apprate;

import android.content.Context;
import android.content.SharedPreferences;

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
        preferences.edit().putBoolean("pref_app_has_crashed", true).apply();
        defaultExceptionHandler.uncaughtException(t, e);
    }
}
