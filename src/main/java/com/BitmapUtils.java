/*
 * Scales bitmaps to fit a box and builds the vertical slide animations that panels use to enter
 * and leave, each lasting SLIDE_MILLIS.
 */
package com;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class BitmapUtils {

    private static final long SLIDE_MILLIS = 300;

    private BitmapUtils() {
    }

    /**
     * Scales the bitmap to the largest size that fits inside width x height while keeping its
     * proportions.
     */
    public static Bitmap fitBitmap(Bitmap source, int width, int height) {
        // The smaller ratio wins so both sides fit, e.g. 400x200 into 100x100 gives min(0.25, 0.5)
        // = 0.25 and a 100x50 result.
        float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
        // At least one pixel, so a very thin source never rounds to a zero side.
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        return Bitmap.createScaledBitmap(source, w, h, true);
    }

    /** A panel slides up into place from below its own bottom edge. */
    public static Animation createSlideInAnimation(Context context) {
        return slide(1f, 0f);
    }

    /** A panel slides down out of place by its own height. */
    public static Animation createSlideOutAnimation(Context context) {
        return slide(0f, 1f);
    }

    private static Animation slide(float fromY, float toY) {
        // Relative-to-self values are fractions of the view's own size: 1 is one full height below
        // its laid-out place, 0 is that place.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(SLIDE_MILLIS);
        return animation;
    }
}
