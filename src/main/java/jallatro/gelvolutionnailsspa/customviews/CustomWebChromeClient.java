/*
 * Forwards each progress update that WebView reports to the listener after the default handling.
 */
package jallatro.gelvolutionnailsspa.customviews;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes the page's load progress (0 to 100) on to a ProgressListener.
 */
public class CustomWebChromeClient extends WebChromeClient {
    private ProgressListener progressListener;

    public CustomWebChromeClient(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The listener is called on every update and must be non-null, as the constructor stores
        // it unchecked.
        progressListener.onUpdateProgress(newProgress);
    }

    public interface ProgressListener {
        void onUpdateProgress(int progressValue);
    }
}
