package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's initialisation: does nothing. */
public class MobileAds {

    /** Initialises. */
    public static void initialize(Context context, String applicationId) {
    }
}
