/*
 * Shows one icon-font glyph as the text of a checkable text view, sized in pixels and centered.
 * XML attributes supply the font asset, color, size, glyph string resource and auto-size flag.
 * `setIconCode` turns a string resource into glyph text through `IconExtnKt.iconGlyph` and, when
 * `autoSize` is on, calls `fitTextToWidth`. `iconSize` is shared state: it is the text size, and
 * it is also the width the glyph must fit into. Any font path that is empty falls back to
 * `AnytimeIconKt.getAfFont`.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.ContextCompat;

import com.quanebex.app.R;
import com.quanebex.app.utils.AnytimeIconKt;
import com.quanebex.app.utils.kotlin.IconExtnKt;

public class IconFontView extends AppCompatCheckedTextView {
    /**
     * Last glyph string resource applied; -1 when the `iconCode` attribute is absent.
     */
    private int iconCode;
    /**
     * Icon size in pixels, used as the text size and as the width bound in `fitTextToWidth`.
     */
    private float iconSize;
    /**
     * Set only from the `iconTextSizeAuto` attribute; `setIconCode` reads it to decide whether to
     * shrink the glyph.
     */
    private boolean autoSize = false;

    public IconFontView(Context context, AttributeSet attrs) {
        // Passes the theme's `textViewStyle` as the default style, so inflated instances get
        // normal text view styling.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs, defStyleAttr, 0);
    }

    private Typeface loadTypeface(String fontPath) {
        if (TextUtils.isEmpty(fontPath)) {
            return null;
        }
        // Adds the "fonts/" prefix only when it is missing, so "icons.ttf" and "fonts/icons.ttf"
        // both load "fonts/icons.ttf".
        return Typeface.createFromAsset(getResources().getAssets(), (fontPath.startsWith("fonts/") ? "" : "fonts/") + fontPath);

    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Default size is 16dp converted to pixels, for example 48px at density 3.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, context.getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconFontView, defStyleAttr, defStyleRes);
            if (typedArray != null) {
                // `autoSize` and `iconSize` are read before `setIconCode` runs below, because
                // `setIconCode` reads both of them.
                autoSize = typedArray.getBoolean(R.styleable.IconFontView_iconTextSizeAuto, false);
                iconSize = typedArray.getDimension(R.styleable.IconFontView_iconTextSize, size);
                // A missing attribute gives null here, which `setTypeface(String)` replaces with
                // the fallback font.
                setTypeface(typedArray.getString(R.styleable.IconFontView_iconFont));
                ColorStateList colorStateList = typedArray.getColorStateList(R.styleable.IconFontView_iconColor);
                if (colorStateList != null) {
                    setTextColor(colorStateList);
                } else {
                    setTextColor(ContextCompat.getColor(context, R.color.accent));
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
                // -1 marks a missing glyph attribute, so `setIconCode` is called only when a
                // resource was given.
                int glyph = typedArray.getResourceId(R.styleable.IconFontView_iconCode, -1);
                iconCode = glyph;
                if (iconCode != -1) {
                    setIconCode(glyph);
                }
                // Centering is applied only when attributes were supplied, because it sits inside
                // the null checks.
                setGravity(Gravity.CENTER);
                typedArray.recycle();
            }
        }
    }

    /**
     * Resets the text size to `iconSize` first, so repeated calls do not compound. It shrinks only
     * when the glyph is wider than `iconSize`: with size 48 and width 64, the ratio is 0.75 and
     * the size becomes 36. Empty text measures 0, which gives an infinite ratio, so the size is
     * left unchanged.
     */
    public void fitTextToWidth() {
        Paint paint = getPaint();
        setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
        float textWidth = paint.measureText(getText().toString());
        float availableWidth = iconSize;
        if (availableWidth / textWidth <= 1) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, availableWidth * (availableWidth / textWidth));
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Redraws so that state-dependent colors follow the new checked state.
        invalidate();
    }

    public void setIconCode(@StringRes int iconGlyphId) {
        iconCode = iconGlyphId;
        setText(IconExtnKt.iconGlyph(getContext(), iconGlyphId));
        if (autoSize) {
            fitTextToWidth();
        }
    }

    public void setIconColor(@ColorRes int colorResId) {
        setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setIconColorDirect(int color) {
        setTextColor(color);
    }

    public void setIconCodeWithTypeface(@StringRes int iconGlyphId, @StringRes int fontFamilyId) {
        // Sets the font before the glyph so that auto-sizing measures with the new typeface.
        setTypeface(fontFamilyId);
        setIconCode(iconGlyphId);
    }

    public void setIconSizeInPx(float size) {
        iconSize = size;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
    }

    public void setIconSizeAndHeightInPx(float size) {
        iconSize = size;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
        // The float size is truncated to whole pixels for the view height.
        setHeight((int) iconSize);
    }

    public void setTypeface(@StringRes int fontFamilyId) {
        setTypeface(getContext().getString(fontFamilyId));
    }

    public void setTypeface(String fontPath) {
        Typeface typeface = loadTypeface(fontPath);
        if (typeface == null) {
            // Used when the path is empty or null.
            typeface = AnytimeIconKt.getAfFont(getContext());
        }
        super.setTypeface(typeface);
    }

}
