/*
 * Binds the client selection RecyclerView and its empty view from the given root into
 * SelectClientsFragment.Components, and nulls both in unbind. Both lookups are required, so the
 * layout must contain the ids clientSelect and clientSelectEmpty with views of the matching
 * classes.
 */
package com.quanebex.app.ui.clientgroups;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class SelectClientsFragment$Components_ViewBinding implements Unbinder {
  private SelectClientsFragment.Components target;

  @UiThread
  public SelectClientsFragment$Components_ViewBinding(SelectClientsFragment.Components target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.clientSelect, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.clientSelectEmpty, "field 'emptyView'", View.class);
  }

  @Override
  public void unbind() {
    SelectClientsFragment.Components target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
