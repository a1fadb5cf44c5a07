/*
 * Binds the recyclerView and progressBar of an OpenSourceFragment from its root view, and sets
 * both to null in unbind.
 */
package com.quanebex.app.ui.opensource;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class OpenSourceFragment_ViewBinding implements Unbinder {
  private OpenSourceFragment target;

  @UiThread
  public OpenSourceFragment_ViewBinding(OpenSourceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; a failure on
    // progressBar leaves recyclerView already assigned.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OpenSourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
