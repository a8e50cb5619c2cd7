/*
 * Stretches or flattens contrast around mid-grey through one lookup table shared by all three
 * channels.
 */
package com;

/**
 * Slider 0..50, neutral 25: scales each of red, green and blue away from mid-grey 128 by
 * value / 25, so 0 turns everything mid-grey and 50 doubles the distance from it (clamped).
 */
public class ContrastFilter extends ImageFilter {
    public ContrastFilter() {
        super(25);
    }

    @Override
    void filter(int[] argb, int width, int height) {
        double factor = value() / 25.0;
        int[] table = new int[256];
        for (int c = 0; c < 256; c++) {
            // E.g. value 10 gives factor 0.4, so 200 becomes 128 + 72 * 0.4 = 156.8, rounded to
            // 157.
            table[c] = clamp((int) Math.round(128 + (c - 128) * factor));
        }
        mapChannels(argb, table, table, table);
    }
}
