package com.facebook.ads;

/** Stand-in for Facebook's interstitial ad listener. */
public interface g {
    /** Failed. */
    void a(a_2 ad, b_2 error);

    /** Loaded. */
    void a(a_2 ad);

    /** Clicked. */
    void b(a_2 ad);

    /** Impression logged. */
    void c(a_2 ad);

    /** Displayed. */
    void d(a_2 ad);

    /** Dismissed. */
    void e(a_2 ad);
}
