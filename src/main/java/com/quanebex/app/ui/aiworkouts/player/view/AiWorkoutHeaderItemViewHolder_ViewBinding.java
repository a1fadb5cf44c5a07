/*
 * Looks up the equipment TextView in the header item view for AiWorkoutHeaderItemViewHolder and
 * clears that field on unbind.
 */
package com.quanebex.app.ui.aiworkouts.player.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class AiWorkoutHeaderItemViewHolder_ViewBinding implements Unbinder {
  private AiWorkoutHeaderItemViewHolder target;

  @UiThread
  public AiWorkoutHeaderItemViewHolder_ViewBinding(AiWorkoutHeaderItemViewHolder target,
      View source) {
    this.target = target;

    // Throws during construction if the layout lacks R.id.equipment or that view is not a
    // TextView, so a layout mismatch shows up as soon as the holder is created.
    target.equipment = Utils.findRequiredViewAsType(source, R.id.equipment, "field 'equipment'", TextView.class);
  }

  @Override
  public void unbind() {
    AiWorkoutHeaderItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.equipment = null;
  }
}
