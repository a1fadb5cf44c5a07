/*
 * Shows one staff availability slot as a full-screen dialog where the user can book it, cancel an
 * existing appointment, or go to pay a bill. Behaviors added in the constructor handle injection,
 * MVP wiring, analytics, view binding, snackbars and slide-to-dismiss, so the fragment itself
 * mostly turns presenter state into views. The presenter pushes a StaffAvailabilityVM into render,
 * which fills the toolbar, the details and then the action area from that one object. Button
 * clicks call back into the presenter, which answers through the View methods that show dialogs,
 * spinners, errors or close the screen. The view holders in Components are shared by every binding
 * method and are only valid after BindViewBehavior has bound them.
 */
package com.quanebex.app.ui.staffschedule

import android.animation.LayoutTransition
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.SchedulingHttpException
import com.quanebex.app.domain.firstNameLastInitial
import com.quanebex.app.domain.messageResId
import com.quanebex.app.domain.isNeedContactSupport
import com.quanebex.app.domain.utility.description
import com.quanebex.app.domain.utility.formatCancellationDuration
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.domain.utility.title
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.prospects.createClubProfileIntent
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorDialogFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SlideToDismissDialogBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.sendFocusedAccessibilityEvent
import com.quanebex.app.utils.kotlin.formatRangeWithDuration
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SimpleMessageItem
import com.quanebex.app.widget.SimpleMessageItemView
import com.quanebex.app.widget.SimpleMessageView
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import net.danlew.android.joda.DateUtils

/**
 * The fragment is both the presenter's view and the injector for its screen-scoped Dagger
 * component.
 */
class StaffAvailabilityFragment : BehaviorDialogFragment(), StaffAvailabilityPresenter.View,
    ScreenScopeInjectorBehavior.Injector<StaffAvailabilityComponent> {
    /**
     * Set by injectComponent when ScreenScopeInjectorBehavior builds the component, so it is unset
     * until then.
     */
    @Inject
    lateinit var presenter: StaffAvailabilityPresenter

    @Inject
    lateinit var userSession: UserSession

    /**
     * Holds the snackbar currently showing an error; bindActions dismisses and replaces it on
     * every render, so at most one is tracked at a time.
     */
    private var snackbar: Snackbar? = null

    /**
     * Holds the bound views; it is created with the fragment but its lateinit fields are only
     * filled once BindViewBehavior binds the layout.
     */
    val components = Components()

    /**
     * Read lazily because arguments are not attached yet while the constructor runs; the first
     * read happens when the component is built.
     */
    private val model: StaffAvailabilityModel by lazy {
        if (arguments == null) {
            // Only logs the problem; the non-null assertion on the next line still throws when
            // arguments are missing.
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(StaffAvailabilityModel::class.java)
    }

    /**
     * Behaviors are registered in the constructor so each can hook into the lifecycle callbacks
     * from the start.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // Building the module reads model, so this lambda must not run before the
                // fragment's arguments are set.
                DaggerStaffAvailabilityComponent.builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .staffAvailabilityModule(StaffAvailabilityModule(this.model)).build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            AnalyticsBehavior("Availability Details"),
            BindViewBehavior(components) { _ ->
                detailsContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
                // These listeners are replaced by bindActions on each render; the action button's
                // listener there depends on the current state.
                toolbar.setNavigationOnClickListener { presenter.dismiss() }
                actionButton.setOnClickListener { presenter.submitBooking() }
            },
            SnackbarBehavior { this.snackbar },
            SlideToDismissDialogBehavior { components.toolbar }
        )
    }

    /**
     * Only a cancellation that incurred a charge gets a description, which embeds the cancellation
     * threshold; every other result yields null and the description view is hidden.
     */
    private val StaffAvailabilityVM.resultDescription: String?
        get() = if (result == StaffAvailabilityVM.Result.CANCELED_WITH_CHARGE) getString(R.string.availability_details_reschedule_fees, cancelThresholdString) else null

    /**
     * Null when there is no appointment or it has no cancel threshold duration.
     */
    private val StaffAvailabilityVM.cancelThresholdString: String?
        get() = appointment?.cancelThresholdDuration?.formatCancellationDuration(requiredContext())


    private fun StaffAvailabilityVM.resultMessage(): String {
        // Both cancel results share one message; any other result falls back to the empty string
        // resource.
        val message = when (result) {
            StaffAvailabilityVM.Result.BOOKED -> R.string.availability_details_booked
            StaffAvailabilityVM.Result.CANCELED, StaffAvailabilityVM.Result.CANCELED_WITH_CHARGE -> R.string.availability_details_canceled
            else -> R.string.empty
        }
        return getString(message)
    }

    private fun StaffAvailabilityVM.startDateText(): String {
        val startTime = availability.startDateWithTimeZone
        // Shows weekday and date without the year, formatted in the slot's own time zone.
        return DateUtils.formatDateTime(
            requiredContext(),
            startTime,
            DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
        )
    }

    private fun StaffAvailabilityVM.timeSpanContentDescription(): String {
        val start = availability.startDateWithTimeZone
        // The end is derived from the selected duration in minutes, so a 9:00 start with
        // selectedDuration 45 gives the range 9:00 to 9:45.
        val end = start.plusMinutes(selectedDuration)
        val range = start..end
        return range.formatRangeWithDuration(requiredContext(), true)
    }

    private fun StaffAvailabilityVM.timeSpanText(): String {
        val start = availability.startDateWithTimeZone
        val end = start.plusMinutes(selectedDuration)
        val range = start..end
        return range.formatRangeWithDuration(requiredContext(), true)
    }

//region Binding

    private fun StaffAvailabilityVM.trainerName(): String {
        // Uses the assigned person's first name and last initial, or a fixed text when nobody is
        // assigned.
        return availability.assignedTo?.let { assignedTo ->
            getString(R.string.availability_details_assigned_trainer_name, assignedTo.firstNameLastInitial)
        } ?: getString(R.string.no_trainer_assigned)
    }

    private fun StaffAvailabilityVM.bindActions(components: Components) = with(components) {

        // The bottom panel spinner follows isLoading independently of the full-screen progress set
        // in render.
        val progressVisibility = if (isLoading) View.VISIBLE else View.GONE
        progressBottomPanel.visibility = progressVisibility

        // Bottom container

        val bottomContainerDisplay = (!isResultVisible && !canBook()
                && !canPay() && !isLoading
                && !canCancelAppointment()) || error != null
        // The bottom area is hidden when there is no result, no possible action and nothing
        // loading, and also whenever an error is present; the error is then shown in the snackbar
        // instead.
        bottomContainer.visibility = if (bottomContainerDisplay) View.GONE else View.VISIBLE

        // Display info about the result of any action

        resultLayout.visibility = if (isResultVisible) View.VISIBLE else View.GONE
        resultMessageView.text = resultMessage()
        // Needs both a visible result and a non-null description, so a charged cancellation shows
        // it while a plain one does not.
        resultDescriptionView.visibility = if (resultDescription != null && isResultVisible) View.VISIBLE else View.GONE
        resultDescriptionView.text = resultDescription

        // Show appropiate display depending on state

        val actionDisplay = when {
            (canBook() || canPay() || canCancelAppointment()) && !isResultVisible -> View.VISIBLE
            // While loading with no action available, INVISIBLE keeps the button's space so the
            // layout does not jump; otherwise it is removed with GONE.
            isLoading -> View.INVISIBLE
            else -> View.GONE
        }
        actionButton.visibility = actionDisplay

        // The order sets priority: when several actions are possible, booking wins over canceling,
        // and canceling wins over paying.
        if (canBook()) {
            actionButton.text = getString(R.string.book)
            actionButton.setOnClickListener { presenter.submitBooking() }
        } else if (canCancelAppointment()) {
            actionButton.text = getString(R.string.cancel)
            // Cancel first asks the presenter to check the training event; the presenter can then
            // call showCancelDialog or showTrainingStarted.
            actionButton.setOnClickListener { presenter.checkTrainingEvent() }
        } else if (canPay()) {
            actionButton.text = getString(R.string.availability_details_pay_bill)
            actionButton.setOnClickListener { presenter.showUserDetails() }
        } else {
            actionButton.text = null
            actionButton.setOnClickListener(null)
        }

        val serviceError = error
        // The old snackbar is dismissed first so repeated renders do not stack error messages.
        snackbar?.dismiss()
        snackbar = if (serviceError != null) {
            // Scheduling exceptions use the message for their own type; any other throwable is
            // mapped through ErrorType to a generic description.
            val errorMessage = (
                    (serviceError as? SchedulingHttpException)?.let {
                        requireContext().getString(it.type.messageResId)
                    }
                        ?: ErrorType.fromThrowable(serviceError)
                            .simpleDescription(requiredContext())
                    )
            // Requires the view to exist, so render must only be called while the view is
            // attached; the indefinite length keeps it up until retry or the next render.
            Snackbar.make(view!!, errorMessage, Snackbar.LENGTH_INDEFINITE).apply {
                setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.af_yellow))
                setAction(R.string.retry) { presenter.refresh() }
                show()
            }
        } else {
            null
        }
    }

    private fun StaffAvailabilityVM.bindDetails(components: Components) = with(components) {
        dateView.text = startDateText()
        timeSpanView.text = timeSpanText()
        timeSpanView.contentDescription = timeSpanContentDescription()

        // The description comes only from the appointment's class type, so a slot without an
        // appointment always hides it.
        val classType = appointment?.classType

        (classType?.let {
            it.description(requiredContext())
        })?.let {
            // A blank description still sets the text but hides its container.
            descriptionView.visibility = if (it.isNotBlank()) View.VISIBLE else View.GONE
            descriptionTextView.text = it
        } ?: kotlin.run {
            descriptionView.visibility = View.GONE
            descriptionTextView.text = null
        }

        // A null count is treated as zero here, but the text is then hidden by the visibility
        // check below.
        val inventoriesLeftCount = inventoriesLeft ?: 0
        // More than ten uses a fixed wording; ten or fewer uses the plural resource, so 3 selects
        // the quantity form for 3 and inserts 3.
        if (inventoriesLeftCount > 10) inventoryTextView.text =
            getString(R.string.availability_details_inventory_text_many) else inventoryTextView.text =
            requiredContext().resources.getQuantityString(R.plurals.availability_details_inventory_text, inventoriesLeftCount, inventoriesLeftCount)

        // Inventory text and the properties container show or hide together based only on whether
        // a count is known.
        val isInventoryVisible = inventoriesLeft != null
        inventoryTextView.visibility = if (isInventoryVisible) View.VISIBLE else View.GONE
        propertiesContainer.visibility = if (isInventoryVisible) View.VISIBLE else View.GONE

        trainerSubTitleView.visibility = if (availability.assignedTo != null) View.VISIBLE else View.GONE
        trainerNameView.text = trainerName()

        // The photo is requested at the circle's pixel size and then fitted into the image view,
        // with a placeholder while loading.
        val size = requiredContext().resources.getDimensionPixelSize(R.dimen.circle_size)
        AfPicasso.getPicasso(requiredContext())
            .load(availability.getAssignedToPhotoUrl(size))
            .placeholder(R.drawable.placeholder)
            .centerInside()
            .fit()
            .into(trainerView)

        warningContainer.visibility = if (isWarningsVisible) View.VISIBLE else View.GONE
        if (isWarningsVisible) {
            // Cleared first because render runs many times and each pass would otherwise append
            // duplicate warnings.
            warningContainer.removeAllViews()
            for (warning in warnings) {
                // Each warning maps to one message item; only the missing inventory warning uses
                // the HELP style.
                val model = when (warning) {
                    AvailabilityWarningItem.LATE_TO_BOOK -> SimpleMessageItem(
                        R.string.availability_validation_late_to_book, arrayOf()
                    )

                    AvailabilityWarningItem.NO_INVENTORY -> SimpleMessageItem(
                        R.string.availability_details_no_inventory,
                        arrayOf(),
                        type = SimpleMessageView.Type.HELP
                    )

                    AvailabilityWarningItem.STATUS -> SimpleMessageItem(R.string.availability_validation_status, arrayOf())
                }
                warningContainer.addView(SimpleMessageItemView(requiredContext(), model))
            }
        }

        // The status container is shown only for cancelable availability.
        statusView.visibility = if (!isCancelable) View.GONE else View.VISIBLE

    }

    private fun StaffAvailabilityVM.bindToolbar(components: Components) {
        // The default title is used when there is no appointment or when the appointment gives no
        // title; the content description below repeats the same choice for screen readers.
        components.toolbar.title = appointment?.let { it.title(requireContext()) ?: requireContext().getString(R.string.availability_default_title) } ?: requireContext().getString(R.string.availability_default_title)
        components.toolbar.contentDescription = appointment?.let { it.title(requireContext()) ?: requireContext().getString(R.string.availability_default_title) } ?: requireContext().getString(R.string.availability_default_title)
        components.toolbar.setBackgroundColor(ContextCompat.getColor(requiredContext(), R.color.primary))
    }

    /**
     * Called by the presenter with each new state; every part of the screen is rebound from this
     * one view model.
     */
    override fun render(viewModel: StaffAvailabilityVM) = with(components) {
        progress.visibility = if (viewModel.isLoading) View.VISIBLE else View.GONE
        viewModel.bindToolbar(this)
        viewModel.bindDetails(this)
        viewModel.bindActions(this)
    }

    override fun showSchedulingError(exception: SchedulingHttpException) {
        val builder = MessageDialogFragment.Builder(requireContext())
            .setMessageRes(exception.type.messageResId)
        // Only some error types add a contact support button to the dialog.
        if (exception.type.isNeedContactSupport) {
            builder.setNegativeButtonRes(R.string.contact_support)
        }
        // Shown in the child fragment manager only if an error dialog is not already visible, so
        // repeated errors do not stack dialogs.
        ServiceErrorDialogFragment.showIfNotShown(childFragmentManager, builder)
    }

    override fun injectComponent(component: StaffAvailabilityComponent) {
        component.inject(this)
    }

//endregion Binding

//region Presenter View

    override fun setLoading(isLoading: Boolean) {
        // The spin-wait dialog lives in the child fragment manager and is shown or hidden to match
        // isLoading.
        SpinWaitDialogFragment.setVisible(childFragmentManager, isLoading)
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    override fun showUser(user: User) {
        startActivity(createClubProfileIntent(requireContext(), user))
    }

    override fun showCancelDialog(viewModel: StaffAvailabilityVM) {
        val appointment = viewModel.appointment
        // Without an appointment nothing can be canceled, so no dialog appears.
        if (appointment !== null) {
            val cancelLocked = appointment.isCancelLocked
            val builder = AlertDialog.Builder(requiredContext())
            // A locked cancellation warns about fees using the threshold text, while an open one
            // shows a plain confirmation.
            if (cancelLocked) {
                builder.setTitle(R.string.cancel)
                builder.setMessage(getString(R.string.availability_details_cancellation_fees, viewModel.cancelThresholdString))
            } else {
                builder.setMessage(R.string.availability_details_cancellation_open)
            }
            // The locked flag read when the dialog was built is passed on, so the presenter knows
            // whether the user agreed to fees.
            builder.setPositiveButton(R.string.yes) { _: DialogInterface?, _: Int -> presenter.cancelAppointment(cancelLocked) }
                .setNegativeButton(R.string.no, null)
                .show()
        }
    }

    override fun showTrainingStarted() {
        // The short snackbar is skipped when the view is already gone.
        view?.let {
            Snackbar.make(it, R.string.training_cancel_training_start, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun close() = dismiss()

//endregion Presenter View

//region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.activity_staff_availability, container, false)

    /**
     * On each resume, focus and an announcement of the title are sent so screen readers start at
     * the toolbar.
     */
    override fun onResume() {
        super.onResume()
        val toolbar = components.toolbar
        toolbar.sendFocusedAccessibilityEvent()
        toolbar.announceForAccessibility(toolbar.title)
    }

//endregion Lifecycle

    inner class Components {
        /**
         * Every field here is filled by BindViewBehavior through ButterKnife; reading one before
         * binding throws because they are lateinit.
         */
        @BindView(R.id.toolbar)
        lateinit var toolbar: Toolbar

        @BindView(R.id.progress)
        lateinit var progress: View

        @BindView(R.id.progress_bottom_panel)
        lateinit var progressBottomPanel: View

        @BindView(R.id.date)
        lateinit var dateView: TextView

        @BindView(R.id.details_container)
        lateinit var detailsContainer: ViewGroup

        @BindView(R.id.time_span)
        lateinit var timeSpanView: TextView

        @BindView(R.id.trainer_name)
        lateinit var trainerNameView: TextView

        @BindView(R.id.trainer)
        lateinit var trainerView: ImageView

        @BindView(R.id.trainer_sub_title)
        lateinit var trainerSubTitleView: TextView

        @BindView(R.id.description_container)
        lateinit var descriptionView: View

        @BindView(R.id.description_text)
        lateinit var descriptionTextView: TextView

        @BindView(R.id.properties_cointainer)
        lateinit var propertiesContainer: View

        @BindView(R.id.status_container)
        lateinit var statusView: View

        @BindView(R.id.warning_container)
        lateinit var warningContainer: ViewGroup

        @BindView(R.id.bottom_container)
        lateinit var bottomContainer: ViewGroup

        @BindView(R.id.result)
        lateinit var resultLayout: View

        @BindView(R.id.action)
        lateinit var actionButton: Button

        @BindView(R.id.result_message)
        lateinit var resultMessageView: TextView

        @BindView(R.id.inventory_text)
        lateinit var inventoryTextView: TextView

        @BindView(R.id.result_description)
        lateinit var resultDescriptionView: TextView
    }
}
