/*
 * Connects a StaffScheduleFragment to its layout: the constructor finds five views in the given
 * root view and stores them in the fragment's fields, and unbind clears those fields again. Create
 * it on the UI thread once the fragment's view exists, and call unbind only once.
 */
package com.quanebex.app.ui.staffschedule;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ScreenStateView;
import com.quanebex.app.widget.SimpleInfoView;

public final class StaffScheduleFragment_ViewBinding implements Unbinder {
  private StaffScheduleFragment target;

  @UiThread
  public StaffScheduleFragment_ViewBinding(StaffScheduleFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has the
    // wrong type.
    target.timeZoneInfo = Utils.findRequiredViewAsType(source, R.id.timeZoneInfo, "field 'timeZoneInfo'", SimpleInfoView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recycler'", RecyclerView.class);
    target.errorScreenStateView = Utils.findRequiredViewAsType(source, R.id.error, "field 'errorScreenStateView'", ScreenStateView.class);
    target.emptyScreenStateView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyScreenStateView'", ScreenStateView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StaffScheduleFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding onto views it no longer shows.
    target.timeZoneInfo = null;
    target.recycler = null;
    target.errorScreenStateView = null;
    target.emptyScreenStateView = null;
    target.progress = null;
  }
}
