/*
 * Screen that asks for a keyfob plus a last name or a date of birth, hands them to an injected
 * presenter, and routes onward by the result. The constructor registers behaviors that build the
 * Dagger component from the fragment arguments, pair the presenter with this view, set the title
 * and analytics name, and wire the input listeners once views are bound. Input flows from the
 * three fields through the next button into presenter.submit. The presenter answers through
 * renderState, the loading calls, the dialog methods and the two verified callbacks. Dialog taps
 * return through onPositiveClicked and onNegativeClicked, told apart by the companion's request
 * codes.
 */
package com.quanebex.app.ui.login.healthy.account

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ValidatedMember
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.prospects.ClubMapActivity
import com.quanebex.app.ui.appsupport.AppFeedbackActivity
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.login.healthy.ExistingEmail
import com.quanebex.app.ui.login.healthy.VerifyUserMode
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.kotlin.isTrue
import com.quanebex.app.utils.kotlin.lazyArgument
import com.quanebex.app.utils.kotlin.lazyNone
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class VerifyNameOrDobFragment : BehaviorFragment(),
    VerifyNameOrDobPresenter.View,
    ScreenScopeInjectorBehavior.Injector<VerifyNameOrDobComponent>,
    MessageDialogFragment.MessageDialogListener {

    @Inject lateinit var userSession: UserSession
    @Inject lateinit var presenter: VerifyNameOrDobPresenter

    /**
     * Held so renderState can change the text of a snackbar already on screen instead of stacking
     * a new one; SnackbarBehavior also reads it through its lambda.
     */
    private var snackbar: Snackbar? = null

    /**
     * Read lazily, so the fragment arguments are touched only when the component is built or the
     * keyfob field is prefilled.
     */
    private val model by lazyArgument<VerifyNameOrDobModel>()
    /**
     * Wraps the activity with the login style; onCreateView inflates through it so the layout
     * picks up that theme.
     */
    private val themeWrapper by lazyNone { ContextThemeWrapper(activity, R.style.HeathyLoginFragment) }
    private val components = Components()

    /**
     * The same medium-date format prints picker selections into the date field and parses them
     * back in the click handlers; since the field accepts no typing, the text it parses normally
     * came from this formatter.
     */
    private val dateFormatter = DateTimeFormat.mediumDate()

    init {
        // Each behavior gets a lambda rather than a value, so nothing reads model or presenter
        // while the constructor runs, before arguments or injection are available.
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // Builds the screen graph on top of the user component, passing the keyfob and
                // verify mode from the fragment arguments into the module.
                DaggerVerifyNameOrDobComponent.builder()
                    .userComponent(App.getUserComponent(requireContext()))
                    .verifyNameOrDobModule(
                        VerifyNameOrDobModule(
                            keyfob = model.keyfob,
                            verifyUserMode = model.verifyUserMode
                        )
                    )
                    .build()
            },

            FragmentMvpBehavior(this, this) {
                presenter
            },

            TitleBehavior {
                presenter.getTitle(resources)
            },

            AnalyticsBehavior {
                presenter.analyticsScreenName
            },

            BindViewBehavior(components) {

                // The change listeners are attached after this prefill, so setting the keyfob here
                // does not itself call refreshNextButton.
                components.keyfobInput.setText(model.keyfob)

                // Each of the three fields re-evaluates the next button after every edit, so the
                // button tracks the current text.
                components.keyfobInput.doAfterTextChanged {
                    refreshNextButton()
                }

                components.lastNameInput.doAfterTextChanged {
                    refreshNextButton()
                }

                // With no input type and no key listener the keyboard can't change the date field,
                // leaving the picker and the clear icon as its only writers.
                components.dobInput.inputType = InputType.TYPE_NULL
                components.dobInput.keyListener = null
                components.dobInput.doAfterTextChanged {
                    refreshNextButton()
                }

                // Reopens the picker on the date already shown, parsed back from its text; a blank
                // field passes null so the picker falls back to its default year.
                components.dobInput.setOnClickListener {
                    val currentDob = components.dobInput.text.let {
                        if (it.isNotBlank()) {
                            dateFormatter.parseLocalDate(components.dobInput.text.toString())
                        } else {
                            null
                        }
                    }
                    launchDatePicker(currentDob)
                }

                // Starts with the calendar icon; after a pick, launchDatePicker swaps it for a
                // clear icon, and the handler below swaps it back.
                components.dobInputLayout.endIconDrawable =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_calendar_today
                    )
                components.dobInputLayout.endIconContentDescription =
                    getString(R.string.v6_open_calendar)

                // The end icon does double duty: on an empty field it opens the picker, otherwise
                // it restores the calendar icon and clears the text, which fires the change
                // listener and may hide the next button.
                components.dobInputLayout.setEndIconOnClickListener {
                    val isBlank = components.dobInput.text?.isBlank().isTrue()
                    if (isBlank) {
                        launchDatePicker(null)
                    } else {
                        components.dobInputLayout.endIconDrawable =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_calendar_today
                            )
                        components.dobInputLayout.endIconContentDescription =
                            getString(R.string.v6_open_calendar)
                        components.dobInput.text?.clear()
                    }
                }

                // Blank last name or date are sent as null rather than as whitespace, while the
                // keyfob text goes through unchanged; the date string is parsed back to a
                // LocalDate with the same formatter that wrote it.
                components.nextButton.setOnClickListener {
                    val keyfob = components.keyfobInput.text.toString()
                    val lastName = components.lastNameInput.text.toString().let {
                        if (it.isBlank()) {
                            null
                        } else {
                            it
                        }
                    }
                    val dob = components.dobInput.text.toString().let {
                        if (it.isBlank()) {
                            null
                        } else {
                            it
                        }
                    }

                    presenter.submit(
                        keyfob = keyfob,
                        lastName = lastName,
                        dateOfBirh = dob?.let { dateFormatter.parseLocalDate(it) }
                    )
                }

                // Opens the anonymous feedback screen with a fade in place of the default activity
                // transition.
                components.feedbackAndSupport.setOnClickListener {
                    startActivity(AppFeedbackActivity.createAnonymousIntent(requireContext(), true))
                    activity?.overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                }
            },

            SnackbarBehavior { snackbar }
        )
    }


    /**
     * Shows a date picker limited to today and earlier, opening on currentDob or, when that is
     * null, on January 1 twenty years back; for a current year Y it opens on January 1 of Y minus
     * 20 at UTC midnight.
     */
    private fun launchDatePicker(currentDob: LocalDate?) {

        // The picker works in UTC milliseconds, so the date is placed at UTC start of day to keep
        // the same calendar day whatever the device time zone.
        val selectionMillis = currentDob?.toDateTimeAtStartOfDay(DateTimeZone.UTC)?.millis
            ?: DateTime(
                DateTime().minusYears(20).year,
                1,
                1,
                0,
                0,
                DateTimeZone.UTC
            ).millis

        // DateValidatorPointBackward.now() disables every day after today; setOpenAt shows the
        // month that holds the selection.
        val constraints =
            CalendarConstraints.Builder()
                .setValidator(DateValidatorPointBackward.now())
                .setOpenAt(selectionMillis)
                .build()

        val dobPicker =
            MaterialDatePicker.Builder.datePicker()
                .setCalendarConstraints(constraints)
                .setSelection(selectionMillis)
                .build()

        // The chosen millis are read back in UTC so the printed day matches the day tapped; the
        // icon then becomes a clear icon, matching the now non-empty field that the end icon
        // handler checks.
        dobPicker.addOnPositiveButtonClickListener {
            val dob = DateTime(it, DateTimeZone.UTC)
            components.dobInput.setText(dateFormatter.print(dob))
            components.dobInputLayout.endIconDrawable =
                ContextCompat.getDrawable(
                    requireContext(),
                    com.vi.datasdk.R.drawable.mtrl_ic_cancel
                )
            components.dobInputLayout.endIconContentDescription =
                getString(R.string.common_clear_bottom_sheet_field_action_title)
        }

        dobPicker.show(childFragmentManager, "date_picker")
    }

    /**
     * The next button is shown only when the keyfob is non-empty and a last name or a date of
     * birth is present. For example, keyfob and date only gives
     * VISIBLE, while last name only gives GONE. Visibility is written only when it actually
     * changes.
     */
    internal fun refreshNextButton() {
        val newVisibility =
            if ((components.lastNameInput.text.isNotEmpty() ||
                        components.dobInput.text.isNotEmpty()) &&
                components.keyfobInput.text.isNotEmpty()
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if ((components.nextButton.visibility == View.VISIBLE) != (newVisibility == View.VISIBLE)) {
            components.nextButton.visibility = newVisibility
        }
    }

    /**
     * showKeyfob swaps between the keyfob field and the membership-found text with its
     * instructions.
     */
    override fun renderState(viewModel: VerifyNameOrDobVM) {
        components.membershipFound.isVisible = viewModel.showKeyfob.not()
        components.instructions.isVisible = viewModel.showKeyfob.not()
        components.keyfobInputLayout.isVisible = viewModel.showKeyfob

        // An error with no load in progress is shown in a long snackbar, or written into the
        // current one if it is still shown or queued; an error while loading dismisses any
        // snackbar. When error is null the snackbar is left as it is.
        if (viewModel.error != null) {
            if (viewModel.isLoading.not()) {
                val errorMessage =
                    ErrorType.fromThrowable(viewModel.error).simpleDescription(requireContext())

                if (snackbar?.isShownOrQueued == true) {
                    // setText returns the same snackbar, so reassigning keeps the reference; a
                    // null description shows as an empty message.
                    snackbar = snackbar?.setText(errorMessage ?: "")
                } else {
                    snackbar =
                        Snackbar.make(
                            view!!,
                            errorMessage ?: "",
                            Snackbar.LENGTH_LONG
                        )
                    snackbar?.show()
                }
            } else {
                snackbar?.dismiss()
                snackbar = null
            }
        }
    }

    /**
     * Loading uses the shared spinner dialog in the child fragment manager; hideLoading removes it
     * the same way.
     */
    override fun showLoading() {
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideLoading() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    /**
     * Carries REQUEST_STILL_NOT_FOUND so onNegativeClicked can recognise its negative button; its
     * positive button has no case in onPositiveClicked.
     */
    override fun showMembershipStillNotFound() {
        MessageDialogFragment
            .ErrorBuilder(this)
            .setRequestCode(REQUEST_STILL_NOT_FOUND)
            .setTitleRes(R.string.v6_cant_update_email_address)
            .setMessageRes(R.string.v6_dont_see_membership)
            .setPositiveButtonRes(R.string.v6_cta_support_get_in_touch)
            .setNegativeButtonRes(R.string.v6_btn_try_another_name_dob)
            .show(childFragmentManager)
    }

    /**
     * Unlike the other two dialogs, this one sets no request code.
     */
    override fun showMembershipNotFound() {
        MessageDialogFragment
            .ErrorBuilder(this)
            .setTitleRes(R.string.v6_cant_update_email_address)
            .setMessageRes(R.string.v6_could_not_find_membership)
            .show(childFragmentManager)
    }

    /**
     * A null or empty email picks the generic message, otherwise the email is inserted into the
     * text. The dialog can't be cancelled, and the email travels as an ExistingEmail payload to
     * onPositiveClicked.
     */
    override fun showExistingEmail(existingEmail: String?) {
        MessageDialogFragment
            .ErrorBuilder(this)
            .setRequestCode(REQUEST_SHOW_EXISTING_EMAIL)
            .setTitleRes(R.string.v6_existing_membership_found)
            .setMessage(
                if (existingEmail?.isNotEmpty() == true) {
                    getString(
                        R.string.v6_current_email_linked,
                        existingEmail
                    )
                } else {
                    getString(R.string.v6_existing_membership_found_message)
                }
            )
            .setPositiveButtonRes(R.string.v6_btn_login)
            .setCancelable(false)
            .setPayload(ExistingEmail(existingEmail))
            .show(childFragmentManager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through a cloned inflater, so the login theme applies to this layout without
        // changing the host activity's inflater.
        return inflater
            .cloneInContext(themeWrapper)
            .inflate(R.layout.fragment_verify_name_or_dob, container, false)
    }

    override fun onMemberVerified(member: ValidatedMember) {
        // Copies the verified member's names, email and keyfob into MemberToCreate and routes to
        // account creation.
        RouteTo(this)
            .loginHealthyRoutes
            .showCreateAccount(
                member = MemberToCreate(
                    firstName = member.firstName,
                    lastName = member.lastName,
                    email = member.email,
                    keyfob = member.keyfob
                )
            )
    }

    override fun onMemberVerifiedForLink(
        member: ValidatedMember,
        verifyUserMode: VerifyUserMode
    ) {
        // For relinking, only the last name, the keyfob and the verify mode supplied by the
        // presenter are forwarded.
        RouteTo(this)
            .loginHealthyRoutes
            .showRelinkMembership(
                lastName = member.lastName,
                keyfob = member.keyfob,
                verifyUserMode = verifyUserMode
            )
    }

    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        // Only the existing-email dialog acts on a positive tap: it pops back to the welcome
        // screen, then resets to login with the ExistingEmail payload; any other payload type
        // skips the reset.
        when (requestCode) {
            /** Tap login option. */
            REQUEST_SHOW_EXISTING_EMAIL -> {
                val routesHealthy = RouteTo(this).loginHealthyRoutes
                routesHealthy.popToWelcome()
                when (payload) {
                    is ExistingEmail -> routesHealthy.resetToLogin(payload)
                }
            }
        }
    }

    /**
     * The negative button of the dialog from showMembershipStillNotFound opens the club map.
     */
    override fun onNegativeClicked(requestCode: Int, payload: Any?) {
        when (requestCode) {

            REQUEST_STILL_NOT_FOUND ->
                /** Try another name or another dob instead. */
                clubDirectoryHealthy()
        }
    }

    override fun injectComponent(component: VerifyNameOrDobComponent) {
        // Receives the component built in the ScreenScopeInjectorBehavior lambda; Dagger fills
        // userSession and presenter here.
        component.inject(this)
    }

    /**
     * View references read by the setup block and by renderState; they are lateinit, so touching
     * one before binding throws.
     */
    inner class Components {

        @BindView(R.id.keyfob_input_layout) lateinit var keyfobInputLayout: TextInputLayout
        @BindView(R.id.keyfob_input) lateinit var keyfobInput: EditText

        @BindView(R.id.last_name_input) lateinit var lastNameInput: EditText

        @BindView(R.id.dob_input_layout) lateinit var dobInputLayout: TextInputLayout
        @BindView(R.id.dob_input) lateinit var dobInput: AppCompatAutoCompleteTextView

        @BindView(R.id.instructions) lateinit var instructions: TextView
        @BindView(R.id.membership_found) lateinit var membershipFound: TextView
        @BindView(R.id.next_button) lateinit var nextButton: Button
        @BindView(R.id.feedback_and_support) lateinit var feedbackAndSupport: Button
    }

    /**
     * The request codes let the shared dialog listener tell which dialog a button tap came from.
     */
    private companion object {

        const val REQUEST_SHOW_EXISTING_EMAIL = 1
        const val REQUEST_STILL_NOT_FOUND = 0
    }

    /**
     * Starts the club map with a null second argument and a fade transition.
     */
    private fun clubDirectoryHealthy() =
        startActivity(ClubMapActivity.createIntent(requireContext(), null))
            .also {
                activity?.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }
}
