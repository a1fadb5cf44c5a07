/*
 * Sends the keyfob link request and turns its outcome into View callbacks. A request marks its
 * start and end on serialActionCounter, which drives the progress callbacks. Results come back on
 * the main thread. A missing membership, a conflict and any other failure each go to a different
 * callback. Every call goes through the nullable view, so results that arrive while no view is
 * attached are dropped.
 */
package com.quanebex.app.ui.linkmembership

import com.quanebex.app.domain.MembershipRepo
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class LinkMembershipByKeyfobPresenter(private val membershipRepo: MembershipRepo) : MvpPresenter<LinkMembershipByKeyfobPresenter.View>() {

    interface View : MvpView {
        fun showProgress()
        fun hideProgress()
        fun showServiceError(error: ServiceError)
        fun onLinkSuccess()
        fun showKeyfobLinkFailed()
        fun onKeyfobConflict(keyfob: String)
    }

    /**
     * Holds two callbacks on the view, one for hiding progress and one for showing it. It is
     * driven by the actionStarted and actionStopped calls in linkByKeyfob.
     */
    val serialActionCounter = ActionCounter(
        { view?.hideProgress() },
        { view?.showProgress() }
    )

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Dispatches the counter's listener again so a newly attached view is brought in line with
        // the counter.
        serialActionCounter.dispatchListener()
    }

    /**
     * The repo gets true as its fourth argument and the inverse of isSignUpInProgress as its
     * fifth. Because doFinally also runs on disposal, every actionStarted is matched by an
     * actionStopped.
     */
    fun linkByKeyfob(userId: Int, keyfob: String, lastName: String, isSignUpInProgress: Boolean) {
        membershipRepo
            .linkByKeyfob(userId, keyfob, lastName, true, !isSignUpInProgress)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { serialActionCounter.actionStarted() }
            .doFinally { serialActionCounter.actionStopped() }
            .subscribeBy(
                onError = { error ->
                    if (error is MembershipRepo.MembershipNotFoundError) {
                        view?.showKeyfobLinkFailed()
                    } else if (error is MembershipRepo.ConflictError) {
                        view?.onKeyfobConflict(keyfob)
                    } else {
                        // Any error other than the two repo types is wrapped as a Saving service
                        // error.
                        view?.showServiceError(ServiceError(ServiceError.Type.Saving, error))
                    }
                },
                onComplete = {
                    view?.onLinkSuccess()
                }
            )
    }
}
