/*
 * Binds the three toolbar views of StaffScheduleFragment.ToolbarComponents, the container, the
 * toolbar and the day list, from an inflated layout, and sets them to null again on unbind.
 */
package com.quanebex.app.ui.staffschedule;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class StaffScheduleFragment$ToolbarComponents_ViewBinding implements Unbinder {
  private StaffScheduleFragment.ToolbarComponents target;

  @UiThread
  public StaffScheduleFragment$ToolbarComponents_ViewBinding(StaffScheduleFragment.ToolbarComponents target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source has no view with the id or the view
    // is not of the given class.
    target.container = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'container'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dayRecyclerView = Utils.findRequiredViewAsType(source, R.id.day_recycler_view, "field 'dayRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StaffScheduleFragment.ToolbarComponents target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so a second unbind finds null and throws.
    this.target = null;

    target.container = null;
    target.toolbar = null;
    target.dayRecyclerView = null;
  }
}
