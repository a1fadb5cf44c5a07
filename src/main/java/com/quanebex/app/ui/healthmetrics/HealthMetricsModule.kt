/*
 * A Dagger module that provides one HealthMetricsPresenter per screen scope, built from the Google
 * Fit repository and wrapper that the enclosing component supplies.
 */
package com.quanebex.app.ui.healthmetrics

import com.quanebex.app.domain.GoogleFitRepo
import com.quanebex.app.googlefit.GoogleFitWrapper
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class HealthMetricsModule {

    @ScreenScope
    @Provides
    fun providePresenter(googleFitRepo: GoogleFitRepo,
                         googleFitWrapper: GoogleFitWrapper): HealthMetricsPresenter {
        return HealthMetricsPresenter(googleFitRepo, googleFitWrapper)
    }
}
