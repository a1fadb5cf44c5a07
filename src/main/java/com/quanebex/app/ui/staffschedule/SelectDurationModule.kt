/*
 * Dagger module that builds the screen-scoped presenter from the user session, the inventory
 * repository and the model passed to its constructor, so each component keeps one presenter.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.InventoryRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class SelectDurationModule(
        private val model: SelectDurationModel
) {
    @ScreenScope
    @Provides
    fun providePresenter(
            userSession: UserSession,
            inventoryRepo: InventoryRepo
    ) = SelectDurationPresenter(userSession, model, inventoryRepo)
}
