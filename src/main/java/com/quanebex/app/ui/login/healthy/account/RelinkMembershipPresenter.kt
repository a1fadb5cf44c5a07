/*
 * Runs a single link-by-keyfob request for the signed-in user and turns its result into
 * RelinkMembershipVM state for the view. The request starts on the first attach, and the action
 * counter's start and finish callbacks mark the state as loading and show or hide the blocking
 * wait. Known errors map to their own view callbacks and every error marks the outcome as failed.
 * VerifyUserMode flags from the model select the title, analytics name and texts. onContinue later
 * reads the stored outcome to choose the navigation.
 */
package com.quanebex.app.ui.login.healthy.account

import android.content.res.Resources
import com.quanebex.app.R
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.MembershipRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.kotlin.isTrue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class RelinkMembershipPresenter(private val userSession: UserSession,
								private val membershipRepo: MembershipRepo,
								private val model: RelinkMembershipModel):
MvpPresenter<RelinkMembershipPresenter.View>() {

	/**
	 * The first lambda runs when the request starts, clearing any error and setting loading. The
	 * second runs when it finishes; each pushes the new state to the view.
	 */
	private val actionCounter = ActionCounter({
		state = state.copy(error = null, isLoading = true)
		view?.setBlockingWait(true)
		pushState()
	}, {
		state = state.copy(isLoading = false)
		view?.setBlockingWait(false)
		pushState()
	})

	private var state = RelinkMembershipVM()

	private fun pushState() {
		this.view?.renderState(state)
	}

	override fun onAttachView(view: View) {
		super.onAttachView(view)
		actionCounter.dispatchListener()
		// Only the first attach sends the request, so re-attaching the same presenter does not
		// link the keyfob a second time.
		if(isFirstAttach()){
			relinkMembership()
		}
	}

	/**
	 * Holds the link subscription so onPause can dispose it; clear() leaves the container usable
	 * for later adds.
	 */
	private var disposables = CompositeDisposable()

	// Linking needs both the keyfob and the last name; without them nothing is sent.
	fun relinkMembership(){
		// refreshUser is always true, while relinkCleanup is requested only when no sign-up is in
		// progress. Results are observed on the main thread, so view calls happen there.
		model.keyfob?.let { keyfob ->
			model.lastName?.let { lastName ->
				disposables.add(membershipRepo.linkByKeyfob(
					userSession.userId,
					keyfob,
					lastName,
					refreshUser = true,
					relinkCleanup =  model.verifyUserMode.signUpInProgress.not())
					.observeOn(AndroidSchedulers.mainThread())
					.actionCounter(actionCounter)
					.subscribeBy(onError = {
						when(it) {
							is MembershipRepo.MembershipNotFoundError -> {
								view?.showMembershipNotFound()
							}
							is MembershipRepo.ConflictError ->{
								view?.showKeyfobConflict(keyfob)
							}
							else ->{
								// Any other error is shown as a Saving service error. After every
								// error branch the state records isRelinkSuccess = false, which
								// onContinue treats as failure.
								view?.showServiceError(ServiceError(ServiceError.Type.Saving, it))
							}
						}
						state = state.copy(isRelinkSuccess = false)
					}, onComplete = {
						state = state.copy(isRelinkSuccess = true)
					}))
			}
		}
	}

	fun getAnalyticsName(): String {
		// Only linkMode is checked, so every other mode is reported as "Relink Membership".
		return if(model.verifyUserMode.linkMode) "Link Membership" else "Relink Membership"
	}

	/**
	 * linkMode is tested first, so it wins if both flags are set; with neither set, the
	 * create-account title is used.
	 */
	fun getTitleText(resources: Resources): String{
		return when {
			model.verifyUserMode.linkMode -> {
				resources.getString(R.string.membership_link_membership)
			}
			model.verifyUserMode.relinkMode ->{
				resources.getString(R.string.relink_membership_title)
			} else -> resources.getString(R.string.create_account_title)
		}
	}

	override fun onPause() {
		disposables.clear()
	}

	/**
	 * Error and success texts key on relinkMode while progress text keys on linkMode. With neither
	 * flag set, the screen therefore shows relink progress text but link error and success text.
	 */
	fun getErrorTextRes(): Int{
		return if(model.verifyUserMode.relinkMode){
			R.string.relink_membership_error_description
		}else{
			R.string.membership_link_error_description
		}
	}

	fun getProgressTextRes(): Int{
		return if(model.verifyUserMode.linkMode){
			R.string.membership_link_progress_description
		}else{
			R.string.relink_membership_progress_description
		}
	}

	fun getSuccessTextRes(): Int{
		return if(model.verifyUserMode.relinkMode){
			R.string.relink_membership_success_description
		}else{
			R.string.membership_link_success_description
		}
	}

	/**
	 * A null outcome, meaning the request has not finished, also takes the failure path.
	 */
	fun onContinue() {
		if( state.isRelinkSuccess.isTrue()){
			view?.navigateOnSuccess()
		}else{
			view?.navigateOnFailure()
		}

	}

	interface View: MvpView {
		fun renderState(viewModel: RelinkMembershipVM)
		fun showMembershipNotFound()
		fun setBlockingWait(showBlockingWait: Boolean)
		fun showServiceError(error: ServiceError)
		fun showKeyfobConflict(keyfob: String)
		fun navigateOnSuccess()
		fun navigateOnFailure()
	}
}
