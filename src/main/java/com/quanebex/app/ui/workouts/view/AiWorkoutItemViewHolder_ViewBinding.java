/*
 * Binds the six views of an AI workout list item into fields of an AiWorkoutItemViewHolder, and
 * clears them again. The constructor looks up each view by id under the given root and stores it
 * in the holder. unbind drops the holder and nulls the same fields, and it may be called only once
 * for each binding.
 */
package com.quanebex.app.ui.workouts.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.quanebex.app.R;

public final class AiWorkoutItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled in. unbind sets this to null, which is how a second unbind call
   * is detected and rejected.
   */
  private AiWorkoutItemViewHolder target;

  @UiThread
  public AiWorkoutItemViewHolder_ViewBinding(AiWorkoutItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.workoutTitle = Utils.findRequiredViewAsType(source, R.id.workout_title, "field 'workoutTitle'", TextView.class);
    target.workoutDescription = Utils.findRequiredViewAsType(source, R.id.workout_description, "field 'workoutDescription'", TextView.class);
    target.workoutHeaderInfo = Utils.findRequiredViewAsType(source, R.id.workout_header_info, "field 'workoutHeaderInfo'", ImageView.class);
    target.workoutHeaderPhoto = Utils.findRequiredViewAsType(source, R.id.workout_header_photo, "field 'workoutHeaderPhoto'", ImageView.class);
    target.workoutStart = Utils.findRequiredViewAsType(source, R.id.workout_start, "field 'workoutStart'", Button.class);
    target.materialCardView = Utils.findRequiredViewAsType(source, R.id.material_card_view, "field 'materialCardView'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    AiWorkoutItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutTitle = null;
    target.workoutDescription = null;
    target.workoutHeaderInfo = null;
    target.workoutHeaderPhoto = null;
    target.workoutStart = null;
    target.materialCardView = null;
  }
}
