/*
 * Looks up the four views of the custom groups screen in the inflated layout and stores them on
 * the fragment, then clears them on unbind so the fragment no longer holds the views. The
 * constructor needs the layout to exist already, and unbind may be called only once.
 */
package com.quanebex.app.ui.clientgroups;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.ScreenStateView;

public final class CustomGroupsFragment_ViewBinding implements Unbinder {
  private CustomGroupsFragment target;

  @UiThread
  public CustomGroupsFragment_ViewBinding(CustomGroupsFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view has another type; the quoted
    // text names the field in that message.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.errorScreenStateView = Utils.findRequiredViewAsType(source, R.id.errorScreenStateView, "field 'errorScreenStateView'", ScreenStateView.class);
    target.emptyScreenStateView = Utils.findRequiredViewAsType(source, R.id.emptyScreenStateView, "field 'emptyScreenStateView'", ScreenStateView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CustomGroupsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.errorScreenStateView = null;
    target.emptyScreenStateView = null;
    target.progress = null;
  }
}
