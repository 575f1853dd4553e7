/*
 * Builds the Me tab's profile screen from stored data and routes its four buttons. onCreateView
 * first tints the picture border and the buttons with the merchant's colour. It then fills the
 * name, e-mail, member-since date and picture from the stored record for the current customer id.
 * Transactions, settings and wallet each replace the content of frmRootContainerProfile, the
 * container MeRootFragment fills, and go on the back stack. Sign-out clears the stored customer
 * through clearStoredUser, then opens the number sign-in screen and finishes the activity.
 * loadUserPicture is static and is also called by UserProfileFragment.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.LoginNumberActivity;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.customviews.RoundedImageView;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.PrefsHelper;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.UserInfo;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.models.realm.UserInfoService;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Home of the "Me" tab: the signed-in user's name, member-since date, e-mail and picture, with
 * the way to transactions, settings and the wallet, and sign-out.
 */
public class MeFragment extends BaseFragment<MainActivity> {

    @BindView(R.id.riv_me_user)
    RoundedImageView rivUserMe;
    @BindView(R.id.tv_me_name)
    TextView tvMeName;
    @BindView(R.id.tv_me_member_since)
    TextView tvMemberSince;
    @BindView(R.id.tv_me_email)
    TextView tvMeEmail;
    @BindView(R.id.btn_transaction)
    Button btnTransaction;
    @BindView(R.id.btn_setting)
    Button btnSetting;
    @BindView(R.id.btn_my_wallet)
    Button btnMyWallet;
    @BindView(R.id.btn_sign_out)
    Button btnSignOut;
    @BindView(R.id.progressBarMe)
    ProgressBar progressBar;
    @BindString(R.string.member_since)
    String memberSince;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding must come first: every @BindView field and memberSince is null until this call
        // returns.
        ButterKnife.bind(this, view);

        try {
            // Each stored merchant record re-tints the same views, so with several records the
            // last one wins. A colour string Color.parseColor cannot read throws
            // IllegalArgumentException, which the catch below swallows, leaving the layout's own
            // colours.
            for (RespMerchantInfo respMerchantInfo : new MerchantInfoService().findAllMerchantId(AppConstant.MERCHANT_ID_APP)) {
                int color = Color.parseColor(respMerchantInfo.getDefaultColor());
                getBaseActivity().customRoundedImageBorderColor(rivUserMe, color);
                getBaseActivity().customButtonColor(btnTransaction, color);
                getBaseActivity().customButtonColor(btnSetting, color);
                getBaseActivity().customButtonColor(btnMyWallet, color);
                getBaseActivity().customButtonColor(btnSignOut, color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no stored record for this id the loop body never runs, and the views keep the text
        // and image from the layout.
        for (UserInfo userInfo : new UserInfoService().findAllUserId(getBaseActivity().getId())) {
            tvMeName.setText(userInfo.getFirstName() + " " + userInfo.getLastName());
            tvMeEmail.setText(userInfo.getEmail());
            try {
                // createDate is read as "yyyy-MM-dd HH:mm:ss" and rewritten in the activity's
                // display format after the member_since text. On a ParseException the label keeps
                // its layout text, while the name, e-mail and picture are still set.
                tvMemberSince.setText(memberSince + " " + getBaseActivity().getSDFDate()
                        .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(userInfo.getCreateDate())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            loadUserPicture(getBaseActivity(), userInfo.getCustomerLogo(), progressBar, rivUserMe);
        }
        return view;
    }

    /**
     * Shows a customer picture from the server's customer_pictures folder, or the bundled avatar
     * when the customer has none.
     */
    public static void loadUserPicture(BaseActivity activity, String customerLogo, ProgressBar progressBar,
                                       RoundedImageView imageView) {
        // Null and empty names are treated alike. The bundled avatar is decoded at the _100sdp
        // dimension, used for both width and height.
        if (customerLogo == null || customerLogo.isEmpty()) {
            int size = activity.getResources().getDimensionPixelSize(R.dimen._100sdp);
            activity.imageLoaderDrawable(activity, R.drawable.avatarthumbnail, size, size, progressBar, imageView);
        } else {
            // Otherwise the address joins the server base, the CUSTOMER_PICTURES folder and the
            // stored file name, so customerLogo must be a bare file name.
            activity.imageLoaderUser(activity, "https://perks.example/" + AppConstant.CUSTOMER_PICTURES + customerLogo,
                    progressBar, imageView);
        }
    }

    /**
     * Forgets the signed-in customer: the session, id and number BaseActivity.loginCustom keeps,
     * and the stored customer record. The merchant's data stays for the sign-in screens.
     */
    public static void clearStoredUser(Context context) {
        // Removes the three preference entries separately and then deletes the customer records
        // through UserInfoService; the merchant records are left alone.
        PrefsHelper.removePref(context, AppConstant.SESSION);
        PrefsHelper.removePref(context, AppConstant.ID);
        PrefsHelper.removePref(context, AppConstant.MY_NUMBER);
        new UserInfoService().deleteAll();
    }

    @OnClick({R.id.btn_transaction, R.id.btn_setting, R.id.btn_my_wallet, R.id.btn_sign_out})
    public void onClick(View view) {
        // One transaction is opened per click. The sign-out branch never commits it, so it has no
        // effect there.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.btn_transaction:
                // Replacing inside frmRootContainerProfile keeps the Me page's pager slot.
                // addToBackStack lets Back restore MeFragment under the given tag.
                transaction.replace(R.id.frmRootContainerProfile, new TransactionFragment());
                transaction.addToBackStack(AppConstant.STRING_TAG_TRANSACTION);
                transaction.commit();
                break;
            case R.id.btn_setting:
                transaction.replace(R.id.frmRootContainerProfile, new SettingsFragment());
                transaction.addToBackStack(AppConstant.STRING_TAG_SETTINGS);
                transaction.commit();
                break;
            case R.id.btn_my_wallet:
                Bundle bundle = new Bundle();
                bundle.putString(AppConstant.TAB_NAME, AppConstant.TAB_ME);
                MyWalletFragment myWalletFragment = new MyWalletFragment();
                myWalletFragment.setArguments(bundle);
                transaction.replace(R.id.frmRootContainerProfile, myWalletFragment);
                transaction.addToBackStack(AppConstant.STRING_TAG_MY_WALLET);
                transaction.commit();
                break;
            case R.id.btn_sign_out:
                // Stored data is cleared before leaving. finish() ends MainActivity, so Back on
                // the sign-in screen cannot return to this signed-in screen.
                clearStoredUser(getBaseActivity());
                getBaseActivity().moveToOtherActivity(LoginNumberActivity.class);
                getBaseActivity().finish();
                break;
            default:
                break;
        }
    }
}
