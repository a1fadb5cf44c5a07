/*
 * Builds the feedback screen's presenter from the model given to this module, with the repository
 * supplied by injection.
 */
package com.quanebex.app.ui.appsupport

import com.quanebex.app.domain.SupportRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

/**
 * Dependency injection module for the app feedback screen
 */
@Module
class AppFeedbackModule(
        private val feedbackModel: AppFeedbackModel
) {

    /**
     * The scope makes the component hand back one presenter instance per screen scope.
     */
    @ScreenScope
    @Provides
    fun providePresenter(
            supportRepo: SupportRepo
    ): AppFeedbackPresenter {
        // A null subject or message becomes an empty string because the presenter takes non-null
        // text.
        return AppFeedbackPresenter(
                supportRepo,
                feedbackModel.user,
                feedbackModel.subject ?: "",
                feedbackModel.message ?: ""
        )
    }
}
