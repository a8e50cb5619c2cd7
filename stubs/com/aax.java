/*
 * Stand-in for the interstitial ad of the ads SDK, which this build does not include. It makes no
 * network request: a loaded ad is "shown" by closing it at once and telling the listener.
 */
package com;

import android.content.Context;

public class aax {

    private String unitId;
    private AdListenerAdapter listener;
    private boolean loaded;

    public aax(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** Sets the listener. */
    public void a(AdListenerAdapter listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(aat request) {
        loaded = unitId != null;
    }

    /** Whether an ad is loaded and can be shown. */
    public boolean a_4() {
        return loaded;
    }

    /** Shows the loaded ad; the stand-in closes it at once. */
    public void a() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
