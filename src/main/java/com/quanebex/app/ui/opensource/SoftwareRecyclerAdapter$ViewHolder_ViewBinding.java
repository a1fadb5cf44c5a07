/*
 * Binds three TextViews of a SoftwareRecyclerAdapter.ViewHolder from its item view, and unbind
 * nulls them and the holder reference.
 */
package com.quanebex.app.ui.opensource;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class SoftwareRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SoftwareRecyclerAdapter.ViewHolder target;

  @UiThread
  public SoftwareRecyclerAdapter$ViewHolder_ViewBinding(SoftwareRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // titleView comes from the line1 id and descView from desc.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.line1, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descView'", TextView.class);
    target.plainView = Utils.findRequiredViewAsType(source, R.id.plain, "field 'plainView'", TextView.class);
  }

  @Override
  public void unbind() {
    SoftwareRecyclerAdapter.ViewHolder target = this.target;
    // unbind can run once per binding; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.descView = null;
    target.plainView = null;
  }
}
