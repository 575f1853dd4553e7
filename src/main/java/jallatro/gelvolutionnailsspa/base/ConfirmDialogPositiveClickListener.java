package jallatro.gelvolutionnailsspa.base;

import android.content.DialogInterface;

import jallatro.gelvolutionnailsspa.interfaces.OnConfirmDialogListener;

/**
 * Dialog click listener that keeps the listener and message and forwards them to
 * BaseActivity.onConfirmClicked.
 */
final class ConfirmDialogPositiveClickListener implements DialogInterface.OnClickListener {
    private final OnConfirmDialogListener listener;
    private final String message;

    private ConfirmDialogPositiveClickListener(OnConfirmDialogListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    public static DialogInterface.OnClickListener of(OnConfirmDialogListener listener, String message) {
        return new ConfirmDialogPositiveClickListener(listener, message);
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        // The clicked button index i is passed through unchanged.
        BaseActivity.onConfirmClicked(listener, message, di, i);
    }
}
