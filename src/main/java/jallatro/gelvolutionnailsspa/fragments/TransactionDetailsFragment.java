/*
 * Shows the details of one stored transaction, chosen by a "position" argument. onCreateView does
 * all the work in order: it creates the two services, inflates and binds the layout, then styles
 * the title and action bar from the merchant records for the app's merchant id. Next it reloads
 * the current merchant's transactions and indexes into that list with the position. Last it fills
 * the text views, reformats the date and shows the reason row only for voided transactions. The
 * bound views and strings are used only after ButterKnife.bind has run, so that call must stay
 * before them.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.RespTransaction;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.models.realm.MyTransactionService;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TransactionDetailsFragment extends BaseFragment<MainActivity> {

    @BindView(R.id.toolbar_layout)
    View toolBarLayout;

    @BindView(R.id.tv_transaction_type)
    TextView tvTransactionType;

    @BindView(R.id.tv_transaction_amount)
    TextView tvTransactionAmount;

    @BindView(R.id.tv_transaction_date)
    TextView tvTransactionDate;

    @BindView(R.id.tv_title_transaction)
    TextView tvTransactionTitle;

    @BindView(R.id.tv_desc_transaction)
    TextView tvDescTransaction;

    @BindView(R.id.tv_transaction_reason)
    TextView tvReason;

    @BindView(R.id.ll_reason)
    LinearLayout llReason;

    @BindView(R.id.tv_transaction_status)
    TextView tvTransactionStatus;

    @BindView(R.id.tv_points_earned_transaction)
    TextView tvTransactionPoints;

    @BindString(R.string.your_transaction) String yourTransaction;

    @BindString(R.string.not_available) String notAvailable;

    private ArrayList<RespTransaction> arrayList = new ArrayList<>();

    /**
     * Stored transaction dates must match this exact pattern; any other text makes parse throw,
     * and the date view then keeps its layout text.
     */
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private int position;

    private Bundle bundle;

    private MerchantInfoService merchantInfoService;

    private MyTransactionService myTransactionService;

    private RespTransaction respTransaction;

    private ArrayList<RespMerchantInfo> arrayListMerch = new ArrayList<>();

    public static TransactionDetailsFragment newInstance() {
        return new TransactionDetailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        merchantInfoService = new MerchantInfoService();
        myTransactionService = new MyTransactionService();
        View view =  inflater.inflate(R.layout.fragment_transaction_details, container, false);
        ButterKnife.bind(this, view);

        bundle = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so a missing "position" selects the
        // first transaction.
        position = bundle.getInt("position");

        // Clearing first keeps a re-created view from appending a second copy of the merchant
        // records.
        arrayListMerch.clear();
        arrayListMerch.addAll(merchantInfoService.findAllMerchantId(AppConstant.MERCHANT_ID_APP));
        // The body runs once per merchant record, so with several records the last one's colour
        // wins, and with none the title keeps its default colour and no action bar is set up.
        for (RespMerchantInfo respMerchantInfo : arrayListMerch) {
            // Color.parseColor accepts strings such as "#RRGGBB" and throws
            // IllegalArgumentException for anything it cannot read.
            int color = Color.parseColor(respMerchantInfo.getDefaultColor());
            getBaseActivity().customTextColor(tvTransactionTitle, color);
            getBaseActivity().initCustomActionBar(toolBarLayout,
                    getString(R.string.your_transaction), true, false, new BaseActivity.OnActionBarListener() {
                        @Override
                        public void leftViewDone(boolean isVisible, ImageView view) {
                            // The click only navigates back when the left view was reported
                            // visible.
                            view.setOnClickListener(v -> {
                                if (isVisible) {
                                    getBaseActivity().onBackPressed();
                                }
                            });
                        }

                        @Override
                        public void centerViewDone(TextView tvTitle) {
                            tvTitle.setText(yourTransaction);
                            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        }

                        @Override
                        public void rightViewDone(View view, TextView tvCartCount) {

                        }
                    }, color);
        }

        arrayList.clear();
        // The position is an index into this freshly loaded list, so a position at or past its
        // size makes the get below throw IndexOutOfBoundsException.
        arrayList.addAll(myTransactionService.findAllMerchantName(getBaseActivity().getMerchantName()));

        respTransaction = arrayList.get(position);

        // Empty title, description and reason fall back to the not-available string; a null value
        // would throw instead.
        tvTransactionTitle.setText(respTransaction.getTitle().isEmpty() ? notAvailable : respTransaction.getTitle());
        tvDescTransaction.setText(respTransaction.getDescription().isEmpty() ? notAvailable : respTransaction.getDescription());
        // Points and amount are stored as text and parsed first, so "12.5" becomes 12.5 before
        // formatting, while non-numeric text throws NumberFormatException.
        tvTransactionPoints.setText(getBaseActivity().getDecimal(Double.parseDouble(respTransaction.getPointsEarned())));
        tvTransactionAmount.setText(getBaseActivity().localeFormat(Double.parseDouble(respTransaction.getAmount())));
        tvTransactionType.setText(respTransaction.getTransactionType());

        try {
            Date date = df.parse(respTransaction.getTransactionDate());
            tvTransactionDate.setText(getBaseActivity().getSDFDate().format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvTransactionStatus.setText(respTransaction.getStatus());
        // The comparisons are case-sensitive, and any status other than these two leaves the
        // reason row at its layout visibility.
        if (respTransaction.getStatus().equals("Completed")) {
            llReason.setVisibility(View.GONE);
        } else if (respTransaction.getStatus().equals("VOID")) {
            llReason.setVisibility(View.VISIBLE);
            tvReason.setText(respTransaction.getReason().isEmpty() ? notAvailable : respTransaction.getReason());
        }

        return view;
    }
}
