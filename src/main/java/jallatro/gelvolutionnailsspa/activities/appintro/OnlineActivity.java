/*
 * Builds the intro pager's online-ordering page. It passes its slide title constant and text
 * resource to WelcomeActivity.introPage, which inflates the page layout shared by the intro
 * slides.
 */
package jallatro.gelvolutionnailsspa.activities.appintro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.helper.AppConstant;

/**
 * Third page of the intro pager (a Fragment despite its name).
 */
public class OnlineActivity extends Fragment {

    /**
     * Returns a new instance without arguments each time; the page keeps no state of its own.
     */
    public static OnlineActivity newInstance() {
        return new OnlineActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return WelcomeActivity.introPage(inflater, container, AppConstant.SLIDE_ORDER, R.string.intro_online_ordering);
    }
}
