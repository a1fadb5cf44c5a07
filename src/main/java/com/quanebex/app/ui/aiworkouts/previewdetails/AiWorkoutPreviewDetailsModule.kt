/*
 * Dagger module keeping the details model passed at construction and providing a
 * ScreenScope-scoped presenter built from it.
 */
package com.quanebex.app.ui.aiworkouts.previewdetails

import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class AiWorkoutPreviewDetailsModule(
    private val model: AiWorkoutPreviewDetailsModel
) {
    @ScreenScope
    @Provides
    fun providePresenter(): AiWorkoutPreviewDetailsPresenter = AiWorkoutPreviewDetailsPresenter(model)
}
