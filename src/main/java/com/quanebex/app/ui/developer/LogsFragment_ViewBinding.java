/*
 * Looks up the logs_recycler RecyclerView in the fragment's view and assigns it to
 * LogsFragment.logsRecycler. unbind clears that reference and is permitted once per binding.
 */
package com.quanebex.app.ui.developer;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class LogsFragment_ViewBinding implements Unbinder {
  private LogsFragment target;

  @UiThread
  public LogsFragment_ViewBinding(LogsFragment target, View source) {
    this.target = target;

    // Throws if R.id.logs_recycler is missing or is not a RecyclerView, and the quoted field name
    // appears in that error.
    target.logsRecycler = Utils.findRequiredViewAsType(source, R.id.logs_recycler, "field 'logsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LogsFragment target = this.target;
    // Guards against a double unbind: the second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logsRecycler = null;
  }
}
