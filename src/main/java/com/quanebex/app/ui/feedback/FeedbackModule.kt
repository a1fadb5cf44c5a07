/*
 * Provides one FeedbackPresenter per screen scope, built from the feedback and club repositories
 * and analytics, so each injection within that scope receives the same presenter.
 */
package com.quanebex.app.ui.feedback

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.domain.FeedbackRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class FeedbackModule {

    @ScreenScope
    @Provides
    fun providePresenter(
            feedbackRepo: FeedbackRepo,
            clubRepo: ClubRepo,
            analytics: Analytics) =
        FeedbackPresenter(feedbackRepo, clubRepo, analytics)
}
