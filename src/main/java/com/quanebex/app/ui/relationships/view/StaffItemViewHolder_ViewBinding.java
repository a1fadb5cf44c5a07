/*
 * Binds a staff list row's avatar and name views into a StaffItemViewHolder and forwards container
 * clicks to its onClick through a debouncing listener. unbind reverses this once: it nulls both
 * view fields, removes the listener and drops the container reference. A repeated call throws
 * IllegalStateException.
 */
package com.quanebex.app.ui.relationships.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class StaffItemViewHolder_ViewBinding implements Unbinder {
  private StaffItemViewHolder target;

  private View container;

  @UiThread
  public StaffItemViewHolder_ViewBinding(final StaffItemViewHolder holder, View source) {
    this.target = holder;

    holder.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    View view;
    // If the layout has no view with id container, this throws, so the constructor never finishes
    // for that layout.
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        holder.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    StaffItemViewHolder holder = this.target;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    holder.avatar = null;
    holder.name = null;

    // The listener holds the final holder parameter, so it is detached before the container
    // reference is dropped.
    container.setOnClickListener(null);
    container = null;
  }
}
