/*
 * Binds a RecyclerView, a screen state layout, empty and error ScreenStateViews and a progress
 * view into a ClubMembersFragment.Components holder. unbind clears target and then every field, so
 * the views can be released, and it throws if called a second time.
 */
package com.quanebex.app.ui.relationships;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ScreenStateView;

public final class ClubMembersFragment$Components_ViewBinding implements Unbinder {
  private ClubMembersFragment.Components target;

  @UiThread
  public ClubMembersFragment$Components_ViewBinding(ClubMembersFragment.Components target, View source) {
    this.target = target;

    // Ids here use snake_case except errorView, which is read from errorView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // screenStateLayout and progress are plain Views, while emptyView and errorView must be
    // ScreenStateView.
    target.screenStateLayout = Utils.findRequiredViewAsType(source, R.id.screen_state_layout, "field 'screenStateLayout'", View.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", ScreenStateView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ScreenStateView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress'", View.class);
  }

  @Override
  public void unbind() {
    ClubMembersFragment.Components target = this.target;
    // Throws on a repeat unbind because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.screenStateLayout = null;
    target.emptyView = null;
    target.errorView = null;
    target.progress = null;
  }
}
