/*
 * Looks up the go-home layout's child views inside a root View, stores them on a GoHomeFragment,
 * and clears those references on unbind. The constructor must run on the UI thread with a source
 * view that contains every listed id, and unbind may be called only once per binding.
 */
package com.quanebex.app.ui.gohome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ScreenStateView;
import com.google.android.material.button.MaterialButton;

public final class GoHomeFragment_ViewBinding implements Unbinder {
  private GoHomeFragment target;

  @UiThread
  public GoHomeFragment_ViewBinding(GoHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field description in its message, if
    // the id is absent from source or the view is not of the requested class; the first failure
    // stops binding and leaves the later fields unset.
    target.topSectionLayout = Utils.findRequiredViewAsType(source, R.id.layout_go_home, "field 'topSectionLayout'", ViewGroup.class);
    target.weekFocusDescription = Utils.findRequiredViewAsType(source, R.id.home_week_focus_description, "field 'weekFocusDescription'", TextView.class);
    target.screenStateView = Utils.findRequiredViewAsType(source, R.id.screen_state_view, "field 'screenStateView'", ScreenStateView.class);
    target.homeContainer = Utils.findRequiredViewAsType(source, R.id.layout_home_container, "field 'homeContainer'", ViewGroup.class);
    // findRequiredView returns a plain View without a type check, for fields that need no
    // particular subclass.
    target.screenProgressView = Utils.findRequiredView(source, R.id.screen_state_loading, "field 'screenProgressView'");
    target.homeCardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'homeCardsRecyclerView'", RecyclerView.class);
    target.clubInfoLayout = Utils.findRequiredView(source, R.id.home_club_card, "field 'clubInfoLayout'");
    target.clubVisitLayout = Utils.findRequiredView(source, R.id.home_visit_card, "field 'clubVisitLayout'");
    target.clubLinksLayout = Utils.findRequiredView(source, R.id.home_link_card, "field 'clubLinksLayout'");
    target.announcementsRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_announcements_recycler, "field 'announcementsRecyclerView'", RecyclerView.class);
    target.announcementHeaderView = Utils.findRequiredView(source, R.id.home_announcement_header, "field 'announcementHeaderView'");
    target.staffGridView = Utils.findRequiredViewAsType(source, R.id.home_team_table, "field 'staffGridView'", RecyclerView.class);
    target.staffSeaAllButton = Utils.findRequiredViewAsType(source, R.id.team_see_all_button, "field 'staffSeaAllButton'", MaterialButton.class);
    target.staffHeaderView = Utils.findRequiredView(source, R.id.home_team_header, "field 'staffHeaderView'");
  }

  @Override
  public void unbind() {
    GoHomeFragment target = this.target;
    // A second unbind fails here with IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so this binding cannot reach
    // the fragment again even though the fragment object itself lives on.
    this.target = null;

    // Nulling every view field lets the views be garbage-collected while the fragment instance is
    // still held, for example after its view is destroyed.
    target.topSectionLayout = null;
    target.weekFocusDescription = null;
    target.screenStateView = null;
    target.homeContainer = null;
    target.screenProgressView = null;
    target.homeCardsRecyclerView = null;
    target.clubInfoLayout = null;
    target.clubVisitLayout = null;
    target.clubLinksLayout = null;
    target.announcementsRecyclerView = null;
    target.announcementHeaderView = null;
    target.staffGridView = null;
    target.staffSeaAllButton = null;
    target.staffHeaderView = null;
  }
}
