/*
 * Binds a DurationItemViewHolder to its item layout. The constructor stores the duration and
 * remaining TextViews on the holder and routes debounced taps on the item container to
 * onItemClick. unbind nulls both fields, detaches the listener and throws IllegalStateException if
 * bindings were already cleared.
 */
package com.quanebex.app.ui.staffschedule.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class DurationItemViewHolder_ViewBinding implements Unbinder {
  private DurationItemViewHolder target;

  private View itemView;

  @UiThread
  public DurationItemViewHolder_ViewBinding(final DurationItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.duration_text_view, "field 'durationTextView'", TextView.class);
    target.remainingTextView = Utils.findRequiredViewAsType(source, R.id.remaining_text_view, "field 'remainingTextView'", TextView.class);
    // If the layout lacks item_container, this throws IllegalStateException and the click handler
    // is never attached.
    view = Utils.findRequiredView(source, R.id.item_container, "method 'onItemClick'");
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    DurationItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.durationTextView = null;
    target.remainingTextView = null;

    // The listener is cleared on the saved view, since the holder keeps no field for the
    // container.
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
