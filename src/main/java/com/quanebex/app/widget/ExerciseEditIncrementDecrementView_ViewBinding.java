/*
 * Binds the decrement and increment buttons of an ExerciseEditIncrementDecrementView by looking up
 * their ids in the source view as MaterialButtons, and clears both fields on unbind.
 */
package com.quanebex.app.widget;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.google.android.material.button.MaterialButton;

public final class ExerciseEditIncrementDecrementView_ViewBinding implements Unbinder {
  private ExerciseEditIncrementDecrementView target;

  @UiThread
  public ExerciseEditIncrementDecrementView_ViewBinding(ExerciseEditIncrementDecrementView target,
      View source) {
    this.target = target;

    // Lookup throws, naming the field, if the id is missing or the view has another type.
    target.decrement = Utils.findRequiredViewAsType(source, R.id.exercise_decrement_button, "field 'decrement'", MaterialButton.class);
    target.increment = Utils.findRequiredViewAsType(source, R.id.exercise_increment_button, "field 'increment'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    ExerciseEditIncrementDecrementView target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.decrement = null;
    target.increment = null;
  }
}
