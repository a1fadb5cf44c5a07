/*
 * Coordinates the usage-history screen. It loads usages for a date filter from the repository,
 * keeps the last list, error and ScreenVM, and pushes them to an attached View. Loading runs
 * through the actionCounter extension, whose callbacks rebuild the ScreenVM with isLoading set to
 * true or false, so loading state and errors reach the view only through updateScreen. Email and
 * print requests go to UsageEmailer and UsagePrinter with whatever list the caller passes in.
 */
package com.quanebex.app.ui.usage

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CachePolicy
import com.quanebex.app.domain.Usage
import com.quanebex.app.domain.UsageRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.ui.usage.actions.UsageEmailer
import com.quanebex.app.ui.usage.actions.UsagePrinter
import com.quanebex.app.utils.kotlin.isTrue
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UsagesPresenter(
    userSession: UserSession,
    private val usagesModel: UsagesModel,
    private val usageRepo: UsageRepo,
    private val emailer: UsageEmailer,
    private val printer: UsagePrinter
) : MvpPresenter<UsagesPresenter.View>() {

    /**
     * The two callbacks re-render the screen as loading and as not loading. loadUsages wires the
     * load stream to this counter through the actionCounter extension.
     */
    private val actionCounter = ActionCounter(
        { updateScreen(true) },
        { updateScreen(false) }
    )

    private var usages: List<Usage>? = null
    private var error: ErrorType? = null

    /**
     * True only when a session user exists and its id matches the viewed user's id; a signed-out
     * session gives false.
     */
    private val ownProfile = userSession.getUser()?.let { it.id == usagesModel.user.id } ?: false
    private var screenState: ScreenVM = ScreenVM()

    private fun loadUsages(filter: UsageFilter) {
        // Clears the previous failure so a successful reload does not keep showing an old error. A
        // new error, if any, becomes visible only on the next updateScreen call.
        error = null
        // CACHED_NEVER asks the repository for fresh data. Results are observed on the main
        // thread, so the fields and the view are touched there.
        usageRepo.get(
            memberId = usagesModel.user.membershipId,
            startDate = filter.startDate,
            endDate = filter.endDate,
            cachePolicy = CachePolicy.CACHED_NEVER
        ).observeOn(AndroidSchedulers.mainThread())
            .actionCounter(actionCounter)
            .subscribe(
                {
                    usages = it
                    view?.showUsages(it)
                },
                { error = ErrorType.fromThrowable(it) }
            )
    }

    fun getOwnProfile() = ownProfile

    fun emailUsages(filter: UsageFilter, usages: List<Usage>) {
        // The emailer call runs on the io scheduler. Progress is shown on subscription and hidden
        // in doFinally, whether the work completes or fails.
        Completable
            .create {
                emailer.sendEmail(
                    currentFilter = filter,
                    data = usages,
                    user = usagesModel.user
                )

                it.onComplete()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { this.view?.showProgress() }
            .doFinally { this.view?.hideProgress() }
            .subscribe()
    }

    fun initialLoad(filter: UsageFilter) {
        // Unlike refreshUsages, an initial load drops the previous list, so hasContent is false
        // while the new data loads.
        usages = emptyList()
        loadUsages(filter)
    }

    fun printUsages(filter: UsageFilter, usages: List<Usage>) {
        printer.print(
            currentFilter = filter,
            data = usages,
            user = usagesModel.user
        )
    }

    fun refreshUsages(filter: UsageFilter) {
        loadUsages(filter)
    }

    fun onMessageDismissed() {
        view?.showMessage()
    }

    private fun updateScreen(isLoading: Boolean) {
        // The state is stored as well as shown so onAttachView can replay it. Before any load,
        // usages is null and hasContent comes from isTrue() of a null result.
        screenState = ScreenVM(
            hasContent = usages?.isNotEmpty().isTrue(),
            isSelfView = ownProfile,
            isLoading = isLoading,
            error = error
        ).also {
            view?.showScreen(it)
        }
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // A newly attached view gets the last rendered state at once instead of waiting for the
        // next load to finish.
        view.showScreen(screenState)
    }

    interface View : MvpView {
        fun showScreen(screenVM: ScreenVM)
        fun hideProgress()
        fun showProgress()
        fun showMessage()
        fun showUsages(usages: List<Usage>)
    }
}
