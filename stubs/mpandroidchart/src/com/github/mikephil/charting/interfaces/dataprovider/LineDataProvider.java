// Stand-in for MPAndroidChart (com.github.PhilJay), which no Maven registry serves (JitPack only).
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

/** What a fill formatter may read from the chart. */
public interface LineDataProvider {

    LineData getLineData();

    /** Bottom of the visible y range. */
    float getYChartMin();

    /** Top of the visible y range. */
    float getYChartMax();
}
