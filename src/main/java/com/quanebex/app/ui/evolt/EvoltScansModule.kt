/*
 * Supplies the Evolt scans presenter, one per screen scope, built from the user session and the
 * Evolt repository.
 */
package com.quanebex.app.ui.evolt

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.EvoltRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class EvoltScansModule() {

    @ScreenScope
    @Provides
    fun providePresenter(userSession: UserSession, evoltRepo: EvoltRepo): EvoltScansPresenter {
        return EvoltScansPresenter(userSession, evoltRepo)
    }
}
