/*
 * Stores the toolbar container of an EvoltScansFragment layout in its ToolbarComponents holder and
 * nulls it on unbind.
 */
package com.quanebex.app.ui.evolt;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class EvoltScansFragment$ToolbarComponents_ViewBinding implements Unbinder {
  private EvoltScansFragment.ToolbarComponents target;

  @UiThread
  public EvoltScansFragment$ToolbarComponents_ViewBinding(EvoltScansFragment.ToolbarComponents target, View source) {
    this.target = target;

    // Throws IllegalStateException if the container is missing or is not a ViewGroup.
    target.view = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'view'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    EvoltScansFragment.ToolbarComponents target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
  }
}
