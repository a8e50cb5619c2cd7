/*
 * Runs every filter through ImageFilterProcessor the same way: add the filter, set its slider
 * value with FilterAdjusterBuilder, prepare, then process a bitmap. The tests check four things.
 * Neutral values must return an identical new bitmap, leaving the input and alpha untouched. Each
 * slider must move a known colour its way. Blur must average across an edge. A processor reused
 * along a chain must match fresh processors run one after another. Native graphics mode makes
 * pixels round-trip through real Bitmaps as ARGB int arrays.
 */
package com;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.util.Random;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFilterProcessorTest {

    /**
     * The row stride equals the width, so argb must hold exactly width * height pixels in row
     * order.
     */
    private static Bitmap bitmap(int width, int height, int[] argb) {
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bm.setPixels(argb, 0, width, 0, 0, width, height);
        return bm;
    }

    private static int[] pixels(Bitmap bm) {
        int[] argb = new int[bm.getWidth() * bm.getHeight()];
        bm.getPixels(argb, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        return argb;
    }

    /** What WorkActivity does for one slider on a fresh processor. */
    private static Bitmap run(ImageFilter filter, int value, Bitmap bm) {
        ImageFilterProcessor processor = new ImageFilterProcessor(RuntimeEnvironment.getApplication());
        processor.addFilter(filter);
        // The builder is used only to set the filter's value; the builder object itself is
        // discarded.
        new FilterAdjuster.FilterAdjusterBuilder(filter).setValue(value);
        processor.prepare();
        return processor.process(bm);
    }

    /** The colour of the one pixel of {@code argb} after the filter. */
    private static int one(ImageFilter filter, int value, int argb) {
        return pixels(run(filter, value, bitmap(1, 1, new int[] {argb})))[0];
    }

    private static Bitmap randomBitmap(int width, int height, long seed) {
        Random random = new Random(seed);
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            // mostly opaque, as a photo is; some see-through pixels to check alpha is kept
            argb[i] = (i % 4 == 0 ? (random.nextInt(255) + 1) << 24 : 0xff000000) | random.nextInt(0x1000000);
        }
        return bitmap(width, height, argb);
    }

    @SuppressWarnings("unchecked")
    private static final Supplier<ImageFilter>[] FILTERS = new Supplier[] {
            BrightnessFilter::new, ContrastFilter::new, SaturationFilter::new, WarmthFilter::new, BlurFilter::new};
    /**
     * The values, in FILTERS order, at which each filter must leave pixels unchanged: 25 for the
     * four colour sliders and 0 for blur.
     */
    private static final int[] NEUTRAL = {25, 25, 25, 25, 0};
    /**
     * Values far from neutral, used to check that the input and alpha survive a real change.
     */
    private static final int[] STRONG = {50, 50, 0, 0, 25};

    @Test
    public void neutralLeavesPixelsAsTheyAreAndNoFilterTouchesItsInput() {
        Bitmap source = randomBitmap(13, 9, 1);
        int[] before = pixels(source);
        for (int f = 0; f < FILTERS.length; f++) {
            Bitmap neutral = run(FILTERS[f].get(), NEUTRAL[f], source);
            // Even a neutral filter must return a new bitmap rather than its input.
            assertNotSame(source, neutral);
            assertArrayEquals("filter " + f + " at neutral", before, pixels(neutral));

            int[] after = pixels(run(FILTERS[f].get(), STRONG[f], source));
            // The input is compared again after the strong run, which is the run that would alter
            // pixels.
            assertArrayEquals("filter " + f + " changed its input", before, pixels(source));
            for (int i = 0; i < before.length; i++) {
                assertEquals("filter " + f + " alpha", Color.alpha(before[i]), Color.alpha(after[i]));
            }
        }
    }

    @Test
    public void eachSliderMovesTheColourItsWay() {
        int c = Color.rgb(100, 150, 200);

        int bright = one(new BrightnessFilter(), 40, c), dark = one(new BrightnessFilter(), 10, c);
        // Value 40 adds 75 to each channel and 10 subtracts 75, so 100 becomes 175, and 200
        // becomes 275, clamped to 255.
        assertEquals(Color.rgb(175, 225, 255), bright);
        assertEquals(Color.rgb(25, 75, 125), dark);

        int spread = one(new ContrastFilter(), 40, c), flat = one(new ContrastFilter(), 10, c);
        assertTrue(Color.red(spread) < 100 && Color.blue(spread) > 200);
        assertTrue(Color.red(flat) > 100 && Color.blue(flat) < 200 && Color.blue(flat) > 128);
        // Contrast 0 flattens every channel to 128.
        assertEquals(Color.rgb(128, 128, 128), one(new ContrastFilter(), 0, c));

        int grey = one(new SaturationFilter(), 0, c), vivid = one(new SaturationFilter(), 50, c);
        // Saturation 0 must give equal channels, that is, a grey.
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        assertTrue(Color.blue(vivid) - Color.red(vivid) > 100);

        int warm = one(new WarmthFilter(), 40, c), cool = one(new WarmthFilter(), 10, c);
        // Value 40 gives a shift of 30, so red goes from 100 to 130 and blue from 200 to 170, with
        // green kept. Value 10 mirrors this.
        assertEquals(Color.rgb(130, 150, 170), warm);
        assertEquals(Color.rgb(70, 150, 230), cool);
    }

    @Test
    public void blurMixesPixelsAcrossASharpEdge() {
        int width = 20, height = 6;
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = i % width < 10 ? Color.BLACK : Color.WHITE;
        }
        // Radius 3 gives a seven-pixel window per output pixel.
        int[] out = pixels(run(new BlurFilter(), 3, bitmap(width, height, argb)));
        for (int y = 0; y < height; y++) {
            // x = 9 averages x = 6..12: four black and three white pixels, 3 * 255 / 7 = 109
            assertEquals(Color.rgb(109, 109, 109), out[y * width + 9]);
            // x = 10 averages x = 7 to 13, which holds three black and four white pixels: 4 * 255
            // / 7 is about 145.7, rounded to 146.
            assertEquals(Color.rgb(146, 146, 146), out[y * width + 10]);
            // the window of x = 0..6 and 13..19 holds only one colour
            assertEquals(Color.BLACK, out[y * width + 6]);
            assertEquals(Color.WHITE, out[y * width + 13]);
        }
    }

    @Test
    public void oneReusedProcessorRunsEachFilterOnceInOrder() {
        Bitmap source = randomBitmap(30, 20, 2);
        ImageFilter[] chain = {new BrightnessFilter(), new ContrastFilter(), new WarmthFilter(), new BlurFilter()};
        // Values in the same order as chain.
        int[] values = {33, 40, 12, 2};

        ImageFilterProcessor reused = new ImageFilterProcessor(RuntimeEnvironment.getApplication());
        Bitmap together = source;
        // Filters are added one at a time to the same processor, and each output feeds the next
        // step.
        for (int i = 0; i < chain.length; i++) {
            reused.addFilter(chain[i]);
            new FilterAdjuster.FilterAdjusterBuilder(chain[i]).setValue(values[i]);
            reused.prepare();
            // If process re-ran the filters added earlier, together would differ from apart.
            together = reused.process(together);
        }

        Bitmap apart = source;
        ImageFilter[] fresh = {new BrightnessFilter(), new ContrastFilter(), new WarmthFilter(), new BlurFilter()};
        for (int i = 0; i < fresh.length; i++) {
            apart = run(fresh[i], values[i], apart);
        }
        // apart uses a new processor per filter, so it is the reference result.
        assertArrayEquals(pixels(apart), pixels(together));
    }
}
