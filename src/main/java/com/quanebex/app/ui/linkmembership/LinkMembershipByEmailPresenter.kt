/*
 * Turns the fragment's submit into a request for a membership link code and maps the result back
 * onto the view. An ActionCounter shows progress while a request runs. Every callback goes through
 * the nullable view, so callbacks made while no view is attached are dropped. onAttachView calls
 * dispatchListener so the counter's listeners run again for the newly attached view.
 */
package com.quanebex.app.ui.linkmembership

import com.quanebex.app.domain.MembershipRepo
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class LinkMembershipByEmailPresenter(
    private val membershipRepo: MembershipRepo
) : MvpPresenter<LinkMembershipByEmailPresenter.View>() {

    interface View : MvpView {
        fun showProgress()
        fun hideProgress()
        fun showError(error: ServiceError)
        fun showEmailLinkFailed()
        fun onEmailLinked()
        fun onEmailConflict(email: String)
    }

    val serialActionCounter = ActionCounter(
        stopListener = {
            view?.hideProgress()
        },
        startListener = {
            view?.showProgress()
        }
    )

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        serialActionCounter.dispatchListener()
    }

    fun verify(
        userId: Int,
        email: String,
        firstName: String,
        lastName: String
    ) {
        // Results are observed on the main thread so that view calls happen on the UI thread. The
        // counter starts on subscribe and stops after onError or onComplete has run. A not-found
        // error gives the link-failed dialog, a conflict passes back the submitted email, and any
        // other error shows as a Saving service error.
        membershipRepo.requestLinkCode(userId, email, firstName, lastName)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                serialActionCounter.actionStarted()
            }
            .doAfterTerminate {
                serialActionCounter.actionStopped()
            }
            .subscribeBy(
                onError = {
                    when (it) {
                        is MembershipRepo.MembershipNotFoundError -> view?.showEmailLinkFailed()
                        is MembershipRepo.ConflictError            -> view?.onEmailConflict(email)
                        else -> view?.showError(ServiceError(ServiceError.Type.Saving, it))
                    }
                },
                onComplete = {
                    view?.onEmailLinked()
                }
            )
    }

}
