/*
 * Tests TextSticker under Robolectric for three behaviours: touches that arrive through a parent
 * RelativeLayout, double taps that ask for an edit, and colour and alpha changes that reach both
 * the TextInfo model and the drawn pixels. Each test builds stickers from a TextInfo made by
 * info() and may attach a Recorder as listener. It then sends MotionEvents with explicit event
 * times and checks the call log, the child order, the border flags, the stored coordinates or the
 * rendered pixels. draw() reduces a rendering to a few numbers, so the pixel checks do not depend
 * on exact glyph shapes.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes drawing into a Bitmap produce real pixels, which draw() relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerTest {

    /**
     * Builds a white, fully opaque TextInfo at (x, y) with a w by h box; the background drawable
     * is given as the String "0", the form TextActivity hands back.
     */
    private static TextInfo info(float x, float y, int w, int h, String text) {
        TextInfo ti = new TextInfo();
        ti.setX(x);
        ti.setY(y);
        ti.setWidth(w);
        ti.setHeight(h);
        ti.setText(text);
        ti.setTextColor(Color.WHITE);
        ti.setTextAlpha(255);
        ti.setBackgroundDrawable("0");
        return ti;
    }

    /**
     * The down time is fixed at 0 and only the event time varies, so a test fully controls the
     * gaps between taps that double-tap detection measures; the meta state is 0.
     */
    private static MotionEvent event(long time, int action, float x, float y) {
        return MotionEvent.obtain(0, time, action, x, y, 0);
    }

    /** Records the calls; onTouchDown clears every border, as WorkActivity does. */
    private static class Recorder implements TextSticker.TextStickerListener {
        /**
         * Entries follow the order of the sticker's callbacks; a test compares the whole list as
         * one string, so an extra, missing or reordered callback fails it.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onTextEditRequested() {
            calls.add("edit");
        }

        @Override
        public void onTouchDown(View v) {
            // The cast assumes the sticker sits directly in a RelativeLayout and that every child
            // of it is a TextSticker; anything else throws ClassCastException.
            RelativeLayout parent = (RelativeLayout) v.getParent();
            // Records, at the moment of the callback, whether v is already the last (topmost)
            // child and whether its border shows; this pins down that the sticker moves to the
            // front before calling the listener and selects itself only afterwards.
            calls.add("down last=" + (parent.getChildAt(parent.getChildCount() - 1) == v)
                    + " border=" + ((TextSticker) v).getBorderVisibility());
            // Clearing every border, v's own included, means any border still visible after the
            // gesture must have been set after this callback returned.
            for (int i = 0; i < parent.getChildCount(); i++) {
                ((TextSticker) parent.getChildAt(i)).setBorderVisibility(false);
            }
        }

        @Override
        public void onTouchUp(View v) {
            calls.add("up");
        }
    }

    @Test
    public void touchBringsToFrontSelectsAfterListenerDragsAndIsConsumed() {
        // setup() drives the activity to resumed, so the content view can be attached and laid
        // out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layer = new RelativeLayout(activity);
        final boolean[] layerTouched = {false};
        // The lambda sets the flag and returns true; ViewGroup calls its own touch listener only
        // when no child consumes the event, so a flag left false shows that the sticker took the
        // whole gesture.
        layer.setOnTouchListener((v, e) -> layerTouched[0] = true);
        activity.setContentView(layer);
        TextSticker a = new TextSticker(activity);
        TextSticker b = new TextSticker(activity);
        // a is added before b, so b starts on top; the test later expects a to be last.
        layer.addView(a);
        a.setTextInfo(info(10, 20, 100, 50, "A"));
        layer.addView(b);
        b.setTextInfo(info(200, 200, 100, 50, "B"));
        // b starts selected so the test can show that the listener's clearing leaves it
        // unselected.
        b.setBorderVisibility(true);
        Recorder recorder = new Recorder();
        a.setTextStickerListener(recorder);
        // Idling the main looper runs the pending layout, so both stickers have their size and
        // position before any touch is dispatched.
        shadowOf(Looper.getMainLooper()).idle();

        // Through the layer, at a point inside a; the drag moves 30 right and 15 down.
        layer.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 50, 40));
        // The drag moves from (50, 40) to (80, 55), a delta of (30, 15).
        layer.dispatchTouchEvent(event(10, MotionEvent.ACTION_MOVE, 80, 55));
        layer.dispatchTouchEvent(event(20, MotionEvent.ACTION_UP, 80, 55));

        // Exactly one down and one up, with no edit: a press with a drag is not taken as a double
        // tap.
        assertEquals("[down last=true border=false, up]", recorder.calls.toString());
        // a was added first, so finding it last proves the touch brought it to the front.
        assertSame(a, layer.getChildAt(layer.getChildCount() - 1));
        // Selection happens after the listener cleared all borders, so a shows its border and b
        // does not.
        assertTrue(a.getBorderVisibility());
        assertFalse(b.getBorderVisibility());
        // The layer's own listener never fired, so the sticker consumed every event of the
        // gesture.
        assertFalse(layerTouched[0]);
        // The stored x is 10 + 30 = 40 and y is 20 + 15 = 35: the drag delta is added to the
        // TextInfo position.
        assertEquals(40f, a.getTextInfo().getX(), 0f);
        assertEquals(35f, a.getTextInfo().getY(), 0f);
        // The view's own x matches the model, so the on-screen position moves with the stored one.
        assertEquals(40f, a.getX(), 0f);
    }

    @Test
    public void doubleTapRequestsAnEdit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layer = new RelativeLayout(activity);
        TextSticker s = new TextSticker(activity);
        layer.addView(s);
        s.setTextInfo(info(0, 0, 100, 50, "A"));
        Recorder recorder = new Recorder();
        s.setTextStickerListener(recorder);

        // The first tap spans times 1000 to 1050.
        s.dispatchTouchEvent(event(1000, MotionEvent.ACTION_DOWN, 20, 20));
        s.dispatchTouchEvent(event(1050, MotionEvent.ACTION_UP, 20, 20));
        // A single tap alone must not request an edit.
        assertFalse(recorder.calls.contains("edit"));
        // The second down comes 100 ms after the first up and 150 ms after the first down, close
        // enough for the sticker to count the pair as a double tap.
        s.dispatchTouchEvent(event(1150, MotionEvent.ACTION_DOWN, 20, 20));
        s.dispatchTouchEvent(event(1200, MotionEvent.ACTION_UP, 20, 20));
        assertTrue(recorder.calls.contains("edit"));
    }

    /** Draws the sticker; returns {max alpha, leftmost ink x, rightmost ink x, ink not red}. */
    private static int[] draw(TextSticker s) {
        // The bitmap takes the view's laid-out size; createBitmap throws IllegalArgumentException
        // on a zero width or height, so the sticker must be laid out first.
        Bitmap bm = Bitmap.createBitmap(s.getWidth(), s.getHeight(), Bitmap.Config.ARGB_8888);
        s.draw(new Canvas(bm));
        // left starts at Integer.MAX_VALUE and right at -1, so a blank rendering returns them
        // unchanged and fails the callers' edge checks.
        int maxAlpha = 0, left = Integer.MAX_VALUE, right = -1, notRed = 0;
        for (int y = 0; y < bm.getHeight(); y++) {
            for (int x = 0; x < bm.getWidth(); x++) {
                int p = bm.getPixel(x, y);
                // Fully transparent pixels are background, so they are skipped and only ink is
                // counted.
                if (Color.alpha(p) == 0) {
                    continue;
                }
                maxAlpha = Math.max(maxAlpha, Color.alpha(p));
                left = Math.min(left, x);
                right = Math.max(right, x);
                // Any green or blue component marks a pixel as not pure red; red text on a
                // transparent background is expected to give a count of 0.
                if (Color.green(p) != 0 || Color.blue(p) != 0) {
                    notRed++;
                }
            }
        }
        return new int[] {maxAlpha, left, right, notRed};
    }

    @Test
    public void colourAndAlphaChangeInfoAndPixelsAndTextFillsTheBox() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextSticker s = new TextSticker(activity);
        // A 200 by 100 box holding three wide letters, so text that fills the box reaches close to
        // both edges.
        s.setTextInfo(info(0, 0, 200, 100, "MMM"));
        // layout() sets the bounds directly without a parent, giving draw() a 200 by 100 size.
        s.layout(0, 0, 200, 100);

        s.setTextColor(Color.RED);
        int[] opaque = draw(s);
        assertEquals(255, opaque[0]);
        assertEquals(0, opaque[3]);
        // Ink within 20 px of the left edge and past x 180 in a 200 px box shows that the text is
        // scaled to fill the width.
        assertTrue("left " + opaque[1], opaque[1] < 20);
        assertTrue("right " + opaque[2], opaque[2] > 180);

        s.setTextAlpha(64);
        // Setting the alpha leaves the colour as it was: TextInfo stores colour and alpha
        // separately.
        assertEquals(Color.RED, s.getTextInfo().getTextColor());
        assertEquals(64, s.getTextInfo().getTextAlpha());
        // The drawn pixels take the alpha of 64, with a tolerance of 1 for rounding.
        assertEquals(64, draw(s)[0], 1);
    }
}
