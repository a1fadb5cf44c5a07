/*
 * Creates a prospect account, then signs the person in with the same credentials. createAccount
 * joins the model's names with the email, password and time zone from the view and sends them
 * through ClubRepo along with the afNumber. On success it calls login, whose User goes to the
 * view. Both requests share one ActionCounter, whose callbacks flip isLoading and re-render, and
 * one CompositeDisposable that onPause clears.
 */
package com.quanebex.app.ui.login.healthy.prospect

import com.quanebex.app.api.models.User
import com.quanebex.app.domain.ClubRepo
import com.quanebex.app.domain.LoginRepo
import com.quanebex.app.domain.ProspectAccountRequest
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

class CreateProspectAccountPresenter(private val model: CreateProspectAccountModel,
                                     private val clubRepo: ClubRepo,
                                     private val  loginRepo: LoginRepo) : MvpPresenter<CreateProspectAccountPresenter.View>() {

    /**
     * The screen state is replaced by copies rather than changed in place, and renderState always
     * receives the current copy.
     */
    private var viewModel = CreateProspectAccountVM()

    private val disposables = CompositeDisposable()

    /**
     * The first callback sets isLoading, tells the view to show loading and re-renders. The second
     * undoes each of those steps.
     */
    private val actionCounter = ActionCounter(
        {
            viewModel = viewModel.copy(isLoading = true)
            showLoading()
            render()
        },
        {
            viewModel = viewModel.copy(isLoading = false)
            hideLoading()
            render()
        }
    )

    private fun showLoading() {
        view?.showLoading()
    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    private fun render() {
        view?.renderState(viewModel)
    }

    /**
     * Clearing disposes any pending request, so a result that arrives after pause never reaches
     * the view or the model.
     */
    override fun onPause() {
        disposables.clear()
    }

    fun createAccount(email: String, password: String, timeZone: String){
        val request = ProspectAccountRequest(
            firstName = model.firstName,
            lastName = model.lastName,
            email = email,
            password = password,
            timezone = timeZone)
        val single = clubRepo.createProspectAccount(model.afNumber, request)
            .observeOn(AndroidSchedulers.mainThread())
        // An error is only stored in the model, and login runs only after the account has been
        // created.
        disposables += single.actionCounter(actionCounter)
            .subscribeBy(
                onError = {
                    viewModel = viewModel.copy(error = it)
                },
                onSuccess = {
                    login(email, password)
                }
            )
    }

    /**
     * Reuses the credentials that were just registered, so a failure here leaves the account
     * created but not signed in.
     */
    private fun login(email: String, password: String){
        val single = loginRepo.login(email, password, isWaitFullLogin = true)
            .observeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
        disposables += single.actionCounter(actionCounter)
            .subscribeBy(
                onError = {
                    viewModel = viewModel.copy(error = it)
                },
                onSuccess = {
                    view?.onLoggedIn(it)
                }
            )
    }

    interface View : MvpView{
        fun onLoggedIn(user: User)
        fun showLoading()
        fun hideLoading()
        fun renderState(viewModel: CreateProspectAccountVM)
    }

}
