/*
 * Binds four views of the clients list into ClientsFragment.Components: a ConstraintLayout Group,
 * a select-all CheckedTextView, the RecyclerView and an empty view. The constructor throws if any
 * id is missing from source or has the wrong class. unbind nulls all four fields and may run only
 * once.
 */
package com.quanebex.app.ui.clients;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class ClientsFragment$Components_ViewBinding implements Unbinder {
  private ClientsFragment.Components target;

  @UiThread
  public ClientsFragment$Components_ViewBinding(ClientsFragment.Components target, View source) {
    this.target = target;

    // not_empty_group is a ConstraintLayout Group, so setting its visibility shows or hides all of
    // its referenced views together.
    target.notEmptyGroup = Utils.findRequiredViewAsType(source, R.id.not_empty_group, "field 'notEmptyGroup'", Group.class);
    target.selectAllCheckbox = Utils.findRequiredViewAsType(source, R.id.select_all_checkbox, "field 'selectAllCheckbox'", CheckedTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", View.class);
  }

  @Override
  public void unbind() {
    ClientsFragment.Components target = this.target;
    // Repeated unbind throws; target being null marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notEmptyGroup = null;
    target.selectAllCheckbox = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
