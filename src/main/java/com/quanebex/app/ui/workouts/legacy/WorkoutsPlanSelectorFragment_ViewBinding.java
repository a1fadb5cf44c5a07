/*
 * Binds the beginner, intermediate, advanced and install views of the plan selector layout to
 * WorkoutsPlanSelectorFragment and clears them on unbind. All four are plain Views with no type
 * cast, so only the ids must exist; a missing id throws IllegalStateException.
 */
package com.quanebex.app.ui.workouts.legacy;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class WorkoutsPlanSelectorFragment_ViewBinding implements Unbinder {
  private WorkoutsPlanSelectorFragment target;

  @UiThread
  public WorkoutsPlanSelectorFragment_ViewBinding(WorkoutsPlanSelectorFragment target, View source) {
    this.target = target;

    target.beginner = Utils.findRequiredView(source, R.id.beginner, "field 'beginner'");
    target.intermediate = Utils.findRequiredView(source, R.id.intermediate, "field 'intermediate'");
    target.advanced = Utils.findRequiredView(source, R.id.advanced, "field 'advanced'");
    target.installWorkouts = Utils.findRequiredView(source, R.id.install, "field 'installWorkouts'");
  }

  @Override
  public void unbind() {
    WorkoutsPlanSelectorFragment target = this.target;
    // Throws on a second unbind, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the view references held by the fragment.
    target.beginner = null;
    target.intermediate = null;
    target.advanced = null;
    target.installWorkouts = null;
  }
}
