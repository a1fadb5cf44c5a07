/*
 * Backs the contact info screen. It reads the signed-in user from UserSession, picks the screen
 * variant and whether editing is allowed, loads the state list for the contact country, and saves
 * edits. On attach it starts the state request and shows the stored membership right away, so the
 * form fills before the states arrive. A save goes to MembershipRepo first, and only on success
 * are the new values merged into the session user. Results are delivered on the main thread to
 * whichever view is attached at that moment.
 */
package com.quanebex.app.ui.contactinfo

import com.quanebex.app.api.models.Membership
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.CountryRepo
import com.quanebex.app.domain.MembershipRepo
import com.quanebex.app.domain.State
import com.quanebex.app.domain.UserSettings
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.CompletableObserver
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable

class ContactInfoPresenter(
    private val countryRepo: CountryRepo,
    private val membershipRepo: MembershipRepo,
    val userSession: UserSession
) : MvpPresenter<ContactInfoPresenter.View>() {

    /**
     * Every member below goes through this getter, so all of them throw if the session holds no
     * user.
     */
    val user: User
        get() = userSession.getUser()!!

    /**
     * The checks run in this order: a coach with a pending membership is COACH, and a read-only
     * settings source outranks a pending membership.
     */
    val infoType: InfoType
        get() {
            return when {
                user.isCoach -> InfoType.COACH
                userSession.settings.personalInfoSource == UserSettings.Source.READ_ONLY -> InfoType.READONLY
                user.membership.type == Membership.MemberType.PENDING -> InfoType.PENDING
                else -> InfoType.INFO
            }
        }

    /**
     * save contact info to server and local storage.
     */
    fun updateMembership(updatedValues: Membership) {
        view?.showLoading()
        // doFinally hides the spinner after both success and error. Results go to getView() at
        // callback time, so a detached screen receives nothing.
        membershipRepo.update(user.membershipId, user.membership, updatedValues)
            .observeOn(mainThread())
            .doFinally {
                getView()?.hideLoading()
            }
            .subscribe(object : CompletableObserver {
                override fun onComplete() {
                    // The session user changes only after the server accepts the update; it
                    // receives the stored membership with the edited contact fields copied in.
                    userSession.updateUser { builder ->
                        builder.setMembership(mergeMembership(user.membership, updatedValues))
                    }
                    getView()?.showUpdateSuccess()
                }

                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    getView()?.showUpdateError(e)
                }
            })
    }

    /**
     * The country comes from the stored membership. For a Canadian member, "A1B 2C3" is valid and
     * "a1b2c3" is not. errorId is filled even when the input is valid.
     */
    fun validateInput(input: CharSequence): ValidationResult {
        val strategy = PostCodeStrategy.fromCountry(user.membership.getContactCountry())
        val isValid = input.matches(strategy.getValidationRegexp().toRegex())
        return ValidationResult(isValid, strategy.getValidationErrorMessage())
    }

    /**
     * All three must hold: the membership is not pending, the user is not a coach, and the
     * settings source is exactly API.
     */
    fun isEditable(): Boolean {
        return user.membership.type != Membership.MemberType.PENDING &&
                !user.isCoach &&
                userSession.settings.personalInfoSource == UserSettings.Source.API
    }

    /**
     * The spinner starts on subscribe and stops in doFinally. The states are delivered with the
     * current stored membership so the view can reselect its state.
     */
    fun loadStates() {
        countryRepo.states(user.membership.getContactCountry())
            .observeOn(mainThread())
            .doFinally { getView()?.hideLoading() }
            .subscribe(object : SingleObserver<List<State>> {
                override fun onSubscribe(d: Disposable) {
                    getView()?.showLoading()
                }

                override fun onSuccess(value: List<State>) {
                    getView()?.showStates(value, user.membership)
                }

                override fun onError(e: Throwable) {
                    getView()?.showStatesError(e)
                }
            })
    }


    /**
     * Shows the membership without waiting for loadStates; the view shows it again once the states
     * arrive.
     */
    override fun onAttachView(view: View) {
        view.apply {
            hideLoading()
            loadStates()
            showMembership(user.membership)
        }
    }


    interface View : MvpView {

        fun showUpdateSuccess()

        fun showUpdateError(throwable: Throwable)

        fun showLoading()

        fun hideLoading()

        fun showStatesError(e: Throwable)

        fun showMembership(member: Membership)

        fun showStates(states: List<State>, member: Membership)
    }
}

/**
 * Copies the editable contact fields of [newMembership] into [oldMembership].
 */
private fun mergeMembership(oldMembership: Membership, newMembership: Membership): Membership {
    // Mutates oldMembership in place and returns that same object, so anything holding it sees the
    // new values; fields outside this list are kept.
    oldMembership.firstName = newMembership.firstName
    oldMembership.lastName = newMembership.lastName
    oldMembership.email = newMembership.email
    oldMembership.address1 = newMembership.address1
    oldMembership.address2 = newMembership.address2
    oldMembership.city = newMembership.city
    oldMembership.state = newMembership.state
    oldMembership.zip = newMembership.zip
    oldMembership.homePhone = newMembership.homePhone
    oldMembership.workPhone = newMembership.workPhone
    oldMembership.workPhoneExt = newMembership.workPhoneExt
    oldMembership.mobilePhone = newMembership.mobilePhone
    oldMembership.emergencyPhone = newMembership.emergencyPhone
    return oldMembership
}
