/*
 * Stand-in for the Audience Network ads SDK, which this build does not include: the ad type.
 */
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which has destroy().
 */
public interface Ad {
}
