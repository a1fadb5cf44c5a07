/*
 * Binds DaysDataIntakeFragment.Components to a day picker layout. Seven HeaderSubTextView fields,
 * one per weekday from Sunday to Saturday, plus a progress bar and a continue button, are looked
 * up in the constructor and set to null again by unbind.
 */
package com.quanebex.app.ui.deltaintake;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.quanebex.app.R;
import com.quanebex.app.widget.HeaderSubTextView;

public final class DaysDataIntakeFragment$Components_ViewBinding implements Unbinder {
  private DaysDataIntakeFragment.Components target;

  @UiThread
  public DaysDataIntakeFragment$Components_ViewBinding(DaysDataIntakeFragment.Components target, View source) {
    this.target = target;

    target.intakeProgress = Utils.findRequiredViewAsType(source, R.id.intake_progress, "field 'intakeProgress'", ProgressBar.class);
    // The continue button must be a MaterialButton in the layout, not merely a Button, or the
    // typed lookup throws.
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", MaterialButton.class);
    // Each weekday has its own id and field rather than a list entry, so each day view is reached
    // only through its own named field.
    target.sunday = Utils.findRequiredViewAsType(source, R.id.sunday, "field 'sunday'", HeaderSubTextView.class);
    target.monday = Utils.findRequiredViewAsType(source, R.id.monday, "field 'monday'", HeaderSubTextView.class);
    target.tuesday = Utils.findRequiredViewAsType(source, R.id.tuesday, "field 'tuesday'", HeaderSubTextView.class);
    target.wednesday = Utils.findRequiredViewAsType(source, R.id.wednesday, "field 'wednesday'", HeaderSubTextView.class);
    target.thursday = Utils.findRequiredViewAsType(source, R.id.thursday, "field 'thursday'", HeaderSubTextView.class);
    target.friday = Utils.findRequiredViewAsType(source, R.id.friday, "field 'friday'", HeaderSubTextView.class);
    target.saturday = Utils.findRequiredViewAsType(source, R.id.saturday, "field 'saturday'", HeaderSubTextView.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local before nulling the field lets the clears below run on it
    // while the binding itself already reads as cleared.
    DaysDataIntakeFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intakeProgress = null;
    target.continueButton = null;
    target.sunday = null;
    target.monday = null;
    target.tuesday = null;
    target.wednesday = null;
    target.thursday = null;
    target.friday = null;
    target.saturday = null;
  }
}
