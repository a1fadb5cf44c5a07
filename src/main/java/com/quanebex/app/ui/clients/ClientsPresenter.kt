/*
 * Loads the user's clients that have chats from ClientsRepo, narrowed by the ClientFilter held in
 * clientsModel and by the search text, and pushes each result to the view. Every load disposes the
 * previous subscription first. onAttachView starts a load and onPause disposes it, so results only
 * arrive while attached. When a bulk message to all clients reached fewer recipients than the
 * eligible clients in the cached list, the recipients are kept and shown once on the next attach.
 * Every bulk send is also logged to analytics.
 */
package com.quanebex.app.ui.clients

import android.util.SparseArray

import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsClientsBucketUtils
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.AutomatedGoal
import com.quanebex.app.api.models.BulkMessage
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.ClientsBucketType
import com.quanebex.app.api.models.SimpleClient
import com.quanebex.app.domain.ClientsRepo
import com.quanebex.app.member.ClientFilter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class ClientsPresenter(
    private val clientsModel: ClientsFragment.ClientsModel,
    private val clientsRepo: ClientsRepo,
    private val analytics: Analytics
) : MvpPresenter<ClientsPresenter.View>() {

    /**
     * Set only by loads with a blank query, so it holds the unsearched list that onBulkMessageSent
     * counts against.
     */
    var clients = emptyList<Client>()
    /**
     * Stays null until updateSelection is first called.
     */
    var selectedClients: SparseArray<Client?>? = null
        private set

    private val clientFilter: ClientFilter
        get() = clientsModel.clientFilter

    // Recipients shown on the next attach when a bulk message reached fewer clients than were eligible
    private var bulkMessageClients: List<SimpleClient> = emptyList()
    /**
     * One-shot flag set by onBulkMessageSent and cleared in onAttachView after the stored
     * recipients are shown.
     */
    private var pendingBulkRefresh = false

    /**
     * Builds a predicate on the latest message time from filter.thirdDateRange. A client with no
     * message time passes only for NONE_ALL_TIME. With a time, LAST_7_DAYS needs it after the
     * 7-day start. LAST_14_DAYS and NONE_LAST_7_DAYS need it between the 14-day and 7-day starts.
     * MORE_14_DAYS and NONE_LAST_14_DAYS need it before the MORE_14_DAYS start, and any other
     * value rejects the client.
     */
    private val lastMessageFilter = fun(filter: ClientFilter): (Client) -> Boolean {
        return { client ->
            var result = false
            val updatedAt = client.chatSession?.latestMessage?.updatedAt
            if (updatedAt == null) {
                if (filter.thirdDateRange == ClientFilter.DateRangeType.NONE_ALL_TIME) {
                    result = true
                }
            } else {
                when (filter.thirdDateRange) {
                    ClientFilter.DateRangeType.LAST_7_DAYS ->
                        result = updatedAt.isAfter(filter.getStartMillis(ClientFilter.DateRangeType.LAST_7_DAYS))
                    ClientFilter.DateRangeType.LAST_14_DAYS,
                    ClientFilter.DateRangeType.NONE_LAST_7_DAYS ->
                        result = updatedAt.isAfter(filter.getStartMillis(ClientFilter.DateRangeType.LAST_14_DAYS))
                            && updatedAt.isBefore(filter.getStartMillis(ClientFilter.DateRangeType.LAST_7_DAYS))
                    ClientFilter.DateRangeType.MORE_14_DAYS,
                    ClientFilter.DateRangeType.NONE_LAST_14_DAYS ->
                        result = updatedAt.isBefore(filter.getStartMillis(ClientFilter.DateRangeType.MORE_14_DAYS))
                    else -> {
                    }
                }
            }
            result
        }
    }

    private var clientsDisposable: Disposable? = null
    private var searchText = ""

    private fun loadClients(query: String) {
        // NONE is replaced with AGGREGATED, so the repo always gets a concrete goal type.
        val type = if (clientFilter.goalType != AutomatedGoal.GoalType.NONE) {
            clientFilter.goalType
        } else {
            AutomatedGoal.GoalType.AGGREGATED
        }
        // Cancelling the earlier load keeps slower results for an older query from overwriting
        // newer ones. Load errors are only logged and leave the view as it was.
        clientsDisposable?.dispose()
        clientsDisposable = clientsRepo.getClientsWithChats(
            clientsModel.user.id, type,
            clientFilter.anchorDate, clientFilter, query
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.d(it, "Clients getting error")
                },
                onNext = {
                    var clients = it
                    if (clientFilter.thirdDateRange != ClientFilter.DateRangeType.ANY) {
                        // ANY skips this local last-message filter, which runs on the repo's
                        // results.
                        clients = clients.filter(lastMessageFilter(clientFilter))
                    }
                    if (query.isBlank()) {
                        this.clients = clients
                    }
                    view?.showFilteredClients(clients)
                }
            )
    }

    fun onSearchTextChanged(newText: String) {
        if (newText != searchText) {
            searchText = newText
            loadClients(searchText)
        }
    }

    fun updateSelection(selectedClients: SparseArray<Client?>, allSelected: Boolean) {
        this.selectedClients = selectedClients
        view?.setAllSelected(allSelected)
    }

    override fun onAttachView(view: View) {
        loadClients(searchText)
        if (pendingBulkRefresh) {
            view.showBulkMessageClients(bulkMessageClients)
            pendingBulkRefresh = false
        }
    }

    override fun onPause() {
        clientsDisposable?.dispose()
    }

    /**
     * Only ALL_CLIENTS is checked. With 8 non-stub clients holding an active membership and 6
     * recipients, the recipients are stored for the next attach. The analytics label uses the
     * clientFilter parameter, not the model's.
     */
    fun onBulkMessageSent(
        bucketType: ClientsBucketType,
        clientFilter: ClientFilter, bulkMessage: BulkMessage, clubId: String
    ) {
        if (bucketType == ClientsBucketType.ALL_CLIENTS) {
            val messagesSentSize = bulkMessage.recipients.size
            val currentClientsSize = clients.filter { !it.user.isStub && it.user.hasActiveMembership() }.size
            if (messagesSentSize < currentClientsSize) {
                pendingBulkRefresh = true
                bulkMessageClients = bulkMessage.recipients
            }
        }

        val eventName = AnalyticsClientsBucketUtils.bucketLabel(bucketType, clientFilter)
        analytics.logEvent(AnalyticsEvent.bulkMessage(
            eventName, bulkMessage.recipients.size, clubId
        ))
    }

    fun onClientsSelected(clients: List<SimpleClient>) {
        view?.showSimpleClients(clients)
    }

    interface View : MvpView {
        fun showFilteredClients(clients: List<Client>)
        fun showSimpleClients(clients: List<SimpleClient>)
        fun showBulkMessageClients(clients: List<SimpleClient>)
        fun setAllSelected(checked: Boolean)
    }
}
