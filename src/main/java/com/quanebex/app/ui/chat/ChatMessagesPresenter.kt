/*
 * Shows the messages of one chat session to a View as lists paired with DiffUtil diffs, and
 * handles paging, sending, video chat invites and documents. Messages come from the ChatRepo
 * store: on attach, the stored list is shown first, then setChatUser subscribes to the store
 * stream and diffs each emission against the last shown list on an io thread. The page fetches
 * here never put their results into `messages`; that list changes only through the store stream, a
 * store reload or setMessages. For members, the coach publisher can switch the chat user and
 * session. FCM chat events arrive over an Otto bus that the caller registers and unregisters, and
 * onPause drops both subscriptions.
 */
package com.quanebex.app.ui.chat

import androidx.recyclerview.widget.DiffUtil
import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.api.models.ChatMessageDocument
import com.quanebex.app.api.models.ChatMessageVideoChatInvite
import com.quanebex.app.api.models.ChatSession
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.ChatRepo
import com.quanebex.app.domain.Coach
import com.quanebex.app.domain.CoachRepo
import com.quanebex.app.domain.actionCounter
import com.quanebex.app.domain.model.SimpleUser
import com.quanebex.app.domain.store.optionalValue
import com.quanebex.app.domain.utility.toSimpleUser
import com.quanebex.app.notifications.FcmMessage
import com.quanebex.app.ui.framework.ActionCounter
import com.quanebex.app.ui.framework.MvpPresenter
import com.quanebex.app.ui.framework.MvpView
import com.quanebex.app.utils.Differentiable
import com.quanebex.app.utils.DiffCallback
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

/**
 * Page size for fetches, and also the list size below which ensureMessagesLoaded still asks for a
 * page.
 */
private const val CHAT_MESSAGE_PAGE_SIZE = 40

class ChatMessagesPresenter(
        private val model: ChatMessagesFragment.ChatMessagesModel,
        private val userSession: UserSession,
        private val chatRepo: ChatRepo,
        private val coachRepo: CoachRepo,
        private val legacyModule: ChatMessagesLegacyModule
) : MvpPresenter<ChatMessagesPresenter.View>() {

    /**
     * Number of the page being fetched, or 0 when no fetch is running; a second request for that
     * same page returns early.
     */
    private var pageLoading = 0


    private var chatUser: SimpleUser = model.chatUser
    private var chatSessionId: String = model.chatSessionId
    /**
     * The list last shown by the view; setChatUser diffs against it and checks it by identity.
     */
    private var messages: List<ChatMessage> = ArrayList()
    private var hasMoreMessages = true
    private var currentCoach: Coach? = null
    private val actionCounter = ActionCounter(
            { view?.showLoading() },
            { view?.hideLoading() }
    )

    private var messagesDisposable: Disposable? = null
    private var coachDisposable: Disposable? = null


    private var videoChatInvite: ChatMessageVideoChatInvite? = null

    fun getMessages() = messages

    /**
     * Example: with 10 messages held and more expected, page 1 is fetched; with 40 or more, or no
     * more expected, only messages newer than the last one's updatedAt are fetched. With an empty
     * list and no more expected, nothing happens.
     */
    fun ensureMessagesLoaded() {
        val lastMessage = messages.lastOrNull()
        when {
            messages.size < CHAT_MESSAGE_PAGE_SIZE && hasMoreMessages -> loadPage(messages.size)
            lastMessage != null && lastMessage.updatedAt != null -> loadMessagesSince(lastMessage)
        }
    }

    fun getVideoChatInvite() = videoChatInvite

    fun loadNextPageIfAvailable() {
        if (hasMoreMessages) loadPage(messages.size)
    }

    fun showDocument(chatMessage: ChatMessage, document: ChatMessageDocument) {
        view?.showDocumentPreview(chatMessage, document)
    }

    fun launchVideoChat() {
        val videoChatInvite = videoChatInvite ?: return
        view?.openVideoChat(chatUser, videoChatInvite)
    }

    override fun onAttachView(view: View) {

        actionCounter.dispatchListener()

        // Shows what the store already holds before the stream below is subscribed, so the view
        // does not start empty.
        if (messages.isEmpty()) {
            loadMessagesFromStore()
        }

        // Subscribes again, since onPause disposed the subscriptions.
        setChatUser(chatUser, chatSessionId)
        ensureMessagesLoaded()
    }

    private fun loadMessagesSince(lastChatMessage: ChatMessage) {
        // The fetched messages are not used here; only a failure reaches the view.
        val single = chatRepo.fetchMoreChatMessages(
                lastChatMessage.chatId,
                lastChatMessage.updatedAt!!
        )

        single
                .observeOn(mainThread())
                .subscribeBy(onError = { view?.showError() })
    }

    private fun loadPage(page: Int) {
        // Pages are 1-based; `page` is the number of messages already loaded
        val pageParam = page / CHAT_MESSAGE_PAGE_SIZE + 1

        if (pageLoading == pageParam) return
        pageLoading = pageParam
        val single = chatRepo.fetchMoreChatMessages(
                chatSessionId,
                CHAT_MESSAGE_PAGE_SIZE,
                pageParam
        )
        single
                .observeOn(mainThread())
                .actionCounter(actionCounter)
                .doFinally {
                    // Clearing this lets the same page be requested again after success or
                    // failure.
                    pageLoading = 0
                }
                .subscribeBy(
                        onSuccess = {
                            hasMoreMessages = it.size > page && it.size >= CHAT_MESSAGE_PAGE_SIZE
                        },
                        onError = {
                            view?.showError()
                        }
                )
    }

    fun unregisterEventBus() {
        legacyModule.bus.unregister(this)
    }

    private fun handleChatNotification(message: FcmMessage) {
        val chatSession = (message.payload as? ChatSession)
        // A notification for the open session marks it read; any other one only changes the title.
        if (chatSession != null && chatSession.id == chatSessionId) {
            chatRepo.readChatMessagesForChatSession(chatSession.id).subscribe()
        } else {
            view?.showTitle(message.title)
        }
    }

    fun sendMessage(
            chatMessage: ChatMessage, user: SimpleUser
    ) {
        chatMessage.createdByUser = user
        // Stamped with the local time before sending.
        chatMessage.updatedAt = DateTime()

        chatRepo.sendChatMessage(chatMessage, "Chat").subscribe()
    }

    fun setVideoChatInvite(videoChatInvite: ChatMessageVideoChatInvite) {
        this.videoChatInvite = videoChatInvite
    }

    /**
     * The preview status is kept from the model this presenter was built with, while user and
     * session may have changed since.
     */
    fun createModel() = ChatMessagesFragment.ChatMessagesModel(chatUser, chatSessionId, model.previewMessageStatus)

    fun updateModel(model: ChatMessagesFragment.ChatMessagesModel) {
        chatUser = model.chatUser
        chatSessionId = model.chatSessionId
    }

    private fun loadMessagesFromStore() {
        val messages = chatRepo.getChatMessages(chatSessionId).optionalValue.orEmpty()
        // Pushes only when the stored list differs by equality; the null diff makes the view
        // redraw all rows.
        if (this.messages != messages) {
            this.messages = messages
            view?.showMessages(null to this.messages)
        }
    }

    fun setChatUser(subjectUser: SimpleUser, chatSessionId: String) {
        this.chatUser = subjectUser
        this.chatSessionId = chatSessionId

        // Without a view only the user and session are stored; onAttachView calls this again and
        // subscribes then.
        val view = view ?: return

        view.showChatUser(subjectUser)

        // Drops the old session's stream so two streams never write `messages`.
        messagesDisposable?.dispose()
        // Pairs the list shown so far with each new emission, so the diff runs from what the view
        // holds.
        messagesDisposable = chatRepo.getChatMessages(chatSessionId)
                .map { it.value.orEmpty() }
                .map { messages to it }
                .subscribeOn(Schedulers.io())
                .map {
                    // The diff covers the status message, the emitted list does not
                    val oldMessages = prependStatusMessage(it.first)
                    val newMessages = prependStatusMessage(it.second)
                    DiffUtil.calculateDiff(
                            DiffCallback(oldMessages, newMessages) { chatMessage ->
                                object : Differentiable {
                                    override val item: Any
                                        get() = chatMessage

                                    // Rows are matched by localOrRemoteId, so a message keeps its
                                    // row when its content changes.
                                    override val id: String
                                        get() = chatMessage.localOrRemoteId
                                }
                            }
                    ) to it
                }
                .observeOn(mainThread())
                .subscribeBy(onNext = { (diff, lists) ->
                    // A diff fits only the list it was made from. When another list was shown
                    // since (two lists came in before the first was shown), all rows are redrawn.
                    val shown = (if (lists.first === messages) diff else null) to lists.second
                    this.messages = lists.second

                    this@ChatMessagesPresenter.view?.showMessages(shown)
                })

        coachDisposable?.dispose()
        // Only members follow their coach; a new coach or a new coach session moves the screen to
        // that chat.
        if (userSession.isMember) {
            coachDisposable = coachRepo.getCoachPublisher(userSession.userId)
                    .observeOn(mainThread())
                    .subscribeBy(onNext = {
                        val coach = it.value
                        if (coach == null || coach.chatSession == null) return@subscribeBy
                        if (coach != currentCoach || coach.chatSession != currentCoach?.chatSession) {
                            onCoachUpdated(coach)
                            ensureMessagesLoaded()
                        }
                    })
        }
    }

    private fun onCoachUpdated(coach: Coach) {
        // Set before setChatUser, which subscribes to the coach publisher again; any emission of
        // the same coach that follows is then ignored rather than looping.
        this.currentCoach = coach
        coach.chatSession?.id?.let { setChatUser(coach.user.toSimpleUser(), it) }
    }

    private fun prependStatusMessage(list: List<ChatMessage>): List<ChatMessage> {
        // The status message, when there is one, is always the first row.
        val statusMessage = model.previewMessageStatus?.message
        return listOfNotNull(statusMessage) + list
    }

    fun setMessages(messages: List<ChatMessage>) {
        // Replaces the list without telling the view; the next stream emission diffs from it.
        this.messages = messages
    }

    fun registerEventBus() {
        legacyModule.bus.register(this)
    }

    @Subscribe
    fun onEvent(fcmMessage: FcmMessage) {

        // Only chat message notifications are handled; other types are dropped.
        when (fcmMessage.type) {
            FcmMessage.Type.ChatMessage -> {
                handleChatNotification(fcmMessage)
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Both streams end on pause; onAttachView creates them again.
        messagesDisposable?.dispose()
        coachDisposable?.dispose()
    }

    interface View : MvpView {
        /**
         * A null diff means the whole list must be redrawn.
         */
        fun showMessages(messages: Pair<DiffUtil.DiffResult?, List<ChatMessage>>)
        fun hideLoading()
        fun showChatUser(chatUser: SimpleUser)
        fun showLoading()
        fun openVideoChat(subjectUser: SimpleUser, videoChatInvite: ChatMessageVideoChatInvite)
        fun showTitle(title: String)
        fun showError()
        fun showDocumentPreview(chatMessage: ChatMessage, document: ChatMessageDocument)
    }

}
