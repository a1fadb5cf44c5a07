/*
 * Holds the coach screen's state, loads the current user's coach from CoachRepo and pushes the
 * results to the attached view. coachInfoVM starts from the injected Coach and is replaced by
 * copies as fetches fail or succeed. screenState is rebuilt from it whenever loadingCounter calls
 * updateScreen. On attach, the counter's listener is dispatched and both view models are rendered
 * again, so a reattached view gets the latest state.
 */
package com.quanebex.app.ui.gohome

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.Coach
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.domain.observeOnMainThreadIfNotAlready
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class CoachInfoPresenter(
        private val userSession: UserSession,
        private val coachRepo: CoachRepo,
        private val coach: Coach) : MvpPresenter<CoachInfoPresenter.View>() {

    interface View : MvpView {
        fun renderCoach(coachInfoVM: CoachInfoVM)
        fun renderScreen(coachScreenVM: CoachScreenVM)
    }

    /**
     * Its two callbacks render the screen again with isLoading true or false; each fetch is
     * wrapped with it through actionCounter.
     */
    private val loadingCounter: ActionCounter = ActionCounter({ updateScreen(true) }, { updateScreen(false) })
    private var disposables: CompositeDisposable = CompositeDisposable()
    private var screenState: CoachScreenVM = CoachScreenVM()
    private var coachInfoVM: CoachInfoVM = CoachInfoVM()

    init {
        coachInfoVM = CoachInfoVM(coach)
    }

    private fun updateScreen(isLoading: Boolean) {
        // hasContent depends only on whether the view model holds a coach.
        val containsServerData = coachInfoVM.coach != null
        screenState = CoachScreenVM(
                containsServerData,
                coachInfoVM.error,
                isLoading)
        getView()?.renderScreen(screenState)
    }

    private fun initScreen() {
        updateScreen(screenState.isLoading)
        renderCoachInfo()
    }

    private fun renderCoachInfo() {
        getView()?.renderCoach(coachInfoVM)
    }

    private fun fetchCoach(withCache: Boolean)  {
        // Clearing the previous error first means the error view goes away once the loading update
        // renders.
        coachInfoVM = coachInfoVM.copy(error = null, shouldRenderCachedData = false)
        disposables.add(coachRepo
                .get(userSession.userId)
                .observeOnMainThreadIfNotAlready()
                .actionCounter(loadingCounter)
                .subscribeBy(
                        onError = { error ->
                            coachInfoVM = coachInfoVM.copy(error = error, shouldRenderCachedData = false)
                            renderCoachInfo()
                        },
                        onSuccess = { coach ->
                            coachInfoVM = coachInfoVM.copy(coach = coach, error = null, shouldRenderCachedData = false)
                            renderCoachInfo()
                        }
                )
        )
    }

    override fun onPause() {
        // clear, unlike dispose, cancels pending fetches but leaves the container usable for the
        // next refresh.
        disposables.clear()
        super.onPause()
    }

    fun refresh() {
        fetchCoach(false)
    }

    override fun onAttachView(view: CoachInfoPresenter.View) {
        super.onAttachView(view)
        loadingCounter.dispatchListener()
        initScreen()
    }

}
