/*
 * A seven-day streak row where days are numbered from 1 and mapped to button indexes by
 * subtracting one.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.quanebex.app.R;
import com.quanebex.app.api.models.User;

public class WeekStreakView extends StreakView {

    public WeekStreakView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekStreakView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getButtonsContainerResId() {
        return R.layout.streak_week_buttons;
    }

    public void setDayButton(int day, int status, String value) {
        // day 1 maps to button 0. A day outside the buttons present gives a null button, so
        // setValue fails.
        getButton(day - 1).setValue(status, value);
    }

    public void setCurrentDay(int day) {
        setCurrentButton(day - 1);
    }

    /**
     * Handles at most seven entries. Longer arrays are cut off, shorter ones leave later days
     * unchanged, and a null array does nothing. For example, two completed goals give value 2 at
     * level 3, progress without completed goals gives 0 at level 2, and a null entry gives 0 at
     * level 1.
     */
    public void setDayStatuses(User.AutomatedGoalDayStatus[] statuses) {
        if (statuses != null) {
            for (int i = 1; i <= Math.min(statuses.length, 7); ++i) {
                User.AutomatedGoalDayStatus status = statuses[i - 1];
                String value = "0";
                // 3: goals completed, 2: some progress, 1: no progress
                int streakState;
                if (status != null) {
                    if (!status.completedGoals.isEmpty()) {
                        value = String.valueOf(status.completedGoals.size());
                        streakState = 3;
                    } else if (status.hasProgress) {
                        streakState = 2;
                    } else {
                        streakState = 1;
                    }
                } else {
                    streakState = 1;
                }
                setDayButton(i, streakState, value);
            }
        }
    }
}
