/*
 * Binds a DayItemViewHolder to its layout. It stores the day-of-month CheckedTextView and the
 * day-of-week TextView on the holder, and sends debounced taps on the container to the holder's
 * onClick. unbind clears the fields and the listener, and refuses to run twice.
 */
package com.quanebex.app.ui.staffschedule.view;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class DayItemViewHolder_ViewBinding implements Unbinder {
  private DayItemViewHolder target;

  private View containerView;

  @UiThread
  public DayItemViewHolder_ViewBinding(final DayItemViewHolder target, View source) {
    this.target = target;

    View view;
    target.dayOfMonth = Utils.findRequiredViewAsType(source, R.id.day_of_month, "field 'dayOfMonth'", CheckedTextView.class);
    target.dayOfWeek = Utils.findRequiredViewAsType(source, R.id.day_of_week, "field 'dayOfWeek'", TextView.class);
    // The container is needed only for its click, so it is kept in containerView and not on the
    // holder. The error text names the method that depends on the view.
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DayItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayOfMonth = null;
    target.dayOfWeek = null;

    // The listener is removed through the saved reference, because the holder has no field for
    // this view.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
