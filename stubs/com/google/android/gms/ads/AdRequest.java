package com.google.android.gms.ads;

/** Stand-in for AdMob's ad request. */
public class AdRequest {

    /** The request builder. */
    public static class Builder {
        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
