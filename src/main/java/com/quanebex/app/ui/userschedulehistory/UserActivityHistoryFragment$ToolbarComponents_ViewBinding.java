/*
 * Binds the toolbar's root group and the activity filter TabLayout of
 * UserActivityHistoryFragment.ToolbarComponents from an inflated layout, and sets both to null on
 * unbind.
 */
package com.quanebex.app.ui.userschedulehistory;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quanebex.app.R;

public final class UserActivityHistoryFragment$ToolbarComponents_ViewBinding implements Unbinder {
  private UserActivityHistoryFragment.ToolbarComponents target;

  @UiThread
  public UserActivityHistoryFragment$ToolbarComponents_ViewBinding(UserActivityHistoryFragment.ToolbarComponents target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is missing or the view is not a ViewGroup;
    // the same holds for the TabLayout below.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ViewGroup.class);
    target.activityFilterTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_filter_tab_layout, "field 'activityFilterTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    UserActivityHistoryFragment.ToolbarComponents target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.activityFilterTabLayout = null;
  }
}
