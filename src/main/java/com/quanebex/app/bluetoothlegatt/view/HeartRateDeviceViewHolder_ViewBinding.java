/*
 * Connects a HeartRateDeviceViewHolder's views to its fields and routes clicks on the whole item
 * view to the holder's onClick(). unbind() reverses both steps: it clears the fields and removes
 * the listener. It can be called only once.
 */
package com.quanebex.app.bluetoothlegatt.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class HeartRateDeviceViewHolder_ViewBinding implements Unbinder {
  private HeartRateDeviceViewHolder target;

  /**
   * Kept so unbind() can remove the click listener that the constructor set.
   */
  private View viewSource;

  @UiThread
  public HeartRateDeviceViewHolder_ViewBinding(final HeartRateDeviceViewHolder target, View source) {
    this.target = target;

    View view;
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressView'", TextView.class);
    target.connectionProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'connectionProgress'", View.class);
    target.isConnectedIconView = Utils.findRequiredViewAsType(source, R.id.is_connected_icon, "field 'isConnectedIconView'", View.class);
    // The listener goes on source itself, the root of the item, not on one of its child views.
    view = source;
    viewSource = view;
    // DebouncingOnClickListener ignores further clicks until the current click has been handled,
    // so a quick double tap calls onClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    HeartRateDeviceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.addressView = null;
    target.connectionProgress = null;
    target.isConnectedIconView = null;

    // Without this step the view would keep calling into the cleared holder.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
