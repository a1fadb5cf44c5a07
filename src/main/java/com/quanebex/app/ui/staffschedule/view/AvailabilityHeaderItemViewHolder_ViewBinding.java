/*
 * Connects an AvailabilityHeaderItemViewHolder to its layout: the constructor finds the day and
 * empty-chunk TextViews in source and stores them on the holder. unbind clears both fields again.
 */
package com.quanebex.app.ui.staffschedule.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class AvailabilityHeaderItemViewHolder_ViewBinding implements Unbinder {
  private AvailabilityHeaderItemViewHolder target;

  @UiThread
  public AvailabilityHeaderItemViewHolder_ViewBinding(AvailabilityHeaderItemViewHolder target,
      View source) {
    this.target = target;

    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.emptyChunkView = Utils.findRequiredViewAsType(source, R.id.empty_chunk_view, "field 'emptyChunkView'", TextView.class);
  }

  @Override
  public void unbind() {
    AvailabilityHeaderItemViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day = null;
    target.emptyChunkView = null;
  }
}
