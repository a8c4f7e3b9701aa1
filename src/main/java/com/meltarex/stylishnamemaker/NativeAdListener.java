package com.meltarex.stylishnamemaker;

import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

/**
 * Puts a Facebook native ad into the stored screen's native_ad_container once the ad loads.
 */
final class NativeAdListener implements AdListener {
    private Elite_MyStoredActivity activity;
    private NativeAd nativeAd;


    NativeAdListener(Elite_MyStoredActivity activity, NativeAd nativeAd) {
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    /**
     * On error nothing is rendered and the container's visibility is left unchanged.
     */
    public final void onError(Ad ad, AdError error) {
        // Ad error callback
    }

    public final void onAdLoaded(final Ad ad) {
        // Ad loaded callback
        // Render the Native Ad View
        View adView = NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_120);

        // Add the Ad view into the ad container.
        LinearLayout nativeAdContainer = (LinearLayout) activity.findViewById(R.id.native_ad_container);


        // The container becomes visible only once an ad exists. Each load call appends another ad
        // view rather than replacing the old one.
        nativeAdContainer.setVisibility(View.VISIBLE);
        nativeAdContainer.addView(adView);

    }

    public final void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    public final void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }
}
