/*
 * Shows and edits a person's profile (name, email, gender, birth date, height, weight, unit
 * preferences, time zone and avatar) and sends the user's actions to an injected
 * PersonalInfoPresenter. The presenter pushes view models in through the show* methods and reads
 * the form back through createBasicInfoVM, getPreferredUnitsFromView and mergeAppPreferences.
 * Listeners are wired in the BindViewBehavior configuration block, so they exist only once views
 * are bound. Validation combines FormValidator field annotations with presenter height and weight
 * checks in handleValidationResult, which runs the save only when both pass. The legacy module
 * stays registered only between onResume and onPause.
 */
package com.quanebex.app.ui.personalinfo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.UnitType
import com.quanebex.app.api.models.Units
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.utility.simpleDescription
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.SelectTimeZoneActivity
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.SwipeToRefreshBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.DatePickerDialog
import com.quanebex.app.utils.GoalUtils
import com.quanebex.app.utils.KeyboardUtils
import com.quanebex.app.utils.PhotoUtils
import com.quanebex.app.utils.TimeZoneUtils
import com.quanebex.app.utils.UnitConverter
import com.quanebex.app.utils.UnitFormatter
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.utils.kotlin.setOnItemSelected
import com.quanebex.app.utils.kotlin.disableViews
import com.quanebex.app.utils.kotlin.enableViews
import com.quanebex.app.utils.kotlin.findViewsOfType
import com.quanebex.app.utils.kotlin.findAncestorOfType
import com.quanebex.app.utils.kotlin.hide
import com.quanebex.app.utils.kotlin.scrollTo
import com.quanebex.app.validators.AnyValueValidator
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.ActionButtonVM
import com.quanebex.app.widget.CircleImageView
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.PickMediaDialogFragment
import com.quanebex.app.widget.SaneSpinner
import com.quanebex.app.widget.ScreenStateView
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.quanebex.app.widget.SpinnerWithDefault
import com.quanebex.app.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.squareup.picasso.clearCache
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Custom
import eu.inmite.android.lib.validations.form.annotations.RegExp
import java.io.File
import javax.inject.Inject
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Acts as the presenter's View and also as the photo-picker and message-dialog listener. All
 * lifecycle wiring comes from the behaviors added in init rather than from overridden lifecycle
 * methods.
 */
@Suppress("LeakingThis")
class PersonalInfoFragment : BehaviorFragment(), ScreenScopeInjectorBehavior.Injector<PersonalInfoComponent>, PersonalInfoPresenter.View, DefaultScrollBehavior, PickMediaDialogFragment.OnPhotoSelectedListener,
        MessageDialogFragment.MessageDialogListener {
    /**
     * Filled by injectComponent when ScreenScopeInjectorBehavior builds the component. Until then,
     * any lambda that touches presenter would fail, so each such lambda runs only after injection.
     */
    @Inject
    lateinit var presenter: PersonalInfoPresenter

    @BindView(R.id.content)
    internal lateinit var content: ViewGroup

    @BindView(R.id.weightRow)
    internal lateinit var weightRow: View

    @BindView(R.id.heightRow)
    internal lateinit var heightRow: View

    @BindView(R.id.imperialHeightLayout)
    internal lateinit var imperialHeightLayout: View

    /**
     * FormValidator reads these annotations. A blank or whitespace-only name fails the trimmed
     * check, and each name field has its own error message.
     */
    @BindView(R.id.firstNameInput)
    @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.form_error_generic_empty_field)
    internal lateinit var firstNameInput: EditText

    @BindView(R.id.lastNameInput)
    @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.last_name_required)
    internal lateinit var lastNameInput: EditText

    /**
     * The metric fields carry a validator so that FormValidator lists them among its passed or
     * failed views. collectValidationFailures only inspects the views it receives in that passed
     * list.
     */
    @BindView(R.id.metricHeightInput)
    @Custom(value = AnyValueValidator::class, messageId = R.string.form_error_generic_invalid_value)
    internal lateinit var metricHeightInput: EditText

    @BindView(R.id.metricWeightInput)
    @Custom(value = AnyValueValidator::class, messageId = R.string.form_error_generic_invalid_value)
    internal lateinit var metricWeightInput: EditText

    @BindView(R.id.metricWeightUnits)
    internal lateinit var metricWeightUnits: TextView

    @BindView(R.id.heightUnitsSpinner)
    internal lateinit var heightUnitsSpinner: SaneSpinner

    @BindView(R.id.weightUnitsSpinner)
    internal lateinit var weightUnitsSpinner: SaneSpinner

    /**
     * Positions are offsets, not values: feet position 0 is 3 feet, and -1 means nothing is
     * selected.
     */
    @BindView(R.id.heightFeetSpinner) internal lateinit var heightFeetSpinner: SpinnerWithDefault

    @BindView(R.id.heightInchesSpinner) internal lateinit var heightInchesSpinner: SpinnerWithDefault

    @BindView(R.id.energyUnitsSpinner)
    internal lateinit var energyUnitsSpinner: SaneSpinner

    @BindView(R.id.distanceUnitsSpinner)
    internal lateinit var distanceUnitsSpinner: SaneSpinner

    /**
     * Email carries two checks, a pattern match and a trimmed non-empty check, and each reports
     * its own message through handleValidationResult.
     */
    @BindView(R.id.emailInput)
    @RegExp(value = "^[^\\s\\@]{1,256}\\@[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,64}(\\.[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,25})+\$",
            messageId = R.string.setup_account_invalid_email_error)
    @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.setup_account_empty_email_error)
    internal lateinit var emailInput: EditText

    @BindView(R.id.timeZoneTextView)
    internal lateinit var timeZoneTextView: TextView

    @BindView(R.id.pref_time_zone)
    internal lateinit var timeZoneButton: View

    @BindView(R.id.profileImage)
    internal lateinit var profileImage: CircleImageView

    @BindView(R.id.genderSpinner)
    internal lateinit var genderSpinner: SpinnerWithDefault

    @BindView(R.id.birthDateValue)
    internal lateinit var birthDateValue: TextView

    @BindView(R.id.pref_birthdate)
    internal lateinit var birthDatePicker: View

    @BindView(R.id.progressBar)
    internal lateinit var progressBar: ProgressBar

    @BindView(R.id.contentScroll) internal lateinit var contentScroll: View

    @BindView(R.id.screenStateLayout)
    internal lateinit var screenStateLayout: View

    @BindView(R.id.screenStateView)
    internal lateinit var errorStateView: ScreenStateView

    @BindView(R.id.coachInfoChangeBanner)
    internal lateinit var coachInfoChangeBanner: View

    @BindView(R.id.deleteAccount)
    internal lateinit var deleteAccount: View

    @BindView(R.id.preferencesContainer)
    internal lateinit var preferencesContainer: View

    /**
     * Read lazily because arguments are attached only after construction. If they are still null,
     * a crash message is reported first and the !! then throws, so nothing may touch model (or
     * user) from the constructor.
     */
    private val model: PersonalInfoModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(PersonalInfoModel::class.java)
    }
    /**
     * Always reflects the user inside the model that came in the arguments, not any later edits in
     * the form.
     */
    val user: User
        get() = model.user

    /**
     * Medium date style with no time part. It both prints and parses birthDateValue, so the shown
     * text round-trips through parseBirthDate.
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forStyle("M-")!!
    /**
     * Kept so showPersonalInfo can dismiss the previous snackbar before showing a new one, and so
     * SnackbarBehavior can get the current one.
     */
    private var snackbar: Snackbar? = null

    /**
     * Behaviors are registered in the constructor, but their lambdas run later. That is why they
     * can reference presenter, model and views that do not exist yet.
     */
    init {
        // Builds the screen's component from the user component and a module holding the model and
        // the context, so it needs both arguments and an attached context.
        addBehaviors(ScreenScopeInjectorBehavior(this) {
            DaggerPersonalInfoComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .personalInfoModule(PersonalInfoModule(model, PersonalInfoLegacyModule(requireContext())))
                    .build()
        },
                     FragmentMvpBehavior(this, this) { presenter },
                     TitleBehavior { if (!presenter.isOtherUser()) getString(R.string.personal_info_title) else getString(R.string.pref_client_personal_info, user.firstName) },
                     AnalyticsBehavior { if (!presenter.isOtherUser()) "Personal Info" else "Client's Info" },
                     BindViewBehavior(this, componentConfiguration = { _ ->
                         val focusListener = View.OnFocusChangeListener { view, hasFocus ->
                             if (!hasFocus && view.isEnabled && isResumed) {
                                 // Checks a single field when it loses focus, but only while the
                                 // fragment is resumed and the field is enabled. It passes
                                 // focusFirstFail=false so that leaving one field never moves
                                 // focus to some other failed field.
                                 FormValidator.validateSingleView(this, content, view) { isValid, failedValidations, passedValidations ->
                                     handleValidationResult(isValid, failedValidations, passedValidations, false)
                                 }
                             }
                         }

                         for (editText in content.findViewsOfType(EditText::class.java))
                             editText.onFocusChangeListener = focusListener

                         heightFeetSpinner.setOnMenuExpandListener {
                             // Closes the soft keyboard when the feet menu opens, using the
                             // fragment's root view. If the view is already gone, nothing happens.
                             view?.let { KeyboardUtils.hideKeyboard(it) }
                         }
                         heightInchesSpinner.setOnMenuExpandListener {
                             // Same as for the feet spinner, for the inches menu.
                             view?.let { KeyboardUtils.hideKeyboard(it) }
                         }

                         profileImage.setOnClickListener { presenter.onPhotoClicked() }
                         birthDatePicker.setOnClickListener { presenter.showBirthDatePicker() }
                         weightUnitsSpinner.setOnItemSelected({ presenter.reloadFromView() })
                         heightUnitsSpinner.setOnItemSelected({ presenter.reloadFromView() })

                         metricHeightInput.setOnFocusChangeListener { view, hasFocus ->
                             // Clear a zero value when the field gains focus
                             if (hasFocus && parseDouble(metricHeightInput) == 0.0) {
                                 metricHeightInput.setText("")
                             }
                             // This listener replaces the shared focusListener that the loop above
                             // had set on this EditText. It must forward the call so that
                             // validation on focus loss still happens for height.
                             focusListener.onFocusChange(view, hasFocus)
                         }

                         metricWeightInput.setOnFocusChangeListener { view, hasFocus ->
                             if (hasFocus && parseDouble(metricWeightInput) == 0.0) {
                                 // parseDouble turns both "0" and non-numeric text such as "abc"
                                 // into 0.0, so either is cleared when weight gains focus.
                                 // Forwarding afterwards keeps validation on focus loss.
                                 metricWeightInput.setText("")
                             }
                             focusListener.onFocusChange(view, hasFocus)
                         }

                         timeZoneButton.setOnClickListener { startActivityForResult(Intent(context, SelectTimeZoneActivity::class.java), 1) }
                         errorStateView.setPrimaryActionButton(ActionButtonVM(R.string.retry) { presenter.reloadFromNetwork() })

                         deleteAccount.setOnClickListener {
                             // The confirmation dialog from showDeleteAccountConfirmation reports
                             // back through onPositiveClicked with request code 2.
                             presenter.onDeleteAccountClicked()
                         }
                     }),
                     MenuBehavior(R.menu.activity_done, { item -> if (item.itemId == R.id.doneMenu) { onSubmit() ; true } else false }),
                     SwipeToRefreshBehavior {presenter.reloadFromNetwork()},
                     SnackbarBehavior {snackbar})
    }

    /**
     * The layout is inflated without attaching it; the fragment manager adds the returned view to
     * the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_personal_info, container, false)

    override fun onPause() {
        super.onPause()
        // Paired with registerLegacyModule in onResume, so the module is registered only while the
        // screen is resumed.
        presenter.unregisterLegacyModule()
    }

    override fun onResume() {
        super.onResume()
        presenter.registerLegacyModule()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after the state bundle is written, asking the presenter to refresh the view.
        presenter.refreshView()
    }

    override fun injectComponent(component: PersonalInfoComponent) {
        component.inject(this)
    }

    /**
     * Validates the whole form with no success action, so field errors are shown or cleared but
     * nothing is saved.
     */
    override fun finishUpdate() {
        FormValidator.validate(context, this){ isValid, failedValidations, passedValidations -> this.onValidationFinished(isValid, failedValidations, passedValidations) }
    }

    override fun mergeAppPreferences(prevAppPreferencesVM: AppPreferencesVM): AppPreferencesVM {
        // Only the trimmed email comes from the form; every other field is copied unchanged from
        // the previous preferences.
        return prevAppPreferencesVM.copy(email = emailInput.text.trim().toString())
    }

    private fun getSelectedUnitType(spinner: Spinner): UnitType {
        val selectedItem = spinner.selectedItem
        // Maps the spinner's localized label back to a UnitType. The !! throws if the item is not
        // a String, the fragment is detached, or no unit matches the label.
        return (if (selectedItem is String) context?.let { UnitType.findByLocalizedName(it, selectedItem) } else null)!!
    }

    fun onSubmit() {
        // Reached from the done menu item. The save runs only through onSubmitValidated once every
        // check passes.
        FormValidator.validate(context, this){ isValid, failedValidations, passedValidations -> onSubmitValidated(isValid, failedValidations, passedValidations)}
    }

    override fun getPreferredUnitsFromView(): PreferredUnitsVM {
        // Each of the four spinners must hold a recognized unit label, or getSelectedUnitType
        // throws.
        return PreferredUnitsVM(Units(
                bodyUnits = getSelectedUnitType(heightUnitsSpinner),
                distanceUnits = getSelectedUnitType(distanceUnitsSpinner),
                energyUnits = getSelectedUnitType(energyUnitsSpinner),
                weightUnits = getSelectedUnitType(weightUnitsSpinner)))
    }

    override fun showPreferredUnits(unitsVM: PreferredUnitsVM) {
        val units = unitsVM.units

        // The reverse of getPreferredUnitsFromView: each unit's string resource is selected by
        // matching text in the spinner's adapter.
        selectSpinnerValue(heightUnitsSpinner, getString(units.bodyUnits.stringResourceId))
        selectSpinnerValue(distanceUnitsSpinner, getString(units.distanceUnits.stringResourceId))
        selectSpinnerValue(energyUnitsSpinner, getString(units.energyUnits.stringResourceId))
        selectSpinnerValue(weightUnitsSpinner, getString(units.weightUnits.stringResourceId))
    }

    override fun setImageEditable(isImageEditable: Boolean) {
        // The avatar URL is requested at the avatar dimension in pixels and loaded into
        // imageLoadTarget. An empty URL shows the static placeholder instead.
        val photoSize = resources.getDimensionPixelSize(R.dimen.avatarImageSize)
        val photoUrl = user.getPhotoUrl(photoSize)
        if (!TextUtils.isEmpty(photoUrl))
            AfPicasso.getPicasso(requireContext()).load(photoUrl).placeholder(R.drawable.avatar_loading_placeholder).into(imageLoadTarget)
        else
            profileImage.setImageResource(R.drawable.avatar_placeholder_green)


        // When the image is not editable, clicks on it never reach presenter.onPhotoClicked.
        profileImage.isClickable = isImageEditable

        val latest = user.getLatestGoal(AutomatedGoal.GoalType.AGGREGATED)
        // The ring colour follows the status of the latest aggregated goal, or falls back to
        // darker grey when the user has no such goal.
        val statusColor = if(latest != null) GoalUtils.getStatusColor(context, latest.status) else ContextCompat.getColor(requiredContext(), R.color.darkerGrey)
        profileImage.setInnerBorderColor(statusColor)
    }

    override fun isBottomBarShown(): Boolean {
        return false
    }

    override fun showProgress() {
        // Keyed by this class's name, so showProgress and hideProgress act on the same wait
        // dialog.
        SpinWaitDialogFragment.showForRequester(childFragmentManager, PersonalInfoFragment::class.java.name)
    }

    override fun hideProgress() {
        SpinWaitDialogFragment.dismiss(childFragmentManager, PersonalInfoFragment::class.java.name)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Request code 1 matches the time zone picker started from timeZoneButton; every other
        // code goes to super.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data!!.hasExtra("TIMEZONE_ID")) {
                    // A missing extra or a null id is ignored. Otherwise the label is updated
                    // first and the presenter is then told the chosen id.
                    val timeZoneId = data.getStringExtra("TIMEZONE_ID") ?: return
                    showTimeZone(timeZoneId)
                    presenter.setTimeZoneId(timeZoneId)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showPersonalInfo(personalInfoVM: PersonalInfoVM) {
        // Height, weight and preferences are shown only for the active-membership layout.
        // showBasicInfo later sets heightRow again from the body units, so whichever call comes
        // last wins.
        if (personalInfoVM.isActiveMembershipUI) {
            heightRow.visibility = View.VISIBLE
            weightRow.visibility = View.VISIBLE
            preferencesContainer.visibility = View.VISIBLE
        } else {
            heightRow.visibility = View.GONE
            weightRow.visibility = View.GONE
            preferencesContainer.visibility = View.GONE
        }

        if (personalInfoVM.disableInputs) {
            disableViews(firstNameInput, lastNameInput, emailInput)
        } else {
            enableViews(firstNameInput, lastNameInput, emailInput)
        }

        val error = personalInfoVM.error
        // Example: error set and showContent false gives the full-screen error view with its retry
        // button and hides the content. Error set and showContent true keeps the content and shows
        // a snackbar instead.
        val isErrorState = error != null && !personalInfoVM.showContent

        contentScroll.visibility = if (personalInfoVM.showContent) View.VISIBLE else View.GONE
        screenStateLayout.visibility = if (isErrorState) View.VISIBLE else View.GONE

        // Clearing both error displays first means at most one error display is visible after this
        // method.
        snackbar?.dismiss()
        errorStateView.hide()
        if (error != null) {
            if (isErrorState) {
                errorStateView.showError(error)
            } else {
                // The snackbar stays until dismissed, and its retry action reloads from the
                // network.
                snackbar = Snackbar.make(view!!,
                                         error.simpleDescription(requiredContext()),
                                         Snackbar.LENGTH_INDEFINITE).apply {
                    setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.redError))
                    setAction(R.string.service_connection_error_dialog_retry_action) {_ -> onRetryClicked() }
                    show()
                }
            }
        }

        // The done menu exists only when there is content and no error, so onSubmit cannot run
        // otherwise.
        setHasOptionsMenu(error == null && personalInfoVM.showContent)

        showCoachInfoChangeBanner(personalInfoVM)
        showDeleteAccountRow(personalInfoVM)
    }

    override fun showAppPreferences(appPreferencesVM: AppPreferencesVM) {
        emailInput.setText(appPreferencesVM.email)
        // The time zone id is turned into readable text by showTimeZone.
        showTimeZone(appPreferencesVM.timeZoneId)
    }

    override fun showError(error: ServiceError) {
        // Shows the error as a dialog, separately from the screen-state error view.
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    private fun showCoachInfoChangeBanner(personalInfoVM: PersonalInfoVM) {
        coachInfoChangeBanner.visibility = when {
            personalInfoVM.showCoachInfoChangeBanner -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun showDeleteAccountRow(personalInfoVM: PersonalInfoVM) {
        deleteAccount.visibility = when {
            personalInfoVM.showDeleteAccount -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun showSaveSuccess() {
        Toast.show(context, getString(R.string.personal_info_saved))
        // Returns to the previous screen after a save; if the fragment has no manager, only the
        // toast appears.
        fragmentManager?.popBackStack()
    }

    override fun showPhotoChooser() {
        // Opens the photo picker, which ends in onPhotoSelected.
        PickMediaDialogFragment.newInstance(R.string.profile_change_avatar_title,
                                            false,
                                            false)
                .show(childFragmentManager, PickMediaDialogFragment::class.java.name)
    }

    /**
     * Forwards the picked file; the presenter decides what happens next.
     */
    override fun onPhotoSelected(photoFile: File) {
        presenter.onNewPhotoSelected(photoFile)
    }

    override fun showTempPhoto(tmpPhotoFile: File) {
        // Does nothing if the fragment is detached.
        val context = context ?: return

        AfPicasso.getPicasso(context).run {
            // Clear Picasso's cached images
            clearCache()
            // Only a file that PhotoUtils reports as lying in the pictures location is deleted;
            // other files are left in place.
            if (PhotoUtils.isFileInPictures(context, tmpPhotoFile))
                tmpPhotoFile.delete()
        }
    }

    override fun showBasicInfo(basicInfoVM: BasicInfoVM, units: Units) {
        val unitFormatter = UnitFormatter.create(context, units)

        firstNameInput.setText(basicInfoVM.firstName)
        lastNameInput.setText(basicInfoVM.lastName)
        // A null gender gives -1, so the spinner shows no selection.
        val genderIndex = basicInfoVM.gender?.let {
            genderSpinner.indexOfItem(getString(it.nameResId))
        }
        ?: -1
        // All selections here pass notifyListener = false, so filling the form does not fire the
        // spinners' selection listeners.
        genderSpinner.applySelection(genderIndex, notifyListener = false)
        birthDateValue.text = basicInfoVM.dateOfBirth?.let {
            dateFormatter.print(it)
        }.orEmpty()

        // Example: 1.755 m becomes 175.5 cm and rounds to "176". Zero or negative heights leave
        // the field empty.
        metricHeightInput.setText(if (basicInfoVM.heightInMeters > 0) {
            Math.round(UnitConverter.metersToCentimeters(basicInfoVM.heightInMeters)).toString()
        } else {
            ""
        })

        if (basicInfoVM.heightInMeters > 0) {
            // Example: a conversion giving [5, 10] selects feet position 2 and inches position 10.
            val feetInches = UnitConverter.metersToFeetInches(basicInfoVM.heightInMeters)
            // First item of Feet spinner is 3
            heightFeetSpinner.applySelection(feetInches[0] - 3, notifyListener = false)
            heightInchesSpinner.applySelection(feetInches[1], notifyListener = false)
        } else {
            // No height clears both spinners to -1, which createBasicInfoVM reads back as 0.0.
            heightFeetSpinner.applySelection(-1, notifyListener = false)
            heightInchesSpinner.applySelection(-1, notifyListener = false)
        }

        // A value of 0.0 is passed only to get the unit label. The short form is shown, and the
        // long form is used as the accessibility content description.
        val shortUnit = unitFormatter.getWeightUnitText(0.0, UnitFormatter.UnitLength.SHORT)
        val longUnit = unitFormatter.getWeightUnitText(0.0, UnitFormatter.UnitLength.LONG)

        // Weight is formatted in the user's units; zero or negative weight leaves the field empty.
        val formattedWeight = if (basicInfoVM.weightInKilograms > 0) {
            unitFormatter.formatWeight(basicInfoVM.weightInKilograms, null)
        } else {
            ""
        }

        metricWeightUnits.run {
            text = shortUnit
            contentDescription = longUnit
        }
        metricWeightInput.setText(formattedWeight)
        // Inches switches to the feet and inches spinners; every other body unit uses the
        // centimetre field.
        when (units.bodyUnits) {
            UnitType.INCHES -> {
                heightRow.visibility = View.GONE
                imperialHeightLayout.visibility = View.VISIBLE
            }
            else -> {
                heightRow.visibility = View.VISIBLE
                imperialHeightLayout.visibility = View.GONE
            }
        }
    }

    override fun createBasicInfoVM(units: Units): BasicInfoVM {
        val unitFormatter = UnitFormatter.create(context, units)

        // Height is always returned in metres, whichever input the user edited.
        val height = when (units.bodyUnits) {
            UnitType.INCHES -> {
                // If either spinner has no selection, height becomes 0.0.
                if (heightFeetSpinner.selectedPosition == -1 ||
                    heightInchesSpinner.selectedPosition == -1) {
                    0.0
                } else {
                    // Example: positions 2 and 10 give 5 feet 10 inches, which are passed to
                    // feetInchesToMeters.
                    val feet = heightFeetSpinner.selectedPosition + 3 // First item of Feet spinner is 3
                    val inches = heightInchesSpinner.selectedPosition

                    UnitConverter.feetInchesToMeters(feet.toDouble(), inches.toDouble())
                }
            }
            else -> {
                // Empty or non-numeric text counts as 0 cm.
                UnitConverter.centimetersToMeters(metricHeightInput.text.toString().toDoubleOrNull() ?: 0.0)
            }
        }

        return BasicInfoVM(firstName = firstNameInput.text.trim().toString(),
                           lastName = lastNameInput.text.trim().toString(),
                           heightInMeters = height,
                           weightInKilograms = unitFormatter.convertWeightFromUnit(metricWeightInput.text.takeIf {
                               it.isNotBlank()
                           }.toString().toDoubleOrNull() ?: 0.0),
                           gender = context?.let { User.Gender.fromString(it, genderSpinner.selectedItem.toString()) },
                           dateOfBirth = parseBirthDate(birthDateValue))
    }

    override fun showBirthDate(date: LocalDate) {
        // DatePicker months are zero-based and LocalDate months are one-based. For example, March
        // is passed to the dialog as 2 and comes back from the listener as 2, which becomes month
        // 3.
        val listener = { _: DatePicker, year: Int, month: Int, day: Int ->
            val newDate = LocalDate(year, month + 1, day)
            birthDateValue.text = dateFormatter.print(newDate)
            Unit
        }

        DatePickerDialog(context,
                         listener,
                         date.year,
                         date.monthOfYear - 1,
                         date.dayOfMonth).also {
            // The latest selectable date is today, so future birth dates cannot be picked.
            it.datePicker.maxDate = LocalDate().toDate().time
        }.show()
    }

    override fun showDeleteAccountConfirmation() {
        // Request code 2 ties the positive button to onPositiveClicked. The dialog is not
        // cancelable, so the user must choose a button.
        MessageDialogFragment.Builder(this).setRequestCode(2)
                .setTitleRes(R.string.pref_personal_info_delete_account_title)
                .setMessageRes(R.string.pref_personal_info_delete_account_message)
                .setCancelable(false)
                .setPositiveButtonRes(R.string.pref_personal_info_delete_account_confirm)
                .setNegativeButtonRes(R.string.common_cancel)
                .show(childFragmentManager, null)
    }

    private fun onRetryClicked() {
        // Action of the error snackbar's retry button.
        presenter.reloadFromNetwork()
    }

    private fun showTimeZone(timeZoneId: String) {
        // Shows the zone's display name followed by the current time there, or empty text if the
        // id matches no zone.
        val timeZoneDescription = TimeZoneUtils.getInstance(context).findTimeZone(timeZoneId)?.run {
            displayName + " " + TimeZoneUtils.getInstance(context).formatTimeInZone(timeZoneId)
        }.orEmpty()

        timeZoneTextView.text = timeZoneDescription
    }

    /**
     * Held in a field so the target stays referenced while Picasso loads into it.
     */
    private val imageLoadTarget = object : Target {
        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
            // The bitmap is applied only while the presenter still has a view; load failures leave
            // the image unchanged.
            if(presenter.hasView()) {
                profileImage.setImageBitmap(bitmap)
            }
        }

        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {}

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
    }

    companion object

    /**
     * Blank text gives null, and text the formatter cannot parse (IllegalArgumentException) also
     * gives null.
     */
    private fun parseBirthDate(input: TextView): LocalDate? =
            input.text.toString().takeIf { !it.isBlank() }?.let {
                try {
                    dateFormatter.parseLocalDate(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }

    /**
     * Used only for clearing zero values on focus. Any unparsable text, such as "12abc", counts as
     * 0.0.
     */
    private fun parseDouble(input: EditText) = try {
        input.text.toString().toDouble()
    } catch (e: NumberFormatException) {
        0.0
    }

    /**
     * Selects by text. A value missing from the adapter gives ArrayAdapter position -1, and a null
     * value or a non-ArrayAdapter does nothing.
     */
    private fun selectSpinnerValue(spinner: SaneSpinner, value: String?) {
        val adapter = spinner.adapter
        if (adapter is ArrayAdapter<*> && value != null)
        // lint can't identify if adapter is ArrayAdapter<String> or ArrayAdapter<CharSequence>
        // CharSequence is super of String so it's safely to cast to ArrayAdapter<String>
        spinner.selectWithoutCallback((adapter as ArrayAdapter<String>).getPosition(value), false)
    }

    /**
     * Runs the presenter's height and weight checks on views that FormValidator passed. Only
     * visible, enabled views are checked, and results other than REQUIRED or INVALID add no
     * failure.
     */
    private fun collectValidationFailures(views: List<android.view.View>) = buildList {
        views.forEach {
            if (it.visibility == View.VISIBLE && it.isEnabled) {
                when (it.id) {
                    R.id.height_feet_spinner -> {
                        when (presenter.validateHeight()) {
                            ValidationResult.REQUIRED -> add(ValidationFailResult(it, getString(R.string.height_required)))
                            ValidationResult.INVALID -> add(ValidationFailResult(it, getString(R.string.height_invalid)))
                            else -> {}
                        }
                    }
                    R.id.edit_metric_weight -> {
                        when (presenter.validateWeight()) {
                            ValidationResult.REQUIRED -> add(ValidationFailResult(it, getString(R.string.weight_required)))
                            ValidationResult.INVALID -> add(ValidationFailResult(it, getString(R.string.weight_invalid)))
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun onSubmitValidated(isValid: Boolean,
                                  failedValidations: List<FormValidator.ValidationFail>,
                                  passedValidations: List<android.view.View>) {
        // The submit path: saving the user and goal is the success action, so it runs only when
        // every check passes.
        handleValidationResult(isValid, failedValidations, passedValidations) { presenter.saveUserAndGoal() }
    }

    private fun onValidationFinished(isValid: Boolean, failedValidations: List<FormValidator.ValidationFail>, passedValidations: List<android.view.View>) {
        // The finishUpdate path, which shows errors only and has no success action.
        handleValidationResult(isValid, failedValidations, passedValidations)
    }

    fun handleValidationResult(isValid: Boolean,
                               failedValidations: List<FormValidator.ValidationFail>,
                               passedValidations: List<android.view.View>,
                               focusFirstFail: Boolean = true,
                               successAction: (() -> Unit)? = null) {
        // The presenter refreshes first, before the custom height and weight checks run.
        presenter.refreshView()

        val customValidationFailures = collectValidationFailures(passedValidations)
        val failedValidationViews = failedValidations.map {ValidationFailResult(it.view, it.message)} + customValidationFailures
        // Views that passed the annotations but failed a custom check are removed here, so their
        // errors are not cleared below.
        val validViews = passedValidations - customValidationFailures.map {it.targetView()}
        // Example: isValid true but weight REQUIRED gives one failure, isSuccess false, and no
        // save.
        val isSuccess = isValid && failedValidationViews.isEmpty()

        if (!isSuccess) {
            failedValidationViews.forEach { (targetView, message) ->
                val inputType = targetView.findAncestorOfType<TextInputLayout>() ?: return@forEach
                inputType.error = getString(R.string.form_error_wrong_field, message)
            }
            // Example: failures at screen y 300 and y 120 focus the one at 120.
            if (focusFirstFail) {
                // Focus the failed field that is highest on screen
                val firstFailView = failedValidationViews.minByOrNull { val loc = IntArray(2);it.targetView().getLocationOnScreen(loc);loc[1] }
                firstFailView?.targetView()?.let {
                    scrollTo(it)
                    it.requestFocus()
                }
            }
        }

        validViews.forEach {
            // Errors are cleared only on views that passed both kinds of check.
            it.findAncestorOfType<TextInputLayout>()?.isErrorEnabled = false
        }

        if (isSuccess) {
            successAction?.invoke()
        }
    }

    override fun onPositiveClicked(requestCode: Int, payload: Any?) {
        super.onPositiveClicked(requestCode, payload)
        when(requestCode){
            // Only request code 2, the delete confirmation, triggers an action; other codes just
            // reach super.
            2 -> presenter.onDeleteAccountConfirmed()
        }
    }

    override fun onNeutralClicked(requestCode: Int, payload: Any?) {
        super.onNeutralClicked(requestCode, payload)
    }

    override fun onNegativeClicked(requestCode: Int, payload: Any?) {
        super.onNegativeClicked(requestCode, payload)
    }

    override fun onDismissed(requestCode: Int, payload: Any?) {
        super.onDismissed(requestCode, payload)
    }
}
