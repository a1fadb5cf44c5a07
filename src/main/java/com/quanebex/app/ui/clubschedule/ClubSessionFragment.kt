/*
 * Shows one club training session in a dialog and lets the user book it, cancel a booking or reach
 * the club, depending on the session's state. The behaviors registered in init handle analytics,
 * Dagger injection, the presenter link, view binding, the snackbar and slide-to-dismiss. The
 * presenter drives the screen through the View callbacks, chiefly render, which binds header,
 * details and actions from one SessionVM. Button, dialog and snackbar clicks call back into the
 * presenter. The Components view holder and the snackbar field are shared state that every render
 * rewrites.
 */
package com.quanebex.app.ui.clubschedule

import android.animation.LayoutTransition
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
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.SchedulingHttpException
import com.quanebex.app.domain.TrainingClassType
import com.quanebex.app.domain.firstNameLastInitial
import com.quanebex.app.domain.messageResId
import com.quanebex.app.domain.isNeedContactSupport
import com.quanebex.app.domain.utility.formatCancellationDuration
import com.quanebex.app.domain.utility.description
import com.quanebex.app.domain.utility.statusWarningResId
import com.quanebex.app.domain.utility.isBookedAndActive
import com.quanebex.app.domain.utility.simpleDescription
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
import com.quanebex.app.utils.kotlin.formatRangeWithDuration
import com.quanebex.app.utils.kotlin.markAsHeading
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
import kotlin.text.isNullOrBlank

class ClubSessionFragment : BehaviorDialogFragment(),
  ScreenScopeInjectorBehavior.Injector<ClubSessionComponent>,
  MessageDialogFragment.MessageDialogListener,
  ClubSessionPresenter.View {

  /**
   * View holder whose lateinit fields BindViewBehavior fills; reading any of them before binding
   * throws UninitializedPropertyAccessException.
   */
  val components = Components()

  /**
   * Retry snackbar from the latest bindActions call; each render dismisses it and either replaces
   * it or sets it to null, and SnackbarBehavior reads it through its lambda.
   */
  private var snackbar: Snackbar? = null

  /**
   * The lambdas given to these behaviors read sessionModel and presenter only when invoked, so
   * fragment arguments must be set before the behaviors run them.
   */
  init {
    addBehaviors(
      AnalyticsBehavior {
        // The string the analytics lambda returns depends only on the session type: SGT gets one
        // label and every other type gets the other.
        if (sessionModel.clubSession.type == TrainingClassType.SGT) {
          "Small Group Details"
        } else {
          "Team Workouts Details"
        }
      },
      ScreenScopeInjectorBehavior(this) {
        // The module receives sessionModel, which is how the injected presenter gets the session
        // this dialog was opened for.
        DaggerClubSessionComponent.builder()
          .userComponent(App.getUserComponent(requiredContext()))
          .clubSessionModule(ClubSessionModule(sessionModel))
          .build()
      },
      FragmentMvpBehavior(this, this) { presenter },
      BindViewBehavior(components) { _ ->
        detailsContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        toolbar.setNavigationOnClickListener { presenter.onClose() }
        // Initial handler only; bindActions replaces this listener on every render to match the
        // current action.
        actionButton.setOnClickListener { presenter.bookSession() }
      },
      SnackbarBehavior { snackbar },
      SlideToDismissDialogBehavior { components.toolbar }
    )
  }

  @Inject
  lateinit var presenter: ClubSessionPresenter

  /**
   * Read from arguments on first access. If arguments are null, a crash message is reported and
   * the following !! then throws.
   */
  private val sessionModel: ClubSessionModel by lazy {
    if (arguments == null) {
      Exceptions.reportCrashMessage(
        "Arguments were null." + " Did you try to access them in the Fragment's constructor?")
    }
    arguments!!.requireFromBundle(ClubSessionModel::class.java)
  }

  /**
   * Formats the session's cancellation threshold duration for use in the late-cancel texts.
   */
  private fun formatCancelThreshold(sessionVM: SessionVM): String {
    return sessionVM.clubSession.cancelThresholdDuration.formatCancellationDuration(requiredContext())
  }

  /**
   * Gives text only for CANCELED_WITH_CHARGE; the null for other results keeps
   * resultDescriptionView hidden.
   */
  private fun resultDescription(sessionVM: SessionVM): String? {
    return if (sessionVM.result == SessionVM.Result.CANCELED_WITH_CHARGE) {
      getString(R.string.result_canceled_with_charge, formatCancelThreshold(sessionVM))
    } else {
      null
    }
  }

  private fun resultMessage(sessionVM: SessionVM): String {
    // BOOKED and both cancel results have messages; any other result falls back to R.string.empty.
    val id = when (sessionVM.result) {
      SessionVM.Result.BOOKED -> R.string.result_booked
      SessionVM.Result.CANCELED, SessionVM.Result.CANCELED_WITH_CHARGE -> R.string.result_canceled
      else -> R.string.empty
    }
    return getString(id)
  }

  private fun startDateText(sessionVM: SessionVM): String {
    // Shows weekday and date without the year.
    return DateUtils.formatDateTime(
      requiredContext(),
      sessionVM.clubSession.startDateWithTimeZone,
      DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
  }

  private fun showSpinner(show: Boolean) {
    SpinWaitDialogFragment.setVisible(childFragmentManager, show)
  }

  /**
   * Builds the same range text as timeSpanText; this one is used as the time view's
   * contentDescription.
   */
  private fun timeSpanDescription(sessionVM: SessionVM): String {
    val range = sessionVM.clubSession.startDateWithTimeZone..sessionVM.clubSession.endDateWithTimeZone
    return range.formatRangeWithDuration(
      requiredContext(),
      true)
  }

  private fun timeSpanText(sessionVM: SessionVM): String {
    val range = sessionVM.clubSession.startDateWithTimeZone..sessionVM.clubSession.endDateWithTimeZone
    return range.formatRangeWithDuration(requiredContext(), true)
  }

  private fun trainerNameText(sessionVM: SessionVM): String {
    return if (sessionVM.clubSession.assignedTo != null) {
      getString(R.string.trainer_sessions_title, sessionVM.clubSession.assignedTo.firstNameLastInitial)
    } else {
      getString(R.string.no_trainer_assigned)
    }
  }

  /**
   * Derives the action flags, with loading suppressing every action. Example: a booked,
   * not-started session with no result and not loading gives canCancel = true, which forces
   * canViewUserInfo = false, so the button reads cancel booking. While loading, all four flags are
   * false, yet the bottom container stays visible because isLoading is part of its test.
   */
  private fun bindActions(sessionVM: SessionVM) {
    val isLoading = sessionVM.isLoading

    val resultAlreadyReceived = sessionVM.hasOperationResult && !isLoading
    val canBookFromUI = sessionVM.canBookFromUI && !isLoading
    // Cancel needs the session not started, booked and active, no operation result yet and no load
    // in progress.
    val canCancel = !sessionVM.clubSession.isStarted
      && sessionVM.clubSession.isBookedAndActive && !sessionVM.hasOperationResult && !isLoading

    // Any warning or unsupported booking offers contacting the club, but never while cancel is
    // possible.
    val canViewUserInfo = (sessionVM.showNoTrainerAssignedWarning
      || sessionVM.showLateToBookWarning
      || sessionVM.showHasNoInventoryWarning
      || !sessionVM.isBookingSupported)
      && !isLoading
      && !canCancel

    components.run {

      progressBottomPanel.isVisible = isLoading

      // Hidden when no action, result or load applies, and always hidden when an error is present,
      // because the error is then shown through the retry snackbar.
      bottomContainer.isGone = !(resultAlreadyReceived
        || canBookFromUI
        || canCancel
        || canViewUserInfo
        || isLoading)
        || sessionVM.error != null

      resultLayout.isVisible = resultAlreadyReceived
      resultMessageView.text = resultMessage(sessionVM)
      resultDescriptionView.isVisible = resultDescription(sessionVM) != null
      resultDescriptionView.text = resultDescription(sessionVM)

      actionButton.also { button ->
        button.visibility = when {
          (canBookFromUI || canCancel || canViewUserInfo) && !resultAlreadyReceived -> View.VISIBLE
          isLoading -> View.INVISIBLE
          else -> View.GONE
        }
        when {
          // Order decides precedence: booking wins over cancelling, which wins over contacting the
          // club.
          canBookFromUI -> {
            button.text = getString(R.string.book_now)
            button.setOnClickListener { presenter.bookSession() }
          }
          canCancel -> {
            button.text = getString(R.string.cancel_booking)
            button.setOnClickListener { presenter.requestCancel() }
          }
          canViewUserInfo -> {
            button.text = getString(R.string.contact_club)
            button.setOnClickListener { presenter.onUserInfo() }
          }
          else -> {
            // No action applies, so the text and listener are cleared and a hidden button can't
            // fire a stale callback.
            button.text = null
            button.setOnClickListener(null)
          }
        }
      }

      /*
        Show retry option when error occurs & session booking supported
       */
      val isRetryRequired = sessionVM.isBookingSupported && sessionVM.error != null

      // Dismissed first so an indefinite snackbar from an earlier render never lingers after the
      // error clears.
      snackbar?.dismiss()
      snackbar = if (isRetryRequired) {
        // Scheduling errors use their type's message resource; any other throwable goes through
        // ErrorType for a general description.
        val errorMsg = if (sessionVM.error is SchedulingHttpException) {
          requireContext().getString(sessionVM.error.type.messageResId)
        } else {
          ErrorType.fromThrowable(sessionVM.error).simpleDescription(requiredContext())
        }
        // Indefinite, so it stays until the next render dismisses it or the user taps retry.
        Snackbar
          .make(view!!, errorMsg, Snackbar.LENGTH_INDEFINITE)
          .apply {
            setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.colorAccent))
            setAction(R.string.retry) { presenter.onRetry() }
          }
          .apply(Snackbar::show)
      } else {
        null
      }
    }
  }

  /**
   * Fills the static session details; warnings are rebuilt from the model each time.
   */
  private fun bindDetails(sessionVM: SessionVM) {
    components.run {
      dateView.text = startDateText(sessionVM)

      timeSpanView.text = timeSpanText(sessionVM)
      timeSpanView.contentDescription = timeSpanDescription(sessionVM)

      descriptionTextView.text = sessionVM.clubSession.type.description(requiredContext())
      descriptionView.isVisible = !descriptionTextView.text.isNullOrBlank()

      // With no remaining-spots count the text view is hidden; a count sets the text and shows it.
      sessionVM.clubSession.spotsRemaining?.also { spotsRemaining ->
        spotsLeftTextView.isVisible = true
        spotsLeftTextView.text = requiredContext().resources.getQuantityString(
          R.plurals.spots_left_attendees,
          spotsRemaining,
          spotsRemaining)
      }
        ?: run { spotsLeftTextView.isVisible = false }

      // A null count is treated as 0 here, but the visibility check below hides the view in that
      // case. Counts above 10 read as plenty, e.g. 11 → inventory_plenty, while 3 → the plural
      // text with 3.
      inventoryTextView.text = with(sessionVM.inventoriesLeft ?: 0) {
        if (this > 10) {
          getString(R.string.inventory_plenty)
        } else {
          requiredContext().resources.getQuantityString(
            R.plurals.inventory_left_attendees,
            this,
            this)
        }
      }

      inventoryTextView.isVisible = sessionVM.isBookingSupported && sessionVM.inventoriesLeft != null

      trainerSubTitleView.isVisible = sessionVM.clubSession.assignedTo != null
      trainerNameView.text = trainerNameText(sessionVM)

      // Picasso loads the trainer photo at the width given by user_profile_photo_width, showing
      // the placeholder while it loads.
      val defaultPlaceHolder = R.drawable.trainer_placeholder
      AfPicasso.getPicasso(requiredContext())
        .load(sessionVM.clubSession.getAssignedToPhotoUrl(requiredContext().resources.getDimensionPixelSize(R.dimen.user_profile_photo_width)))
        .placeholder(defaultPlaceHolder)
        .centerInside()
        .fit()
        .into(trainerView)

      // Warnings appear only before any operation result, and never while loading or when an error
      // is set.
      warningContainer.isVisible = sessionVM.run {
        warnings.isNotEmpty()
          && !hasOperationResult
          && !isLoading
          && error == null
      }

      if (warningContainer.isVisible) {

        // Cleared before re-adding so repeated renders don't stack duplicate warning views.
        warningContainer.removeAllViews()

        sessionVM.warnings.forEach { warning ->
          when (warning) {
            // STATUS yields null when the session has no status warning resource; the ?.run below
            // then skips it.
            SessionWarningItem.STATUS ->
              sessionVM.clubSession.statusWarningResId?.let { resId ->
                SimpleMessageItem(resId, arrayOf())
              }
            SessionWarningItem.LATE_TO_BOOK ->
              SimpleMessageItem(R.string.late_to_book, arrayOf())
            SessionWarningItem.NO_TRAINER ->
              SimpleMessageItem.noTrainer()
            SessionWarningItem.NO_INVENTORY ->
              SimpleMessageItem(
                R.string.please_call_the_club_reserve_a_spot_for_this_session,
                arrayOf(),
                type = SimpleMessageView.Type.HELP)
          }?.run {
            warningContainer.addView(SimpleMessageItemView(requiredContext(), this))
          }
        }
      }

      // The booked-status badge is shown only for a booked, active session without an operation
      // result yet.
      statusView.isGone = !sessionVM.clubSession.isBookedAndActive || sessionVM.hasOperationResult
    }
  }

  private fun bindHeader(sessionVM: SessionVM) {
    components.run {
      toolbar.title = sessionVM.clubSession.name
      toolbar.contentDescription = sessionVM.clubSession.name
      toolbar.setBackgroundColor(ContextCompat.getColor(requiredContext(), R.color.club_session_header))
    }
  }

  override fun showCancelConfirmation(sessionVM: SessionVM) {

    // Decided once here and passed on to confirmCancel, so the presenter learns whether the user
    // agreed to the late-cancel text.
    val showLateCancellationError = sessionVM.clubSession.isLateToCancelWithoutCharge()

    AlertDialog.Builder(requiredContext()).apply {
      // A late cancellation gets a title and a message that includes the threshold; otherwise only
      // a short confirmation appears.
      if (showLateCancellationError) {
        setTitle(R.string.cancel_booking)
        setMessage(
          getString(
            R.string.are_you_sure_you_want_to_cancel_full_content,
            formatCancelThreshold(sessionVM)))
      } else {
        setMessage(R.string.are_you_sure_you_want_to)
      }
      setPositiveButton(R.string.yes) { _, _ ->
        presenter.confirmCancel(showLateCancellationError)
      }
      // A null listener means No just closes the dialog.
      setNegativeButton(R.string.no, null)
    }.show()
  }

  override fun showError(error: ServiceError) {
    // Passes the nullable context through together with the child fragment manager.
    ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
  }

  override fun hideLoading() {
    showSpinner(false)
  }

  override fun close() {
    dismiss()
  }

  override fun showLoading() {
    showSpinner(true)
  }

  override fun injectComponent(component: ClubSessionComponent) {
    component.inject(this)
  }

  override fun showAlreadyStarted() {
    // Does nothing if the view is already gone.
    view?.also {
      Snackbar.make(it, R.string.this_session_has_already_started, Snackbar.LENGTH_LONG).show()
    }
  }

  /**
   * Runs for every request code, so any negative click from a message dialog here, such as contact
   * support on a scheduling error, opens user info.
   */
  override fun onNegativeClicked(requestCode: Int, payload: Any?) {
    super<MessageDialogFragment.MessageDialogListener>.onNegativeClicked(requestCode, payload)
    presenter.onUserInfo()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Applies the toolbar dialog style before the view is created.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.ToolbarDialogFragment)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.club_session_layout, container, false)
  }

  /**
   * Repeated on each resume so screen readers treat the toolbar as a heading and read the session
   * name out again.
   */
  override fun onResume() {
    super.onResume()
    components.toolbar.run {
      markAsHeading()
      announceForAccessibility(title)
    }
  }

  override fun showUserProfile(user: User) {
    // Does nothing when the fragment is detached and context is null.
    context?.let { it.startActivity(createClubProfileIntent(it, user)) }
  }

  /**
   * Header and details come before actions, and bindActions works from the same SessionVM.
   */
  override fun render(sessionVM: SessionVM) {
    components.progress.isVisible = sessionVM.isLoading
    bindHeader(sessionVM)
    bindDetails(sessionVM)
    bindActions(sessionVM)
  }

  override fun showSchedulingError(exception: SchedulingHttpException) {
    // Contact support is added as the negative button, and its click comes back through
    // onNegativeClicked.
    val builder = MessageDialogFragment.Builder(requireContext())
      .setMessageRes(exception.type.messageResId)

    // If scheduling exception need to contact support show contact support button.
    if(exception.type.isNeedContactSupport) {
      builder.setNegativeButtonRes(R.string.contact_support)
    }

    ServiceErrorDialogFragment.showIfNotShown(childFragmentManager, builder)
  }


  /**
   * One field per view in club_session_layout; the BindView ids must exist in that layout for
   * binding to succeed.
   */
  inner class Components {
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.progress)
    lateinit var progress: View

    @BindView(R.id.date_view)
    lateinit var dateView: TextView

    @BindView(R.id.details_container)
    lateinit var detailsContainer: ViewGroup

    @BindView(R.id.time_span_view)
    lateinit var timeSpanView: TextView

    @BindView(R.id.trainer_name_view)
    lateinit var trainerNameView: TextView

    @BindView(R.id.trainer_view)
    lateinit var trainerView: ImageView

    @BindView(R.id.trainer_sub_title_view)
    lateinit var trainerSubTitleView: TextView

    @BindView(R.id.description_view)
    lateinit var descriptionView: View

    @BindView(R.id.description_text_view)
    lateinit var descriptionTextView: TextView

    @BindView(R.id.properties_container)
    lateinit var propertiesContainer: View

    @BindView(R.id.spots_left_text_view)
    lateinit var spotsLeftTextView: TextView

    @BindView(R.id.status_view)
    lateinit var statusView: View

    @BindView(R.id.warning_container)
    lateinit var warningContainer: ViewGroup

    @BindView(R.id.bottom_container)
    lateinit var bottomContainer: ViewGroup

    @BindView(R.id.result_layout)
    lateinit var resultLayout: View

    @BindView(R.id.action_button)
    lateinit var actionButton: Button

    @BindView(R.id.result_message_view)
    lateinit var resultMessageView: TextView

    @BindView(R.id.inventory_text_view)
    lateinit var inventoryTextView: TextView

    @BindView(R.id.result_description_view)
    lateinit var resultDescriptionView: TextView

    @BindView(R.id.progress_bottom_panel)
    lateinit var progressBottomPanel: View
  }
}
