package com.quanebex.app.ui.gohome.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;

/**
 * Binds fields only. No click listeners are set, so unbind has no listener to detach.
 */
public final class AiWorkoutItemViewHolder_ViewBinding implements Unbinder {
  private AiWorkoutItemViewHolder target;

  @UiThread
  public AiWorkoutItemViewHolder_ViewBinding(AiWorkoutItemViewHolder target, View source) {
    this.target = target;

    // Each of these ids must exist in the inflated layout, or binding fails while the holder is
    // being constructed.
    target.workoutTitle = Utils.findRequiredViewAsType(source, 2131298003, "field 'workoutTitle'", TextView.class);
    target.workoutDescriptionText = Utils.findRequiredViewAsType(source, 2131297985, "field 'workoutDescriptionText'", TextView.class);
    target.workoutHeaderInfo = Utils.findRequiredViewAsType(source, 2131297992, "field 'workoutHeaderInfo'", ImageView.class);
    target.workoutHeaderPhoto = Utils.findRequiredViewAsType(source, 2131297993, "field 'workoutHeaderPhoto'", ImageView.class);
    target.workoutStart = Utils.findRequiredViewAsType(source, 2131298002, "field 'workoutStart'", Button.class);
    target.materialCardView = Utils.findRequiredViewAsType(source, 2131297247, "field 'materialCardView'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    AiWorkoutItemViewHolder target = this.target;
    // target is nulled first, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutTitle = null;
    target.workoutDescriptionText = null;
    target.workoutHeaderInfo = null;
    target.workoutHeaderPhoto = null;
    target.workoutStart = null;
    target.materialCardView = null;
  }
}
