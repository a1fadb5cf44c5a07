/*
 * Holds the chat client list for the screen, filters it by name and pushes an immutable
 * ChatClientsVM to the view through render(). Attaching registers on the event bus, clears the
 * add-client notification, starts a fetch and subscribes to chat updates. onPause undoes the bus
 * registration and the subscription, so every attach must be followed by onPause before the next
 * attach. Clients arrive through setClients, which attaches chat sessions and recomputes the
 * filtered list; applySearchQuery and clearClients work from that same list. Fetch progress goes
 * through two action counters, which set isLoading or isBlockingLoading.
 */
package com.quanebex.app.ui.chat

import android.text.TextUtils
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.PendingNotification
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ChatRepo
import com.quanebex.app.domain.ClientsRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.notifications.ClearPendingNotificationEvent
import com.quanebex.app.notifications.FcmMessage
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.quanebex.app.utils.kotlin.isTrue
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.google.common.collect.ComparisonChain
import com.google.common.collect.Ordering

class ChatClientsPresenter(
    private val userSession: UserSession,
    private val chatRepo: ChatRepo,
    private val clientsRepo: ClientsRepo,
    private val legacyModule: ChatClientsLegacyModule
) : MvpPresenter<ChatClientsPresenter.View>() {
    interface View : MvpView {
        fun getSearchQuery(): String?
        fun showClients(clients: List<Client>)
        /**
         * reload is passed as true only when a chat-message push arrives; attaching and debounced
         * chat updates use the default.
         */
        fun initClientsLoader(reload: Boolean = false)
        fun isVisible(): Boolean
        fun showState(vm: ChatClientsVM)
    }

    // Most recent chat message first, then by name ignoring case
    private val relationshipComparator = { lhs: Client, rhs: Client ->
        val lhsMillis = lhs.chatSession?.latestMessage?.updatedAt?.millis ?: 0L
        val rhsMillis = rhs.chatSession?.latestMessage?.updatedAt?.millis ?: 0L
        ComparisonChain.start()
            .compare(lhsMillis, rhsMillis, Ordering.natural<Long>().reverse())
            .compare(lhs.user.fullName, rhs.user.fullName, Ordering.from(String.CASE_INSENSITIVE_ORDER))
            .result()
    }

    /**
     * Drives the non-blocking isLoading flag used for background fetches; each change is copied
     * into state and rendered at once.
     */
    private val parallelActionCounter = ActionCounter { isLoading ->
        state = state.copy(isLoading = isLoading)
        render()
    }

    /**
     * Drives isBlockingLoading, which is used only for the first fetch while the view is visible.
     */
    private val serialActionCounter = ActionCounter { isBlockingLoading ->
        state = state.copy(isBlockingLoading = isBlockingLoading)
        render()
    }

    /**
     * Subscription to the chats publisher; it is created in onAttachView and disposed in onPause.
     */
    private var viewDisposable: Disposable? = null

    private var state = ChatClientsVM()

    private fun render() {
        view?.showState(state)
    }

    /**
     * Unfiltered source list. Filtering always copies from it, and setClients replaces it with the
     * caller's own list.
     */
    private var clients: MutableList<Client> = mutableListOf()

    private fun loadClients(isFirstAttach: Boolean) {
        // Without a user there is nothing to fetch
        val user = userSession.getUser() ?: return

        // Example: the first attach with a visible view gives false and uses the blocking counter.
        // A call from resetFilter or an AddClient push gives true.
        val isBackgroundLoad = !isFirstAttach || !view?.isVisible().isTrue()
        // Errors are only stored in state; they reach the view on the next render().
        clientsRepo.fetchClients(user.id)
            .observeOn(AndroidSchedulers.mainThread())
            .let {
                if (isBackgroundLoad) {
                    it.actionCounter(parallelActionCounter)
                } else {
                    it.actionCounter(serialActionCounter)
                }
            }
            .subscribeBy(onError = { throwable ->
                state = state.copy(error = ErrorType.fromThrowable(throwable))
            })
    }

    /**
     * Returns a new sorted list, and a null or empty filter keeps every client. Matching is a
     * lowercase substring test in the default locale: the filter "an" keeps "Dana Lee" and drops
     * "Bob". A client with an empty name is dropped whenever a filter is set.
     */
    private fun filterClientsByName(filterText: String?): List<Client> {
        val nameFilter = filterText?.lowercase(Locale.getDefault())
        val newClients = ArrayList<Client>(clients.size)
        for (client in clients) {
            if (!TextUtils.isEmpty(nameFilter)) {
                val clientName = client.user.fullName.lowercase(Locale.getDefault())
                if (TextUtils.isEmpty(clientName) || !clientName.contains(nameFilter!!)) {
                    continue
                }
            }
            newClients.add(client)
        }

        Collections.sort(newClients, relationshipComparator)
        return newClients
    }

    /**
     * Keeps a reference to the caller's list and updates each element with its chat session before
     * filtering, so the comparator sees the latest messages.
     */
    fun setClients(clients: MutableList<Client>) {
        this.clients = clients
        for (client in clients) {
            client.chatSession = chatRepo.getChatSession(client.chatId)
        }

        // hasFilter is true only when the view reports a non-blank query; an empty list always
        // clears it.
        if (this.clients.isNotEmpty()) {
            state = state.copy(
                clients = filterClientsByName(view?.getSearchQuery()),
                hasFilter = view?.getSearchQuery().isNullOrBlank().not()
            )
        } else {
            state = state.copy(clients = emptyList(), hasFilter = false)
        }
        render()

        // The view gets the unfiltered list here, and only while it is visible.
        if (this.clients.isNotEmpty() && view?.isVisible().isTrue()) {
            view?.showClients(this.clients)
        }
    }

    fun applySearchQuery(searchQuery: String?) {
        state = state.copy(
            clients = filterClientsByName(searchQuery),
            hasFilter = searchQuery.isNullOrBlank().not()
        )
        render()
    }

    /**
     * Empties the shared list in place, so state.clients refers to that same, now empty, list.
     */
    fun clearClients() {
        clients.clear()
        state = state.copy(clients = clients, hasFilter = false)
        render()
    }

    /**
     * Clears any error and fetches again as a background load on the non-blocking counter.
     */
    fun resetFilter() {
        state = state.copy(error = null)
        loadClients(false)
    }

    override fun onAttachView(view: View) {
        super.onAttachView(view)

        // Registration lets onEvent receive push messages until onPause unregisters.
        legacyModule.bus.register(this)
        // Asks for the pending notification whose id is built from AddClient and 0 to be cleared.
        legacyModule.bus.post(
            ClearPendingNotificationEvent(
                PendingNotification.notificationIdFor(FcmMessage.Type.AddClient, 0)
            )
        )

        loadClients(this.isFirstAttach())
        view.initClientsLoader()

        // Debouncing collapses chat updates that arrive within 100 ms into one loader call: three
        // updates 30 ms apart cause a single reload 100 ms after the last one.
        viewDisposable = chatRepo.getChatsPublisher()
            .debounce(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { view.initClientsLoader() }

        render()
    }

    /**
     * A chat message reloads through the view's loader, a new client triggers a background fetch,
     * and other types are ignored.
     */
    @Subscribe
    fun onEvent(message: FcmMessage) {
        when (message.type) {
            FcmMessage.Type.ChatMessage -> view?.initClientsLoader(true)
            FcmMessage.Type.AddClient -> loadClients(false)
            else -> DO_NOTHING
        }
    }

    /**
     * Stops push handling and chat-update reloads while paused; the next onAttachView sets both up
     * again.
     */
    override fun onPause() {
        super.onPause()
        legacyModule.bus.unregister(this)
        viewDisposable?.dispose()
    }
}
