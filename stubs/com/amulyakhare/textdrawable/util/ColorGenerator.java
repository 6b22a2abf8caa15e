package com.amulyakhare.textdrawable.util;

/** Stand-in for a colour generator: a colour from the key's hash over a small palette. */
public class ColorGenerator {
    /** The material palette's generator. */
    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[] {
            0xFFE53935, 0xFF8E24AA, 0xFF3949AB, 0xFF039BE5, 0xFF00897B, 0xFF7CB342, 0xFFF4511E, 0xFF6D4C41});

    private final int[] colors;

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    /** A colour for the key, the same for the same key. */
    public int getColor(Object key) {
        return colors[Math.floorMod(key.hashCode(), colors.length)];
    }
}
