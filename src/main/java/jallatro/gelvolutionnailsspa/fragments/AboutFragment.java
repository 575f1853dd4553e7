/*
 * Inflates the About layout, sets up its toolbar with a back button and shows the merchant name
 * taken from the activity. initBackToolbar is package-visible so LegalFragment can reuse it. It
 * reads the stored merchant info for the app's merchant id and passes the activity's
 * initCustomActionBar a listener that wires the back click and a white title.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;

/**
 * "About" screen, opened from Settings: what the app offers the merchant's customers.
 */
public class AboutFragment extends BaseFragment<MainActivity> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Builds the toolbar before the text is filled in, using the included layout's root view.
        initBackToolbar(this, view.findViewById(R.id.toolbar_layout), getString(R.string.about));
        ((TextView) view.findViewById(R.id.tv_about_merchant)).setText(getBaseActivity().getMerchantName());
        return view;
    }

    /**
     * Sets up an included toolbar in the merchant's colour with a title and a back button that
     * goes back through the activity, as the Settings screens do.
     */
    static void initBackToolbar(BaseFragment<MainActivity> fragment, View toolBarLayout, String title) {
        // initCustomActionBar is called once for each stored record, so with no record the toolbar
        // stays as inflated.
        for (RespMerchantInfo respMerchantInfo : new MerchantInfoService().findAllMerchantId(AppConstant.MERCHANT_ID_APP)) {
            // The stored colour must be a form Color.parseColor accepts, such as "#RRGGBB"; any
            // other text makes it throw IllegalArgumentException.
            int color = Color.parseColor(respMerchantInfo.getDefaultColor());
            fragment.getBaseActivity().initCustomActionBar(toolBarLayout, title, true, false,
                    new BaseActivity.OnActionBarListener() {
                        @Override
                        public void leftViewDone(boolean isBackButton, ImageView leftView) {
                            // The listener is always attached but goes back only when the activity
                            // reports a back button.
                            leftView.setOnClickListener(v -> {
                                if (isBackButton) {
                                    fragment.getBaseActivity().onBackPressed();
                                }
                            });
                        }

                        @Override
                        public void centerViewDone(TextView tvTitle) {
                            // The title is set again here, in white, after the activity has built
                            // the centre view.
                            tvTitle.setText(title);
                            tvTitle.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
                        }

                        // The right-hand view and cart count are left as the activity set them.
                        @Override
                        public void rightViewDone(View rightView, TextView tvCartCount) {

                        }
                    }, color);
        }
    }
}
