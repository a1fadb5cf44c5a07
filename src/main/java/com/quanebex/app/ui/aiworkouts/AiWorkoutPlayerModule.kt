/*
 * Dagger module that supplies the player presenter. It is built with an AiWorkoutPlayerModel
 * instance passed in at construction, which the graph cannot create itself.
 */
package com.quanebex.app.ui.aiworkouts

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AiWorkoutsRepo
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.injection.ScreenScope
import com.quanebex.app.ui.aiworkouts.player.AiWorkoutPlayerModel
import com.quanebex.app.ui.aiworkouts.player.AiWorkoutPlayerPresenter
import dagger.Module
import dagger.Provides

@Module
class AiWorkoutPlayerModule(
  private val model: AiWorkoutPlayerModel
) {

  /**
   * Screen-scoped, so one presenter is shared per component; the repositories and session come
   * from UserComponent.
   */
  @ScreenScope
  @Provides
  fun providePresenter(
    userSession: UserSession,
    aiWorkoutsRepo: AiWorkoutsRepo,
    coachRepo: CoachRepo
  ): AiWorkoutPlayerPresenter {
    return AiWorkoutPlayerPresenter(
      userSession,
      model,
      aiWorkoutsRepo,
      coachRepo
    )
  }
}
