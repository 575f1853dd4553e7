package jallatro.gelvolutionnailsspa.base;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments, typed by the activity that hosts them.
 */
public abstract class BaseFragment<T extends BaseActivity> extends Fragment {

    /**
     * The host activity as T. It is null while the fragment is detached, and a host of another
     * type throws ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    public T getBaseActivity() {
        return (T) getActivity();
    }
}
