/*
 * Binds an AiWorkoutItemViewHolder to its layout. It finds six child views: two text labels, two
 * images, a start button and the card. It assigns each to the matching holder field. unbind nulls
 * the same six fields and drops the stored target. This class attaches no click listener to any of
 * these views.
 */
package com.quanebex.app.ui.gohome.view;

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
  private AiWorkoutItemViewHolder target;

  /**
   * Each lookup throws if the id is missing or the view is not of the requested class, so removing
   * or retyping one of these views in the layout fails here at bind time.
   */
  @UiThread
  public AiWorkoutItemViewHolder_ViewBinding(AiWorkoutItemViewHolder target, View source) {
    this.target = target;

    target.workoutTitle = Utils.findRequiredViewAsType(source, R.id.workout_title, "field 'workoutTitle'", TextView.class);
    target.workoutDescriptionText = Utils.findRequiredViewAsType(source, R.id.workout_description, "field 'workoutDescriptionText'", TextView.class);
    target.workoutHeaderInfo = Utils.findRequiredViewAsType(source, R.id.workout_header_info, "field 'workoutHeaderInfo'", ImageView.class);
    target.workoutHeaderPhoto = Utils.findRequiredViewAsType(source, R.id.workout_header_photo, "field 'workoutHeaderPhoto'", ImageView.class);
    target.workoutStart = Utils.findRequiredViewAsType(source, R.id.workout_start, "field 'workoutStart'", Button.class);
    target.materialCardView = Utils.findRequiredViewAsType(source, R.id.material_card_view, "field 'materialCardView'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    AiWorkoutItemViewHolder target = this.target;
    // This guards against a second unbind, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutTitle = null;
    target.workoutDescriptionText = null;
    target.workoutHeaderInfo = null;
    target.workoutHeaderPhoto = null;
    target.workoutStart = null;
    // Only the holder's fields are cleared here, because this binding keeps no view references or
    // listeners of its own.
    target.materialCardView = null;
  }
}
