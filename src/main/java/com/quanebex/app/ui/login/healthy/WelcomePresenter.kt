/*
 * Presents the welcome screen. Once a view attaches, it pairs the repository's error and
 * deprecation-phase streams into a UIState, caches that state and shows it on the main thread. The
 * continue action reads the cached state, and onPause drops the subscription until the next
 * attach.
 */
package com.quanebex.app.ui.login.healthy

import com.quanebex.app.domain.DeprecationRepo
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy

class WelcomePresenter(
    private val deprecationRepo: DeprecationRepo
) : MvpPresenter<WelcomePresenter.View>() {

    /**
     * Cleared rather than disposed in onPause, so it can still accept the new subscription made on
     * the next attach.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()

    interface View : MvpView {
        fun showContinue()
        fun showState(state: UIState)
    }

    data class UIState(
        val deprecationPhase: DeprecationRepo.Phase,
        val error: DeprecationRepo.Error
    )

    /**
     * Starts with no error, so a continue click before the first paired emission goes straight to
     * showContinue.
     */
    private var uiState = UIState(
        deprecationPhase = DeprecationRepo.Phase.DEFAULT,
        error = DeprecationRepo.Error.NO
    )

    /**
     * zipWith pairs emissions by position: the nth error goes with the nth phase, and nothing
     * reaches the view until both streams have emitted.
     */
    private fun checkDeprecation() {
        disposables.add(
            deprecationRepo.error
                .zipWith(deprecationRepo.deprecationPhase, BiFunction<DeprecationRepo.Error, DeprecationRepo.Phase, UIState>({ error, phase ->
                    UIState(phase, error)
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = {
                        uiState = it
                        view?.showState(it)
                    }
                )
        )
    }

    private fun fetchDeprecation() {
        deprecationRepo.fetchDeprecationInfo()
    }

    override fun onPause() {
        disposables.clear()
    }

    /**
     * Any error other than NO asks the repository to fetch again instead of moving on. The new
     * state arrives through the subscription made in checkDeprecation.
     */
    fun onContinueClick() {
        when (uiState.error) {
            DeprecationRepo.Error.NO -> view?.showContinue()
            else -> fetchDeprecation()
        }
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        checkDeprecation()
    }
}
