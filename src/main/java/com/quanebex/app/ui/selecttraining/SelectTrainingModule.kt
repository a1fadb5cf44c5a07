/*
 * Provides one presenter per screen scope, so each injection within that scope gets the same
 * instance.
 */
package com.quanebex.app.ui.selecttraining

import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class SelectTrainingModule {

    @ScreenScope
    @Provides
    fun providePresenter(): SelectTrainingPresenter {
        return SelectTrainingPresenter()
    }
}
