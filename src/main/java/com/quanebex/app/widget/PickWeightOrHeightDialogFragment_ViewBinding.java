/*
 * Fills a weight-or-height picker fragment's two number pickers, decimal delimiter and two unit
 * labels from its view, and clears them again. The constructor assigns directly into the
 * fragment's fields, so the fragment must expose them to this package. unbind nulls the same five
 * fields and may run only once.
 */
package com.quanebex.app.widget;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public class PickWeightOrHeightDialogFragment_ViewBinding implements Unbinder {
  private PickWeightOrHeightDialogFragment target;

  @UiThread
  public PickWeightOrHeightDialogFragment_ViewBinding(PickWeightOrHeightDialogFragment target,
      View view) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a NumberPicker, and
    // its message names the field.
    target.integerPicker = Utils.findRequiredViewAsType(view, R.id.integer_picker, "field 'integerPicker'", NumberPicker.class);
    target.decimalPicker = Utils.findRequiredViewAsType(view, R.id.decimal_picker, "field 'decimalPicker'", NumberPicker.class);
    target.decimalDelimiter = Utils.findRequiredViewAsType(view, R.id.decimal_delimiter, "field 'decimalDelimiter'", TextView.class);
    target.firstUnit = Utils.findRequiredViewAsType(view, R.id.first_unit, "field 'firstUnit'", TextView.class);
    target.secondUnit = Utils.findRequiredViewAsType(view, R.id.second_unit, "field 'secondUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickWeightOrHeightDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.integerPicker = null;
    target.decimalPicker = null;
    target.decimalDelimiter = null;
    target.firstUnit = null;
    target.secondUnit = null;
  }
}
