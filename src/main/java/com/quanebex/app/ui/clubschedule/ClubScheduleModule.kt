/*
 * A Dagger module that hands the fragment's schedule model to a screen-scoped presenter.
 */
package com.quanebex.app.ui.clubschedule

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClubSessionRepo
import com.quanebex.app.injection.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class ClubScheduleModule(private val scheduleModel: ClubScheduleModel) {

  /**
   * The repo and userSession come from the component graph, and the module supplies only
   * scheduleModel.
   */
  @ScreenScope @Provides fun providePresenter(userSession: UserSession,
                                              repo: ClubSessionRepo) =
    ClubSchedulePresenter(repo, userSession, scheduleModel)
}
