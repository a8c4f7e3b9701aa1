// Stand-in for a Facebook Audience Network ad: a load ends, after the call returns and on the
// main thread, with this empty placeholder ad reported to the listener.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class PlaceholderAd implements Ad {
    private AdListener listener;
    private boolean loaded;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(PlaceholderAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
