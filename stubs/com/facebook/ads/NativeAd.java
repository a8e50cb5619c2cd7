/*
 * Stand-in for the Audience Network ads SDK, which this build does not include: a native ad. It
 * makes no network request; loading reports the ad loaded on the main thread, with plain texts
 * and a plain grey icon.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {

    /** An ad image. */
    public static class Image {
    }

    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Makes no request: always reports loaded on the main thread, never an error.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public String getAdTitle() {
        return "Sponsored";
    }

    public String getAdBody() {
        return "Ad";
    }

    public String getAdSocialContext() {
        return "";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public Image getAdIcon() {
        return new Image();
    }

    public Image getAdCoverImage() {
        return new Image();
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        view.setBackgroundColor(Color.GRAY);
    }

    /**
     * Does nothing here; the SDK's tracks clicks and impressions on the view.
     */
    public void registerViewForInteraction(View view) {
    }
}
