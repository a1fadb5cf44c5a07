/*
 * Draws a centred row of dot indicators, one per page, and lets a tap on a dot select that page.
 * selectedPageIndex changes in three ways: setSelectedPageIndex, a completed tap, or a page change
 * from a ViewPager attached with setViewPager. A tap also moves that pager and notifies the
 * listener. Each dot owns a square touch cell dotSize wide, with dotSpacing between cells, while
 * the drawn circle's diameter is dotWidth. dotBounds, set in onSizeChanged, places the row for
 * both drawing and hit testing.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.ViewPager;

import com.quanebex.app.R;

public class PageNavigatorView extends View {

    public interface OnPageSelectedListener {
        void onDotSelected(int index);
    }

    /**
     * Default count used until setDotCount or setViewPager replaces it.
     */
    protected int dotCount = 3;
    protected int dotSpacing;
    protected float dotWidth;
    /**
     * Side of each square touch cell in pixels, separate from the circle diameter dotWidth.
     */
    protected int dotSize;
    /**
     * Stays empty until the first size change, so indexAt returns -1 for any touch before then.
     */
    protected RectF dotBounds = new RectF();
    protected int selectedPageIndex = 0;
    /**
     * -1 means no dot is pressed; otherwise it is the dot under the finger since ACTION_DOWN.
     */
    protected int pressedIndex = -1;
    protected Paint touchFeedbackPaint;
    protected Paint fillPaint;
    protected Paint selectedFillPaint;
    protected Paint strokePaint;
    protected Paint selectedStrokePaint;
    protected ViewPager viewPager;
    protected OnPageSelectedListener pageSelectedListener;

    public PageNavigatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageNavigatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Density-independent defaults are converted to pixels here and used as fallbacks when
        // attributes are read below.
        dotWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, metrics);
        dotSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
        dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, metrics);
        float dotStrokeSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
        touchFeedbackPaint = createFillPaint(0x80FFFFFF);
        fillPaint = createFillPaint(0x00000000);
        selectedFillPaint = createFillPaint(0xCCFFFFFF);
        strokePaint = createStrokePaint(0xFFFFFFFF, dotStrokeSize);
        selectedStrokePaint = createStrokePaint(0xFFFFFFFF, dotStrokeSize);

        if (attrs != null) {
            // Normal colours are read with an empty state set and selected colours with the
            // pressed state, so a colour state list's pressed entry supplies the selected look.
            int[] STATE_PRESSED = { android.R.attr.state_pressed };
            int[] STATE_NORMAL = { };

            final TypedArray attributes = context.obtainStyledAttributes(attrs,
                    R.styleable.PageNavigatorView, defStyle, 0);
            if (attributes == null) {
                return;
            }

            // First the general settings.
            setStrokeSize(attributes.getDimension(R.styleable.PageNavigatorView_navStrokeSize,
                    dotStrokeSize));
            // Each getter falls back to the value already set, so a missing attribute keeps the
            // default.
            setDotWidth(attributes.getDimension(R.styleable.PageNavigatorView_navDotWidth,
                    dotWidth));
            setDotSpacing(attributes.getDimensionPixelSize(R.styleable.PageNavigatorView_navDotSpacing,
                    dotSpacing));


            // Then the color settings.
            if (attributes.hasValue(R.styleable.PageNavigatorView_navStrokeColor)) {
                ColorStateList strokeColor = attributes.getColorStateList(R.styleable.PageNavigatorView_navStrokeColor);
                setStrokeColor(strokeColor.getColorForState(STATE_NORMAL, 0xFFFFFFFF));
                setSelectedStrokeColor(strokeColor.getColorForState(STATE_PRESSED, 0xFFFFFFFF));
            }

            if (attributes.hasValue(R.styleable.PageNavigatorView_navFillColor)) {
                ColorStateList fillColor = attributes.getColorStateList(R.styleable.PageNavigatorView_navFillColor);
                // navFillColor sets both fills. navSelectedFillColor is read after it and, when
                // present, overrides the selected fill.
                setFillColor(fillColor.getColorForState(STATE_NORMAL, 0x00000000));
                setSelectedFillColor(fillColor.getColorForState(STATE_PRESSED, 0xCCFFFFFF));
            }

            if (attributes.hasValue(R.styleable.PageNavigatorView_navSelectedFillColor)) {
                ColorStateList selectedFillColor = attributes.getColorStateList(R.styleable.PageNavigatorView_navSelectedFillColor);
                setSelectedFillColor(selectedFillColor.getColorForState(STATE_PRESSED, 0xCCFFFFFF));
            }

            if (attributes.hasValue(R.styleable.PageNavigatorView_navTouchFeedbackColor)) {
                ColorStateList touchFeedbackColor = attributes.getColorStateList(R.styleable.PageNavigatorView_navTouchFeedbackColor);
                setTouchFeedbackColor(touchFeedbackColor.getColorForState(STATE_PRESSED, 0x80FFFFFF));
            }

            if (attributes.hasValue(R.styleable.PageNavigatorView_navTouchCellSize)) {
                // The float dimension is truncated to whole pixels.
                dotSize = (int) attributes.getDimension(R.styleable.PageNavigatorView_navTouchCellSize,
                        dotSize);
            }

            // Recycled only after every attribute has been read.
            attributes.recycle();
        }
    }

    protected Paint createFillPaint(@ColorInt int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        return paint;
    }

    protected Paint createStrokePaint(@ColorInt int color, float width) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        return paint;
    }

    protected int indexAt(float x, float y) {
        if (dotBounds.contains(x, y)) {
            // Example: dotSize 44 and dotSpacing 2 make each step 46. An offset of 95 gives dot 2,
            // and 95 is within 44 + 2 * 46 = 136, so it returns 2. An offset of 45 gives dot 0 but
            // exceeds 44, so it returns -1.
            int dot = (int) ((x - dotBounds.left) / (dotSize + dotSpacing));
            // Touches in the spacing after a dot hit nothing.
            if (x - dotBounds.left > dotSize + dot * (dotSize + dotSpacing)) {
                return -1;
            } else {
                return dot;
            }
        } else {
            return -1;
        }
    }

    @ColorInt
    public int getTouchFeedbackColor() {
        return touchFeedbackPaint.getColor();
    }

    public void setTouchFeedbackColor(@ColorInt int touchFeedbackColor) {
        touchFeedbackPaint.setColor(touchFeedbackColor);
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // The adapter must be set before this call, or it throws.
        if (this.viewPager.getAdapter() == null) {
            throw new RuntimeException("You should set adapter for pager before this");
        }

        // The dot count is read once from the adapter here; later adapter changes do not update
        // it.
        setDotCount(this.viewPager.getAdapter().getCount());
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Pager-driven changes only redraw; they do not call pageSelectedListener.
                PageNavigatorView.this.selectedPageIndex = pos;
                invalidate();
            }

        });
    }

    @ColorInt
    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    public void setStrokeColor(@ColorInt int strokeColor) {
        strokePaint.setColor(strokeColor);
        invalidate();
    }

    @ColorInt
    public int getSelectedStrokeColor() {
        return selectedStrokePaint.getColor();
    }

    public void setSelectedStrokeColor(@ColorInt int selectedStrokeColor) {
        selectedStrokePaint.setColor(selectedStrokeColor);
        invalidate();
    }

    @ColorInt
    public int getFillColor() {
        return fillPaint.getColor();
    }

    public void setFillColor(@ColorInt int fillColor) {
        fillPaint.setColor(fillColor);
        invalidate();
    }

    @ColorInt
    public int getSelectedFillColor() {
        return selectedFillPaint.getColor();
    }

    public void setSelectedFillColor(@ColorInt int selectedFillColor) {
        selectedFillPaint.setColor(selectedFillColor);
        invalidate();
    }

    public int getSelectedPageIndex() {
        return selectedPageIndex;
    }

    public void setSelectedPageIndex(int selectedPageIndex) {
        this.selectedPageIndex = selectedPageIndex;
        if (viewPager != null) {
            // Also moves the attached pager, whose callback then sets the same index again.
            viewPager.setCurrentItem(selectedPageIndex);
        }
        invalidate();
    }

    public int getDotCount() {
        return dotCount;
    }

    public void setDotCount(int dotCount) {
        // Redraws only. Measured width and dotBounds take the new count at the next measure and
        // size change.
        this.dotCount = dotCount;
        invalidate();
    }

    public int getDotSpacing() {
        return dotSpacing;
    }

    public void setDotSpacing(int dotSpacing) {
        this.dotSpacing = dotSpacing;
        invalidate();
    }

    public float getDotWidth() {
        return dotWidth;
    }

    public void setDotWidth(float dotSize) {
        // Changes only the drawn diameter; the touch cell stays dotSize.
        this.dotWidth = dotSize;
    }

    public float getStrokeSize() {
        return strokePaint.getStrokeWidth();
    }

    public void setStrokeSize(float strokeSize) {
        // Normal and selected strokes always share one width.
        strokePaint.setStrokeWidth(strokeSize);
        selectedStrokePaint.setStrokeWidth(strokeSize);
        invalidate();
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        pageSelectedListener = listener;
    }

    protected int getTotalDotWidth() {
        // Example: 3 dots of 44 with spacing 2 give 3 * 44 + 2 * 2 = 136 pixels.
        return dotSize * dotCount + dotSpacing * (dotCount - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The first centre sits in the middle of the first touch cell; each later one moves one
        // cell plus spacing.
        float cx = dotBounds.left + dotSize / 2f;
        float cy = dotBounds.top + dotSize / 2f;
        float radius = dotWidth / 2f;
        for (int i = 0; i < dotCount; ++i) {
            Paint fill;
            Paint stroke;

            // A pressed dot takes the selected look, and while any dot is pressed the selected
            // page shows the normal look.
            if (pressedIndex == i || (pressedIndex < 0 && selectedPageIndex == i)) {
                fill = selectedFillPaint;
                stroke = selectedStrokePaint;
            } else {
                fill = fillPaint;
                stroke = strokePaint;
            }

            // Draw up the touch feedback.
            if (pressedIndex == i) {
                // The feedback circle fills the whole touch cell, using integer half of dotSize as
                // its radius.
                canvas.drawCircle(cx, cy, dotSize / 2,
                        touchFeedbackPaint);
            }

            // Fill is drawn before the stroke, so the outline stays on top.
            canvas.drawCircle(cx, cy, radius, fill);
            canvas.drawCircle(cx, cy, radius, stroke);

            cx += dotSize + dotSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dotCount > 0) {
            // Width is the dot row plus horizontal padding; resolveSize then fits it to the
            // parent's constraint.
            int width = getTotalDotWidth() + getPaddingLeft() + getPaddingRight();
            width = resolveSize(width, widthMeasureSpec);

            int height = dotSize + getPaddingTop() + getPaddingBottom();
            height = resolveSize(height, heightMeasureSpec);

            setMeasuredDimension(width, height);
        } else {
            super.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recalculate the center bounds.
        int totalDotWidth = getTotalDotWidth();
        // Centres the row within the full width and height, ignoring padding. Example: width 200
        // and row 136 give left 32.
        dotBounds.left = (w - totalDotWidth) / 2;
        dotBounds.top = (h - dotSize) / 2;
        dotBounds.right = dotBounds.left + totalDotWidth;
        dotBounds.bottom = dotBounds.top + dotSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN is consumed only on a dot. Returning false elsewhere means the rest
                // of the gesture goes elsewhere.
                pressedIndex = indexAt(event.getX(), event.getY());
                if (pressedIndex >= 0) {
                    invalidate();
                    return true;
                } else {
                    return false;
                }

            case MotionEvent.ACTION_MOVE:
                // See if the finger has moved off this dot.
                if (pressedIndex >= 0 && indexAt(event.getX(), event.getY()) != pressedIndex) {
                    // Once the finger leaves the pressed dot, the press is dropped and moving back
                    // does not restore it.
                    pressedIndex = -1;
                    invalidate();
                }
                return true;

            case MotionEvent.ACTION_UP:
                if (pressedIndex >= 0) {
                    int index = indexAt(event.getX(), event.getY());
                    // Selection happens only when the finger lifts on the same dot it went down
                    // on.
                    if (index == pressedIndex) {
                        selectedPageIndex = pressedIndex;
                        if (viewPager != null) {
                            viewPager.setCurrentItem(pressedIndex);
                        }
                        if (pageSelectedListener != null) {
                            pageSelectedListener.onDotSelected(selectedPageIndex);
                        }
                    }
                    pressedIndex = -1;
                    invalidate();
                }
                return true;
        }

        return false;
    }


}
