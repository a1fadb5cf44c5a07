/*
 * Binds the view holder's setNumber and reps fields to the views with ids setNumber and reps in
 * the source view, and unbind() clears both so the holder no longer references those views.
 */
package com.quanebex.app.ui.aiworkouts.finished.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.HeadingTextView;

public final class AiWorkoutCompletedDetailsViewHolder_ViewBinding implements Unbinder {
  private AiWorkoutCompletedDetailsViewHolder target;

  @UiThread
  public AiWorkoutCompletedDetailsViewHolder_ViewBinding(
      AiWorkoutCompletedDetailsViewHolder target, View source) {
    this.target = target;

    // setNumber must be a HeadingTextView; a missing view or a view of another type throws during
    // binding.
    target.setNumber = Utils.findRequiredViewAsType(source, R.id.setNumber, "field 'setNumber'", HeadingTextView.class);
    target.reps = Utils.findRequiredViewAsType(source, R.id.reps, "field 'reps'", TextView.class);
  }

  @Override
  public void unbind() {
    AiWorkoutCompletedDetailsViewHolder target = this.target;
    // The first unbind nulls target, so calling it again throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setNumber = null;
    target.reps = null;
  }
}
