/*
 * Lists the customer's transactions for one merchant, first from the local store and then from the
 * server in pages of ten. onCreateView fills arrayList from MyTransactionService for the
 * activity's merchant name. It then wires the adapter, toolbar, endless-scroll and pull-to-refresh
 * listeners, and shows the empty view when the list has no rows. Requests go through
 * ApiServiceHelper, which reports back through the OnApiRequestListener methods, and a successful
 * page reaches setTransactions. The isPaginate flag and the swipe layout's refreshing state tell
 * setTransactions which request produced the response, and offset lets a request refused for an
 * invalid session be sent again after re-login.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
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
import jallatro.gelvolutionnailsspa.adapter.EndlessRecylerviewListener;
import jallatro.gelvolutionnailsspa.adapter.TransactionAdapter;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.RespTransaction;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.UniversalModelWithCount;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.models.realm.MyTransactionService;

import java.util.ArrayList;

public class TransactionFragment extends BaseFragment<MainActivity> implements OnApiRequestListener {

    @BindView(R.id.rv_transaction)
    RecyclerView rvTransaction;
    @BindView(R.id.rl_empty_view_transaction)
    RelativeLayout rlEmptyView;
    @BindView(R.id.swipe_refresh_layout_transaction)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_empty_transaction)
    TextView tvEmptyTitle;
    @BindView(R.id.toolbar_layout)
    View toolBarLayout;
    @BindView(R.id.tv_empty_subtitle_transaction)
    TextView tvEmptySubtitle;
    @BindString(R.string.your_transaction)
    String yourTransaction;
    @BindString(R.string.empty_title_transactions)
    String emptyTransactionTitle;
    @BindString(R.string.empty_subtitle_transactions)
    String emptyTransactionSub;
    @BindString(R.string.processing_data)
    String processing;
    @BindString(R.string.warn_invalid_session)
    String warnSession;

    private TransactionAdapter  transactionAdapter;
    private ApiServiceHelper apiServiceHelper;
    private  MyTransactionService myTransactionService;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The list given to TransactionAdapter; the fragment only clears and appends to it, never
     * reassigns it, and calls notifyDataSetChanged after changing it.
     */
    private ArrayList<RespTransaction> arrayList = new ArrayList<>();
    /**
     * Reused holder for each parsed page; cleared before each fill in onApiRequestSuccess, then
     * passed to setTransactions, which appends its items to arrayList.
     */
    private ArrayList<RespTransaction> respArray = new ArrayList<>();
    /**
     * Set true by onLoadMore and cleared by setTransactions on the next successful list response,
     * so that response is also saved to the store.
     */
    private boolean isPaginate = false;
    /**
     * The offset of the last transactions request, asked again after a re-login.
     */
    private String offset = "0";
    private MerchantInfoService merchantInfoService;
    /**
     * Merchant info rows for AppConstant.MERCHANT_ID_APP; each row's default color styles the
     * toolbar.
     */
    private ArrayList<RespMerchantInfo> arrayListMerch = new ArrayList<>();

    public TransactionFragment() {
    }

    @SuppressWarnings("unused")
    public static TransactionFragment newInstance() {
        return new TransactionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myTransactionService = new MyTransactionService();
        merchantInfoService = new MerchantInfoService();
        View view = inflater.inflate(R.layout.fragment_transaction, container, false);
        ButterKnife.bind(this,view);
        apiServiceHelper = new ApiServiceHelper(this);

        LogHelper.log("de","merchant name >> " + getBaseActivity().getMerchantName());

        // arrayList is a field, so it keeps its rows if onCreateView runs again on the same
        // instance, as when returning from the details screen; clearing first keeps rows from
        // being listed twice.
        arrayList.clear();
        // Stored rows are shown before any server request, filtered by the activity's merchant
        // name.
        arrayList.addAll(myTransactionService.findAllMerchantName(getBaseActivity().getMerchantName()));
        LogHelper.log("size","size >> " + arrayList.size());

        transactionAdapter = new TransactionAdapter(getContext(), arrayList);

        rvTransaction.setHasFixedSize(true);
        mLinearLayoutManager =  new LinearLayoutManager(getActivity());

        mLinearLayoutManager .setOrientation(LinearLayoutManager.VERTICAL);
        rvTransaction.setLayoutManager(mLinearLayoutManager);
        rvTransaction.setAdapter(transactionAdapter);

        arrayListMerch.clear();
        arrayListMerch.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));

        // The toolbar is set up once per stored merchant info row, each time with that row's
        // color; with no rows, initCustomActionBar is not called. Color.parseColor throws
        // IllegalArgumentException if the stored default color is not a color string.
        for (RespMerchantInfo item : arrayListMerch) {
           int color = Color.parseColor(item.getDefaultColor());
           getBaseActivity().initCustomActionBar(toolBarLayout,getString(R.string.your_transaction), true, false, new BaseActivity.OnActionBarListener() {
                @Override
                public void leftViewDone(boolean isBackButton, ImageView btLeftView) {
                    // Clicks do nothing unless initCustomActionBar reports the left view as a back
                    // button.
                    btLeftView.setOnClickListener(v -> {
                        if(isBackButton){
                            getBaseActivity().onBackPressed();
                        }
                    });
                }

                @Override
                public void centerViewDone(TextView tvTitle) {
                    tvTitle.setText(yourTransaction);
                    tvTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                }

                @Override
                public void rightViewDone(View rightLayout, TextView tvCartCount) {

                }
            },color);
        }

        // EndlessRecylerviewListener calls onLoadMore as the user scrolls; current_page is only
        // logged, and the offset comes from the list size instead.
        rvTransaction.addOnScrollListener(new EndlessRecylerviewListener(mLinearLayoutManager ){

            @Override
            public void onLoadMore(int current_page) {
                LogHelper.log("ke","curr page tranmsaction " + current_page);
                isPaginate = true;
                // The offset is the number of rows already listed, the stored pages included. For
                // example, 30 rows listed request offset "30" with count "10".
                int listedCount = arrayList.size();
                // No request is sent when the list holds exactly AppConstant.PAGE_COUNT rows, and
                // isPaginate then stays true until the next successful list response; any other
                // size, zero included, sends one.
                if(arrayList.size() != AppConstant.PAGE_COUNT){
                    LogHelper.log("page","page count " + listedCount);
                    LogHelper.log("page","page size " + arrayList.size());
                    offset = String.valueOf(listedCount);
                    apiServiceHelper.getMyTransaction("my_transactions_per_merchant",getBaseActivity().getSessionApp(), offset, "10", getBaseActivity().getMerchantId());
                    LogHelper.log("page","page " + current_page);
                }
            }
        });


        // Pull-to-refresh restarts from offset 0; the swipe layout stays refreshing until a
        // response arrives, and setTransactions reads that state to wipe and replace the list.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            offset = "0";
            apiServiceHelper.getMyTransaction("my_transactions_per_merchant",getBaseActivity().getSessionApp(), offset, "10", AppConstant.MERCHANT_ID_APP);
            EndlessRecylerviewListener.reset();
        });

        // Only the clicked position is passed to TransactionDetailsFragment, under the key
        // "position", not the row itself; the fragment is added to the back stack, so Back returns
        // to this list.
        transactionAdapter.setOnItemListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);

            Fragment transactionDetailsFragment = new TransactionDetailsFragment();
            transactionDetailsFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frmRootContainerProfile, transactionDetailsFragment);
            fragmentTransaction.addToBackStack("TRANSACTION");
            fragmentTransaction.commit();
        });

        // initEmptyViews sets the empty texts and shows or hides the empty view for the stored
        // rows.
        rvTransaction.getAdapter().notifyDataSetChanged();
        initEmptyViews();
        return  view;
    }

    private void initEmptyViews() {
        tvEmptyTitle.setText(emptyTransactionTitle);
        tvEmptySubtitle.setText(emptyTransactionSub);

        checkHistory();
    }

    /**
     * Hides the empty view when arrayList has any row and shows it when empty; the recycler view
     * itself is never hidden.
     */
    private void checkHistory() {
        if(arrayList.size() > 0){
            rlEmptyView.setVisibility(View.GONE);
            rvTransaction.getAdapter().notifyDataSetChanged();
        }else{
            rlEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter is notified either way; when no refresh is in progress the list also scrolls
     * back to the top.
     */
    public void refreshList(){
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
            rvTransaction.getAdapter().notifyDataSetChanged();
        }else{
            rvTransaction.smoothScrollToPosition(0);
            rvTransaction.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Does nothing if onCreateView has not yet created the layout manager.
     */
    public void paginate() {
        if (mLinearLayoutManager != null) {
            rvTransaction.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * When paging, the items are saved to the store. When refreshing, the list and store are wiped
     * and then saved. In every case the items are appended to arrayList. A response with neither
     * flag set is appended but not saved.
     */
    public void setTransactions(ArrayList<RespTransaction> respTransactions) {

        // A local service, separate from the field of the same name.
        MyTransactionService myTransactionService = new MyTransactionService();

        LogHelper.log("size","isPaginate fragment >> " + isPaginate);

        if(isPaginate){
            isPaginate = false;
            myTransactionService.saveAll(respTransactions);
            paginate();
        }

        // arrayList is cleared here, before the addAll below, so a refresh returning 10 rows
        // leaves exactly those 10 rows listed.
        if(swipeRefreshLayout.isRefreshing()){
           arrayList.clear();
           myTransactionService.deleteAll();
           myTransactionService.saveAll(respTransactions);
           refreshList();
           swipeRefreshLayout.setRefreshing(false);
        }

        // Example: 10 stored rows plus a paged response of 10 give 20 rows, and the next
        // onLoadMore asks for offset "20".
        arrayList.addAll(respTransactions);

        LogHelper.log("size","array list size >> " + arrayList.size());
        LogHelper.log("size","array list size 1>> " + myTransactionService.findAll().size());
        initEmptyViews();
    }


    @Override
    public void onApiRequestStart(String apiAction) {
        // Only the list request shows a progress dialog; the login request shows none.
        if (apiAction.equals("my_transactions_per_merchant")){
            getBaseActivity().showProgressDialog("",processing, R.color.colorPrimary);
        }
    }

    @Override
    public void onApiRequestFailed(String apiAction, Throwable throwable) {
        // Any failed request, list or login, dismisses the dialog and stops the refresh spinner;
        // the toast falls back to toString when the throwable has no message.
        getBaseActivity().dismissProgressDialog();
        swipeRefreshLayout.setRefreshing(false);
        LogHelper.log("err","error >> " + throwable.toString());
        getBaseActivity().showToast(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());
    }

    @Override
    public void onApiRequestSuccess(String apiAction, Object result) {
        getBaseActivity().dismissProgressDialog();
        if (apiAction.equals("my_transactions_per_merchant")) {
            // result is cast without a check, so for this action it must be a
            // UniversalModelWithCount.
            UniversalModelWithCount transaction = (UniversalModelWithCount) result;
            // Only respcode "0000" is treated as a list. With any other code, a re-login happens
            // only if the message equals warn_invalid_session exactly; else the refresh stops.
            if (transaction.getRespcode().equals("0000")) {

                LogHelper.log("response","result trans fragment>> " + transaction.getRespmsg());
                respArray.clear();
                // transactionJson turns the response into RespTransaction objects.
                respArray.addAll(getBaseActivity().transactionJson(transaction));
                LogHelper.log("ns","array >. " + respArray.size());
                setTransactions(respArray);

            } else {
                String message = (String) transaction.getRespmsg();
                getBaseActivity().showToast(message);
                if(message.equals(warnSession)){
                    // The refresh spinner is left running here, and the re-login keeps the current
                    // offset field.
                    apiServiceHelper.getLoginCustom("login_custom", getBaseActivity().getMyNumber(), AppConstant.MERCHANT_ID_APP);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }else if (apiAction.equals("login_custom")){
            UniversalModel respValidate = (UniversalModel) result;
            if (respValidate.getRespcode().equals("0000")) {
                getBaseActivity().loginCustom(respValidate,"GalleryFragment");
                // After a successful re-login, the refused page is fetched again, and that response
                // comes back through this same method.
                apiServiceHelper.getMyTransaction("my_transactions_per_merchant", getBaseActivity().getSessionApp(), offset, "10", getBaseActivity().getMerchantId());
            } else if (respValidate.getRespcode().equals("911")) {
                String message = (String) respValidate.getRespmsg();
                getBaseActivity().dismissProgressDialog();
                swipeRefreshLayout.setRefreshing(false);
                getBaseActivity().showToast(message);
            }
        }

    }
}
