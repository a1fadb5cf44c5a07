/*
 * Binds a RecyclerView, a screen state layout, empty and error ScreenStateViews and a progress
 * view into a ClubStaffFragment.Components holder. The ids here are camelCase. unbind nulls target
 * and the five fields, and it works once.
 */
package com.quanebex.app.ui.relationships;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ScreenStateView;

public final class ClubStaffFragment$Components_ViewBinding implements Unbinder {
  private ClubStaffFragment.Components target;

  @UiThread
  public ClubStaffFragment$Components_ViewBinding(ClubStaffFragment.Components target, View source) {
    this.target = target;

    // A missing id or wrong class throws during construction, naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.screenStateLayout = Utils.findRequiredViewAsType(source, R.id.screenStateLayout, "field 'screenStateLayout'", View.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", ScreenStateView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ScreenStateView.class);
    // progress is typed as View, so any view under the id passes.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", View.class);
  }

  @Override
  public void unbind() {
    ClubStaffFragment.Components target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.screenStateLayout = null;
    target.emptyView = null;
    target.errorView = null;
    target.progress = null;
  }
}
