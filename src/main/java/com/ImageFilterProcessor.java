/*
 * Holds two lists: the filters waiting to be prepared and the chain that process runs. process
 * copies the bitmap's pixels into an int array, lets each chained filter change that array in
 * turn, and writes the result into a new bitmap.
 */
package com;

import android.content.Context;
import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs filters over a bitmap. {@link #addFilter} collects filters; {@link #prepare} makes the
 * filters added since the previous prepare the chain, replacing the old one; {@link #process}
 * runs that chain, in the order added, on a copy. So one processor can be reused for
 * addFilter(f1), prepare(), process(bm); addFilter(f2), prepare(), process(bm2) and each
 * filter runs once, on the result before it. Filters added but not yet prepared are not run.
 * A filter's value is read when process runs.
 */
public class ImageFilterProcessor {
    private final Context context;
    private final List<ImageFilter> added = new ArrayList<>();
    private List<ImageFilter> chain = new ArrayList<>();

    public ImageFilterProcessor(Context context) {
        this.context = context;
    }

    public void addFilter(ImageFilter filter) {
        added.add(filter);
    }

    /** Makes the filters added since the last prepare the chain that process runs. */
    public void prepare() {
        // A copy, so later addFilter calls do not reach the chain until the next prepare.
        chain = new ArrayList<>(added);
        added.clear();
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size: {@code bitmap} with the prepared chain
     * applied. {@code bitmap} itself is not changed.
     */
    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] argb = new int[width * height];
        // getPixels gives unpremultiplied ARGB, the form the filters expect. A stride of width
        // puts the rows back to back.
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        for (ImageFilter filter : chain) {
            filter.apply(argb, width, height);
        }
        // With an empty chain the result is still a fresh copy of the pixels.
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(argb, 0, width, 0, 0, width, height);
        return out;
    }
}
