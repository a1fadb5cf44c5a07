/*
 * Runs the membership link call through the repository and observes the result on the Android main
 * thread. It tracks work in progress with an ActionCounter that drives the view's loading
 * indicator. Every failure is wrapped as a Reading ServiceError, and completion is reported as
 * onLinkSuccess.
 */
package com.quanebex.app.ui.linkmembership

import com.quanebex.app.domain.MembershipRepo
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class LinkMembershipCodeActivationPresenter(private val membershipRepo: MembershipRepo) : MvpPresenter<LinkMembershipCodeActivationPresenter.View>() {

    /**
     * All view calls use view?, so they do nothing while no view is attached.
     */
    val actionCounter = ActionCounter({ view?.hideLoading() }, {
        view?.showLoading()
    })


    fun linkByCode(userId: Int, code: String, isSignUpInProgress: Boolean) {
        // Passes the negation of isSignUpInProgress to the repository. The doOnSubscribe/doFinally
        // pair matches each start with a stop, whether the call ends in error, completion or
        // disposal.
        membershipRepo.linkByCode(userId, code, !isSignUpInProgress).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { actionCounter.actionStarted() }
                .doFinally { actionCounter.actionStopped() }
                .subscribeBy(onError = {
                    view?.showError(ServiceError(ServiceError.Type.Reading, it))
                }, onComplete = {
                    view?.onLinkSuccess()
                })
    }


    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Gives a newly attached view the counter's callbacks, so its loading state can be brought
        // up to date.
        actionCounter.dispatchListener()
    }

    interface View : MvpView {
        fun showLoading()
        fun hideLoading()
        fun showError(error: ServiceError)
        fun onLinkSuccess()
    }
}
