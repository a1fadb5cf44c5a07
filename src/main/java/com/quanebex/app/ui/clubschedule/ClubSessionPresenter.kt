/*
 * Drives a club training session detail screen: it loads the session together with the user's team
 * training inventory, books or cancels the session, and pushes one immutable SessionVM to the
 * attached view. Each network flow switches to the main thread before it replaces state. A
 * successful book or cancel sets result, which clears the warnings and stops onAttachView from
 * fetching again. Scheduling failures show their error and trigger a reload; other failures are
 * reported as saving errors.
 */
package com.quanebex.app.ui.clubschedule

import android.annotation.SuppressLint
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.AppointmentRepo
import com.quanebex.app.domain.ClubSessionRepo
import com.quanebex.app.domain.InventoryRepo
import com.quanebex.app.domain.SchedulingHttpException
import com.quanebex.app.domain.TrainingClassType
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.domain.pairWithNext
import com.quanebex.app.domain.totalForTypes
import com.quanebex.app.domain.withMinimumExecutionTime
import com.quanebex.app.domain.utility.statusWarningResId
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class ClubSessionPresenter(
    private val repo: ClubSessionRepo,
    private val appointmentRepo: AppointmentRepo,
    private val inventoryRepo: InventoryRepo,
    private val userSession: UserSession,
    private val data: ClubSessionModel
) : MvpPresenter<ClubSessionPresenter.View>() {

    /**
     * isBookingSupported is decided once here, true for members or for SGT sessions; later copies
     * carry it over unchanged.
     */
    private var state: SessionVM = SessionVM(
        clubSession = data.clubSession,
        isBookingSupported = userSession.isMember
                    || data.clubSession.type == TrainingClassType.SGT)

    /**
     * Screen-level loading for fetchData: both callbacks flip state.isLoading and re-render
     * through updateWarnings, which is what shows fetched data, since fetchData's success handler
     * only updates state.
     */
    private val loadingCounter = ActionCounter(
        {
            state = state.copy(isLoading = true)
            updateWarnings()
        },
        {
            state = state.copy(isLoading = false)
            updateWarnings()
        }
    )

    /**
     * Booking and cancelling use a separate counter that drives the view's own loading indicator
     * instead of state.isLoading.
     */
    private val bookingCounter = ActionCounter(
        { view?.showLoading() },
        { view?.hideLoading() },
    )

    @SuppressLint("CheckResult")
    private fun bookClubSession() {
        // Books for the current user, then pairs the returned session with freshly loaded
        // inventory so the remaining count matches that session's inventory types.
        repo
            .book(userSession.userId.toString(), data.clubSession.id, userSession.clubId)
            .pairWithNext(loadTeamInventory())
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(bookingCounter)
            .subscribeBy(
                onSuccess = { (clubSession, inventory) ->
                    val totalInventoryInTimeSlot = inventory.totalForTypes(clubSession.inventoryTypes)
                    state = state.copy(
                        clubSession = clubSession,
                        result = SessionVM.Result.BOOKED,
                        inventoriesLeft = totalInventoryInTimeSlot
                    )
                    updateWarnings()
                },
                onError = {
                    if (it is SchedulingHttpException) {
                        // After a scheduling error the session and inventory are reloaded, so the
                        // screen shows the server's current state rather than the failed attempt.
                        view?.showSchedulingError(it)
                        fetchData()
                    } else {
                        // Other failures are reported as a saving error and leave state untouched.
                        view?.showError(ServiceError(ServiceError.Type.Saving, it))
                    }
                }
            )
    }

    @SuppressLint("CheckResult")
    private fun cancelClubSession() {
        // The session is re-read by the id in the cancel response, in parallel with inventory
        // through zip, so both reflect the cancellation.
        appointmentRepo
            .cancel(userSession.userId.toString(), userSession.clubId, data.clubSession.id)
            .flatMap {
                Singles.zip(
                    repo.get(userSession.clubId, it.id),
                    loadTeamInventory()
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(bookingCounter)
            .subscribeBy(
                onSuccess = { (clubSession, inventory) ->
                    val totalInventoryInTimeSlot = inventory.totalForTypes(clubSession.inventoryTypes)
                    val result = if (clubSession.isCurrentUserCanceledCharged
) {
                        // The charge flag comes from the re-read session, so a cancel the server
                        // marked as charged yields CANCELED_WITH_CHARGE.
                        SessionVM.Result.CANCELED_WITH_CHARGE
                    } else SessionVM.Result.CANCELED
                    state = state.copy(
                        clubSession = clubSession,
                        result = result,
                        inventoriesLeft = totalInventoryInTimeSlot
                    )
                    updateWarnings()
                },
                onError = {
                    if (it is SchedulingHttpException) {
                        view?.showSchedulingError(it)
                        fetchData()
                    } else {
                        view?.showError(ServiceError(ServiceError.Type.Saving, it))
                    }
                }
            )
    }

    @SuppressLint("CheckResult")
    private fun fetchData() {
        // Clears the previous error so a retry does not keep it in state.
        state = state.copy(error = null)

        // Session and inventory load in parallel, and withMinimumExecutionTime holds the pair to
        // at least 500 ms.
        Singles.zip(
            repo.get(userSession.clubId, data.clubSession.id),
            loadTeamInventory()
        )
            .withMinimumExecutionTime(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(loadingCounter)
            .subscribeBy(
                onSuccess = { (clubSession, inventory) ->
                    val totalInventoryInTimeSlot = inventory.totalForTypes(
                        clubSession.inventoryTypes)
                    state = state.copy(
                        clubSession = clubSession,
                        inventoriesLeft = totalInventoryInTimeSlot
                    )
                },
                onError = { state = state.copy(error = it) }
            )
    }

    /**
     * Shared by all three flows; inventory is keyed by user id, not club id.
     */
    private fun loadTeamInventory() = inventoryRepo
        .getTeamTrainingInventory(userSession.userId.toString())

    fun bookSession() = bookClubSession()

    fun requestCancel() {
        // Cancellation is refused once the session has started; re-rendering keeps the view in
        // step after the notice.
        if (state.clubSession.isStarted) {
            view?.showAlreadyStarted()
            updateWarnings()
        } else {
            view?.showCancelConfirmation(state)
        }
    }

    fun confirmCancel(withCharge: Boolean) {
        // Declining the charge when a free cancel is already too late shows the confirmation again
        // instead of cancelling; e.g. late with confirmCancel(false) gives the dialog, late with
        // confirmCancel(true) and not started cancels.
        if (!withCharge && state.clubSession.isLateToCancelWithoutCharge()) {
            view?.showCancelConfirmation(state)
        } else {
            // Started is checked again because time may have passed since requestCancel.
            if (!state.clubSession.isStarted) {
                cancelClubSession()
            } else {
                view?.showAlreadyStarted()
            }
        }
    }

    fun onClose() {
        view?.close()
    }

    fun onUserInfo() {
        view?.showUserProfile(userSession.requireUser())
    }

    fun onRetry() {
        fetchData()
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Fetch only while no book or cancel result exists, so reattaching after an action keeps
        // its outcome instead of reloading.
        if (state.result == SessionVM.Result.NONE) {
            fetchData()
        }
        // Renders the current state at once on every attach, even before a fetch completes.
        updateWarnings()
    }

    private fun updateWarnings() {
        val warnings: List<SessionWarningItem>
        // Warnings apply only before an action; once a result exists the list is empty. Order is
        // fixed, e.g. no trainer plus no inventory gives [NO_TRAINER, NO_INVENTORY].
        if (state.result == SessionVM.Result.NONE) {
            warnings = listOfNotNull(
                SessionWarningItem.NO_TRAINER.takeIf { state.showNoTrainerAssignedWarning },
                SessionWarningItem.LATE_TO_BOOK.takeIf { state.showLateToBookWarning },
                SessionWarningItem.STATUS.takeIf { state.clubSession.statusWarningResId != null },
                SessionWarningItem.NO_INVENTORY.takeIf { state.showHasNoInventoryWarning }
            )
        } else {
            warnings = emptyList()
        }
        state = state.copy(warnings = warnings)
        // Every render goes through here, so a state change meant to reach the view must be
        // followed by updateWarnings.
        view?.render(state)
    }

    interface View : MvpView {
        fun showAlreadyStarted()
        fun showLoading()
        fun hideLoading()
        fun render(sessionVM: SessionVM)
        fun showError(error: ServiceError)
        fun showSchedulingError(exception: SchedulingHttpException)
        fun showUserProfile(user: User)
        fun close()
        fun showCancelConfirmation(sessionVM: SessionVM)
    }
}
