/*
 * Binds the photo, status text and status icon of a PhotoMessageChatItemViewHolder from the source
 * view, and nulls them again on unbind.
 */
package com.quanebex.app.ui.chat.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanebex.app.widget.MaskImageView;
import com.vi.datasdk.R;

public final class PhotoMessageChatItemViewHolder_ViewBinding implements Unbinder {
  private PhotoMessageChatItemViewHolder target;

  @UiThread
  public PhotoMessageChatItemViewHolder_ViewBinding(PhotoMessageChatItemViewHolder target,
      View source) {
    this.target = target;

    // photo_view has to be a MaskImageView, or construction stops with IllegalStateException.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", MaskImageView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
    // Unlike the other two fields, statusIconView is bound through Utils.findOptionalViewAsType.
    target.statusIconView = Utils.findOptionalViewAsType(source, R.id.status_icon, "field 'statusIconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhotoMessageChatItemViewHolder target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.statusView = null;
    // statusIconView may already be null here if the layout had no status_icon view, so holder
    // code must check it before use.
    target.statusIconView = null;
  }
}
