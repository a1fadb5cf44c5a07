/*
 * Links a SelectMeasurementGoalTypeFragment's goalTypeListView field to the ListView in an
 * inflated layout, and clears that link on unbind.
 */
package com.quanebex.app.ui.goalsandstats;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class SelectMeasurementGoalTypeFragment_ViewBinding implements Unbinder {
  private SelectMeasurementGoalTypeFragment target;

  @UiThread
  public SelectMeasurementGoalTypeFragment_ViewBinding(
      SelectMeasurementGoalTypeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a ListView; the quoted text
    // names the field in that error.
    target.goalTypeListView = Utils.findRequiredViewAsType(source, R.id.select_measurement_type_list, "field 'goalTypeListView'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectMeasurementGoalTypeFragment target = this.target;
    // unbind may succeed only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goalTypeListView = null;
  }
}
