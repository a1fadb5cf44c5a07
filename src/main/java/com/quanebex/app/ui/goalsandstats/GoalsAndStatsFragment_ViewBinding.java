/*
 * Binds the recycler view and progress bar of a GoalsAndStatsFragment from an inflated view and
 * clears them on unbind. Both lookups are required, so a layout missing either id, or holding the
 * wrong view type under it, throws in the constructor.
 */
package com.quanebex.app.ui.goalsandstats;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class GoalsAndStatsFragment_ViewBinding implements Unbinder {
  private GoalsAndStatsFragment target;

  @UiThread
  public GoalsAndStatsFragment_ViewBinding(GoalsAndStatsFragment target, View source) {
    this.target = target;

    target.goalsAndStatsRecyclerView = Utils.findRequiredViewAsType(source, R.id.goals_and_stats_recycler_view, "field 'goalsAndStatsRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GoalsAndStatsFragment target = this.target;
    // unbind() works once: target is set to null before the fields are cleared, so a second call
    // throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goalsAndStatsRecyclerView = null;
    target.progressBar = null;
  }
}
