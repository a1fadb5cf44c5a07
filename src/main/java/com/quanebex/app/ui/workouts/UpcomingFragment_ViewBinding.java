/*
 * Binds two ViewGroup fields of an UpcomingFragment to views found in a root view by resource id,
 * and clears them again on unbind. Construction looks up both views at once, so it must run after
 * the fragment's view hierarchy exists.
 */
package com.quanebex.app.ui.workouts;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class UpcomingFragment_ViewBinding implements Unbinder {
  private UpcomingFragment target;

  @UiThread
  public UpcomingFragment_ViewBinding(UpcomingFragment target, View source) {
    // Both lookups are required: ButterKnife's Utils.findRequiredViewAsType throws an
    // IllegalStateException if the id is missing or the view is not a ViewGroup, and the quoted
    // field name appears in that message.
    this.target = target;

    target.workoutsOpenLayout = Utils.findRequiredViewAsType(source, R.id.workouts_open_layout, "field 'workoutsOpenLayout'", ViewGroup.class);
    target.intakeBannerSection = Utils.findRequiredViewAsType(source, R.id.intake_banner_section, "field 'intakeBannerSection'", ViewGroup.class);
  }

  /**
   * May run once per binding; a second call finds target already null and throws. Nulling the
   * fields drops the fragment's references to the views.
   */
  @Override
  public void unbind() {
    UpcomingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workoutsOpenLayout = null;
    target.intakeBannerSection = null;
  }
}
