/*
 * Binds a SelectStaffItemViewHolder to its layout. The avatar ImageView and name TextView are
 * stored on the holder, and debounced taps on the container call onItemClick. unbind reverses both
 * steps and may be called only once.
 */
package com.quanebex.app.ui.staffschedule.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class SelectStaffItemViewHolder_ViewBinding implements Unbinder {
  private SelectStaffItemViewHolder target;

  private View containerView;

  @UiThread
  public SelectStaffItemViewHolder_ViewBinding(final SelectStaffItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or holds the wrong
    // view type, so a broken layout fails while binding and not on first use.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container, "method 'onItemClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectStaffItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;

    // Detaching here stops taps on a recycled view from reaching a holder that has already been
    // unbound.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
