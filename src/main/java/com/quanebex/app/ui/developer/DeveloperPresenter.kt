/*
 * Drives a developer screen that chooses which Environment the app uses. The picked type stays in
 * selectedType until saveEnvironment applies it. For CUSTOM, saveEnvironment reads the URL and
 * name from the view. It then sends the user to login, logging out first if a user is signed in.
 */
package com.quanebex.app.ui.developer

import com.quanebex.app.Environment
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

import io.reactivex.android.schedulers.AndroidSchedulers

class DeveloperPresenter(
    private val environment: Environment,
    private val userSession: UserSession,
    private val loginRepo: LoginRepo): MvpPresenter<DeveloperPresenter.View>() {

  interface View: MvpView {

    fun showEnvironment(env: Environment)

    fun navigateToLogin()

    fun showLogoutConfirmation()

    fun getCustomUrl(): String

    fun showSelectedType(type: Environment.Type?)

    fun getCustomName(): String

    fun showCustomFields()
  }

  /**
   * Starts at the environment's current type, so saving without a new pick keeps that type.
   */
  private var selectedType: Environment.Type? = environment.type

  override fun onAttachView(view: View) {
    super.onAttachView(view)
    view.showEnvironment(environment)
  }

  fun setSelectedType(type: Environment.Type?) {
    selectedType = type
    view?.showSelectedType(type)
  }

  fun onCustomEnvironmentRequested() {
    view?.showCustomFields()
  }

  fun saveEnvironment() {
    if (selectedType == Environment.Type.CUSTOM) {
      // Both values are null when no view is attached.
      environment.useCustomUrls(view?.getCustomUrl(), view?.getCustomName())
    } else {
      environment.type = selectedType
    }

    // A signed-in user is logged out before returning to the login screen
    if (userSession.hasUser()) {
      // Navigation waits until logout completes, then runs on the main thread because it touches
      // the view.
      loginRepo.logoutToLoginScreen()
          .observeOn(AndroidSchedulers.mainThread())
          .doOnComplete {
            view?.navigateToLogin()
          }.subscribe()
    } else {
      view?.navigateToLogin()
    }
  }

  fun onLogoutRequested() {
    view?.showLogoutConfirmation()
  }
}
