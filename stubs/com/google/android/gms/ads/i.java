package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's initialisation: does nothing. */
public class i {

    /** Initialises. */
    public static void a(Context context, String applicationId) {
    }
}
