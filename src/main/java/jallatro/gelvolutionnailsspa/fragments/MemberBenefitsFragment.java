/*
 * Shows the customer's member benefits in a list that is first loaded from the local store and is
 * then replaced by a server refresh. onCreateView creates the store services, binds views, loads
 * the cached benefits, merchant balances and merchant info for the app's merchant, reads the
 * merchant name and reward type from the fragment arguments, and hands them to the adapter.
 * Pulling the swipe layout asks the API helper for rewards with benefits. This fragment is the
 * request listener, so the start, failure and success callbacks drive the refresh spinner. A
 * successful response rewrites the store and the shown list, then recomputes the empty state.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.adapter.BenefitsAdapter;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.RespMsgMerchantBal;
import jallatro.gelvolutionnailsspa.models.RespRewardBenefits;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.realm.BenefitsService;
import jallatro.gelvolutionnailsspa.models.realm.MerchantBalanceService;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;

import java.util.ArrayList;
import java.util.List;

public class MemberBenefitsFragment extends BaseFragment<MainActivity> implements OnApiRequestListener {

  @BindView(R.id.rv_benefits) RecyclerView rvBenefits;
  @BindView(R.id.rl_empty_view_benefits) RelativeLayout rlEmptyView;
  @BindView(R.id.tv_empty_benefits) TextView tvEmptyTitle;
  @BindView(R.id.tv_empty_subtitle_benefits) TextView tvEmptySubtitle;
  @BindView(R.id.swipe_my_wallet) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.toolbar_layout) View toolBarLayout;

  @BindString(R.string.empty_title_benefits) String emptyBenefitsTitle;
  @BindString(R.string.empty_subtitle_benefits) String emptyBenefitsSub;
  @BindString(R.string.members_benefits) String memberBenefits;

  /**
   * Filled in place rather than reassigned, both from the store and from a successful refresh,
   * before the adapter is notified.
   */
  private ArrayList<RespRewardBenefits> arrayList = new ArrayList<>();
  private BenefitsAdapter benefitsAdapter;
  private LinearLayoutManager mLinearLayoutManager;
  private ApiServiceHelper apiServiceHelper;
  private Bundle bundle;
  private String merchantName;
  private String rewardType;
  private BenefitsService benefitsService;
  private MerchantBalanceService merchantBalanceService;
  /**
   * Reloaded from the store each time a row asks for colours, so rows pick up merchant info saved
   * after the view was built.
   */
  private ArrayList<RespMerchantInfo> arrMerchInfo = new ArrayList<>();
  private MerchantInfoService merchantInfoService;
  private List<RespMsgMerchantBal> respMsgMerchantBalList=new ArrayList<>();

  public static MemberBenefitsFragment newInstance() {
    return new MemberBenefitsFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // The services are created here, so each new view has them before the cached data is read
    // below.
    benefitsService = new BenefitsService();
    merchantBalanceService = new MerchantBalanceService();
    merchantInfoService = new MerchantInfoService();

    View view = inflater.inflate(R.layout.fragment_member_beneifts, container, false);
    ButterKnife.bind(this, view);

    // Passing this fragment as the listener means API results arrive in onApiRequestStart,
    // onApiRequestFailed and onApiRequestSuccess.
    apiServiceHelper = new ApiServiceHelper(MemberBenefitsFragment.this);

    // The field lists outlive the view, so clearing first keeps a recreated view from appending a
    // second copy of the cached rows.
    arrayList.clear();
    arrayList.addAll(benefitsService.findAll());

    respMsgMerchantBalList.clear();
    respMsgMerchantBalList.addAll(merchantBalanceService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

    arrMerchInfo.clear();
    arrMerchInfo.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
    // The arguments are expected to carry merchant_name and reward_type; getString yields null for
    // a missing key, and that null is what the adapter receives.
    bundle = this.getArguments();
    merchantName = bundle.getString("merchant_name");
    rewardType = bundle.getString("reward_type");

    // The action bar is configured once per stored merchant-info row, each time with that row's
    // colour; with no rows for the merchant it is not configured here. Color.parseColor throws
    // IllegalArgumentException for a string it cannot parse, such as an empty one.
    for (RespMerchantInfo respMerchantInfo : arrMerchInfo) {
      int defaultColor = Color.parseColor(respMerchantInfo.getDefaultColor());
      getBaseActivity().initCustomActionBar(toolBarLayout, getString(R.string.members_benefits), true, false, new BaseActivity.OnActionBarListener() {
        @Override public void leftViewDone(boolean isBackButton, ImageView leftView) {
          // Clicks on the left view only navigate back when the action bar reports it as a back
          // button.
          leftView.setOnClickListener(v -> {
            if (isBackButton) {
              getBaseActivity().onBackPressed();
            }
          });
        }

        @Override public void centerViewDone(TextView centerView) {
          centerView.setText(memberBenefits);
          centerView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }

        @Override public void rightViewDone(View rightMainView, TextView rightView) {
        }
      }, defaultColor);
    }

    benefitsAdapter = new BenefitsAdapter(getContext(), arrayList, merchantName, rewardType, arrMerchInfo);
    // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
    // layout pass on updates.
    rvBenefits.setHasFixedSize(true);
    mLinearLayoutManager = new LinearLayoutManager(getActivity());
    mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvBenefits.setLayoutManager(mLinearLayoutManager);
    rvBenefits.setAdapter(benefitsAdapter);

    // A pull sends the activity's merchant id, id and session value; the tag string must match the
    // one checked in onApiRequestSuccess, or the result is ignored.
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        apiServiceHelper.getMerchantRewardsBenefits("get_merchant_rewards_with_benefits_customers", getBaseActivity().getMerchantId(), getBaseActivity().getId(),
                getBaseActivity().getSessionApp());
      }
    });

    // Rows call these hooks when they bind, so each hook reloads merchant info and applies its
    // default colour; when there are several rows for the merchant, the last row's colour is the
    // one that remains.
    benefitsAdapter.setOnItemListener(new BenefitsAdapter.OnItemListener() {
      @Override public void onLoad(TextView tvRewards, TextView tvRewardTier) {
        arrMerchInfo.clear();
        arrMerchInfo.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

        for (RespMerchantInfo respMerchantInfo : arrMerchInfo) {
          int defaultColor = Color.parseColor(respMerchantInfo.getDefaultColor());
          getBaseActivity().customTextColor(tvRewards, defaultColor);
          getBaseActivity().customTextColor(tvRewardTier,defaultColor);
        }
      }

      @Override
      public void onLoadImageView(ImageView imageView) {
        // Same lookup as onLoad, applied as an image tint instead of a text colour.
        arrMerchInfo.clear();
        arrMerchInfo.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

        for (RespMerchantInfo respMerchantInfo : arrMerchInfo) {
          int defaultColor = Color.parseColor(respMerchantInfo.getDefaultColor());

          getBaseActivity().customImageViewTint(imageView, defaultColor);
        }
      }

    });

    // Must run after setAdapter because checkBenefits notifies the adapter.
    initEmptyViews();

    // This notification runs even for an empty list, where checkBenefits does not notify.
    rvBenefits.getAdapter().notifyDataSetChanged();

    return view;
  }

  private void initEmptyViews() {
    tvEmptyTitle.setText(emptyBenefitsTitle);
    tvEmptySubtitle.setText(emptyBenefitsSub);
    checkBenefits();
  }

  /**
   * Decides empty-state visibility from the list as loaded from the store or the refresh.
   */
  private void checkBenefits() {
    // Only a non-empty list hides the empty view and notifies; the success path has already
    // notified before calling this, so an empty refresh still clears the shown rows.
    if (arrayList.size() > 0) {
      rlEmptyView.setVisibility(View.GONE);
      rvBenefits.getAdapter().notifyDataSetChanged();
    } else {
      rlEmptyView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Paired with setRefreshing(false) in both the failure path and the success path.
   */
  @Override public void onApiRequestStart(String tag) {
    swipeRefreshLayout.setRefreshing(true);
  }

  /**
   * A failure for any tag stops the spinner and leaves the list and the store as they were.
   */
  @Override public void onApiRequestFailed(String tag, Throwable throwable) {
    throwable.printStackTrace();
    LogHelper.log("err", "error >> " + tag + " >> " + throwable.toString());
    swipeRefreshLayout.setRefreshing(false);
  }

  @Override public void onApiRequestSuccess(String tag, Object result) {
    // Results with any other tag are ignored.
    if (tag.equals("get_merchant_rewards_with_benefits_customers")) {
      UniversalModel resp = (UniversalModel) result;
      // Only "0000" replaces the list; any other code shows the message.
      if (resp.getRespcode().equals("0000")) {
        arrayList.clear();
        // benefitsJson turns the response into benefit rows, which refill the shared list in
        // place.
        arrayList.addAll(getBaseActivity().benefitsJson(resp));
        BenefitsService benefitsService = new BenefitsService();
        // Clearing the store before saving the fresh list keeps old rows from mixing with new
        // ones, so the next onCreateView loads what the server last returned.
        benefitsService.deleteAll();
        benefitsService.saveList(arrayList);
        swipeRefreshLayout.setRefreshing(false);
        rvBenefits.getAdapter().notifyDataSetChanged();
        checkBenefits();
      } else {
        // The message is cast to String, so a respmsg of any other type throws ClassCastException
        // here.
        String respmsg = (String) resp.getRespmsg();
        swipeRefreshLayout.setRefreshing(false);
        getBaseActivity().dismissProgressDialog();
        // The toast shows the request tag followed by the server message.
        getBaseActivity().showToast(tag + " " + respmsg);
      }
    }

  }
}
