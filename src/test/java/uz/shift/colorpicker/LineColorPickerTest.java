package uz.shift.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LineColorPickerTest {

    @Test
    public void tapOnThirdCellSelectsThirdColourMarksItAndTellsTheListener() {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        LineColorPicker picker = new LineColorPicker(RuntimeEnvironment.getApplication());
        picker.setColors(colors);
        picker.setSelectedColor(Color.RED);
        final int[] told = {0};
        picker.setOnColorChangedListener(color -> told[0] = color);
        picker.layout(0, 0, 400, 60);

        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 30, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 250, 30, 0));

        assertEquals(Color.BLUE, picker.getColor());
        assertEquals(Color.BLUE, told[0]);
        Bitmap bm = Bitmap.createBitmap(400, 60, Bitmap.Config.ARGB_8888);
        picker.draw(new Canvas(bm));
        // Near the top edge only the selected cell is drawn.
        assertEquals(Color.BLUE, bm.getPixel(250, 2));
        assertNotEquals(Color.RED, bm.getPixel(50, 2));
        assertEquals(Color.RED, bm.getPixel(50, 30));
    }
}
