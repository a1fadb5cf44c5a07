/*
 * Looks up the group-name TextView in a row view and stores it on an AmenityGroupViewHolder, then
 * sets that field back to null when unbind is called.
 */
package com.quanebex.app.ui.club.profile.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class AmenityGroupViewHolder_ViewBinding implements Unbinder {
  private AmenityGroupViewHolder target;

  @UiThread
  public AmenityGroupViewHolder_ViewBinding(AmenityGroupViewHolder target, View source) {
    this.target = target;

    target.groupNameView = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    AmenityGroupViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupNameView = null;
  }
}
