package com.a.a;

/** Stand-in for a letter-drawable builder, as far as it is called: the builder and its config. */
public class a_2 {

    /** The builder. */
    public static c a() {
        return new c();
    }

    /** The shape builder. */
    public static class c {
        /** Begins the config. */
        public b_2 a() {
            return new b_2();
        }
    }

    /** The config builder. */
    public static class b_2 {
    }
}
