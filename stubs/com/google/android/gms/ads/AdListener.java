/*
 * Stand-in for the ad listener of the Google Mobile Ads SDK, which this build does not include.
 */
package com.google.android.gms.ads;

/**
 * Only onAdClosed here, unlike the SDK's fuller listener.
 */
public class AdListener {

    public void onAdClosed() {
    }
}
