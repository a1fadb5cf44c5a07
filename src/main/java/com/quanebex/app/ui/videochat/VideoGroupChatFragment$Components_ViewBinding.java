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

public final class VideoGroupChatFragment$Components_ViewBinding implements Unbinder {
  private VideoGroupChatFragment.Components target;

  @UiThread
  public VideoGroupChatFragment$Components_ViewBinding(VideoGroupChatFragment.Components target, View source) {
    this.target = target;

    target.background = Utils.findRequiredViewAsType(source, R.id.video_call_background_view, "field 'background'", View.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress'", View.class);
    target.chatIconView = Utils.findRequiredViewAsType(source, R.id.chat_icon_view, "field 'chatIconView'", View.class);
    target.hostAvatarImageView = Utils.findRequiredViewAsType(source, R.id.host_avatar_image_view, "field 'hostAvatarImageView'", ImageView.class);
    target.primaryVideoView = Utils.findRequiredViewAsType(source, R.id.primary_video_view, "field 'primaryVideoView'", VideoView.class);
    target.thumbnailVideoContainer = Utils.findRequiredViewAsType(source, R.id.thumbnail_video_container, "field 'thumbnailVideoContainer'", ViewGroup.class);
    target.thumbnailAvatarView = Utils.findRequiredViewAsType(source, R.id.av_thumbnail_avatar_view, "field 'thumbnailAvatarView'", ImageView.class);
    target.thumbnailVideoView = Utils.findRequiredViewAsType(source, R.id.thumbnail_video_view, "field 'thumbnailVideoView'", VideoTextureView.class);
    target.switchCameraButton = Utils.findRequiredViewAsType(source, R.id.btn_switch_camera, "field 'switchCameraButton'", MaterialButton.class);
    target.audioToggleButton = Utils.findRequiredViewAsType(source, R.id.btn_audio_toggle, "field 'audioToggleButton'", MaterialButton.class);
    target.eventNameTextView = Utils.findRequiredViewAsType(source, R.id.video_call_event_name_text_view, "field 'eventNameTextView'", TextView.class);
    target.chatStatusTitleTextView = Utils.findRequiredViewAsType(source, R.id.chat_status_title_text_view, "field 'chatStatusTitleTextView'", TextView.class);
    target.chatStatusTextView = Utils.findRequiredViewAsType(source, R.id.chat_status_text_view, "field 'chatStatusTextView'", TextView.class);
    target.participantEvent = Utils.findRequiredViewAsType(source, R.id.participant_event, "field 'participantEvent'", TextView.class);
    target.allParticipantsIcon = Utils.findRequiredViewAsType(source, R.id.all_participants_icon, "field 'allParticipantsIcon'", TextView.class);
    target.heartRateButton = Utils.findRequiredViewAsType(source, R.id.btn_heart_rate, "field 'heartRateButton'", View.class);
    target.heartRateIcon = Utils.findRequiredViewAsType(source, R.id.heart_rate_icon, "field 'heartRateIcon'", IconFontView.class);
    target.heartRateTextView = Utils.findRequiredViewAsType(source, R.id.heart_rate_text_view, "field 'heartRateTextView'", TextView.class);
    target.heartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.heart_rate_title_text_view, "field 'heartRateTitleTextView'", TextView.class);
    target.networkQualityImageView = Utils.findRequiredViewAsType(source, R.id.local_video_network_quality, "field 'networkQualityImageView'", ImageView.class);
    target.networkRemoteQualityImageView = Utils.findRequiredViewAsType(source, R.id.remote_video_network_quality, "field 'networkRemoteQualityImageView'", ImageView.class);
    target.reconnectButton = Utils.findRequiredViewAsType(source, R.id.reconnect_btn, "field 'reconnectButton'", MaterialButton.class);
    target.startButton = Utils.findRequiredViewAsType(source, R.id.start_btn, "field 'startButton'", MaterialButton.class);
    target.declineButton = Utils.findRequiredViewAsType(source, R.id.decline_btn, "field 'declineButton'", MaterialButton.class);
    target.chatWithGroup = Utils.findRequiredViewAsType(source, R.id.chat_with_group, "field 'chatWithGroup'", Group.class);
  }

  @Override
  public void unbind() {
    VideoGroupChatFragment.Components target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.progress = null;
    target.chatIconView = null;
    target.hostAvatarImageView = null;
    target.primaryVideoView = null;
    target.thumbnailVideoContainer = null;
    target.thumbnailAvatarView = null;
    target.thumbnailVideoView = null;
    target.switchCameraButton = null;
    target.audioToggleButton = null;
    target.eventNameTextView = null;
    target.chatStatusTitleTextView = null;
    target.chatStatusTextView = null;
    target.participantEvent = null;
    target.allParticipantsIcon = null;
    target.heartRateButton = null;
    target.heartRateIcon = null;
    target.heartRateTextView = null;
    target.heartRateTitleTextView = null;
    target.networkQualityImageView = null;
    target.networkRemoteQualityImageView = null;
    target.reconnectButton = null;
    target.startButton = null;
    target.declineButton = null;
    target.chatWithGroup = null;
  }
}
