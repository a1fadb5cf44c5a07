/*
 * Adds the four named buttons of today's streak to the base binding, resolving them from the same
 * source view after the base container and indicators. unbind clears these fields first and then
 * calls super.unbind for the inherited ones. Each class keeps its own target reference, so a
 * second unbind throws at the first check.
 */
package com.quanebex.app.widget;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.quanebex.app.R;

@SuppressWarnings("UnusedDeclaration")
public class TodayStreakView_ViewBinding extends StreakView_ViewBinding {
  /**
   * Separate from the base class's private target, and typed as TodayStreakView so the four button
   * fields can be reached here.
   */
  private TodayStreakView target;

  @UiThread
  public TodayStreakView_ViewBinding(TodayStreakView target, View source) {
    super(target, source);

    this.target = target;

    target.stepsButton = Utils.findRequiredViewAsType(source, R.id.steps_button, "field 'stepsButton'", StreakButtonView.class);
    target.distanceButton = Utils.findRequiredViewAsType(source, R.id.distance_button, "field 'distanceButton'", StreakButtonView.class);
    target.energyBurnedButton = Utils.findRequiredViewAsType(source, R.id.energy_burned_button, "field 'energyBurnedButton'", StreakButtonView.class);
    target.gymVisitsButton = Utils.findRequiredViewAsType(source, R.id.gym_visits_button, "field 'gymVisitsButton'", StreakButtonView.class);
  }

  @Override
  public void unbind() {
    TodayStreakView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepsButton = null;
    target.distanceButton = null;
    target.energyBurnedButton = null;
    target.gymVisitsButton = null;

    super.unbind();
  }
}
