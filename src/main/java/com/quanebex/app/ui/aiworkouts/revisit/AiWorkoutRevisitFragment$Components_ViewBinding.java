/*
 * Fills the revisit screen's Components holder with the skipped-sets text and the revisit and
 * finish buttons, each found by id in the inflated view. unbind first drops its own reference to
 * the holder and then clears each field, so the holder keeps no old views.
 */
package com.quanebex.app.ui.aiworkouts.revisit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.quanebex.app.R;

public final class AiWorkoutRevisitFragment$Components_ViewBinding implements Unbinder {
  private AiWorkoutRevisitFragment.Components target;

  @UiThread
  public AiWorkoutRevisitFragment$Components_ViewBinding(AiWorkoutRevisitFragment.Components target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if skippedSets is absent from source or is not a TextView. The
    // quoted field name goes into that error.
    target.skippedSets = Utils.findRequiredViewAsType(source, R.id.skippedSets, "field 'skippedSets'", TextView.class);
    target.revisitWorkout = Utils.findRequiredViewAsType(source, R.id.revisitWorkout, "field 'revisitWorkout'", MaterialButton.class);
    target.finishWorkout = Utils.findRequiredViewAsType(source, R.id.finishWorkout, "field 'finishWorkout'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    AiWorkoutRevisitFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skippedSets = null;
    target.revisitWorkout = null;
    target.finishWorkout = null;
  }
}
