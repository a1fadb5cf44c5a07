/*
 * Looks up the usages list, the progress bar and the screen-state view in source and stores them
 * on a UsagesFragment. unbind nulls the three fields and throws IllegalStateException if the
 * bindings were already cleared. No listeners are attached here.
 */
package com.quanebex.app.ui.usage;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.utils.ui.recycle.StickyHeaderRecyclerViewBase;
import com.quanebex.app.widget.ScreenStateView;

public final class UsagesFragment_ViewBinding implements Unbinder {
  private UsagesFragment target;

  @UiThread
  public UsagesFragment_ViewBinding(UsagesFragment target, View source) {
    this.target = target;

    // The list view must be a StickyHeaderRecyclerViewBase or a subclass of it. Any other view
    // under this id makes the lookup throw IllegalStateException.
    target.allUsagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_usages_recycler_view, "field 'allUsagesRecyclerView'", StickyHeaderRecyclerViewBase.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.screenStateView = Utils.findRequiredViewAsType(source, R.id.screen_state_view, "field 'screenStateView'", ScreenStateView.class);
  }

  @Override
  public void unbind() {
    UsagesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allUsagesRecyclerView = null;
    target.progressBar = null;
    target.screenStateView = null;
  }
}
