/*
 * Shows one merchant's reviews in a list backed by a local store, lets the user post a review
 * through a dialog, and keeps both in step with the server. onCreateView fills the list from the
 * store and wires swipe-to-refresh and endless scrolling, which both request reviews from the API;
 * the write-review buttons open a dialog that posts one. Every API reply comes back through
 * onApiRequestSuccess, which routes by action name. Fetched reviews go to setReviews, where the
 * isSuccess and isPaginate flags and the refresh spinner's state decide whether the list is
 * replaced or appended to. Each update ends by rechecking the empty placeholder.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.adapter.EndlessRecylerviewListener;
import jallatro.gelvolutionnailsspa.adapter.ReviewAdapter;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.dialogs.PostReviewDialog;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.RespMsgMerchantBal;
import jallatro.gelvolutionnailsspa.models.RespReviews;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.UniversalModelWithCount;
import jallatro.gelvolutionnailsspa.models.realm.MerchantBalanceService;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.models.realm.ReviewsService;

import java.util.ArrayList;

public class ReviewsFragment extends BaseFragment<MainActivity> implements OnApiRequestListener {

    @BindView(R.id.rv_reviews)
    RecyclerView rvReviews;
    @BindView(R.id.rl_empty_view_reviews)
    RelativeLayout rlEmptyView;
    @BindView(R.id.swipe_refresh_layout_reviews)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_empty_reviews)
    TextView tvEmptyTitle;
    @BindView(R.id.tv_empty_subtitle_reviews)
    TextView tvEmptySubtitle;

    @BindString(R.string.hardcode_text)
    String lorem;
    @BindString(R.string.empty_title_reviews)
    String emptyReviewsTitle;
    @BindString(R.string.empty_subtitle_reviews)
    String emptyReviewsSub;
    @BindString(R.string.processing_data)
    String processing;
    @BindString(R.string.warn_field_required)
    String warnRequired;
    @BindString(R.string.warn_rating_required)
    String warnRatingRequired;

    /**
     * Rows shown by the adapter; it is changed in place and then followed by notifyDataSetChanged
     * calls.
     */
    private ArrayList<RespReviews> arrayList = new ArrayList<>();
    /**
     * Scratch list for the reviews parsed from one get_feedbacks reply; it is cleared before each
     * fill and handed to setReviews.
     */
    private ArrayList<RespReviews> respArray = new ArrayList<>();
    private ArrayList<RespMsgMerchantBal> arrayListMerch = new ArrayList<>();
    private ReviewAdapter reviewsAdapter;
    private PostReviewDialog postReviewDialog;

    public static ReviewsFragment newInstance() {
        return new ReviewsFragment();
    }

    /**
     * Set once a review is posted, so the next get_feedbacks reply replaces the list instead of
     * appending to it.
     */
    private boolean isSuccess = false;
    /**
     * Set by the scroll listener, so the next get_feedbacks reply is appended as a further page.
     */
    private boolean isPaginate = false;
    private ReviewsService reviewsService;
    private ApiServiceHelper apiServiceHelper;

    private MerchantBalanceService merchantBalanceService;
    private int page = 0;
    /**
     * Static, so every instance shares it; each onCreateView replaces it with a manager for the
     * new RecyclerView.
     */
    private static LinearLayoutManager mLinearLayoutManager;
    /**
     * Reused buffer for merchant-info lookups that supply the merchant's colour.
     */
    private ArrayList<RespMerchantInfo> arrMerchInfo = new ArrayList<>();
    private MerchantInfoService merchantInfoService;

    public ReviewsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        reviewsService = new ReviewsService();
        View view = inflater.inflate(R.layout.fragment_reviews, container, false);
        ButterKnife.bind(this, view);

        merchantBalanceService = new MerchantBalanceService();
        merchantInfoService = new MerchantInfoService();
        apiServiceHelper = new ApiServiceHelper(this);

        // The fragment's lists outlive its view, so clearing first stops a second onCreateView
        // from adding duplicate rows.
        arrayList.clear();
        arrayList.addAll(reviewsService.findAllByMerchantName(getBaseActivity().getMerchantName()));
        LogHelper.log("ke", "size review fragment >> " + arrayList.size());
        reviewsAdapter = new ReviewAdapter(getContext(), arrayList);
        rvReviews.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvReviews.setLayoutManager(mLinearLayoutManager);
        rvReviews.setAdapter(reviewsAdapter);
        LogHelper.log("ke", "size review adapter count >> " + rvReviews.getAdapter().getItemCount());

        // Tints each row's rounded image with the merchant's default colour. If several records
        // match, each applies in turn, so the last one wins. Color.parseColor throws
        // IllegalArgumentException on a malformed colour string.
        reviewsAdapter.setCustomViewListener((roundedImageView) -> {
            arrMerchInfo.clear();
            arrMerchInfo.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
            for (RespMerchantInfo respMerchantInfo : arrMerchInfo) {
                int color = Color.parseColor(respMerchantInfo.getDefaultColor());
                getBaseActivity().customRoundedImageBorderColor(roundedImageView, color);
            }
        });


        // The spinner stays on while the request runs, and setReviews reads that state to treat
        // the reply as a refresh. When offline the spinner is stopped here, because no reply will
        // arrive to stop it.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (getBaseActivity().isNetworkAvailable()) {
                // Asks for the first page: start "0", ten items.
                apiServiceHelper.getReviews("get_feedbacks", getBaseActivity().getSessionApp(), getBaseActivity().getMerchantId(), "0", "10");
                EndlessRecylerviewListener.reset();
            } else {
                getBaseActivity().noConnectionDialog("");
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        LogHelper.log("ke", "AppConstant.IS_REVIEW_CLICK >> " + AppConstant.IS_REVIEW_CLICK);
        pagination();
        rvReviews.getAdapter().notifyDataSetChanged();
        initEmptyViews();
        return view;
    }

    public void pagination() {

        // A new listener is added on each onCreateView, and it is attached to the RecyclerView
        // that call just inflated.
        rvReviews.addOnScrollListener(new EndlessRecylerviewListener(mLinearLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {
                LogHelper.log("ke", "current page >> " + current_page);
                if (current_page != 0) {
                    // Converts the page number into a start offset with ten items per page, so
                    // page 3 requests start "30". Page 0 is skipped because the first page already
                    // comes from the store or a refresh.
                    int curr_page = current_page * 10;
                    LogHelper.log("ke", "curr page now >> " + curr_page);
                    LogHelper.log("page", "page count total " + AppConstant.PAGE_COUNT_REVIEWS);
                    // Stops requesting once the list size equals AppConstant.PAGE_COUNT_REVIEWS.
                    // For example, with a count of 25 and 20 rows loaded, the request is still
                    // made.
                    if (!(arrayList.size() == AppConstant.PAGE_COUNT_REVIEWS)) {
                        // Must be set before the request so that setReviews appends the reply.
                        isPaginate = true;
                        AppConstant.IS_REVIEW_CLICK = false;
                        LogHelper.log("ke", "dumaan>> ");
                        apiServiceHelper.getReviews("get_feedbacks", getBaseActivity().getSessionApp(), getBaseActivity().getMerchantId(), String.valueOf(curr_page), "10");
                    }
                }

            }
        });
    }

    /**
     * Sets the placeholder texts and then checks whether the placeholder is needed.
     */
    private void initEmptyViews() {
        tvEmptyTitle.setText(emptyReviewsTitle);
        tvEmptySubtitle.setText(emptyReviewsSub);
        checkReviews();
    }

    /**
     * The placeholder is shown only while the list is empty. Otherwise it is hidden and the
     * adapter is redrawn.
     */
    private void checkReviews() {
        if (this.arrayList.size() > 0) {
            rlEmptyView.setVisibility(View.GONE);
            rvReviews.getAdapter().notifyDataSetChanged();
        } else {
            rlEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The null check guards against a call before any onCreateView has created the shared layout
     * manager.
     */
    public void paginate() {
        if (mLinearLayoutManager != null)
            rvReviews.getAdapter().notifyDataSetChanged();
    }

    /**
     * While a refresh is running, this stops the spinner. Otherwise it scrolls back to the top so
     * the reloaded first page is in view. setReviews calls it only while refreshing.
     */
    public void refreshList() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            rvReviews.getAdapter().notifyDataSetChanged();
        } else {
            rvReviews.smoothScrollToPosition(0);
            rvReviews.getAdapter().notifyDataSetChanged();
        }
    }

    @OnClick({R.id.ll_write_review, R.id.btn_write_review})
    public void onClick(View v) {
        // The binding routes only these two ids here, so both open the same dialog.
        if (v.getId() == R.id.ll_write_review || v.getId() == R.id.btn_write_review) {
            arrayListMerch.clear();
            // Reloads the merchant balance records from the local store each time the dialog is
            // opened.
            arrayListMerch.addAll(merchantBalanceService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

            // DialogFragment.show commits this transaction, so it is not committed here.
            FragmentTransaction ft = getBaseActivity().getSupportFragmentManager().beginTransaction();
            // Kept in a field so that onApiRequestSuccess can close it once the post succeeds.
            postReviewDialog = PostReviewDialog.newInstance();
            postReviewDialog.setSetDoneListener(new PostReviewDialog.SetDoneListener() {
                @Override
                public void onClickDone(String comment, TextView txtComment, Float rate, RatingBar ratingBar) {
                    // Validation order: an empty comment puts an inline error on the field;
                    // otherwise a rating of 0 shows a toast. Only when both pass is the review
                    // posted, with the rating as text, so 4.5f becomes "4.5".
                    if (comment.isEmpty())
                        getBaseActivity().setError(txtComment, warnRequired);
                    else
                        if (rate==0f)
                            getBaseActivity().showToast(warnRatingRequired);
                        else
                            apiServiceHelper.postReviews("create_feedbacks", getBaseActivity().getSessionApp(),
                                    getBaseActivity().getMerchantId(), getBaseActivity().getId(), comment, String.valueOf(rate));
                }

                @Override
                public void onLoad(TextView title, EditText edit, Button btnDone, Button btnCancel) {
                    // Applies the merchant's colour to the dialog's title, input and both buttons
                    // when it loads, using the same lookup as the list rows.
                    arrMerchInfo.clear();
                    arrMerchInfo.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
                    for (RespMerchantInfo respMerchantInfo : arrMerchInfo) {
                        int color = Color.parseColor(respMerchantInfo.getDefaultColor());
                        getBaseActivity().customTextColor(title, color);
                        getBaseActivity().customEditColor(edit, color);
                        getBaseActivity().customButtonTextColor(btnDone, color);
                        getBaseActivity().customButtonTextColor(btnCancel, color);
                    }
                }
            });
            postReviewDialog.show(ft, "REVIEWS");
        }

    }

    public void setReviews(ArrayList<RespReviews> responseReviews) {

        // A local service that shadows the field; both are created the same way.
        ReviewsService reviewsService = new ReviewsService();
        LogHelper.log("size", "isPaginate fragment Review >> " + isPaginate);
        // If neither flag is set and no refresh is running, the list is left as it is and only the
        // placeholder is rechecked.
        if (isPaginate || isSuccess) {

            // isSuccess is tested first. If both flags are set, only isSuccess is cleared, so
            // isPaginate is still set for the next reply. After a post, the list is cleared and
            // then refilled with the reply, which is the first page.
            if (isSuccess) {
                isSuccess = false;
                arrayList.clear();
            } else if (isPaginate) {
                isPaginate = false;
            }
            // The reply is saved to the store and added to the list, so both grow by the same
            // page.
            reviewsService.saveAll(responseReviews);
            paginate();
            arrayList.addAll(responseReviews);
        }

        // A refresh clears the list and the store, saves the reply, and reloads the list from the
        // store filtered by merchant name. Because it clears first, it overrides anything the flag
        // branch above added.
        if (swipeRefreshLayout.isRefreshing()) {
            arrayList.clear();
            reviewsService.deleteAll();
            reviewsService.saveAll(responseReviews);
            refreshList();
            swipeRefreshLayout.setRefreshing(false);
            arrayList.addAll(reviewsService.findAllByMerchantName(getBaseActivity().getMerchantName()));
        }

        LogHelper.log("size", "array list size >> " + arrayList.size());
        LogHelper.log("size", "array list size 1>> " + reviewsService.findAll().size());
        initEmptyViews();
    }

    /**
     * Every action shows the same progress dialog; each success or failure branch below dismisses
     * it.
     */
    @Override
    public void onApiRequestStart(String apiAction) {
        getBaseActivity().showProgressDialog("", processing, R.color.colorPrimary);
    }

    @Override
    public void onApiRequestFailed(String apiAction, Throwable t) {
        getBaseActivity().dismissProgressDialog();
        // Stopping the spinner matters: setReviews treats any reply that arrives while it is
        // spinning as a refresh.
        swipeRefreshLayout.setRefreshing(false);
        LogHelper.log("err", "error >> " + apiAction + " >> " + t.toString());
        // Only a failed host lookup, matched on the exception text, shows the no-connection
        // dialog. Other failures are just logged after the progress dialog and spinner stop.
        if (t.toString().contains("java.net.UnknownHostException: Unable to resolve host \"service.example\": No address associated with hostname")) {
            getBaseActivity().noConnectionDialog("");
        }
    }

    @Override
    public void onApiRequestSuccess(String apiAction, Object result) {
        // "0000" is handled as success; any other code, such as "911", shows the server's message.
        if (apiAction.equals("create_feedbacks")) {
            // The result's type depends on the action: UniversalModel for posting and balance,
            // UniversalModelWithCount for fetching.
            UniversalModel universalModel = (UniversalModel) result;
            if (universalModel.getRespcode().equals("0000")) {
                String msg = (String) universalModel.getRespmsg();
                // Set before the re-fetch, so the new first page replaces the list rather than
                // being appended to it.
                isSuccess = true;
                postReviewDialog.dismiss();
                // Two requests follow a successful post. The reviews reload goes through
                // setReviews, and the balance reload updates the points total.
                apiServiceHelper.getReviews("get_feedbacks", getBaseActivity().getSessionApp(), getBaseActivity().getMerchantId(), "0", "10");
                apiServiceHelper.getMerchantBalance("api_get_merchant_customer_balance", getBaseActivity().getSessionApp(), getBaseActivity().getMerchantId());
                getBaseActivity().showToast(msg);
            } else {
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast((String) universalModel.getRespmsg());
            }
        } else if (apiAction.equals("get_feedbacks")) {
            UniversalModelWithCount universalModel = (UniversalModelWithCount) result;
            if (universalModel.getRespcode().equals("0000")) {
                getBaseActivity().dismissProgressDialog();
                respArray.clear();
                // reviewJson turns the reply into review models; respArray was cleared first, so
                // it holds only this page.
                respArray.addAll(getBaseActivity().reviewJson(universalModel));
                LogHelper.log("ke", "array >. " + respArray.size());
                setReviews(respArray);
            } else {
                String msg = (String) universalModel.getRespmsg();
                getBaseActivity().dismissProgressDialog();
                // The spinner is stopped on an error code, so a later reply is not taken as a
                // refresh.
                swipeRefreshLayout.setRefreshing(false);
                getBaseActivity().showToast(msg);
            }

        }else if (apiAction.equals("api_get_merchant_customer_balance")) {
            UniversalModel universalModel = (UniversalModel) result;
            if (universalModel.getRespcode().equals("0000")) {
                // Stores the balance from the reply and then has the activity redraw its points
                // total.
                getBaseActivity().merchantBalanceJson(universalModel,"UniversalModelWithCount");
                getBaseActivity().refreshTotalPointsRewards();
                getBaseActivity().dismissProgressDialog();
            } else {
                String msg = (String) universalModel.getRespmsg();
                getBaseActivity().dismissProgressDialog();
                getBaseActivity().showToast(msg);
            }
        }
    }
}
