/*
 * A Dagger module that carries the preview model taken from the fragment arguments into the
 * presenter. The repository and user session come from the rest of the graph.
 */
package com.quanebex.app.ui.aiworkouts.finished.details

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.ui.aiworkouts.previewdetails.AiWorkoutCompletedPreviewDetailsModel
import dagger.Module
import dagger.Provides

@Module
class AiWorkoutCompletedDetailsModule(
    private val aiWorkoutCompletedPreviewDetailsModel: AiWorkoutCompletedPreviewDetailsModel
) {
    /**
     * ScreenScope makes the component return a single presenter instance for its whole lifetime.
     */
    @ScreenScope
    @Provides
    fun providePresenter(
        aiWorkoutsRepo: AiWorkoutsRepo,
        userSession: UserSession
    ) =
        AiWorkoutCompletedDetailsPresenter(
            aiWorkoutCompletedPreviewDetailsModel,
            aiWorkoutsRepo,
            userSession
        )
}
