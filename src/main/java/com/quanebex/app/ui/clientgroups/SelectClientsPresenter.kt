/*
 * Drives a screen for choosing which clients belong to a client group and saving that choice. Each
 * search reloads the client list through loadClients, which cancels any earlier load, sorts it and
 * hands it to the view together with the current selection. The selection is seeded from the
 * group's eligible members on the first delivered load, then replaced by the view's
 * multi-selection. Saving writes the selected user ids as the group's members.
 */
package com.quanebex.app.ui.clientgroups

import android.annotation.SuppressLint
import android.util.SparseArray
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ClientGroup
import com.quanebex.app.domain.ClientGroupRepo
import com.quanebex.app.domain.ClientsRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.network.ServiceError
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.kotlin.valueList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class SelectClientsPresenter(
    private val userSession: UserSession,
    private val clientsRepo: ClientsRepo,
    private val groupRepo: ClientGroupRepo,
    private val clientGroup: ClientGroup
) : MvpPresenter<SelectClientsPresenter.View>() {

    private val actionCounter = ActionCounter(startListener = { view?.showLoading(true) }, stopListener = { view?.showLoading(false) })

    private var groupClients: List<Client>? = null
    /**
     * Stays null until a load delivers or the view reports a selection; once set, later loads
     * never overwrite it.
     */
    private var selectedClients: List<Client>? = null

    private var searchText = ""
    private var clients: List<Client>? = null
    private var loadDisposable: Disposable? = null

    @SuppressLint("CheckResult")
    private fun updateCustomGroup() {
        // If no load has delivered yet, selectedClients is null and the group keeps its existing
        // members.
        groupRepo.updateGroup(clientGroup.copy(members = selectedClients?.map { it.user.id } ?: clientGroup.members))
            .observeOn(AndroidSchedulers.mainThread())
            .actionCounter(actionCounter)
            .subscribeBy(onError = {
                view?.showError(ServiceError(ServiceError.Type.Saving, it))
            }, onComplete = {
                view?.onGroupSaved()
            })
    }

    private fun loadClients(text: String) {
        // Disposing first keeps a slower result from an older search text from arriving after a
        // newer one and replacing the list.
        loadDisposable?.dispose()
        val members =clientGroup.members
        loadDisposable = clientsRepo.getClientsWithChats(userSession.userId, searchText = text )
                .map { it.sortedByDescending { it.user.id in members } }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Both sorts are stable, so members stay ahead of non-members within each key.
                    // For example, [non-member active, member stub, member active] becomes [member
                    // stub, member active, non-member active] after the first sort, then [member
                    // active, non-member active, member stub] here.
                    it.sortedByDescending { it.user.hasActiveMembership() && !it.user.isStub }
                }
                .subscribeBy(onError = {
                    Timber.d(it, "Clients getting error")
                }, onNext = {
                    clients = it
                    groupClients = it.filter {
                        // Only members with an active membership who are not stubs count as group
                        // clients.
                        members.any { id -> id == it.user.id && it.user.hasActiveMembership() && !it.user.isStub }
                    }
                    if (selectedClients == null){
                        // Only the first delivered list seeds the selection, so choices made
                        // before a later search survive it.
                        selectedClients = groupClients
                    }
                    view?.showClients(it, selectedClients.orEmpty())
                    view?.updateSelection()
                })
    }

    // -----------------------------------------------------
    // Public API
    // -----------------------------------------------------
    fun onBackClicked() {
        view?.closeScreen()
    }

    fun onSaveClicked(){
       updateCustomGroup()
    }

    fun onSearchTextChanged(text: String){
        // Repeating the same text does not trigger a reload.
        if (text != searchText){
            searchText = text
            loadClients(searchText)
        }
    }

    fun onSelectionChanged(multiSelection: SparseArray<Client>) {
        // The whole selection is replaced by the view's current multi-selection values.
        selectedClients = multiSelection.valueList()
        view?.updateSelection()
    }

    // -----------------------------------------------------
    // ----- Life cycle events
    // -----------------------------------------------------

    override fun onAttachView(view: View) {
        // The load is restarted here because onPause disposes it; any cached list is shown at
        // once, so the screen is not empty while the new load runs.
        loadClients(searchText)
        clients?.let {
            view.showClients(it, selectedClients.orEmpty())
            view.updateSelection()
        }
    }

    override fun onPause() {
        loadDisposable?.dispose()
    }

    // -----------------------------------------------------
    // ----- View definition
    // -----------------------------------------------------

    interface View : MvpView {
        fun closeScreen()
        fun updateSelection()
        fun showClients(clients: List<Client>, selectedClients: List<Client>)
        fun showError(error: ServiceError)
        fun showLoading(show: Boolean)
        fun onGroupSaved()
    }
}
