/*
 * Presents one staff availability slot for booking or cancelling. It keeps an immutable
 * StaffAvailabilityVM and, after each network result, replaces it with an updated copy, then
 * pushes it to the view through refreshWarnings. fetchData loads the availability, its appointment
 * and the matching inventories, and its progress is tracked by loadingActionCounter. book and
 * cancel block the screen through blockLoadingActionCounter and pair their result with a fresh
 * inventory list. Every result is observed on the Android main thread, and attaching a view
 * reloads only while no booking or cancel result is held.
 */
package com.quanebex.app.ui.staffschedule

import android.annotation.SuppressLint
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.Appointment
import com.quanebex.app.domain.AppointmentRepo
import com.quanebex.app.domain.Availability
import com.quanebex.app.domain.Inventory
import com.quanebex.app.domain.InventoryRepo
import com.quanebex.app.domain.Optional
import com.quanebex.app.domain.SchedulingHttpException
import com.quanebex.app.domain.StaffAvailabilityRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.domain.pairWithNext
import com.quanebex.app.domain.withMinimumExecutionTime
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class StaffAvailabilityPresenter(
    val userSession: UserSession,
    val model: StaffAvailabilityModel,
    private val availabilityRepo: StaffAvailabilityRepo,
    private val appointmentRepo: AppointmentRepo,
    private val inventoryRepo: InventoryRepo,
) : MvpPresenter<StaffAvailabilityPresenter.View>() {

    /**
     * Seeded from the model's availability and selected duration; every change replaces it with a
     * copy, so render always receives the instance built last.
     */
    private var viewModel = StaffAvailabilityVM(
        availability = model.availability,
        selectedDuration = model.selectedDuration
    )

    interface View : MvpView {
        fun showCancelDialog(viewModel: StaffAvailabilityVM)
        fun showError(error: ServiceError)
        fun showSchedulingError(exception: SchedulingHttpException)
        fun showTrainingStarted()
        fun close()
        fun setLoading(enabled: Boolean)

        fun render(viewModel: StaffAvailabilityVM)
        fun showUser(user: User)
    }

    /**
     * The first lambda marks the model as loading and the second clears the flag; both re-render
     * through refreshWarnings, which is how fetchData's results reach the view.
     */
    private val loadingActionCounter = ActionCounter(
        {
            viewModel = viewModel.copy(isLoading = true)
            refreshWarnings()
        },
        {
            viewModel = viewModel.copy(isLoading = false)
            refreshWarnings()
        }
    )

    /**
     * Used by book and cancel; it only toggles the view's blocking indicator and never touches
     * isLoading, so those flows render from their own success handlers.
     */
    private val blockLoadingActionCounter = ActionCounter(
        { view?.setLoading(true) },
        { view?.setLoading(false) }
    )

    fun submitBooking() {
        book()
    }

    /**
     * Does nothing without an appointment; a started one reports that training began, otherwise
     * the cancel dialog is offered.
     */
    fun checkTrainingEvent() {
        viewModel.appointment?.let {
            when {
                it.isStarted -> {
                    view?.showTrainingStarted()
                    refreshWarnings()
                }

                else -> view?.showCancelDialog(viewModel)
            }
        }
    }

    fun cancelAppointment(withCharge: Boolean) {
        viewModel.appointment?.let { appointment ->
            when {
                // Without consent to a charge, a cancel-locked appointment is not cancelled; the
                // cancel dialog is shown again. A started availability is never cancelled.
                !withCharge && appointment.isCancelLocked -> {
                    view?.showCancelDialog(viewModel)
                }

                // For example, withCharge true on a cancel-locked appointment skips the first
                // branch and cancels here if the availability has not started.
                !viewModel.availability.isStarted -> {
                    cancel()
                }

                else -> {
                    view?.showTrainingStarted()
                }
            }
        }
    }

    fun dismiss() {
        view?.close()
    }

    fun showUserDetails() {
        view?.showUser(userSession.requireUser())
    }

    /**
     * Public reload; fetchData clears any earlier error before it requests again.
     */
    fun refresh() = fetchData()

    @SuppressLint("CheckResult")
    private fun book() {
        // Callers must ensure payInventory is set, because of the !! below; the success handler
        // destructures the booked appointment paired with the refreshed inventory list.
        val actionSingle = availabilityRepo.book(
            clubId = userSession.clubId,
            availability = viewModel.availability,
            inventory = viewModel.payInventory!!
        ).pairWithNext(fetchInventories())
            .observeOn(AndroidSchedulers.mainThread())

        actionSingle
            .actionCounter(blockLoadingActionCounter)
            .subscribeBy(
                onError = { error ->
                    when (error) {
                        is SchedulingHttpException -> {
                            view?.showSchedulingError(error)
                            fetchData()
                        }

                        else -> {
                            view?.showError(ServiceError(ServiceError.Type.Saving, error))
                        }
                    }
                },
                onSuccess = { (appointment, inventories) ->
                    val count = inventories.sumOf { it.count.coerceAtLeast(0) }
                    viewModel = viewModel.copy(
                        availability = viewModel.availability.copy(sessionId = appointment.id),
                        appointment = appointment,
                        inventoriesLeft = count,
                        payInventory = inventories.firstOrNull { 0 < it.count },
                        result = StaffAvailabilityVM.Result.BOOKED
                    )
                    refreshWarnings()
                }
            )
    }

    @SuppressLint("CheckResult")
    private fun cancel() {
        // Requires a sessionId, which exists only after a booking or a load that found one; the
        // returned appointment's status decides the result.
        val actionSingle = appointmentRepo.cancel(
            userId = userSession.userId.toString(),
            clubId = userSession.clubId,
            eventId = viewModel.availability.sessionId!!
        ).pairWithNext(fetchInventories())
            .observeOn(AndroidSchedulers.mainThread())

        actionSingle
            .actionCounter(blockLoadingActionCounter)
            .subscribeBy(
                onError = { error ->
                    when (error) {
                        is SchedulingHttpException -> {
                            view?.showSchedulingError(error)
                            fetchData()
                        }

                        else -> {
                            view?.showError(ServiceError(ServiceError.Type.Saving, error))
                        }
                    }
                },
                onSuccess = { (appointment, inventories) ->
                    val count = inventories.sumOf { it.count.coerceAtLeast(0) }
                    viewModel = viewModel.copy(
                        availability = viewModel.availability.copy(
                            sessionId = null,
                        ),
                        appointment = null,
                        inventoriesLeft = count,
                        payInventory = inventories.firstOrNull { 0 < it.count },
                        result = when (appointment.status) {
                            Appointment.Status.CANCELED_BY_MEMBER_WITH_CHARGE -> {
                                StaffAvailabilityVM.Result.CANCELED_WITH_CHARGE
                            }

                            Appointment.Status.CANCELED_BY_MEMBER -> {
                                StaffAvailabilityVM.Result.CANCELED
                            }

                            else -> StaffAvailabilityVM.Result.NONE
                        }
                    )
                    refreshWarnings()
                }
            )
    }

    @SuppressLint("CheckResult")
    private fun fetchData() {
        // Reset first so that an earlier failure does not remain in the model when this load
        // succeeds.
        viewModel = viewModel.copy(error = null)

        val actionSingle = availabilityRepo
            .get(
                userSession.clubId,
                viewModel.availability.assignedTo?.id.toString(),
                viewModel.availability.id
            )
            .flatMap { (availability) ->
                val sessionId = availability?.sessionId

                // With no sessionId the appointment is an empty Optional. With no availability the
                // inventories are empty too, so inventoriesLeft ends up null rather than 0.
                Singles.zip(
                    sessionId?.let {
                        appointmentRepo
                            .get(userSession.userId.toString(), userSession.clubId, it)
                            .map { Optional(it) }
                    } ?: Single.just(Optional()),
                    Single.just(Optional(availability)),
                    if (availability != null) {
                        fetchInventories(availability).map { Optional(it) }
                    } else {
                        Single.just(Optional<List<Inventory>>())
                    }
                )
            }
            .withMinimumExecutionTime(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())

        // Success and error only update viewModel without rendering; the render comes from
        // loadingActionCounter's stop listener, which calls refreshWarnings once the load finishes.
        actionSingle
            .actionCounter(loadingActionCounter)
            .subscribeBy(
                onError = { error ->
                    viewModel = viewModel.copy(error = error)
                },
                onSuccess = { (appointment, availability, inventories) ->
                    viewModel = viewModel.copy(
                        // No availability returned: keep the current one, marked as not bookable
                        availability = availability.value ?: viewModel.availability.copy(
                            isBookable = false
                        ),
                        appointment = appointment.value,
                        inventoriesLeft = inventories.value?.let { inventories ->
                            inventories.sumOf { it.count.coerceAtLeast(0) }
                        },
                        payInventory = inventories.value?.firstOrNull { 0 < it.count },
                    )
                }
            )
    }

    /**
     * Defaults to the availability held when called, so book and cancel query the slot as it was
     * before their update. Only inventories whose duration equals the selected one are kept; with
     * 60 selected, a 30-minute entry is dropped.
     */
    private fun fetchInventories(availability: Availability = viewModel.availability): Single<List<Inventory>> {
        return inventoryRepo
            .get(userId = userSession.userId.toString(), availability.types)
            .map { inventories ->
                inventories.filter { it.duration == model.selectedDuration }
            }
    }

    /**
     * All rendering passes through here, so warnings are recomputed from the current model before
     * each render.
     */
    private fun refreshWarnings() {
        viewModel = viewModel.copy(
            warnings = when (viewModel.result) {
                // Warnings apply only while no booking or cancel result is showing. Each entry is
                // null when its condition fails and is left out.
                StaffAvailabilityVM.Result.NONE -> listOfNotNull(
                    AvailabilityWarningItem.LATE_TO_BOOK.takeIf { viewModel.canBookLate() },
                    AvailabilityWarningItem.NO_INVENTORY.takeIf { viewModel.canBookWithoutInventory() },
                    AvailabilityWarningItem.STATUS.takeIf { !viewModel.availability.isBookable }
                )

                else -> listOf()
            }
        )
        // The view is optional; with none attached the model is still updated and nothing is
        // drawn.
        view?.render(viewModel)
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        // After a booking or cancel the result stays on screen without a reload; refreshWarnings
        // renders in either case.
        if (StaffAvailabilityVM.Result.NONE == viewModel.result) {
            fetchData()
        }

        refreshWarnings()
    }
}
