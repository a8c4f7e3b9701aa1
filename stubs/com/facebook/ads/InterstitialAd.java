// Stand-in for the Facebook Audience Network interstitial: show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd extends PlaceholderAd {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        super.setAdListener(listener);
    }

    public void show() {
    }
}
