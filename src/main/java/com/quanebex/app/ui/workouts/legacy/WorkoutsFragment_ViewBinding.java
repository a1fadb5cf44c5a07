/*
 * Looks up the views of a WorkoutsFragment layout and assigns them to the fragment's fields, then
 * clears those fields again on unbind(). The constructor must receive the inflated layout root.
 * Each lookup is required, so a layout lacking any of these ids fails during construction rather
 * than leaving a null field. unbind() may be called once per binding and releases every reference
 * the constructor set.
 */
package com.quanebex.app.ui.workouts.legacy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ActionItemView;
import com.quanebex.app.widget.FillImageView;
import com.quanebex.app.widget.IconFontView;

public final class WorkoutsFragment_ViewBinding implements Unbinder {
  private WorkoutsFragment target;

  @UiThread
  public WorkoutsFragment_ViewBinding(WorkoutsFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.installWorkouts = Utils.findRequiredView(source, R.id.install_workouts, "field 'installWorkouts'");
    target.findPlan = Utils.findRequiredView(source, R.id.find_plan, "field 'findPlan'");
    target.nextPlanContainer = Utils.findRequiredView(source, R.id.next_plan_container, "field 'nextPlanContainer'");
    // The AsType variant also checks the view's class and fails with an exception naming the field
    // if the layout declares a different widget type.
    target.nextPlanImage = Utils.findRequiredViewAsType(source, R.id.next_plan_image, "field 'nextPlanImage'", FillImageView.class);
    target.nextPlan = Utils.findRequiredView(source, R.id.next_plan, "field 'nextPlan'");
    target.nextPlanType = Utils.findRequiredViewAsType(source, R.id.next_plan_type, "field 'nextPlanType'", TextView.class);
    target.nextPlanTitle = Utils.findRequiredViewAsType(source, R.id.next_plan_title, "field 'nextPlanTitle'", TextView.class);
    target.nextPlanDescription = Utils.findRequiredViewAsType(source, R.id.next_plan_description, "field 'nextPlanDescription'", TextView.class);
    target.nextPlanResources = Utils.findRequiredViewAsType(source, R.id.next_plan_resources, "field 'nextPlanResources'", TextView.class);
    target.workoutsSchedule = Utils.findRequiredViewAsType(source, R.id.workouts_schedule, "field 'workoutsSchedule'", ActionItemView.class);
    target.workoutsLogs = Utils.findRequiredViewAsType(source, R.id.workouts_logs, "field 'workoutsLogs'", ActionItemView.class);
    target.nextWorkoutIconView = Utils.findRequiredViewAsType(source, R.id.next_workout_icon_view, "field 'nextWorkoutIconView'", IconFontView.class);
  }

  @Override
  public void unbind() {
    WorkoutsFragment target = this.target;
    // A second unbind() on the same binding throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields are cleared, so the fragment is
    // released even if a later step fails.
    this.target = null;

    // All thirteen view fields set in the constructor are nulled, so the fragment keeps no views
    // after unbinding.
    target.progressBar = null;
    target.installWorkouts = null;
    target.findPlan = null;
    target.nextPlanContainer = null;
    target.nextPlanImage = null;
    target.nextPlan = null;
    target.nextPlanType = null;
    target.nextPlanTitle = null;
    target.nextPlanDescription = null;
    target.nextPlanResources = null;
    target.workoutsSchedule = null;
    target.workoutsLogs = null;
    target.nextWorkoutIconView = null;
  }
}
