/*
 * Stand-in for the banner view of the Google Mobile Ads SDK, which this build does not include.
 * It makes no network request: it shows a plain grey strip once a request is loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the banner for the request. */
    public void loadAd(AdRequest request) {
        // Ignores the request and just turns the view light grey.
        setBackgroundColor(Color.LTGRAY);
    }
}
