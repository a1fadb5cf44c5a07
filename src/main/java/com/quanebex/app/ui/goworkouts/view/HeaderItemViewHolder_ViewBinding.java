/*
 * Binds a HeaderItemViewHolder's headerText field to the header TextView in the source view, and
 * clears it again on unbind. There is no click handling.
 */
package com.quanebex.app.ui.goworkouts.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quanebex.app.R;

public final class HeaderItemViewHolder_ViewBinding implements Unbinder {
  private HeaderItemViewHolder target;

  @UiThread
  public HeaderItemViewHolder_ViewBinding(HeaderItemViewHolder target, View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerText'", TextView.class);
  }

  @Override

  public void unbind() {
    HeaderItemViewHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
  }
}
