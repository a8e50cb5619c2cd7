/*
 * A small stand-in for the LineColorPicker library (uz.shift.colorpicker), written for this
 * project: only the members the app calls.
 */
package uz.shift.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ColorChangedListener;

/**
 * A row of colours in equal cells. A tap on a cell selects its colour (drawn at full height
 * while the others are drawn shorter) and tells the listener.
 */
public class LineColorPicker extends View {

    private final Paint cellPaint = new Paint();
    private int[] colors = new int[0];
    private int selectedColor;
    private ColorChangedListener listener;

    public LineColorPicker(Context context) {
        this(context, null);
    }

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    /** The selected colour. */
    public int getColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(ColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / colors.length;
        // The selected cell fills the full height; the others leave a sixth free above and below.
        float inset = getHeight() / 6f;
        for (int i = 0; i < colors.length; i++) {
            cellPaint.setColor(colors[i]);
            float margin = colors[i] == selectedColor ? 0 : inset;
            canvas.drawRect(i * cell, margin, (i + 1) * cell, getHeight() - margin, cellPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && colors.length > 0) {
            int i = (int) (event.getX() * colors.length / getWidth());
            setSelectedColor(colors[Math.max(0, Math.min(colors.length - 1, i))]);
            if (listener != null) {
                listener.onColorChanged(selectedColor);
            }
        }
        return true;
    }
}
