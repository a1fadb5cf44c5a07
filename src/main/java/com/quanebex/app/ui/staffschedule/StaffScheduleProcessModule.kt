/*
 * Dagger module that builds the staff scheduling presenter, handing it the model given when the
 * module is constructed.
 */
package com.quanebex.app.ui.staffschedule

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.InventoryRepo
import com.quanebex.app.domain.StaffAvailabilityRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class StaffScheduleProcessModule(private val model: StaffScheduleProcessModel) {

  /**
   * Screen scoped, so injections within one screen component share this presenter.
   */
  @ScreenScope
  @Provides
  fun providePresenter(
    userSession: UserSession,
    repo: StaffAvailabilityRepo,
    inventoryRepo: InventoryRepo
  ): StaffScheduleProcessPresenter =
    StaffScheduleProcessPresenter(
      userSession = userSession,
      availabilityRepo = repo,
      inventoryRepo = inventoryRepo,
      model = model
    )
}
