/*
 * Binds DifficultyDataIntakeFragment.Components to its layout, looking up a progress bar, a
 * Material slider and a MaterialButton under the source view and clearing all three on unbind.
 */
package com.quanebex.app.ui.deltaintake;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.quanebex.app.R;

public final class DifficultyDataIntakeFragment$Components_ViewBinding implements Unbinder {
  private DifficultyDataIntakeFragment.Components target;

  @UiThread
  public DifficultyDataIntakeFragment$Components_ViewBinding(DifficultyDataIntakeFragment.Components target, View source) {
    this.target = target;

    target.intakeProgress = Utils.findRequiredViewAsType(source, R.id.intake_progress, "field 'intakeProgress'", ProgressBar.class);
    // The slider id must resolve to a Material Components Slider; any other view class with this
    // id makes the constructor throw.
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", Slider.class);
    target.createMyPlan = Utils.findRequiredViewAsType(source, R.id.create_my_plan, "field 'createMyPlan'", MaterialButton.class);
  }

  @Override
  public void unbind() {
    DifficultyDataIntakeFragment.Components target = this.target;
    // A second unbind throws here, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intakeProgress = null;
    target.slider = null;
    target.createMyPlan = null;
  }
}
