/*
 * Blurs in two separable passes: every row goes from the pixels into a scratch array, then every
 * column goes from the scratch array back into the pixels.
 */
package com;

/**
 * Slider 0..25, neutral 0: a box blur of radius value, i.e. each of red, green and blue becomes
 * the mean over the (2 * value + 1) square around the pixel, the picture's edge pixels repeated
 * beyond it. Done as a horizontal then a vertical running-sum pass, so the cost does not grow
 * with the radius. Alpha is kept.
 */
public class BlurFilter extends ImageFilter {
    public BlurFilter() {
        super(0);
    }

    @Override
    void filter(int[] argb, int width, int height) {
        int radius = value();
        // A separate buffer is needed because pass reads source pixels ahead of and behind the one
        // it writes.
        int[] tmp = new int[argb.length];
        for (int y = 0; y < height; y++) {
            pass(argb, tmp, y * width, 1, width, radius);
        }
        for (int x = 0; x < width; x++) {
            pass(tmp, argb, x, width, height, radius);
        }
    }

    /**
     * Box-averages the {@code n} pixels at {@code start}, {@code start + step}, ... of {@code src}
     * into the same places of {@code dst}, each keeping its own alpha from {@code src}.
     */
    private static void pass(int[] src, int[] dst, int start, int step, int n, int radius) {
        int window = 2 * radius + 1;
        int last = n - 1;
        int r = 0, g = 0, b = 0;
        // Seeds the running sums with the window centred on index 0; indexes below 0 clamp to the
        // first pixel, so radius 1 sums pixels 0, 0 and 1.
        for (int k = -radius; k <= radius; k++) {
            int p = src[start + Math.max(0, Math.min(last, k)) * step];
            r += (p >>> 16) & 0xff;
            g += (p >>> 8) & 0xff;
            b += p & 0xff;
        }
        for (int i = 0; i < n; i++) {
            int at = start + i * step;
            // Adding radius before dividing rounds to nearest: with window 3, a sum of 10 gives 3
            // and a sum of 11 gives 4.
            dst[at] = (src[at] & 0xff000000) | ((r + radius) / window << 16) | ((g + radius) / window << 8) | ((b + radius) / window);
            // Slides the window one step: it drops the pixel leaving at i - radius and adds the
            // one entering at i + radius + 1, both clamped to the ends.
            int out = src[start + Math.max(0, i - radius) * step];
            int in = src[start + Math.min(last, i + radius + 1) * step];
            r += ((in >>> 16) & 0xff) - ((out >>> 16) & 0xff);
            g += ((in >>> 8) & 0xff) - ((out >>> 8) & 0xff);
            b += (in & 0xff) - (out & 0xff);
        }
    }
}
