package jallatro.gelvolutionnailsspa.base;

import android.content.DialogInterface;

import jallatro.gelvolutionnailsspa.interfaces.OnConfirmDialogListener;

/**
 * Dialog click listener that keeps the listener and action and forwards them to
 * BaseActivity.onConfirmClicked.
 */
final class ConfirmDialogPositiveClickListener implements DialogInterface.OnClickListener {
    private final OnConfirmDialogListener listener;
    private final String action;

    private ConfirmDialogPositiveClickListener(OnConfirmDialogListener listener, String action) {
        this.listener = listener;
        this.action = action;
    }

    public static DialogInterface.OnClickListener of(OnConfirmDialogListener listener, String action) {
        return new ConfirmDialogPositiveClickListener(listener, action);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked button index, which, is passed through unchanged.
        BaseActivity.onConfirmClicked(listener, action, dialog, which);
    }
}
