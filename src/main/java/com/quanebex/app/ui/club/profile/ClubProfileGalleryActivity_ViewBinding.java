/*
 * Binds the gallery screen's RecyclerView and its item spacing in pixels from the root view, and
 * unbind() later clears the view reference. unbind() may run only once.
 */
package com.quanebex.app.ui.club.profile;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.R;

public final class ClubProfileGalleryActivity_ViewBinding implements Unbinder {
  private ClubProfileGalleryActivity target;

  @UiThread
  public ClubProfileGalleryActivity_ViewBinding(ClubProfileGalleryActivity target, View source) {
    this.target = target;

    // Fails with IllegalStateException if gallery_grid is absent from the source layout or is not
    // a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gallery_grid, "field 'recyclerView'", RecyclerView.class);
    // getDimensionPixelSize rounds the dimension to whole pixels, and any nonzero size becomes at
    // least one pixel. unbind() does not reset this int.
    target.recyclerItemSpacing = source.getContext().getResources().getDimensionPixelSize(R.dimen.club_gallery_item_spacing);
  }

  @Override
  public void unbind() {
    ClubProfileGalleryActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
