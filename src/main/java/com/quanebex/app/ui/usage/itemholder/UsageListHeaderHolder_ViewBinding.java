/*
 * Binds the eight views of a usage list header row to fields on a UsageListHeaderHolder and later
 * detaches them. The constructor finds each view by resource id under the given source view and
 * stores it in the holder's matching field. unbind() then nulls those same fields and drops the
 * holder reference. The calls must run in that order, and unbind() may run only once: a second
 * call finds no target and throws.
 */
package com.quanebex.app.ui.usage.itemholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public final class UsageListHeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between binding and unbind(); it is null after unbind(), and that null is how
   * a repeated unbind() is detected.
   */
  private UsageListHeaderHolder target;

  @UiThread
  public UsageListHeaderHolder_ViewBinding(UsageListHeaderHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or if the view is not the requested
    // class. The quoted field name only labels that error message.
    target.monthYearView = Utils.findRequiredViewAsType(source, R.id.month_year, "field 'monthYearView'", TextView.class);
    target.monthYearCountView = Utils.findRequiredViewAsType(source, R.id.month_year_count, "field 'monthYearCountView'", TextView.class);
    target.optionsExpand = Utils.findRequiredViewAsType(source, R.id.options_expand, "field 'optionsExpand'", TextView.class);
    target.optionsCollapse = Utils.findRequiredViewAsType(source, R.id.options_collapse, "field 'optionsCollapse'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.tools = Utils.findRequiredViewAsType(source, R.id.tools, "field 'tools'", LinearLayout.class);
    target.emailAction = Utils.findRequiredViewAsType(source, R.id.email_action, "field 'emailAction'", TextView.class);
    target.printAction = Utils.findRequiredViewAsType(source, R.id.print_action, "field 'printAction'", TextView.class);
  }

  @Override
  public void unbind() {
    UsageListHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeat call fails at the check above and
    // never touches the released holder again.
    this.target = null;

    target.monthYearView = null;
    target.monthYearCountView = null;
    target.optionsExpand = null;
    target.optionsCollapse = null;
    target.header = null;
    target.tools = null;
    target.emailAction = null;
    target.printAction = null;
  }
}
