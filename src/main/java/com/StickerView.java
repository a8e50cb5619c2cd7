/*
 * A StickerInfo is the shared state: setComponentInfo places and sizes the view from it, and drags
 * write the new x and y back into it. Opacity and a hue-rotating colour filter tint the drawable.
 * Touch down calls the listener and then selects this sticker. Up reports the end of the touch
 * and, only after a real move, a change. Hiding a shown frame is what produces onPanelClosed.
 */
package com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * An image sticker: shows a drawable resource at the place, size and rotation of its
 * {@link StickerInfo}, can be dragged with a finger, and shows a frame while selected.
 */
public class StickerView extends ImageView {

    /** Told about touches and changes of a sticker. */
    public interface StickerListener {
        void onTouchDown(View v);

        void onTouchUp(View v);

        /** The sticker was moved; imagePath is null for a drawable resource. */
        void onStickerChanged(View sticker, Uri imagePath);

        /** The sticker lost its selection frame. */
        void onPanelClosed();
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StickerInfo info;
    private StickerListener listener;
    private boolean borderVisible;
    private int alphaProg = 255;
    private int hueProg;
    /**
     * Raw screen position and view position at touch down. Each move is measured from these, not
     * from the previous move.
     */
    private float downRawX, downRawY, downX, downY;
    /**
     * Set by a move that changed the position, so a plain tap reports no change.
     */
    private boolean moved;

    public StickerView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        // A 4 dp inset keeps the drawable clear of the frame, e.g. 12 px at density 3.
        int pad = (int) (4 * density);
        setPadding(pad, pad, pad, pad);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
    }

    public void setComponentInfo(StickerInfo info) {
        this.info = info;
        setImageResource(info.getResourceId());
        // Reuses the current params once the view has them, so a sticker already in its layer is
        // resized rather than given a new params type.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            // matches the parent sticker layer (a RelativeLayout), so addView keeps it
            lp = new android.widget.RelativeLayout.LayoutParams(info.getWidth(), info.getHeight());
        } else {
            lp.width = info.getWidth();
            lp.height = info.getHeight();
        }
        setLayoutParams(lp);
        setX(info.getX());
        setY(info.getY());
        setRotation(info.getRotation());
    }

    public StickerInfo getComponentInfo() {
        return info;
    }

    public void setStickerListener(StickerListener listener) {
        this.listener = listener;
    }

    /** Shows or hides the selection frame; losing it tells the listener onPanelClosed(). */
    public void setBorderVisibility(boolean visible) {
        // Compared with the old state so onPanelClosed fires only on a change from shown to
        // hidden, not on repeated hides.
        boolean wasVisible = borderVisible;
        borderVisible = visible;
        invalidate();
        if (wasVisible && !visible && listener != null) {
            listener.onPanelClosed();
        }
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }

    /** Opacity, 0 (invisible) .. 255 (opaque). */
    public void setAlphaProg(int alpha) {
        alphaProg = alpha;
        setImageAlpha(alphaProg);
    }

    public int getAlphaProg() {
        return alphaProg;
    }

    /** Hue shift of the drawable in degrees, 0 = unchanged. */
    public void setHueProg(int hue) {
        hueProg = hue;
        // Any multiple of 360, e.g. 720 or -360, removes the filter instead of building an
        // identity matrix.
        setColorFilter(hue % 360 == 0 ? null : new ColorMatrixColorFilter(hueMatrix(hue)));
    }

    public int getHueProg() {
        return hueProg;
    }

    /** The hue rotation matrix of SVG's feColorMatrix type="hueRotate". */
    private static ColorMatrix hueMatrix(float degrees) {
        // At 0 degrees c = 1 and s = 0, which gives the identity. For any angle each colour row
        // sums to 1, because 0.213 + 0.715 + 0.072 = 1, so greys stay grey.
        double a = Math.toRadians(degrees);
        float c = (float) Math.cos(a), s = (float) Math.sin(a);
        float r = 0.213f, g = 0.715f, b = 0.072f;
        return new ColorMatrix(new float[] {
                r + c * (1 - r) - s * r, g - c * g - s * g, b - c * b + s * (1 - b), 0, 0,
                r - c * r + s * 0.143f, g + c * (1 - g) + s * 0.140f, b - c * b - s * 0.283f, 0, 0,
                r - c * r - s * (1 - r), g - c * g + s * g, b + c * (1 - b) + s * b, 0, 0,
                0, 0, 0, 1, 0});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            // The stroke is centred on the rectangle, so insetting by half its width keeps all of
            // it inside the view.
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                moved = false;
                // the listener first: it may clear every border, and this sticker must end selected
                if (listener != null) {
                    listener.onTouchDown(this);
                }
                setBorderVisibility(true);
                // Consuming down is what makes the view receive the moves that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                // New position is the start position plus the finger's raw travel, e.g. down at
                // raw 100,200 with the view at 50,50 and a move to 130,190 gives 80,40.
                float x = downX + event.getRawX() - downRawX;
                float y = downY + event.getRawY() - downRawY;
                // Skips equal positions, so an unmoved finger neither sets moved nor touches the
                // info.
                if (x != getX() || y != getY()) {
                    moved = true;
                    setX(x);
                    setY(y);
                    if (info != null) {
                        info.setX(x);
                        info.setY(y);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel is treated like up, so an interrupted drag still reports its end and any
            // change.
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onTouchUp(this);
                    if (moved) {
                        listener.onStickerChanged(this, null);
                    }
                }
                moved = false;
                return true;
            default:
                return true;
        }
    }
}
