// Stand-in for MPAndroidChart (com.github.PhilJay), which no Maven registry serves (JitPack only).
package com.github.mikephil.charting.components;

/**
 * A vertical axis (left or right of the plot); the data is scaled on the left one. A range taken
 * from the data gets 10% of its height added above and below, except where the top is fixed or
 * the bottom is pinned to zero.
 */
public class YAxis extends AxisBase {

    private static final float SPACE = 0.1f;

    private boolean mStartAtZero = false;

    /** true pins the axis bottom to 0; false lets it follow the data. */
    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = mStartAtZero ? 0f : dataMin;
        float max = isAxisMaxCustom() ? getAxisMaximum() : dataMax;
        if (max - min == 0f) {
            max += 1f;
            min -= 1f;
        }
        float range = Math.abs(max - min);
        if (!isAxisMaxCustom()) {
            max += range * SPACE;
        }
        if (!mStartAtZero) {
            min -= range * SPACE;
        }
        setRange(min, max);
    }
}
