package jallatro.gelvolutionnailsspa.base;

import android.content.DialogInterface;

import jallatro.gelvolutionnailsspa.interfaces.OnConfirmDialogListener;

/**
 * Dialog click listener that keeps the listener and message and forwards them to
 * BaseActivity.onCancelClicked.
 */
final class ConfirmDialogNegativeClickListener implements DialogInterface.OnClickListener {
    private final OnConfirmDialogListener listener;
    private final String message;

    private ConfirmDialogNegativeClickListener(OnConfirmDialogListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    public static DialogInterface.OnClickListener of(OnConfirmDialogListener listener, String message) {
        return new ConfirmDialogNegativeClickListener(listener, message);
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        // The clicked button index i is passed through unchanged.
        BaseActivity.onCancelClicked(listener, message, di, i);
    }
}
