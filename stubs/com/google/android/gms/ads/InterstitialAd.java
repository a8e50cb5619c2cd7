/*
 * Stand-in for the interstitial ad of the Google Mobile Ads SDK, which this build does not
 * include. It makes no network request: a loaded ad is "shown" by closing it at once and telling
 * the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String unitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        // Loaded only if a unit id is set; nothing is fetched.
        loaded = unitId != null;
    }

    /** Whether an ad is loaded and can be shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad; the stand-in closes it at once. */
    public void show() {
        // Shows nothing: clears loaded and calls onAdClosed at once, unlike the SDK.
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
