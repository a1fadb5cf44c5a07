/*
 * Shows an invitation greeting and forwards the accept and decline taps to an injected presenter.
 * The invitation comes from the fragment arguments. It is passed into the Dagger module that
 * builds the screen component, so the presenter receives it through injection. The presenter
 * answers through finish or onInvitationAccepted, and these change the back stack.
 */
package com.quanebex.app.ui.login

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import com.quanebex.app.App
import com.quanebex.app.R
import com.quanebex.app.domain.UserInvitation
import com.quanebex.app.injection.ScreenScopeInjectorBehavior
import com.quanebex.app.ui.framework.AnalyticsBehavior
import com.quanebex.app.ui.framework.BehaviorFragment
import com.quanebex.app.ui.framework.BindViewBehavior
import com.quanebex.app.ui.framework.FragmentMvpBehavior
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import javax.inject.Inject

class OnBoardInvitationFragment : BehaviorFragment(), OnBoardInvitationPresenter.View,
    ScreenScopeInjectorBehavior.Injector<OnBoardInvitationComponent> {
  @Inject lateinit var presenter: OnBoardInvitationPresenter

  private val components = Components()
  /**
   * Lazy because the arguments are not yet set in the constructor; it is first read while the
   * component is being built.
   */
  private val userInvitation by lazy {
    if (arguments == null) {
      Exceptions.reportCrashMessage(
          "Arguments were null. Did you try to access them in the Fragment's constructor?")
    }
    // The crash report does not stop execution, so missing arguments still end in a
    // NullPointerException here.
    arguments!!.requireFromBundle(UserInvitation::class.java)
  }

  init {
    addBehaviors(
        ScreenScopeInjectorBehavior(this) {
          DaggerOnBoardInvitationComponent.builder()
              .userComponent(App.getUserComponent(requiredContext()))
              .onBoardInvitationModule(
                  OnBoardInvitationModule(userInvitation))
              .build()
        },
        FragmentMvpBehavior(this, this, { presenter }),
        AnalyticsBehavior("Sign Up On Board Invitation"),
        BindViewBehavior(components) {
          rejectButton.setOnClickListener { presenter.declineInvitation() }
          acceptButton.setOnClickListener { presenter.acceptInvitation() }
          val greetingText = getString(R.string.sign_up_user_greeting_format,
              userInvitation.firstName, userInvitation.lastName)
          // Html.fromHtml lets the formatted greeting string carry markup around the names.
          greeting.text = Html.fromHtml(greetingText)
        }
    )
  }

  override fun finish() {
    fragmentManager?.popBackStackImmediate()
  }

  override fun injectComponent(component: OnBoardInvitationComponent) {
    component.inject(this)
  }

  /**
   * Popping this screen first and then pushing login and create-user places create-user on top of
   * login, so Back from create-user lands on login.
   */
  override fun onInvitationAccepted(userInvitation: UserInvitation) {
    fragmentManager?.popBackStackImmediate()
    RouteTo(this).loginRoutes.showLogin()
    RouteTo(this).loginRoutes.showCreateUser(userInvitation)
    // Runs the queued transactions now rather than on a later frame.
    fragmentManager?.executePendingTransactions()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_onboard_signup, container, false)
  }

  /**
   * Holds the bound views apart from the fragment itself, and BindViewBehavior fills them in.
   */
  inner class Components {
    @BindView(R.id.greeting) lateinit var greeting: TextView

    @BindView(R.id.rejectButton) lateinit var rejectButton: View

    @BindView(R.id.acceptButton) lateinit var acceptButton: View
  }
}
