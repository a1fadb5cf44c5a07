/*
 * Binds the four goal option views and the install view from an inflated layout onto
 * WorkoutsGoalSelectorFragment's fields, and clears them again on unbind. The constructor is
 * marked to run on the UI thread, and unbind may be called only once.
 */
package com.quanebex.app.ui.workouts.legacy;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ImageActionItemView;

public final class WorkoutsGoalSelectorFragment_ViewBinding implements Unbinder {
  private WorkoutsGoalSelectorFragment target;

  @UiThread
  public WorkoutsGoalSelectorFragment_ViewBinding(WorkoutsGoalSelectorFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // an ImageActionItemView. The quoted field name is used in that message.
    target.weightLoss = Utils.findRequiredViewAsType(source, R.id.goal_weight_loss, "field 'weightLoss'", ImageActionItemView.class);
    target.strength = Utils.findRequiredViewAsType(source, R.id.goal_strength_endurance, "field 'strength'", ImageActionItemView.class);
    target.absAndCore = Utils.findRequiredViewAsType(source, R.id.goal_abs_core, "field 'absAndCore'", ImageActionItemView.class);
    target.overallHealth = Utils.findRequiredViewAsType(source, R.id.goal_total_wellbeing, "field 'overallHealth'", ImageActionItemView.class);
    // installWorkouts is bound as a plain View with no cast, so any view type under R.id.install
    // is accepted.
    target.installWorkouts = Utils.findRequiredView(source, R.id.install, "field 'installWorkouts'");
  }

  @Override
  public void unbind() {
    WorkoutsGoalSelectorFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree; any field bound above
    // needs a matching null here.
    target.weightLoss = null;
    target.strength = null;
    target.absAndCore = null;
    target.overallHealth = null;
    target.installWorkouts = null;
  }
}
