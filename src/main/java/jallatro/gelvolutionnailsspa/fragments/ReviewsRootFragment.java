package jallatro.gelvolutionnailsspa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;

/**
 * Page "Reviews" of the home pager: holds ReviewsFragment. The screen is added through the
 * activity's fragment manager: the pager adapters use it, and so does every
 * replace/findFragmentById on R.id.frm_root_reviews.
 */
public class ReviewsRootFragment extends BaseFragment<MainActivity> {

    public static ReviewsRootFragment newInstance() {
        return new ReviewsRootFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_root_reviews, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getBaseActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frm_root_reviews, ReviewsFragment.newInstance())
                    .commit();
        }
    }
}
