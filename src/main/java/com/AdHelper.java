/*
 * Holds one static tap counter shared by all callers, and answers the ads question from the live
 * network state on each call, caching nothing.
 */
package com;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Ad bookkeeping shared by the screens: the count of taps that may show an interstitial, and
 * whether ads are shown at all.
 */
public final class AdHelper {

    /** Taps counted so far; the editor shows an interstitial on every 15th. */
    public static int clickCount = 0;

    private AdHelper() {
    }

    /** Ads are shown only while the device is connected, since none can load otherwise. */
    public static boolean shouldShowAds(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // turns that into false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
