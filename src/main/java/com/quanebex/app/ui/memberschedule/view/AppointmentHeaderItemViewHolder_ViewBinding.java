/*
 * Attaches the week TextView found in an inflated view to an AppointmentHeaderItemViewHolder, and
 * detaches it again in unbind, which may run only once per binding.
 */
package com.quanebex.app.ui.memberschedule.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class AppointmentHeaderItemViewHolder_ViewBinding implements Unbinder {
  private AppointmentHeaderItemViewHolder target;

  @UiThread
  public AppointmentHeaderItemViewHolder_ViewBinding(AppointmentHeaderItemViewHolder target,
      View source) {
    this.target = target;

    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
  }

  @Override
  public void unbind() {
    AppointmentHeaderItemViewHolder target = this.target;
    // A second unbind finds target already cleared and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.week = null;
  }
}
