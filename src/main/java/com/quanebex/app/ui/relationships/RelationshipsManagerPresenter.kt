/*
 * Runs one coach save for a single club member when the view first attaches, picking an update or
 * a removal from the manage data's type. Both requests move their results to the main thread, call
 * the shared ActionCounter's actionStarted on subscribe and actionStopped in doFinally, and report
 * either save success or a ServiceError of type Saving. The view is reached null-safely, so a
 * callback that arrives while no view is attached is dropped.
 */
package com.quanebex.app.ui.relationships

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class RelationshipsManagerPresenter(
    private val userSession: UserSession,
    private val memberManageData: MemberManageCompleteModel,
    private val coachRepo: CoachRepo)
    : MvpPresenter<RelationshipsManagerPresenter.View>() {

    interface View : MvpView {
        fun showError(error: ServiceError)
        fun showSaveSuccess()
        fun hideProgress()
        fun showProgress()
    }

    /**
     * Built with two callbacks, one showing and one hiding the view's progress indicator, and
     * driven by actionStarted and actionStopped around each request.
     */
    val actionCounter = ActionCounter(
        { view?.showProgress() },
        { view?.hideProgress() }
    )

    private fun updateCoach(){
        val user = memberManageData.clubMember.user
        var staff = memberManageData.staff
        // When staff is null, no request is made, so the view gets neither success nor error.
        if(staff != null) {
            // doFinally runs after both error and success, so every actionStarted from
            // doOnSubscribe is matched by one actionStopped; the first subscribeBy lambda handles
            // errors and the second handles success.
            coachRepo.updateCoach(user.id, staff)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { actionCounter.actionStarted() }
                .doFinally { actionCounter.actionStopped() }
                .subscribeBy(
                    { view?.showError(ServiceError(ServiceError.Type.Saving, it)) },
                    { view?.showSaveSuccess() }
                )
        }

    }

    private fun removeCoach(){
        val user = memberManageData.clubMember.user
        coachRepo.removeCoach(user.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { actionCounter.actionStarted() }
            .doFinally { actionCounter.actionStopped() }
            .subscribeBy(
                { view?.showError(ServiceError(ServiceError.Type.Saving, it)) },
                { view?.showSaveSuccess() }
            )
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        actionCounter.dispatchListener()

        // The save request is only started once, not on every re-attach.
        if(isFirstAttach()) {
            // ADD and CHANGE both send the chosen staff through updateCoach, and REMOVE clears the
            // coach through removeCoach.
            when(memberManageData.type){
                MemberManageModel.Type.ADD -> updateCoach()
                MemberManageModel.Type.CHANGE -> updateCoach()
                MemberManageModel.Type.REMOVE -> removeCoach()
            }
        }
    }
}
