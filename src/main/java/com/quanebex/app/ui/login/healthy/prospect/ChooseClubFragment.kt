/*
 * Screen where a prospect types a postcode, sees matching clubs and picks one. Behaviors added in
 * init handle injection, MVP wiring, title, analytics, view binding and the snackbar. The binding
 * step wires the search key, the end icon and club taps to the presenter. Input is validated
 * before each lookup, and results or errors come back through the view methods. Picking a club
 * moves on to name entry with its number.
 */
package com.quanebex.app.ui.login.healthy.prospect

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.ClubPostCode
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.DefaultScrollBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.SnackbarBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.UIHelper
import com.quanebex.app.utils.kotlin.findAncestorOfType
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.validators.TrimmedNotEmptyValidator
import com.quanebex.app.widget.SpaceItemDecoration
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import eu.inmite.android.lib.validations.form.FormValidator
import eu.inmite.android.lib.validations.form.annotations.Custom
import javax.inject.Inject

class ChooseClubFragment :
    BehaviorFragment(),
    ChooseClubPresenter.View,
    ScreenScopeInjectorBehavior.Injector<ChooseClubComponent>,
    DefaultScrollBehavior {

    /**
     * Holds the bound views, the adapter and the current snackbar; it is also handed to the form
     * validator, which reads the annotations on its fields.
     */
    val components = Components()

    @Inject
    lateinit var presenter: ChooseClubPresenter

    private val contextThemeWrapper: ContextThemeWrapper by lazy {
        ContextThemeWrapper(activity, R.style.AppTheme)
    }

    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                // Builds the screen graph from the app's user component and a fresh module.
                DaggerChooseClubComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .chooseClubModule(ChooseClubModule())
                    .build()
            },

            FragmentMvpBehavior(this, this) { presenter },

            TitleBehavior(R.string.welcome_title),

            AnalyticsBehavior("Choose a club"),

            BindViewBehavior(components) { _ ->

                input.setOnEditorActionListener { _, actionId, _ ->

                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // The keyboard search action validates and submits; returning true
                        // consumes it, and other actions fall through to default handling.
                        validateAndSubmit()
                        return@setOnEditorActionListener true
                    }

                    false
                }

                input.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Clears a shown validation error as soon as the user edits the text.
                        if (s != null && inputLayout.error != null) {

                            inputLayout.error = null
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                }
                )

                // The end icon works as a search button, following the same path as the keyboard
                // key.
                inputLayout.setEndIconOnClickListener {
                    validateAndSubmit()
                }

                // Tapping a row hands its club to the presenter, which only navigates when the
                // club has a number.
                adapter = ChooseClubAdapter(
                    object : ClubClickListener {
                        override fun onClubClick(item: ClubPostCode) {
                            presenter.onClubSelected(item.club)
                        }
                    }
                )

                // Adapter updates don't change the recycler's own size, so it can skip a full
                // relayout.
                recycler.setHasFixedSize(true)
                recycler.addItemDecoration(SpaceItemDecoration())
                recycler.layoutManager = LinearLayoutManager(activity)
                recycler.adapter = adapter
            },

            SnackbarBehavior { components.snackbar }
        )
    }

    override fun injectComponent(component: ChooseClubComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates through a cloned inflater so the layout uses the app theme rather than the
        // host's.
        return inflater.cloneInContext(contextThemeWrapper)
            .inflate(R.layout.frag_login_choose_club, container, false)
    }

    override fun showError() {
        // Errors use an indefinite snackbar whose retry reruns validation and the lookup.
        showMessage(R.string.internet_error, true)
    }

    private fun showMessage(message: Int, retry: Boolean) {
        // The previous snackbar is dismissed first so only one shows; the new one is stored for
        // the next dismissal and for the snackbar behavior.
        components.snackbar?.dismiss()

        val snackbar = Snackbar.make(
            view!!,
            message,
            if (retry) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
        ).apply {
            setActionTextColor(ContextCompat.getColor(requiredContext(), R.color.action))
            if (retry) setAction(R.string.retry) { validateAndSubmit() }
        }

        snackbar.show()
        components.snackbar = snackbar
    }

    override fun showClubs(clubs: List<ClubPostCode>) {
        // An empty result leaves the previous list in place and shows a message without retry.
        if (clubs.isEmpty()) showMessage(R.string.no_clubs_found, false)
        else components.adapter.setItems(clubs)
    }

    override fun showLoading(showLoading: Boolean) {
        if (showLoading)
            SpinWaitDialogFragment.showDefault(childFragmentManager)
        else
            SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    override fun openClub(afNumber: String) {
        // Moves to the name input step, carrying the selected club's number.
        RouteTo(this).loginHealthyRoutes.prospectRoutes.showProspectInputName(afNumber)
    }

    private fun validateAndSubmit() {
        // The callback marks each field's layout as failed or passed; the returned flag decides
        // whether to submit.
        val validationPassed =
            FormValidator.validate(
                context,
                components
            ) { isSuccess, failedValidations, passedValidations ->
                showValidationResult(isSuccess, failedValidations, passedValidations)
            }

        // if validation passed, submit
        if (validationPassed) {
            // Submits the trimmed postcode, the same form the validator checked.
            val postcode = UIHelper.getTrimmedText(components.input)
            presenter.loadClubsByZipcode(postcode)
        }
    }

    private fun showValidationResult(
        isSuccess: Boolean,
        failedValidations: List<FormValidator.ValidationFail>,
        passedValidations: List<View>
    ) {

        // Errors go on the enclosing TextInputLayout, not the edit text, so they appear beneath
        // the field.
        if (!isSuccess) {
            for (failed in failedValidations) {
                failed.view.findAncestorOfType(TextInputLayout::class.java)?.error =
                    failed.message
            }
        }

        // Fields that passed lose any earlier error.
        for (passed in passedValidations) {
            passed.findAncestorOfType(TextInputLayout::class.java)?.error = null
        }
    }

    inner class Components {

        @BindView(R.id.recycler)
        lateinit var recycler: RecyclerView

        /**
         * Checked by the custom validator on submit; a failure shows the postcode hint text as the
         * error.
         */
        @Custom(value = TrimmedNotEmptyValidator::class, messageId = R.string.postcode_input_hint)
        @BindView(R.id.zipcode_input)
        lateinit var input: TextInputEditText

        @BindView(R.id.zipcode_input_layout)
        lateinit var inputLayout: TextInputLayout

        /**
         * Most recent snackbar, replaced on each message; null until the first one.
         */
        var snackbar: Snackbar? = null
        /**
         * Set during view binding; showClubs must not run before that.
         */
        lateinit var adapter: ChooseClubAdapter
    }
}
