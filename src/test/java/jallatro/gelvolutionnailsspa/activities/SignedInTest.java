package jallatro.gelvolutionnailsspa.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import jallatro.gelvolutionnailsspa.R;

import java.lang.reflect.Method;

import org.robolectric.Robolectric;

/**
 * Reaches MainActivity as member 15551234567 does, and works its views as a finger would.
 */
public abstract class SignedInTest extends FlowTest {

    /** The MainActivity last opened. */
    protected MainActivity main;

    /**
     * First launch (the splash loads the merchant, then the number screen), the member signed in on
     * the number screen, then the relaunch whose sync ends on MainActivity: the intent that opens it.
     */
    protected static Intent signIn() {
        signInOnNumberScreen();
        return started(grantedSplash(), MainActivity.class);
    }

    protected MainActivity open(Intent intent) {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    protected MainActivity startMain() {
        return open(signIn());
    }

    /** Taps the tab of that title. */
    protected static void tab(View tabLayout, String title) {
        TabLayout tabs = (TabLayout) tabLayout;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(text(tabs.getTabAt(i).getCustomView()))) {
                click((View) tabs.getTabAt(i).getCustomView().getParent());
            }
        }
    }

    /** Taps a tab of the main screen ("Me", "Services", ...). */
    protected void tab(String title) {
        tab(main.findViewById(R.id.tab_layout), title);
    }

    /**
     * Pulls the layout down well past the refresh distance and lets go. The layout starts the refresh
     * when its spinner is told its animation ended (View.onAnimationEnd), which Robolectric, drawing
     * no frames, never does: that end is told.
     */
    protected static void pull(SwipeRefreshLayout layout) {
        long start = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 410; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(start, start + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start + 420, MotionEvent.ACTION_UP, x, 410, 0));
        assertTrue(layout.isRefreshing());
        try {
            Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
            animationEnd.setAccessible(true);
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i) instanceof ImageView) {
                    animationEnd.invoke(layout.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The TextView under root with exactly that text, or null. */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(text(root))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The clickable view (a list's row) that holds the text. */
    protected static View row(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The item view at a position of a list, scrolled into sight. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void tap(View root, String text) {
        click(row(root, text));
    }

    /** The fragment now in a container, by its id. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F in(MainActivity main, int container) {
        return (F) main.getSupportFragmentManager().findFragmentById(container);
    }

    /** The fragment now shown in the Me tab. */
    protected <F extends Fragment> F me() {
        return in(main, R.id.frmRootContainerProfile);
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(Fragment fragment, int id) {
        return (V) fragment.getView().findViewById(id);
    }

    protected static void click(Fragment fragment, int id) {
        click(view(fragment, id));
    }

    /** Clicks a view of the fragment shown in the Me tab. */
    protected void click(int id) {
        click(me(), id);
    }
}
