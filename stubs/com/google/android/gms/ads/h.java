package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for AdMob's interstitial ad: an ad service that never fills. */
public class h {
    private a_2 listener;

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads: the failure reaches the listener on the main thread. */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(3);
            }
        });
    }

    /** Loaded? Never. */
    public boolean a() {
        return false;
    }

    /** Shows: there is never an ad to show. */
    public void b() {
    }
}
