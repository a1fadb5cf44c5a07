/*
 * Binds the views of an EvoltScanResultsFragment to its fields. The constructor looks up each
 * required view by id in the given root and stores it on the fragment. unbind() clears every one
 * of those fields and detaches the binding, and it may be called only once.
 */
package com.quanebex.app.ui.evolt;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.SpreadTextLineView;
import com.github.mikephil.charting.charts.LineChart;

public final class EvoltScanResultsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(), where null marks the binding as already cleared.
   */
  private EvoltScanResultsFragment target;

  @UiThread
  public EvoltScanResultsFragment_ViewBinding(EvoltScanResultsFragment target, View source) {
    this.target = target;

    // With Butter Knife's findRequiredViewAsType, a missing id or a view of another type throws
    // IllegalStateException. The quoted field name appears in that message, so one bad layout
    // fails the whole binding at construction.
    target.startValue = Utils.findRequiredViewAsType(source, R.id.start_value, "field 'startValue'", TextView.class);
    target.endValue = Utils.findRequiredViewAsType(source, R.id.end_value, "field 'endValue'", TextView.class);
    target.evoltGraph = Utils.findRequiredViewAsType(source, R.id.graph, "field 'evoltGraph'", LineChart.class);
    target.startXAxis = Utils.findRequiredViewAsType(source, R.id.start_x_axis, "field 'startXAxis'", TextView.class);
    target.endXAxis = Utils.findRequiredViewAsType(source, R.id.end_x_axis, "field 'endXAxis'", TextView.class);
    target.graphTitle = Utils.findRequiredViewAsType(source, R.id.graph_title, "field 'graphTitle'", TextView.class);
    target.graphSubtitle = Utils.findRequiredViewAsType(source, R.id.graph_subtitle, "field 'graphSubtitle'", TextView.class);
    // graphGroup is a ConstraintLayout Group, so it is looked up as such rather than as a plain
    // View.
    target.graphGroup = Utils.findRequiredViewAsType(source, R.id.graph_group, "field 'graphGroup'", Group.class);
    // The seven body-measurement rows below all use SpreadTextLineView. A layout that puts another
    // widget under one of these ids fails the type check.
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", SpreadTextLineView.class);
    target.skeletalMuscleMass = Utils.findRequiredViewAsType(source, R.id.skeletal_muscle_mass, "field 'skeletalMuscleMass'", SpreadTextLineView.class);
    target.bodyFatMass = Utils.findRequiredViewAsType(source, R.id.body_fat_mass, "field 'bodyFatMass'", SpreadTextLineView.class);
    target.bodyFatPercent = Utils.findRequiredViewAsType(source, R.id.body_fat_percent, "field 'bodyFatPercent'", SpreadTextLineView.class);
    target.totalBodyWater = Utils.findRequiredViewAsType(source, R.id.total_body_water, "field 'totalBodyWater'", SpreadTextLineView.class);
    target.visceralFatMass = Utils.findRequiredViewAsType(source, R.id.visceral_fat_mass, "field 'visceralFatMass'", SpreadTextLineView.class);
    target.bwiScoreView = Utils.findRequiredViewAsType(source, R.id.bwi_score, "field 'bwiScoreView'", SpreadTextLineView.class);
  }

  @Override
  public void unbind() {
    EvoltScanResultsFragment target = this.target;
    // A second unbind() finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated call fails at the check
    // above.
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no references to the
    // view tree after unbinding.
    target.startValue = null;
    target.endValue = null;
    target.evoltGraph = null;
    target.startXAxis = null;
    target.endXAxis = null;
    target.graphTitle = null;
    target.graphSubtitle = null;
    target.graphGroup = null;
    target.weight = null;
    target.skeletalMuscleMass = null;
    target.bodyFatMass = null;
    target.bodyFatPercent = null;
    target.totalBodyWater = null;
    target.visceralFatMass = null;
    target.bwiScoreView = null;
  }
}
