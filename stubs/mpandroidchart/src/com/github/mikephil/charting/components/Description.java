// Stand-in for MPAndroidChart (com.github.PhilJay), which no Maven registry serves (JitPack only).
package com.github.mikephil.charting.components;

/** The chart's description label; every caller switches it off, so no text is kept or drawn. */
public class Description extends ComponentBase {
}
