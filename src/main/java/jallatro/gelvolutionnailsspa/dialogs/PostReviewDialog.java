/*
 * Shows a review form with a rating bar, a comment box and Done/Cancel buttons, inflated from a
 * custom layout. The caller must set a SetDoneListener before the dialog is created: onLoad lets
 * it style the title, field and buttons, and Done passes the typed comment and rating back through
 * onClickDone, leaving dismissal to the listener. Cancel closes the dialog directly.
 */
package jallatro.gelvolutionnailsspa.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jallatro.gelvolutionnailsspa.R;

public class PostReviewDialog extends DialogFragment {

    @BindView(R.id.rb_rate_item)
    RatingBar rbRateItem;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_review_title)
    TextView tvReviewTitle;
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private Dialog mDialog;

    private SetDoneListener setDoneListener;

    public static PostReviewDialog newInstance() {
        return new PostReviewDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs after onCreateDialog, so the window already exists; no fragment view is built here
        // because the content lives in the Dialog.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialog_animation; //style id
        getDialog().getWindow().setGravity(Gravity.CENTER);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_write_reviews, null);
        // Binding must come before onLoad, which receives the bound views.
        ButterKnife.bind(this, v);
        //customize platform
        if (setDoneListener != null) {
            setDoneListener.onLoad(tvReviewTitle, etComment, btnDone, btnCancel);
        } else {
            // Restored by the system without the listener that handles Done, so it closes.
            dismiss();
        }
        mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(v);
        mDialog.setCanceledOnTouchOutside(true);
        // Full width with content height stretches the form across the screen while sizing it to
        // its fields.
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return mDialog;
    }

    @OnClick({R.id.btn_done, R.id.btn_cancel})
    public void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                String comment = etComment.getText().toString();
                // Done does not dismiss; the listener also gets the EditText and RatingBar so it
                // can reset or mark them, and the rating arrives as a fractional Float such as 3.5
                // when the bar allows half steps.
                setDoneListener.onClickDone(comment, etComment, rbRateItem.getRating(), rbRateItem);
                break;
            case R.id.btn_cancel:
                mDialog.dismiss();
        }
    }

    /**
     * Must be called before the dialog is created; the listener is held only in this field and is
     * not saved across recreation.
     */
    public void setSetDoneListener(SetDoneListener setDoneListener) {
        this.setDoneListener = setDoneListener;
    }

    public interface SetDoneListener {
        void onLoad(TextView tvTitle, EditText comment, Button btnDone, Button btnCancel);

        /**
         * grade is the RatingBar value boxed as Float, and an EditText is passed where a TextView
         * is declared.
         */
        void onClickDone(String comment, TextView etComment, Float grade, RatingBar rbRate);
    }


}
