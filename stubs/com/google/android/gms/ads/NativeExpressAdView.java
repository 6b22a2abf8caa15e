package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for AdMob's native ad view: an ad service that never fills. */
public class NativeExpressAdView extends View {
    private a_2 listener;

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads: the failure reaches the listener on the main thread, so one set just after still hears it. */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a(3);
            }
        });
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }
}
