/*
 * Four fixed streak buttons for today's steps, distance, energy burned and gym visits, each filled
 * from a display value and an optional goal. Every public setter funnels into updateButton, which
 * sets the text and picks the badge level from the goal's state.
 */
package com.quanebex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import butterknife.BindView;

import com.quanebex.app.R;
import com.quanebex.app.api.models.AutomatedGoal;

public class TodayStreakView extends StreakView {

    @BindView(R.id.steps_button)
    StreakButtonView stepsButton;

    @BindView(R.id.distance_button)
    StreakButtonView distanceButton;

    @BindView(R.id.energy_burned_button)
    StreakButtonView energyBurnedButton;

    @BindView(R.id.gym_visits_button)
    StreakButtonView gymVisitsButton;

    public TodayStreakView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodayStreakView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null caption keeps the current label. Level 3 needs a complete goal, level 2 a positive
     * percentComplete, and anything else gets 1. For example, an incomplete goal at 40 gives 2,
     * and a null goal gives 1. Level 0 is never chosen here.
     */
    private void updateButton(final StreakButtonView button, final String caption,
                              final CharSequence value, AutomatedGoal goal) {
        if (caption != null) {
            button.setLabel(caption);
        }
        // 3: goal complete, 2: some progress, 1: no progress
        button.setValue(
            goal != null && goal.isComplete() ?
                3 :
                goal != null && goal.percentComplete > 0 ? 2 : 1,
            value
        );
    }

    @Override
    protected int getButtonsContainerResId() {
        return R.layout.streak_today_buttons;
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        // Runs after the base init has inflated and bound the children, then centres them
        // horizontally within this RelativeLayout.
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setDistance(final String units, final CharSequence distance, final AutomatedGoal goal) {
        updateButton(distanceButton, units, distance, goal);
    }

    public void setEnergyBurned(final String units, final CharSequence energyBurned, final AutomatedGoal goal) {
        updateButton(energyBurnedButton, units, energyBurned, goal);
    }

    public void setGymVisits(final CharSequence gymVisits, final AutomatedGoal goal) {
        updateButton(gymVisitsButton, null, gymVisits, goal);
    }

    public void setSteps(final CharSequence steps, final AutomatedGoal goal) {
        updateButton(stepsButton, null, steps, goal);
    }
}
