/*
 * Binds the past appointments screen's time zone info view, list, empty and error state views and
 * progress bar from the fragment's view. On unbind it nulls all five fields again.
 */
package com.quanebex.app.ui.memberschedule;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ScreenStateView;
import com.quanebex.app.widget.SimpleInfoView;

public final class PastAppointmentsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which marks the binding as spent.
   */
  private PastAppointmentsFragment target;

  @UiThread
  public PastAppointmentsFragment_ViewBinding(PastAppointmentsFragment target, View source) {
    this.target = target;

    // Any missing id or wrong view type throws IllegalStateException naming the field, so the
    // layout must contain all five views.
    target.timeZoneInfo = Utils.findRequiredViewAsType(source, R.id.time_zone_info, "field 'timeZoneInfo'", SimpleInfoView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'emptyStateView'", ScreenStateView.class);
    target.errorStateView = Utils.findRequiredViewAsType(source, R.id.error_state_view, "field 'errorStateView'", ScreenStateView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PastAppointmentsFragment target = this.target;
    // Guards against a second unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeZoneInfo = null;
    target.recycler = null;
    target.emptyStateView = null;
    target.errorStateView = null;
    target.progress = null;
  }
}
