package com.facebook.appevents;

import android.app.Application;

/** Stand-in for the Facebook SDK's app event log: logs nothing. */
public class AppEventsLogger {

    /** Activates the app's event logging. */
    public static void activateApp(Application application) {
    }
}
