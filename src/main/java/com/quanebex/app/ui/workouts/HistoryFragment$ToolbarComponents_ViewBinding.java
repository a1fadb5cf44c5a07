package com.quanebex.app.ui.workouts;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quanebex.app.R;

public final class HistoryFragment$ToolbarComponents_ViewBinding implements Unbinder {
  private HistoryFragment.ToolbarComponents target;

  @UiThread
  public HistoryFragment$ToolbarComponents_ViewBinding(HistoryFragment.ToolbarComponents target, View source) {
    this.target = target;

    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ViewGroup.class);
    target.workoutsFilterTabLayout = Utils.findRequiredViewAsType(source, R.id.workoutsFilterTabLayout, "field 'workoutsFilterTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    HistoryFragment.ToolbarComponents target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.workoutsFilterTabLayout = null;
  }
}
