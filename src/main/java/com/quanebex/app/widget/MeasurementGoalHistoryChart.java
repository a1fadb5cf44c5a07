/*
 * Draws a measurement goal's history as a line chart with three data sets: an invisible two-point
 * set that fixes the axis ranges, a filled horizontal line at the goal value, and the recorded
 * values. configure must run first, because it stores the goal and formatter that showRecordRange
 * and the y-axis labels read. setHistoryRecords then stores the list and its value extremes.
 * showRecordRange builds the three sets for a slice of that list and redraws. X values are each
 * record's date at start of day in epoch milliseconds, and the x-axis formatter turns them back
 * into dates.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.quanebex.app.R;
import com.quanebex.app.api.models.MeasurementGoal;
import com.quanebex.app.api.models.MeasurementGoalHistoryRecord;
import com.quanebex.app.utils.UnitFormatter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

import net.danlew.android.joda.DateUtils;

import org.joda.time.DateTime;

public class MeasurementGoalHistoryChart extends LineChart {

    /**
     * Used only by ChartYValueFormatter, so y-axis labels cannot be formatted until configure has
     * set it.
     */
    private UnitFormatter formatter;

    private MeasurementGoal goal;
    private List<MeasurementGoalHistoryRecord> historyRecords;

    /**
     * Extremes over every stored record, not just the slice on screen, so the y-axis range stays
     * the same as the slice moves.
     */
    private float maxValue;
    private float minValue;

    public MeasurementGoalHistoryChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasurementGoalHistoryChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Configure the chart with the provided information.
     *
     * @param goal The measurement goal associated with this chart.
     * @param formatter The unit formatter.
     */
    public void configure(MeasurementGoal goal, UnitFormatter formatter) {
        this.goal = goal;
        this.formatter = formatter;

        setDrawGridBackground(true);
        // Increasing goals get one background colour and decreasing goals the other.
        // showRecordRange uses the opposite colour for the goal fill.
        setGridBackgroundColor(getResources().getColor(goal.isIncreasingGoal() ?
                R.color.color_chart_bg_increasing_goal : R.color.color_chart_bg_decreasing_goal));
    }

    /**
     * Reconfigures the chart to show the given range of records.
     *
     * @param start The index of the first record.
     * @param count The number of records to show.
     */
    public void showRecordRange(int start, int count) {
        // With no list or a non-positive count nothing changes. start must be a valid index into
        // the list, because get(start) is called below.
        if (historyRecords != null && count > 0) {
            // Example: with 10 records, start 2 and count 5, itemCount is 5, then becomes 6 below
            // because 10 > 7, so indices 2 to 7 are used. With start 8 and count 5, itemCount is
            // min(5, 2) = 2 and stays 2.
            int itemCount = Math.min(count, historyRecords.size() - start);
            // Add one extra item if there are more records beyond the range.
            if (historyRecords.size() > start + itemCount) {
                itemCount++;
            }
            // end takes the date of the highest included index and startMillis that of start.
            // Every data set below lists the higher index first.
            long end = historyRecords.get(start + itemCount - 1).recordDate
                    .toDateTimeAtStartOfDay().getMillis();
            long startMillis = historyRecords.get(start).recordDate.toDateTimeAtStartOfDay().getMillis();

            // Fake box chart to establish size and block over reference lines.
            List<Entry> boxEntries = new ArrayList<>(2);
            // The two corners pair the slice's date span with the overall maximum and minimum, so
            // the x range matches the slice and the y range covers every record.
            boxEntries.add(new Entry(end, maxValue));
            boxEntries.add(new Entry(startMillis, minValue));
            LineDataSet boxChart = new LineDataSet(boxEntries, "Bounds");
            boxChart.setDrawValues(false);
            boxChart.setDrawCircles(false);
            boxChart.setColor(Color.TRANSPARENT);

            // Goal value.
            List<Entry> dataEntries = new ArrayList<>(2);
            // Both points share goalValue, so the goal draws as a flat line across exactly the
            // same dates as the bounds.
            dataEntries.add(new Entry(end, (float) goal.goalValue));
            dataEntries.add(new Entry(startMillis, (float) goal.goalValue));
            // This is the reverse of the choice in configure, so the filled area under the goal
            // contrasts with the grid background above it.
            int fillColor = getResources().getColor(goal.isIncreasingGoal() ?
                    R.color.color_chart_bg_decreasing_goal : R.color.color_chart_bg_increasing_goal);
            LineDataSet targetChart = new LineDataSet(dataEntries, "Goal");
            targetChart.setLineWidth(2.0f);
            targetChart.setDrawValues(false);
            targetChart.setDrawCircles(false);
            targetChart.setColor(fillColor);
            targetChart.setFillColor(fillColor);
            // Full alpha makes the fill opaque, hiding the grid background beneath the goal line.
            targetChart.setFillAlpha(255);
            targetChart.setDrawFilled(true);

            // Target history values.
            dataEntries = new ArrayList<>(itemCount);
            // Walks from the last included index down to start, giving the same x order as the
            // bounds and goal sets.
            for (int i = start + itemCount - 1; i >= start; i--) {
                MeasurementGoalHistoryRecord record = historyRecords.get(i);
                dataEntries.add(new Entry(record.recordDate.toDateTimeAtStartOfDay().getMillis(),
                        (float) record.value));
            }

            LineDataSet valueChart = new LineDataSet(dataEntries, "History");
            valueChart.setLineWidth(2.0f);
            valueChart.setDrawValues(false);
            valueChart.setDrawCircles(false);
            valueChart.setColor(getResources().getColor(R.color.mid_purple));

            // Sets are drawn in this order, so the history line sits over the opaque goal fill.
            LineData data = new LineData(boxChart, targetChart, valueChart);
            setData(data);
            invalidate();
        }
    }

    @Override
    protected void init() {
        // Sets a fixed appearance and turns off all interaction. It reads neither goal nor
        // formatter.
        super.init();
        getDescription().setEnabled(false);
        setDrawBorders(true);
        setBorderColor(getResources().getColor(R.color.color_border));
        getLegend().setEnabled(false);

        getAxisRight().setEnabled(false);

        // Asks for about three date labels without forcing exactly three.
        getXAxis().setLabelCount(3, false);
        getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        getXAxis().setDrawGridLines(false);
        getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float x value is cast back to epoch milliseconds and shown as a date only,
                // without a time.
                return DateUtils.formatDateTime(getContext(), new DateTime((long) value),
                        DateUtils.FORMAT_SHOW_DATE);
            }
        });


        getAxisLeft().setLabelCount(4, false);
        // Lets the y-axis start above zero, so it follows the bounds set instead of always
        // including zero.
        getAxisLeft().setStartAtZero(false);
        getAxisLeft().setDrawGridLines(false);
        getAxisLeft().setValueFormatter(new ChartYValueFormatter());

        setScaleEnabled(false);
        setHighlightPerDragEnabled(false);
        setHighlightPerTapEnabled(false);
        setTouchEnabled(false);

        // Sets the colour of the text the chart draws when it has no data.
        mInfoPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));
    }

    public void setHistoryRecords(List<MeasurementGoalHistoryRecord> historyRecords) {
        // Stored as given; showRecordRange reads this same list later.
        this.historyRecords = historyRecords;
        if (historyRecords == null) {
            // A null list clears the records but keeps the previous maxValue and minValue.
            return;
        }

        // An empty list leaves maxValue at -Float.MAX_VALUE and minValue at Float.MAX_VALUE.
        maxValue = -Float.MAX_VALUE;
        minValue = Float.MAX_VALUE;
        // Example: values 3.5, 7 and 1 give maxValue 7 and minValue 1.
        for (MeasurementGoalHistoryRecord record : historyRecords) {
            if (record.value > maxValue) {
                maxValue = (float) record.value;
            }

            if (record.value < minValue) {
                minValue = (float) record.value;
            }
        }
    }

    /**
     * Formats y-axis labels through the goal without units. Zero is always the plain string "0",
     * and other values are truncated to long first, so 72.9 shows as 72.
     */
    private class ChartYValueFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            if (value == 0) {
                return "0";
            } else {
                return goal.formatValueWithUnit((long) value, formatter,
                        UnitFormatter.UnitLength.NO_UNITS).toString();
            }
        }
    }

}
