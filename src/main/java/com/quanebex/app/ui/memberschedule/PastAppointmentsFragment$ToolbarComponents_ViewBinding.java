/*
 * Binds a month-navigation toolbar into a PastAppointmentsFragment.ToolbarComponents holder. It
 * holds a container, the toolbar, previous and next buttons, and three month labels. unbind clears
 * target and then each of the seven fields, and it runs only once.
 */
package com.quanebex.app.ui.memberschedule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

/**
 * Implements Unbinder for the toolbar holder.
 */
public final class PastAppointmentsFragment$ToolbarComponents_ViewBinding implements Unbinder {
  private PastAppointmentsFragment.ToolbarComponents target;

  @UiThread
  public PastAppointmentsFragment$ToolbarComponents_ViewBinding(PastAppointmentsFragment.ToolbarComponents target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The month buttons are typed as View, so any clickable view class satisfies the lookup.
    target.nextMonthButton = Utils.findRequiredViewAsType(source, R.id.nextMonthButton, "field 'nextMonthButton'", View.class);
    target.prevMonthButton = Utils.findRequiredViewAsType(source, R.id.prevMonthButton, "field 'prevMonthButton'", View.class);
    target.currentMonth = Utils.findRequiredViewAsType(source, R.id.currentMonth, "field 'currentMonth'", TextView.class);
    // prevMonth and nextMonth are TextViews and differ from the prevMonthButton and
    // nextMonthButton views above.
    target.prevMonth = Utils.findRequiredViewAsType(source, R.id.prevMonth, "field 'prevMonth'", TextView.class);
    target.nextMonth = Utils.findRequiredViewAsType(source, R.id.nextMonth, "field 'nextMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    PastAppointmentsFragment.ToolbarComponents target = this.target;
    // A second unbind throws here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.toolbar = null;
    target.nextMonthButton = null;
    target.prevMonthButton = null;
    target.currentMonth = null;
    target.prevMonth = null;
    target.nextMonth = null;
  }
}
