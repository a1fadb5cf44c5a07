/*
 * Binds the gallery cell's image view: the constructor looks up R.id.image and assigns it to the
 * holder, failing if the view is missing or of the wrong type. unbind clears the target, and a
 * second call throws IllegalStateException.
 */
package com.quanebex.app.ui.club.profile

import android.view.View
import android.widget.ImageView
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import com.vi.datasdk.R

/**
 * @param target Target class for view binding.
 * @param view Source view for binding.
 */
class `ClubProfileGalleryActivity$PhotosAdapter$ViewHolder_ViewBinding` @UiThread constructor(
    target: ClubProfileGalleryActivity.PhotosAdapter.ViewHolder,
    view: View
) : Unbinder {
  private var target: ClubProfileGalleryActivity.PhotosAdapter.ViewHolder? = target

  init {
    target.imageView = Utils.findRequiredViewAsType(view, R.id.image, "field 'imageView'", ImageView::class.java)
  }

  override fun unbind() {
    val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
    this.target = null
  }
}
