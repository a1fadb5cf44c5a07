/*
 * Dagger module holding a VideoChatModel given at construction and combining it with injected
 * dependencies to build the screen's presenter.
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
class VideoChatModule(private val model: VideoChatModel) {

    /**
     * Screen-scoped, so each component instance shares one presenter. The model is not taken from
     * the graph; it comes from this module's constructor.
     */
    @ScreenScope
    @Provides
    fun providePresenter(userSession: UserSession,
                         videoChatRepo: VideoChatRepo,
                         userRepo: UserRepo,
                         twilioVideoPlayer: TwilioLiveVideoPlayer,
                         connectionManager: HeartRateConnectionManager): VideoChatPresenter {
        return VideoChatPresenter(userSession, videoChatRepo, userRepo, twilioVideoPlayer, connectionManager, model)
    }
}
