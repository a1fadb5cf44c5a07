/*
 * Base for a row of StreakButtonView children with an indicator that marks the current button,
 * placed below or above the row depending on the streak gravity. Subclasses supply the buttons
 * layout through getButtonsContainerResId, and init inflates it into the shared container before
 * binding. A single click listener maps each button back to its index in the container and passes
 * that index to the registered OnStreakButtonClickListener. The selection lives in currentButton.
 * Each layout pass and each setCurrentButton call re-checks the matching button and moves the
 * indicator to it.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanebex.app.R;

public abstract class StreakView extends RelativeLayout {

    @BindView(R.id.buttons_container)
    LinearLayout buttonsContainer;

    @BindView(R.id.top_indicator)
    View topIndicator;

    @BindView(R.id.bottom_indicator)
    View bottomIndicator;

    /**
     * 0 uses the bottom indicator. Any other value uses the top one and is also passed to every
     * button as its label gravity.
     */
    protected int streakGravity = 0;
    /**
     * -1 means no selection. Any index outside the button range hides the indicator.
     */
    protected int currentButton = -1;
    protected OnStreakButtonClickListener clickListener;

    protected View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The index is the clicked view's position in the container, so buttons must be its
            // direct children. Any other view yields -1.
            onButtonClicked(buttonsContainer.indexOfChild(view));
        }
    };

    public interface OnStreakButtonClickListener {

        void onButtonClick(int buttonIndex);
    }

    public StreakView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreakView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // Because init is called from this constructor, subclass overrides of init and
        // getButtonsContainerResId run before the subclass constructor body.
        init(context, attrs);
    }

    protected abstract int getButtonsContainerResId();

    protected void init(final Context context, final AttributeSet attrs) {
        // Inflate views and bind them with ButterKnife.

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.streak_view, this);
        // The buttons layout goes into the container that the first inflation created. Both must
        // exist before ButterKnife.bind looks up the children.
        layoutInflater.inflate(getButtonsContainerResId(), findViewById(R.id.buttons_container));
        ButterKnife.bind(this);

        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StreakView, 0, 0);
        try {
            // With the default 0 this returns early, leaving both indicators as the layout defines
            // them.
            setStreakGravity(typedArray.getInteger(R.styleable.StreakView_streak_gravity, 0));
            if (typedArray.hasValue(R.styleable.StreakView_buttons_foreground_drawable)) {
                setButtonsForegroundDrawable(typedArray.getDrawable(R.styleable.StreakView_buttons_foreground_drawable));
            }
            if (typedArray.hasValue(R.styleable.StreakView_buttons_label_text_color)) {
                setButtonsLabelTextColor(typedArray.getColorStateList(R.styleable.StreakView_buttons_label_text_color));
            }
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Checks only the current button, then centres the active indicator on it. For example, a
     * button at x=100 with width 80 and an indicator of width 20 gives 100 + (80 - 20) / 2 = 130.
     * The integer division truncates.
     */
    protected void updateIndicators() {
        for (int i = 0; i < getButtonsCount(); ++i) {
            getButton(i).setChecked(i == currentButton);
        }

        final View indicator = streakGravity == 0 ? bottomIndicator : topIndicator;
        if (currentButton >= 0 && currentButton < getButtonsCount()) {
            final StreakButtonView button = getButton(currentButton);
            indicator.setX(button.getX() + (button.getWidth() - indicator.getWidth()) / 2);
            indicator.setVisibility(VISIBLE);
        } else {
            indicator.setVisibility(INVISIBLE);
        }
    }

    protected void onButtonClicked(int buttonIndex) {
        if (clickListener != null) {
            clickListener.onButtonClick(buttonIndex);
        }
    }

    private int getButtonsCount() {
        return buttonsContainer.getChildCount();
    }

    public StreakButtonView getButton(int index) {
        return (StreakButtonView)(buttonsContainer.getChildAt(index));
    }

    public int getCurrentButton() {
        return currentButton;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs after super.onLayout so the button x and width that updateIndicators reads are
        // current.
        updateIndicators();
    }

    public void setButtonsForegroundDrawable(final Drawable drawable) {
        for (int i = 0; i < getButtonsCount(); ++i) {
            getButton(i).setForegroundDrawable(drawable);
        }
    }

    public void setButtonsLabelTextColor(final ColorStateList colors) {
        for (int i = 0; i < getButtonsCount(); ++i) {
            getButton(i).setLabelTextColor(colors);
        }
    }

    /**
     * No range check is done. Out-of-range values hide the indicator, and negative values uncheck
     * every button.
     */
    public void setCurrentButton(final int currentButton) {
        this.currentButton = currentButton;
        updateIndicators();
    }

    /**
     * Only buttons present at this call receive the shared listener, which also makes them
     * clickable and so announced as a Button. A null listener keeps the handlers, and
     * onButtonClicked then drops the clicks.
     */
    public void setOnStreakButtonClickListener(final OnStreakButtonClickListener clickListener) {
        this.clickListener = clickListener;
        for (int i = 0; i < getButtonsCount(); ++i) {
            getButton(i).setOnClickListener(buttonClickListener);
        }
    }

    public void setStreakGravity(final int gravity) {
        if (gravity == streakGravity) {
            return;
        }
        streakGravity = gravity;
        // The inactive indicator is GONE so it takes no space. The active one stays INVISIBLE
        // until updateIndicators finds a valid current button.
        if (streakGravity == 0) {
            bottomIndicator.setVisibility(INVISIBLE);
            topIndicator.setVisibility(GONE);
        } else {
            topIndicator.setVisibility(INVISIBLE);
            bottomIndicator.setVisibility(GONE);
        }
        for (int i = 0; i < getButtonsCount(); ++i) {
            getButton(i).setLabelGravity(gravity);
        }
    }
}
