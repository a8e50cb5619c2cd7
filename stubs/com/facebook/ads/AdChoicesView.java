/*
 * Stand-in for the Audience Network ads SDK, which this build does not include: the AdChoices
 * control, an empty 16dp square like the small icon it stands in for.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    /**
     * The ad and expandable are ignored here, unlike the SDK.
     */
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }
}
