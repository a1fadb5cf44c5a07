/*
 * Binds the player, thumbnail, play control, time and status views of a
 * VideoMessageChatItemViewHolder, plus an optional status icon, and nulls all seven fields on
 * unbind. The constructor must finish before the holder uses any of them.
 */
package com.quanebex.app.ui.chat.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.vi.datasdk.R;

public final class VideoMessageChatItemViewHolder_ViewBinding implements Unbinder {
  private VideoMessageChatItemViewHolder target;

  @UiThread
  public VideoMessageChatItemViewHolder_ViewBinding(VideoMessageChatItemViewHolder target,
      View source) {
    this.target = target;

    // video_view must be an ExoPlayer PlayerView, or construction throws IllegalStateException.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'playerView'", PlayerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
    target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.thumbnail_view, "field 'thumbnailView'", ImageView.class);
    // The field messageView receives the view with ID play, typed as a plain View, so any view
    // class passes.
    target.messageView = Utils.findRequiredView(source, R.id.play, "field 'messageView'");
    // content_frame only needs to be some ViewGroup.
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", ViewGroup.class);
    // statusIconView is bound through Utils.findOptionalViewAsType, as in the other message holders.
    target.statusIconView = Utils.findOptionalViewAsType(source, R.id.status_icon, "field 'statusIconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoMessageChatItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.playerView = null;
    target.statusView = null;
    target.timeView = null;
    target.thumbnailView = null;
    target.messageView = null;
    target.contentFrame = null;
    // statusIconView may already be null if the layout lacked status_icon.
    target.statusIconView = null;
  }
}
