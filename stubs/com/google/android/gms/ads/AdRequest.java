/*
 * Stand-in for the ad request class of the Google Mobile Ads SDK (built with
 * {@code new AdRequest.Builder().build()}), which this build does not include.
 */
package com.google.android.gms.ads;

public class AdRequest {

    /** Builder of a request. */
    public static class Builder {
        /**
         * The builder takes no settings here, unlike the SDK's.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
