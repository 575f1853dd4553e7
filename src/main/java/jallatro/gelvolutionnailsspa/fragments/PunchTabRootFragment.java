package jallatro.gelvolutionnailsspa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;

/**
 * Page "Punch Card" of the promotions pager: holds PunchCardFragment and its holes and offers. The
 * screen is added through the activity's fragment manager: every replace/findFragmentById on
 * R.id.frm_punch_tab uses it.
 */
public class PunchTabRootFragment extends BaseFragment<MainActivity> {

    public static PunchTabRootFragment newInstance() {
        return new PunchTabRootFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_root_punch_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getBaseActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frm_punch_tab, PunchCardFragment.newInstance())
                    .commit();
        }
    }
}
