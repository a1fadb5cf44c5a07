/*
 * Binds a LegacyExerciseItemViewHolder to its row layout. The constructor sets the two state line
 * indicators, the CheckableView circle, the picture, name, body part, reps and icon fields, and
 * sends container clicks to onItemClick. unbind nulls all eight fields and removes the listener;
 * it works once per binding.
 */
package com.quanebex.app.ui.goworkouts.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.widget.CheckableView;
import com.vi.datasdk.R;

public final class LegacyExerciseItemViewHolder_ViewBinding implements Unbinder {
  private LegacyExerciseItemViewHolder target;

  private View container;

  @UiThread
  public LegacyExerciseItemViewHolder_ViewBinding(final LegacyExerciseItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The line indicators and the icon are looked up as plain Views with no type check, unlike the
    // typed fields below.
    target.nextStateLineIndicator = Utils.findRequiredView(source, R.id.next_state_line_indicator, "field 'nextStateLineIndicator'");
    target.prevStateLineIndicator = Utils.findRequiredView(source, R.id.prev_state_line_indicator, "field 'prevStateLineIndicator'");
    // findRequiredViewAsType throws if the view under this id is not a CheckableView.
    target.stateCircleIndicator = Utils.findRequiredViewAsType(source, R.id.state_circle_indicator, "field 'stateCircleIndicator'", CheckableView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bodyPart = Utils.findRequiredViewAsType(source, R.id.body_part, "field 'bodyPart'", TextView.class);
    target.reps = Utils.findRequiredViewAsType(source, R.id.reps, "field 'reps'", TextView.class);
    target.icon = Utils.findRequiredView(source, R.id.icon, "field 'icon'");
    view = Utils.findRequiredView(source, R.id.container, "method 'onItemClick'");
    container = view;
    // Debounced, so repeated taps before the first click is dispatched call onItemClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
  }

  @Override

  public void unbind() {
    LegacyExerciseItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above rejects any later call.
    this.target = null;

    target.nextStateLineIndicator = null;
    target.prevStateLineIndicator = null;
    target.stateCircleIndicator = null;
    target.picture = null;
    target.name = null;
    target.bodyPart = null;
    target.reps = null;
    target.icon = null;

    // Removing the listener stops a click arriving after unbind from calling into the released
    // holder.
    container.setOnClickListener(null);
    container = null;
  }
}
