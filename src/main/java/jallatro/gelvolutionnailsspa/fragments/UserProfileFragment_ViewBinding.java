/*
 * Binds a UserProfileFragment's view fields, click handling and message strings to the views and
 * resources under a given source view, and later releases those views. The constructor finds each
 * required id, checks its type and stores it in the target's matching field. Three of the views
 * (the profile image, the birth date field and the update button) forward clicks to the target's
 * single onClick, and are also kept here so unbind can detach their listeners. unbind must run
 * once after construction: it clears the views and listeners and then the target, so a second call
 * throws.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.customviews.RoundedImageView;

public class UserProfileFragment_ViewBinding<T extends UserProfileFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; its null state is what marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * Holds the profile image view so unbind can remove its click listener even after the target's
   * field is nulled.
   */
  private View view2131558685;

  private View view2131558693;

  private View view2131558933;

  /**
   * Runs on the UI thread; source must contain every id looked up below, because each lookup here
   * is required rather than optional.
   */
  @UiThread
  public UserProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no such id, and the quoted text names the field and
    // method in that error; castView then throws if the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.riv_user_profile_image, "field 'roundedImageView' and method 'onClick'");
    target.roundedImageView = Utils.castView(view, R.id.riv_user_profile_image, "field 'roundedImageView'", RoundedImageView.class);
    view2131558685 = view;
    // All three clickable views share target.onClick, so the target must tell them apart by the
    // view passed in; the debouncing listener drops a repeat click that arrives before the
    // previous one has been handed off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.etFname = Utils.findRequiredViewAsType(source, R.id.et_user_fname, "field 'etFname'", EditText.class);
    target.etLname = Utils.findRequiredViewAsType(source, R.id.et_user_lname, "field 'etLname'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_user_address, "field 'etAddress'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_user_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_user_birth_date, "field 'etBirthDate' and method 'onClick'");
    target.etBirthDate = Utils.castView(view, R.id.et_user_birth_date, "field 'etBirthDate'", EditText.class);
    view2131558693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_user_mobile, "field 'etMobile'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_user_city, "field 'etCity'", EditText.class);
    target.spinnerState = Utils.findRequiredViewAsType(source, R.id.spinner_state, "field 'spinnerState'", Spinner.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.et_user_zip_code, "field 'etZipCode'", EditText.class);
    target.spinnerCountry = Utils.findRequiredViewAsType(source, R.id.spinner_country, "field 'spinnerCountry'", Spinner.class);
    // Stored as a plain View with no type check, unlike the other fields.
    target.toolBarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolBarLayout'");
    view = Utils.findRequiredView(source, R.id.btn_update_profile, "field 'btnUpdate' and method 'onClick'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update_profile, "field 'btnUpdate'", Button.class);
    view2131558933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_user_profile, "field 'progressBar'", ProgressBar.class);
    target.tilFName = Utils.findRequiredViewAsType(source, R.id.til_edit_fname, "field 'tilFName'", TextInputLayout.class);
    target.tilLName = Utils.findRequiredViewAsType(source, R.id.til_edit_lname, "field 'tilLName'", TextInputLayout.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_edit_email, "field 'tilEmail'", TextInputLayout.class);
    target.tilBdate = Utils.findRequiredViewAsType(source, R.id.til_edit_bdate, "field 'tilBdate'", TextInputLayout.class);
    target.tilMobile = Utils.findRequiredViewAsType(source, R.id.til_edit_mobile, "field 'tilMobile'", TextInputLayout.class);
    target.tilAddress = Utils.findRequiredViewAsType(source, R.id.til_edit_address, "field 'tilAddress'", TextInputLayout.class);
    target.tilCity = Utils.findRequiredViewAsType(source, R.id.til_edit_city, "field 'tilCity'", TextInputLayout.class);
    target.tilZip = Utils.findRequiredViewAsType(source, R.id.til_edit_zip, "field 'tilZip'", TextInputLayout.class);

    // Strings are read once at bind time from the source view's resources, so they follow the
    // configuration current when binding happens.
    Resources res = source.getResources();
    target.notAvailable = res.getString(R.string.not_available);
    target.editProfile = res.getString(R.string.edit_profile);
    target.processing = res.getString(R.string.processing_data);
    target.imageUploaded = res.getString(R.string.success_image_uploaded);
    target.successUpdateProfile = res.getString(R.string.success_update_profile);
    target.warnSession = res.getString(R.string.warn_invalid_session);
    target.warnRequired = res.getString(R.string.warn_field_required);
    target.warnEmailInvalid = res.getString(R.string.warn_email_invalid);
    target.warnZip = res.getString(R.string.warn_zip_code);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the check and the clearing below work on one reference before the
    // field itself is reset.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields drops its references to the view tree; the string fields
    // set above are left as they are.
    target.roundedImageView = null;
    target.nestedScrollView = null;
    target.etFname = null;
    target.etLname = null;
    target.etAddress = null;
    target.etEmail = null;
    target.etBirthDate = null;
    target.etMobile = null;
    target.etCity = null;
    target.spinnerState = null;
    target.etZipCode = null;
    target.spinnerCountry = null;
    target.toolBarLayout = null;
    target.btnUpdate = null;
    target.progressBar = null;
    target.tilFName = null;
    target.tilLName = null;
    target.tilEmail = null;
    target.tilBdate = null;
    target.tilMobile = null;
    target.tilAddress = null;
    target.tilCity = null;
    target.tilZip = null;

    // Listeners are removed through the views held here, since the target's fields no longer point
    // at them, and each view reference is then released.
    view2131558685.setOnClickListener(null);
    view2131558685 = null;
    view2131558693.setOnClickListener(null);
    view2131558693 = null;
    view2131558933.setOnClickListener(null);
    view2131558933 = null;

    // Cleared last, so any later unbind call hits the already-cleared check and throws.
    this.target = null;
  }
}
