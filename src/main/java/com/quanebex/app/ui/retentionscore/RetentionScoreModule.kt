/*
 * Dagger module that holds the client User and provides one ScreenScope RetentionScorePresenter
 * built from it and an injected RetentionScoresRepo.
 */
package com.quanebex.app.ui.retentionscore

import com.quanebex.app.api.models.User
import com.quanebex.app.domain.RetentionScoresRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class RetentionScoreModule(private val clientUser: User) {

    @Provides
    @ScreenScope
    fun provideRetentionScorePresenter(
        retentionScoresRepo: RetentionScoresRepo
    ) = RetentionScorePresenter(clientUser, retentionScoresRepo)

}
