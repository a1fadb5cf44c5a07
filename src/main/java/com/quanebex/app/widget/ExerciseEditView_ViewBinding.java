/*
 * Fills the type and value text views and the decrement and increment buttons of an
 * ExerciseEditView from ids in the source view. Unbind nulls all four fields, so the view no
 * longer holds the bound views.
 */
package com.quanebex.app.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class ExerciseEditView_ViewBinding implements Unbinder {
  private ExerciseEditView target;

  @UiThread
  public ExerciseEditView_ViewBinding(ExerciseEditView target, View source) {
    this.target = target;

    // Each lookup finds and casts in one step; the string names the field in the error raised when
    // a view is absent.
    target.type = Utils.findRequiredViewAsType(source, R.id.exercise_set_type, "field 'type'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.exercise_value, "field 'value'", TextView.class);
    target.decrement = Utils.findRequiredViewAsType(source, R.id.exercise_decrement_button, "field 'decrement'", Button.class);
    target.increment = Utils.findRequiredViewAsType(source, R.id.exercise_increment_button, "field 'increment'", Button.class);
  }

  @Override
  public void unbind() {
    ExerciseEditView target = this.target;
    // Unbind works only once; calling it again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.value = null;
    target.decrement = null;
    target.increment = null;
  }
}
