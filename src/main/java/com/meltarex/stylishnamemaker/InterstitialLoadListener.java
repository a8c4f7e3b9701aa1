package com.meltarex.stylishnamemaker;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * adlistener for interstitial adMob
 */
final class InterstitialLoadListener extends AdListener {
    private InterstitialAd interstitialAd;

    /**
     * Only the ad is kept. The activity argument is not stored.
     */
    InterstitialLoadListener(Elite_EditFrameActivity activity, InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    /**
     * The ad is shown as soon as it finishes loading. A failed load is ignored and not retried.
     */
    public final void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public final void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
    }

}
