/*
 * Connects a PhotoDetailFragment's photoView field to its ImageView in the given view tree, and
 * clears it again on unbind.
 */
package com.quanebex.app.prospects;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vi.datasdk.R;

public class PhotoDetailFragment_ViewBinding implements Unbinder {
  private PhotoDetailFragment target;

  @UiThread
  public PhotoDetailFragment_ViewBinding(PhotoDetailFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an ImageView, so a layout mismatch
    // surfaces at bind time.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.club_photo, "field 'photoView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoDetailFragment target = this.target;
    // A binding can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
