/*
 * Adds a checked state to IconTextView. setChecked and toggle update the flag and refresh the
 * drawable state, and onCreateDrawableState appends state_checked while checked. addStateIcon
 * reuses each pressed-state icon for the checked state, so a checked view shows its pressed icon.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

public class CheckedIconTextView extends IconTextView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean checked;

    protected CheckedIconTextView() {
        super(null, null);
    }

    public CheckedIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void addStateIcon(StateListDrawable background, int[] state, BitmapDrawable bitmap) {
        background.addState(state, bitmap);

        // Only a state whose first entry is state_pressed is copied. The checked entry goes after
        // it, and a state list drawable uses the first entry that matches.
        if (state.length > 0 && state[0] == android.R.attr.state_pressed) {
            background.addState(CHECKED_STATE_SET, bitmap);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so mergeDrawableStates has room to add state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

}
