package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK's start: does nothing. */
public class i {

    /** Initialises the SDK. */
    public static void a(Context context) {
    }
}
