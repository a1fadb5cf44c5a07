/*
 * Binds the view holder's name TextView and routes clicks on that same view to onItemClick through
 * a debouncing listener. unbind() drops the field, detaches the listener and forgets the view, and
 * it may run only once.
 */
package com.quanebex.app.ui.aiworkouts.finished;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class AiWorkoutCompletedItemViewHolder_ViewBinding implements Unbinder {
  private AiWorkoutCompletedItemViewHolder target;

  /**
   * Kept so unbind() can remove the click listener from the exact view it was set on.
   */
  private View clickableView;

  @UiThread
  public AiWorkoutCompletedItemViewHolder_ViewBinding(AiWorkoutCompletedItemViewHolder target,
      View source) {
    this.target = target;

    // One lookup serves both the field and the click handler, so the name view must exist and be a
    // TextView or binding throws.
    View view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onItemClick'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    AiWorkoutCompletedItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;

    // The listener captures target, so leaving it attached would keep the holder reachable from
    // the view after unbinding.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
