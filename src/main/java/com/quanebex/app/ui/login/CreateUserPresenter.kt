/*
 * Presenter for the sign-up screen: it creates the account through UserRepo, then logs the new
 * user in with the same password and reports the outcome to its view. Both calls run through one
 * ActionCounter whose callbacks toggle the view's blocking wait, and results are observed on the
 * Android main thread. The invitation from CreateUserModel is read once at construction and passed
 * along with the login.
 */
package com.quanebex.app.ui.login

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.CreateUserDuplicateException
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.domain.UserInvitation
import com.quanebex.app.domain.UserRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class CreateUserPresenter(
    createUserModel: CreateUserModel,
    private val userRepo: UserRepo,
    private val loginRepo: LoginRepo,
    private val analytics: Analytics
): MvpPresenter<CreateUserPresenter.View>() {

    /**
     * The callbacks use view?., so they do nothing while no view is attached; onAttachView asks
     * the counter to dispatch again.
     */
    private val counter = ActionCounter(
        { view?.setBlockingWaitVisible(true) },
        { view?.setBlockingWaitVisible(false) })

    private var invitation: UserInvitation? = createUserModel.userInvitation

    /**
     * On failure, a duplicate user gets its own message and any other error is wrapped as a Saving
     * service error. On success, consent is logged with the new user's id and appVersion, then
     * loginNewUser runs with the same password.
     */
    fun createUser(user: User, password: String, appVersion: String) {
        userRepo.create(user, password)
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(counter).subscribeBy(onError = {
                if (it is CreateUserDuplicateException) {
                    view?.showDuplicateUserError()
                } else {
                    view?.showServiceError(ServiceError(ServiceError.Type.Saving, it))
                }
            }, onSuccess = {
                analytics.logEvent(AnalyticsEvent.consentCaptured(it.id.toString(), appVersion))
                loginNewUser(it, password)
            })
    }

    fun getUserInvitation(): UserInvitation? {
        return invitation
    }

    fun loginNewUser(user: User, password: String) {
        // A success reports the user with isNewUserCreated set to true; a failure passes the
        // throwable to onLoginFailed unchanged.
        loginRepo.login(user.email, password, invitation, true)
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(counter).subscribeBy(onError = {
                view?.onLoginFailed(it)
            }, onSuccess = {
                view?.onLoginSucceeded(it, true)
            })
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)
        // Called after super.onAttachView so the counter's callbacks see the newly attached view.
        counter.dispatchListener()
    }

    interface View: MvpView {

        fun showDuplicateUserError()

        fun onLoginFailed(error: Throwable)

        fun setBlockingWaitVisible(showBlockingWait : Boolean)

        fun onLoginSucceeded(user: User, isNewUserCreated: Boolean)

        fun showServiceError(error: ServiceError)

    }

}
