/*
 * Shows an image blurred, with an optional solid colour laid over the whole view. Setting a new
 * image or a frame change only marks a blur as pending; the next onDraw does the blur once and
 * caches the result until the next change. Blurring tries a RenderScript Gaussian blur first and,
 * if that throws, falls back to scaling the bitmap down and back up. Drawables that are not
 * BitmapDrawable are drawn unblurred by the parent class.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import com.quanebex.app.BlurStyleables;

public class BlurImageView extends FillImageView {

    /**
     * Null means no overlay; only created when a non-zero colour is set.
     */
    private Paint overlayPaint;
    private Bitmap blurredBitmap;
    /**
     * Set by image or frame changes and cleared only in blurDrawable, so each change costs one
     * blur at the next draw.
     */
    private boolean blurPending;
    private float blurRadius = 10f;

    public BlurImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, BlurStyleables.BlurImageView, defStyleAttr, 0);
            if (a != null) {
                // Index 0 is the radius and 1 the overlay colour, by their order in the styleable
                // array; a missing radius keeps the default of 10.
                setBlurRadius(a.getFloat(0, blurRadius));
                // A colour of 0 leaves overlayPaint null, so no overlay is drawn.
                setOverlayColor(a.getColor(1, 0));
                a.recycle();
            }
        }
    }

    public void setBlurRadius(float radius) {
        // Radius on ScriptIntrinsicBlur has a maximum value of 25
        blurRadius = Math.min(radius, 25f);
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public int getOverlayColor() {
        return overlayPaint != null ? overlayPaint.getColor() : 0;
    }

    /**
     * Zero is taken to mean no overlay and drops the paint rather than keeping a transparent one.
     */
    public void setOverlayColor(int overlayColor) {
        if (overlayColor != 0) {
            if (overlayPaint == null) {
                overlayPaint = new Paint();
                overlayPaint.setStyle(Paint.Style.FILL);
            }
            overlayPaint.setColor(overlayColor);
        } else {
            overlayPaint = null;
        }
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        boolean changed = super.setFrame(left, top, right, bottom);
        // OR-ing keeps an earlier pending request alive when this frame call reports no change.
        blurPending |= changed;
        return changed;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        if (blurPending) {
            // Returns null for non-bitmap drawables, which sends drawing to super.onDraw below.
            blurredBitmap = blurDrawable(getDrawable());
        }

        if (blurredBitmap != null) {
            // The blurred bitmap has the source's size, so the parent's image matrix places it
            // exactly where the source would have gone.
            canvas.drawBitmap(blurredBitmap, getImageMatrix(), null);
        } else {
            super.onDraw(canvas);
        }

        if (overlayPaint != null) {
            // Drawn after the image so the colour tints it over the full view bounds.
            canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        blurPending = true;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        blurPending = true;
    }

    @Nullable
    private Bitmap blurDrawable(Drawable drawable) {
        blurPending = false;
        if (drawable instanceof BitmapDrawable) {
            return blurWithFallback(((BitmapDrawable) drawable).getBitmap());
        }
        return null;
    }

    private Bitmap blurWithFallback(Bitmap bitmap) {
        // Any exception from the RenderScript path, such as setRadius rejecting a radius of 0 or
        // less, falls through to the downscaling blur.
        try {
            return blurWithRenderScript(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return blurByDownscaling(bitmap);
        }
    }

    private Bitmap blurWithRenderScript(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();

        // A zero-sized bitmap is returned as is, since there is nothing to blur.
        if (!(width > 0 && height > 0)) {
            return bitmap;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(getContext());
        try {
            if (bitmap.getConfig() == null) {
                // A bitmap with no known config is first copied into an ARGB_8888 bitmap so the
                // Allocation matches the U8_4 element used by the script.
                bitmap = copyWithBlackBackground(bitmap);
            }

            Allocation input = Allocation.createFromBitmap(rs, bitmap);
            Allocation outputAllocation = Allocation.createFromBitmap(rs, output);
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            script.setInput(input);
            script.setRadius(blurRadius);
            script.forEach(outputAllocation);
            outputAllocation.copyTo(output);

            return output;
        } finally {
            // Runs on success and on failure, so the RenderScript context is released before any
            // exception reaches blurWithFallback.
            rs.destroy();
        }
    }

    private Bitmap copyWithBlackBackground(Bitmap bitmap) {
        final Bitmap result = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(result);
        final Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    // Approximates a blur by scaling down to 1/16 and back up with filtering
    private Bitmap blurByDownscaling(Bitmap bitmap) {
        // For example 800×600 becomes 50×37, then filtered back to 800×600; Math.max keeps tiny
        // images at least 1×1.
        Bitmap interim = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 16),
                Math.max(1, bitmap.getHeight() / 16), true);
        return Bitmap.createScaledBitmap(interim, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
