package com.quanebex.app.ui.deltaintake

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.DeltaIntakeRepo
import com.quanebex.app.domain.Goal
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

/**
 * Presenter for [PrimaryGoalDataIntakeFragment] that allows the user to select their primary fitness goal.
 * @param userSession the current logged in user's session
 * @param deltaIntakeRepo the repository to get and save the user's primary goals data
 */
class PrimaryGoalDataIntakePresenter(private val userSession: UserSession, private val deltaIntakeRepo: DeltaIntakeRepo)
  : MvpPresenter<PrimaryGoalDataIntakePresenter.View>()  {

  /**
   * Stays null until a cached goal is found or the user taps one.
   */
  private var selectedGoal: Goal? = null

  /**
   * Reads a saved primary goal for the current user from [deltaIntakeRepo] and sets it as the initially
   * selected value if found.
   */
  private fun loadSavedGoal() {
    // The cache is keyed by the user id as a string; value is null when nothing was saved.
    val goal = deltaIntakeRepo.getPrimaryGoalDataFromCache(userSession.userId.toString()).value

    goal?.let {
      selectedGoal = it
    }

    showSelectedGoal()
  }

  /**
   * Updates the view to show that [selectedGoal] should be tagged as selected.
   */
  private fun showSelectedGoal() {
    selectedGoal?.let {
      view?.showGoal(it)
    }
  }

  /**
   * `MvpPresenter` lifecycle method that is called when the [PrimaryGoalDataIntakeFragment] is attached.
   */
  override fun onAttachView(view: View) {
    super.onAttachView(view)
    // Only the first attach reads the cache; later attaches reuse the in-memory selection.
    if (isFirstAttach()) {
      loadSavedGoal()
    }
    else {
      showSelectedGoal()
    }
  }

  /**
   * Saves the [Goal] selected by the user.
   */
  fun saveGoal(goal: Goal) {
    // Runs before the new goal is assigned, so showGoal gets the previous goal; on the first pick
    // nothing is shown.
    showSelectedGoal()
    selectedGoal = goal

    deltaIntakeRepo.putPrimaryGoalDataToCache(userSession.userId.toString(), goal)

    // Navigation happens only after the goal is written to the cache.
    view?.navigateNext()
  }

  interface View : MvpView {
    fun navigateNext()
    fun showGoal(goal: Goal)
  }
}
