// Stand-in for MPAndroidChart (com.github.PhilJay), which no Maven registry serves (JitPack only).
package com.github.mikephil.charting.components;

/** The chart's legend; every caller switches it off, so the stand-in draws none. */
public class Legend extends ComponentBase {
}
