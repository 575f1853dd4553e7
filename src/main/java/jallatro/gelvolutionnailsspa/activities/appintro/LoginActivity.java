package jallatro.gelvolutionnailsspa.activities.appintro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.helper.AppConstant;

/**
 * Last page of the intro pager (a Fragment despite its name). While it is shown, the pager's
 * buttons open ForgotPasswordFragment and SignUpDialogFragment.
 */
public class LoginActivity extends Fragment {

    public static LoginActivity newInstance() {
        return new LoginActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return WelcomeActivity.introPage(inflater, container, AppConstant.SLIDE_LOGIN, R.string.intro_login);
    }
}
