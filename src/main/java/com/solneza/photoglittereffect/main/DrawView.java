/*
 * Keeps an off-screen ARGB bitmap the size of the view. Touches draw into it, and onDraw copies it
 * to the screen. Painting stamps the pattern bitmaps in turn, half a stamp apart along the
 * finger's path, and travelled carries the leftover distance from one move event to the next.
 * Erasing draws CLEAR strokes whose width comes from WorkActivity's erase slider. The layer exists
 * only after the first size change, so touches are ignored until then. setBitmap must have been
 * given a non-empty list before painting, because stamp indexes into it.
 */
package com.solneza.photoglittereffect.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.DpUtils;

import java.util.ArrayList;

/**
 * The painting laid over the photo. In PAINT mode a finger leaves the pattern bitmaps along its
 * path, in ERASE mode it rubs the painting out, and in FALSE mode touches are left to the views
 * beneath.
 */
public class DrawView extends View {

    public enum DrawMode {
        PAINT, ERASE, FALSE
    }

    /**
     * Public and read on every touch, so a change takes effect with the next event.
     */
    public DrawMode mode = DrawMode.PAINT;

    private ArrayList<Bitmap> patterns = new ArrayList<>();
    /** The next pattern to stamp; the stamps go through the list in turn. */
    private int nextPattern = 0;
    /** Pen size as WorkActivity gives it, 8 to 14; 14 matches the pen slider at its start. */
    private int penBrushSize = 14;
    private Bitmap layer;
    private Canvas layerCanvas;
    private final Paint stampPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;
    /** How far the finger has gone since the last stamp. */
    private float travelled;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CLEAR makes the strokes wipe layer pixels to transparent instead of painting over them.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The list is kept as given, and the rotation restarts at its first pattern.
     */
    public void setBitmap(ArrayList<Bitmap> bitmaps) {
        patterns = bitmaps;
        nextPattern = 0;
    }

    public void setPenBrushSize(int size) {
        penBrushSize = size;
    }

    /** Removes the whole painting; the photo beneath stays. */
    public void clear() {
        if (layer != null) {
            layer.eraseColor(0);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new layer for the new size gets the old content at its top-left, cropped or padded
        // with transparency.
        Bitmap resized = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(resized);
        if (layer != null) {
            layerCanvas.drawBitmap(layer, 0, 0, null);
        }
        layer = resized;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch reach the views beneath, and no further events of that
        // gesture come here.
        if (mode == DrawMode.FALSE || layer == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == DrawMode.PAINT) {
                    stamp(x, y);
                    // Resetting travelled places the next stamp one full spacing after this one.
                    travelled = 0;
                } else {
                    // A zero-length erase marks a round dot at the touch point.
                    erase(x, y, x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DrawMode.PAINT) {
                    paintTo(x, y);
                } else {
                    erase(lastX, lastY, x, y);
                }
                break;
            // Up, cancel and other actions end here without drawing and leave lastX/lastY as they
            // were.
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private int stampSize() {
        // The pen size doubled, in dp; for example, 14 gives a 28 dp stamp.
        return DpUtils.toPx(getContext(), penBrushSize * 2);
    }

    /** Stamps the patterns along the segment from the last point, half a stamp apart. */
    private void paintTo(float x, float y) {
        float spacing = stampSize() / 2f;
        float dx = x - lastX;
        float dy = y - lastY;
        float length = (float) Math.hypot(dx, dy);
        // d is the distance along this segment to the next stamp. With spacing 20, travelled 5 and
        // length 50, stamps fall at 15 and 35; d then reaches 55 and the loop stops.
        float d = spacing - travelled;
        while (d <= length) {
            stamp(lastX + dx * d / length, lastY + dy * d / length);
            d += spacing;
        }
        // In that example travelled becomes 50 - 35 = 15, so the next segment stamps 5 in. On a
        // zero-length move travelled is left unchanged.
        travelled = length - (d - spacing);
    }

    private void stamp(float x, float y) {
        Bitmap pattern = patterns.get(nextPattern);
        // Wraps to the first pattern after the last one.
        nextPattern = (nextPattern + 1) % patterns.size();
        int half = stampSize() / 2;
        // A square of the stamp size, centred on the rounded point. An odd size loses one pixel
        // because half rounds down.
        Rect dst = new Rect(Math.round(x) - half, Math.round(y) - half, Math.round(x) + half, Math.round(y) + half);
        layerCanvas.drawBitmap(pattern, null, dst, stampPaint);
    }

    private void erase(float fromX, float fromY, float toX, float toY) {
        // The width is read from the slider on each call, so a change applies in the middle of a
        // stroke.
        erasePaint.setStrokeWidth(DpUtils.toPx(getContext(), WorkActivity.eraseSizeSeekBar.getProgress()));
        if (fromX == toX && fromY == toY) {
            layerCanvas.drawPoint(toX, toY, erasePaint);
        } else {
            layerCanvas.drawLine(fromX, fromY, toX, toY, erasePaint);
        }
    }
}
