/*
 * Shows the membership link or relink screen as a thin view over RelinkMembershipPresenter.
 * Behaviors registered at construction do four things: build the screen's Dagger component from
 * the user component and the model in the arguments, attach the presenter, take the title and
 * analytics name from it, and set the progress text and continue click once views are bound. From
 * then on the presenter drives the screen through renderState and the dialog and navigation
 * callbacks. The continue button hands the outcome to the hosting activity, but only if that
 * activity is a LinkMembershipListener.
 */
package com.quanebex.app.ui.login.healthy.account

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import butterknife.BindView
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
import com.quanebex.app.ui.linkmembership.LinkMembershipListener
import com.quanebex.app.ui.nav.RouteTo
import com.quanebex.app.utils.Exceptions
import com.quanebex.app.utils.kotlin.isExplicitlyFalse
import com.quanebex.app.utils.kotlin.isTrue
import com.quanebex.app.utils.kotlin.requiredContext
import com.quanebex.app.utils.kotlin.requireFromBundle
import com.quanebex.app.widget.MessageDialogFragment
import com.quanebex.app.widget.ServiceErrorDialogFragment
import com.quanebex.app.widget.SpinWaitDialogFragment
import com.google.android.material.color.MaterialColors
import javax.inject.Inject

class RelinkMembershipFragment: BehaviorFragment(), RelinkMembershipPresenter.View,
	ScreenScopeInjectorBehavior.Injector<RelinkMembershipComponent>{

	@Inject lateinit var presenter: RelinkMembershipPresenter
	@Inject lateinit var userSession: UserSession
	@BindView(R.id.progress_status) lateinit var progressStatus: TextView
	@BindView(R.id.continue_button) lateinit var continueButton: Button

	/**
	 * Read lazily because fragment arguments are only available after construction; if they are
	 * still missing, a crash message is reported and the !! then throws a NullPointerException.
	 */
	private val model :RelinkMembershipModel by lazy {
		if(arguments == null){
			Exceptions.reportCrashMessage("Arguments were null. Did you try to access them in the Fragment's constructor?")
		}
		arguments!!.requireFromBundle(RelinkMembershipModel::class.java)
	}

	init {
		// This lambda reads model, so arguments must already be set when the injector invokes it.
		addBehaviors(ScreenScopeInjectorBehavior(this){
			DaggerRelinkMembershipComponent
				.builder()
				.userComponent(App.getUserComponent(requiredContext()))
				.relinkMembershipModule(RelinkMembershipModule(model))
				.build()
		}, FragmentMvpBehavior<RelinkMembershipPresenter.View,
			RelinkMembershipPresenter>(this, this){ presenter}
			, TitleBehavior({presenter.getTitleText(resources)}),
			AnalyticsBehavior(){presenter.getAnalyticsName()},
			BindViewBehavior(this){ _ ->
				progressStatus.setText(presenter.getProgressTextRes())
				// The click only forwards to the presenter, which picks success or failure
				// navigation from its own state.
				continueButton.setOnClickListener {presenter.onContinue()  }
		})
	}

	override fun injectComponent(component: RelinkMembershipComponent) {
		component.inject(this)
	}

	/**
	 * A null isRelinkSuccess, as in the initial state, matches neither branch and leaves the view
	 * unchanged; only the success branch enables the continue button.
	 */
	override fun renderState(viewModel: RelinkMembershipVM) {
		when{
			viewModel.isRelinkSuccess.isTrue() -> {
				continueButton.isEnabled = true
				progressStatus.text = getText(presenter.getSuccessTextRes())
			}
			viewModel.isRelinkSuccess.isExplicitlyFalse() -> {
				progressStatus.text = getText(presenter.getErrorTextRes())
				// Uses the theme's colorError attribute, falling back to plain red if the
				// attribute cannot be resolved.
				progressStatus.setTextColor(MaterialColors.getColor(requireActivity(), R.attr.colorError, Color.RED))
			}
		}

	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? = inflater.inflate(R.layout.fragment_relink_membership, container, false)

	override fun showServiceError(error: ServiceError) {
		ServiceErrorDialogFragment.showServiceError(
			activity, childFragmentManager, error)
	}

	override fun showMembershipNotFound() {
		MessageDialogFragment.Builder(this)
			.setTitleRes(R.string.membership_not_found_onboarrding_title)
			.setMessage(getString(R.string.membership_not_found_onboarrding_generic_message))
			.show(this, "keyfob_linked_failed")
	}

	/**
	 * Called from the presenter's action counter callbacks: true when the link request starts,
	 * false when it finishes.
	 */
	override fun setBlockingWait(showBlockingWait: Boolean) {
		if(showBlockingWait){
			SpinWaitDialogFragment.showDefault(childFragmentManager)
		}else{
			SpinWaitDialogFragment.dismissDefault(childFragmentManager)
		}
	}

	/**
	 * With no current user this returns without routing; the keyfob is passed prefixed with
	 * "Keyfob: ".
	 */
	override fun showKeyfobConflict(keyfob: String) {
		val user = userSession.getUser() ?: return
		RouteTo(this@RelinkMembershipFragment).accountRoutes.membership.showStaffLinkError(user, "Keyfob: $keyfob")
	}

	override fun navigateOnFailure() {
		// If the activity does not implement LinkMembershipListener the safe cast yields null and
		// the tap does nothing.
		val listener = activity as? LinkMembershipListener
		listener?.setSignUpInProgress(model.verifyUserMode.signUpInProgress)
	}

	override fun navigateOnSuccess() {
		val listener = activity as? LinkMembershipListener
		listener?.onMembershipLinked(model.verifyUserMode.signUpInProgress)
	}
}
