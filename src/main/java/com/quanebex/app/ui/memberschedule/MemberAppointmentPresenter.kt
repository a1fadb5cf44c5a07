/*
 * Drives the member appointment detail screen by keeping one AppointmentVM state, deriving its
 * warnings, status and contact-gym flag, and pushing it to the View after each change. Attaching a
 * view renders at once and may reload the appointment from the repo. The loading counter's
 * listeners re-render when a load starts and stops. Cancelling runs through onCancelClicked and
 * then confirmCancel, which reach the repo only after ruling out started or locked cases. For a
 * virtual appointment that is not yet open, a refresh of the bottom panel is posted on the main
 * thread and removed in onPause.
 */
package com.quanebex.app.ui.memberschedule

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.Appointment
import com.quanebex.app.domain.AppointmentRepo
import com.quanebex.app.domain.SchedulingHttpException
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.kotlin.DO_NOTHING
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class MemberAppointmentPresenter(
    private val repo: AppointmentRepo,
    private val data: MemberAppointmentVM,
    private val userSession: UserSession,
    private val analytics: Analytics
) : MvpPresenter<MemberAppointmentPresenter.View>() {

    interface View : MvpView {
        fun render(appointmentVM: AppointmentVM)
        fun showError(error: ServiceError)
        fun showBottomPanel(
            appointment: Appointment,
            showJoinButton: Boolean,
            showCancelButton: Boolean,
            isLoading: Boolean
        )
        fun showCalendarAdded(event: Appointment)
        fun close()
        fun showMemberProfile(user: User)
        fun showCancelDialog(event: Appointment)
        fun joinVirtualRoom(appointment: Appointment, roomName: String)
        fun showAlreadyStarted()
        fun hideProgress()
        fun showProgress()
        fun showSchedulingError(exception: SchedulingHttpException)
        fun showCheckedInMessage()
    }

    /**
     * Seeded with the appointment passed in and two feature flags from the session. Every later
     * change replaces it with a copy.
     */
    private var appointmentState: AppointmentVM = AppointmentVM(
        appointment = data.appointment,
        isGroupVideoChatEnabled = userSession.settings.features.enableGroupVideoChat,
        useBookingUrl = userSession.settings.features.useBookingUrl
    )

    /**
     * Flips isLoading and re-renders when loading starts and when it stops, so a fetch shows its
     * spinner without extra calls.
     */
    private val loadingActionCounter = ActionCounter(
        startListener = {
            appointmentState = appointmentState.copy(isLoading = true)
            updateAppointmentUi()
        },
        stopListener = {
            appointmentState = appointmentState.copy(isLoading = false)
            updateAppointmentUi()
        }
    )

    // Refreshes the bottom panel; posted to fire when a virtual session opens.
    private val updateBottomPanelUIRunnable: Runnable by lazy {
        Runnable {
            appointmentState?.let {
                view?.showBottomPanel(
                    it.appointment,
                    it.isGroupVideoChatAvailable,
                    it.isCancellable,
                    it.isLoading
                )
            }
        }
    }

    /**
     * Bound to the main looper, so the delayed refresh runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    @SuppressLint("CheckResult")
    private fun fetchData() {
        // The repo is queried with the member's id and club, and a missing clubId is sent as an
        // empty string. onSuccess only stores the result, so the render comes from the loading
        // counter's listeners.
        repo.get(
            data.user.id.toString(),
            data.user.clubId ?: "",
            data.appointment.id
        )
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(loadingActionCounter)
            .subscribeBy(
                onError = {
                    view?.showError(
                        ServiceError(
                            ServiceError.Type.Saving,
                            it
                        )
                    )
                },
                onSuccess = {
                    appointmentState = appointmentState.copy(appointment = it)
                }
            )
    }

    private fun postDelayed(runnable: Runnable, millisDelay: Long) {
        mainHandler.postDelayed(runnable, millisDelay)
    }

    private fun cancelDelayed(runnable: Runnable) {
        // Any exception from removeCallbacks is swallowed by runCatching.
        mainHandler.runCatching { removeCallbacks(runnable) }
    }

    /**
     * Recomputes the derived fields from the current appointment, stores them and renders. Each
     * cancel path ends here, as does attaching a view.
     */
    private fun updateAppointmentUi() {
        val event = appointmentState.appointment
        val hasAssignedTrainer = event.assignedTo != null
        // Locked counts only if the appointment is not already cancelled, cannot be cancelled for
        // a charge, and bookings do not go through a URL. For example, a locked, uncancelled
        // appointment with no charge option yields CONTACT_GYM_TO_CANCEL, and showContactGym is
        // true.
        val isCancelLocked = event.isCancelLocked && !event.isCanceled &&
                !event.isCancelableWithCharge && !appointmentState.useBookingUrl
        val wasCanceledWithCharge = event.status == Appointment.Status.CANCELED_BY_MEMBER_WITH_CHARGE

        // Entries for conditions that don't apply are left out. For example, an assigned trainer
        // and no lock gives an empty list.
        val warnings = listOfNotNull(
            AppointmentWarningItem.NO_TRAINER.takeIf { !hasAssignedTrainer },
            AppointmentWarningItem.CONTACT_GYM_TO_CANCEL.takeIf { isCancelLocked }
        )

        val statusType = when (event.status) {
            Appointment.Status.CANCELED_BY_MEMBER_WITH_CHARGE -> StatusType.CANCELED_WITH_CHARGE
            Appointment.Status.CANCELED_BY_MEMBER -> StatusType.CANCELED
            Appointment.Status.CANCELED_BY_CLUB -> StatusType.CANCELED_BY_CLUB
            else -> StatusType.ACTIVE
        }

        // Contact-gym shows if any of three holds: no trainer, a lock, or a cancellation with
        // charge.
        val showContactGym = !hasAssignedTrainer || isCancelLocked || wasCanceledWithCharge

        appointmentState = appointmentState.copy(
            warnings = warnings,
            statusType = statusType,
            showContactGym = showContactGym
        )

        // Delays by millisBeforeOpen, so the bottom panel refreshes when the room opens. lazy
        // makes the posted Runnable the same instance that onPause removes.
        if (event.isVirtual && !event.isOpenToVirtualJoin && appointmentState.isGroupVideoChatEnabled) {
            postDelayed(updateBottomPanelUIRunnable, event.millisBeforeOpen)
        }

        view?.render(appointmentState)
    }

    @SuppressLint("CheckResult")
    private fun cancelAppointment() {
        // Uses the session's user and club ids, not the ones for the viewed member. Progress shows
        // on subscribe and hides in doFinally after either success or error.
        val cancelCall = repo.cancel(
            userId = userSession.userId.toString(),
            clubId = userSession.clubId,
            eventId = appointmentState.appointment.id
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgress() }
            .doFinally { view?.hideProgress() }

        cancelCall.subscribeBy(
            onError = {
                if (it is SchedulingHttpException) {
                    // Scheduling errors are shown and then the appointment is reloaded, so the
                    // screen picks up the server's state.
                    view?.showSchedulingError(it)
                    fetchData()
                } else {
                    view?.showError(
                        ServiceError(
                            ServiceError.Type.Saving,
                            it
                        )
                    )
                }
            },
            onSuccess = {
                appointmentState = appointmentState.copy(appointment = it)
                updateAppointmentUi()
            }
        )
    }

    /**
     * Only group, general and personal types are logged to analytics. The calendar confirmation is
     * shown for every type.
     */
    fun addToDeviceCalendar() {
        when (
            appointmentState.appointment.type
        ) {
            Appointment.Type.GROUP_TRAINING,
            Appointment.Type.GENERAL -> {
                analytics.logEvent(
                    AnalyticsEvent.groupSchedule(
                        Analytics.ScheduleStatus.ADDED_TO_DEVICE_CALENDAR,
                        userSession.clubId
                    )
                )
            }
            Appointment.Type.PERSONAL_TRAINING -> {
                analytics.logEvent(
                    AnalyticsEvent.personalSchedule(
                        Analytics.ScheduleStatus.ADDED_TO_DEVICE_CALENDAR,
                        userSession.clubId
                    )
                )
            }
            else -> DO_NOTHING()
        }
        view?.showCalendarAdded(appointmentState.appointment)
    }

    fun onCancelClicked() {
        with(appointmentState.appointment) {
            // Checks are made in order: a started appointment blocks cancelling first, then
            // booking-URL clubs get the checked-in message. A lock with no charge option
            // re-renders, which shows the contact-gym warning. All other cases open the dialog.
            when {
                isStarted -> {
                    view?.showAlreadyStarted()
                }
                appointmentState.useBookingUrl -> {
                    view?.showCheckedInMessage()
                }
                isCancelLocked && !isCancelableWithCharge -> updateAppointmentUi()
                else -> {
                    view?.showCancelDialog(appointmentState.appointment)
                }
            }
        }
    }

    /**
     * If withCharge is false on a locked but chargeable appointment, the dialog is shown again. If
     * withCharge is true and the appointment has not started, the cancel goes ahead despite any
     * lock.
     */
    fun confirmCancel(withCharge: Boolean) {
        with(appointmentState.appointment) {
            when {
                isStarted -> {
                    view?.showAlreadyStarted()
                }
                !withCharge && isCancelLocked && !isCancelableWithCharge ->
                    updateAppointmentUi()
                !withCharge && isCancelLocked && isCancelableWithCharge -> {
                    view?.showCancelDialog(appointmentState.appointment)
                }
                else -> {
                    cancelAppointment()
                }
            }
        }
    }

    fun dismiss() {
        view?.close()
    }

    fun onUserClicked() {
        view?.showMemberProfile(data.user)
    }

    fun joinVirtualSession() {
        // The join goes ahead only if the room is open, it has a name and the session has a user.
        // Otherwise nothing happens.
        appointmentState.appointment.let { appointment ->
            if (appointment.isOpenToVirtualJoin && appointment.virtualRoomName != null &&
                userSession.getUser() != null) {
                view?.joinVirtualRoom(appointment, appointment.virtualRoomName)
            }
        }
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // fetchData runs only while statusType is NONE. updateAppointmentUi always sets one of the
        // four other values, so later attaches skip the reload.
        if (appointmentState.statusType == StatusType.NONE) {
            fetchData()
        }
        updateAppointmentUi()
    }

    override fun onPause() {
        super.onPause()
        // Removes the pending refresh so it does not fire while the screen is paused.
        cancelDelayed(updateBottomPanelUIRunnable)
    }
}
