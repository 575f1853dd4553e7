/*
 * Receives a confirmation dialog's outcome, confirmed or cancelled, together with an action
 * string.
 */
package jallatro.gelvolutionnailsspa.interfaces;

public interface OnConfirmDialogListener {

    void onConfirmed(String action);

    void onCancelled(String action);
}
