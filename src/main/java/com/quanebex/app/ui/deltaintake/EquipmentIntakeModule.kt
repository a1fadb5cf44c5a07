/*
 * Dagger module that builds EquipmentIntakePresenter from the session and intake repo the graph
 * resolves.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.injection.ScreenScope

import dagger.Module
import dagger.Provides

@Module
class EquipmentIntakeModule {
    @Provides
    @ScreenScope
    fun providePresenter(userSession: UserSession, deltaIntakeRepo: DeltaIntakeRepo): EquipmentIntakePresenter {
        return EquipmentIntakePresenter(userSession, deltaIntakeRepo)
    }
}
