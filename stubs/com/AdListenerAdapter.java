/*
 * Stand-in for the interstitial ad listener of the ads SDK, which this build does not include.
 */
package com;

public class AdListenerAdapter {

    public void onAdClosed() {
    }
}
