package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for Facebook's interstitial ad: an ad service that never fills. */
public class f implements a_2 {
    private g listener;

    public f(Context context, String placementId) {
    }

    /** Sets the listener. */
    public void a(g listener) {
        this.listener = listener;
    }

    /** Loads: the failure reaches the listener on the main thread. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(this, new b_2());
            }
        });
    }

    /** Loaded? Never. */
    public boolean b() {
        return false;
    }

    /** Shows: there is never an ad to show. */
    public void c() {
    }
}
