// Stand-in for the Facebook Audience Network native ad.
package com.facebook.ads;

import android.content.Context;

public final class NativeAd extends PlaceholderAd {
    public NativeAd(Context context, String placementId) {
    }
}
