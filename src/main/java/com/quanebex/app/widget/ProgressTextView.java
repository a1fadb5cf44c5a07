/*
 * Draws a text view's background as two layers: the original shape underneath and a horizontally
 * clipped copy of it on top, so the visible width of the copy shows how far a process has got.
 * init builds the clip layer once. setProgress and setProgressColor change that layer and then
 * rebuild the layered background.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanebex.app.R;

/**
 * This class extends an AppCompatTextView and allows the
 * background to be displayed as a partially filled bar which
 * indicates the percentage of a process
 */
public class ProgressTextView extends AppCompatTextView {

    private Drawable background;
    private ClipDrawable progressDrawable;

    public ProgressTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ProgressTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        background = getBackground();
        // Without a background from XML the view falls back to a rounded-rect drawable, so the
        // clip layer has a shape to copy.
        if (background == null) {
            background = context.getResources().getDrawable(R.drawable.round_rect);
        }

        if (background != null) {
            // A separate drawable instance, so a colour filter set on the progress layer does not
            // also tint the base layer.
            Drawable newDrawable = background.getConstantState().newDrawable();
            progressDrawable = new ClipDrawable(newDrawable,
                Gravity.START,
                ClipDrawable.HORIZONTAL
            );
        }

        updateBackground();
    }

    /**
     * Builds a fresh LayerDrawable on each call. After the first call getBackground returns that
     * layer drawable, but the background field still holds the original, so layers never nest.
     */
    private void updateBackground() {
        if (background != null && progressDrawable != null) {
            Drawable[] layers = new Drawable[2];

            layers[0] = background;
            layers[1] = progressDrawable;

            LayerDrawable layerDrawable = new LayerDrawable(layers);
            setBackground(layerDrawable);
        }
    }

    /**
     * ClipDrawable levels run from 0 to 10000, so progress is a percentage: 50 gives level 5000
     * and shows the start-side half of the copy.
     */
    public void setProgress(double progress) {
        progressDrawable.setLevel((int) (progress * 100));
        updateBackground();
    }

    public void setProgressColor(int colour) {
        ColorFilter cf = new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_IN);
        progressDrawable.setColorFilter(cf);
        updateBackground();
    }
}
