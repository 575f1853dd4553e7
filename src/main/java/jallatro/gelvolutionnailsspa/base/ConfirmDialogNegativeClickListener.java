package jallatro.gelvolutionnailsspa.base;

import android.content.DialogInterface;

import jallatro.gelvolutionnailsspa.interfaces.OnConfirmDialogListener;

/**
 * Dialog click listener that keeps the listener and action and forwards them to
 * BaseActivity.onCancelClicked.
 */
final class ConfirmDialogNegativeClickListener implements DialogInterface.OnClickListener {
    private final OnConfirmDialogListener listener;
    private final String action;

    private ConfirmDialogNegativeClickListener(OnConfirmDialogListener listener, String action) {
        this.listener = listener;
        this.action = action;
    }

    public static DialogInterface.OnClickListener of(OnConfirmDialogListener listener, String action) {
        return new ConfirmDialogNegativeClickListener(listener, action);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked button index, which, is passed through unchanged.
        BaseActivity.onCancelClicked(listener, action, dialog, which);
    }
}
