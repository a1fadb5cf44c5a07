/*
 * Draws icon-font glyphs as the four compound drawables around a text view. Each side's glyph
 * resource becomes a string, and that string is rendered into `ARGB_4444` bitmaps. The rendering
 * uses the shared `textPaint` (font, size, color) plus the optional background, padding, minimum
 * size and offsets. For each side, the bitmaps are wrapped in a `StateListDrawable` with a pressed
 * entry and a wildcard entry. Layout setters only store values and invalidate, so they take effect
 * the next time `applyCompoundDrawables` runs (through `setIconTextResources` or a changed
 * `setIconColor`). For that reason, `initFromAttributes` runs every setter before building the
 * side icons.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.quanebex.app.R;
import com.quanebex.app.utils.AnytimeIconKt;
import com.quanebex.app.utils.kotlin.IconExtnKt;

/**
 * An extension of the standard TextView class which will allow the
 * combination of an Icon and Text. The Icon will be created from
 * a symbol in your Font.
 */
public class IconTextView extends AppCompatTextView {
    /**
     * Shared grey default; `setIconColor` compares by reference, so passing this same instance
     * triggers no rebuild.
     */
    private static final ColorStateList defaultIconColor = ColorStateList
            .valueOf(0xFF888888);

    private Drawable iconBackground;
    private ColorStateList iconColor = defaultIconColor;
    /**
     * Zero means no color filter is applied to the background.
     */
    private int iconBackgroundColor = 0x00000000;

    /**
     * Created in `initFromAttributes`, which every constructor reaches; all bitmap rendering uses
     * it and changes its color.
     */
    private Paint textPaint;

    /**
     * The side glyph strings are kept so that `setIconColor` can rebuild the drawables without the
     * resource ids.
     */
    private String bottomText = null;
    private String leftText = null;
    private String rightText = null;
    private String topText = null;

    private int paddingBottom = 0;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int paddingTop = 0;

    private int iconWidth = 0;
    private int iconHeight = 0;

    /**
     * Pixel shifts added to the centered glyph position inside each bitmap.
     */
    private int leftOffset = 0;
    private int topOffset = 0;

    /**
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context  The Context the view is running in, through which it can
     *                 access the current theme, resources, etc.
     * @param attrs    The attributes of the XML tag that is inflating the view.
     * @param defStyle The default style to apply to this view. If 0, no style
     *                 will be applied (beyond what is included in the theme). This may
     *                 either be an attribute resource, whose value will be retrieved
     *                 from the current theme, or an explicit style resource.
     */
    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs, defStyle, 0);
    }

    /**
     * A null resource gives null text, which leaves that side without a drawable.
     */
    private String resolveIconText(@Nullable @StringRes Integer glyphRes) {
        if (glyphRes == null) return null;
        return IconExtnKt.iconGlyph(getContext(), glyphRes);
    }

    /**
     * Overridable hook through which every entry is added to the state list.
     */
    protected void addStateIcon(StateListDrawable stateListDrawable, int[] stateSet,
                                BitmapDrawable bitmapDrawable) {
        stateListDrawable.addState(stateSet, bitmapDrawable);
    }

    /**
     * Builds a state list with a pressed-state bitmap and a wildcard bitmap. Null text returns
     * null, which leaves that side empty. iconColor must be non-null whenever text is non-null. The
     * pressed entry is added first because StateListDrawable uses the first matching entry, and
     * the wildcard matches every state.
     */
    protected Drawable createStateIconDrawable(String text) {
        if (text == null) {
            return null;
        }

        StateListDrawable stateListDrawable = new StateListDrawable();

        int[] wild_card = StateSet.WILD_CARD;
        int defaultColor = this.iconColor.getDefaultColor();

        int[] stateAttrs = {android.R.attr.state_pressed};
        // Falls back to the default color when the list has no pressed-specific color.
        int stateColor = this.iconColor.getColorForState(stateAttrs, defaultColor);

        BitmapDrawable pressedIcon = createTextIconDrawable(text, stateColor, stateAttrs);
        int intrinsicWidth = 0;
        int intrinsicHeight = 0;

        if (pressedIcon != null) {
            // Intrinsic sizes can be -1, so they are clamped to 0.
            intrinsicWidth = Math.max(0, pressedIcon.getIntrinsicWidth());
            intrinsicHeight = Math.max(0, pressedIcon.getIntrinsicHeight());
            addStateIcon(stateListDrawable, stateAttrs, pressedIcon);
        }

        // A separate default bitmap is needed when the pressed and default colors differ, when the
        // pressed bitmap failed, or when a background is present (the background is drawn with the
        // state passed in). Otherwise the pressed bitmap is reused as the wildcard entry.
        if ((defaultColor != stateColor || pressedIcon == null) || (iconBackground != null)) {
            BitmapDrawable defaultIcon = createTextIconDrawable(text, defaultColor, wild_card);
            if (defaultIcon != null) {
                intrinsicWidth = Math.max(intrinsicWidth, defaultIcon.getIntrinsicWidth());
                intrinsicHeight = Math.max(intrinsicHeight, defaultIcon.getIntrinsicHeight());
                addStateIcon(stateListDrawable, wild_card, defaultIcon);
            }
        } else {
            addStateIcon(stateListDrawable, wild_card, pressedIcon);
        }

        // `setCompoundDrawables` uses the bounds already on each drawable, so they are set to the
        // largest entry size.
        stateListDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        return stateListDrawable;
    }

    protected BitmapDrawable createTextIconDrawable(String text, int textColor, int[] stateSet) {
        // The paint is shared, so its color is set on every call before measuring and drawing.
        textPaint.setColor(textColor);

        Rect rect = new Rect();
        // Gets the glyph's ink bounds relative to the baseline at origin; `rect.top` is normally
        // negative.
        textPaint.getTextBounds(text, 0, text.length(), rect);

        // The content area is the largest of the minimum icon size, the glyph ink size and the
        // background's intrinsic size.
        int contentWidth = Math.max(iconWidth, rect.width());
        int contentHeight = Math.max(iconHeight, rect.height());
        if (iconBackground != null) {
            contentWidth = Math.max(contentWidth, iconBackground.getIntrinsicWidth());
            contentHeight = Math.max(contentHeight, iconBackground.getIntrinsicHeight());
        }

        // Padding surrounds the content; for example, a 40x40 content area with 4px padding on
        // each side gives a 48x48 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(
                paddingLeft + contentWidth + paddingRight,
                paddingTop + contentHeight + paddingBottom,
                Bitmap.Config.ARGB_4444);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            if (iconBackground != null) {
                iconBackground.setState(stateSet);
                if (iconBackgroundColor != 0) {
                    // Tints the background with `iconBackgroundColor` using `SRC` mode; a color of
                    // 0 skips the filter.
                    iconBackground.setColorFilter(iconBackgroundColor, PorterDuff.Mode.SRC);
                }
                iconBackground.setBounds(0, 0, contentWidth, contentHeight);
                iconBackground.draw(canvas);
            }

            // Centers the ink box, not the advance box. For content 40 and ink width 20 with left
            // 2, x is 10 - 2 = 8 plus padding and offset. For content 40 and ink height 30 with
            // top -28, the baseline y is 5 + 28 = 33.
            canvas.drawText(text, paddingLeft + ((contentWidth - rect.width()) / 2f - rect.left) + leftOffset,
                    paddingTop + ((contentHeight - rect.height()) / 2f - rect.top) + topOffset,
                    textPaint);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            bitmapDrawable.setBounds(
                    0,
                    0,
                    bitmap.getWidth(),
                    bitmap.getHeight());
            return bitmapDrawable;
        }
        // Returned when bitmap creation gave null; callers then skip that state entry.
        return null;
    }

    protected void initFromAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // Default glyph size is 30sp converted to pixels.
        float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30f, context.getResources().getDisplayMetrics());
        textPaint.setTypeface(AnytimeIconKt.getAfFont(context));
        textPaint.setTextSize(defaultSize);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconTextView, defStyle, 0);
            if (typedArray != null) {
                setIconFont(typedArray.getString(R.styleable.IconTextView_iconFont));
                ColorStateList colorStateList = typedArray.getColorStateList(R.styleable.IconTextView_iconColor);
                // A missing color maps to the shared default instance, so no rebuild happens
                // during construction in that case.
                setIconColor(colorStateList == null ? defaultIconColor : colorStateList);
                setIconSize(typedArray.getDimension(R.styleable.IconTextView_iconTextSize, defaultSize));
                setIconWidth(typedArray.getDimensionPixelSize(R.styleable.IconTextView_iconWidth, 0));
                setIconHeight(typedArray.getDimensionPixelSize(R.styleable.IconTextView_iconHeight, 0));
                setIconBackground(typedArray.getDrawable(R.styleable.IconTextView_iconBackground));
                setIconBackgroundColor(typedArray.getColor(R.styleable.IconTextView_iconBackgroundColor, 0));
                setIconPadding(
                        typedArray.getDimensionPixelSize(R.styleable.IconTextView_iconPaddingLeft, 0),
                        typedArray.getDimensionPixelSize(R.styleable.IconTextView_iconPaddingRight, 0),
                        typedArray.getDimensionPixelSize(R.styleable.IconTextView_iconPaddingTop, 0),
                        typedArray.getDimensionPixelSize(R.styleable.IconTextView_iconPaddingBottom, 0));
                setIconLeftOffset(typedArray.getDimensionPixelSize(R.styleable.IconTextView_iconPositionLeft, 0));
                setIconTopOffset(typedArray.getDimensionPixelSize(R.styleable.IconTextView_iconPositionTop, 0));

                // -1 marks an absent side, which becomes null so that side gets no drawable.
                int iconLeft = typedArray.getResourceId(R.styleable.IconTextView_iconLeft, -1);
                Integer leftIcon = iconLeft == -1 ? null : iconLeft;

                int iconRight = typedArray.getResourceId(R.styleable.IconTextView_iconRight, -1);
                Integer rightIcon = iconRight == -1 ? null : iconRight;

                int iconTop = typedArray.getResourceId(R.styleable.IconTextView_iconTop, -1);
                Integer topIcon = iconTop == -1 ? null : iconTop;

                int iconBottom = typedArray.getResourceId(R.styleable.IconTextView_iconBottom, -1);
                Integer bottomIcon = iconBottom == -1 ? null : iconBottom;
                // Runs after all size, font, color and background setters, so the first build uses
                // the XML values.
                setIconTextResources(
                        leftIcon,
                        topIcon,
                        rightIcon,
                        bottomIcon);
                typedArray.recycle();
            }
        }
    }

    public void setIconTextResources(
            @Nullable @StringRes Integer left,
            @Nullable @StringRes Integer top,
            @Nullable @StringRes Integer right,
            @Nullable @StringRes Integer bottom) {

        // Cached so that later color changes can rebuild the same glyphs.
        leftText = resolveIconText(left);
        topText = resolveIconText(top);
        rightText = resolveIconText(right);
        bottomText = resolveIconText(bottom);
        applyCompoundDrawables(leftText, topText, rightText, bottomText);
    }

    public void applyCompoundDrawables(@Nullable String leftText, @Nullable String topText,
                                       @Nullable String rightText, @Nullable String bottomText) {
        // Builds new bitmaps for all four sides on every call.
        setCompoundDrawables(
                createStateIconDrawable(leftText),
                createStateIconDrawable(topText),
                createStateIconDrawable(rightText),
                createStateIconDrawable(bottomText));
    }

    public Drawable getIconBackground() {
        return iconBackground;
    }

    public int getIconBackgroundColor() {
        return iconBackgroundColor;
    }

    public float getIconTextSize() {
        return textPaint.getTextSize();
    }

    public void setIconPadding(int leftPadding, int rightPadding, int topPadding, int bottomPadding) {
        paddingLeft = leftPadding;
        paddingRight = rightPadding;
        paddingTop = topPadding;
        paddingBottom = bottomPadding;
        // Does not rebuild the drawables; new padding applies only at the next rebuild.
        invalidate();
    }

    public void setIconBackground(Drawable drawable) {
        iconBackground = drawable;
        invalidate();
    }

    public void setIconBackgroundColor(int color) {
        iconBackgroundColor = color;
        invalidate();
    }

    public void setIconColor(int color) {
        setIconColor(ColorStateList.valueOf(color));
    }

    public void setIconColor(ColorStateList colorStateList) {
        // Reference comparison: a new list with equal colors still rebuilds, while the same
        // instance is ignored.
        if (iconColor != colorStateList) {
            iconColor = colorStateList;
            applyCompoundDrawables(leftText, topText, rightText, bottomText);
            invalidate();
        }
    }

    public void setIconFont(String fontPath) {
        // Skipped in layout edit mode. The path always gets a "fonts/" prefix, and a failed or
        // empty load keeps the previous typeface.
        if (!TextUtils.isEmpty(fontPath) && !isInEditMode()) {
            Typeface typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/" + fontPath);
            if (typeface != null) {
                textPaint.setTypeface(typeface);
            }
        }
        invalidate();
    }

    public void setIconHeight(int height) {
        iconHeight = height;
        invalidate();
    }

    public void setIconLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
        invalidate();
    }

    public void setIconSize(float size) {
        textPaint.setTextSize(size);
        invalidate();
    }

    public void setIconTopOffset(int topOffset) {
        this.topOffset = topOffset;
        invalidate();
    }

    public void setIconWidth(int width) {
        // Unlike the other setters, this one does not invalidate.
        iconWidth = width;
    }
}
