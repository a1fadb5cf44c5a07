/*
 * Binds UsagesFilterDialogFragment to its layout. The start and end picker views get debounced
 * click handlers, and the limit-visits checkbox gets a checked-change handler, each forwarding to
 * the fragment. Each view found for a handler is also cast and stored on the fragment, and unbind
 * reverses both the fields and the listeners.
 */
package com.quanebex.app.ui.usage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class UsagesFilterDialogFragment_ViewBinding implements Unbinder {
  private UsagesFilterDialogFragment target;

  private View startPickerView;

  private View endPickerView;

  private View limitCheckboxView;

  @UiThread
  public UsagesFilterDialogFragment_ViewBinding(final UsagesFilterDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.usages_filter_start, "field 'filterStartTextView' and method 'onStartPickerClick'");
    // castView throws IllegalStateException if the view under this id is not a TextView, so a type
    // change in the layout fails at bind time instead of later.
    target.filterStartTextView = Utils.castView(view, R.id.usages_filter_start, "field 'filterStartTextView'", TextView.class);
    startPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartPickerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.usages_filter_end, "field 'filterEndTextView' and method 'onEndPickerClick'");
    target.filterEndTextView = Utils.castView(view, R.id.usages_filter_end, "field 'filterEndTextView'", TextView.class);
    endPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndPickerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.usages_filter_limit_visits, "field 'shouldLimitVisitsCheckbox' and method 'onLimitChange'");
    target.shouldLimitVisitsCheckbox = Utils.castView(view, R.id.usages_filter_limit_visits, "field 'shouldLimitVisitsCheckbox'", CheckBox.class);
    limitCheckboxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onLimitChange(checked);
      }
    });
  }

  @Override
  public void unbind() {
    UsagesFilterDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterStartTextView = null;
    target.filterEndTextView = null;
    target.shouldLimitVisitsCheckbox = null;

    startPickerView.setOnClickListener(null);
    startPickerView = null;
    endPickerView.setOnClickListener(null);
    endPickerView = null;
    ((CompoundButton) limitCheckboxView).setOnCheckedChangeListener(null);
    limitCheckboxView = null;
  }
}
