/*
 * Keeps one TextInfo by reference as its shared state. setTextInfo sizes and places the view from
 * it, onDraw reads it on every redraw, and drags and the colour and alpha setters write into it,
 * so the caller's object holds the current look and position. Every touch event also reaches the
 * gesture detector after the switch has handled it.
 */
package com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A text on the sticker layer (a RelativeLayout). It draws its {@link TextInfo} in the info's box:
 * background, then the text scaled to fit the box, then a border while selected. A finger drags
 * it; a double tap asks the listener for an edit.
 */
public class TextSticker extends View {

    /** Told about touches on a text sticker. */
    public interface TextStickerListener {
        void onTextEditRequested();

        void onTouchDown(View v);

        void onTouchUp(View v);
    }

    /** Text size the lines are measured at before scaling to the box. */
    private static final float MEASURE_SIZE = 100f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final GestureDetector gestureDetector;
    /**
     * Starts with an empty info, so drawing before setTextInfo shows nothing: no text and a fully
     * transparent background.
     */
    private TextInfo info = new TextInfo();
    private TextStickerListener listener;
    private boolean borderVisible;
    /**
     * Raw position of the previous event. Unlike StickerView, each move adds only the travel since
     * then.
     */
    private float lastRawX;
    private float lastRawY;

    public TextSticker(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onTextEditRequested();
                }
                return true;
            }
        });
    }

    /** Shows the info and places this view at its x/y with its size and rotation. */
    public void setTextInfo(TextInfo info) {
        this.info = info;
        // New RelativeLayout params each time, matching the sticker layer, with the info's size in
        // pixels.
        setLayoutParams(new RelativeLayout.LayoutParams(info.getWidth(), info.getHeight()));
        setX(info.getX());
        setY(info.getY());
        setRotation(info.getRotation());
        invalidate();
    }

    /** The shown info, with the current position, colour and alpha. */
    public TextInfo getTextInfo() {
        return info;
    }

    /**
     * The colour's own alpha does not show; onDraw replaces it with the info's text alpha.
     */
    public void setTextColor(int color) {
        info.setTextColor(color);
        invalidate();
    }

    /** @param alpha 0..255 */
    public void setTextAlpha(int alpha) {
        info.setTextAlpha(alpha);
        invalidate();
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    public void setTextStickerListener(TextStickerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        backgroundPaint.setColor(info.getBackgroundColor());
        // setAlpha comes after setColor, so the info's background alpha overrides the colour's
        // alpha byte.
        backgroundPaint.setAlpha(info.getBackgroundAlpha());
        canvas.drawRect(0, 0, w, h, backgroundPaint);

        String text = info.getText();
        if (text != null && !text.isEmpty()) {
            textPaint.setColor(info.getTextColor());
            textPaint.setAlpha(info.getTextAlpha());
            textPaint.setShadowLayer(info.getShadowProgress(), 0, 0, info.getShadowColor());
            // Measures at a fixed size, then scales so the widest line and all lines fit inside
            // the box less a margin for the shadow and border.
            String[] lines = text.split("\n", -1);
            textPaint.setTextSize(MEASURE_SIZE);
            // Starts at 1 so a text of only empty lines does not divide by zero.
            float widest = 1;
            for (String line : lines) {
                widest = Math.max(widest, textPaint.measureText(line));
            }
            float margin = info.getShadowProgress() + borderPaint.getStrokeWidth();
            float scale = Math.min((w - 2 * margin) / widest,
                    (h - 2 * margin) / (lines.length * textPaint.getFontSpacing()));
            // A floor of 1 keeps the size positive when the margins leave no room and scale is
            // zero or negative.
            textPaint.setTextSize(Math.max(1, MEASURE_SIZE * scale));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float lineHeight = textPaint.getFontSpacing();
            float top = (h - lines.length * lineHeight) / 2;
            for (int i = 0; i < lines.length; i++) {
                // The baseline is the line's top minus ascent, which is negative, so the glyphs
                // start at the line's top.
                canvas.drawText(lines[i], w / 2f, top + i * lineHeight - fm.ascent, textPaint);
            }
        }

        if (borderVisible) {
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, w - half, h - half, borderPaint);
        }
    }

    /**
     * Down brings this sticker to the front (the last child of its parent), tells the listener,
     * then selects it; move drags it; up tells the listener. Consumes every event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                bringToFront();
                if (listener != null) {
                    listener.onTouchDown(this);
                }
                setBorderVisibility(true);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates, since the view's own coordinates move (and rotate) with it.
                setX(getX() + event.getRawX() - lastRawX);
                setY(getY() + event.getRawY() - lastRawY);
                info.setX(getX());
                info.setY(getY());
                // Updated after every move so the next one adds only its own travel.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onTouchUp(this);
                }
                break;
        }
        // Fed every event after the switch, so the down of a double tap has already raised and
        // selected the sticker before onTextEditRequested runs.
        gestureDetector.onTouchEvent(event);
        // Consuming down is what makes the view receive the moves and the up.
        return true;
    }
}
