/*
 * Stand-in for the ad request class of the ads SDK (built with {@code new aat.a().a()}), which
 * this build does not include.
 */
package com;

public class aat {

    /** Builder of a request. */
    public static class a {
        public aat a() {
            return new aat();
        }
    }
}
