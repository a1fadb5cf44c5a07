/*
 * Binds a progress bar, two value text views, a MeasurementGoalHistoryChart, an EmptyRecyclerView
 * and an empty-state view into a MeasurementGoalHistoryFragment.Components holder, and nulls all
 * six on unbind.
 */
package com.quanebex.app.ui.goalsandstats;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.EmptyRecyclerView;
import com.quanebex.app.widget.MeasurementGoalHistoryChart;

public final class MeasurementGoalHistoryFragment$Components_ViewBinding implements Unbinder {
  private MeasurementGoalHistoryFragment.Components target;

  @UiThread
  public MeasurementGoalHistoryFragment$Components_ViewBinding(MeasurementGoalHistoryFragment.Components target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.goalStartedValueTextView = Utils.findRequiredViewAsType(source, R.id.goal_started_value_text_view, "field 'goalStartedValueTextView'", TextView.class);
    target.goalValueTextView = Utils.findRequiredViewAsType(source, R.id.goal_value_text_view, "field 'goalValueTextView'", TextView.class);
    // The chart and the recycler are checked against the app's own widget classes. A plain
    // RecyclerView or another chart class under these ids fails the cast with
    // IllegalStateException.
    target.historyChart = Utils.findRequiredViewAsType(source, R.id.history_chart, "field 'historyChart'", MeasurementGoalHistoryChart.class);
    target.historyRecycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'historyRecycler'", EmptyRecyclerView.class);
    // The field name and the id differ: historyEmptyView comes from R.id.empty_view, so renaming
    // that id means changing this lookup, not the field.
    target.historyEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'historyEmptyView'", View.class);
  }

  @Override
  public void unbind() {
    MeasurementGoalHistoryFragment.Components target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.goalStartedValueTextView = null;
    target.goalValueTextView = null;
    target.historyChart = null;
    target.historyRecycler = null;
    target.historyEmptyView = null;
  }
}
