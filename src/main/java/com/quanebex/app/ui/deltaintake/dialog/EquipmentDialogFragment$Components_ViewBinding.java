/*
 * Binds EquipmentDialogFragment.Components to the dialog's toolbar, header text and equipment
 * weight list, resolving them by id in the constructor and clearing them in unbind.
 */
package com.quanebex.app.ui.deltaintake.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class EquipmentDialogFragment$Components_ViewBinding implements Unbinder {
  private EquipmentDialogFragment.Components target;

  @UiThread
  public EquipmentDialogFragment$Components_ViewBinding(EquipmentDialogFragment.Components target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
    // The list must be an AndroidX RecyclerView; this binding only finds it and sets no adapter or
    // layout manager.
    target.equipmentWeightList = Utils.findRequiredViewAsType(source, R.id.equipment_weight_list, "field 'equipmentWeightList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EquipmentDialogFragment.Components target = this.target;
    // Throws on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.header = null;
    target.equipmentWeightList = null;
  }
}
