package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for Facebook's interstitial ad: an ad service that never fills. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    /** Sets the listener. */
    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads: the failure reaches the listener on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, new AdError());
            }
        });
    }

    /** Loaded? Never. */
    public boolean isAdLoaded() {
        // Always false, unlike the SDK after a load.
        return false;
    }

    /** Shows: there is never an ad to show. */
    public void show() {
    }
}
