/*
 * Connects the views of a HeartRateMonitorConnectFragment.Components to its fields. The
 * constructor looks each one up by id under the given root view, and unbind() sets them all back
 * to null. The binding can be unbound only once.
 */
package com.quanebex.app.bluetoothlegatt;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class HeartRateMonitorConnectFragment$Components_ViewBinding implements Unbinder {
  private HeartRateMonitorConnectFragment.Components target;

  @UiThread
  public HeartRateMonitorConnectFragment$Components_ViewBinding(HeartRateMonitorConnectFragment.Components target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noneView = Utils.findRequiredViewAsType(source, R.id.none, "field 'noneView'", View.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", View.class);
  }

  @Override
  public void unbind() {
    HeartRateMonitorConnectFragment.Components target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // target.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.noneView = null;
    target.progress = null;
  }
}
