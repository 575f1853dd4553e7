/*
 * Gives the activities that extend it one shared toolset. Stored session values are read through
 * PrefsHelper, and the login and balance handlers write them back: loginCustom sets the session,
 * id and number that getSessionApp, getId and getMyNumber later return. API respmsg values pass
 * through one Gson round trip in fromRespmsg to become typed models, some of which are saved by
 * the services in models.realm. Bundled images load through Glide and URLs through the shared
 * Picasso instance, each showing an optional progress bar until the load ends. One progress dialog
 * per activity is reused across requests.
 */
package jallatro.gelvolutionnailsspa.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.customviews.CustomWebChromeClient;
import jallatro.gelvolutionnailsspa.customviews.CustomWebViewClient;
import jallatro.gelvolutionnailsspa.customviews.RoundedImageView;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.helper.PrefsHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnConfirmDialogListener;
import jallatro.gelvolutionnailsspa.models.RespBranches;
import jallatro.gelvolutionnailsspa.models.RespCountries;
import jallatro.gelvolutionnailsspa.models.RespGallery;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.RespMsgMerchantBal;
import jallatro.gelvolutionnailsspa.models.RespPromo;
import jallatro.gelvolutionnailsspa.models.RespPunchCard;
import jallatro.gelvolutionnailsspa.models.RespReviews;
import jallatro.gelvolutionnailsspa.models.RespRewardBenefits;
import jallatro.gelvolutionnailsspa.models.RespRewards;
import jallatro.gelvolutionnailsspa.models.RespTransaction;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.UniversalModelWithCount;
import jallatro.gelvolutionnailsspa.models.UserInfo;
import jallatro.gelvolutionnailsspa.models.realm.MerchantBalanceService;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.models.realm.UserInfoService;
import jallatro.gelvolutionnailsspa.singletons.PicassoSingleton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shared base of the app's activities: stored session values, dialogs, image loading, view
 * colouring and the conversion of API respmsg arrays into the app's models.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Bundled page shown under the agreement label of the login screens.
     */
    private static final String AGREEMENT_URL = "file:///android_asset/terms.html";

    /**
     * Shared by loginCustom and fromRespmsg for their JSON tree round trips.
     */
    private final Gson gson = new Gson();
    /**
     * Created on first use by showProgressDialog and then reused, so overlapping requests update
     * one dialog instead of stacking several.
     */
    private ProgressDialog progressDialog;

    /**
     * Callbacks that hand the toolbar's views to the caller once initCustomActionBar has set
     * them up.
     */
    public interface OnActionBarListener {
        void leftViewDone(boolean isBackButton, ImageView leftView);

        void centerViewDone(TextView title);

        void rightViewDone(View rightView, TextView tvCartCount);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its configured fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    // Stored values

    public String getMerchantId() {
        // These getters only read preferences. In this class, loginCustom writes the session, id
        // and number, and merchantBalanceJson writes the merchant name and reward level.
        return PrefsHelper.getString(this, AppConstant.MERCHANT_ID);
    }

    public String getSessionApp() {
        return PrefsHelper.getString(this, AppConstant.SESSION);
    }

    public String getId() {
        return PrefsHelper.getString(this, AppConstant.ID);
    }

    public String getMerchantName() {
        return PrefsHelper.getString(this, AppConstant.MERCHANT_NAME);
    }

    public String getMyNumber() {
        return PrefsHelper.getString(this, AppConstant.MY_NUMBER);
    }

    public String getSessionGo3Gift() {
        return PrefsHelper.getString(this, AppConstant.SESSION_GO3_GIFT);
    }

    public String getCardBalance() {
        return PrefsHelper.getString(this, AppConstant.CARD_BALANCE);
    }

    public String getRewardLevel() {
        // BenefitsContentAdapter compares this text with String.valueOf of each benefit's status
        // level, so the stored text must match that rendering exactly.
        return PrefsHelper.getString(this, AppConstant.REWARD_LEVEL);
    }

    /**
     * The session handed to this screen in its "session_new" extra, or null when there is none.
     */
    public String getSessionIntent() {
        return getIntent().getStringExtra(AppConstant.SESSION_NEW);
    }

    // Connectivity

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline. A network that is still connecting also counts as offline.
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isAirplaneModeOn(Context context) {
        // The airplane-mode setting moved to Settings.Global in API 17, so older devices read it
        // from Settings.System. A missing setting defaults to 0, meaning off.
        return Build.VERSION.SDK_INT >= 17
                ? Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0
                : Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

    // Dialogs, toasts and navigation

    /**
     * Shows the one progress dialog of this activity, or updates its texts when it is already up.
     * A null or empty title shows no title.
     */
    public void showProgressDialog(String title, String message, int colorRes) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        // Only a hidden dialog is shown, so calls made while it is up just replace its title and
        // message.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The progress view exists only once show() has built the dialog's content, so the tint
        // comes after showing. If the view is not found, the default colour stays.
        ProgressBar progressBar = progressDialog.findViewById(android.R.id.progress);
        if (progressBar != null) {
            customProgressDialogColor(progressBar, ContextCompat.getColor(this, colorRes));
        }
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden, so both the failure and the
        // success paths can call it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The positive button reports onConfirmed(action). The negative button, shown only when
     * negativeText is not empty, reports onCancelled(action). Back does not close the dialog.
     */
    public void showConfirmDialog(String action, String title, String message, String positiveText,
                                  String negativeText, OnConfirmDialogListener listener) {
        // setCancelable(false) keeps the dialog up on Back and on outside taps, so only its
        // buttons close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, ConfirmDialogPositiveClickListener.of(listener, action));
        // A null negativeText throws here; callers wanting a single-button dialog pass "".
        if (!negativeText.isEmpty()) {
            builder.setNegativeButton(negativeText, ConfirmDialogNegativeClickListener.of(listener, action));
        }
        builder.show();
    }

    /**
     * Closes the dialog before reporting the action it was opened with; the which argument is not
     * read.
     */
    static void onConfirmClicked(OnConfirmDialogListener listener, String action,
                                DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onConfirmed(action);
    }

    static void onCancelClicked(OnConfirmDialogListener listener, String action,
                               DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.onCancelled(action);
    }

    /**
     * From the splash ("Splash") the button closes the activity, since nothing can load without a
     * connection; elsewhere it only closes the dialog.
     */
    public void noConnectionDialog(String source) {
        new AlertDialog.Builder(this)
                .setTitle("No Connection")
                .setMessage("Please check your internet connection and try again.")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                    // Only the exact source "Splash" finishes the activity. An empty string or any
                    // other value just closes the dialog.
                    if ("Splash".equals(source)) {
                        finish();
                    }
                })
                .show();
    }

    public void moveToOtherActivity(Class<?> activity) {
        // Starts the activity with no extras or flags. Callers that must leave the back stack call
        // finish() themselves.
        startActivity(new Intent(this, activity));
    }

    // API responses

    /**
     * Stores the logged-in customer from a login_custom response: the session, id and mobile
     * number as preferences and the customer record itself.
     */
    public void loginCustom(UniversalModel model, String tag) {
        UserInfoService userInfoService = new UserInfoService();
        // respmsg is turned back into a JSON tree and must be an array; anything else makes
        // getAsJsonArray throw IllegalStateException.
        for (JsonElement element : gson.toJsonTree(model.getRespmsg()).getAsJsonArray()) {
            JsonObject json = element.getAsJsonObject();
            UserInfo userInfo = gson.fromJson(json, UserInfo.class);
            // The session is read from the raw JSON rather than from UserInfo. A record without a
            // "session" key throws NullPointerException at getAsString.
            PrefsHelper.setString(this, AppConstant.SESSION, json.get("session").getAsString());
            // With several records, each one overwrites these preferences, so the last record's
            // session, id and number remain while every record is saved. An empty array stores
            // nothing and keeps the earlier values.
            PrefsHelper.setString(this, AppConstant.ID, userInfo.getId());
            PrefsHelper.setString(this, AppConstant.MY_NUMBER, userInfo.getMobile());
            userInfoService.save(userInfo);
        }
        LogHelper.log(tag, "login custom stored, id >> " + getId());
    }

    /**
     * Stores the merchant profile of a get_profile_with_merchant_for_mobile response.
     */
    public void merchantBalanceUniversal(UniversalModel model) {
        // respmsg must be an array; all its entries are converted to RespMerchantInfo and passed
        // to saveAll together.
        new MerchantInfoService().saveAll(fromRespmsg(model.getRespmsg(), RespMerchantInfo.class));
    }

    /**
     * Stores the customer's balance with the merchant from an api_get_merchant_customer_balance
     * response, and keeps its merchant name and reward level as preferences.
     */
    public void merchantBalanceJson(UniversalModel model, String tag) {
        ArrayList<RespMsgMerchantBal> balances = fromRespmsg(model.getRespmsg(), RespMsgMerchantBal.class);
        new MerchantBalanceService().saveAll(balances);
        // The last balance's merchant name and reward level win. An empty array leaves the
        // previous preferences untouched.
        for (RespMsgMerchantBal balance : balances) {
            PrefsHelper.setString(this, AppConstant.MERCHANT_NAME, balance.getMerchantName());
            PrefsHelper.setString(this, AppConstant.REWARD_LEVEL, balance.getRewardLevel());
        }
        LogHelper.log(tag, "merchant balance stored >> " + balances.size());
    }

    /**
     * This and the converters below differ only in their target type; each needs respmsg to be a
     * JSON array.
     */
    public ArrayList<RespTransaction> transactionJson(UniversalModelWithCount model) {
        return fromRespmsg(model.getRespmsg(), RespTransaction.class);
    }

    public ArrayList<RespPromo> merchantDeals(UniversalModel model) {
        return fromRespmsg(model.getRespmsg(), RespPromo.class);
    }

    public ArrayList<RespRewards> freebiesJson(UniversalModel model) {
        return fromRespmsg(model.getRespmsg(), RespRewards.class);
    }

    public ArrayList<RespPunchCard> punchCard(UniversalModel model) {
        return fromRespmsg(model.getRespmsg(), RespPunchCard.class);
    }

    public ArrayList<RespGallery> jsonGallery(UniversalModel model) {
        return fromRespmsg(model.getRespmsg(), RespGallery.class);
    }

    public ArrayList<RespReviews> reviewJson(UniversalModelWithCount model) {
        return fromRespmsg(model.getRespmsg(), RespReviews.class);
    }

    public ArrayList<RespBranches> branchesJson(UniversalModel model) {
        return fromRespmsg(model.getRespmsg(), RespBranches.class);
    }

    public ArrayList<RespRewardBenefits> benefitsJson(UniversalModel model) {
        return fromRespmsg(model.getRespmsg(), RespRewardBenefits.class);
    }

    public ArrayList<RespCountries> jsonCountries(UniversalModel model) {
        return fromRespmsg(model.getRespmsg(), RespCountries.class);
    }

    /**
     * Turns a respmsg array, as Gson left it (lists of maps), into models of the given type.
     */
    private <T> ArrayList<T> fromRespmsg(Object respmsg, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        // A non-array respmsg, such as a message string or null, becomes a primitive or JsonNull,
        // and getAsJsonArray throws IllegalStateException. Each element is rebuilt independently
        // as type.
        for (JsonElement element : gson.toJsonTree(respmsg).getAsJsonArray()) {
            list.add(gson.fromJson(element, type));
        }
        return list;
    }

    // Images

    public void imageLoaderBanner(Context context, int drawable, int width, int height,
                                  ProgressBar progressBar, ImageView imageView) {
        // Banner and punch-card images go through the same bundled-image path as
        // imageLoaderDrawable.
        imageLoaderDrawable(context, drawable, width, height, progressBar, imageView);
    }

    public void imageLoaderDrawable(Context context, int drawable, int width, int height,
                                    ProgressBar progressBar, ImageView imageView) {
        drawableRequest(context, drawable, width, height, progressBar).into(imageView);
    }

    public void imageLoaderDrawablePunch(Context context, int drawable, int width, int height,
                                         ProgressBar progressBar, ImageView imageView) {
        imageLoaderDrawable(context, drawable, width, height, progressBar, imageView);
    }

    public void imageLoaderLinearDrawable(Context context, int drawable, int width, int height,
                                          ProgressBar progressBar, LinearLayout linearLayout) {
        // The decoded bitmap is set as the layout's background rather than as an image, so the
        // layout's own background scaling applies.
        drawableRequest(context, drawable, width, height, progressBar).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                linearLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
            }
        });
    }

    public void imageLoaderString(Context context, String url, int placeholder, int width, int height,
                                  ProgressBar progressBar, ImageView imageView) {
        // The placeholder shows while the image loads and again on failure. resize with
        // centerInside scales the picture to fit within width x height without cropping.
        urlRequest(PicassoSingleton.getInstance().getPicasso().load(url)
                .placeholder(placeholder).error(placeholder)
                .resize(width, height).centerInside(), progressBar, imageView);
    }

    /**
     * The last argument is not used.
     */
    public void imageLoaderLogoString(Context context, String url, int width, int height,
                                      ProgressBar progressBar, ImageView imageView, String unused) {
        // Always uses the bundled salon logo as the placeholder and error image.
        imageLoaderString(context, url, R.drawable.logo_salon, width, height, progressBar, imageView);
    }

    public void imageLoaderGallery(Context context, String url, ProgressBar progressBar, ImageView imageView) {
        // With no resize the picture is fetched at its own size and scaled by the ImageView. Only
        // a failed load shows the salon logo.
        urlRequest(PicassoSingleton.getInstance().getPicasso().load(url)
                .error(R.drawable.logo_salon), progressBar, imageView);
    }

    public void imageLoaderUser(Context context, String url, ProgressBar progressBar, ImageView imageView) {
        // fit() waits until the view has been measured and sizes the request to it. centerCrop
        // fills the view and trims the overflow.
        urlRequest(PicassoSingleton.getInstance().getPicasso().load(url)
                .placeholder(R.drawable.avatarthumbnail).error(R.drawable.avatarthumbnail)
                .fit().centerCrop(), progressBar, imageView);
    }

    /**
     * A bundled image decoded at width x height. The progress bar, if any, shows until it has
     * loaded or failed.
     */
    private BitmapRequestBuilder<Integer, Bitmap> drawableRequest(Context context, int drawable, int width,
                                                                  int height, ProgressBar progressBar) {
        // The bar is shown before the request starts and hidden by the listener on either outcome.
        // Both callbacks return false, so Glide still puts the bitmap into the target, or handles
        // the error itself.
        setVisible(progressBar, true);
        return Glide.with(context).load(drawable).asBitmap().override(width, height)
                .listener(new RequestListener<Integer, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<Bitmap> target,
                                               boolean isFirstResource) {
                        setVisible(progressBar, false);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Integer model, Target<Bitmap> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        setVisible(progressBar, false);
                        return false;
                    }
                });
    }

    private void urlRequest(RequestCreator request, ProgressBar progressBar, ImageView imageView) {
        // Same pattern for Picasso: the Callback hides the bar on success and on error alike.
        setVisible(progressBar, true);
        request.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                setVisible(progressBar, false);
            }

            @Override
            public void onError() {
                setVisible(progressBar, false);
            }
        });
    }

    /**
     * Null views are skipped, which is what lets callers pass no progress bar. Hiding uses GONE,
     * so the bar also gives up its space.
     */
    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Decodes a bundled image at the largest power-of-two reduction that still covers
     * reqWidth x reqHeight.
     */
    public Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        // Example: a 2000x1000 image requested at 400x200. A factor of 2 gives 1000x500 and 4
        // gives 500x250, but 8 would give 250x125, below the requested size, so 4 is kept and the
        // bitmap decodes at 500x250.
        int inSampleSize = 1;
        while (options.outHeight / (inSampleSize * 2) >= reqHeight
                && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Saves the bitmap as a JPEG named fileName in the app's folder on external storage,
     * replacing a file of the same name.
     */
    public void createDirectoryAndSaveFile(Bitmap bitmap, String fileName) {
        File directory = new File(Environment.getExternalStorageDirectory(), AppConstant.APP_NAME);
        // The result of mkdirs is ignored. A folder that could not be made surfaces as the
        // IOException below, because opening the file fails.
        directory.mkdirs();
        File file = new File(directory, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at the highest quality, 100; transparent pixels do not survive JPEG.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            showToast("Saved to " + file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Colours

    public void customTextColor(TextView textView, int color) {
        textView.setTextColor(color);
    }

    public void customButtonColor(Button button, int color) {
        // A background tint recolours the button's drawable while keeping its shape and state
        // changes.
        ViewCompat.setBackgroundTintList(button, ColorStateList.valueOf(color));
    }

    public void customButtonTextColor(Button button, int color) {
        button.setTextColor(color);
    }

    /**
     * Colours both the text and the underline.
     */
    public void customEditTextColor(EditText editText, int color) {
        editText.setTextColor(color);
        customEditColor(editText, color);
    }

    /**
     * Colours the underline only.
     */
    public void customEditColor(EditText editText, int color) {
        ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));
    }

    public void customTextInputLayoutColor(TextInputLayout textInputLayout, int color) {
        textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(color));
        // The layout's EditText is looked up at call time, so it must already be attached to the
        // layout.
        customEditColor(textInputLayout.getEditText(), color);
    }

    public void customProgressDialogColor(ProgressBar progressBar, int color) {
        // An indeterminate bar draws its indeterminate drawable and a determinate one its progress
        // drawable, so only the drawable in use is tinted. mutate() keeps the colour filter from
        // reaching other bars that share the same drawable state.
        Drawable drawable = progressBar.isIndeterminate()
                ? progressBar.getIndeterminateDrawable() : progressBar.getProgressDrawable();
        if (drawable != null) {
            drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void customRoundedImageBorderColor(RoundedImageView roundedImageView, int color) {
        roundedImageView.setBorderColor(color);
    }

    public void customImageViewTint(ImageView imageView, int color) {
        imageView.setColorFilter(color);
    }

    // Input

    /**
     * Moves the focus from "from" to "next" as soon as "from" holds maxLength characters. The
     * last argument is not used.
     */
    public void TextChangerListener(EditText from, EditText next, int maxLength, String unused) {
        from.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The test is ==, so a paste that jumps past maxLength in one step does not move
                // the focus. Deleting back down to exactly maxLength does move it.
                if (s.length() == maxLength) {
                    next.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Four one-character boxes; typing a character moves the focus on to the next box.
     */
    public void setupInputListeners(EditText one, EditText two, EditText three, EditText four) {
        // LengthFilter(1) keeps each box to one character, so the length-1 watcher hops to the
        // next box on every typed character. The fourth box has no next box and keeps the focus.
        EditText[] boxes = {one, two, three, four};
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            if (i < boxes.length - 1) {
                TextChangerListener(boxes[i], boxes[i + 1], 1, "");
            }
        }
    }

    public void setError(TextView textView, String error) {
        textView.setError(error);
        // Moving the focus to the field brings its error popup into view.
        textView.requestFocus();
    }

    /**
     * At least 8 characters, with at least one letter and one digit.
     */
    public boolean isPasswordValid(String password) {
        // Example: "abcd1234" passes, "abcdefgh" fails for lack of a digit and "ab12" fails on
        // length. Only ASCII letters count as letters.
        return password.length() >= 8 && password.matches(".*[A-Za-z].*") && password.matches(".*\\d.*");
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, e.g. md5("abc") is
     * "900150983cd24fb0d6963f7d28e17f72".
     */
    public String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // The Java platform requires UTF-8 and MD5 support, so the catch only wraps checked
            // exceptions. "%02x" pads each byte to two digits and prints a negative byte as its
            // unsigned value, for example -1 as "ff".
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The view's window token identifies the window whose soft keyboard is closed, so the view
     * must be attached to a window.
     */
    public void hideSoftKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Toolbar

    /**
     * Sets up the views of an included @layout/toolbar: background colour, title, the left (back)
     * and right views shown or hidden, then hands each view to the listener.
     */
    public void initCustomActionBar(View toolbarLayout, String title, boolean showLeft, boolean showRight,
                                    OnActionBarListener listener, int color) {
        ImageView leftView = ButterKnife.findById(toolbarLayout, R.id.iv_toolbar_left);
        TextView tvTitle = ButterKnife.findById(toolbarLayout, R.id.tv_toolbar_title);
        View rightView = ButterKnife.findById(toolbarLayout, R.id.rl_toolbar_right);
        TextView tvCartCount = ButterKnife.findById(toolbarLayout, R.id.tv_cart_count);
        toolbarLayout.setBackgroundColor(color);
        tvTitle.setText(title);
        setVisible(leftView, showLeft);
        setVisible(rightView, showRight);
        // The listener is called every time, and also receives the left and right views when they
        // are hidden. showLeft is what it gets as isBackButton.
        listener.leftViewDone(showLeft, leftView);
        listener.centerViewDone(tvTitle);
        listener.rightViewDone(rightView, tvCartCount);
    }

    // Formats

    public DateFormat getSDFDate() {
        // A new formatter is made on each call, because SimpleDateFormat keeps state between uses.
        // Locale.US keeps the month names in English.
        return new SimpleDateFormat("MMM dd, yyyy", Locale.US);
    }

    public DateFormat getSDFDateTime() {
        return new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.US);
    }

    /**
     * US dollars with two decimals, e.g. 12.5 gives "$12.50".
     */
    public String localeFormat(double amount) {
        // Locale.US also adds comma grouping, for example 1234.5 gives "$1,234.50".
        return NumberFormat.getCurrencyInstance(Locale.US).format(amount);
    }

    /**
     * Whole numbers without decimals ("100"), others with up to two ("19.75", "32.5"); no
     * grouping separators.
     */
    public static String getDecimal(double value) {
        // Locale.US symbols keep a dot as the decimal mark. DecimalFormat rounds half-even, so
        // 2.125 gives "2.12".
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * Rounded to exactly two decimals, e.g. 15.5 gives "15.50".
     */
    public static String getRoundOffValue(double value) {
        // String.format rounds half-up, so 2.125 gives "2.13", unlike getDecimal.
        return String.format(Locale.US, "%.2f", value);
    }

    // Agreement

    /**
     * Underlines the agreement label; a tap on it shows the agreement page in the web view, or
     * hides the web view when it is already shown.
     */
    public void customTextView(TextView label, WebView webView, ProgressBar progressBar,
                               CustomWebChromeClient.ProgressListener listener) {
        // The chrome client passes page load progress to the listener, and the page client is
        // given the progress bar.
        webView.setWebChromeClient(new CustomWebChromeClient(listener));
        webView.setWebViewClient(new CustomWebViewClient(progressBar));
        // OR-ing in the underline flag keeps the label's other paint flags.
        label.setPaintFlags(label.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        label.setOnClickListener(v -> {
            if (webView.getVisibility() == View.VISIBLE) {
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            } else {
                // Each opening reloads the page, so a page closed part-way through loading starts
                // again from the beginning.
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                webView.loadUrl(AGREEMENT_URL);
            }
        });
    }
}
