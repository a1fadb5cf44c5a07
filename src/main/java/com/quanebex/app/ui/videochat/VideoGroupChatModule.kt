/*
 * Dagger module that builds the group video chat presenter from the injected session,
 * repositories, Twilio player and heart-rate manager, plus the VideoGroupChatModel passed to its
 * constructor.
 */
package com.quanebex.app.ui.videochat

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.bluetoothlegatt.HeartRateConnectionManager
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.VideoChatRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.twilio.TwilioLiveVideoPlayer
import dagger.Module
import dagger.Provides

@Module
class VideoGroupChatModule(private val model: VideoGroupChatModel) {

    /**
     * ScreenScope makes the component cache one presenter, so every injection within the same
     * component instance gets the same object.
     */
    @ScreenScope
    @Provides
    fun providePresenter(
        userSession: UserSession,
        videoChatRepo: VideoChatRepo,
        userRepo: UserRepo,
        twilioVideoPlayer: TwilioLiveVideoPlayer,
        connectionManager: HeartRateConnectionManager
    ) = VideoGroupChatPresenter(
        userSession,
        videoChatRepo,
        userRepo,
        twilioVideoPlayer,
        connectionManager,
        model
    )
}
