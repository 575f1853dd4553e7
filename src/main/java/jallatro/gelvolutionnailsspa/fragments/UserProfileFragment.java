/*
 * Shows the stored customer's details for editing and sends the changes to the server through
 * ApiServiceHelper. onCreateView fills the fields, loads the picture and builds the country
 * spinner; choosing a country rebuilds the state spinner. Picking a picture uploads it at once,
 * and a successful upload changes imageName, which the next update sends. All three requests
 * report back to the onApiRequest callbacks, keyed by their method constant. A successful update,
 * or an update refused for an expired session, is followed by a login call. In the second case
 * resendUpdate makes that login repeat the update.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.customviews.RoundedImageView;
import jallatro.gelvolutionnailsspa.helper.ApiServiceHelper;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;
import jallatro.gelvolutionnailsspa.interfaces.OnApiRequestListener;
import jallatro.gelvolutionnailsspa.models.RespCountries;
import jallatro.gelvolutionnailsspa.models.RespMerchantInfo;
import jallatro.gelvolutionnailsspa.models.RespStates;
import jallatro.gelvolutionnailsspa.models.UniversalModel;
import jallatro.gelvolutionnailsspa.models.UserInfo;
import jallatro.gelvolutionnailsspa.models.realm.CountriesService;
import jallatro.gelvolutionnailsspa.models.realm.MerchantInfoService;
import jallatro.gelvolutionnailsspa.models.realm.StateService;
import jallatro.gelvolutionnailsspa.models.realm.UserInfoService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.Okio;

import retrofit2.Response;

/**
 * Edit-profile screen, opened from Settings: the stored customer's details, country and state
 * from the stored lists, birth date, and picture. Update sends update_customer_v2, then signs in
 * again so the stored customer record carries the new details.
 */
public class UserProfileFragment extends BaseFragment<MainActivity> implements OnApiRequestListener {

    /**
     * Request code for the image picker; onActivityResult ignores every result that carries
     * another code.
     */
    private static final int PICK_IMAGE = 1;

    @BindView(R.id.riv_user_profile_image)
    RoundedImageView roundedImageView;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.et_user_fname)
    EditText etFname;
    @BindView(R.id.et_user_lname)
    EditText etLname;
    @BindView(R.id.et_user_address)
    EditText etAddress;
    @BindView(R.id.et_user_email)
    EditText etEmail;
    @BindView(R.id.et_user_birth_date)
    EditText etBirthDate;
    @BindView(R.id.et_user_mobile)
    EditText etMobile;
    @BindView(R.id.et_user_city)
    EditText etCity;
    @BindView(R.id.spinner_state)
    Spinner spinnerState;
    @BindView(R.id.et_user_zip_code)
    EditText etZipCode;
    @BindView(R.id.spinner_country)
    Spinner spinnerCountry;
    @BindView(R.id.toolbar_layout)
    View toolBarLayout;
    @BindView(R.id.btn_update_profile)
    Button btnUpdate;
    @BindView(R.id.progressbar_user_profile)
    ProgressBar progressBar;
    @BindView(R.id.til_edit_fname)
    TextInputLayout tilFName;
    @BindView(R.id.til_edit_lname)
    TextInputLayout tilLName;
    @BindView(R.id.til_edit_email)
    TextInputLayout tilEmail;
    @BindView(R.id.til_edit_bdate)
    TextInputLayout tilBdate;
    @BindView(R.id.til_edit_mobile)
    TextInputLayout tilMobile;
    @BindView(R.id.til_edit_address)
    TextInputLayout tilAddress;
    @BindView(R.id.til_edit_city)
    TextInputLayout tilCity;
    @BindView(R.id.til_edit_zip)
    TextInputLayout tilZip;
    @BindString(R.string.not_available)
    String notAvailable;
    @BindString(R.string.edit_profile)
    String editProfile;
    @BindString(R.string.processing_data)
    String processing;
    @BindString(R.string.success_image_uploaded)
    String imageUploaded;
    @BindString(R.string.success_update_profile)
    String successUpdateProfile;
    @BindString(R.string.warn_invalid_session)
    String warnSession;
    @BindString(R.string.warn_field_required)
    String warnRequired;
    @BindString(R.string.warn_email_invalid)
    String warnEmailInvalid;
    @BindString(R.string.warn_zip_code)
    String warnZip;

    /**
     * Created in onCreateView with this fragment as listener, so results of updateUser,
     * uploadImageUser and getLoginCustom all arrive in the callbacks below.
     */
    private ApiServiceHelper apiServiceHelper;
    /**
     * Parallel to the country spinner: position i in the spinner is index i here, which both the
     * spinner listener and updateProfile rely on.
     */
    private final List<RespCountries> countries = new ArrayList<>();
    /**
     * Parallel to the state spinner when non-empty. When a country has no states, the spinner
     * shows one placeholder row but this list stays empty, and updateProfile then sends "".
     */
    private final List<RespStates> states = new ArrayList<>();
    /** Picture file name sent with the update: the stored one, or the one just uploaded. */
    private String imageName = "";
    /**
     * State code from the stored record, used by setupStates to preselect a state. It is not
     * updated when the user picks another state.
     */
    private String userState = "";
    /** Set when an update was refused for an expired session, to resend it after signing in. */
    private boolean resendUpdate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_profile, container, false);
        ButterKnife.bind(this, view);
        // Must exist before any click or picker result, since onClick and onActivityResult call it
        // without a null check.
        apiServiceHelper = new ApiServiceHelper(this);

        AboutFragment.initBackToolbar(this, toolBarLayout, editProfile);
        // As in MeFragment, the last merchant record's colour wins; each of the eight input
        // layouts, the button and the picture border get the same colour.
        for (RespMerchantInfo respMerchantInfo : new MerchantInfoService().findAllMerchantId(AppConstant.MERCHANT_ID_APP)) {
            int color = Color.parseColor(respMerchantInfo.getDefaultColor());
            for (TextInputLayout til : new TextInputLayout[]{tilFName, tilLName, tilEmail, tilBdate, tilMobile,
                    tilAddress, tilCity, tilZip}) {
                getBaseActivity().customTextInputLayoutColor(til, color);
            }
            getBaseActivity().customButtonColor(btnUpdate, color);
            getBaseActivity().customRoundedImageBorderColor(roundedImageView, color);
        }

        String userCountry = "";
        // With no stored record the fields stay empty, userCountry and userState stay "", and the
        // avatar is shown.
        for (UserInfo userInfo : new UserInfoService().findAllUserId(getBaseActivity().getId())) {
            etFname.setText(userInfo.getFirstName());
            etLname.setText(userInfo.getLastName());
            etEmail.setText(userInfo.getEmail());
            etBirthDate.setText(userInfo.getDateOfBirth());
            etMobile.setText(userInfo.getMobile());
            etAddress.setText(userInfo.getAddress());
            etCity.setText(userInfo.getCity());
            etZipCode.setText(userInfo.getZip());
            userCountry = userInfo.getCountry();
            userState = userInfo.getState();
            // Null is turned into "" so that a later update never sends a null picture name.
            imageName = userInfo.getCustomerLogo() == null ? "" : userInfo.getCustomerLogo();
        }
        MeFragment.loadUserPicture(getBaseActivity(), imageName, progressBar, roundedImageView);
        // Runs after userState is set because the country listener calls setupStates, which reads
        // userState to preselect.
        setupCountries(userCountry);
        return view;
    }

    /**
     * Fills the country spinner from storage, selecting the customer's country; choosing a country
     * fills the state spinner with that country's states.
     */
    private void setupCountries(String userCountry) {
        countries.clear();
        countries.addAll(new CountriesService().findAll());
        ArrayList<String> names = new ArrayList<>();
        // Stays 0 when no country id matches, so the first country is preselected.
        int selected = 0;
        for (int i = 0; i < countries.size(); i++) {
            names.add(countries.get(i).getCountryName());
            // Matching is on the country id, not on the displayed name; TextUtils.equals also
            // copes with a null id.
            if (TextUtils.equals(countries.get(i).getId(), userCountry)) {
                selected = i;
            }
        }
        spinnerCountry.setAdapter(spinnerAdapter(names));
        spinnerCountry.setSelection(selected);
        // The state spinner is filled only from this listener, each time the spinner reports a
        // country selection.
        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes countries directly because the adapter's names were built in
                // the same order.
                setupStates(countries.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Rebuilds the state list and spinner for one country, preselecting the row whose code equals
     * userState, or the first row.
     */
    private void setupStates(String countryId) {
        states.clear();
        states.addAll(new StateService().findAllByCountryId(countryId));
        ArrayList<String> names = new ArrayList<>();
        int selected = 0;
        for (int i = 0; i < states.size(); i++) {
            names.add(states.get(i).getStateName());
            // States match on their code, whereas countries match on their id.
            if (TextUtils.equals(states.get(i).getCode(), userState)) {
                selected = i;
            }
        }
        // The placeholder keeps the spinner from being empty; states stays empty, so updateProfile
        // takes its "" branch.
        if (names.isEmpty()) {
            names.add(notAvailable);
        }
        spinnerState.setAdapter(spinnerAdapter(names));
        spinnerState.setSelection(selected);
    }

    private ArrayAdapter<String> spinnerAdapter(List<String> names) {
        // The closed spinner uses the app's spinner_ui layout, while the open list uses the
        // platform's plain dropdown row.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_ui, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Opens a date picker on the date in the field (yyyy-MM-dd, today when empty) and writes the
     * chosen date back in that form.
     */
    public static void pickBirthDate(Context context, EditText etBirthDate) {
        Calendar calendar = Calendar.getInstance();
        // A field holding year, month and day joined by "-" splits into three parts; any other
        // text leaves the calendar on today.
        String[] date = etBirthDate.getText().toString().split("-");
        if (date.length == 3) {
            // Calendar months start at 0, so a month field of "07" becomes month 6.
            calendar.set(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]));
        }
        // The picker also reports 0-based months, so month 6 is written back as 7, zero-padded to
        // "07". Locale.US keeps the digits ASCII whatever the device language.
        new DatePickerDialog(context, (picker, year, month, day) ->
                etBirthDate.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick({R.id.riv_user_profile_image, R.id.et_user_birth_date, R.id.btn_update_profile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.riv_user_profile_image:
                // Any app offering image content can answer; its result comes back to
                // onActivityResult with PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.et_user_birth_date:
                pickBirthDate(getContext(), etBirthDate);
                break;
            case R.id.btn_update_profile:
                // Nothing is sent unless every check passes; isFormValid has already marked the
                // failing field.
                if (isFormValid()) {
                    updateProfile();
                }
                break;
            default:
                break;
        }
    }

    private boolean isFormValid() {
        // Fields are checked in this order and only the first empty one gets an error. Mobile is
        // not on the list, so it may be empty.
        for (EditText editText : new EditText[]{etFname, etLname, etEmail, etBirthDate, etAddress, etCity, etZipCode}) {
            if (editText.getText().toString().trim().isEmpty()) {
                getBaseActivity().setError(editText, warnRequired);
                return false;
            }
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(etEmail.getText().toString().trim()).matches()) {
            getBaseActivity().setError(etEmail, warnEmailInvalid);
            return false;
        }
        // Exactly five digits after trimming: "12345" passes, while "1234" and "12345-6789" fail.
        if (!etZipCode.getText().toString().trim().matches("\\d{5}")) {
            getBaseActivity().setError(etZipCode, warnZip);
            return false;
        }
        return true;
    }

    private void updateProfile() {
        // Without a network the dialog is shown and no request starts, so onApiRequestStart never
        // opens its progress dialog.
        if (!getBaseActivity().isNetworkAvailable()) {
            getBaseActivity().noConnectionDialog("");
            return;
        }
        String birthDate = etBirthDate.getText().toString();
        // The birth date is sent whole and also split into its three parts, which expects the
        // year-month-day form written by pickBirthDate.
        String[] date = birthDate.split("-");
        // Spinner positions index the parallel lists; an empty list sends "" instead of indexing
        // into it.
        String country = countries.isEmpty() ? "" : countries.get(spinnerCountry.getSelectedItemPosition()).getId();
        String state = states.isEmpty() ? "" : states.get(spinnerState.getSelectedItemPosition()).getCode();
        // imageName is the stored picture name or the one returned by the last upload. The reply
        // comes back under UPDATE_PROFILE_METHOD.
        apiServiceHelper.updateUser(AppConstant.UPDATE_PROFILE_METHOD, getBaseActivity().getSessionApp(), birthDate,
                etMobile.getText().toString(), etAddress.getText().toString().trim(),
                etLname.getText().toString().trim(), etFname.getText().toString().trim(), "",
                date[0], date[1], date[2], etEmail.getText().toString().trim(), imageName, "", "",
                etZipCode.getText().toString().trim(), country, state, etCity.getText().toString().trim(),
                getBaseActivity().getMerchantId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks, results without data and other request codes are ignored.
        if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // try-with-resources closes the picked content stream whether reading succeeds or throws.
        try (InputStream inputStream = getContext().getContentResolver().openInputStream(data.getData())) {
            // The whole picture is read into memory before the request is built.
            byte[] image = Okio.buffer(Okio.source(inputStream)).readByteArray();
            // The part is named "file" and its file name is the customer id plus ".jpg", whatever
            // format was picked.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                    getBaseActivity().getId() + ".jpg", RequestBody.create(MediaType.parse("image/*"), image));
            HashMap<String, RequestBody> fields = new HashMap<>();
            // method selects the upload action; P01 carries the current session and P02 the
            // merchant id, as plain-text parts.
            fields.put("method", textPart(AppConstant.IMAGE_USER_METHOD));
            fields.put("P01", textPart(getBaseActivity().getSessionApp()));
            fields.put("P02", textPart(getBaseActivity().getMerchantId()));
            apiServiceHelper.uploadImageUser(part, fields);
        } catch (IOException e) {
            e.printStackTrace();
            getBaseActivity().showToast("Error: " + e.toString());
        }
    }

    private static RequestBody textPart(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    @Override
    public void onApiRequestStart(String apiAction) {
        // Opened for every request; both the failure and the success callback close it first.
        getBaseActivity().showProgressDialog("", processing, R.color.colorPrimary);
    }

    @Override
    public void onApiRequestFailed(String apiAction, Throwable t) {
        getBaseActivity().dismissProgressDialog();
        LogHelper.log("err", "error >> " + apiAction + " >>> " + t.toString());
        getBaseActivity().showToast("Error: " + t.toString());
    }

    @Override
    public void onApiRequestSuccess(String apiAction, Object result) {
        getBaseActivity().dismissProgressDialog();
        if (apiAction.equals(AppConstant.IMAGE_USER_METHOD)) {
            // The upload result is the raw Retrofit Response. Its body is turned into a JSON tree
            // and read back as UniversalModel, so a body of any shape can be checked for respcode.
            // A null body gives a null model and a toast with the HTTP status code.
            Response<?> response = (Response<?>) result;
            Gson gson = new Gson();
            UniversalModel universalModel = response.body() == null ? null
                    : gson.fromJson(gson.toJsonTree(response.body()), UniversalModel.class);
            if (universalModel != null && universalModel.getRespcode().equals("0000")) {
                // respmsg names the stored picture, which the next update sends.
                imageName = (String) universalModel.getRespmsg();
                // Reloads the picture from the new name at once, without waiting for the profile
                // update.
                MeFragment.loadUserPicture(getBaseActivity(), imageName, progressBar, roundedImageView);
                getBaseActivity().showToast(imageUploaded);
            } else {
                getBaseActivity().showToast(universalModel == null ? "Error: HTTP " + response.code()
                        : (String) universalModel.getRespmsg());
            }
        } else if (apiAction.equals(AppConstant.UPDATE_PROFILE_METHOD)) {
            // On "0000" the customer is logged in again with the stored number, so the reply under
            // LOGIN_CUSTOM_METHOD can refresh the stored record through loginCustom.
            UniversalModel universalModel = (UniversalModel) result;
            String message = (String) universalModel.getRespmsg();
            if (universalModel.getRespcode().equals("0000")) {
                getBaseActivity().showToast(successUpdateProfile);
                apiServiceHelper.getLoginCustom(AppConstant.LOGIN_CUSTOM_METHOD, getBaseActivity().getMyNumber(), AppConstant.MERCHANT_ID_APP);
            } else {
                getBaseActivity().showToast(message);
                // Only a message exactly equal to the local warn_invalid_session text starts the
                // login and resend; any other refusal just shows its message.
                if (message.equals(warnSession)) {
                    resendUpdate = true;
                    apiServiceHelper.getLoginCustom(AppConstant.LOGIN_CUSTOM_METHOD, getBaseActivity().getMyNumber(), AppConstant.MERCHANT_ID_APP);
                }
            }
        } else if (apiAction.equals(AppConstant.LOGIN_CUSTOM_METHOD)) {
            UniversalModel universalModel = (UniversalModel) result;
            if (universalModel.getRespcode().equals("0000")) {
                // loginCustom stores the new session, so a resent update reads a fresh value from
                // getSessionApp.
                getBaseActivity().loginCustom(universalModel, AppConstant.TAG_USER_PROFILE_FRAGMENT);
                if (resendUpdate) {
                    // Cleared before resending, so one login triggers at most one resend.
                    resendUpdate = false;
                    updateProfile();
                }
            } else {
                getBaseActivity().showToast((String) universalModel.getRespmsg());
            }
        }
    }
}
