/*
 * Looks up the days CheckableItemView in a holder's view tree and stores it in
 * DaysViewHolder.days. unbind clears that reference, and only one unbind call is allowed per
 * binding.
 */
package com.quanebex.app.ui.deltasettings.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;
import com.quanebex.app.widget.CheckableItemView;

public final class DaysViewHolder_ViewBinding implements Unbinder {
  private DaysViewHolder target;

  @UiThread
  public DaysViewHolder_ViewBinding(DaysViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if R.id.days is missing or is not a CheckableItemView, and the
    // quoted field name appears in that error.
    target.days = Utils.findRequiredViewAsType(source, R.id.days, "field 'days'", CheckableItemView.class);
  }

  @Override
  public void unbind() {
    DaysViewHolder target = this.target;
    // Setting target to null first makes any second unbind call throw here, instead of silently
    // clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.days = null;
  }
}
