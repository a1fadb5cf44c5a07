/*
 * Fetches the digital key from DigitalKeyRepo and hands its pass-save URL to the view. It also
 * records when the user skipped and forwards banner visibility to the repo. Fetches are held in
 * one CompositeDisposable that is cleared on pause, so a result still pending at pause is dropped.
 */
package com.quanebex.app.ui.digitalkey

import android.content.SharedPreferences
import com.quanebex.app.domain.DigitalKeyRepo
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import timber.log.Timber

/**
 * Presenter layer for controlling the logic and data of the DigitalKeyFragment.
 */
class DigitalKeyPresenter(
        private val repo: DigitalKeyRepo,
        private val preferences: SharedPreferences
) : MvpPresenter<DigitalKeyPresenter.View>() {
    private var disposables = CompositeDisposable()

    interface View : MvpView {
        fun openPassSaveUrl(jwtLink:String)
        fun showErrorToast()
        fun dismiss()
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    fun addKeyToGooglePay() {
        // The result switches to the main thread before touching the view, and any error only
        // shows a toast.
        disposables.add(
                getJwtLink()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy (
                    onError = { getView()?.showErrorToast() },
                    onSuccess = { digitalKey ->
                        Timber.i( "Digital key successfully retrieved")
                        getView()?.openPassSaveUrl(digitalKey.passSaveUrl)
                    }
                )
        )
    }

    fun getJwtLink() = repo.getDigitalKey()

    fun skipDigitalKey() {
        val time = Date().time

        // Stores the skip moment as epoch milliseconds. apply writes asynchronously, then the view
        // closes.
        preferences.edit().putLong("digital_key_time_skipped", time).apply()
        getView()?.dismiss()
    }

    fun setBannerVisible(isVisible: Boolean) {
        repo.showDigitalKeyBanner(isVisible)
    }
}
