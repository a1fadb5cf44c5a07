package com.quanebex.app.ui.workouts;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ScreenStateView;

public final class HistoryFragment$Components_ViewBinding implements Unbinder {
  private HistoryFragment.Components target;

  @UiThread
  public HistoryFragment$Components_ViewBinding(HistoryFragment.Components target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", View.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.errorScreenStateView = Utils.findRequiredViewAsType(source, R.id.errorScreenStateView, "field 'errorScreenStateView'", ScreenStateView.class);
    target.emptyScreenStateView = Utils.findRequiredViewAsType(source, R.id.emptyScreenStateView, "field 'emptyScreenStateView'", ScreenStateView.class);
  }

  @Override
  public void unbind() {
    HistoryFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.recycler = null;
    target.errorScreenStateView = null;
    target.emptyScreenStateView = null;
  }
}
