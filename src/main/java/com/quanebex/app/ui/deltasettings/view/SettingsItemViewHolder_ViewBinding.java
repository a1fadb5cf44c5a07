/*
 * Finds the item_settings HeaderSubTextView in a holder's view and assigns it to
 * SettingsItemViewHolder.itemSettings. unbind then drops that reference, and it may run only once
 * for each binding object.
 */
package com.quanebex.app.ui.deltasettings.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.HeaderSubTextView;

public final class SettingsItemViewHolder_ViewBinding implements Unbinder {
  private SettingsItemViewHolder target;

  @UiThread
  public SettingsItemViewHolder_ViewBinding(SettingsItemViewHolder target, View source) {
    this.target = target;

    // Throws if R.id.item_settings is absent from source or has another view type; the string
    // names the field in the resulting error message.
    target.itemSettings = Utils.findRequiredViewAsType(source, R.id.item_settings, "field 'itemSettings'", HeaderSubTextView.class);
  }

  @Override
  public void unbind() {
    SettingsItemViewHolder target = this.target;
    // A repeat unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSettings = null;
  }
}
