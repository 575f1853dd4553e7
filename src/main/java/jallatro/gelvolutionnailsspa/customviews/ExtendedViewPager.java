package jallatro.gelvolutionnailsspa.customviews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the full-screen gallery. Its CustomTouchImageView pages tell it through
 * canScrollHorizontally when a drag should pan the zoomed image instead of paging.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
