/*
 * Binds six views of an AiWorkoutEditViewHolder with Butter Knife. The constructor looks each view
 * up by id in the source view and writes it into the holder, and unbind() clears those fields
 * again. The binding keeps its reference to the holder until unbind(), which may succeed only
 * once.
 */
package com.quanebex.app.ui.aiworkouts.sets.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.widget.ExerciseEditView;
import com.quanebex.app.widget.HeadingTextView;
import com.vi.datasdk.R;

public final class AiWorkoutEditViewHolder_ViewBinding implements Unbinder {
  private AiWorkoutEditViewHolder target;

  @UiThread
  public AiWorkoutEditViewHolder_ViewBinding(AiWorkoutEditViewHolder target, View source) {
    this.target = target;

    // If any id is missing from the source view, the lookup throws IllegalStateException naming
    // the field, so the layout must contain all six ids.
    target.setNumber = Utils.findRequiredViewAsType(source, R.id.set_number, "field 'setNumber'", HeadingTextView.class);
    target.dividerRepsWeight = Utils.findRequiredView(source, R.id.divider_reps_weight, "field 'dividerRepsWeight'");
    target.dividerWeightTime = Utils.findRequiredView(source, R.id.divider_weight_time, "field 'dividerWeightTime'");
    target.reps = Utils.findRequiredViewAsType(source, R.id.reps, "field 'reps'", ExerciseEditView.class);
    target.resistanceType = Utils.findRequiredViewAsType(source, R.id.resistance_type, "field 'resistanceType'", ExerciseEditView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", ExerciseEditView.class);
  }

  @Override
  public void unbind() {
    AiWorkoutEditViewHolder target = this.target;
    // A second unbind() finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setNumber = null;
    target.dividerRepsWeight = null;
    target.dividerWeightTime = null;
    target.reps = null;
    target.resistanceType = null;
    target.time = null;
  }
}
