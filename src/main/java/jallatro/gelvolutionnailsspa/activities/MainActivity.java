/*
 * Builds the main screen: a header showing reward level, point total, e-value, a reward progress
 * bar, a merchant logo and a banner, above a five-tab pager. In onCreate it reads stored benefits,
 * merchant-info and merchant-balance records for AppConstant.MERCHANT_ID_APP, fills the header
 * from them, and either loads placeholder images or asks ApiServiceHelper for the logo and banner
 * headers. onApiRequestSuccess receives those answers and reloads the images with caches bypassed.
 * The fields arrayList and list hold the last records read and are refilled by the refresh
 * methods, which other screens can call to redraw the header.
 */
package jallatro.gelvolutionnailsspa.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.adapter.TabAdapter;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.customviews.CustomViewPager;
import jallatro.gelvolutionnailsspa.customviews.RoundedImageView;
import jallatro.gelvolutionnailsspa.fragments.HomeRootFragment;
import jallatro.gelvolutionnailsspa.fragments.MeRootFragment;
import jallatro.gelvolutionnailsspa.fragments.MyWalletFragment;
import jallatro.gelvolutionnailsspa.fragments.OnlineOrderRootFragment;
import jallatro.gelvolutionnailsspa.fragments.PromotionsRootFragment;
import jallatro.gelvolutionnailsspa.fragments.RewardsRootFragment;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.helper.apprate.AppRate;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.RespMsgMerchantBal;
import jallatro.gelvolutionnailsspa.models.RespRewardBenefits;
import jallatro.gelvolutionnailsspa.models.realm.BenefitsService;
import jallatro.gelvolutionnailsspa.models.realm.MerchantBalanceService;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.singletons.PicassoSingleton;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MainActivity extends BaseActivity implements OnApiRequestListener {
    private TabAdapter adapter;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_main)
    CustomViewPager viewPager;
    @BindView(R.id.tv_reward_level)
    TextView tvRewardLevel;
    @BindView(R.id.tv_total_points)
    TextView tvTotalPoints;
    @BindView(R.id.tv_e_value)
    TextView tvEValue;
    @BindView(R.id.riv_logo)
    RoundedImageView ivLogo;
    @BindView(R.id.progressBar_foreground)
    ProgressBar progressBar;
    @BindView(R.id.progressbar_background)
    ProgressBar progressBarBackground;
    @BindView(R.id.progressbar_img)
    ProgressBar progressBarImg;
    @BindView(R.id.view_space)
    View viewSpace;
    @BindView(R.id.rl_top)
    RelativeLayout relativeLayout;

    private MerchantBalanceService merchantBalanceService;
    private MerchantInfoService merchantInfoService;
    private BenefitsService benefitsService;



    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    /**
     * Merchant-info records for the app's merchant id; refilled from merchantInfoService on create
     * and on each refresh.
     */
    private ArrayList<RespMerchantInfo> arrayList = new ArrayList<>();
    /**
     * Merchant-balance records for the app's merchant id; refilled by onCreate, by both refresh
     * methods and by every computeProgressBar call, so its contents are always the latest store
     * read.
     */
    private List<RespMsgMerchantBal> list = new ArrayList<>();
    private ArrayList<RespRewardBenefits> arrBenefits = new ArrayList<>();

    @BindString(R.string.you_got)
    String youGot;

    @BindString(R.string.point)
    String point;



    private ApiServiceHelper apiServiceHelper;
    private PicassoSingleton picassoSingleton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The activity passes itself as the request listener, so the header requests below report
        // back through onApiRequestSuccess and onApiRequestFailed.
        apiServiceHelper = new ApiServiceHelper(this);
        picassoSingleton = PicassoSingleton.getInstance();
        Glide.get(this).setMemoryCategory(MemoryCategory.HIGH);


        LogHelper.log("air", "mode >> " + isAirplaneModeOn(getApplicationContext()));
        isAirplaneModeOn(getApplicationContext());

        // The rating prompt is held back until at least 5 launches and is not shown after a crash.
        AppRate appRate = new AppRate(this);
        appRate.setShowIfAppHasCrashed(false);
        appRate.setMinLaunchesUntilPrompt(5);
        appRate.init();

        merchantBalanceService = new MerchantBalanceService();
        merchantInfoService = new MerchantInfoService();
        benefitsService = new BenefitsService();


        arrBenefits.clear();
        arrBenefits.addAll(benefitsService.findAll());

        list.clear();
        list.addAll(merchantBalanceService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
        arrayList.clear();
        arrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
        // One pass per stored merchant-info record. If the store holds none, neither images nor
        // header text are set here and the header keeps its layout defaults.
        for (RespMerchantInfo respMerchantInfo : arrayList) {



            // A null logo or banner string makes isEmpty throw; the catch below swallows it so the
            // pass moves on to the balance records.
            try {
                // An empty logo name means no remote logo, so the bundled launcher icon is drawn
                // with both caches bypassed. A non-empty name sends a header request, and the logo
                // is drawn later in onApiRequestSuccess.
                if (respMerchantInfo.getMerchantLogo().isEmpty()){


                    picassoSingleton.getPicasso()
                            .load(R.mipmap.ic_launcher_gelspa)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .resize(getResources().getDimensionPixelSize(R.dimen._168sdp), getResources().getDimensionPixelSize(R.dimen._168sdp))
                            .noFade()
                            .into(ivLogo, new Callback() {
                                // The image progress spinner is hidden on success and on failure
                                // alike, so it never stays on screen after a load ends.
                                @Override
                                public void onSuccess() {
                                    progressBarImg.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError() {
                                    progressBarImg.setVisibility(View.GONE);
                                }
                            });


                } else {
                    String logo = respMerchantInfo.getMerchantLogo();
                    apiServiceHelper.getImageHeader(logo);
                }

                // An empty banner name shows the header_pages drawable; otherwise a banner header
                // request is sent and the banner is drawn when the reply arrives.
                if (respMerchantInfo.getMerchantBanner().isEmpty()){

                    imageLoaderBanner(getApplicationContext(), R.drawable.header_pages, 200, 200, progressBarImg, ivBanner);



                } else {
                    String banner = respMerchantInfo.getMerchantBanner();
                    apiServiceHelper.getBannerHeader(banner);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // For each balance record the header text is redrawn and the progress is set.
            // headerText itself walks the whole list, so the last record's values are the ones
            // left shown.
            for (RespMsgMerchantBal respMsgMerchantBal : list) {
                try {

                    headerText(tvRewardLevel, tvTotalPoints, tvEValue);


                    // A point value that is not a number throws NumberFormatException, which is
                    // caught below and leaves the progress bar unchanged. The percentage is cut to
                    // an int, for example 49.8 becomes 49.
                    int points = ((int) computeProgressBar(Double.parseDouble(respMsgMerchantBal.getAccuPointsEarned())));
                    progressBar.setProgress(points);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The pager has to be built before the listener is added, since the listener and onClick
        // both read tabs and the adapter that setupViewPager creates.
        setupViewPager(viewPager);
        setTabListener();

    }

    public void setTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Tabs are matched by their title text, so the titles given in setupViewPager
                // ("Me", "Services") must be kept in step with these checks. On those two tabs the
                // whole header is hidden, and on every other tab it is shown again.
                if (tabLayout.getTabAt(tab.getPosition()).getText().equals("Me")) {
                    progressBarImg.setVisibility(View.GONE);
                    objectVisibility(View.GONE);

                }else if (tabLayout.getTabAt(tab.getPosition()).getText().equals("Services")) {
                    progressBarImg.setVisibility(View.GONE);
                    objectVisibility(View.GONE);

                }
                else {
                    // The image spinner is only hidden here, never shown again, so an image load
                    // that finished while the header was hidden does not bring it back.
                    objectVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /*
        Object Visibility Method
   */
    private void objectVisibility(int visible) {
        relativeLayout.setVisibility(visible);
        ivLogo.setVisibility(visible);
        progressBar.setVisibility(visible);
        progressBarBackground.setVisibility(visible);
        viewSpace.setVisibility(visible);

    }

    /**
     * A tap on the header opens MyWalletFragment in the frmRootContainerProfile container, with
     * the "Main" tab name passed as an argument. addToBackStack lets the Back button return to the
     * previous fragment.
     */
    @OnClick(R.id.rl_top)
    public void onClick() {

        Bundle bundle = new Bundle();
        MyWalletFragment myWalletFragment = new MyWalletFragment();
        bundle.putString(AppConstant.TAB_NAME, "Main");
        myWalletFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frmRootContainerProfile, myWalletFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        // adapter.getCount()-1 is 4 for the five pages, which selects the last tab, "Me". The
        // adapter must already exist, which setupViewPager in onCreate ensures.
        tabLayout.getTabAt(adapter.getCount()-1).select();


    }

    /*
        Header Text Method
   */
    private void headerText(TextView reward, TextView totalPoints, TextView evalue){
        for (RespMsgMerchantBal respMsgMerchantBal : list) {
                reward.setText(getResources().getString(R.string.reward_level) + " " + respMsgMerchantBal.getRewardName());
                // parseDouble throws on a null or non-numeric value, and this method catches
                // nothing itself, so callers must handle the exception.
                totalPoints.setText(getDecimal(Double.parseDouble(respMsgMerchantBal.getPointsEarned())) + "pts");


            Double amt_earned = Double.parseDouble(respMsgMerchantBal.getAmountEarned());
            Double gift_card_added = Double.parseDouble(respMsgMerchantBal.getGiftCardAdded());

            Double sum = (amt_earned + gift_card_added);
            evalue.setText("$" + getDecimal(sum));
        }
    }

    /*
        View Pager Method
   */
    private void setupViewPager(CustomViewPager viewPager) {
        // The order of the fragments fixes the tab positions 0 to 4, which setupTabIcons and
        // onClick (last position) both depend on.
        adapter = new TabAdapter(getSupportFragmentManager());
        adapter.addFragment(HomeRootFragment.newInstance(), "Home");
        adapter.addFragment(RewardsRootFragment.newInstance(), "Rewards");
        adapter.addFragment(PromotionsRootFragment.newInstance(), "Promotion");
        adapter.addFragment(OnlineOrderRootFragment.newInstance(), "Services");
        adapter.addFragment(MeRootFragment.newInstance(), "Me");

        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps all five root fragments alive, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setPagingEnabled(false);
        // setupWithViewPager creates one tab per adapter page. It must come before setupTabIcons,
        // or getTabAt(i) there would find no tab.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
    }

    /*
        Set Tab Icons Method
   */
    private void setupTabIcons() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Replaces each tab's default view with an inflated custom_tab TextView that has its label
        // and icon on top. Any index of 4 or above falls through to "Me" and the me drawable.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
            textView.setText(
                    i == 0 ? "Home" :
                            i == 1 ? "Rewards" :
                                    i == 2 ? "Promotion" :
                                            i == 3 ? "Services" :
                                                    "Me");
            textView.setCompoundDrawablesWithIntrinsicBounds(0,
                    i == 0 ? R.drawable.home :
                            i == 1 ? R.drawable.rewards :
                                    i == 2 ? R.drawable.promotion :
                                            i == 3 ? R.drawable.online_ordering :
                                                    R.drawable.me
                    , 0, 0);

            tabLayout.getTabAt(i).setCustomView(textView);
            // The tab_text color state list changes the text color with the selected state. The
            // first tab is marked selected by hand so that it starts highlighted.
            textView.setTextColor(ContextCompat.getColorStateList(getApplicationContext(),
                    R.color.tab_text));
            if (i == 0) {
                textView.setSelected(true);
            }
        }
    }

    /*
        Compute Progress Bar Method
   */
    private double computeProgressBar(double points) {
        double rewards = 0;

        try {
            // The balance list is reloaded from the store before the division, so the result
            // always uses the stored getB() and not what the caller last put in list.
            list.clear();
            list.addAll(merchantBalanceService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
            for (RespMsgMerchantBal respMsgMerchantBal : list) {
                rewards = (points / Double.valueOf(respMsgMerchantBal.getB())) * 100;
                LogHelper.log("invalid", "Bronze");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rewards;

    }


    /*
       Refresh Total points Method
       e-value is amount earned + gift card added
       shows the check-in rate on the given view, if any
  */
    public void refreshTotalPoints(TextView rate) {

        arrayList.clear();
        arrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
        list.clear();
        list.addAll(merchantBalanceService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

        // Fresh local service instances take the place of the fields for every read below.
        MerchantInfoService merchantInfoService = new MerchantInfoService();
        MerchantBalanceService merchantBalanceService = new MerchantBalanceService();

        // These parse calls sit outside any try, so a non-numeric stored value throws out of this
        // method to the caller.
        tvTotalPoints.setText(getDecimal(Double.parseDouble(merchantBalanceService.getTotalPoints(getMerchantId()))) + "pts");

        if (rate != null) {
            rate.setText(youGot + " "
                    + getDecimal(Double.parseDouble(merchantInfoService.getCheckInRate(getMerchantId()))) +
                    " " + point);
        }

        tvRewardLevel.setText(getResources().getString(R.string.reward_level) + " " + merchantBalanceService.getRewardsName(getMerchantId()));


        Double amt_earned = Double.parseDouble(merchantBalanceService.getAmountEarn(getMerchantId()));
        Double gift_card_added = Double.parseDouble(merchantBalanceService.getGitCardAdd(getMerchantId()));

        Double sum = (amt_earned + gift_card_added);

        tvEValue.setText("$" + getDecimal(sum));

        // The progress uses the accumulated points (getPointsAccu), while the text above shows
        // getTotalPoints, so the bar and the number can differ.
        int points = ((int) computeProgressBar(Double.parseDouble(merchantBalanceService.getPointsAccu(getMerchantId()))));
        progressBar.setProgress(points);


        // Only the banner is reloaded here, not the logo. An empty name gives the placeholder;
        // otherwise a fresh banner header request is sent.
        try {
            if (merchantInfoService.getMerchantBanner(getMerchantId()).isEmpty()){

                imageLoaderBanner(getApplicationContext(), R.drawable.header_pages, 200, 200, progressBarImg, ivBanner);



            } else {
                String banner = merchantInfoService.getMerchantBanner(getMerchantId());
                apiServiceHelper.getBannerHeader(banner);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /*
       Refresh Total points and rewards level  Method
       e-value is amount earned + gift card added
       if the banner URL is empty load a placeholder image
  */
    public void refreshTotalPointsRewards() {


        arrayList.clear();
        arrayList.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
        list.clear();
        list.addAll(merchantBalanceService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

        MerchantBalanceService merchantBalanceService = new MerchantBalanceService();
        MerchantInfoService merchantInfoService = new MerchantInfoService();



        tvTotalPoints.setText(getDecimal(Double.parseDouble(merchantBalanceService.getTotalPoints(getMerchantId()))) + "pts");
        tvRewardLevel.setText(getResources().getString(R.string.reward_level) + " " + merchantBalanceService.getRewardsName(getMerchantId()));


        Double amt_earned = Double.parseDouble(merchantBalanceService.getAmountEarn(getMerchantId()));
        Double gift_card_added = Double.parseDouble(merchantBalanceService.getGitCardAdd(getMerchantId()));

        Double sum = (amt_earned + gift_card_added);
        tvEValue.setText("$" + getDecimal(sum));

        int points = ((int) computeProgressBar(Double.parseDouble(merchantBalanceService.getPointsAccu(getMerchantId()))));
        progressBar.setProgress(points);

        // AppConstant.IS_REFRESHING_HOME is a shared flag that this method consumes by resetting
        // it, so only one refresh handles it. That branch loads the banner and logo by
        // AppConstant.MERCHANT_ID_APP, while the other branch uses getMerchantId(). The emptiness
        // check uses getMerchantId() in both branches.
        if (AppConstant.IS_REFRESHING_HOME){
            AppConstant.IS_REFRESHING_HOME = false;

            try {
                LogHelper.log("lira", "dumaan 2");
                if (merchantInfoService.getMerchantBanner(getMerchantId()).isEmpty()){
                    imageLoaderBanner(getApplicationContext(), R.drawable.header_pages, 200, 200, progressBarImg, ivBanner);
                } else {
                    String banner = merchantInfoService.getMerchantBanner(AppConstant.MERCHANT_ID_APP);
                    apiServiceHelper.getBannerHeader(banner);
                }


                // The logo header is requested even when the logo name is empty. Any exception
                // from the store reads is caught and logged, leaving the header images as they
                // were.
                String urlLogo = merchantInfoService.getMerchantLogo(AppConstant.MERCHANT_ID_APP);
                apiServiceHelper.getImageHeader(urlLogo);


            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.log("lira", "error " + e.toString());

            }
        } else {
            try {
                LogHelper.log("lira", "dumaan 2");
                if (merchantInfoService.getMerchantBanner(getMerchantId()).isEmpty()){
                    imageLoaderBanner(getApplicationContext(), R.drawable.header_pages, 200, 200, progressBarImg, ivBanner);
                } else {
                    String banner = merchantInfoService.getMerchantBanner(getMerchantId());
                    apiServiceHelper.getBannerHeader(banner);
                }


                String urlLogo = merchantInfoService.getMerchantLogo(getMerchantId());
                apiServiceHelper.getImageHeader(urlLogo);


            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.log("lira", "error " + e.toString());

            }
        }




    }



    @Override
    public void onApiRequestStart(String tag) {

    }

    /**
     * A failed header request is only logged, and the spinner and current images stay as they are.
     */
    @Override
    public void onApiRequestFailed(String tag, Throwable throwable) {
        LogHelper.log("err", "error image >> " + throwable.toString());
        throwable.printStackTrace();
    }

    @Override
    public void onApiRequestSuccess(String tag, Object object) {

        // The reply is dispatched by tag. "image_header" reloads the logo and "banner_header"
        // reloads the banner, but only when the HTTP response is successful. The ETag is only
        // logged and is not compared with anything.
        if (tag.equals("image_header")){
            Response<Object> response = (Response<Object>) object;
            if (response.isSuccessful()){
                String headerLastMod = response.headers().get("ETag");
                LogHelper.log("logSam", "last modified logo >> " + headerLastMod);
                final MerchantInfoService merchantInfoService = new MerchantInfoService();
                // The logo name is read again from the store at this point, not taken from the
                // request, so the image drawn is whatever name is stored now.
                final String urlLogo = "https://images.example/public/pictures/" + merchantInfoService.getMerchantLogo(getMerchantId());

                // The cached entry for this URL is invalidated, and the load below skips both
                // memory and network caches, so an image changed under the same name is fetched
                // fresh.
                picassoSingleton.getPicasso().invalidate(urlLogo);

                picassoSingleton.getPicasso()
                        .load(urlLogo)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .resize(getResources().getDimensionPixelSize(R.dimen._168sdp), getResources().getDimensionPixelSize(R.dimen._168sdp))
                        .noFade()
                        .into(ivLogo, new Callback() {
                            @Override
                            public void onSuccess() {
                                progressBarImg.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                progressBarImg.setVisibility(View.GONE);
                            }
                        });

            }
        }
        else if (tag.equals("banner_header")){
            Response<Object> response = (Response<Object>) object;
            if (response.isSuccessful()){
                String headerLastMod = response.headers().get("ETag");
                LogHelper.log("logSam", "last modified banner >> " + headerLastMod);

                final MerchantInfoService merchantInfoService = new MerchantInfoService();
                final String urlBanner = "https://images.example/public/pictures/" + merchantInfoService.getMerchantBanner(getMerchantId());

                picassoSingleton.getPicasso().invalidate(urlBanner);

                picassoSingleton.getPicasso()
                        .load(urlBanner)
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE)
                        .resize(getResources().getDimensionPixelSize(R.dimen._180sdp), getResources().getDimensionPixelSize(R.dimen._180sdp))
                        .noFade()
                        .into(ivBanner, new Callback() {
                            @Override
                            public void onSuccess() {
                                progressBarImg.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                progressBarImg.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }
}
