/*
 * Binds the seven coaching dashboard views into CoachFragment.Components: the swipe refresh
 * layout, filter tabs, pager, additional filter spinner, learn-how bar and link, and progress bar.
 * CoachFragment reads these fields in its BindViewBehavior block to install the pager adapter and
 * listeners, so each id must exist with the stated class or the constructor throws. unbind nulls
 * all seven fields.
 */
package com.quanebex.app.ui.clients;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quanebex.app.R;

public final class CoachFragment$Components_ViewBinding implements Unbinder {
  private CoachFragment.Components target;

  @UiThread
  public CoachFragment$Components_ViewBinding(CoachFragment.Components target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.coach_filter_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.coach_filter_pager, "field 'viewPager'", ViewPager.class);
    target.additionalFilterSpinner = Utils.findRequiredViewAsType(source, R.id.coach_additional_filter, "field 'additionalFilterSpinner'", Spinner.class);
    // learn_how_bar and learn_how_link are plain Views; CoachFragment only sets their visibility
    // and click listeners.
    target.learnHowBar = Utils.findRequiredViewAsType(source, R.id.learn_how_bar, "field 'learnHowBar'", View.class);
    target.learnHowLink = Utils.findRequiredViewAsType(source, R.id.learn_how_link, "field 'learnHowLink'", View.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CoachFragment.Components target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.additionalFilterSpinner = null;
    target.learnHowBar = null;
    target.learnHowLink = null;
    target.progress = null;
  }
}
