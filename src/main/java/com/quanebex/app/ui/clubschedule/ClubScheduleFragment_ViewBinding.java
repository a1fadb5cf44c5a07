/*
 * Finds five views of the club schedule screen by id and assigns them to the matching
 * ClubScheduleFragment fields, then sets all five to null on unbind. The constructor must run
 * after the layout that holds these ids has been inflated, and unbind may run only once per
 * binding.
 */
package com.quanebex.app.ui.clubschedule;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ScreenStateView;
import com.quanebex.app.widget.SimpleInfoView;

public final class ClubScheduleFragment_ViewBinding implements Unbinder {
  private ClubScheduleFragment target;

  @UiThread
  public ClubScheduleFragment_ViewBinding(ClubScheduleFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has the wrong view type, so a layout that lacks
    // any of the five views fails here rather than later.
    target.timeZoneInfo = Utils.findRequiredViewAsType(source, R.id.time_zone_info, "field 'timeZoneInfo'", SimpleInfoView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.errorScreenStateView = Utils.findRequiredViewAsType(source, R.id.error_screen_state_view, "field 'errorScreenStateView'", ScreenStateView.class);
    target.emptyScreenStateView = Utils.findRequiredViewAsType(source, R.id.empty_screen_state_view, "field 'emptyScreenStateView'", ScreenStateView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ClubScheduleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, a second unbind fails at the check above.
    this.target = null;

    target.timeZoneInfo = null;
    target.recycler = null;
    target.errorScreenStateView = null;
    target.emptyScreenStateView = null;
    target.progress = null;
  }
}
