package com.facebook.ads;

/** Stand-in for Facebook's ad. */
public interface Ad {
}
