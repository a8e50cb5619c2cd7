/*
 * Stand-in for the Audience Network ads SDK, which this build does not include: the ad's media
 * view, a plain grey area.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only greys the view; the SDK's shows the ad's media.
     */
    public void setNativeAd(NativeAd ad) {
        setBackgroundColor(Color.DKGRAY);
    }
}
