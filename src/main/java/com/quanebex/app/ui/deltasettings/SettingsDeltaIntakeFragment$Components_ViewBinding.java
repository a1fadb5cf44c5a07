/*
 * Binds SettingsDeltaIntakeFragment.Components to a settings layout with twenty-three views. These
 * are a scroll container, a generate-workouts switch, six CheckableItemView profile entries, a
 * days list with its header, a location header with two location options, and an equipment
 * container with nine equipment options. The constructor resolves every id under the source view
 * and unbind nulls every field, so the Components object refers to the views only while bound.
 */
package com.quanebex.app.ui.deltasettings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quanebex.app.R;
import com.quanebex.app.widget.CheckableItemView;
import com.quanebex.app.widget.HeadingTextView;

public final class SettingsDeltaIntakeFragment$Components_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; null means this binding has already been
   * released.
   */
  private SettingsDeltaIntakeFragment.Components target;

  @UiThread
  public SettingsDeltaIntakeFragment$Components_ViewBinding(SettingsDeltaIntakeFragment.Components target, View source) {
    this.target = target;

    // Ids here are camelCase and match the field names one for one, unlike the snake_case ids of
    // the intake layouts.
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scrollContainer, "field 'scrollContainer'", NestedScrollView.class);
    // SwitchMaterial is a Material Components class, so a plain Switch or SwitchCompat under this
    // id fails the type check.
    target.generateWorkouts = Utils.findRequiredViewAsType(source, R.id.generateWorkouts, "field 'generateWorkouts'", SwitchMaterial.class);
    target.experience = Utils.findRequiredViewAsType(source, R.id.experience, "field 'experience'", CheckableItemView.class);
    target.goal = Utils.findRequiredViewAsType(source, R.id.goal, "field 'goal'", CheckableItemView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", CheckableItemView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", CheckableItemView.class);
    target.birthdate = Utils.findRequiredViewAsType(source, R.id.birthdate, "field 'birthdate'", CheckableItemView.class);
    target.units = Utils.findRequiredViewAsType(source, R.id.units, "field 'units'", CheckableItemView.class);
    // The two headers are HeadingTextView while the entries are CheckableItemView; swapping
    // classes in the layout makes the constructor throw.
    target.daysListHeader = Utils.findRequiredViewAsType(source, R.id.daysListHeader, "field 'daysListHeader'", HeadingTextView.class);
    // Only the RecyclerView itself is found here; no adapter is attached by this binding.
    target.daysList = Utils.findRequiredViewAsType(source, R.id.daysList, "field 'daysList'", RecyclerView.class);
    target.locationHeader = Utils.findRequiredViewAsType(source, R.id.locationHeader, "field 'locationHeader'", HeadingTextView.class);
    target.locationQuaneBex = Utils.findRequiredViewAsType(source, R.id.locationQuaneBex, "field 'locationQuaneBex'", CheckableItemView.class);
    target.locationElsewhere = Utils.findRequiredViewAsType(source, R.id.locationElsewhere, "field 'locationElsewhere'", CheckableItemView.class);
    // The nine equipment entries below are bound by their own ids, not through this container, so
    // each must be present under the source view.
    target.equipmentContainer = Utils.findRequiredViewAsType(source, R.id.equipmentContainer, "field 'equipmentContainer'", LinearLayout.class);
    target.benchOrBox = Utils.findRequiredViewAsType(source, R.id.benchOrBox, "field 'benchOrBox'", CheckableItemView.class);
    target.dumbbells = Utils.findRequiredViewAsType(source, R.id.dumbbells, "field 'dumbbells'", CheckableItemView.class);
    target.foamRoller = Utils.findRequiredViewAsType(source, R.id.foamRoller, "field 'foamRoller'", CheckableItemView.class);
    target.kettlebell = Utils.findRequiredViewAsType(source, R.id.kettlebell, "field 'kettlebell'", CheckableItemView.class);
    target.medicineBall = Utils.findRequiredViewAsType(source, R.id.medicineBall, "field 'medicineBall'", CheckableItemView.class);
    target.resistanceBands = Utils.findRequiredViewAsType(source, R.id.resistanceBands, "field 'resistanceBands'", CheckableItemView.class);
    target.stabilityBall = Utils.findRequiredViewAsType(source, R.id.stabilityBall, "field 'stabilityBall'", CheckableItemView.class);
    target.suspension = Utils.findRequiredViewAsType(source, R.id.suspension, "field 'suspension'", CheckableItemView.class);
    target.yourBodyweight = Utils.findRequiredViewAsType(source, R.id.yourBodyweight, "field 'yourBodyweight'", CheckableItemView.class);
  }

  @Override
  public void unbind() {
    // A repeated unbind fails here with the already-cleared message, because the first call left
    // target null.
    SettingsDeltaIntakeFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollContainer = null;
    target.generateWorkouts = null;
    target.experience = null;
    target.goal = null;
    target.weight = null;
    target.height = null;
    target.birthdate = null;
    target.units = null;
    target.daysListHeader = null;
    target.daysList = null;
    target.locationHeader = null;
    target.locationQuaneBex = null;
    target.locationElsewhere = null;
    target.equipmentContainer = null;
    target.benchOrBox = null;
    target.dumbbells = null;
    target.foamRoller = null;
    target.kettlebell = null;
    target.medicineBall = null;
    target.resistanceBands = null;
    target.stabilityBall = null;
    target.suspension = null;
    target.yourBodyweight = null;
  }
}
