/*
 * Draws the view's picture cropped to a circle, with optional outer and inner border rings and a
 * solid background behind the picture. Each new image is turned into a bitmap and wrapped in a
 * BitmapShader whose matrix fits the bitmap inside the area left after both border sizes. Without
 * a usable bitmap, drawing falls back to normal ImageView drawing. setFrame recomputes the three
 * nested rectangles and the shader matrix on every frame change, and onMeasure forces a square
 * size.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.quanebex.app.R;

public class CircleImageView extends FillImageView {

    // Paints
    private Paint fillPaint;
    private Paint circleBackgroundPaint;
    private Paint outerBorderPaint;
    private Paint innerBorderPaint;

    // Border
    private float outerBorderSize;
    private int outerBorderColor;
    private float innerBorderSize;
    private int innerBorderColor;

    // Shader
    private BitmapShader shader;

    // Rectangles
    private RectF circleRect = new RectF();
    /**
     * The rects are nested: the outer one is the padded view area, the inner one is inset by
     * outerBorderSize, and circleRect is inset further by innerBorderSize.
     */
    private RectF outerBorderRect = new RectF();
    private RectF innerBorderRect = new RectF();

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context, attrs, defStyle);
    }

    /**
     * A BitmapDrawable hands back its own bitmap, and any other drawable is rendered at its
     * intrinsic size, or gives null when that size is 0 or less. Bitmap.createBitmap throws when
     * that size is 0 or less, such as the -1 a ColorDrawable reports.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole new bitmap so the drawable fills it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    private Matrix getShaderMatrix(Bitmap bitmap) {
        Matrix matrix;
        float offset = outerBorderSize + innerBorderSize;
        // Without a bitmap, or before the view has a size, there is nothing to fit, so the
        // ImageView's own matrix is used.
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            matrix = new Matrix();
            // CENTER keeps the aspect ratio and fits the whole bitmap in the target. For a 100x100
            // view with borders 4 and 2 the target is 6..94. A 200x100 bitmap is then scaled by
            // min(88/200, 88/100) = 0.44 to 88x44 and placed at y 28..72, and CLAMP stretches its
            // edge pixels across the rest of the circle.
            matrix.setRectToRect(
                    new RectF(
                            0f,
                            0f,
                            (float) bitmap.getWidth(),
                            (float) bitmap.getHeight()
                    ),
                    new RectF(
                            offset,
                            offset,
                            (float) getWidth() - offset,
                            (float) getHeight() - offset
                    ),
                    Matrix.ScaleToFit.CENTER
            );
        } else {
            matrix = getImageMatrix();
        }
        return matrix;
    }

    private void initPaints(Context context, AttributeSet attrs, int defStyle) {
        setFillType(FillType.FILL_TOP);

        // Background
        circleBackgroundPaint = new Paint();
        circleBackgroundPaint.setAntiAlias(true);
        circleBackgroundPaint.setStyle(Paint.Style.FILL);
        circleBackgroundPaint.setColor(Color.WHITE);

        // Outer border
        outerBorderPaint = new Paint();
        outerBorderPaint.setAntiAlias(true);
        outerBorderPaint.setStyle(Paint.Style.FILL);

        // Inner border
        innerBorderPaint = new Paint();
        innerBorderPaint.setAntiAlias(true);
        innerBorderPaint.setStyle(Paint.Style.FILL);

        // Without attrs the background stays white and both border size and color fields stay 0.
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(
                    attrs, R.styleable.CircleImageView, defStyle, 0
            );

            if (typedArray != null) {
                setCircleBackgroundColor(
                        typedArray.getColor(R.styleable.CircleImageView_circleBackgroundColor, Color.WHITE)
                );
                setOuterBorderSize(
                        typedArray.getDimension(R.styleable.CircleImageView_outerBorderSize, 0)
                );
                setOuterBorderColor(
                        typedArray.getColor(R.styleable.CircleImageView_outerBorderColor, Color.TRANSPARENT)
                );
                setInnerBorderSize(
                        typedArray.getDimension(R.styleable.CircleImageView_innerBorderSize, 0)
                );
                setInnerBorderColor(
                        typedArray.getColor(R.styleable.CircleImageView_innerBorderColor, Color.TRANSPARENT)
                );
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
                typedArray.recycle();
            }
        }
    }

    /**
     * A null bitmap clears the shader, which sends onDraw to ordinary ImageView drawing. fillPaint
     * is created once and reused for later bitmaps.
     */
    private void updateShader(Bitmap bitmap) {
        if (bitmap != null) {
            shader = new BitmapShader(
                    bitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
            );
            shader.setLocalMatrix(getShaderMatrix(bitmap));
            if (fillPaint == null) {
                fillPaint = new Paint();
                fillPaint.setAntiAlias(true);
            }
            fillPaint.setShader(shader);
        } else {
            shader = null;
            if (fillPaint != null) {
                fillPaint.setShader(null);
            }
        }
    }

    private Matrix getBitmapMatrix() {
        // For a drawable that is not a BitmapDrawable, this renders a fresh bitmap from it only to
        // read its size.
        return getShaderMatrix(drawableToBitmap(getDrawable()));
    }

    public int getInnerBorderColor() {
        return innerBorderColor;
    }

    public float getInnerBorderSize() {
        return innerBorderSize;
    }

    public int getOuterBorderColor() {
        return outerBorderColor;
    }

    public float getOuterBorderSize() {
        return outerBorderSize;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // The ovals are filled and drawn largest first: the outer border, then the inner border
        // over it, then the background and the image over both. Each border therefore shows only
        // as a ring of its own thickness.
        if (shader != null) {
            if (outerBorderSize > 0) {
                canvas.drawOval(outerBorderRect, outerBorderPaint);
            }
            if (innerBorderSize > 0) {
                canvas.drawOval(innerBorderRect, innerBorderPaint);
            }

            canvas.drawOval(circleRect, circleBackgroundPaint);
            canvas.drawOval(circleRect, fillPaint);
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // An UNSPECIFIED dimension counts as 0, meaning no limit from that side.
        final int width = widthMode != MeasureSpec.UNSPECIFIED ? MeasureSpec.getSize(widthMeasureSpec) : 0;
        final int height = heightMode != MeasureSpec.UNSPECIFIED ? MeasureSpec.getSize(heightMeasureSpec) : 0;

        final Drawable drawable = getDrawable();
        final int defaultSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100,
                getResources().getDisplayMetrics()
        );

        int measureSize;

        // With both sides unlimited the size is the drawable's smaller intrinsic side, such as 200
        // for a 300x200 image, or 100 dp when there is no drawable. With both sides limited it is
        // the smaller limit, so EXACTLY 200 and AT_MOST 150 give a 150x150 square.
        if (width == 0 && height == 0) {
            if (drawable != null) {
                measureSize = Math.min(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight()
                );
            } else {
                measureSize = defaultSize;
            }
        } else if (width == 0) {
            measureSize = height;
        } else if (height == 0) {
            measureSize = width;
        } else {
            measureSize = Math.min(width, height);
        }

        setMeasuredDimension(measureSize, measureSize);
    }

    public void setCircleBackgroundColor(int circleBackgroundColor) {
        circleBackgroundPaint.setColor(circleBackgroundColor);
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // super.setFrame runs first so getWidth and getHeight already hold the new size when the
        // shader matrix is rebuilt below.
        boolean changed = super.setFrame(left, top, right, bottom);

        // Update the outer rect
        outerBorderRect.set(
                getPaddingLeft(),
                getPaddingTop(),
                right - left - getPaddingRight(),
                bottom - top - getPaddingBottom()
        );

        // Update the inner rect
        innerBorderRect.set(outerBorderRect);
        innerBorderRect.inset(outerBorderSize, outerBorderSize);

        // Update the circle rect
        circleRect.set(innerBorderRect);
        circleRect.inset(innerBorderSize, innerBorderSize);

        // Update the shader local matrix
        if (shader != null) {
            shader.setLocalMatrix(getBitmapMatrix());
        }
        return changed;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        updateShader(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A non-bitmap drawable without a positive intrinsic size yields no bitmap, so no shader
        // is set and the plain ImageView drawing is used.
        super.setImageDrawable(drawable);
        updateShader(drawableToBitmap(drawable));
    }

    public void setInnerBorderColor(int innerBorderColor) {
        this.innerBorderColor = innerBorderColor;
        innerBorderPaint.setColor(innerBorderColor);
    }

    /**
     * Border sizes feed getShaderMatrix and the insets in setFrame, so a change shows in the rects
     * only after the next setFrame.
     */
    public void setInnerBorderSize(float innerBorderSize) {
        this.innerBorderSize = innerBorderSize;
        innerBorderPaint.setStrokeWidth(innerBorderSize);
    }

    public void setOuterBorderColor(int outerBorderColor) {
        this.outerBorderColor = outerBorderColor;
        outerBorderPaint.setColor(outerBorderColor);
    }

    public void setOuterBorderSize(float outerBorderSize) {
        this.outerBorderSize = outerBorderSize;
        outerBorderPaint.setStrokeWidth(outerBorderSize);
    }

}
