/*
 * Connects NavigationActivity's progress bar, fragment container, coordinator layout, bottom
 * navigation and app bar layout to views found under the root. unbind nulls all five. A missing id
 * or a mismatched type throws during binding, naming the field in the message.
 */
package com.quanebex.app.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;
import com.quanebex.app.widget.MainBottomNavigation;
import com.google.android.material.appbar.AppBarLayout;

public final class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Written fully qualified, but this is the same com.vi.datasdk R class that the other ids come
    // from.
    target.container = Utils.findRequiredViewAsType(source, com.vi.datasdk.R.id.container, "field 'container'", FrameLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", MainBottomNavigation.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    NavigationActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.container = null;
    target.coordinatorLayout = null;
    target.bottomNavigation = null;
    target.appBarLayout = null;
  }
}
