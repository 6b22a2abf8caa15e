package com.facebook.ads;

/** Stand-in for Facebook's interstitial ad listener. */
public interface InterstitialAdListener {
    /** Failed. */
    void onError(Ad ad, AdError error);

    /** Loaded. */
    void onAdLoaded(Ad ad);

    /** Clicked. */
    void onAdClicked(Ad ad);

    /** Impression logged. */
    void onLoggingImpression(Ad ad);

    /** Displayed. */
    void onInterstitialDisplayed(Ad ad);

    /** Dismissed. */
    void onInterstitialDismissed(Ad ad);
}
