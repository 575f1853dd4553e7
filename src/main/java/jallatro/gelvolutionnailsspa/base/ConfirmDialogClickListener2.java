package jallatro.gelvolutionnailsspa.base;

import android.content.DialogInterface;

import jallatro.gelvolutionnailsspa.interfaces.OnConfirmDialogListener;

/**
 * Dialog click listener that keeps the listener and message and forwards them to
 * BaseActivity._lambda$showConfirmDialog$1.
 */
final class ConfirmDialogClickListener2 implements DialogInterface.OnClickListener {
    private final OnConfirmDialogListener listener;
    private final String message;

    private ConfirmDialogClickListener2(OnConfirmDialogListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    public static DialogInterface.OnClickListener of(OnConfirmDialogListener listener, String message) {
        return new ConfirmDialogClickListener2(listener, message);
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        // The clicked button index i is passed through unchanged.
        BaseActivity._lambda$showConfirmDialog$1(listener, message, di, i);
    }
}
