/*
 * Runs a four-page intro pager (welcome, reservation, online ordering, login) with a dot indicator
 * and two buttons whose labels also act as their mode. A page-change listener shows the sign-in
 * labels on the last page and Skip/Next on every other page. The click handler reads the current
 * label text to decide whether to page forward, jump to the last page, or open the forgot-password
 * or sign-up dialog. The API listener callbacks have empty bodies.
 */
package jallatro.gelvolutionnailsspa.activities.appintro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.adapter.TabAdapter;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.dialogs.ForgotPasswordFragment;
import jallatro.gelvolutionnailsspa.dialogs.SignUpDialogFragment;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;

import me.relex.circleindicator.CircleIndicator;

public class IntroFeaturedActivity extends BaseActivity implements OnApiRequestListener {
    @BindView(R.id.view_pager_slider)
    ViewPager viewPager;

    @BindView(R.id.tv_skip)
    Button tvSkip;

    @BindView(R.id.tv_next)
    Button tvNext;

    @BindView(R.id.indicator)
    CircleIndicator circleIndicator;
    private ApiServiceHelper apiServiceHelper;
    private Fragment fragment;

    private TabAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
        ButterKnife.bind(this);
        apiServiceHelper = new ApiServiceHelper(this);
        setUpViewPager();
    }

    private void setUpViewPager() {
        // The order of addFragment calls sets the page indices used below: login is index 3, the
        // last of four pages.
        adapter = new TabAdapter(getSupportFragmentManager());

        adapter.addFragment(WelcomeActivity.newInstance(), "Welcome");
        adapter.addFragment(ReservationActivity.newInstance(), "Reservation");
        adapter.addFragment(OnlineActivity.newInstance(), "Online Ordering");
        adapter.addFragment(LoginActivity.newInstance(), "Login");
        viewPager.setAdapter(adapter);

        // The indicator is attached after setAdapter so it has a populated pager to draw dots for.
        circleIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == viewPager.getAdapter().getCount() - 1) {
                    tvSkip.setText("Forgot Password?");
                    tvNext.setText("Register Now");
                } else {
                    tvSkip.setText("Skip");
                    tvNext.setText("Next");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The label text is the mode. onClick compares the exact strings set here and in
     * onPageSelected, so changing a text in one place without the other leaves a branch
     * unreachable.
     */
    @OnClick({R.id.tv_skip, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                if (tvSkip.getText().toString().equals("Skip")) {
                    // Jumps straight to the login page, so the 3 must stay equal to the last
                    // index. The labels are set here as well as by onPageSelected when the page
                    // changes.
                    viewPager.setCurrentItem(3);
                    tvSkip.setText("Forgot Password?");
                    tvNext.setText("Register Now");
                } else if (tvSkip.getText().toString().equals("Forgot Password?")) {
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ForgotPasswordFragment.newInstance().show(ft, "slideshow");
                }
                break;

            case R.id.tv_next:
                if (tvNext.getText().toString().equals("Next")) {
                    /**
                     *  Calculate next view item
                     **/
                    int currentPage = viewPager.getCurrentItem();
                    int totalPages = viewPager.getAdapter().getCount();
                    // Next is shown only on pages 0 to 2, so the target is normally 1 to 3. For
                    // example, from page 2 currentPage becomes 3. A value equal to the page count
                    // would wrap to 0.
                    currentPage += 1;
                    int nextPage = currentPage >= totalPages ? 0 : currentPage;
                    viewPager.setCurrentItem(nextPage, true);
                } else if (tvNext.getText().toString().equals("Register Now")) {
                    // Both dialogs are shown under the same fragment tag.
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    SignUpDialogFragment.newInstance().show(ft, "slideshow");
                }
                break;
        }
    }

    /**
     * The three request callbacks have empty bodies, so a request outcome changes nothing on this
     * screen.
     */
    @Override
    public void onApiRequestStart(String apiAction) {

    }

    @Override
    public void onApiRequestFailed(String apiAction, Throwable t) {

    }

    @Override
    public void onApiRequestSuccess(String apiAction, Object response) {

    }
}
