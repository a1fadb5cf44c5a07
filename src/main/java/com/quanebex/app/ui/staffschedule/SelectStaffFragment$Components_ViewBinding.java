/*
 * Binds error and empty ScreenStateViews, a progress view and a RecyclerView into a
 * SelectStaffFragment.Components holder. The constructor looks up each view, and unbind later
 * nulls them and the holder reference. unbind may run only once.
 */
package com.quanebex.app.ui.staffschedule;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ScreenStateView;

public final class SelectStaffFragment$Components_ViewBinding implements Unbinder {
  private SelectStaffFragment.Components target;

  @UiThread
  public SelectStaffFragment$Components_ViewBinding(SelectStaffFragment.Components target, View source) {
    this.target = target;

    // errorScreenStateView reads error_screen_state and emptyScreenStateView reads
    // empty_message_screen, ids that differ from the field names.
    target.errorScreenStateView = Utils.findRequiredViewAsType(source, R.id.error_screen_state, "field 'errorScreenStateView'", ScreenStateView.class);
    target.emptyScreenStateView = Utils.findRequiredViewAsType(source, R.id.empty_message_screen, "field 'emptyScreenStateView'", ScreenStateView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", View.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectStaffFragment.Components target = this.target;
    // Throws on a repeat call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorScreenStateView = null;
    target.emptyScreenStateView = null;
    target.progress = null;
    target.recycler = null;
  }
}
