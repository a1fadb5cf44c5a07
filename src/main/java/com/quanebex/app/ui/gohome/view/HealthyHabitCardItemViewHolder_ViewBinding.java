/*
 * Binds a HealthyHabitCardItemViewHolder to its layout. It looks up the goal text, positive and
 * negative buttons, a result icon and an elevation view, and stores them in the holder. unbind
 * nulls the same five fields. This binding sets no listeners, so the two buttons get no click
 * handling from it.
 */
package com.quanebex.app.ui.gohome.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.IconFontView;

public final class HealthyHabitCardItemViewHolder_ViewBinding implements Unbinder {
  private HealthyHabitCardItemViewHolder target;

  @UiThread
  public HealthyHabitCardItemViewHolder_ViewBinding(HealthyHabitCardItemViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here throws if its id is absent or its view has a different class, so the
    // layout must contain all five.
    target.goalMessage = Utils.findRequiredViewAsType(source, R.id.goalMessage, "field 'goalMessage'", TextView.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", Button.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", Button.class);
    target.resultIconView = Utils.findRequiredViewAsType(source, R.id.result_icon_view, "field 'resultIconView'", IconFontView.class);
    // This is stored as a plain View, so unlike the four lookups above it gets no class check.
    target.elevationView = Utils.findRequiredView(source, R.id.elevationView, "field 'elevationView'");
  }

  @Override
  public void unbind() {
    HealthyHabitCardItemViewHolder target = this.target;
    // One unbind is allowed per binding; a repeat finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goalMessage = null;
    target.positiveButton = null;
    target.negativeButton = null;
    target.resultIconView = null;
    target.elevationView = null;
  }
}
