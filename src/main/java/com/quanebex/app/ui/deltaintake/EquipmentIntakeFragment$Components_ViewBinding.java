/*
 * Binds EquipmentIntakeFragment.Components to an equipment choice layout. A progress bar, a banner
 * image, nine HeaderSubTextView options and a continue button are resolved by id in the
 * constructor and released in unbind in the same order.
 */
package com.quanebex.app.ui.deltaintake;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.HeaderSubTextView;

public final class EquipmentIntakeFragment$Components_ViewBinding implements Unbinder {
  /**
   * Holds the Components only while bound; every view it hands over comes from the single source
   * view passed to the constructor.
   */
  private EquipmentIntakeFragment.Components target;

  @UiThread
  public EquipmentIntakeFragment$Components_ViewBinding(EquipmentIntakeFragment.Components target, View source) {
    this.target = target;

    target.intakeProgress = Utils.findRequiredViewAsType(source, R.id.intake_progress, "field 'intakeProgress'", ProgressBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ImageView.class);
    // The nine options use snake_case ids from this layout. The settings screen binds options of
    // the same names to camelCase ids and a different view class, so the two layouts are not
    // interchangeable.
    target.benchOrBox = Utils.findRequiredViewAsType(source, R.id.bench_or_box, "field 'benchOrBox'", HeaderSubTextView.class);
    target.dumbbells = Utils.findRequiredViewAsType(source, R.id.dumbbells, "field 'dumbbells'", HeaderSubTextView.class);
    target.foamRoller = Utils.findRequiredViewAsType(source, R.id.foam_roller, "field 'foamRoller'", HeaderSubTextView.class);
    target.kettlebell = Utils.findRequiredViewAsType(source, R.id.kettlebell, "field 'kettlebell'", HeaderSubTextView.class);
    target.medicineBall = Utils.findRequiredViewAsType(source, R.id.medicine_ball, "field 'medicineBall'", HeaderSubTextView.class);
    target.resistanceBands = Utils.findRequiredViewAsType(source, R.id.resistance_bands, "field 'resistanceBands'", HeaderSubTextView.class);
    target.stabilityBall = Utils.findRequiredViewAsType(source, R.id.stability_ball, "field 'stabilityBall'", HeaderSubTextView.class);
    target.suspension = Utils.findRequiredViewAsType(source, R.id.suspension, "field 'suspension'", HeaderSubTextView.class);
    target.yourBodyweight = Utils.findRequiredViewAsType(source, R.id.your_bodyweight, "field 'yourBodyweight'", HeaderSubTextView.class);
    // Typed as a plain Button, so a MaterialButton or any other Button subclass in the layout also
    // passes the check.
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", Button.class);
  }

  @Override
  public void unbind() {
    // After this method returns, the Components fields are null, so any read of them after unbind
    // gets null instead of a view.
    EquipmentIntakeFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intakeProgress = null;
    target.banner = null;
    target.benchOrBox = null;
    target.dumbbells = null;
    target.foamRoller = null;
    target.kettlebell = null;
    target.medicineBall = null;
    target.resistanceBands = null;
    target.stabilityBall = null;
    target.suspension = null;
    target.yourBodyweight = null;
    target.continueButton = null;
  }
}
