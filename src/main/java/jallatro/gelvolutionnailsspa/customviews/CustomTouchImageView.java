/*
 * One Matrix holds how the image is drawn. fitImage rebuilds it as a centred fit when the drawable
 * or view size changes, pinch and drag post changes onto it, and applyMatrix corrects the position
 * before the view uses it. zoom is kept relative to that fit and is reset by each refit.
 * canScrollHorizontally reads the same matrix for a paging parent.
 */
package jallatro.gelvolutionnailsspa.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that fits its image, zooms it with a pinch (1x to 4x) and pans it with a drag while
 * zoomed. A ViewPager parent pages only once the image cannot pan further that way.
 */
public class CustomTouchImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Scale relative to the fitted image; onScale keeps it between 1 and MAX_ZOOM.
     */
    private float zoom = 1f;
    /**
     * Position of the finger that drives panning, taken from the previous event.
     */
    private float lastX;
    private float lastY;

    public CustomTouchImageView(Context context) {
        this(context, null);
    }

    public CustomTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the step so zoom lands within 1 to MAX_ZOOM: at zoom 3, a gesture factor
                // of 1.5 is cut to 4/3, giving exactly 4.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                zoom *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's own constructor may get here before this class's fields are set.
        if (scaleDetector != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger stops the parent from intercepting, so a pinch is not taken as a
                // page swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    // Moves the image by the distance from lastX/lastY, the tracked finger's
                    // position at the previous event.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                break;
        }
        // If the first pointer is the one lifting, the remaining pointer at index 1 becomes the
        // baseline, so the next move does not jump.
        int last = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(last);
        lastY = event.getY(last);
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF rect = imageRect();
        // Allows a 1-pixel slack, so rounding at an edge does not stop the parent from paging.
        return rect != null && (direction < 0 ? rect.left < -1 : rect.right > getWidth() + 1);
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        zoom = 1f;
        matrix.reset();
        // Without an intrinsic size, or before layout, there is nothing to fit; onSizeChanged
        // refits once the view has a width.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 && getWidth() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(matrix);
    }

    private RectF imageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /** Keeps the image centred along an axis where it is smaller than the view, and the view covered where it is larger. */
    private void applyMatrix() {
        RectF rect = imageRect();
        if (rect != null) {
            matrix.postTranslate(shift(rect.left, rect.right, getWidth()), shift(rect.top, rect.bottom, getHeight()));
        }
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            // Centres the image: a 500-wide image at 100..600 in a 1000-wide view moves 150, to
            // 250..750.
            return (size - start - end) / 2f;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }
}
