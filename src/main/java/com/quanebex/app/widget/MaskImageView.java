/*
 * Image view that shows its image only where a mask drawable is opaque. Images are converted to
 * bitmaps. `updateMaskShader` draws the mask into an `ALPHA_8` bitmap the size of the view. It
 * also builds a `BitmapShader` that scales the image to cover the view, centered horizontally and
 * aligned to the top. `onDraw` then draws the background and paints the mask bitmap through that
 * shader. The shader is rebuilt on frame changes and new images, but not when only the mask
 * changes.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.quanebex.app.R;

public class MaskImageView extends AppCompatImageView {
    /**
     * View-sized alpha mask; it stays null until an image, a mask and a positive width all exist.
     */
    private Bitmap maskBitmap;
    private Drawable imageMask;
    private Paint maskPaint;
    /**
     * Set on every frame change so that `onDraw` resizes the background once.
     */
    private boolean needsBoundsUpdate;

    public MaskImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.MaskImageView, defStyleAttr, 0);
            if (typedArray != null) {
                setImageMask(typedArray.getDrawable(R.styleable.MaskImageView_imageMask));
                typedArray.recycle();
            }
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;

        }

        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap, whose config may not be `ARGB_8888`;
            // `setImageBitmap` copies it when needed.
            return ((BitmapDrawable) drawable).getBitmap();

        }

        // Other drawables are rendered at their intrinsic size, which must be positive, because
        // `createBitmap` rejects non-positive sizes.
        final Bitmap bm = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        final Canvas c = new Canvas(bm);
        drawable.setBounds(0, 0, c.getWidth(), c.getHeight());
        drawable.draw(c);
        return bm;

    }

    private void updateMaskShader(Bitmap imageBitmap) {
        // Before layout the width is 0, so this returns early; `setFrame` rebuilds once a size
        // exists.
        if (imageBitmap == null
                || imageMask == null
                || getWidth() <= 0) {
            return;

        }

        maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ALPHA_8);
        maskBitmap.setHasAlpha(true);
        imageBitmap.setHasAlpha(true);

        final Canvas maskCanvas = new Canvas(maskBitmap);
        // Clears to transparent so only the mask's own alpha remains.
        maskBitmap.eraseColor(0x00000000);
        imageMask.setBounds(0, 0, getWidth(), getHeight());
        imageMask.draw(maskCanvas);

        final Shader bitmapShader = new BitmapShader(imageBitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        final Matrix shaderMatrix = new Matrix();
        // The larger ratio makes the image cover the view. For view 200x300 and image 100x100,
        // scale 3 gives width 300, shifted -50 to center. For view 300x200, the lower 100px are
        // cropped.
        final float scale = Math.max(
                (float) getHeight() / (float) imageBitmap.getHeight(),
                (float) getWidth() / (float) imageBitmap.getWidth());

        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(
                (getWidth() - (imageBitmap.getWidth() * scale)) / 2f,
                0f);
        bitmapShader.setLocalMatrix(shaderMatrix);

        if (maskPaint == null) {
            maskPaint = new Paint();
            maskPaint.setAntiAlias(true);
            maskPaint.setDither(true);

        }

        // Drawing the alpha bitmap with this paint fills its opaque pixels from the shader's
        // image.
        maskPaint.setShader(bitmapShader);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Uses normal image view drawing until a mask and shader have been built.
        if (maskBitmap == null || maskPaint == null) {
            super.onDraw(canvas);
            return;
        }

        final Drawable background = getBackground();
        if (background != null) {
            if (needsBoundsUpdate) {
                background.setBounds(0, 0, getWidth(), getHeight());
                needsBoundsUpdate = false;
            }

            background.draw(canvas);
        }

        // `super.onDraw` is not called, so the image is drawn only through the mask.
        canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        final boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            updateMaskShader(toBitmap(getDrawable()));
            needsBoundsUpdate = true;
        }
        return changed;

    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null && bm.getConfig() != Bitmap.Config.ARGB_8888) {
            // Converts other configs to an immutable `ARGB_8888` copy.
            bm = bm.copy(Bitmap.Config.ARGB_8888, false);
        }

        // Calls the superclass directly, because this class's `setImageDrawable` routes back here.
        super.setImageDrawable(new BitmapDrawable(getResources(), bm));
        updateMaskShader(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A null drawable gives a null bitmap; shader building is then skipped.
        setImageBitmap(toBitmap(drawable));
    }

    public void setImageMask(Drawable maskDrawable) {
        imageMask = maskDrawable;
        if (imageMask != null) {
            // A non-null mask switches the view to a software layer; clearing the mask does not
            // switch it back, and the shader is not rebuilt here.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        }
    }
}
