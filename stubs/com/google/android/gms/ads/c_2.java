package com.google.android.gms.ads;

/** Stand-in for AdMob's ad request. */
public class c_2 {

    /** The request builder. */
    public static class a_2 {
        /** Builds the request. */
        public c_2 a() {
            return new c_2();
        }
    }
}
