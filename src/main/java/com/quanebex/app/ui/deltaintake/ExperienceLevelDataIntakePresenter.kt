/*
 * Keeps the chosen experience level, reading it from the repository cache on first attach and
 * re-rendering the stored value on later attaches. Choosing a level caches it under the user id. A
 * prospect on first login then also caches a location and goes home, while everyone else moves on
 * to the next step.
 */
package com.quanebex.app.ui.deltaintake

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.domain.ExperienceLevel
import com.quanebex.app.domain.Location
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

class ExperienceLevelDataIntakePresenter(
    private val prospectFirstLogin: Boolean,
    private val userSession: UserSession,
    private val deltaIntakeRepo: DeltaIntakeRepo,
) : MvpPresenter<ExperienceLevelDataIntakePresenter.View>() {

    private var experienceLevel: ExperienceLevel? = null

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        // Later attaches reuse the in-memory level instead of reading the cache again.
        if (isFirstAttach()) loadCachedExperience() else renderExperience()
    }

    private fun loadCachedExperience() {
        val cachedExperience = deltaIntakeRepo.getExperienceDataFromCache(userSession.userId.toString())
        cachedExperience.value?.let {
            experienceLevel = it
        }
        renderExperience()
    }

    private fun renderExperience() {
        experienceLevel?.let { view?.showExperienceLevel(it) }
    }

    fun selectExperience(experience: ExperienceLevel) {
        // The old level is rendered before it is overwritten, so the option shown for it is
        // toggled again.
        renderExperience()
        experienceLevel = experience
        deltaIntakeRepo.putExperienceDataToCache(userSession.userId.toString(), experience)
        if (prospectFirstLogin) {
            // A first-login prospect skips the location step, so ELSEWHERE is stored in its place.
            deltaIntakeRepo.putLocationDataToCache(userSession.userId.toString(), Location.ELSEWHERE)
            view?.navigateToHome()
        } else {
            view?.navigateToNextStep()
        }
    }

    interface View: MvpView {
        fun navigateToNextStep()
        fun navigateToHome()
        fun showExperienceLevel(experience: ExperienceLevel)
    }
}
