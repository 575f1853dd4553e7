package jallatro.gelvolutionnailsspa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;

/**
 * Page "Me" of the main pager: holds MeFragment and the whole profile stack opened over it. The
 * screen is added through the activity's fragment manager: the pager adapters use it, and so does
 * every replace/findFragmentById on R.id.frmRootContainerProfile.
 */
public class MeRootFragment extends BaseFragment<MainActivity> {

    public static MeRootFragment newInstance() {
        return new MeRootFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_root_me, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getBaseActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frmRootContainerProfile, new MeFragment())
                    .commit();
        }
    }
}
