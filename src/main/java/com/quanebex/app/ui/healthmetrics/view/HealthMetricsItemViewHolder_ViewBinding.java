/*
 * Looks up the five views of a health-metrics row inside the given source view and stores them on
 * the holder's fields. unbind() later sets those fields back to null so the holder no longer
 * refers to the views.
 */
package com.quanebex.app.ui.healthmetrics.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.widget.IconFontView;
import com.vi.datasdk.R;

public final class HealthMetricsItemViewHolder_ViewBinding implements Unbinder {
  private HealthMetricsItemViewHolder target;

  @UiThread
  public HealthMetricsItemViewHolder_ViewBinding(HealthMetricsItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // and the error names the quoted field. So a layout missing compact_stat_value fails here, not
    // at first use.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", IconFontView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.compact_stat_date_time, "field 'dateTime'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.compact_stat_value, "field 'value'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.compact_stat_unit, "field 'unit'", TextView.class);
  }

  @Override
  public void unbind() {
    HealthMetricsItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.dateTime = null;
    target.value = null;
    target.unit = null;
  }
}
