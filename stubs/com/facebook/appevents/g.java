package com.facebook.appevents;

import android.app.Application;

/** Stand-in for the Facebook SDK's app event log: logs nothing. */
public class g {

    /** Activates the app's event logging. */
    public static void a(Application application) {
    }
}
