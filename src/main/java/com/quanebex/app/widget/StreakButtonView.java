/*
 * A vertical, checkable compound view that shows a label above or below a value badge, styled from
 * XML attributes and read by screen readers as one item. init inflates and binds the children,
 * then pushes each attribute through the same setters used at run time. Changes to the label,
 * value or checked state end in updateContentDescription, which rebuilds the spoken text. The
 * checked flag drives both the drawable state, through onCreateDrawableState, and the selected
 * flag on the accessibility node. The label's position is kept as its child index, and the spoken
 * order follows it.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanebex.app.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class StreakButtonView extends LinearLayout implements Checkable {

    /**
     * State set with a single entry, merged into the drawable state while checked so that
     * selectors keyed on state_checked match this view.
     */
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    /**
     * Indexed by the level passed to setValue. Entries 0 to 3 pair one-to-one with
     * VALUE_TEXT_COLORS, so both arrays must keep the same length and order. A level outside 0..3
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] VALUE_BACKGROUNDS = new int[] {
        R.drawable.background_streak_value,
        R.drawable.background_streak_value_red,
        R.drawable.background_streak_value_yellow,
        R.drawable.background_streak_value_green
    };

    private static final int[] VALUE_TEXT_COLORS = new int[]{
        R.color.black50,
        R.color.black10,
        R.color.black20,
        R.color.black0
    };

    @BindView(R.id.label)
    TextView labelView;

    @BindView(R.id.foreground_frame)
    FrameLayout foregroundFrame;

    @BindView(R.id.value)
    TextView valueView;

    private boolean checked;
    /**
     * The label's child index in this layout. 0 means the label comes first and is read before the
     * value.
     */
    private int labelGravity = 0;
    /**
     * Read once from the extra_description attribute and appended to the content description only
     * while checked.
     */
    private String extraDescription;

    public StreakButtonView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreakButtonView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        // Must run before binding, because ButterKnife.bind looks up the children that this
        // inflation adds.
        LayoutInflater.from(context).inflate(R.layout.streak_button_view, this);
        ButterKnife.bind(this);

        // All attribute reads sit inside try/finally so the TypedArray is recycled even if a
        // setter throws.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StreakButtonView, 0, 0);
        setOrientation(LinearLayout.VERTICAL);
        try {
            extraDescription = typedArray.getString(R.styleable.StreakButtonView_extra_description);
            // The level defaults to 0 with empty text. The value attribute then overwrites that
            // text a few lines below.
            setValue(typedArray.getInteger(R.styleable.StreakButtonView_value_background, 0), "");
            labelView.setText(typedArray.getString(R.styleable.StreakButtonView_label));
            labelView.setContentDescription(typedArray.getString(R.styleable.StreakButtonView_label_content_description));
            valueView.setText(typedArray.getString(R.styleable.StreakButtonView_value));
            setChecked(typedArray.getBoolean(R.styleable.StreakButtonView_checked, false));
            // Runs after the text setters. With the default 0 it returns early and leaves the
            // label where the layout placed it.
            setLabelGravity(typedArray.getInteger(R.styleable.StreakButtonView_label_gravity, 0));

            if (typedArray.hasValue(R.styleable.StreakButtonView_value_min_width)) {
                valueView.setMinWidth(typedArray.getDimensionPixelSize(R.styleable.StreakButtonView_value_min_width, 0));
            }

            if (typedArray.hasValue(R.styleable.StreakButtonView_label_text_size)) {
                // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX
                // to avoid scaling it twice.
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.StreakButtonView_label_text_size, 0));
            }
        } finally {
            typedArray.recycle();
        }

        // Being focusable and important for accessibility makes the whole view one focus target.
        // Screen readers then announce the combined description instead of the two child text
        // views.
        setFocusable(true);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);

        updateContentDescription();
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reported as a Button only while clickable, so attaching a click listener later changes
        // how the view is announced.
        return isClickable() ? Button.class.getName() : super.getAccessibilityClassName();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // Reserves one extra slot so mergeDrawableStates has room for CHECKED_STATE.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // The checked state is exposed to accessibility as selected, not as checked.
        info.setSelected(isChecked());
    }

    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
        // Re-runs onCreateDrawableState so that state_checked backgrounds redraw.
        refreshDrawableState();
        updateContentDescription();
    }

    public void setForegroundDrawable(Drawable drawable) {
        foregroundFrame.setForeground(drawable);
    }

    public void setLabel(String label) {
        labelView.setText(label);
        updateContentDescription();
    }

    public void setValue(final int background, final CharSequence value) {
        // One level picks from both arrays. For example, level 3 selects the last background
        // together with black0 text.
        valueView.setBackgroundResource(VALUE_BACKGROUNDS[background]);
        valueView.setTextColor(ContextCompat.getColor(getContext(), VALUE_TEXT_COLORS[background]));
        valueView.setText(value);
        updateContentDescription();
    }

    public void setLabelGravity(final int labelGravity) {
        // An unchanged value skips a pointless remove and re-add of the label.
        if (labelGravity == this.labelGravity) {
            return;
        }

        // The gravity value is used as the label's child index.
        removeView(labelView);
        // After the label is removed the other children shift down. An index larger than the
        // remaining child count throws IndexOutOfBoundsException.
        addView(labelView, labelGravity);

        // The content description is not rebuilt here, so the spoken order follows the new gravity
        // only on the next label, value or checked change.
        this.labelGravity = labelGravity;
    }

    public void setLabelTextColor(final ColorStateList colors) {
        labelView.setTextColor(colors);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Joins the label, the value and, while checked, the extra text with ", ". For example,
     * gravity 0, label Steps, value 1200, checked, with extra Goal reached gives "Steps, 1200,
     * Goal reached".
     */
    private void updateContentDescription() {
        final List<CharSequence> contentDescriptionList = new ArrayList<>();
        // An explicit content description on the label takes precedence over its visible text.
        CharSequence labelDescription = labelView.getContentDescription();
        if (TextUtils.isEmpty(labelDescription)) {
            labelDescription = labelView.getText();
        }
        // Read label and value in the order they are laid out.
        if (labelGravity == 0) {
            contentDescriptionList.add(labelDescription);
            contentDescriptionList.add(valueView.getText());
        } else {
            contentDescriptionList.add(valueView.getText());
            contentDescriptionList.add(labelDescription);
        }
        if (checked && !TextUtils.isEmpty(extraDescription)) {
            contentDescriptionList.add(extraDescription);
        }
        // Drops null or empty parts so no stray separators remain. For example, an empty value
        // leaves just the label.
        CollectionsKt.removeAll(contentDescriptionList, TextUtils::isEmpty);
        setContentDescription(TextUtils.join(", ", contentDescriptionList));
    }
}
