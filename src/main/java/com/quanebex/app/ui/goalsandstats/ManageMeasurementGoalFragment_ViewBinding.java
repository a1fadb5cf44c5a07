/*
 * Looks up nineteen views of a ManageMeasurementGoalFragment in an inflated layout, stores them in
 * the fragment's fields, and clears the same fields on unbind. The views include containers for
 * the goal content and history, a history chart, read-only value labels, editable inputs with
 * their wrapping rows, a date row and a delete button. Each lookup is required, so a layout
 * without one of these ids, or with the wrong view type under a typed id, throws in the
 * constructor before any later field is set.
 */
package com.quanebex.app.ui.goalsandstats;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.MeasurementGoalHistoryChart;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ManageMeasurementGoalFragment_ViewBinding implements Unbinder {
  private ManageMeasurementGoalFragment target;

  @UiThread
  public ManageMeasurementGoalFragment_ViewBinding(ManageMeasurementGoalFragment target,
      View source) {
    this.target = target;

    // Lookups run top to bottom, so if one id is missing, the fields after it stay unset when the
    // exception is thrown.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Typed only as ViewGroup, so any container class works under this id, as it does for
    // goalNameRow.
    target.goalContainer = Utils.findRequiredViewAsType(source, R.id.goal_content_container, "field 'goalContainer'", ViewGroup.class);
    // Untyped lookup: goalHistoryContainer, goalDateRow and goalHistoryView accept any view under
    // their ids.
    target.goalHistoryContainer = Utils.findRequiredView(source, R.id.goal_history_container, "field 'goalHistoryContainer'");
    target.goalStartedValueTextView = Utils.findRequiredViewAsType(source, R.id.goal_started_value, "field 'goalStartedValueTextView'", TextView.class);
    target.goalValueTextView = Utils.findRequiredViewAsType(source, R.id.goal_value, "field 'goalValueTextView'", TextView.class);
    // The chart id must resolve to a MeasurementGoalHistoryChart or a subclass, otherwise the type
    // check throws with the field name in the message.
    target.historyChart = Utils.findRequiredViewAsType(source, R.id.measurement_history_chart, "field 'historyChart'", MeasurementGoalHistoryChart.class);
    target.goalSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.goal_subtitle, "field 'goalSubtitleTextView'", TextView.class);
    target.goalNameRow = Utils.findRequiredViewAsType(source, R.id.goal_name, "field 'goalNameRow'", ViewGroup.class);
    // Each input is bound separately from its row; for example, the row at goal_started and the
    // input at goal_started_value_input are distinct views.
    target.goalNameInput = Utils.findRequiredViewAsType(source, R.id.goal_name_value, "field 'goalNameInput'", TextInputEditText.class);
    // The starting, current and goal-value rows must be TextInputLayout, while their inputs must
    // be TextInputEditText.
    target.startingValueRow = Utils.findRequiredViewAsType(source, R.id.goal_started, "field 'startingValueRow'", TextInputLayout.class);
    target.startingValueInput = Utils.findRequiredViewAsType(source, R.id.goal_started_value_input, "field 'startingValueInput'", TextInputEditText.class);
    target.currentValueRow = Utils.findRequiredViewAsType(source, R.id.current_value, "field 'currentValueRow'", TextInputLayout.class);
    target.goalDateRow = Utils.findRequiredView(source, R.id.goal_date, "field 'goalDateRow'");
    target.goalHistoryView = Utils.findRequiredView(source, R.id.goal_history_view, "field 'goalHistoryView'");
    target.currentValueInput = Utils.findRequiredViewAsType(source, R.id.current_value_input, "field 'currentValueInput'", TextInputEditText.class);
    target.goalValueInput = Utils.findRequiredViewAsType(source, R.id.goal_value_input, "field 'goalValueInput'", TextInputEditText.class);
    target.goalValueRow = Utils.findRequiredViewAsType(source, R.id.goal_value_row, "field 'goalValueRow'", TextInputLayout.class);
    target.goalDateTextView = Utils.findRequiredViewAsType(source, R.id.goal_date_text, "field 'goalDateTextView'", TextView.class);
    // The delete control must be a Button, or a subclass of it, under this id.
    target.deleteGoal = Utils.findRequiredViewAsType(source, R.id.delete_goal, "field 'deleteGoal'", Button.class);
  }

  @Override
  public void unbind() {
    ManageMeasurementGoalFragment target = this.target;
    // Bindings can be cleared only once: target is set to null first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen fields bound above are nulled; a field added to the constructor without a
    // matching line here would keep its view after unbind.
    target.progressBar = null;
    target.goalContainer = null;
    target.goalHistoryContainer = null;
    target.goalStartedValueTextView = null;
    target.goalValueTextView = null;
    target.historyChart = null;
    target.goalSubtitleTextView = null;
    target.goalNameRow = null;
    target.goalNameInput = null;
    target.startingValueRow = null;
    target.startingValueInput = null;
    target.currentValueRow = null;
    target.goalDateRow = null;
    target.goalHistoryView = null;
    target.currentValueInput = null;
    target.goalValueInput = null;
    target.goalValueRow = null;
    target.goalDateTextView = null;
    target.deleteGoal = null;
  }
}
