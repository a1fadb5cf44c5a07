/*
 * Looks up the amenity-name TextView in a row view, stores it on an AmenityItemViewHolder, and
 * releases it on unbind.
 */
package com.quanebex.app.ui.club.profile.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class AmenityItemViewHolder_ViewBinding implements Unbinder {
  private AmenityItemViewHolder target;

  @UiThread
  public AmenityItemViewHolder_ViewBinding(AmenityItemViewHolder target, View source) {
    this.target = target;

    // Throws when amenity_name is missing or is not a TextView, and the quoted field name appears
    // in that message.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.amenity_name, "field 'nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    AmenityItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
  }
}
