package jallatro.gelvolutionnailsspa.activities.appintro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.helper.AppConstant;

/**
 * First page of the intro pager (a Fragment despite its name).
 */
public class WelcomeActivity extends Fragment {

    public static WelcomeActivity newInstance() {
        return new WelcomeActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return introPage(inflater, container, AppConstant.SLIDE_WELCOME, R.string.intro_welcome);
    }

    /**
     * Inflates the layout the four intro pages share and fills in its title and text.
     */
    static View introPage(LayoutInflater inflater, ViewGroup container, String title, int textRes) {
        View view = inflater.inflate(R.layout.fragment_intro_page, container, false);
        ((TextView) view.findViewById(R.id.tv_intro_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_intro_text)).setText(textRes);
        return view;
    }
}
