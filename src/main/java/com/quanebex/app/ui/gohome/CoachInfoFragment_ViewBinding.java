/*
 * Binds six fields of a CoachInfoFragment to views found under a given layout root, and nulls them
 * again on unbind. The constructor must run with the inflated view before the fragment reads those
 * fields. unbind must run at most once, after which every bound field holds null.
 */
package com.quanebex.app.ui.gohome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ScreenStateView;

public final class CoachInfoFragment_ViewBinding implements Unbinder {
  private CoachInfoFragment target;

  @UiThread
  public CoachInfoFragment_ViewBinding(CoachInfoFragment target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view has the wrong type, so a layout
    // lacking any of these views fails at bind time.
    target.coachPhoto = Utils.findRequiredViewAsType(source, R.id.coach_photo, "field 'coachPhoto'", ImageView.class);
    target.coachName = Utils.findRequiredViewAsType(source, R.id.coach_name, "field 'coachName'", TextView.class);
    target.coachInfo = Utils.findRequiredViewAsType(source, R.id.coach_info, "field 'coachInfo'", TextView.class);
    target.coachInfoContainer = Utils.findRequiredViewAsType(source, R.id.coach_info_container, "field 'coachInfoContainer'", ViewGroup.class);
    target.screenStateView = Utils.findRequiredViewAsType(source, R.id.screen_state_view, "field 'screenStateView'", ScreenStateView.class);
    // Looked up as a plain View with no type check, so any kind of view is accepted for the
    // progress indicator.
    target.coachInfoProgress = Utils.findRequiredView(source, R.id.coach_info_progress, "field 'coachInfoProgress'");
  }

  @Override
  public void unbind() {
    CoachInfoFragment target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so this binding no
    // longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment keeps no references to views of a layout that has been
    // torn down.
    target.coachPhoto = null;
    target.coachName = null;
    target.coachInfo = null;
    target.coachInfoContainer = null;
    target.screenStateView = null;
    target.coachInfoProgress = null;
  }
}
