package com.facebook.ads;

/** Stand-in for Facebook's ad error. */
public class AdError {
}
