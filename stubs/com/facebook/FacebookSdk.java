package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK's start: does nothing. */
public class FacebookSdk {

    /** Initialises the SDK. */
    public static void sdkInitialize(Context context) {
    }
}
