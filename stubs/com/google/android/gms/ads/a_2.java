package com.google.android.gms.ads;

/** Stand-in for AdMob's ad listener. */
public abstract class a_2 {

    /** Failed to load. */
    public void a(int errorCode) {
    }

    /** Loaded. */
    public void b() {
    }

    /** Closed. */
    public void c() {
    }
}
