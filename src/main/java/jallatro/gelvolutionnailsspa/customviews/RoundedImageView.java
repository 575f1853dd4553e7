/*
 * Draws the image into an offscreen bitmap the size of the view, then paints that bitmap through a
 * shader as a filled circle and strokes a ring over its edge. onDraw reuses the buffer, its canvas
 * and the shader until the view's size changes. setBorderColor only recolours the ring paint and
 * asks for a redraw.
 */
package jallatro.gelvolutionnailsspa.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image, laid out as its scale type says, cut to the largest centred
 * circle, with a ring around it. Works with any drawable, including Glide and Picasso ones.
 */
public class RoundedImageView extends ImageView {
    /**
     * Ring width in dp. The constructor turns it into pixels with the screen density, so 2 dp at
     * density 3 gives a 6 px stroke.
     */
    private static final float BORDER_WIDTH_DP = 2f;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap buffer;
    private Canvas bufferCanvas;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(BORDER_WIDTH_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0 || getDrawable() == null) {
            return;
        }
        // The shader is bound to this exact bitmap, so a new size needs a new bitmap, canvas and
        // shader together.
        if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);
            bitmapPaint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // Cleared each frame so pixels from the last frame don't show through where the new image
        // is transparent.
        buffer.eraseColor(Color.TRANSPARENT);
        // ImageView draws into the buffer with its scale type applied. Only the two circles below
        // reach the real canvas.
        super.onDraw(bufferCanvas);

        float border = borderPaint.getStrokeWidth();
        // Worked example: a 200x100 view with a 6 px ring gives radius 50, an image disc of radius
        // 44, and a stroke centred at 47. The stroke then spans 44 to 50 and ends on the short
        // edge.
        float radius = Math.min(w, h) / 2f;
        canvas.drawCircle(w / 2f, h / 2f, radius - border, bitmapPaint);
        canvas.drawCircle(w / 2f, h / 2f, radius - border / 2f, borderPaint);
    }
}
