/*
 * Looks up the picture, name, exercise option and equipment views of an
 * AiExerciseAlternativeViewHolder in its item view and nulls those fields on unbind; this binding
 * attaches no click handling.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class AiExerciseAlternativeViewHolder_ViewBinding implements Unbinder {
  private AiExerciseAlternativeViewHolder target;

  @UiThread
  public AiExerciseAlternativeViewHolder_ViewBinding(AiExerciseAlternativeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds a view of the wrong type, so the layout
    // must contain all four ids.
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.exerciseOption = Utils.findRequiredViewAsType(source, R.id.exerciseOption, "field 'exerciseOption'", TextView.class);
    target.equipment = Utils.findRequiredViewAsType(source, R.id.equipment, "field 'equipment'", TextView.class);
  }

  @Override
  public void unbind() {
    AiExerciseAlternativeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the exception above.
    this.target = null;

    target.picture = null;
    target.name = null;
    target.exerciseOption = null;
    target.equipment = null;
  }
}
