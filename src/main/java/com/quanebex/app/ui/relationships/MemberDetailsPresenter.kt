/*
 * Shows one club member and keeps its coach current: on attach the view gets the member at once,
 * then a coach stream for the member's user id redraws it on each emission. Button handlers build
 * manage or completion models from the member, and removal asks for confirmation first. One
 * CompositeDisposable holds the stream and is emptied on pause.
 */
package com.quanebex.app.ui.relationships

import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClubMember
import com.quanebex.app.domain.Coach
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.Optional
import com.quanebex.app.domain.toGymEmployeeModel
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Presents details for one member.
 */
class MemberDetailsPresenter(
        private val userSession: UserSession,
        private val model: MemberManageModel,
        val clubMember: ClubMember,
        private val coachRepo: CoachRepo
) : MvpPresenter<MemberDetailsPresenter.View>() {

    interface View : MvpView {
        /** Shows the current state of the member. */
        fun showMember(memberVM: ClubMemberVM)

        /** Opens the screen to manage the member's relationships. */
        fun openManageScreen(model: MemberManageModel)
        fun showCompleteScreen(model: MemberManageCompleteModel)

        /** Asks to confirm removing the member's coach. */
        fun showRemoveConfirmation()
    }

    // the basic "subscriptions container" used to manage its lifecycle.
    private val disposables = CompositeDisposable()

    /**
     * The state of the currently displayed member.
     */
    var memberVM = ClubMemberVM(clubMember)

    private fun subscribeToCoachChanges() {
        // Clearing first keeps a repeated attach from leaving two live coach subscriptions.
        disposables.clear()
        val coachPublisher: Observable<Optional<Coach>> = coachRepo.getCoachPublisher(clubMember.user.id)
            .observeOn(AndroidSchedulers.mainThread())

        // Each emission copies the constructor's clubMember, not the last memberVM, so only the
        // coach changes; an empty Optional sets the coach to null, and a present one is mapped
        // with toGymEmployeeModel.
        disposables.add(coachPublisher.subscribeBy(onNext = { optionalSelectedCoach: Optional<Coach> ->
            memberVM = ClubMemberVM(clubMember.copy(coach = optionalSelectedCoach.value?.toGymEmployeeModel()))
            renderMember()
        }))
    }

    private fun renderMember() {
        view?.showMember(memberVM)
    }

    override fun onPause() {
        super.onPause()
        // Stops coach updates; in this class only onAttachView subscribes again.
        disposables.clear()
    }

    /**
     * Uses memberVM.clubMember, so the manage screen gets the latest coach from the stream.
     */
    fun onAddClicked() {
        view?.openManageScreen(MemberManageModel(
                type = MemberManageModel.Type.ADD,
                member = memberVM.clubMember
        ))
    }

    fun onChangeClicked() {
        view?.openManageScreen(MemberManageModel(
                type = MemberManageModel.Type.CHANGE,
                member = memberVM.clubMember
        ))
    }

    fun onRemoveConfirmed() {
        val completeModel = MemberManageCompleteModel.forRemoval(clubMember = clubMember)
        view?.showCompleteScreen(completeModel)
    }

    fun onRemoveClicked() {
        view?.showRemoveConfirmation()
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        // populate the view with the current member state.
        renderMember()
        // Rendering before subscribing shows the member straight away, before the stream has
        // emitted anything.
        subscribeToCoachChanges()
    }
}
