/*
 * Binds the dialog's year label, month label and embedded month-year picker view from a source
 * view through ButterKnife's Utils, and nulls them again on unbind. Binding happens in the
 * constructor, and unbind clears both the target and its three fields exactly once.
 */
package com.quanebex.app.widget.monthyearpicker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.quanebex.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class MonthYearPickerDialog_ViewBinding implements Unbinder {
  private MonthYearPickerDialog target;

  @UiThread
  public MonthYearPickerDialog_ViewBinding(MonthYearPickerDialog target, View source) {
    this.target = target;

    target.yearView = Utils.findRequiredViewAsType(source, R.id.year_text_view, "field 'yearView'", TextView.class);
    target.monthView = Utils.findRequiredViewAsType(source, R.id.month_text_view, "field 'monthView'", TextView.class);
    // The view under this id must be a MonthYearDatePickerView, or the typed lookup throws.
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.month_year_picker, "field 'datePicker'", MonthYearDatePickerView.class);
  }

  @Override
  public void unbind() {
    MonthYearPickerDialog target = this.target;
    // Calling unbind twice reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yearView = null;
    target.monthView = null;
    target.datePicker = null;
  }
}
