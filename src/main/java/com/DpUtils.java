/*
 * Converts dp to pixels by the display density, e.g. 16 dp at density 2.75 is 44 px.
 */
package com;

import android.content.Context;

public final class DpUtils {

    private DpUtils() {
    }

    /** Converts density-independent pixels to whole screen pixels, rounded. */
    public static int toPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
