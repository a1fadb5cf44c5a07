/*
 * Binds the schedule fragment's list, empty and error state views, progress bar and header view
 * from the inflated layout, and clears them on unbind. Construct it once the fragment's view
 * exists. Unbind is allowed only once.
 */
package com.quanebex.app.ui.memberschedule;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ScreenStateView;
import com.quanebex.app.widget.SimpleInfoView;

public class BaseScheduleFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind, and null afterwards.
   */
  private BaseScheduleFragment target;

  @UiThread
  public BaseScheduleFragment_ViewBinding(BaseScheduleFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state_view, "field 'emptyStateView'", ScreenStateView.class);
    target.errorStateView = Utils.findRequiredViewAsType(source, R.id.error_state_view, "field 'errorStateView'", ScreenStateView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.headerInfo = Utils.findRequiredViewAsType(source, R.id.header_info, "field 'headerInfo'", SimpleInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseScheduleFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.emptyStateView = null;
    target.errorStateView = null;
    target.progress = null;
    target.headerInfo = null;
  }
}
