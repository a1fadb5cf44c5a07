/*
 * Dagger module that builds the TwilioLiveVideoPlayer from the app, the user session, the user
 * repository and the video chat repository.
 */
package com.quanebex.app.domain

import com.quanebex.app.App
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.UserScope
import com.quanebex.app.twilio.TwilioLiveVideoPlayer
import dagger.Module
import dagger.Provides

@Module
class TwilioModule {

    /**
     * UserScope makes one player instance shared within each user-scoped component.
     */
    @UserScope
    @Provides
    fun provideTwilioLiveVideoPlayer(app: App,
                                     userSession: UserSession,
                                     userRepo: UserRepo,
                                     videoChatRepo: VideoChatRepo) =
            TwilioLiveVideoPlayer(app, userSession, userRepo, videoChatRepo)
}
