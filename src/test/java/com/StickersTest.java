/*
 * Places StickerViews in a 1000 by 1000 RelativeLayout and sends MotionEvents to the layout, so
 * touches are routed through the parent as on a device. One shared listener logs each callback to
 * log. On touch down it also hides every sticker's border, as WorkActivity does, so the log order
 * and final border states depend on when a sticker shows its own border. The tests cover placement
 * from StickerInfo, tap selection, dragging, the panel-closed callback, and how alpha and hue
 * change the drawn pixels.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import com.solneza.photoglittereffect.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickersTest {
    private final List<String> log = new ArrayList<>();
    private Application app;
    private RelativeLayout layer;
    /**
     * Set only by the layout's own touch listener, so it shows whether a touch fell through the
     * stickers to the layer.
     */
    private boolean layerTouched;

    /** Records calls; onTouchDown clears every border like WorkActivity does. */
    private final StickerView.StickerListener listener = new StickerView.StickerListener() {
        @Override public void onTouchDown(View v) {
            // Logs the sticker's border state as it was before the listener hides all borders.
            log.add("down " + ((StickerView) v).getBorderVisbilty());
            for (int i = 0; i < layer.getChildCount(); i++) {
                ((StickerView) layer.getChildAt(i)).setBorderVisibility(false);
            }
        }
        @Override public void onTouchUp(View v) { log.add("up"); }
        @Override public void onStickerChanged(View s, Uri p) { log.add("changed " + p); }
        @Override public void onPanelClosed() { log.add("closed"); }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        layer = new RelativeLayout(app);
        layer.setOnTouchListener((v, e) -> layerTouched = true);
    }

    private StickerView addSticker(int resId, float x, float y) {
        StickerInfo info = new StickerInfo();
        info.setX(x);
        info.setY(y);
        // A 100 by 100 sticker at x, y; the tests check that the view takes these bounds.
        info.setWidth(100);
        info.setHeight(100);
        info.setRotation(0f);
        info.setResourceId(resId);
        info.setType("STICKER");
        StickerView s = new StickerView(app);
        s.setComponentInfo(info);
        layer.addView(s);
        s.setStickerListener(listener);
        // Measuring and laying out at 1000 px gives the sticker real bounds for hit-testing.
        layer.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layer.layout(0, 0, 1000, 1000);
        return s;
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event in layer coordinates, with meta state 0.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        layer.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void placesTouchesSelectsAndTapsWithoutChange() {
        StickerView a = addSticker(R.drawable.circle_1, 100, 200);
        StickerView b = addSticker(R.drawable.circle_1, 500, 500);
        assertEquals(100, a.getWidth());
        assertEquals(200f, a.getY(), 0f);
        b.setBorderVisibility(true);

        // (150, 250) lies inside a, which spans 100 to 200 by 200 to 300, and outside b.
        touch(MotionEvent.ACTION_DOWN, 150, 250);
        touch(MotionEvent.ACTION_UP, 150, 250);
        // onTouchDown came before a's border showed; b lost its border; a ends selected
        assertEquals(List.of("down false", "closed", "up"), log);
        assertTrue(a.getBorderVisbilty());
        assertFalse(b.getBorderVisbilty());
        assertFalse("touch must not fall through to the layer", layerTouched);
    }

    @Test
    public void dragMovesStickerAndReportsChange() {
        StickerView a = addSticker(R.drawable.circle_1, 100, 200);
        touch(MotionEvent.ACTION_DOWN, 150, 250);
        touch(MotionEvent.ACTION_MOVE, 180, 290);
        touch(MotionEvent.ACTION_MOVE, 200, 300);
        touch(MotionEvent.ACTION_UP, 200, 300);
        // The drag moved from (150, 250) to (200, 300), a shift of 50 each way, so a goes from
        // (100, 200) to (150, 250).
        assertEquals(150f, a.getX(), 0f);
        assertEquals(250f, a.getY(), 0f);
        assertEquals(150f, a.getComponentInfo().getX(), 0f);
        assertEquals(250f, a.getComponentInfo().getY(), 0f);
        // The change is reported once, after up, with a null Uri for a sticker made from a
        // resource.
        assertEquals(List.of("down false", "up", "changed null"), log);
    }

    @Test
    public void losingBorderClosesPanelOnlyWhenItWasShown() {
        StickerView a = addSticker(R.drawable.circle_1, 0, 0);
        // Hiding a border that is already hidden reports nothing.
        a.setBorderVisibility(false);
        assertTrue(log.isEmpty());
        a.setBorderVisibility(true);
        a.setBorderVisibility(false);
        assertEquals(List.of("closed"), log);
    }

    private int centre(StickerView s) {
        // A 100 px square matching the sticker's size, so (50, 50) is its centre.
        Bitmap bm = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        s.draw(new Canvas(bm));
        return bm.getPixel(50, 50);
    }

    @Test
    public void alphaAndHueChangeDrawnPixels() {
        // A solid colour resource as the image, so the centre pixel is the colour itself.
        StickerView s = addSticker(android.R.color.holo_red_light, 0, 0);
        assertEquals(255, s.getAlphaProg());
        assertEquals(0, s.getHueProg());
        int plain = centre(s);
        assertEquals(0xFFFF4444, plain);

        s.setAlphaProg(100);
        assertEquals(100, s.getAlphaProg());
        // Alpha 100 of 255 shows as pixel alpha 100, allowing 1 for rounding.
        assertEquals(100, Color.alpha(centre(s)), 1);

        s.setAlphaProg(255);
        // Hue 120 turns the red toward green.
        s.setHueProg(120);
        assertEquals(120, s.getHueProg());
        int shifted = centre(s);
        assertTrue(Integer.toHexString(shifted), Color.green(shifted) > Color.red(shifted));
        s.setHueProg(0);
        // Hue 0 must restore the exact plain pixel, so the hue change leaves nothing behind.
        assertEquals(plain, centre(s));
    }
}
