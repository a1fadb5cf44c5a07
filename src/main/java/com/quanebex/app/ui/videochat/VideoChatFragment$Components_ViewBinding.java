/*
 * Binds the twenty-one view fields of VideoChatFragment.Components from an inflated layout and
 * sets them to null on unbind. The fields cover the progress and background views, both video
 * views, the call buttons, the network quality icons, the heart rate views and a constraint Group.
 * The constructor runs each lookup in field order and stops at the first id that is missing or of
 * the wrong class. Unbind releases its target first, then clears every field.
 */
package com.quanebex.app.ui.videochat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.quanebex.app.R;
import com.quanebex.app.widget.IconFontView;
import com.twilio.video.VideoTextureView;
import com.twilio.video.VideoView;

public final class VideoChatFragment$Components_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private VideoChatFragment.Components target;

  @UiThread
  public VideoChatFragment$Components_ViewBinding(VideoChatFragment.Components target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", View.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", View.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.background_image_view, "field 'backgroundImageView'", ImageView.class);
    target.chatIconView = Utils.findRequiredViewAsType(source, R.id.chat_icon_view, "field 'chatIconView'", View.class);
    // The primary view is bound as a VideoView and the thumbnail below as a VideoTextureView, both
    // Twilio renderer views; the layout must use these classes or subclasses, or the lookup throws
    // with the quoted field name.
    target.primaryVideoView = Utils.findRequiredViewAsType(source, R.id.primary_video_view, "field 'primaryVideoView'", VideoView.class);
    target.thumbnailVideoContainer = Utils.findRequiredViewAsType(source, R.id.thumbnail_video_container, "field 'thumbnailVideoContainer'", ViewGroup.class);
    target.thumbnailAvatarView = Utils.findRequiredViewAsType(source, R.id.thumbnail_avatar_view, "field 'thumbnailAvatarView'", ImageView.class);
    target.thumbnailVideoView = Utils.findRequiredViewAsType(source, R.id.thumbnail_video_view, "field 'thumbnailVideoView'", VideoTextureView.class);
    target.switchCameraButton = Utils.findRequiredViewAsType(source, R.id.switch_camera_button, "field 'switchCameraButton'", MaterialButton.class);
    target.muteButton = Utils.findRequiredViewAsType(source, R.id.mute_button, "field 'muteButton'", MaterialButton.class);
    target.remoteUserNameTextView = Utils.findRequiredViewAsType(source, R.id.remote_user_name_text_view, "field 'remoteUserNameTextView'", TextView.class);
    target.chatStatusTextView = Utils.findRequiredViewAsType(source, R.id.chat_status_text_view, "field 'chatStatusTextView'", TextView.class);
    target.startButton = Utils.findRequiredViewAsType(source, R.id.start_button, "field 'startButton'", MaterialButton.class);
    target.declineButton = Utils.findRequiredViewAsType(source, R.id.decline_button, "field 'declineButton'", MaterialButton.class);
    // The local and remote network quality icons use ids that differ from their field names, so a
    // rename on either side must be made in both places.
    target.networkQualityImageView = Utils.findRequiredViewAsType(source, R.id.network_quality_local_user_icon, "field 'networkQualityImageView'", ImageView.class);
    target.networkRemoteQualityImageView = Utils.findRequiredViewAsType(source, R.id.network_quality_remote_user_icon, "field 'networkRemoteQualityImageView'", ImageView.class);
    target.heartRateButton = Utils.findRequiredViewAsType(source, R.id.heart_rate_button, "field 'heartRateButton'", View.class);
    // The heart rate icon must be the app's IconFontView in the layout, not a plain ImageView or
    // TextView.
    target.heartRateIcon = Utils.findRequiredViewAsType(source, R.id.icon_heart_rate, "field 'heartRateIcon'", IconFontView.class);
    target.heartRateTextView = Utils.findRequiredViewAsType(source, R.id.heart_rate, "field 'heartRateTextView'", TextView.class);
    target.heartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.heart_rate_title, "field 'heartRateTitleTextView'", TextView.class);
    // chatWithGroup is a ConstraintLayout Group, which sets the visibility of the views it
    // references rather than containing them.
    target.chatWithGroup = Utils.findRequiredViewAsType(source, R.id.chat_with, "field 'chatWithGroup'", Group.class);
  }

  @Override
  public void unbind() {
    VideoChatFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later unbind.
    this.target = null;

    target.progress = null;
    target.background = null;
    target.backgroundImageView = null;
    target.chatIconView = null;
    target.primaryVideoView = null;
    target.thumbnailVideoContainer = null;
    target.thumbnailAvatarView = null;
    target.thumbnailVideoView = null;
    target.switchCameraButton = null;
    target.muteButton = null;
    target.remoteUserNameTextView = null;
    target.chatStatusTextView = null;
    target.startButton = null;
    target.declineButton = null;
    target.networkQualityImageView = null;
    target.networkRemoteQualityImageView = null;
    target.heartRateButton = null;
    target.heartRateIcon = null;
    target.heartRateTextView = null;
    target.heartRateTitleTextView = null;
    target.chatWithGroup = null;
  }
}
