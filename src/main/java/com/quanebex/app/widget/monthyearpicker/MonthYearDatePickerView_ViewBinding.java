/*
 * Binds the month-year picker view's year buttons, year label and month grid from a source view
 * using ButterKnife's Utils, then clears those references on unbind. The binding holds the target
 * until unbind runs, and unbind may run only once.
 */
package com.quanebex.app.widget.monthyearpicker;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.quanebex.app.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class MonthYearDatePickerView_ViewBinding implements Unbinder {
  private MonthYearDatePickerView target;

  @UiThread
  public MonthYearDatePickerView_ViewBinding(MonthYearDatePickerView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent, so the layout must contain all four views.
    target.prevYearButton = Utils.findRequiredView(source, R.id.prev_year_button, "field 'prevYearButton'");
    target.currentYear = Utils.findRequiredViewAsType(source, R.id.current_year, "field 'currentYear'", TextView.class);
    target.nextYearButton = Utils.findRequiredView(source, R.id.next_year_button, "field 'nextYearButton'");
    target.monthsGridView = Utils.findRequiredViewAsType(source, R.id.months_gridview, "field 'monthsGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    MonthYearDatePickerView target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so any later unbind call fails at the null check
    // above.
    this.target = null;

    target.prevYearButton = null;
    target.currentYear = null;
    target.nextYearButton = null;
    target.monthsGridView = null;
  }
}
