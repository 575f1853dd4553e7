/*
 * Sets up a back toolbar through AboutFragment's helper, then hands the agreement label, web view
 * and progress bar to the activity's customTextView. The progress callback moves the bar and hides
 * it once loading reports 100.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;

/**
 * "Legal" screen, opened from Settings: the agreement the sign-in screens show, behind the same
 * label.
 */
public class LegalFragment extends BaseFragment<MainActivity> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_legal, container, false);
        // Reuses the Settings toolbar setup, so the colour and back behaviour match the About
        // screen.
        AboutFragment.initBackToolbar(this, view.findViewById(R.id.toolbar_layout), getString(R.string.legal));
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar_web_view);
        getBaseActivity().customTextView((TextView) view.findViewById(R.id.tv_label_agreement),
                (WebView) view.findViewById(R.id.web_view_agreement), progressBar, progressValue -> {
                    progressBar.setProgress(progressValue);
                    // Hidden only at exactly 100. INVISIBLE keeps the bar's space in the layout.
                    if (progressValue == 100) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                });
        return view;
    }
}
