/*
 * Binds EvoltHeaderViewHolder's header TextView from an item view in the constructor and nulls it
 * again in unbind, which may run only once per binding.
 */
package com.quanebex.app.ui.evolt.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.quanebex.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class EvoltHeaderViewHolder_ViewBinding implements Unbinder {
  private EvoltHeaderViewHolder target;

  @UiThread
  public EvoltHeaderViewHolder_ViewBinding(EvoltHeaderViewHolder target, View source) {
    this.target = target;

    // Fails with IllegalStateException if the layout has no R.id.header view or that view is not a
    // TextView.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
  }

  @Override
  public void unbind() {
    EvoltHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
  }
}
