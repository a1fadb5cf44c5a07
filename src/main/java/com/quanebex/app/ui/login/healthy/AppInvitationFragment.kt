/*
 * Shows a received invitation by name and lets the user accept or reject it. The invitation comes
 * from the fragment arguments and is passed into AppInvitationModule when the screen-scoped
 * component is built, so the injected presenter holds the same object. Button taps go to the
 * presenter, which calls back through closeScreen or showCreateMember to navigate.
 */
package com.quanebex.app.ui.login.healthy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.UserInvitation
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.member.EmptyToolbarProvider
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.login.healthy.account.MemberToCreate
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import javax.inject.Inject

class AppInvitationFragment : BehaviorFragment(), EmptyToolbarProvider, AppInvitationPresenter.View,
        ScreenScopeInjectorBehavior.Injector<AppInvitationComponent> {

    @Inject
    lateinit var presenter: AppInvitationPresenter

    /**
     * Target for the ButterKnife bindings used by BindViewBehavior.
     */
    private val components = Components()

    // Assume invitation is never null
    private val invitation: UserInvitation by lazy {
        // Reading this before arguments exist reports a crash message, and then the !! throws. It
        // must only be read once the fragment has its arguments.
        if (arguments == null) {
            Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
        }
        arguments!!.requireFromBundle(UserInvitation::class.java)
    }

    init {
        // Behaviors are registered in the constructor, but the injector lambda reads invitation
        // only when it runs, which lets the lazy property wait for the arguments.
        addBehaviors(
                ScreenScopeInjectorBehavior(this) {
                    DaggerAppInvitationComponent.builder()
                            .userComponent(App.getUserComponent(this@AppInvitationFragment.requiredContext()))
                            .appInvitationModule(AppInvitationModule(
                                    invitation
                            ))
                            .build()
                },
                FragmentMvpBehavior(this, this) { presenter },
                AnalyticsBehavior("Sign Up On Board Invitation"),
                BindViewBehavior(components) { _ ->
                    components.acceptButton.setOnClickListener { presenter.acceptInvitation() }
                    components.rejectButton.setOnClickListener { presenter.rejectInvitation() }
                    // The greeting takes the invitation's first and last name as format arguments.
                    components.greeting.text = getString(
                            R.string.app_invitation_greeting, invitation.firstName,
                            invitation.lastName
                    )
                }
        )
    }

    override fun injectComponent(component: AppInvitationComponent) = component.inject(this)

    override fun closeScreen() {
        // Pops immediately, so the invitation screen is removed synchronously; it does nothing
        // when the fragment has no manager.
        fragmentManager?.popBackStackImmediate()
    }

    override fun showCreateMember(userInvitation: UserInvitation) {
        // Copies name, email and keyfob from the invitation into the account-creation data.
        val data = MemberToCreate(
                userInvitation.firstName,
                userInvitation.lastName,
                userInvitation.email,
                userInvitation.keyfob
        )

        RouteTo(this).loginHealthyRoutes.showCreateAccount(data)
        // Runs the navigation transaction now rather than on a later main-loop pass.
        fragmentManager?.executePendingTransactions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?) = inflater.inflate(
            R.layout.fragment_app_invitation, container,
            false
    )

    inner class Components {

        @BindView(R.id.greeting)
        lateinit var greeting: TextView

        @BindView(R.id.acceptButton)
        lateinit var acceptButton: View

        @BindView(R.id.rejectButton)
        lateinit var rejectButton: View

    }
}
