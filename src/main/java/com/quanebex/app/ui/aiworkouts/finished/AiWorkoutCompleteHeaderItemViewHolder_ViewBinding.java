/*
 * Binds the view holder's headerText field to the TextView with id header inside the source view,
 * and unbind() clears that reference so the holder stops pointing at the view.
 */
package com.quanebex.app.ui.aiworkouts.finished;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class AiWorkoutCompleteHeaderItemViewHolder_ViewBinding implements Unbinder {
  private AiWorkoutCompleteHeaderItemViewHolder target;

  @UiThread
  public AiWorkoutCompleteHeaderItemViewHolder_ViewBinding(
      AiWorkoutCompleteHeaderItemViewHolder target, View source) {
    this.target = target;

    // Throws if no view with id header is found or if it is not a TextView.
    target.headerText = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerText'", TextView.class);
  }

  @Override
  public void unbind() {
    AiWorkoutCompleteHeaderItemViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
  }
}
