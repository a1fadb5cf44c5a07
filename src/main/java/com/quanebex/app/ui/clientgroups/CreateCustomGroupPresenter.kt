/*
 * Names and saves a new client group from the clients already picked in a CreateGroupModel. On
 * attach it loads the user's clients with chats, keeps those whose user id matches a picked
 * client, and shows each result. createGroup sends the name and the picked ids to the group
 * repository. View calls are null-safe, so results that arrive with no attached view are dropped.
 */
package com.quanebex.app.ui.clientgroups

import android.annotation.SuppressLint
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClientGroupHttpErrorType
import com.quanebex.app.domain.ClientGroupHttpException
import com.quanebex.app.domain.ClientGroupRepo
import com.quanebex.app.domain.ClientsRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class CreateCustomGroupPresenter(
    private val userSession: UserSession,
    private val clientsRepo: ClientsRepo,
    private val groupRepo: ClientGroupRepo,
    private val createGroupModel: CreateGroupModel
) : MvpPresenter<CreateCustomGroupPresenter.View>() {
    /**
     * Lets a new load or onPause cancel the running clients stream.
     */
    private var loadDisposable: Disposable? = null

    /**
     * Tied to the save request; its listeners turn the view's loading state on and off.
     */
    private val actionCounter = ActionCounter(
        startListener = {
            view?.setLoading(true)
        },
        stopListener = {
            view?.setLoading(false)
        }
    )

    @SuppressLint("CheckResult")
    private fun submitNewGroup(name: String) {
        // Sends only user ids, in the order of the selected list.
        groupRepo.createGroup(name, createGroupModel.selectedClients.map { it.simpleUser.id })
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(actionCounter)
            .subscribeBy(
                    onError = {
                        if (it is ClientGroupHttpException && it.type == ClientGroupHttpErrorType.DUPLICATE_NAME) {
                                // Only a ClientGroupHttpException of type DUPLICATE_NAME gets
                                // this; any other failure is shown as a saving error.
                                view?.showDuplicateNameError()
                        } else
                            view?.showError(ServiceError(ServiceError.Type.Saving, it))
                    },
                    onComplete = { view?.onGroupCreated() }
            )
    }

    private fun loadClients() {
        // Cancels any earlier load so that two streams never feed the view at once.
        loadDisposable?.dispose()
        // Read once here, then each emission is matched on id against every picked client, so an
        // empty selection shows an empty list.
        val selectedClients = createGroupModel.selectedClients
        loadDisposable = clientsRepo.getClientsWithChats(userSession.userId)
            .map {
                // Keep only the clients picked for the new group
                it.filter { client ->
                    selectedClients.any { selectedClient -> client.user.id == selectedClient.simpleUser.id }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.d(it, "Clients getting error") },
                onNext = {
                    view?.showClients(it)
                }
            )
    }

    override fun onAttachView(view: View) {
        loadClients()
    }

    override fun onPause() {
        loadDisposable?.dispose()
    }

    fun createGroup(name: String) {
        submitNewGroup(name)
    }

    interface View : MvpView {
        fun showDuplicateNameError()
        fun showClients(clients: List<Client>)
        fun showError(error: ServiceError)
        fun setLoading(show: Boolean)
        fun onGroupCreated()
    }
}
