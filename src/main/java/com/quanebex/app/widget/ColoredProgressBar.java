package com.quanebex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar drawn as two rectangles: a filled part for progress out of 100 and a remainder to
 * its right, both centred vertically.
 */
public class ColoredProgressBar extends View
{
    private Paint progressPaint, remainderPaint;
    private RectF progressRect, remainderRect;
    /**
     * Bar thickness in pixels. It is also the suggested minimum height, so an unconstrained view
     * is 25 px plus its vertical padding tall.
     */
    private float barHeight = 25;
    
    /**
     * Kept within 0 to 100 by setProgress.
     */
    private float progress = 0;
    
    private boolean drawProgress = false;
    private boolean drawRemainder = false;
    
    public ColoredProgressBar(Context context)
    {
        super(context);
    
        init();
    }
    
    public ColoredProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    
        init();
    }
    
    public ColoredProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    
        init();
    }
    
    public ColoredProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    
        init();
    }
    
    private void init()
    {
        progressRect = new RectF();
        remainderRect = new RectF();
        
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(0xff93c44d);
        
        remainderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        remainderPaint.setStyle(Paint.Style.FILL);
        remainderPaint.setColor(0xffcdcdcd);
    }
    
    // The minimum height is the height of the bar
    @Override
    protected int getSuggestedMinimumHeight()
    {
        return (int)barHeight;
    }
    
    /*
     * Override onDraw to specify how to draw.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        // Rectangles are rebuilt on every draw from the current size, so no size-change hook is
        // needed.
        updateRects();
    
        if (drawProgress)
            canvas.drawRect(progressRect, progressPaint);
        if (drawRemainder)
            canvas.drawRect(remainderRect, remainderPaint);
    }
    
    // Recomputes the progress and remainder rectangles from the current size and progress
    private void updateRects()
    {
        // Progress
        progressRect.left = getPaddingLeft();
        // The bar is centred on half the view height and ignores top and bottom padding. For
        // example, a 45 px tall view with a 25 px bar spans 10 to 35.
        progressRect.top = getHeight() / 2.f - barHeight / 2.f;
        progressRect.bottom = getHeight() / 2.f + barHeight / 2.f;
        // Exact comparisons work because clampProgress returns the bounds themselves for
        // out-of-range input.
        if (progress == 0)
        {
            drawProgress = false;
            progressRect.right = progressRect.left;
        }
        else
        {
            drawProgress = true;
            // This is the left padding plus the width per percent times progress. For example,
            // 200 px of inner width at 40 gives a right edge 80 px past the left padding.
            progressRect.right = getPaddingLeft() + ((getWidth() - getPaddingLeft() - getPaddingRight()) / 100.f) * progress;
        }
        
        // Remainder
        remainderRect.right = getWidth() - getPaddingRight();
        remainderRect.top = getHeight() / 2.f - barHeight / 2.f;
        remainderRect.bottom = getHeight() / 2.f + barHeight / 2.f;
        // At 100 the progress fills the bar and no remainder is drawn. Below that, the remainder
        // starts where progress ends.
        if (progress == 100.f)
            drawRemainder = false;
        else
        {
            drawRemainder = true;
            remainderRect.left = progressRect.right;
        }
    }
    
    /**
     * Measure the view and its content to determine the measured height and the
     * measured width.
     * @param widthMeasureSpec   horizontal space requirements as imposed by the
     *                           parent
     * @param heightMeasureSpec  vertical space requirements as imposed by the
     *                           parent
     * @see #measure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension(measureDimension(widthMeasureSpec, true), measureDimension(heightMeasureSpec, false));
    }
    
    private int measureDimension(int measureSpec, boolean horizontal)
    {
        int result = 0;
        
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        
        int padding = horizontal ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        
        if (specMode == MeasureSpec.EXACTLY)
        {
            // We were told how big to be
            result = specSize;
        }
        else
        {
            // Measure the element
            result = padding + (horizontal ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight());
            
            // Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST)
            {
                result = Math.min(result, specSize);
            }
        }
        
        return result;
    }
    
    /**
     * Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
     */
    public void setProgress(float progress)
    {
        this.progress = clampProgress(progress);
        
        invalidate();
    }
    
    private float clampProgress(float p)
    {
        return Math.max(0.f, Math.min(100.f, p));
    }
    
    public float getProgress()
    {
        return progress;
    }
    
    /**
     * The scale is fixed, so progress is always a percentage.
     */
    public float getMax()
    {
        return 100.f;
    }
    
    /**
     * Only the progress colour can be changed. The remainder colour stays as set in init.
     */
    public void setProgressColor(int color)
    {
        progressPaint.setColor(color);
        
        invalidate();
    }
}
