/*
 * Looks up the exerciseQuit TextView in the footer item view, stores it in
 * AiWorkoutFooterItemViewHolder, and nulls it again on unbind.
 */
package com.quanebex.app.ui.aiworkouts.player.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class AiWorkoutFooterItemViewHolder_ViewBinding implements Unbinder {
  private AiWorkoutFooterItemViewHolder target;

  @UiThread
  public AiWorkoutFooterItemViewHolder_ViewBinding(AiWorkoutFooterItemViewHolder target,
      View source) {
    this.target = target;

    target.exerciseQuit = Utils.findRequiredViewAsType(source, R.id.exerciseQuit, "field 'exerciseQuit'", TextView.class);
  }

  @Override
  public void unbind() {
    AiWorkoutFooterItemViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exerciseQuit = null;
  }
}
