/*
 * A Drawable form of the eight-bubble loading ring, sized from a dimension resource and drawn
 * around the center of its bounds over an optional background color. The animators only set the
 * angle fields; redraws come from draw, which invalidates itself while the set runs.
 * invalidateSelf in turn calls checkCallback, which starts the animation while a host callback is
 * set and stops it otherwise. setVisible pauses or resumes an existing set.
 */
package com.quanebex.app.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class BubbleProgressBarDrawable extends Drawable implements Animatable {

    private static final int BUBBLE_COUNT = 8;
    private int bubbleColor;
    private int bubbleSize;
    private int backgroundColor;

    private float rotateAngle = 0;
    private float scaleAngle = 0;
    private Paint bubblePaint;
    private double bubbleRadius;
    private double orbitRadius;
    private AnimatorSet animatorSet;

    public BubbleProgressBarDrawable(Context context, @DimenRes int size, @ColorRes int color) {
        this(context, size, color, null);
    }

    public BubbleProgressBarDrawable(Context context, @DimenRes int size, @ColorRes int color, @Nullable @ColorRes Integer background) {
        Resources resources = context.getResources();
        bubbleSize = resources.getDimensionPixelSize(size);
        bubbleColor = ContextCompat.getColor(context, color);
        // With no background resource the fill is transparent, so the drawColor call in draw
        // leaves the canvas unchanged.
        backgroundColor = background != null ? ContextCompat.getColor(context, background) : Color.TRANSPARENT;
        init();
    }

    private void init() {
        bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubblePaint.setColor(bubbleColor);
        initBubbleParams(bubbleSize);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // setAlpha and setColorFilter change only bubblePaint, so the background fill ignores
        // them.
        canvas.drawColor(backgroundColor);
        drawBubbles(canvas);
        // Animator updates do not invalidate this drawable, so requesting the next frame here is
        // what keeps the ring moving.
        if (isRunning()) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        bubblePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        bubblePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


    private void initBubbleParams(int bubbleSize) {
        // For a size of 100 px, bubbleRadius is 13.7 and orbitRadius is 13.7 + 23 = 36.7, so the
        // ring reaches about 50.4 px from the center and spans roughly the full size.
        bubbleRadius = bubbleSize * 0.137;
        orbitRadius = bubbleRadius + bubbleSize * 0.23;
    }

    @Keep
    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    @Keep
    public void setScaleAngle(float scaleAngle) {
        this.scaleAngle = scaleAngle;
    }

    private void drawBubbles(Canvas canvas) {
        // Bounds are read on every draw, so onBoundsChange needs no extra work to recenter the
        // ring.
        Rect bounds = getBounds();
        double centerY = bounds.exactCenterY();
        double centerX = bounds.exactCenterX();

        for (int i = 0; i < BUBBLE_COUNT; i++) {
            double angle = (i * Math.PI / 4) + rotateAngle;
            double productRadius = orbitRadius;

            double cx = centerX + productRadius * Math.cos(angle);
            double cy = centerY + productRadius * Math.sin(angle);
            // Same sizing rule as the view: bubbles up to π behind the sweep shrink from full to
            // half radius, and the rest are half size.
            double angleDiff = (scaleAngle - angle + Math.PI * 2) % (Math.PI * 2);
            double offset = angleDiff >= 0 && angleDiff <= Math.PI ? (1.0 - (angleDiff / Math.PI / 2)) : 0.5;
            double cr = bubbleRadius * offset;
            canvas.drawCircle((float) cx, (float) cy, (float) cr, bubblePaint);
        }
    }


    /**
     * A null callback leaves no host to invalidate, so the animation is stopped rather than left
     * running.
     */
    private void checkCallback() {
        Callback callback = getCallback();

        if (callback != null) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public void invalidateSelf() {
        super.invalidateSelf();
        checkCallback();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (animatorSet != null) {
            if (visible) {
                animatorSet.resume();
            } else {
                animatorSet.pause();
            }
        } else if (visible) {
            checkCallback();
        }
        return changed;
    }

    @Override
    public void start() {
        // start ends in invalidateSelf, which calls checkCallback and start again; the isRunning
        // guard keeps that second call from rebuilding the set.
        if (animatorSet == null || !animatorSet.isRunning()) {
            startAnimation();
            invalidateSelf();
        }
    }

    private void startAnimation() {
        stopAnimation();
        animatorSet = new AnimatorSet();

        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(this, "rotateAngle",
                0, (float) -(Math.PI * 2));
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(25000);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setAutoCancel(true);

        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(this, "scaleAngle",
                0, (float) (Math.PI * 2));
        scaleAnimator.setDuration(1500);
        scaleAnimator.setInterpolator(new LinearInterpolator());
        scaleAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnimator.setAutoCancel(true);

        animatorSet.playTogether(rotateAnimator, scaleAnimator);
        animatorSet.start();
    }

    @Override
    public void stop() {
        // Because stop finishes with invalidateSelf, checkCallback runs afterwards and calls start
        // again while a callback is still set.
        if (animatorSet != null && animatorSet.isRunning()) {
            stopAnimation();
            invalidateSelf();
        }
    }

    @Override
    public boolean isRunning() {
        return animatorSet != null && animatorSet.isRunning();
    }

    private void stopAnimation() {
        // Only a running set is cancelled and dropped; otherwise animatorSet is left as it is.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // Before bounds are set this falls back to Drawable's default, which reports -1 for no
        // intrinsic size.
        Rect bounds = getBounds();
        return !bounds.isEmpty() ? bounds.height() : super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        Rect bounds = getBounds();
        return !bounds.isEmpty() ? bounds.width() : super.getIntrinsicWidth();
    }


}
