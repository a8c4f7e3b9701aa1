package com.meltarex.stylishnamemaker;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Facebook interstitial listener for the edit screen. It only reacts to loading; all other
 * callbacks do nothing.
 */
final class EditFrameAdListener implements InterstitialAdListener {
    private Elite_EditFrameActivity activity;


    EditFrameAdListener(Elite_EditFrameActivity activity) {
        this.activity = activity;
    }

    public final void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
    }

    public final void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
    }

    public final void onError(Ad ad, AdError adError) {
        // Ad error callback
    }

    /**
     * The ad is shown as soon as it finishes loading. The null check covers the activity's
     * interstitialAd field not being set.
     */
    public final void onAdLoaded(Ad ad) {
        // Show the ad when it's done loading.
        if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()) {
            activity.interstitialAd.show();
        }
    }

    public final void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    public final void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
