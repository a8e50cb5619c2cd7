/*
 * Base class of the pixel adjustments. Subclasses pass their neutral slider value to the
 * constructor and implement filter. apply skips the work entirely at that value, and the static
 * helpers clamp channel bytes and map them through tables.
 */
package com;

/**
 * One adjustment of the Adjust panel. It holds its slider value (set through
 * {@link FilterAdjuster.FilterAdjusterBuilder#setValue}) and changes unpremultiplied ARGB pixels
 * in place when an {@link ImageFilterProcessor} runs it. Every filter keeps each pixel's alpha.
 * A new filter starts at its neutral value, which leaves the pixels unchanged.
 */
public abstract class ImageFilter {
    /**
     * Slider value at which filter is skipped; offset is measured from it.
     */
    private final int neutral;
    private int value;

    /** A filter that does nothing at the slider value {@code neutral}. */
    ImageFilter(int neutral) {
        this.neutral = neutral;
        this.value = neutral;
    }

    final void setValue(int value) {
        this.value = value;
    }

    final int value() {
        return value;
    }

    /** How far the slider is from neutral: -neutral..(max - neutral). */
    final int offset() {
        return value - neutral;
    }

    /** Changes {@code argb}, {@code width} x {@code height} pixels row by row, in place. */
    final void apply(int[] argb, int width, int height) {
        if (value != neutral) {
            filter(argb, width, height);
        }
    }

    /** Does the work; only called away from the neutral value. */
    abstract void filter(int[] argb, int width, int height);

    /**
     * Keeps a channel in 0..255, e.g. -20 becomes 0 and 300 becomes 255.
     */
    static int clamp(int c) {
        return c < 0 ? 0 : (c > 255 ? 255 : c);
    }

    /** Maps the red, green and blue bytes of each pixel through one table each; keeps alpha. */
    static void mapChannels(int[] argb, int[] red, int[] green, int[] blue) {
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            argb[i] = (p & 0xff000000) | (red[(p >>> 16) & 0xff] << 16)
                    | (green[(p >>> 8) & 0xff] << 8) | blue[p & 0xff];
        }
    }
}
