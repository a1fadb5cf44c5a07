/*
 * Dagger module that hands the dialog model to the screen-scoped presenter, so one presenter and
 * its edited state live as long as the component.
 */
package com.quanebex.app.ui.deltaintake.dialog

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class EquipmentDialogModule(private val model: EquipmentDialogModel) {

    @ScreenScope
    @Provides
    fun providePresenter(userSession: UserSession,
                         deltaIntakeRepo: DeltaIntakeRepo): EquipmentDialogPresenter =
            EquipmentDialogPresenter(userSession, deltaIntakeRepo, model)
}
