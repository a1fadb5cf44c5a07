// Stand-in for MPAndroidChart (com.github.PhilJay), which no Maven registry serves (JitPack only).
// Own drawing code: axes, grid, labels, the data lines and their fills are painted in onDraw.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A line chart. Each draw works out the axis ranges from the data (x: first to last value; y: the
 * left axis' range, see YAxis), the plot area (inside the labels, or the fixed viewport offsets),
 * then paints grid background, grid lines, every data set (fill, line, circles, values, clipped to
 * the plot), axis lines, labels and border. Without data (or with no entries) it shows the no-data
 * text in mInfoPaint. Offsets and line widths are in dp. Touch gestures (zoom, drag, highlight)
 * are not reproduced; their setters only record the choice, and every caller turns them off.
 */
public class LineChart extends ViewGroup implements LineDataProvider {

    /**
     * The no-data message is the same as MPAndroidChart's default, but this stub never lets
     * callers change it.
     */
    private static final String NO_DATA_TEXT = "No chart data available.";
    private static final float MIN_OFFSET_DP = 8f;
    private static final float LABEL_GAP_DP = 4f;
    private static final float LABEL_TEXT_DP = 10f;

    /** Paints the text shown while there is no data. */
    protected Paint mInfoPaint;

    private Paint mLinePaint;
    private Paint mFillPaint;
    private Paint mGridPaint;
    private Paint mAxisLinePaint;
    private Paint mLabelPaint;
    private Paint mValuePaint;
    private Paint mCirclePaint;
    private Paint mBorderPaint;
    private Paint mGridBackgroundPaint;

    /**
     * Description and legend are kept only so callers can configure them; onDraw never paints
     * either. MPAndroidChart draws both by default.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final DecimalFormat mDefaultFormat = new DecimalFormat("#,##0.##");

    private LineData mData;
    private boolean mDrawBorders = false;
    private boolean mDrawGridBackground = false;
    private float mExtraBottomOffset = 0f;
    private float[] mViewPortOffsets;
    private float mPhaseX = 1f;
    private ValueAnimator mAnimator;

    private boolean mTouchEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDragEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private boolean mHighlightPerDragEnabled = true;

    private final RectF mContent = new RectF();
    private float mXMin;
    private float mXRange;
    private float mYMin;
    private float mYRange;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Called from every constructor: sets up the paints. Subclasses extend it. */
    protected void init() {
        setWillNotDraw(false);
        float d = density();

        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Grey here. MPAndroidChart's default no-data text colour is orange-yellow, rgb(247, 189,
        // 51).
        mInfoPaint.setColor(Color.rgb(120, 120, 120));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(12f * d);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);

        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStyle(Paint.Style.FILL);

        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.STROKE);
        // One fixed light grey for the grid lines of all three axes. In MPAndroidChart each axis
        // has its own grid colour, and the default is grey.
        mGridPaint.setColor(Color.rgb(224, 224, 224));
        mGridPaint.setStrokeWidth(d);

        mAxisLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint.setColor(Color.GRAY);
        mAxisLinePaint.setStrokeWidth(d);

        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint.setColor(Color.BLACK);
        mLabelPaint.setTextSize(LABEL_TEXT_DP * d);

        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setColor(Color.DKGRAY);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(9f * d);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(d);

        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    // Components and data

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Takes new data; call invalidate (or animateX) to show it. */
    public void setData(LineData data) {
        mData = data;
    }

    public LineData getData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    @Override
    public float getYChartMin() {
        // Only the left axis counts here. MPAndroidChart's line chart takes the lower of the left
        // and right axis minimums, and getYChartMax takes the higher of their maximums.
        return mAxisLeft.getAxisMinimum();
    }

    @Override
    public float getYChartMax() {
        return mAxisLeft.getAxisMaximum();
    }

    // Appearance

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    /** Extra space (dp) below the plot; ignored while fixed viewport offsets are set. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public float getExtraBottomOffset() {
        return mExtraBottomOffset;
    }

    /** Fixes the plot's distance (dp) from each side of the view, instead of fitting the labels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mViewPortOffsets = new float[] {left, top, right, bottom};
    }

    /** Sweeps the data in from left to right over the given time. */
    public void animateX(int durationMillis) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.addUpdateListener(animation -> {
            mPhaseX = (float) animation.getAnimatedValue();
            invalidate();
        });
        mPhaseX = 0f;
        mAnimator.start();
    }

    // Interaction choices (recorded only; the stand-in reacts to no touches)

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    // Drawing

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // No child views.
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data with zero entries also shows the no-data text here. MPAndroidChart shows that text
        // only when the data is null, and draws an empty chart otherwise.
        if (mData == null || mData.getEntryCount() == 0) {
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            return;
        }

        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        mXMin = mXAxis.getAxisMinimum();
        mXRange = mXAxis.getAxisMaximum() - mXMin;
        mYMin = mAxisLeft.getAxisMinimum();
        mYRange = mAxisLeft.getAxisMaximum() - mYMin;

        double[] xTicks = ticks(mXAxis);
        double[] leftTicks = ticks(mAxisLeft);
        double[] rightTicks = ticks(mAxisRight);
        String[] xLabels = labels(mXAxis, xTicks);
        String[] leftLabels = labels(mAxisLeft, leftTicks);
        String[] rightLabels = labels(mAxisRight, rightTicks);

        computeContentRect(leftLabels, rightLabels);
        if (mContent.width() <= 0f || mContent.height() <= 0f) {
            return;
        }

        if (mDrawGridBackground) {
            canvas.drawRect(mContent, mGridBackgroundPaint);
        }
        drawGridLines(canvas, xTicks, leftTicks, rightTicks);

        canvas.save();
        canvas.clipRect(mContent.left, mContent.top,
                mContent.left + mContent.width() * mPhaseX, mContent.bottom);
        for (ILineDataSet set : mData.getDataSets()) {
            drawDataSet(canvas, set);
        }
        canvas.restore();

        drawAxisLines(canvas);
        drawLabels(canvas, xTicks, xLabels, leftTicks, leftLabels, rightTicks, rightLabels);
        if (mDrawBorders) {
            canvas.drawRect(mContent, mBorderPaint);
        }
    }

    private void computeContentRect(String[] leftLabels, String[] rightLabels) {
        float d = density();
        float w = getWidth();
        float h = getHeight();
        if (mViewPortOffsets != null) {
            mContent.set(mViewPortOffsets[0] * d, mViewPortOffsets[1] * d,
                    w - mViewPortOffsets[2] * d, h - mViewPortOffsets[3] * d);
            return;
        }
        float gap = LABEL_GAP_DP * d;
        float left = MIN_OFFSET_DP * d;
        float right = MIN_OFFSET_DP * d;
        float top = MIN_OFFSET_DP * d;
        float bottom = MIN_OFFSET_DP * d;
        if (showsLabels(mAxisLeft)) {
            left += maxWidth(leftLabels) + gap;
        }
        if (showsLabels(mAxisRight)) {
            right += maxWidth(rightLabels) + gap;
        }
        if (showsLabels(mXAxis)) {
            float textHeight = mLabelPaint.descent() - mLabelPaint.ascent();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += textHeight + gap;
            } else {
                top += textHeight + gap;
            }
        }
        bottom += mExtraBottomOffset * d;
        mContent.set(left, top, w - right, h - bottom);
    }

    private void drawGridLines(Canvas canvas, double[] xTicks, double[] leftTicks, double[] rightTicks) {
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (double x : xTicks) {
                float px = toPxX(x);
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mGridPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            for (double y : leftTicks) {
                float py = toPxY(y);
                canvas.drawLine(mContent.left, py, mContent.right, py, mGridPaint);
            }
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawGridLinesEnabled()) {
            for (double y : rightTicks) {
                float py = toPxY(y);
                canvas.drawLine(mContent.left, py, mContent.right, py, mGridPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) {
            return;
        }
        float d = density();
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = toPxX(e.getX());
            // Every set is scaled by the left axis' range, whatever axis it depends on.
            // MPAndroidChart scales each set by the axis it depends on.
            ys[i] = toPxY(e.getY());
        }

        // Whole line for the fill, and one piece per segment so each can take its own colour.
        Path line = new Path();
        line.moveTo(xs[0], ys[0]);
        List<Path> segments = new ArrayList<>(n);
        boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER;
        float k = set.getCubicIntensity();
        for (int i = 1; i < n; i++) {
            Path segment = new Path();
            segment.moveTo(xs[i - 1], ys[i - 1]);
            if (cubic) {
                int prevPrev = Math.max(i - 2, 0);
                int next = Math.min(i + 1, n - 1);
                float c1x = xs[i - 1] + (xs[i] - xs[prevPrev]) * k;
                float c1y = ys[i - 1] + (ys[i] - ys[prevPrev]) * k;
                float c2x = xs[i] - (xs[next] - xs[i - 1]) * k;
                float c2y = ys[i] - (ys[next] - ys[i - 1]) * k;
                line.cubicTo(c1x, c1y, c2x, c2y, xs[i], ys[i]);
                segment.cubicTo(c1x, c1y, c2x, c2y, xs[i], ys[i]);
            } else {
                line.lineTo(xs[i], ys[i]);
                segment.lineTo(xs[i], ys[i]);
            }
            segments.add(segment);
        }

        if (set.isDrawFilledEnabled() && n > 1) {
            float fillY = toPxY(set.getFillFormatter().getFillLinePosition(set, this));
            Path fill = new Path(line);
            fill.lineTo(xs[n - 1], fillY);
            fill.lineTo(xs[0], fillY);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top,
                        (int) Math.ceil(mContent.right), (int) Math.ceil(mContent.bottom));
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mFillPaint.setColor(set.getFillColor());
                mFillPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, mFillPaint);
            }
        }

        if (set.getLineWidth() > 0f) {
            mLinePaint.setStrokeWidth(set.getLineWidth() * d);
            for (int i = 0; i < segments.size(); i++) {
                mLinePaint.setColor(set.getColor(i));
                canvas.drawPath(segments.get(i), mLinePaint);
            }
        }

        for (int i = 0; i < n; i++) {
            if (set.isDrawCirclesEnabled()) {
                // Circles take the line colour of that index and a fixed white hole.
                // MPAndroidChart uses the set's own circle colours and hole colour, which default
                // to a light blue and white.
                mCirclePaint.setColor(set.getColor(i));
                // The radii are fixed at 4 dp and 2 dp, and the set's circle and hole radius
                // settings are not read. MPAndroidChart draws with the set's radii, which default
                // to 8 dp and 4 dp.
                canvas.drawCircle(xs[i], ys[i], 4f * d, mCirclePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mCirclePaint.setColor(Color.WHITE);
                    canvas.drawCircle(xs[i], ys[i], 2f * d, mCirclePaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                String text = mDefaultFormat.format(set.getEntryForIndex(i).getY());
                canvas.drawText(text, xs[i], ys[i] - 6f * d, mValuePaint);
            }
        }
    }

    private void drawAxisLines(Canvas canvas) {
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, y, mContent.right, y, mAxisLinePaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mAxisLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mAxisLinePaint);
        }
    }

    private void drawLabels(Canvas canvas, double[] xTicks, String[] xLabels, double[] leftTicks,
            String[] leftLabels, double[] rightTicks, String[] rightLabels) {
        float gap = LABEL_GAP_DP * density();
        float ascent = mLabelPaint.ascent();
        float descent = mLabelPaint.descent();
        if (showsLabels(mXAxis)) {
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float baseline = bottom ? mContent.bottom + gap - ascent : mContent.top - gap - descent;
            for (int i = 0; i < xTicks.length; i++) {
                // Labels at the ends are shifted inwards so that they are not cut off by the view.
                float half = mLabelPaint.measureText(xLabels[i]) / 2f;
                float x = Math.max(half, Math.min(toPxX(xTicks[i]), getWidth() - half));
                canvas.drawText(xLabels[i], x, baseline, mLabelPaint);
            }
        }
        float centreShift = -(ascent + descent) / 2f;
        if (showsLabels(mAxisLeft)) {
            mLabelPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i < leftTicks.length; i++) {
                canvas.drawText(leftLabels[i], mContent.left - gap, toPxY(leftTicks[i]) + centreShift, mLabelPaint);
            }
        }
        if (showsLabels(mAxisRight)) {
            mLabelPaint.setTextAlign(Paint.Align.LEFT);
            for (int i = 0; i < rightTicks.length; i++) {
                // The heights of right-axis labels and grid lines come from the left axis' scale
                // through toPxY, even when the right axis' range differs, for example because of a
                // fixed maximum. MPAndroidChart maps each axis with its own scale.
                canvas.drawText(rightLabels[i], mContent.right + gap, toPxY(rightTicks[i]) + centreShift, mLabelPaint);
            }
        }
    }

    /**
     * Label values inside the axis range. Forced: exactly labelCount values evenly from minimum to
     * maximum. Otherwise: multiples of a round step (1, 2 or 5 times a power of ten) chosen so
     * that about labelCount of them fit.
     */
    private static double[] ticks(AxisBase axis) {
        double min = axis.getAxisMinimum();
        double max = axis.getAxisMaximum();
        int count = axis.getLabelCount();
        double range = max - min;
        if (!(range > 0) || Double.isInfinite(range)) {
            return new double[] {min};
        }
        if (axis.isForceLabelsEnabled()) {
            double[] ticks = new double[count];
            double step = range / (count - 1);
            for (int i = 0; i < count; i++) {
                ticks[i] = min + step * i;
            }
            return ticks;
        }
        double raw = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10;
        double step = nice * magnitude;
        List<Double> values = new ArrayList<>();
        for (double v = Math.ceil(min / step) * step; v <= max + step * 1e-6; v += step) {
            values.add(v);
        }
        double[] ticks = new double[values.size()];
        for (int i = 0; i < ticks.length; i++) {
            ticks[i] = values.get(i);
        }
        return ticks;
    }

    private String[] labels(AxisBase axis, double[] ticks) {
        String[] labels = new String[ticks.length];
        ValueFormatter formatter = axis.getValueFormatter();
        for (int i = 0; i < ticks.length; i++) {
            labels[i] = formatter != null
                    ? formatter.getFormattedValue((float) ticks[i])
                    : mDefaultFormat.format(ticks[i]);
        }
        return labels;
    }

    private static boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float maxWidth(String[] labels) {
        float max = 0f;
        for (String label : labels) {
            max = Math.max(max, mLabelPaint.measureText(label));
        }
        return max;
    }

    private float toPxX(double x) {
        return (float) (mContent.left + (x - mXMin) / mXRange * mContent.width());
    }

    private float toPxY(double y) {
        return (float) (mContent.bottom - (y - mYMin) / mYRange * mContent.height());
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }
}
