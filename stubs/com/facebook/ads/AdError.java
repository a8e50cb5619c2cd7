/*
 * Stand-in for the Audience Network ads SDK, which this build does not include: a load error.
 */
package com.facebook.ads;

/**
 * Carries no error code or message, unlike the SDK's AdError.
 */
public class AdError {
}
