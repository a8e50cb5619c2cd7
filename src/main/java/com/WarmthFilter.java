/*
 * Builds three 256-entry lookup tables from the slider shift and hands them to mapChannels, so
 * each pixel is recoloured by table lookup rather than per-pixel arithmetic.
 */
package com;

/**
 * Slider 0..50, neutral 25: adds (value - 25) * 2 to red and takes the same from blue, so 50
 * warms (red +50, blue -50) and 0 cools (red -50, blue +50); green is kept (clamped to 0..255).
 */
public class WarmthFilter extends ImageFilter {
    public WarmthFilter() {
        super(25);
    }

    @Override
    void filter(int[] argb, int width, int height) {
        int shift = offset() * 2;
        int[] red = new int[256], same = new int[256], blue = new int[256];
        for (int c = 0; c < 256; c++) {
            red[c] = clamp(c + shift);
            // Green gets the identity table, so it always passes through unchanged.
            same[c] = c;
            blue[c] = clamp(c - shift);
        }
        mapChannels(argb, red, same, blue);
    }
}
