/*
 * Stand-in for the Audience Network ads SDK, which this build does not include: the AdChoices
 * control, an empty view.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
    }
}
