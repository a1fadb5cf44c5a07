/*
 * Looks up five views under a source view by resource id and stores them in the holder's fields,
 * and unbind later sets those same fields to null. The constructor runs on the UI thread and must
 * finish before any of the holder's view fields are read.
 */
package com.quanebex.app.ui.deltaintake.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class EquipmetWeightViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind sets it to null and uses that to
   * detect a repeated call.
   */
  private EquipmetWeightViewHolder holder;

  @UiThread
  public EquipmetWeightViewHolder_ViewBinding(EquipmetWeightViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws if the id is not found under source or the view is not of the requested
    // class; the quoted string names the field in that error.
    holder.weightValue = Utils.findRequiredViewAsType(source, R.id.fragment_delta_intake_weight_value, "field 'weightValue'", TextView.class);
    holder.weightUnits = Utils.findRequiredViewAsType(source, R.id.fragment_delta_intake_weight_units, "field 'weightUnits'", TextView.class);
    holder.quantity = Utils.findRequiredViewAsType(source, R.id.adapter_delta_intake_quantity, "field 'quantity'", TextView.class);
    holder.decreaseButton = Utils.findRequiredViewAsType(source, R.id.adapter_delta_intake_decrease_button, "field 'decreaseButton'", Button.class);
    holder.increaseButton = Utils.findRequiredViewAsType(source, R.id.adapter_delta_intake_increase_button, "field 'increaseButton'", Button.class);
  }

  @Override
  public void unbind() {
    EquipmetWeightViewHolder holder = this.holder;
    // A second unbind finds the reference already null and throws, so each binding may be unbound
    // only once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so this binder holds nothing once
    // unbind has run.
    this.holder = null;

    holder.weightValue = null;
    holder.weightUnits = null;
    holder.quantity = null;
    holder.decreaseButton = null;
    holder.increaseButton = null;
  }
}
