/*
 * Decides what the digital key screen shows and what a wallet-button tap does, based on NFC state
 * and whether a key is recorded in the repository. The two asynchronous repository calls deliver
 * on the main thread and are kept in disposables, which onPause clears, so results that arrive
 * after a pause are dropped. The save flow runs addKeyToGooglePay, then the fragment's
 * onActivityResult, then checkPassExists.
 */
package com.quanebex.app.ui.digitalkey

import android.content.SharedPreferences
import com.quanebex.app.domain.DigitalKeyRepo
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class ManageDigitalKeyPresenter(val digitalKeyRepo: DigitalKeyRepo,
  private val sharedPreferences: SharedPreferences) :
  MvpPresenter<ManageDigitalKeyPresenter.View>() {

  /**
   * clear() disposes the current subscriptions but leaves the container open, so calls made after
   * resuming can still be added to it.
   */
  private var disposables = CompositeDisposable()

  override fun onPause() {
    super.onPause()
    disposables.clear()
  }

  fun addKeyToGooglePay() {
    val keyObject: Single<DigitalKeyRepo.DigitalKey> = digitalKeyRepo.getDigitalKey().observeOn(AndroidSchedulers.mainThread())
    disposables.add(keyObject.subscribeBy(onError = {
      view?.showError(ManageDigitalKeyFragment.DigitalKeyErrors.ERROR_ADDING_PASS)
    },

      onSuccess = { newDigitalKey: DigitalKeyRepo.DigitalKey ->
        print("Digital Key object successfully retrieved.")
        view?.openPassSaveUrl(newDigitalKey.passSaveUrl)
      }))
  }

  /**
   * A successful check records the key as present, resets the skip timestamp and closes the
   * screen; the banner is hidden only when isAddedInGooglePay is true. A DigitalKeyNotFound error
   * records the key as absent, and every error shows ERROR_ADDING_PASS.
   */
  fun checkPassExists() {
    val passExists = digitalKeyRepo.isAddedInGooglePay().observeOn(AndroidSchedulers.mainThread())
    disposables.add(passExists.subscribeBy(onError = { throwable ->
      if (throwable is DigitalKeyRepo.DigitalKeyException.DigitalKeyNotFound) {
        digitalKeyRepo.keyExists(false)
      }
      view?.showError(ManageDigitalKeyFragment.DigitalKeyErrors.ERROR_ADDING_PASS)
    },

      onSuccess = { keyStatus: DigitalKeyRepo.PassExists ->
        print("pass already exists")
        if (keyStatus.isAddedInGooglePay) {
          digitalKeyRepo.showDigitalKeyBanner(false)
        }
        digitalKeyRepo.keyExists(true)
        digitalKeyRepo.resetSkipForNowTimestamp()
        view?.closeScreen()
      }))

  }

  /**
   * Runs the same checks in the same order as updateWalletState: disabled NFC stops with an error
   * before the key state is read.
   */
  fun onAddToWalletClicked() {
    if (!digitalKeyRepo.isNFCEnabled()) {
      view?.showError(ManageDigitalKeyFragment.DigitalKeyErrors.ERROR_NFC_DISABLED)
      return
    }
    if (digitalKeyRepo.doesKeyExist()) {
      view?.handleScenario(DigitalKeyScenarios.PASS_IN_WALLET)
    } else {
      view?.handleScenario(DigitalKeyScenarios.PASS_NOT_FOUND)
    }
  }

  override fun onAttachView(view: View) {
    super.onAttachView(view)
    updateWalletState()
  }

  fun updateWalletState() {
    if (!digitalKeyRepo.isNFCEnabled()) {
      view?.updateScenario(DigitalKeyScenarios.NO_WALLET_SUPPORT)
      return
    }
    if (digitalKeyRepo.doesKeyExist()) {
      view?.updateScenario(DigitalKeyScenarios.PASS_IN_WALLET)
    } else {
      view?.updateScenario(DigitalKeyScenarios.PASS_NOT_FOUND)
    }
  }

  enum class DigitalKeyScenarios {
    PASS_IN_WALLET, PASS_NOT_FOUND, NO_WALLET_SUPPORT
  }

  interface View : MvpView {
    fun openPassSaveUrl(jwtLink: String)
    fun updateScenario(type: DigitalKeyScenarios)
    fun closeScreen()
    fun showError(error: ManageDigitalKeyFragment.DigitalKeyErrors)
    fun handleScenario(type: DigitalKeyScenarios)
  }
}
