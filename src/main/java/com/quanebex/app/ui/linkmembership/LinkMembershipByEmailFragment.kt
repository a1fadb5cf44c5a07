/*
 * Lets a user link a membership by entering a first name, last name and email. Behaviors added in
 * init do the setup: they inject the component, attach the presenter, set the title and analytics,
 * and, once views are bound, prefill the names from the session and lock submit for coaches. On
 * submit the inputs are checked locally, then presenter.verify runs. The presenter calls back into
 * the View methods to show progress or errors, or to route on to code activation or to the
 * staff-link error screen.
 */
package com.quanebex.app.ui.linkmembership

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import butterknife.BindView
import butterknife.OnClick
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.framework.TitleBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import java.util.regex.Pattern
import javax.inject.Inject

class LinkMembershipByEmailFragment : BehaviorFragment(), LinkMembershipByEmailPresenter.View,
    ScreenScopeInjectorBehavior.Injector<LinkMembershipByEmailComponent> {

    @Inject lateinit var presenter: LinkMembershipByEmailPresenter
    @Inject lateinit var userSession: UserSession

    @BindView(R.id.first_name_input) lateinit var firstNameInput: EditText
    @BindView(R.id.last_name_input) lateinit var lastNameInput: EditText
    @BindView(R.id.email_input) lateinit var emailInput: EditText
    @BindView(R.id.submit) lateinit var submitButton: View

    /**
     * Lazy, so the arguments are read only on first use, in onEmailLinked. If they are null, a
     * crash message is reported, but the !! below still throws.
     */
    private val model: LinkMembershipModel by lazy {
        if (arguments == null) {
            Exceptions.reportCrashMessage(
                "Arguments were null. Did you try to access them "
                        + "in the Fragment's constructor?"
            )
        }
        arguments!!.requireFromBundle(LinkMembershipModel::class.java)
    }

    /**
     * The presenter is passed as a lambda, so the lateinit field is read later rather than while
     * the fragment is being constructed.
     */
    init {
        addBehaviors(
            ScreenScopeInjectorBehavior(this) {
                DaggerLinkMembershipByEmailComponent.builder()
                    .userComponent(App.getUserComponent(requiredContext()))
                    .build()
            },
            FragmentMvpBehavior(this, this) { presenter },
            TitleBehavior(R.string.activity_title_link_membership),
            AnalyticsBehavior("Link Membership By Email"),
            BindViewBehavior(this) { savedState ->
                val user = userSession.getUser()
                // Prefill the name fields only on first creation.
                if (savedState == null && user != null) {
                    firstNameInput.setText(user.firstName)
                    lastNameInput.setText(user.lastName)
                }
                // This check runs on every view bind, recreation included. A coach therefore sees
                // the dialog again each time, and submit stays disabled.
                if (user != null && user.isCoach) {
                    MessageDialogFragment.Builder(activity)
                        .setTitleRes(R.string.general_alert)
                        .setMessageRes(R.string.account_membership_link_coach_message)
                        .show(childFragmentManager, LinkMembershipByEmailFragment::class.java.name)
                    submitButton.isEnabled = false
                }
            }
        )
    }

    @OnClick(R.id.submit)
    fun onSubmit() {
        // The request is made only when all fields pass. A missing session user sends id 0.
        if (validateInputs()) {
            val user = userSession.getUser()
            presenter.verify(
                user?.id ?: 0,
                emailInput.text.toString(),
                firstNameInput.text.toString(),
                lastNameInput.text.toString()
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.link_membership_by_email_view, container, false)
    }

    /**
     * Gathers every problem into one list and shows them together in a single error dialog. It
     * returns false if there was any problem. Example: empty email and empty last name give two
     * messages in one dialog.
     */
    private fun validateInputs(): Boolean {
        val messages = ArrayList<String>()

        val email = emailInput.text
        val regex = "^[^\\s\\@]{1,256}\\@[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,64}(\\.[(\\p{L}\\p{M}*)\\p{N}][(\\p{L}\\p{M}*)\\p{N}\\\\-]{0,25})+$"
        val matcher = Pattern.compile(regex).matcher(email)

        // The emptiness test comes first, so an empty field reports "missing" rather than
        // "invalid". The matcher is only consulted for non-empty text.
        if (TextUtils.isEmpty(email.toString())) {
            messages.add(getString(R.string.account_email_missing))
        } else if (!matcher.matches()) {
            messages.add(getString(R.string.account_email_invalid))
        }

        if (TextUtils.isEmpty(firstNameInput.text.toString())) {
            messages.add(getString(R.string.first_name_missing))
        }

        if (TextUtils.isEmpty(lastNameInput.text.toString())) {
            messages.add(getString(R.string.last_name_missing))
        }

        if (!messages.isEmpty()) {
            MessageDialogFragment.ErrorBuilder(this)
                .setMessages(messages)
                .show(this, null)
            return false
        }

        return true
    }

    override fun injectComponent(component: LinkMembershipByEmailComponent) {
        component.inject(this)
    }

    /**
     * The spinner lives in the child fragment manager. The presenter's ActionCounter shows and
     * hides it.
     */
    override fun showProgress() {
        SpinWaitDialogFragment.showDefault(childFragmentManager)
    }

    override fun hideProgress() {
        SpinWaitDialogFragment.dismissDefault(childFragmentManager)
    }

    override fun showError(error: ServiceError) {
        ServiceErrorDialogFragment.showServiceError(activity, childFragmentManager, error)
    }

    /**
     * Shown when the presenter reports that no membership was found for the email.
     */
    override fun showEmailLinkFailed() {
        MessageDialogFragment.Builder(this)
            .setTitleRes(R.string.account_membership_link_failed)
            .setMessage(getString(R.string.account_membership_link_failed_msg))
            .show(this, "email_linked_failed")
    }

    /**
     * Does nothing if the session has no user. Reading model here triggers the lazy argument read.
     */
    override fun onEmailLinked() {
        userSession.getUser()?.let { user ->
            RouteTo(this).accountRoutes.membership
                .showMembershipCodeActivation(user, model.isSignUpInProgress)
        }
    }

    /**
     * Routes to the staff-link error screen with the conflicting email prefixed by "Email: ".
     */
    override fun onEmailConflict(email: String) {
        userSession.getUser()?.let { user ->
            RouteTo(this).accountRoutes.membership.showStaffLinkError(user,
                "Email: $email")
        }
    }

}
