/*
 * Binds PrimaryGoalDataIntakeFragment.Components to its layout. A progress bar and six
 * HeaderSubTextView goal options are looked up under the source view when the binding is built,
 * and unbind sets all seven fields to null.
 */
package com.quanebex.app.ui.deltaintake;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.HeaderSubTextView;

public final class PrimaryGoalDataIntakeFragment$Components_ViewBinding implements Unbinder {
  private PrimaryGoalDataIntakeFragment.Components target;

  @UiThread
  public PrimaryGoalDataIntakeFragment$Components_ViewBinding(PrimaryGoalDataIntakeFragment.Components target, View source) {
    this.target = target;

    // Lookups assign straight into the target, so if one throws, the fields set before it stay on
    // the Components object.
    target.intakeProgress = Utils.findRequiredViewAsType(source, R.id.intake_progress, "field 'intakeProgress'", ProgressBar.class);
    // All six goal views must be HeaderSubTextView; a different class under any of these ids makes
    // the constructor throw with that field's name in the message.
    target.weightLoss = Utils.findRequiredViewAsType(source, R.id.weight_loss, "field 'weightLoss'", HeaderSubTextView.class);
    target.heartHealth = Utils.findRequiredViewAsType(source, R.id.heart_health, "field 'heartHealth'", HeaderSubTextView.class);
    target.muscleMass = Utils.findRequiredViewAsType(source, R.id.muscle_mass, "field 'muscleMass'", HeaderSubTextView.class);
    target.strength = Utils.findRequiredViewAsType(source, R.id.strength, "field 'strength'", HeaderSubTextView.class);
    target.performance = Utils.findRequiredViewAsType(source, R.id.performance, "field 'performance'", HeaderSubTextView.class);
    target.generalHealth = Utils.findRequiredViewAsType(source, R.id.general_health, "field 'generalHealth'", HeaderSubTextView.class);
  }

  @Override
  public void unbind() {
    PrimaryGoalDataIntakeFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared after the target reference is dropped, so this Components object keeps no
    // views from the old layout.
    target.intakeProgress = null;
    target.weightLoss = null;
    target.heartHealth = null;
    target.muscleMass = null;
    target.strength = null;
    target.performance = null;
    target.generalHealth = null;
  }
}
