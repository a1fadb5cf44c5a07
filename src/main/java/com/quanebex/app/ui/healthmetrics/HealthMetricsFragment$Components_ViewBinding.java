/*
 * Binds the Google Fit button, the metrics list and the empty-state view of
 * HealthMetricsFragment.Components by id, each lookup required, and nulls them on unbind.
 */
package com.quanebex.app.ui.healthmetrics;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class HealthMetricsFragment$Components_ViewBinding implements Unbinder {
  private HealthMetricsFragment.Components target;

  @UiThread
  public HealthMetricsFragment$Components_ViewBinding(HealthMetricsFragment.Components target, View source) {
    this.target = target;

    target.openGoogleFit = Utils.findRequiredViewAsType(source, R.id.open_google_fit, "field 'openGoogleFit'", Button.class);
    target.healthMetricsList = Utils.findRequiredViewAsType(source, R.id.health_metrics_list, "field 'healthMetricsList'", RecyclerView.class);
    // empty_state_layout is bound as a plain View, so its class is not checked beyond that.
    target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state_layout, "field 'emptyStateView'", View.class);
  }

  @Override
  public void unbind() {
    HealthMetricsFragment.Components target = this.target;
    // unbind clears target, so it works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openGoogleFit = null;
    target.healthMetricsList = null;
    target.emptyStateView = null;
  }
}
