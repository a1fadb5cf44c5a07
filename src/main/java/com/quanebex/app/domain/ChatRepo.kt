package com.quanebex.app.domain

import android.text.TextUtils

import com.quanebex.afasdk.AFA
import com.quanebex.app.App
import com.quanebex.app.analytics.Analytics
import com.quanebex.app.analytics.AnalyticsEvent
import com.quanebex.app.api.models.BulkMessage
import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.api.models.ChatMessage.Builder
import com.quanebex.app.api.models.ChatMessage.Status.NOT_SENT
import com.quanebex.app.api.models.ChatMessage.Status.SENDING
import com.quanebex.app.api.models.ChatMessage.Type.PHOTO
import com.quanebex.app.api.models.ChatMessage.Type.TEXT
import com.quanebex.app.api.models.ChatMessage.Type.VIDEO
import com.quanebex.app.api.models.ChatMessagePhoto
import com.quanebex.app.api.models.ChatSession
import com.quanebex.app.api.models.Client
import com.quanebex.app.domain.store.getOptionalValue
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.ErrorType.HTTP_FORBIDDEN
import com.quanebex.app.ui.framework.findHttpException
import com.quanebex.app.utils.PhotoUtils
import com.quanebex.app.utils.kotlin.gson

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Single.just
import io.reactivex.subjects.BehaviorSubject

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.joda.time.DateTime

class ChatRepo(
        private val app: App,
        internal val afa: AFA,
        private val analytics: Analytics,
        private val chatSessionsStore: ChatSessionsStore,
        private val messagesStore: ChatMessagesStore,
        internal val coachStore: CoachStore
) {
  /**
   * Counts only cached sessions. Clients without a chatId are skipped, and a missing session
   * counts as 0.
   */
  fun calcUnreadCounts(clients: List<Client>) =
          clients.filter { !TextUtils.isEmpty(it.chatId) }.sumBy {
            chatSessionsStore.get(it.chatId.orEmpty()).getOptionalValue()?.currentUserUnreadMessages
                    ?: 0
          }

  fun chats(userId: String, cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED): Single<List<ChatSession>> {
    val storedChats =
            chatSessionsStore.getMany(userId).firstElement().valueOfOptional().map { it.toList() }
    val remoteChats =
            afa.chat.chats(userId).map { it.chats.map { it.toModel(afa, gson, userId) } }
    // CACHED_NEVER always hits the network. Other policies use the cached sessions if present, and
    // otherwise fall back to the remote list, which is not stored here.
    return when (cachePolicy) {
      CachePolicy.CACHED_NEVER -> remoteChats
      else -> storedChats.switchIfEmpty(remoteChats)
    }
  }

  fun clearChatSession(chatId: String) {
    // Both removals run detached, so callers cannot wait for them to finish.
    messagesStore.remove(chatId).subscribe()
    chatSessionsStore.remove(chatId).subscribe()
  }

  fun fetchMoreChatMessages(chatId: String, pageSize: Int, page: Int) =
          getChatMessages(chatId, pageSize, page)
                  .readChatMessagesIfNeed(chatId)
                  .updateStore(chatId)

  fun getChatMessages(chatId: String) =
          messagesStore.get(chatId) as BehaviorSubject<Optional<List<ChatMessage>>>

  fun getChatSession(id: String?) = chatSessionsStore.get(id ?: "").getOptionalValue()

  fun getChatsPublisher() = chatSessionsStore.getTrackingPublisher()

  fun getLatestChatMessageFromUser(chatId: String, userId: Int, messagesLimit: Int): Maybe<ChatMessage> {
    // Scans at most 50 pages of 20, so no more than 1000 messages are examined.
    val pageSize = 20
    val numPages = 50
    return Observable
            .range(1, numPages)
            .concatMap { index ->
              val l = index * pageSize
              // Trims the last page so the total stays within messagesLimit. For example, with a
              // limit of 50, page 3 gives l = 60 and size = 20 - 60 + 50 = 10.
              val size = if (l > messagesLimit) pageSize - l + messagesLimit else pageSize
              getChatMessages(chatId, size, index).toObservable()
            }
            .takeUntilPredicate { it.size != pageSize }
            .map { it.filter { it.createdById == userId && (it.type == TEXT || it.type == VIDEO || it.type == PHOTO) } }
            .skipWhile { it.isEmpty() }.firstElement().map { it.first() }
  }

  fun incrementChatUnreadCount(chatId: String) {
    // Does nothing when the session is not cached.
    chatSessionsStore.get(chatId).getOptionalValue()
            ?.run { copy(currentUser = currentUser.copy(unreadMessages = currentUserUnreadMessages + 1)) }
            ?.let { chatSessionsStore.set(chatId, it) }
            ?.subscribe()
  }

  fun previewBulkMessage(bulkMessage: BulkMessage) =
          (when {
            // A photo is uploaded only when the message is not already a URL. The preview is then
            // built with the uploaded URL and size.
            bulkMessage.messageType == PHOTO &&
                    !PhotoUtils.isUrl(bulkMessage
                            .message) -> {
              afa.chat.uploadPhoto(buildMultiPartBody(bulkMessage.message))
                      .flatMap {
                        just(
                                bulkMessage.copy(
                                        photo = ChatMessagePhoto(
                                                url = it.url,
                                                imageWidth = it.imageWidth,
                                                imageHeight = it.imageHeight
                                        )
                                )
                        )
                      }
            }
            // The video and its thumbnail are uploaded without resizing. The preview gets the
            // remote video and thumbnail URLs.
            bulkMessage.video != null && bulkMessage.messageType == VIDEO && !PhotoUtils.isUrl(bulkMessage.video!!.url) -> {
              afa.chat
                      .uploadVideo(
                              buildMultiPartBody(
                                      filePath = bulkMessage.video!!.url,
                                      mediaType = "video/mp4",
                                      resize = false
                              ),
                              buildMultiPartBody(
                                      filePath = bulkMessage.video.thumbnailUrl,
                                      name = "thumbnail",
                                      resize = false
                              ),
                              bulkMessage.video.duration,
                              bulkMessage.video.width,
                              bulkMessage.video.height
                      )
                      .flatMap {
                        just(
                                bulkMessage.copy(
                                        video = bulkMessage.video.copy(
                                                url = it.videoUrl,
                                                thumbnailUrl = it.thumbnail.url
                                        )
                                )
                        )
                      }
            }
            else -> just(bulkMessage)
          })
                  .flatMap {
                    afa.chat.previewBulkMessage(it.toResource(afa.gson))
                            .map {
                              it.toModel(afa, afa.gson)
                            }
                  }

  fun readChatMessagesForChatSession(chatId: String) =
          afa.chat.readChatMessagesForChatSession(chatId)
                  .doOnComplete {
                    // The local unread count is reset only after the server confirms the read.
                    chatSessionsStore.get(chatId).getOptionalValue()
                            ?.run { copy(currentUser = currentUser.copy(unreadMessages = 0)) }
                            ?.let { chatSessionsStore.set(chatId, it) }
                            ?.subscribe()
                  }

  fun saveMessage(message: ChatMessage) = just(listOf(message)).updateStore(message.chatId)

  fun sendBulkMessage(bulkMessagePreview: BulkMessagePreview): Completable {
    // Every message gets the send time before the request. The messages are saved to the store
    // only after the server completes.
    bulkMessagePreview
            .messages
            .forEach { deliveryStatus -> deliveryStatus.message.updatedAt = DateTime() }
    return afa.chat.sendBulkMessage(bulkMessagePreview.toResource())
            .doOnComplete {
              bulkMessagePreview
                      .messages
                      .forEach { deliveryStatus -> saveMessage(deliveryStatus.message).subscribe() }
            }
  }

  fun sendChatMessage(
          message: ChatMessage,
          analyticsScreenId: String = "Chat"
  ): Single<List<ChatMessage>> {
    // Mutates the caller's message, so it is shown as SENDING while it is stored.
    message.status = SENDING
    val chatSession = getChatSession(message.chatId)
    chatSession?.let { analytics.logEvent(AnalyticsEvent.chatSend(chatSession, message, analyticsScreenId)) }
    // Stores the message before any upload, so it appears in the chat at once.
    return just(listOf(message))
            .updateStore(message.chatId)
            .flatMap {
              when {
                message.type == PHOTO && !PhotoUtils.isUrl(message.photo.url) ->
                  afa.chat.uploadPhoto(buildMultiPartBody(message.photo.url))
                          .flatMap {
                            // Replaces the local path with the uploaded URL and stores it again,
                            // so the sent resource carries the remote URL.
                            message.photo = message.photo.copy(
                                    url = it.url,
                                    imageWidth = it.imageWidth,
                                    imageHeight = it.imageHeight
                            )
                            just(listOf(message)).updateStore(message.chatId)
                          }

                message.type == VIDEO && !PhotoUtils.isUrl(message.video.url) -> {
                  afa.chat
                          .uploadVideo(
                                  buildMultiPartBody(
                                          filePath = message.video.url,
                                          mediaType = "video/mp4",
                                          resize = false
                                  ),
                                  buildMultiPartBody(
                                          filePath = message.video.thumbnailUrl,
                                          name = "thumbnail",
                                          resize = false
                                  ),
                                  message.video.duration,
                                  message.video.width,
                                  message.video.height
                          )
                          .flatMap {
                            message.video = message.video.copy(
                                    url = it.videoUrl,
                                    thumbnailUrl = it.thumbnail.url
                            )
                            just(listOf(message)).updateStore(message.chatId)
                          }
                }

                else -> just(it)
              }
            }
            .flatMap {
              // The server's copy replaces the local one. filterPredicate removes the entry that
              // still has the original id.
              afa.chat
                      .sendChatMessage(message.chatId, message.toResource(afa.gson))
                      .map { result ->
                        val updatedMessage = result.toModel(afa, afa.gson)
                        // Keep the stable key of the local photo, else fall back to the uploaded url
                        updatedMessage.photo = updatedMessage.photo?.copy(stableKey = message.photo?.stableKey ?: updatedMessage.photo.url)
                        // Carries localId over so the stored reply can be matched to the local
                        // message.
                        listOf(updatedMessage.apply { localId = message.localId })
                      }
                      .updateStore(
                              filterPredicate = { it.id != message.id },
                              chatId = message.chatId
                      )
            }
            .doOnSuccess {
              analytics.logEvent(
                      AnalyticsEvent.chatMessage(
                              Analytics.ContentType(message),
                              app.userSession.clubId
                      )
              )
              if (message.type == PHOTO) {
                val file = File(message.photo.url)
                if (PhotoUtils.isFileInPictures(
                                app,
                                file
                        )
                ) {
                  file.delete()
                }
              }
            }
            .doOnError {
              // The error still propagates. The message is stored as NOT_SENT so it stays visible,
              // and a 403 also expires the coach cache.
              if (ErrorType.findChatVmErrorType(it) == HTTP_FORBIDDEN) coachStore.expireStoreEntries()
              just(
                      listOf(
                              Builder(message)
                                      .setStatus(NOT_SENT)
                                      .build()
                      )
              ).updateStore(message.chatId)
                      .subscribe()
              analytics.logEvent(
                      AnalyticsEvent.chatMessageFailed(
                              Analytics.ContentType(message),
                              app.userSession.clubId,
                              it
                      )
              )
            }
  }

  fun updateChatSession(chatSession: ChatSession) {
    chatSessionsStore.set(chatSession.id, chatSession).subscribe()
  }

  /**
   * A 403 expires the coach cache and is turned into an empty page. That empty page also ends the
   * paging loops above, because its size differs from pageSize. Other errors pass through.
   */
  internal fun getChatMessages(
          chatId: String,
          pageSize: Int,
          page: Int
  ) = afa.chat.messagesForChat(chatId, pageSize, page)
          .map {
            it.map { it.toModel(afa, afa.gson) }
          }
          .onErrorResumeNext {
            val e = findHttpException(it)
            when {
              e == null ->
                Single.error(it)
              e.code() != 403 ->
                Single.error(it)
              else -> {
                coachStore.expireStoreEntries()
                Single.just(emptyList())
              }
            }
          }

  /**
   * Merges messages into the cached list for chatId. Incoming messages replace any cached message
   * with the same id, filterPredicate drops entries, and the result is sorted with
   * messagesComparator.
   */
  private fun Single<List<ChatMessage>>.updateStore(
          chatId: String,
          filterPredicate: ((ChatMessage) -> Boolean)? = null
  ) =
          this
                  .map {
                    messagesStore.get(chatId)
                            .getOptionalValue()
                            .orEmpty()
                            .toMutableList()
                            .apply {
                              it.forEach {
                                this.removeAll { m -> m.id == it.id }  // Remove old message
                              }
                              this.addAll(it)
                            }
                            .let { messages ->
                              filterPredicate?.let {
                                messages.filter(filterPredicate).toMutableList()
                              }
                                      ?: messages
                            }
                            .sortedWith(messagesComparator)
                  }
                  .doOnSuccess {
                    messagesStore.set(chatId, it).subscribe()
                    // Only runs if the session is cached and the list is not empty. The first
                    // message after sorting becomes lastMessage, and its sender's
                    // totalMessagesSent goes up by one on every call, however many messages were
                    // merged.
                    chatSessionsStore.get(chatId).getOptionalValue()?.let { chatSession ->
                      it.takeIf { it.isNotEmpty() }?.first()?.let { mostRecentMessage ->
                        chatSessionsStore.set(
                                chatId,
                                chatSession.copy(
                                        lastMessage = mostRecentMessage,
                                        chatUsers = chatSession
                                                .chatUsers
                                                .map { chatUser ->
                                                  if (chatUser.userId == mostRecentMessage.createdById) chatUser.copy(
                                                          totalMessagesSent = chatUser.totalMessagesSent + 1,
                                                          lastMessageSentAt = mostRecentMessage.updatedAt
                                                  ) else chatUser
                                                }
                                )
                        )
                                .subscribe()
                      }
                    }
                  }

  private fun Single<List<ChatMessage>>.readChatMessagesIfNeed(chatId: String) =
          doOnSuccess {
            with(getChatSession(chatId)) {
              // Marks the chat read only when unread messages are counted. The call runs detached
              // from the returned Single.
              if ((this?.currentUserUnreadMessages ?: 0) > 0) readChatMessagesForChatSession(
                      chatId
              )
                      .subscribe()
            }
          }

  private fun buildMultiPartBody(
          filePath: String,
          name: String = "file",
          mediaType: String = "image/jpeg",
          resize: Boolean = true
  ): MultipartBody.Part {
    // When resize is set, the file is sent as compressed JPEG bytes. Otherwise the raw file is
    // sent. In both cases the full path is used as the part's file name.
    return if (resize) MultipartBody.Part.createFormData(
            name,
            filePath,
            RequestBody.create(MediaType.get(mediaType), PhotoUtils.getCompressedJpegBytes(filePath))
    )
    else MultipartBody.Part
            .createFormData(
                    name,
                    filePath,
                    RequestBody.create(MediaType.get(mediaType), File(filePath))
            )
  }

  /**
   * Collects messages updated after startTime, page by page, then merges them into the store.
   */
  fun fetchMoreChatMessages(chatId: String, startTime: DateTime): Single<List<ChatMessage>> {
    val pageSize = 20
    val numPages = 50
    return Observable
            .range(1, numPages)
            .concatMap { index ->
              getChatMessages(chatId, pageSize, index).toObservable()
            }
            .map { it.filter { startTime.isBefore(it.updatedAt) } }
            .takeUntilPredicate { it.size != pageSize }
            .scan(mutableListOf<ChatMessage>()) { t1, t2 ->
              t1.addAll(t2)
              t1
            }
            .lastOrError()
            .map { it.toList() }
            .readChatMessagesIfNeed(chatId)
            .updateStore(chatId)
  }
}
