/*
 * Looks up a progress view, the scan list RecyclerView and three ScreenStateView widgets by id and
 * stores them in an EvoltScansFragment.Components holder. unbind nulls the same five fields and
 * may run only once.
 */
package com.quanebex.app.ui.evolt;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ScreenStateView;

public final class EvoltScansFragment$Components_ViewBinding implements Unbinder {
  private EvoltScansFragment.Components target;

  @UiThread
  public EvoltScansFragment$Components_ViewBinding(EvoltScansFragment.Components target, View source) {
    this.target = target;

    // progress is typed only as View, so any widget under this id passes the class check.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", View.class);
    target.scansListRecycler = Utils.findRequiredViewAsType(source, R.id.scans_list_recycler, "field 'scansListRecycler'", RecyclerView.class);
    // All three ScreenStateView ids must exist in source with that class, or construction throws
    // IllegalStateException.
    target.errorScreenStateView = Utils.findRequiredViewAsType(source, R.id.error_screen_state_view, "field 'errorScreenStateView'", ScreenStateView.class);
    target.emptyScreenStateView = Utils.findRequiredViewAsType(source, R.id.empty_screen_state_view, "field 'emptyScreenStateView'", ScreenStateView.class);
    target.waitingScreenStateView = Utils.findRequiredViewAsType(source, R.id.waiting_screen_state_view, "field 'waitingScreenStateView'", ScreenStateView.class);
  }

  @Override
  public void unbind() {
    EvoltScansFragment.Components target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.scansListRecycler = null;
    target.errorScreenStateView = null;
    target.emptyScreenStateView = null;
    target.waitingScreenStateView = null;
  }
}
