/*
 * Shows one appointment's details in a full-screen dialog and turns user actions into presenter
 * calls. The presenter pushes state through render, which fans an AppointmentVM out to bind
 * helpers for the toolbar, dates, description, warnings, status, bottom panel, contact info and
 * trainer. The two StatusType extensions supply the status text and color. Other View callbacks
 * perform side effects: a calendar insert, starting the video-call service, opening a profile, and
 * scheduling or service error dialogs. Views live in Components and are bound by BindViewBehavior,
 * which must run before render touches them.
 */
package com.quanebex.app.ui.memberschedule

import android.content.Context
import androidx.core.content.ContextCompat
import com.quanebex.app.R
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.Appointment
import com.quanebex.app.domain.SchedulingHttpException
import com.quanebex.app.domain.firstNameLastInitial
import com.quanebex.app.domain.fullName
import com.quanebex.app.domain.messageResId
import com.quanebex.app.domain.isNeedContactSupport
import com.quanebex.app.domain.utility.description
import com.quanebex.app.domain.utility.formatCancellationDuration
import com.quanebex.app.domain.utility.getColorResId
import com.quanebex.app.domain.utility.getNameResId
import com.quanebex.app.domain.utility.title
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.prospects.createClubProfileIntent
import com.quanebex.app.twilio.GroupCallParams
import com.quanebex.app.twilio.TwilioVideoCallService
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SlideToDismissDialogBehavior
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.RelativeDateFormatter
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.formatRangeWithDuration
import com.quanebex.app.utils.kotlin.sendFocusedAccessibilityEvent
import com.quanebex.app.utils.kotlin.putObject
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SimpleMessageItem
import com.quanebex.app.widget.SimpleMessageItemView
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.exoplayer2.util.Util
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import net.danlew.android.joda.DateUtils
import org.joda.time.DateTime

/**
 * Only the three canceled statuses have text. CANCELED and CANCELED_WITH_CHARGE share one string,
 * and every other status yields an empty string.
 */
fun StatusType.statusMessage(context: Context): String =
    when (this) {
        StatusType.CANCELED_BY_CLUB -> context.getString(R.string.app_screen_member_appointment_status_club)
        StatusType.CANCELED -> context.getString(R.string.app_screen_member_appointment_status_cancelled)
        StatusType.CANCELED_WITH_CHARGE -> context.getString(R.string.app_screen_member_appointment_status_cancelled)
        else -> ""
    }

/**
 * Canceled statuses map to the error color. Any other status returns 0, which as a color int is
 * fully transparent and goes with the empty status text.
 */
fun StatusType.statusColor(context: Context): Int =
    when (this) {
        StatusType.CANCELED_BY_CLUB -> ContextCompat.getColor(context, R.color.error)
        StatusType.CANCELED -> ContextCompat.getColor(context, R.color.error)
        StatusType.CANCELED_WITH_CHARGE -> ContextCompat.getColor(context, R.color.error)
        else -> 0
    }

class MemberAppointmentFragment : BehaviorDialogFragment(),
                                  ScreenScopeInjectorBehavior.Injector<MemberAppointmentComponent>,
                                  MessageDialogFragment.MessageDialogListener,
                                  MemberAppointmentPresenter.View {
    @Inject
    lateinit var presenter: MemberAppointmentPresenter

    /**
     * Created eagerly, but its lateinit fields are filled only when BindViewBehavior binds the
     * layout.
     */
    val components = Components()

    init {
        // The component builder reads arguments only when it runs, so the bundle must be set by
        // then or arguments!! throws.
        addBehaviors(
            ScreenScopeInjectorBehavior(this) { _ ->
                DaggerMemberAppointmentComponent.builder()
                        .userComponent(App.getUserComponent(requiredContext()))
                        .memberAppointmentModule(MemberAppointmentModule(arguments!!))
                        .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            BindViewBehavior(components) { _ ->
                toolbar.inflateMenu(R.menu.menu_member_appointment)
                // The navigation icon asks the presenter to dismiss rather than closing the dialog
                // directly.
                toolbar.setNavigationOnClickListener { presenter.dismiss() }
                homeClubLink.setOnClickListener { presenter.onUserClicked() }
                joinAppointmentButton.setOnClickListener { presenter.joinVirtualSession() }
                cancelAppointmentButton.setOnClickListener { presenter.onCancelClicked() }
                // Menu clicks go to onOptionsItemSelected. The menu inflated just above is also
                // the one bindToolbar's findItem for add_to_calendar relies on.
                toolbar.setOnMenuItemClickListener {
                    onOptionsItemSelected(it)
                }
            },
            SlideToDismissDialogBehavior { components.toolbar }
        )
    }

    /**
     * Contact info shows only when requested and not loading; for example, visible = true with
     * progress = true still hides it.
     */
    private fun setInfoVisible(visible: Boolean, progress: Boolean) {
        components.infoContainer.visibility = if (visible && !progress) View.VISIBLE else View.GONE
    }

    /**
     * The description may be null. The group is hidden when it is null or blank, though the text
     * is assigned either way.
     */
    private fun bindDescription(appointment: Appointment) {
        val description = appointment.classType.description(requiredContext())
        components.descriptionViewGroup.visibility = if (description.isNullOrBlank()
        ) View.GONE
        else View.VISIBLE
        components.descriptionTextView.text = description
    }

    /**
     * The date line shows the weekday and date without the year. The time span is formatted with
     * its duration and hidden for untimed appointments, though its text is still set.
     */
    private fun bindDates(startDate: DateTime, endDate: DateTime, timed: Boolean) {
        components.dateView.text =
                DateUtils.formatDateTime(
                    requiredContext(),
                    startDate,
                    DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY
                )
        components.timeSpanView.text = (startDate..endDate).formatRangeWithDuration(requiredContext(), true)
        components.timeSpanView.visibility = if (timed) View.VISIBLE else View.GONE
    }

    /**
     * The extra description line is visible only for CANCELED_WITH_CHARGE, but its text, built
     * from the cancel threshold, is set for every status. The confirm container follows
     * isCanceled, which is passed separately from statusType.
     */
    private fun bindStatus(appointment: Appointment, statusType: StatusType, isCanceled: Boolean) {
        components.statusTextView.text = statusType.statusMessage(requiredContext())
        components.statusTextView.setTextColor(statusType.statusColor(requiredContext()))
        components.statusDescriptionTextView.visibility = when (statusType) {
            StatusType.CANCELED_WITH_CHARGE -> View.VISIBLE
            else -> View.GONE
        }
        components.statusDescriptionTextView.text = requiredContext().getString(
            R.string.canceled_within_2_hours,
            appointment.cancelThresholdDuration.formatCancellationDuration(requiredContext())
        )

        components.confirmContainer.visibility = if (isCanceled) View.VISIBLE else View.GONE
    }

    /**
     * The title doubles as the content description. The add-to-calendar item is shown only for
     * upcoming appointments that are not loading.
     */
    private fun bindToolbar(appointment: Appointment, toolbarColorResId: Int, isUpcoming: Boolean, showProgress: Boolean) {
        components.toolbar.title = appointment.title(requiredContext())
        components.toolbar.contentDescription = appointment.title(requiredContext())
        // The background color is skipped when detached; the title lines above use requiredContext() instead.
        context?.let {
            components.toolbar.setBackgroundColor(ContextCompat.getColor(it, toolbarColorResId))
        }
        components.toolbar.menu.findItem(R.id.add_to_calendar).isVisible = isUpcoming && !showProgress
    }

    /**
     * With no assigned trainer, the subtitle is hidden and a generic avatar and no-trainer text
     * are shown. Otherwise the photo URL is requested at the pixel size of thumbnail_large, and
     * Picasso loads it with the generic avatar as placeholder, fitted to the view and
     * center-cropped.
     */
    private fun bindTrainer(appointment: Appointment) {
        if (appointment.assignedTo == null) {
            components.trainerSubTitleView.visibility = View.GONE
            components.trainerName.text = getString(R.string.no_trainer_assigned)
            components.trainerView.setImageResource(R.drawable.generic_avatar)
        } else {
            components.trainerSubTitleView.visibility = View.VISIBLE
            val trainerNameLastInitial = appointment.assignedTo.firstNameLastInitial
            components.trainerName.text = getString(R.string.with_trainer, trainerNameLastInitial)
            AfPicasso.getPicasso(requiredContext())
                    .load(appointment.getAssignedToPhotoUrl(requiredContext().resources.getDimensionPixelSize(R.dimen.thumbnail_large)))
                    .placeholder(R.drawable.generic_avatar)
                    .fit()
                    .centerCrop()
                    .into(components.trainerView)
        }
    }

    /**
     * The container is cleared before rows are added, so repeated renders do not stack duplicates.
     * Example: [CONTACT_GYM_TO_CANCEL, NO_TRAINER] gives two rows, the first carrying the
     * formatted cancel threshold. With no context the container stays visible but empty; with an
     * empty list it is hidden.
     */
    private fun bindWarnings(warnings: List<AppointmentWarningItem>, appointment: Appointment) {
        if (warnings.isNotEmpty()) {
            components.warningContainer.visibility = View.VISIBLE
            components.warningContainer.removeAllViews()
            context?.let { context ->
                warnings.forEach { warning ->
                    val messageItem = when (warning) {
                        AppointmentWarningItem.CONTACT_GYM_TO_CANCEL -> SimpleMessageItem.contactGymToCancel()
                                .withArgs(appointment.cancelThresholdDuration.formatCancellationDuration(requiredContext()))
                        AppointmentWarningItem.NO_TRAINER -> SimpleMessageItem.noTrainer()
                    }
                    components.warningContainer.addView(SimpleMessageItemView(context, messageItem))
                }
            }
        } else {
            components.warningContainer.visibility = View.GONE
        }
    }

    /**
     * The container shows when either button or the loader is wanted. While loading, both buttons
     * are hidden and only the progress view shows. Example: join true, cancel false, loading true
     * leaves the container and progress visible and both buttons gone.
     */
    override fun showBottomPanel(appointment: Appointment, showJoinButton: Boolean, showCancelButton: Boolean, isLoading: Boolean) {
        components.buttonsContainer.visibility =
                if (showJoinButton || showCancelButton || isLoading) View.VISIBLE else View.GONE
        components.cancelAppointmentButton.visibility = if (showCancelButton && !isLoading) View.VISIBLE else View.GONE
        components.joinAppointmentButton.visibility = if (showJoinButton && !isLoading) View.VISIBLE else View.GONE

        // Reads the visibility set just above, so the join text and enabled state are computed
        // only when the button is shown.
        if (components.joinAppointmentButton.isVisible) {
            val isOpenToVirtualJoin = appointment.isOpenToVirtualJoin
            components.joinAppointmentButton.isEnabled = isOpenToVirtualJoin
            // Before the join window opens, the button is disabled and its text says when joining
            // becomes possible, as a relative date or time.
            val outOfHoursText = if (isOpenToVirtualJoin) {
                getString(R.string.join_session)
            } else {
                getString(
                    R.string.join_session_note_fmt,
                    RelativeDateFormatter.formatDateOrTime(requireContext(), appointment.virtualJoinDate)
                )
            }
            components.joinAppointmentButton.text = outOfHoursText
        }
        components.bottomPanelProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun injectComponent(component: MemberAppointmentComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_member_appointment, container, false)
    }

    override fun showProgress() {
        setProgressVisible(true)
    }

    override fun hideProgress() {
        setProgressVisible(false)
    }

    /**
     * The spinner dialog lives in the child fragment manager, so it belongs to this dialog.
     */
    fun setProgressVisible(show: Boolean) {
        SpinWaitDialogFragment.setVisible(childFragmentManager, show)
    }

    /**
     * Returns true for every item, so no menu click falls through to other handlers; only
     * add_to_calendar does anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_to_calendar -> presenter.addToDeviceCalendar()
        }
        return true
    }

    /**
     * Each call rebinds every section from the single view model.
     */
    override fun render(appointmentVM: AppointmentVM) {
        bindToolbar(
            appointmentVM.appointment,
            appointmentVM.appointment.type.getColorResId(),
            appointmentVM.isUpcoming,
            appointmentVM.isLoading
        )
        bindDates(appointmentVM.appointment.startDateWithTimeZone, appointmentVM.appointment.endDateWithTimeZone, appointmentVM.isTimed)
        bindDescription(appointmentVM.appointment)
        bindWarnings(appointmentVM.warnings, appointmentVM.appointment)
        bindStatus(appointmentVM.appointment, appointmentVM.statusType, appointmentVM.isCanceled)
        // The join button follows isGroupVideoChatAvailable and the cancel button follows
        // isCancellable.
        showBottomPanel(appointmentVM.appointment, appointmentVM.isGroupVideoChatAvailable, appointmentVM.isCancellable, appointmentVM.isLoading)
        setInfoVisible(appointmentVM.showContactGym, appointmentVM.isLoading)
        bindTrainer(appointmentVM.appointment)
    }

    /**
     * When cancellation is locked, the dialog adds a title and a message naming the threshold;
     * otherwise it shows the plain message. The lock flag is passed to confirmCancel, so the
     * presenter knows which dialog was confirmed. The negative button only closes the dialog.
     */
    override fun showCancelDialog(event: Appointment) {
        val cancellationDisabled = event.isCancelLocked
        AlertDialog.Builder(requiredContext())
                .apply {
                    if (cancellationDisabled) {
                        setTitle(R.string.cancel_appointment_title)
                        setMessage(getString(
                            R.string.cancel_appointment_locked_local,
                            event.cancelThresholdDuration.formatCancellationDuration(requiredContext())
                        ))
                    } else {
                        setMessage(R.string.cancel_appointment_message)
                    }
                }
                .setPositiveButton(R.string.yes_change_membership)
                    { _, _ -> presenter.confirmCancel(cancellationDisabled) }
                .setNegativeButton(R.string.no_thanks, null)
                .show()
    }

    override fun close() {
        dismiss()
    }

    override fun showAlreadyStarted() {
        view?.let {
            Snackbar.make(it, R.string.appointment_already_started, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Hands the appointment to a calendar app through an ACTION_INSERT intent on the events URI.
     * It carries the begin and end in epoch milliseconds from the time-zone-aware dates, the
     * all-day flag and the type's name as title. A description naming the trainer is added only
     * when one is assigned.
     */
    override fun showCalendarAdded(event: Appointment) {
        val calendarIntent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.startDateWithTimeZone.millis)
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.endDateWithTimeZone.millis)
            putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.allDay)
            putExtra(CalendarContract.Events.TITLE, getString(event.type.getNameResId()))
            event.assignedTo?.let { trainer ->
                putExtra(CalendarContract.Events.DESCRIPTION, getString(R.string.with_trainer, trainer.fullName))
            }
        }
        startActivity(calendarIntent)
    }

    /**
     * Makes the same presenter call as tapping the home club link.
     */
    override fun onNegativeClicked(requestCode: Int, payload: Any?) {
        super.onNegativeClicked(requestCode, payload)
        presenter.onUserClicked()
    }

    override fun showCheckedInMessage() {
        dismiss()
    }

    /**
     * Starts the video-call service with a bundle holding GroupCallParams built from the room
     * name, the appointment title and the trainer's first name, which is null when none is
     * assigned. ExoPlayer's Util.startForegroundService uses startForegroundService on Android 8.0
     * and later, and startService before.
     */
    override fun joinVirtualRoom(appointment: Appointment, roomName: String) {
        val intent = Intent(requireContext(), TwilioVideoCallService::class.java)
        val bundle = Bundle()
        val params = GroupCallParams(
            roomName,
            appointment.title(requireContext()).toString(),
            appointment.assignedTo?.firstName,
            true
        )
        bundle.putObject(params)
        intent.putExtras(bundle)
        Util.startForegroundService(requireContext(), intent)
    }

    /**
     * Opens the club profile for the user; skipped when the fragment has no context.
     */
    override fun showMemberProfile(user: User) {
        context?.let { context ->
            val intent = createClubProfileIntent(context, user)
            context.startActivity(intent)
        }
    }

    /**
     * Builds a message dialog from the error type's message resource, adds a contact-support
     * negative button only for types that need it, and shows it through showIfNotShown in the
     * child fragment manager.
     */
    override fun showSchedulingError(exception: SchedulingHttpException) {
        val dialog = MessageDialogFragment.Builder(requireContext())
                .setMessageRes(exception.type.messageResId)
        if (exception.type.isNeedContactSupport) {
            dialog.setNegativeButtonRes(R.string.contact_support)
        }
        ServiceErrorDialogFragment.showIfNotShown(childFragmentManager, dialog)
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    /**
     * Touching any field before BindViewBehavior binds it throws
     * UninitializedPropertyAccessException.
     */
    inner class Components {
        @BindView(R.id.toolbar)
        lateinit var toolbar: Toolbar

        @BindView(R.id.dateView)
        lateinit var dateView: TextView

        @BindView(R.id.time_span_view)
        lateinit var timeSpanView: TextView

        @BindView(R.id.trainer_name)
        lateinit var trainerName: TextView

        @BindView(R.id.trainer_subtitle_view)
        lateinit var trainerSubTitleView: TextView

        @BindView(R.id.appointment_status)
        lateinit var statusTextView: TextView

        @BindView(R.id.status_description)
        lateinit var statusDescriptionTextView: TextView

        @BindView(R.id.trainer_view)
        lateinit var trainerView: ImageView

        @BindView(R.id.buttons_container)
        lateinit var buttonsContainer: View

        @BindView(R.id.join_button)
        lateinit var joinAppointmentButton: Button

        @BindView(R.id.cancel_button)
        lateinit var cancelAppointmentButton: Button

        @BindView(R.id.confirm_container)
        lateinit var confirmContainer: View

        @BindView(R.id.info_container)
        lateinit var infoContainer: LinearLayout

        @BindView(R.id.home_club_link)
        lateinit var homeClubLink: TextView

        @BindView(R.id.description_view_group)
        lateinit var descriptionViewGroup: View

        @BindView(R.id.description_text_view)
        lateinit var descriptionTextView: TextView

        @BindView(R.id.warning_container)
        lateinit var warningContainer: ViewGroup

        @BindView(R.id.bottom_panel_progress)
        lateinit var bottomPanelProgress: View
    }

    /**
     * Each resume moves accessibility focus to the toolbar and announces its current title, which
     * bindToolbar sets to the appointment title.
     */
    override fun onResume() {
        super.onResume()
        components.toolbar.sendFocusedAccessibilityEvent()
        components.toolbar.announceForAccessibility(components.toolbar.title)
    }

}
