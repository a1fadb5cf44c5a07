/*
 * Feedback form screen that collects contact details, a category, comments, an optional photo and
 * a club location, checks them, and hands the built Feedback to the injected FeedbackPresenter.
 * All setup runs through behaviors registered in init: Dagger injection, MVP wiring, title,
 * analytics, view binding with form configuration, and a Done menu item that starts validation.
 * When the location is editable, the user picks a state in SelectCountryStateActivity, which
 * reloads a loader-backed spinner of active clubs in that state; otherwise the club name appears
 * as fixed text. The draft, photo path, country abbreviation and selected club are kept across
 * recreation in the saved-state bundle.
 */
package com.quanebex.app.ui.feedback

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CursorAdapter
import android.widget.EditText
import android.widget.SimpleCursorAdapter
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.Club
import com.quanebex.app.api.models.Feedback
import com.quanebex.app.domain.State
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.prospects.SelectCountryStateActivity
import com.quanebex.app.provider.AnytimeContract.CLUBS
import com.quanebex.app.provider.Clubs
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.MenuBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.PhotoUtils
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.validators.RequiredPhoneValidator
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.PickMediaDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.squareup.picasso.Picasso
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Custom
import eu.inmite.android.lib.validations.form.annotations.RegExp
import java.io.File
import javax.inject.Inject

/**
 * The fragment is itself the presenter's view, the photo-picker and message-dialog listener, and
 * the club loader's callbacks, so each of those components calls back into this class.
 */
class FeedbackFragment : BehaviorFragment(),
                         DefaultScrollBehavior,
                         FeedbackPresenter.View,
                         ScreenScopeInjectorBehavior.Injector<FeedbackComponent>,
                         PickMediaDialogFragment.OnPhotoSelectedListener,
                         LoaderManager.LoaderCallbacks<Cursor>,
                         MessageDialogFragment.MessageDialogListener {

    @Inject
    lateinit var presenter: FeedbackPresenter

    /**
     * Initialized only in the editable-location branch of the binding callback, which is also the
     * only path that starts the clubs loader and shows the spinner that reads it.
     */
    private lateinit var locationAdapter: SimpleCursorAdapter
    private val components = Components()
    /**
     * The club the feedback is for. It is seeded from the model, restored from saved state,
     * replaced by spinner selections, and cleared when the club query for a state returns no rows.
     * Validation refuses to send while it is null.
     */
    private var selectedClub: Club? = null
    /**
     * The draft feedback. Its state drives the club query and validation, and buildFeedback
     * replaces it wholesale just before sending.
     */
    private var feedback: Feedback? = null
    /**
     * The photo chosen in the picker. Its path is saved across recreation, and the file is
     * compressed into the feedback only when the feedback is built.
     */
    private var photoFile: File? = null
    /**
     * Country of the current state, passed to the state picker when the picker is opened.
     */
    private var countryAbbr: String? = null

    /**
     * Resolved on first use, after the arguments are attached. With no arguments, a crash message
     * is reported before the non-null assertion.
     */
    private val model: FeedbackModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(FeedbackModel::class.java)
    }

    /**
     * Registers every behavior of the screen. The view-binding callback below restores state,
     * wires listeners and fills the form.
     */
    init {
        // The screen component takes its parent bindings from the app's user component for this
        // fragment's context.
        addBehaviors(ScreenScopeInjectorBehavior(this, {
            DaggerFeedbackComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .feedbackModule(FeedbackModule()).build()
        }), FragmentMvpBehavior(this, this, { presenter }),
                TitleBehavior(R.string.title_feedback),
                AnalyticsBehavior("Club Feedback"),
                BindViewBehavior(components, componentConfiguration = { savedInstanceState ->
                    val c = this
                    selectedClub = model.club
                    savedInstanceState?.let { bundle ->
                        feedback = bundle.getParcelable(Feedback::class.java.name)
                        // A stored path is turned back into a File; if the key is absent, the
                        // photo stays null.
                        photoFile = bundle.getString("extra_current_photo_path")?.let { File(it) }
                        countryAbbr = bundle.getString("extra_current_country_abbr")
                        // The restored club replaces the one taken from the model, so a club
                        // picked in the spinner survives recreation.
                        selectedClub = bundle.getParcelable(Club::class.java.name)
                    }

                    c.locationInputSpinner.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
                        // Each spinner selection replaces selectedClub with the club read from the
                        // chosen cursor row.
                        override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                            selectClubAt(position)
                        }

                        override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {
                            // Do nothing
                        }
                    }

                    c.stateContainer.setOnClickListener { openCountryPicker() }
                    c.attachPhotoButton.setOnClickListener { showPickMediaDialog() }
                    c.deletePhotoButton.setOnClickListener { clearPhoto() }

                    if (photoFile != null) {
                        // A restored photo is loaded into the thumbnail again, which also makes
                        // the thumbnail and the delete button visible.
                        refreshPhotoView()
                    }

                    if (feedback == null) {
                        // Only a fresh screen builds a new draft; a restored draft keeps the state
                        // the user had chosen.
                        feedback = Feedback()
                        // With an editable location and no club given, the member's own club is
                        // the default. For example, a null model club and a membership club X make
                        // X preselect the state and location.
                        if (model.isLocationEditable && selectedClub == null) {
                            selectedClub = model.user?.membership?.club
                        }
                        // Seeds the state, the location name and the country from the club, so the
                        // state label and the club query start from it.
                        if (selectedClub != null) {
                            feedback!!.state = selectedClub!!.state
                            feedback!!.location = selectedClub!!.name
                            countryAbbr = selectedClub!!.country
                        }
                    }

                    model.user?.also { user ->
                        c.firstNameInput.setText(user.firstName)
                        c.lastNameInput.setText(user.lastName)
                        c.emailInput.setText(user.email)
                        // A missing membership or phone leaves the field empty instead of null.
                        c.phoneInput.setText(user.membership?.primaryPhone ?: "")
                    }

                    val adapter = ArrayAdapter.createFromResource(
                            requireContext(),
                            R.array.feedback_categories,
                            android.R.layout.simple_spinner_item
                    )

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    c.categoryInputSpinner.adapter = adapter

                    c.stateContainer.isClickable = model.isLocationEditable

                    c.stateTextView.text = feedback?.state
                    if (model.isLocationEditable) {
                        // In editable mode the fixed location text is hidden, and the club spinner
                        // and its label appear only once the draft has a state.
                        c.locationTextView.visibility = View.GONE
                        if (TextUtils.isEmpty(feedback?.state)) {
                            c.locationInputSpinner.visibility = View.GONE
                            c.locationLabel.visibility = View.GONE
                        } else {
                            c.locationInputSpinner.visibility = View.VISIBLE
                            c.locationLabel.visibility = View.VISIBLE
                        }

                        // The cursor starts null and is supplied later by the loader.
                        // FLAG_REGISTER_CONTENT_OBSERVER makes the adapter observe changes to that
                        // cursor.
                        locationAdapter = SimpleCursorAdapter(context, android.R.layout.simple_spinner_item, null,
                                                              arrayOf(Clubs.Field.NAME.column()), intArrayOf(android.R.id.text1), CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER)

                        locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        c.locationInputSpinner.adapter = locationAdapter
                        // Starts both the presenter fetch and the local loader; with no state yet,
                        // the loader queries an empty state string.
                        reloadClubs()
                    } else {
                        // Fixed mode shows the draft's location as text, and the state row was
                        // made non-clickable above, so neither can be changed.
                        c.locationInputSpinner.visibility = View.GONE
                        c.locationTextView.visibility = View.VISIBLE
                        c.locationTextView.text = feedback?.location
                    }
                }),
                MenuBehavior(R.menu.menu_feedback, {
                    // Done runs validation, which sends only when every check passes; the item is
                    // consumed either way.
                    when (it.itemId) {
                        R.id.action_done -> {
                            validateForm()
                            true
                        }
                        else -> false
                    }
                }))
    }

    /**
     * Called by the injector behavior with the built component, which fills presenter.
     */
    override fun injectComponent(component: FeedbackComponent) = component.inject(this)

    override fun showProgress() {
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideProgress() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    /**
     * The thank-you dialog carries REQUEST_FEEDBACK_SUBMITTED, so dismissing it leaves the screen
     * through onDismissed.
     */
    override fun showFeedbackSent() {
        MessageDialogFragment.Builder(this)
                .setTitleRes(R.string.thank_you)
                .setMessageRes(R.string.feedback_submitted)
                .setRequestCode(REQUEST_FEEDBACK_SUBMITTED)
                .show(childFragmentManager)


        // The photo is deleted only when PhotoUtils.isFileInPictures accepts it; otherwise both
        // the file and photoFile are left as they are.
        context?.also { ctx ->
            photoFile?.also { file ->
                if (PhotoUtils.isFileInPictures(ctx, file)) {
                    file.delete()
                    photoFile = null
                }
            }
        }
    }

    /**
     * Only the thank-you dialog's dismissal navigates back; dismissals with other request codes
     * are ignored.
     */
    override fun onDismissed(requestCode: Int, payload: Any?) {
        when (requestCode) {
            REQUEST_FEEDBACK_SUBMITTED ->

                activity?.onBackPressed()
        }
    }

    /**
     * These keys must match the ones read in the binding callback. The photo path is written only
     * when a photo exists, so a restore with no photo reads null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        photoFile?.also { outState.putString("extra_current_photo_path", it.absolutePath) }
        outState.putParcelable(Feedback::class.java.name, feedback)
        outState.putString("extra_current_country_abbr", countryAbbr)
        outState.putParcelable(Club::class.java.name, selectedClub)
        super.onSaveInstanceState(outState)
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(context, childFragmentManager, error)
    }

    /**
     * Checks the annotation rules on Components; onValidationResult then adds the state and club
     * checks.
     */
    private fun validateForm() {
        FormValidator.validate(context, components) { isValid, invalidFields, _ ->
            onValidationResult(isValid, invalidFields)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Cancelled picks are ignored. A result without a "state" bundle gives a null state,
            // which still shows the club spinner and clears the draft's state.
            SELECT_STATE_LOCATION_REQUEST ->
                if (resultCode == Activity.RESULT_OK) {
                    val bundle = data?.getBundleExtra("state")
                    val state: State? = bundle?.requireFromBundle(State::class.java)
                    onStateSelected(state)
                }
            else ->
                super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Rebuilds the whole draft from the current inputs. When the location is editable, the club
     * comes from the spinner's selected cursor row, otherwise from selectedClub, and its state and
     * name overwrite the draft's.
     */
    private fun buildFeedback() {
        val club = if (model.isLocationEditable) {
            CLUBS.readRow(components.locationInputSpinner.selectedItem as Cursor)
        } else {
            selectedClub
        }


        feedback =
                Feedback.Builder()
                        .setFirstName(UIHelper.getTrimmedText(components.firstNameInput))
                        .setLastName(UIHelper.getTrimmedText(components.lastNameInput))
                        .setEmail(UIHelper.getTrimmedText(components.emailInput))
                        .setPhone(UIHelper.getTrimmedText(components.phoneInput))
                        .setAnonymous(components.sendAnonymouslyCheckBox.isChecked)
                        .setComments(UIHelper.getTrimmedText(components.commentsInput))
                        .setState(club?.state)
                        .setLocation(club?.name)
                        .setCategory(components.categoryInputSpinner.selectedItem.toString())
                        .setClub(club)
                        .also {
                            // The photo is turned into compressed JPEG bytes only here, at send
                            // time; with no photo, none is set.
                            photoFile?.also { file ->
                                it.setPhoto(PhotoUtils.getCompressedJpegBytes(file.absolutePath))
                            }
                        }.build()


    }

    /**
     * The thumbnail and the delete button always share one visibility.
     */
    private fun updatePhotoVisibility() {
        val visibility = if (photoFile != null) View.VISIBLE else View.GONE
        components.thumbnail.visibility = visibility
        components.deletePhotoButton.visibility = visibility
    }

    /**
     * Only forgets the file; the thumbnail keeps its last image but is hidden.
     */
    private fun clearPhoto() {
        photoFile = null
        updatePhotoVisibility()
    }

    /**
     * Loader id 0 queries active clubs for the draft's state, with a null state turned into an
     * empty string.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = CLUBS.queryActiveByState(feedback?.state ?: "").createLoader(context)
    /**
     * changeCursor swaps in the new rows and closes the previous cursor.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        locationAdapter.changeCursor(data)
        // When rows arrive, the spinner moves to the previously selected club if it is in the
        // list. An empty or null result clears selectedClub, which then fails validation.
        if (data != null && data.count > 0) {
            selectedClub?.also {
                val position = findLocationPosition()
                if (position >= 0) {
                    components.locationInputSpinner.setSelection(position)
                }
            }
        } else {
            selectedClub = null
        }

    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Do nothing
    }

    /**
     * A linear search that compares selectedClub's id with each row's ID column. It returns -1
     * when the club is absent or none is selected.
     */
    private fun findLocationPosition(): Int {
        for (i in 0 until locationAdapter.count) {
            val item: Cursor = locationAdapter.getItem(i) as Cursor
            if (selectedClub?.id == item.getString(item.getColumnIndex(Clubs.Field.ID.column()))) {
                return i
            }
        }

        return -1
    }

    /**
     * Only inflates the layout; binding and form setup are left to BindViewBehavior.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_feedback, container, false)

        return view
    }

    /**
     * A newly picked photo replaces any earlier one.
     */
    override fun onPhotoSelected(photo: File) {
        photoFile = photo
        refreshPhotoView()
    }

    private fun refreshPhotoView() {
        photoFile?.also {
            // The thumbnail is resized to 100x100 with a center crop and shows a placeholder while
            // loading.
            Picasso.get()
                    .load(it)
                    .placeholder(R.drawable.ic_person_grey_600_48dp)
                    .resize(100, 100)
                    .centerCrop()
                    .into(components.thumbnail)
        }

        updatePhotoVisibility()
    }

    private fun reloadClubs() {
        // The presenter call only fetches, reporting errors and tracking progress; the spinner's
        // rows come from restarting the local loader, which replaces any earlier query.
        presenter.loadClubs(feedback)
        loaderManager.restartLoader(0, null, this)
    }

    private fun selectClubAt(position: Int) {
        // The position indexes the adapter's current cursor, so it is valid only for the rows most
        // recently loaded.
        selectedClub = CLUBS.readRow(locationAdapter.getItem(position) as Cursor)
    }

    /**
     * The spinner appears even for a null state; the state name replaces the draft's, and clubs
     * reload for it.
     */
    private fun onStateSelected(state: State?) {
        components.locationLabel.visibility = View.VISIBLE
        components.locationInputSpinner.visibility = View.VISIBLE

        countryAbbr = state?.countryAbbreviation
        feedback?.state = state?.name
        components.stateTextView.text = feedback?.state
        reloadClubs()
    }

    /**
     * Combines the annotation result with two extra rules. For example, valid fields but no state
     * give finalValid false and one "select a state" message; all failures and messages go into a
     * single error dialog.
     */
    private fun onValidationResult(isFormValid: Boolean, invalidFields: List<FormValidator.ValidationFail>) {
        val invalidMessages = ArrayList<String>()

        var finalValid = isFormValid

        if (TextUtils.isEmpty(feedback?.state)) {
            invalidMessages.add(getString(R.string.invalid_select_a_state))
            finalValid = false
        }

        if (selectedClub == null) {
            invalidMessages.add(getString(R.string.invalid_location))
            finalValid = false
        }

        if (finalValid) {
            buildFeedback()
            feedback?.also { presenter.sendFeedback(it) }
        } else {
            MessageDialogFragment.ErrorBuilder(this)
                    .setValidationFailuresAndMessages(invalidFields, invalidMessages)
                    .show(childFragmentManager)
        }
    }

    /**
     * The picked file comes back through onPhotoSelected.
     */
    private fun showPickMediaDialog() =
            PickMediaDialogFragment.newInstance(R.string.which_media_upload, false, false).show(childFragmentManager, PickMediaDialogFragment::class.java.name)

    private fun openCountryPicker() {
        // Nothing opens while the fragment is detached; the result is handled under
        // SELECT_STATE_LOCATION_REQUEST in onActivityResult.
        context?.also { startActivityForResult(SelectCountryStateActivity.createIntent(it, model.user, countryAbbr), SELECT_STATE_LOCATION_REQUEST) }
    }

    private companion object {
        /**
         * The two request codes must stay distinct: one is for the state picker's activity result,
         * the other for the dialog dismissal.
         */
        const val SELECT_STATE_LOCATION_REQUEST = 1
        const val REQUEST_FEEDBACK_SUBMITTED = 2
    }

    /**
     * The views bound by BindViewBehavior. Their annotations define the FormValidator rules, and
     * fields without one are not validated.
     */
    inner class Components {
        @BindView(R.id.first_name_input)
        @Custom(messageId = R.string.validation_field_first_name, value = TrimmedNotEmptyValidator::class)
        lateinit var firstNameInput: EditText

        @BindView(R.id.last_name_input)
        @Custom(messageId = R.string.validation_field_last_name, value = TrimmedNotEmptyValidator::class)
        lateinit var lastNameInput: EditText

        @BindView(R.id.state_container)
        lateinit var stateContainer: android.view.View

        @BindView(R.id.state_text_view)
        lateinit var stateTextView: android.widget.TextView

        @BindView(R.id.location_input_spinner)
        lateinit var locationInputSpinner: android.widget.Spinner

        @BindView(R.id.location_text_view)
        lateinit var locationTextView: android.widget.TextView

        @BindView(R.id.location_label)
        lateinit var locationLabel: android.view.View

        @BindView(R.id.thumbnail)
        lateinit var thumbnail: android.widget.ImageView

        @BindView(R.id.delete_photo_button)
        lateinit var deletePhotoButton: android.view.View

        @BindView(R.id.attach_photo_button)
        lateinit var attachPhotoButton: android.view.View

        @BindView(R.id.send_anonymously_check_box)
        lateinit var sendAnonymouslyCheckBox: android.widget.CheckBox

        /**
         * The phone must pass RequiredPhoneValidator.
         */
        @BindView(R.id.phone_input)
        @Custom(messageId = R.string.validation_field_phone, value = RequiredPhoneValidator::class)
        lateinit var phoneInput: android.widget.EditText

        /**
         * The email must pass both rules: non-empty after trimming, and a match against the
         * pattern.
         */
        @BindView(R.id.email_input)
        @Custom(messageId = R.string.validation_field_email, value = TrimmedNotEmptyValidator::class)
        @RegExp(messageId = R.string.valid_email, value = "^[^\\s\\@]{1,256}\\@[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,64}(\\.[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,25})+$")
        lateinit var emailInput: android.widget.EditText

        @BindView(R.id.comments_input)
        @Custom(messageId = R.string.validation_field_comments, value = TrimmedNotEmptyValidator::class)
        lateinit var commentsInput: android.widget.EditText

        @BindView(R.id.category_input_spinner)
        lateinit var categoryInputSpinner: android.widget.Spinner


    }
}
