/*
 * Callbacks a caller receives as a tagged API request starts, succeeds with its response, or
 * fails.
 */
package jallatro.gelvolutionnailsspa.interfaces;

public interface OnApiRequestListener {

    void onApiRequestStart(String requestTag);

    void onApiRequestSuccess(String requestTag, Object response);

    void onApiRequestFailed(String requestTag, Throwable throwable);

}
