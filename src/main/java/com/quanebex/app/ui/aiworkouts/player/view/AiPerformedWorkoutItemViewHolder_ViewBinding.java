/*
 * Sets AiPerformedWorkoutItemViewHolder's exercise iteration RecyclerView and title TextView from
 * the item view, and nulls them on unbind. The title field is filled from the layout id
 * exerciseTitle, so the pairing of layout id and field name is set here, not by matching names.
 */
package com.quanebex.app.ui.aiworkouts.player.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class AiPerformedWorkoutItemViewHolder_ViewBinding implements Unbinder {
  private AiPerformedWorkoutItemViewHolder target;

  @UiThread
  public AiPerformedWorkoutItemViewHolder_ViewBinding(AiPerformedWorkoutItemViewHolder target,
      View source) {
    this.target = target;

    target.exerciseIterationList = Utils.findRequiredViewAsType(source, R.id.exerciseIterationList, "field 'exerciseIterationList'", RecyclerView.class);
    target.exerciseTitleTextView = Utils.findRequiredViewAsType(source, R.id.exerciseTitle, "field 'exerciseTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AiPerformedWorkoutItemViewHolder target = this.target;
    // Without this check, a second call would fail with a NullPointerException on the first field
    // write instead of a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exerciseIterationList = null;
    target.exerciseTitleTextView = null;
  }
}
