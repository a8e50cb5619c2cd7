/*
 * Moves each pixel's colour toward or away from its own luma grey, which is computed per pixel.
 */
package com;

/**
 * Slider 0..50, neutral 25: scales each of red, green and blue away from the pixel's grey
 * (luma 0.299 R + 0.587 G + 0.114 B) by value / 25, so 0 gives greyscale and 50 doubles the
 * colourfulness (clamped).
 */
public class SaturationFilter extends ImageFilter {
    public SaturationFilter() {
        super(25);
    }

    @Override
    void filter(int[] argb, int width, int height) {
        double factor = value() / 25.0;
        for (int i = 0; i < argb.length; i++) {
            int p = argb[i];
            int r = (p >>> 16) & 0xff, g = (p >>> 8) & 0xff, b = p & 0xff;
            // E.g. pure red 255,0,0 has grey 76.2. Value 0 gives 76,76,76, and value 50 gives
            // 433.8 for red and -76.2 for green and blue, clamped to 255 and 0.
            double grey = 0.299 * r + 0.587 * g + 0.114 * b;
            argb[i] = (p & 0xff000000)
                    | (clamp((int) Math.round(grey + (r - grey) * factor)) << 16)
                    | (clamp((int) Math.round(grey + (g - grey) * factor)) << 8)
                    | clamp((int) Math.round(grey + (b - grey) * factor));
        }
    }
}
