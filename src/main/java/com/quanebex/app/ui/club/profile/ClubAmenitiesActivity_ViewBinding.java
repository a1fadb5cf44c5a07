/*
 * Binds the amenities screen's RecyclerView from the given root view into the activity's field,
 * and clears that field again in unbind(). The binding holds the activity until unbind(), which
 * may run only once.
 */
package com.quanebex.app.ui.club.profile;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class ClubAmenitiesActivity_ViewBinding implements Unbinder {
  private ClubAmenitiesActivity target;

  @UiThread
  public ClubAmenitiesActivity_ViewBinding(ClubAmenitiesActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if amenities_list is missing or is not a RecyclerView; the
    // quoted field name appears in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.amenities_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClubAmenitiesActivity target = this.target;
    // A second unbind finds target already null and fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
