/*
 * Binds the workout preview screen into a Components holder: subtitle, description and
 * requirements texts, a bottom area, a close icon, the exercises list and the start button, seven
 * views found in source. unbind clears them.
 */
package com.quanebex.app.ui.aiworkouts.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.quanebex.app.R;

public final class AiWorkoutPreviewFragment$Components_ViewBinding implements Unbinder {
  private AiWorkoutPreviewFragment.Components target;

  @UiThread
  public AiWorkoutPreviewFragment$Components_ViewBinding(AiWorkoutPreviewFragment.Components target, View source) {
    this.target = target;

    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    // Field names carry a TextView suffix while the ids are snake_case, so match by id when
    // editing the layout.
    target.workoutDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.workout_description, "field 'workoutDescriptionTextView'", TextView.class);
    target.requirementsTextView = Utils.findRequiredViewAsType(source, R.id.requirements, "field 'requirementsTextView'", TextView.class);
    // bottomArea is typed as a plain View, so any widget at bottom_area satisfies the lookup.
    target.bottomArea = Utils.findRequiredViewAsType(source, R.id.bottom_area, "field 'bottomArea'", View.class);
    target.closeIcon = Utils.findRequiredViewAsType(source, R.id.close_icon, "field 'closeIcon'", ImageView.class);
    target.exercisesRecyclerView = Utils.findRequiredViewAsType(source, R.id.exercises_recycler_view, "field 'exercisesRecyclerView'", RecyclerView.class);
    // A missing id stops the constructor with an IllegalStateException, leaving fields assigned
    // earlier in place.
    target.startWorkoutButton = Utils.findRequiredViewAsType(source, R.id.start_workout_button, "field 'startWorkoutButton'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    AiWorkoutPreviewFragment.Components target = this.target;
    // Saving and then clearing target makes the binder single-use: a second unbind throws instead
    // of touching the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitle = null;
    target.workoutDescriptionTextView = null;
    target.requirementsTextView = null;
    target.bottomArea = null;
    target.closeIcon = null;
    target.exercisesRecyclerView = null;
    target.startWorkoutButton = null;
  }
}
