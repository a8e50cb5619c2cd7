/*
 * Applies the brightness shift through a 256-entry lookup table, built once per run and shared by
 * red, green and blue.
 */
package com;

/**
 * Slider 0..50, neutral 25: adds (value - 25) * 5 to red, green and blue, so 0 darkens by 125
 * and 50 brightens by 125 (clamped to 0..255).
 */
public class BrightnessFilter extends ImageFilter {
    public BrightnessFilter() {
        super(25);
    }

    @Override
    void filter(int[] argb, int width, int height) {
        int add = offset() * 5;
        int[] table = new int[256];
        for (int c = 0; c < 256; c++) {
            // E.g. value 30 gives add 25, so 240 maps to 265, which is clamped to 255.
            table[c] = clamp(c + add);
        }
        mapChannels(argb, table, table, table);
    }
}
