/*
 * Draws a loading indicator of eight bubbles on a circle around the view's center. Two looping
 * animators drive rotateAngle and scaleAngle through their public setters, and each setter
 * invalidates so onDraw repaints with the new angles. The animation starts on inflation and on
 * attach, is cancelled on detach or when hidden, and starts again when shown. Radii come from
 * fixed dp sizes and shrink in onMeasure when the view is too small, while onLayout refreshes the
 * center.
 */
package com.quanebex.app.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Keep;

import com.quanebex.app.R;

public class BubbleProgressBar extends View {
  private static final int BUBBLE_COUNT = 8;

  private AnimatorSet animatorSet;

  /**
   * Both angles are in radians: while animating, rotateAngle runs from 0 to -2π and scaleAngle
   * from 0 to 2π.
   */
  private double rotateAngle = 0;
  private double scaleAngle = 0;

  private double centerX;
  private double centerY;
  private Paint bubblePaint;
  private double bubbleRadius;
  private double orbitRadius;

  public BubbleProgressBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BubbleProgressBar(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint(context, attrs, defStyleAttr);
  }

  private void initPaint(Context context, AttributeSet attrs, int defStyleAttr) {
    float density = getResources().getDisplayMetrics().density;
    bubbleRadius = 12f * density;
    orbitRadius = 32f * density;

    bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    bubblePaint.setColor(Color.WHITE);

    final TypedArray array = context.obtainStyledAttributes(
        attrs,
        R.styleable.BubbleProgressBar, defStyleAttr, 0);

    if (array != null) {
      int bubbleColor = array.getColor(R.styleable.BubbleProgressBar_bubbleColor, Color.WHITE);
      setBubbleColor(bubbleColor);
      array.recycle();
    }
  }

  private void updateRadii(int w, int h) {
    float density = getResources().getDisplayMetrics().density;
    int size = Math.min(w, h);

    bubbleRadius = 12f * density;
    orbitRadius = 32f * density;

    // With density 2 the default ring spans (24 + 64) * 2 = 176 px. For a smaller side of 100, s =
    // 100 / 2 = 50 gives bubbleRadius ≈ 13.6 and orbitRadius ≈ 13.6 + 22.7 = 36.4, keeping the
    // 12:32 ratio with the outer edge at s. Because size / 2 is integer division, an odd side
    // rounds down.
    if ((bubbleRadius + orbitRadius) * 2 >= size) {
      // Scale both radii down so the whole ring fits into half of the smaller side
      bubbleRadius = (float) (size / 2 * 12.0 / 44.0);
      orbitRadius = bubbleRadius + (float) (20.0 * (size / 2) / 44.0);
    }
  }

  private void startAnimation() {
    // Cancelling any previous set first keeps only one pair of animators writing the angles.
    stopAnimation();
    animatorSet = new AnimatorSet();

    // The property names resolve to setRotateAngle and setScaleAngle by reflection, which is why
    // those setters carry @Keep. One full turn takes 25 s for the rotation and 1.5 s for the size
    // sweep.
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

  private void stopAnimation() {
    if (animatorSet != null) {
      animatorSet.cancel();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // onFinishInflate may already have started the set, so it is rebuilt only when none exists or
    // it has stopped. Edit mode skips the animation.
    if (!isInEditMode() && (animatorSet == null || !animatorSet.isRunning())) {
      startAnimation();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopAnimation();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawBubbles(canvas);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    if (!isInEditMode()) {
      startAnimation();
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right,
                          int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    centerX = getWidth() / 2.0;
    centerY = getHeight() / 2.0;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    // In AT_MOST mode the view asks for the ring's diameter, which after updateRadii never exceeds
    // the smaller spec size. In EXACTLY or UNSPECIFIED mode the spec size is used as given, and a
    // size of 0 shrinks both radii to 0.
    updateRadii(widthSize, heightSize);
    int diameter = (int) ((bubbleRadius + orbitRadius) * 2);
    int measureWidth = widthMode == MeasureSpec.AT_MOST ? diameter : widthSize;
    int measureHeight = heightMode == MeasureSpec.AT_MOST ? diameter : heightSize;

    setMeasuredDimension(measureWidth, measureHeight);
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    if (animatorSet != null) {
      // isShown is false when this view or any ancestor is hidden, so the set is cancelled while
      // the view cannot be seen and restarted from its first frame when it can.
      if (isShown()) {
        animatorSet.start();
      } else {
        animatorSet.cancel();
      }
    }
  }

  public void setBubbleColor(int bubbleColor) {
    bubblePaint.setColor(bubbleColor);
  }

  @Keep
  public void setRotateAngle(float rotateAngle) {
    this.rotateAngle = rotateAngle;
    invalidate();
  }

  @Keep
  public void setScaleAngle(float scaleAngle) {
    this.scaleAngle = scaleAngle;
    invalidate();
  }

  private void drawBubbles(Canvas canvas) {
    for (int i = 0; i < BUBBLE_COUNT; i++) {
      double angle = (i * Math.PI / 4) + rotateAngle;
      double productRadius = orbitRadius;

      double cx = centerX + productRadius * Math.cos(angle);
      double cy = centerY + productRadius * Math.sin(angle);
      double offset = 1.0;
      // angleDiff is how far the sweep is ahead of this bubble, kept in [0, 2π). Bubbles up to
      // half a turn behind the sweep shrink linearly from full to half radius, and the rest stay
      // at half. For example, with rotateAngle 0 and scaleAngle π/2, bubble 0 has angleDiff π/2
      // and offset 0.75.
      double angleDiff = (scaleAngle - angle + Math.PI * 2) % (Math.PI * 2);

      if (angleDiff >= 0 && angleDiff <= Math.PI) {
        offset = 1.0 - (angleDiff / Math.PI / 2);
      } else {
        offset = 0.5;
      }

      double cr = bubbleRadius * offset;
      canvas.drawCircle((float) cx, (float) cy, (float) cr, bubblePaint);
    }
  }
}
