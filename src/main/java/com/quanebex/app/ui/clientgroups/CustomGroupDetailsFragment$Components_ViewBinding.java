/*
 * Looks up eleven views under the given root and stores each in the matching field of
 * CustomGroupDetailsFragment.Components, then clears them again in unbind. The constructor must
 * run on the UI thread once the layout has been inflated. Every lookup is required, so any missing
 * id, or a view of a different class, makes the constructor throw. The target field serves as the
 * bound flag, so a binding can be unbound only once.
 */
package com.quanebex.app.ui.clientgroups;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quanebex.app.R;
import com.quanebex.app.widget.ScreenStateView;

public final class CustomGroupDetailsFragment$Components_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private CustomGroupDetailsFragment.Components target;

  @UiThread
  public CustomGroupDetailsFragment$Components_ViewBinding(CustomGroupDetailsFragment.Components target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing from source or the view is not of
    // the given class, and its message names the field. Lookups run in order, so a failure leaves
    // the earlier fields set and the later ones unset.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The view under screen_state_header is stored as a plain View, so only View methods can be
    // called on screenStateLayout.
    target.screenStateLayout = Utils.findRequiredViewAsType(source, R.id.screen_state_header, "field 'screenStateLayout'", View.class);
    target.filterGroup = Utils.findRequiredViewAsType(source, R.id.filter_group, "field 'filterGroup'", Group.class);
    target.cancelFilter = Utils.findRequiredViewAsType(source, R.id.cancel_filter, "field 'cancelFilter'", View.class);
    target.selectedFilterTextView = Utils.findRequiredViewAsType(source, R.id.selected_filter_text_view, "field 'selectedFilterTextView'", TextView.class);
    target.selectAllCheckbox = Utils.findRequiredViewAsType(source, R.id.select_all_checkbox, "field 'selectAllCheckbox'", CheckedTextView.class);
    target.topDivider = Utils.findRequiredViewAsType(source, R.id.top_divider, "field 'topDivider'", View.class);
    target.errorScreenStateView = Utils.findRequiredViewAsType(source, R.id.error_screen_state, "field 'errorScreenStateView'", ScreenStateView.class);
    target.emptyScreenStateView = Utils.findRequiredViewAsType(source, R.id.empty_screen_state, "field 'emptyScreenStateView'", ScreenStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.messageFab = Utils.findRequiredViewAsType(source, R.id.message_fab, "field 'messageFab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    CustomGroupDetailsFragment.Components target = this.target;
    // A second unbind throws instead of doing nothing silently, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding keeps no reference to the target once unbind has
    // started.
    this.target = null;

    // Nulling each field means the Components object no longer holds the old view hierarchy;
    // reading a field afterwards gives null.
    target.progress = null;
    target.screenStateLayout = null;
    target.filterGroup = null;
    target.cancelFilter = null;
    target.selectedFilterTextView = null;
    target.selectAllCheckbox = null;
    target.topDivider = null;
    target.errorScreenStateView = null;
    target.emptyScreenStateView = null;
    target.recyclerView = null;
    target.messageFab = null;
  }
}
