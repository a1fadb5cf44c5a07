/*
 * Keeps the app's chat sessions and messages in step with the chat endpoints of the AFA client. It
 * caches them in two stores, one for sessions and one for messages, and converts API resources to
 * and from app models. Reads fetch pages from the server and merge them into the message store
 * through updateStore. That function also refreshes the cached session's latest message and sender
 * counters. Sending writes an optimistic SENDING copy first, uploads any local photo or video,
 * posts the message, then swaps in the server's copy or marks the message NOT_SENT. A 403 answer
 * makes coachStore expire its entries, and the converters at the end of the file map each message
 * type to its JSON body.
 */
package com.quanebex.app.domain

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.quanebex.afasdk.AFA
import com.quanebex.afasdk.BodyResource
import com.quanebex.afasdk.BulkMessagePreviewResource
import com.quanebex.afasdk.BulkMessageResource
import com.quanebex.afasdk.BulkMessageSendResource
import com.quanebex.afasdk.BulkMessageStatusResource
import com.quanebex.afasdk.ChatMessageCoachChangeResource
import com.quanebex.afasdk.ChatMessageCustomInjectionResource
import com.quanebex.afasdk.ChatMessageDocumentResource
import com.quanebex.afasdk.ChatMessageGoneGreenResource
import com.quanebex.afasdk.ChatMessagePhotoResource
import com.quanebex.afasdk.ChatMessageVideoChatInviteResource
import com.quanebex.afasdk.ChatMessageWorkoutResource
import com.quanebex.afasdk.ChatMessageWorkoutSharedResource
import com.quanebex.afasdk.ChatResource
import com.quanebex.afasdk.ChatUserResource
import com.quanebex.afasdk.UploadMediaResource
import com.quanebex.afasdk.UploadVideoResource
import com.quanebex.afasdk.WorkoutSharedResource
import com.quanebex.afsdk.ChatMessageResource
import com.quanebex.afsdk.UserResource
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
import com.quanebex.app.api.models.ChatMessageCoachChange
import com.quanebex.app.api.models.ChatMessageCustomInjection
import com.quanebex.app.api.models.ChatMessageDocument
import com.quanebex.app.api.models.ChatMessageGoneGreen
import com.quanebex.app.api.models.ChatMessagePhoto
import com.quanebex.app.api.models.ChatMessageVideo
import com.quanebex.app.api.models.ChatMessageVideoChatInvite
import com.quanebex.app.api.models.ChatMessageWorkoutShared
import com.quanebex.app.api.models.ChatSession
import com.quanebex.app.api.models.ChatUser
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.LegacyWorkout
import com.quanebex.app.api.models.LegacyWorkoutShared
import com.quanebex.app.domain.store.optionalValue
import com.quanebex.app.domain.utility.toSimpleUser
import com.quanebex.app.ui.framework.ErrorType
import com.quanebex.app.ui.framework.ErrorType.HTTP_FORBIDDEN
import com.quanebex.app.ui.framework.findHttpException
import com.quanebex.app.utils.PhotoUtils
import com.quanebex.app.utils.kotlin.DO_NOTHING
import com.quanebex.app.utils.kotlin.gson
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.Single.just
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.util.Comparator
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Both stores are keyed by chat id. Many methods here call subscribe() on store writes and discard
 * the result, so those writes run separately from the stream the caller gets back.
 */
class ChatRepo(
        private val app: App,
        internal val afa: AFA,
        private val analytics: Analytics,
        private val chatSessionsStore: ChatSessionsStore,
        private val messagesStore: ChatMessagesStore,
        internal val coachStore: CoachStore
) {
  /**
   * Sums the unread counts the current user has across the clients' chats, using only cached
   * sessions. A client with a null or empty chatId is skipped, and a chat with no cached session
   * adds 0. For example, cached counts of 2 and 3 plus one uncached chat give 5.
   */
  fun calcUnreadCounts(clients: List<Client>) =
          clients.filter { !TextUtils.isEmpty(it.chatId) }.sumBy {
            chatSessionsStore.get(it.chatId.orEmpty()).optionalValue?.getCurrentUserUnreadMessages()
                    ?: 0
          }

  /**
   * With any policy other than CACHED_NEVER, the cached sessions win and the server is asked only
   * when the store yields nothing. The remote list is returned as it is and is not written to
   * chatSessionsStore here.
   */
  fun chats(userId: String, cachePolicy: CachePolicy = CachePolicy.CACHED_PREFERRED): Single<List<ChatSession>> {
    // Takes only the first emission from the store, so later store updates do not reach this
    // Single.
    val storedChats =
            chatSessionsStore.getMany(userId).firstElement().valueOfOptional().map { it.toList() }
    val remoteChats =
            afa.chat.chats(userId).map { it.chats.map { it.toModel(afa, gson, userId) } }
    return when (cachePolicy) {
      CachePolicy.CACHED_NEVER -> remoteChats
      else -> storedChats.switchIfEmpty(remoteChats)
    }
  }

  /**
   * Both removals are fire-and-forget, and their results and errors are not observed.
   */
  fun clearChatSession(chatId: String) {
    messagesStore.remove(chatId).subscribe()
    chatSessionsStore.remove(chatId).subscribe()
  }

  /**
   * Loads one page from the server. If the user has unread messages it marks the chat read, then
   * merges the page into the message store and returns the merged, sorted list rather than just
   * the page.
   */
  fun fetchMoreChatMessages(chatId: String, pageSize: Int, page: Int) =
          getChatMessages(chatId, pageSize, page)
                  .readChatMessagesIfNeed(chatId)
                  .updateStore(chatId)

  /**
   * Returns the store's live subject, so callers see every later updateStore write for this chat.
   */
  fun getChatMessages(chatId: String) =
          messagesStore.get(chatId) as BehaviorSubject<Optional<List<ChatMessage>>>

  /**
   * A null id is looked up as an empty key.
   */
  fun getChatSession(id: String?) = chatSessionsStore.get(id ?: "").optionalValue

  fun getChatsPublisher() = chatSessionsStore.trackingPublisher

  /**
   * Walks at most messagesLimit messages, PAGE_SIZE per page, and emits the first TEXT, VIDEO or
   * PHOTO message created by userId. Pages are read in order, and the first page that has a match
   * supplies its first matching element. It completes empty if nothing matches, and a
   * messagesLimit of 0 or less requests no page at all.
   */
  fun getLatestChatMessageFromUser(chatId: String, userId: Int, messagesLimit: Int): Maybe<ChatMessage> {
    val pageSize = PAGE_SIZE
    val numPages = PAGE_LIMIT
    return Observable
            .range(1, numPages)
            .takeWhile { (it - 1) * pageSize < messagesLimit }
            .concatMap { index ->
              val pageEnd = index * pageSize
              // Trims the last page so the total stays within messagesLimit. For example, with a
              // limit of 50, page 3 gives pageEnd = 60 and size = 20 - 60 + 50 = 10.
              val size = if (pageEnd > messagesLimit) pageSize - pageEnd + messagesLimit else pageSize
              // Calls the internal paged fetch, so a 403 yields an empty page instead of an error.
              getChatMessages(chatId, pageSize, index).map { it.take(size) }.toObservable()
            }
            .takeUntilPredicate { it.size != pageSize }
            .map { it.filter { it.createdById == userId && (it.type == TEXT || it.type == VIDEO || it.type == PHOTO) } }
            .skipWhile { it.isEmpty() }.firstElement().map { it.first() }
  }

  /**
   * Does nothing when the session is not cached. Otherwise it writes a copy whose current user has
   * one more unread message.
   */
  fun incrementChatUnreadCount(chatId: String) {
    chatSessionsStore.get(chatId).optionalValue
            ?.run { copy(currentUser = currentUser.copy(unreadMessages = getCurrentUserUnreadMessages() + 1)) }
            ?.let { chatSessionsStore.set(chatId, it) }
            ?.subscribe()
  }

  /**
   * Uploads a local photo or video first so the preview request carries server URLs. A message
   * whose media is already a URL is previewed as it is.
   */
  fun previewBulkMessage(bulkMessage: BulkMessage) =
          (when {
            bulkMessage.messageType == PHOTO &&
                    !PhotoUtils.isUrl(bulkMessage
                            .message) -> {
              // Photo uploads use the builder's defaults, so the file is sent as compressed JPEG
              // bytes in a part named "file".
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
            // Both the video and its thumbnail are sent without resizing. The video part is typed
            // video/mp4 and the thumbnail keeps the default image/jpeg type under the name
            // "thumbnail".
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
                    // Turns the preview response into a BulkMessagePreview, which sendBulkMessage
                    // later takes.
                    afa.chat.previewBulkMessage(it.toResource(afa.gson))
                            .map {
                              it.toModel(afa, afa.gson)
                            }
                  }

  /**
   * The unread count is zeroed in the cache only after the server call completes, and only for a
   * cached session.
   */
  fun readChatMessagesForChatSession(chatId: String) =
          afa.chat.readChatMessagesForChatSession(chatId)
                  .doOnComplete {
                    chatSessionsStore.get(chatId).optionalValue
                            ?.run { copy(currentUser = currentUser.copy(unreadMessages = 0)) }
                            ?.let { chatSessionsStore.set(chatId, it) }
                            ?.subscribe()
                  }

  /**
   * Merges one message into its chat's cached list through updateStore, replacing any stored
   * message with the same id.
   */
  fun saveMessage(message: ChatMessage) = just(listOf(message)).updateStore(message.chatId)

  /**
   * Every previewed message is stamped with the current time before sending. After success each is
   * saved, so the new messages sort as the newest in their chats.
   */
  fun sendBulkMessage(bulkMessagePreview: BulkMessagePreview): Completable {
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

  /**
   * Returns the chat's merged, sorted message list after the send. On failure the stored copy is
   * switched to NOT_SENT and the error still reaches the subscriber.
   */
  fun sendChatMessage(
          message: ChatMessage,
          analyticsScreenId: String = "Chat"
  ): Single<List<ChatMessage>> {
    message.status = SENDING
    val chatSession = getChatSession(message.chatId)
    // Captured before upload because the upload replaces message.photo's url with the remote one,
    // and the local path is needed later to delete the file.
    val localPhotoUrl = message.photo?.url
    chatSession?.let { analytics.logEvent(AnalyticsEvent.chatSend(chatSession, message, analyticsScreenId)) }
    // The first store write shows the SENDING message in the UI before any network call.
    return just(listOf(message))
            .updateStore(message.chatId)
            .flatMap {
              when {
                // Only a photo whose url is not already a URL is uploaded. The message is then
                // rewritten with the server URL and size and stored again.
                message.type == PHOTO && !PhotoUtils.isUrl(message.photo.url) ->
                  afa.chat.uploadPhoto(buildMultiPartBody(message.photo.url))
                          .flatMap {
                            message.photo = message.photo.copy(
                                    url = it.url,
                                    imageWidth = it.imageWidth,
                                    imageHeight = it.imageHeight
                            )
                            // This second write keeps the cached copy's media url in step with
                            // message.photo after the upload.
                            just(listOf(message)).updateStore(message.chatId)
                          }

                // Same flow as the photo branch, but the video and its thumbnail go up together
                // unresized, and the result sets both URLs.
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
              // Sends the message with the post-upload media URLs, because message was mutated in
              // the branches above.
              afa.chat
                      .sendChatMessage(message.chatId, message.toResource(afa.gson))
                      .map { result ->
                        val updatedMessage = result.toModel(afa, afa.gson)
                        // Keep the stable key of the local photo, else fall back to the uploaded url
                        updatedMessage.photo = updatedMessage.photo?.copy(stableKey = message.photo?.stableKey ?: updatedMessage.photo.url)
                        // Carries the localId over so the server copy can be matched to the
                        // optimistic entry.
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
                              Analytics.ContentType.fromChatMessage(message),
                              app.userSession.clubId
                      )
              )
              // After a successful photo send, the local file is deleted only if PhotoUtils
              // reports it lies in the pictures location.
              if (message.type == PHOTO) {
                val file = File(localPhotoUrl)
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
              // A forbidden answer makes coachStore drop its cached entries before the message is
              // marked NOT_SENT.
              if (ErrorType.fromThrowable(it) == HTTP_FORBIDDEN) coachStore.expireStoreEntries()
              // Rebuilds the message with status NOT_SENT and merges it by id, replacing the
              // SENDING entry in the store.
              just(
                      listOf(
                              Builder(message)
                                      .setStatus(NOT_SENT)
                                      .build()
                      )
              ).updateStore(message.chatId)
                      .subscribe()
              analytics.logEvent(
                      AnalyticsEvent.chatMessage(
                              Analytics.ContentType.fromChatMessage(message),
                              app.userSession.clubId,
                              it
                      )
              )
            }
  }

  /**
   * Overwrites the cached session in a fire-and-forget write.
   */
  fun updateChatSession(chatSession: ChatSession) {
    chatSessionsStore.set(chatSession.id, chatSession).subscribe()
  }

  /**
   * One server page of messages converted to models. A 403 is turned into an empty list after
   * expiring coachStore, while any other error, or one with no HTTP exception inside, is passed
   * on.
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
            val e = it.findHttpException()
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
   * Merges incoming messages into the chat's cached list by id. For example, stored [A(1), B(2)]
   * plus incoming [B'(2), C(3)] becomes [A, B', C]. It then applies the optional filter, sorts
   * newest first and emits that list.
   */
  private fun Single<List<ChatMessage>>.updateStore(
          chatId: String,
          filterPredicate: ((ChatMessage) -> Boolean)? = null
  ) =
          this
                  .map {
                    // Reads the store's current value at the moment the Single succeeds, so the
                    // merge is against whatever is cached then. A missing entry counts as an empty
                    // list.
                    messagesStore.get(chatId)
                            .optionalValue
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
                                // The filter runs after the merge, so it can remove incoming
                                // messages too.
                                messages.filter(filterPredicate).toMutableList()
                              }
                                      ?: messages
                            }
                            .sortedWith(messagesComparator)
                  }
                  .doOnSuccess {
                    // The emitted list is stored in full, replacing the chat's previous list.
                    messagesStore.set(chatId, it).subscribe()
                    // Only runs if the session is cached and the list is not empty. The first
                    // message after sorting becomes latestMessage, and its sender's
                    // totalMessagesSent goes up by one only when a sent message with a new id
                    // becomes the latest.
                    chatSessionsStore.get(chatId).optionalValue?.let { chatSession ->
                      it.takeIf { it.isNotEmpty() }?.first()?.let { mostRecentMessage ->
                        val isNewSent = mostRecentMessage.status != SENDING && mostRecentMessage.status != NOT_SENT && chatSession.latestMessage?.id != mostRecentMessage.id
                        // Only the member whose userId matches the latest message's creator is
                        // changed. That member's lastMessageSentAt becomes the latest message's
                        // updatedAt even when the count does not go up.
                        chatSessionsStore.set(
                                chatId,
                                chatSession.copy(
                                        latestMessage = mostRecentMessage,
                                        chatUsers = chatSession
                                                .chatUsers
                                                .map { chatUser ->
                                                  if (chatUser.userId == mostRecentMessage.createdById) chatUser.copy(
                                                          totalMessagesSent = chatUser.totalMessagesSent + (if (isNewSent) 1 else 0),
                                                          lastMessageSentAt = mostRecentMessage.updatedAt
                                                  ) else chatUser
                                                }
                                )
                        )
                                .subscribe()
                      }
                    }
                  }

  /**
   * Side effect only: the page passes through unchanged. When the cached session shows unread
   * messages, a separate read request is fired and its errors are not observed.
   */
  private fun Single<List<ChatMessage>>.readChatMessagesIfNeed(chatId: String) =
          doOnSuccess {
            with(getChatSession(chatId)) {
              if ((this?.getCurrentUserUnreadMessages() ?: 0) > 0) readChatMessagesForChatSession(
                      chatId
              )
                      .subscribe()
            }
          }

  /**
   * With resize true, the file is compressed to JPEG bytes through PhotoUtils. With resize false,
   * the file is streamed as it is. filePath is also sent as the part's filename.
   */
  private fun buildMultiPartBody(
          filePath: String,
          name: String = "file",
          mediaType: String = "image/jpeg",
          resize: Boolean = true
  ): MultipartBody.Part {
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
   * Collects messages updated after startTime, reading pages in order, up to PAGE_LIMIT pages. It
   * stops after the first page with fewer than PAGE_SIZE matching messages, then marks the chat
   * read if needed and merges the result into the store.
   */
  fun fetchMoreChatMessages(chatId: String, startTime: DateTime): Single<List<ChatMessage>> {
    val pageSize = PAGE_SIZE
    val numPages = PAGE_LIMIT
    // The filter is applied before the stop check, so a full server page whose older messages are
    // filtered out ends the walk. With 20 messages of which 12 are newer than startTime, it stops
    // after that page.
    return Observable
            .range(1, numPages)
            .concatMap { index ->
              getChatMessages(chatId, pageSize, index).toObservable()
            }
            .map { it.filter { startTime.isBefore(it.updatedAt) } }
            .takeUntilPredicate { it.size != pageSize }
            .scan(mutableListOf<ChatMessage>()) { messages, page ->
              messages.addAll(page)
              // scan reuses the one seed list for every step and emits the seed first, so
              // lastOrError always has an element. The final list is copied before leaving the
              // stream.
              messages
            }
            .lastOrError()
            .map { it.toList() }
            .readChatMessagesIfNeed(chatId)
            .updateStore(chatId)
  }
}

/**
 * With PAGE_SIZE this bounds the paged walks above to at most 50 × 20 = 1000 messages.
 */
private const val PAGE_LIMIT = 50
private const val PAGE_SIZE = 20
/**
 * Sorts by updatedAt in descending order, so index 0 is the most recent message. updateStore
 * relies on that to pick latestMessage.
 */
val messagesComparator = Comparator<ChatMessage> { left, right ->
    right.updatedAt.compareTo(left.updatedAt)
}
/**
 * Sets id, creator, chat, type and time, then fills the payload that matches the type from the
 * JSON body. A null body or a type outside the listed ones leaves the payload unset. Any exception
 * while parsing logs the error and marks the message UNKNOWN but keeps the fields already set.
 */
fun ChatMessageResource.toModel(afa: AFA, gson: Gson): ChatMessage {
    val messageType = ChatMessage.Type.get(typeId)

    val builder = ChatMessage.Builder()
        .setId(id)
        .setCreatedByUser(createdBy.toModel(afa).toSimpleUser())
        .setChatId(chatSessionId)
        .setType(messageType)
        .setUpdatedAt(updatedAt)
    try {
        body?.apply {
            when (messageType) {
                // For TEXT the body is read as a JSON string. A non-primitive body throws, and the
                // catch below turns it into UNKNOWN.
                ChatMessage.Type.TEXT -> builder.setBody(asString)
                ChatMessage.Type.PHOTO -> builder.setPhoto(
                    gson.fromJson(
                        this, ChatMessagePhotoResource::class.java
                    ).toModel()
                )

                ChatMessage.Type.VIDEO -> builder.setVideo(
                    gson.fromJson(
                        this, UploadVideoResource::class.java
                    ).toModel()
                )

                ChatMessage.Type.WORKOUT -> builder.setWorkout(
                    gson.fromJson(
                        this, ChatMessageWorkoutResource::class.java
                    ).toModel()
                )

                ChatMessage.Type.WORKOUT_SHARED -> builder.setWorkoutSharedMessage(
                    gson.fromJson(
                        this, ChatMessageWorkoutSharedResource::class.java
                    ).toModel()
                )

                ChatMessage.Type.GONE_GREEN -> builder.setGoneGreen(
                    gson.fromJson(
                        this, ChatMessageGoneGreenResource::class.java
                    ).toModel()
                )

                ChatMessage.Type.COACH_CHANGE -> builder.setCoachChange(
                    gson.fromJson(
                        this, ChatMessageCoachChangeResource::class.java
                    ).toModel()
                )

                ChatMessage.Type.CUSTOM_INJECTION -> builder.setCustom(
                    gson.fromJson(
                        this, ChatMessageCustomInjectionResource::class.java
                    ).toModel()
                )

                ChatMessage.Type.VIDEO_CHAT ->
                    builder.setVideoInvite(
                        gson.fromJson(this, ChatMessageVideoChatInviteResource::class.java)
                            .toModel()
                    )

                ChatMessage.Type.DOCUMENT ->
                    builder.setDocument(
                        gson.fromJson(this, ChatMessageDocumentResource::class.java).toModel()
                    )

                else -> {
                    DO_NOTHING
                }
            }
        }
    } catch (e: Exception) {
        Timber.e(e)
        // Only the type changes. Whatever setter calls succeeded before the failure stay on the
        // builder.
        builder.setType(ChatMessage.Type.UNKNOWN)
    }
    return builder.build()
}

/**
 * Identical to toModel except for PHOTO, where no width or height is known and both are left null.
 */
fun ChatMessageResource.toModelFromLegacy(afa: AFA, gson: Gson): ChatMessage {
    val messageType = ChatMessage.Type.get(typeId)

    val builder = ChatMessage.Builder()
        .setId(id)
        .setCreatedByUser(createdBy.toModel(afa).toSimpleUser())
        .setChatId(chatSessionId)
        .setType(messageType)
        .setUpdatedAt(updatedAt)
    try {
        body?.apply {
            when (messageType) {
                ChatMessage.Type.TEXT -> builder.setBody(asString)
                // Legacy photo messages carry the bare URL as the body
                ChatMessage.Type.PHOTO -> builder.setPhoto(
                    ChatMessagePhoto(asString, null, null)
                )

                ChatMessage.Type.VIDEO -> builder.setVideo(
                    gson.fromJson(
                        this, UploadVideoResource::class.java
                    ).toModel()
                )

                ChatMessage.Type.WORKOUT -> builder.setWorkout(
                    gson.fromJson(
                        this, ChatMessageWorkoutResource::class.java
                    ).toModel()
                )

                ChatMessage.Type.WORKOUT_SHARED -> builder.setWorkoutSharedMessage(
                    gson.fromJson(
                        this, ChatMessageWorkoutSharedResource::class.java
                    ).toModel()
                )

                ChatMessage.Type.GONE_GREEN -> builder.setGoneGreen(
                    gson.fromJson(
                        this, ChatMessageGoneGreenResource::class.java
                    ).toModel()
                )

                ChatMessage.Type.COACH_CHANGE -> builder.setCoachChange(
                    gson.fromJson(
                        this, ChatMessageCoachChangeResource::class.java
                    ).toModel()
                )

                ChatMessage.Type.CUSTOM_INJECTION -> builder.setCustom(
                    gson.fromJson(
                        this, ChatMessageCustomInjectionResource::class.java
                    ).toModel()
                )

                ChatMessage.Type.VIDEO_CHAT ->
                    builder.setVideoInvite(
                        gson.fromJson(this, ChatMessageVideoChatInviteResource::class.java)
                            .toModel()
                    )

                ChatMessage.Type.DOCUMENT ->
                    builder.setDocument(
                        gson.fromJson(this, ChatMessageDocumentResource::class.java).toModel()
                    )

                else -> {
                    DO_NOTHING
                }
            }
        }
    } catch (e: Exception) {
        Timber.e(e)
        builder.setType(ChatMessage.Type.UNKNOWN)
    }
    return builder.build()
}

// A primitive element holds the JSON encoded as a string
fun <T> JsonElement.toObject(gson: Gson, classOfT: Class<T>): T {
    // For example, a JsonPrimitive holding the text {"a":1} is parsed from that text, while a
    // JsonObject is parsed directly.
    return if (isJsonPrimitive)
        gson.fromJson(asString, classOfT)
    else
        gson.fromJson(this, classOfT)
}

/**
 * The body is taken from the first non-null of text body, photo and video, in that order. A
 * message with a body and a photo sends only the body, and a null type is sent as UNKNOWN's id.
 */
fun ChatMessage.toResource(gson: Gson): ChatMessageResource = ChatMessageResource(
    body = body?.let { gson.toJsonTree(it) }
        ?: photo?.let { gson.toJsonTree(it.toResource()) }
        ?: video?.let { gson.toJsonTree(it.toResource()) },
    chatSessionId = chatId,
    typeId = (type ?: ChatMessage.Type.UNKNOWN).id(),
    updatedAt = updatedAt,
    createdBy = UserResource(
        id = createdByUser.id,
        firstName = createdByUser.firstName,
        lastName = createdByUser.lastName
    )
)

private fun ChatMessagePhoto.toResource(): UploadMediaResource = UploadMediaResource(
    url = url, imageWidth = imageWidth, imageHeight = imageHeight
)

/**
 * The thumbnail gets the video's own width and height, since the model keeps no separate thumbnail
 * size.
 */
private fun ChatMessageVideo.toResource(): UploadVideoResource = UploadVideoResource(
    videoUrl = url,
    thumbnail = UploadMediaResource(
        url = thumbnailUrl,
        imageWidth = width,
        imageHeight = height
    ),
    width = width,
    height = height,
    duration = duration
)

/**
 * The payload is the photo if present, otherwise the video, otherwise the message text, and the
 * message type supplies typeId.
 */
private fun BulkMessage.toResource(gson: Gson): BulkMessageResource {
    val body: JsonElement = if (photo != null) {
        gson.toJsonTree(photo?.toResource())
    } else if (video != null) {
        gson.toJsonTree(video?.toResource())
    } else {
        gson.toJsonTree(message)
    }
    return BulkMessageResource(
        fromUserId = sender.id,
        clientUserIds = recipients.map { client -> client.simpleUser.id },
        message = BodyResource(body = body, typeId = messageType.id())
    )
}


/**
 * Non-positive sizes become null. An imageWidth of 0 gives null, while 640 stays 640.
 */
fun ChatMessagePhotoResource.toModel() = ChatMessagePhoto(
    url = url,
    imageWidth = imageWidth?.takeIf { it > 0 },
    imageHeight = imageHeight?.takeIf { it > 0 }
)

/**
 * The thumbnail URL comes from the nested thumbnail resource.
 */
fun UploadVideoResource.toModel() = ChatMessageVideo(
    url = videoUrl,
    thumbnailUrl = thumbnail.url,
    duration = duration,
    width = width,
    height = height
)

/**
 * The workout type is looked up by name through LegacyWorkout.Type.fromName. The other fields are
 * copied one to one, and workoutCompleted fills the competed-at field.
 */
fun ChatMessageWorkoutResource.toModel(): LegacyWorkout =
    LegacyWorkout.Builder()
        .setType(LegacyWorkout.Type.fromName(type))
        .setTypeFullName(typeFullName)
        .setSteps(steps)
        .setDistance(distance)
        .setEnergyBurned(energyBurned)
        .setActiveTime(activeTime)
        .setCompetedAt(workoutCompleted)
        .setSource(source)
        .build()

/**
 * Sends only the preview's id and the recipient user ids taken from each delivery status. The
 * message bodies are not sent again.
 */
private fun BulkMessagePreview.toResource() = BulkMessageSendResource(
    bulkChatMessageId = bulkChatMessageId,
    recipients = messages.map { status -> status.user.id }
)

/**
 * Each shared workout resource is converted with WorkoutSharedResource.toModel below.
 */
fun ChatMessageWorkoutSharedResource.toModel(): ChatMessageWorkoutShared =
    ChatMessageWorkoutShared.Builder()
        .setSharerUserId(sharerUserId)
        .setRecipientUserId(recipientUserId)
        .setExternalWorkoutSource(externalWorkoutSource)
        .setWorkoutsShared(
            workoutsShared.map { resource -> resource.toModel() }
        ).build()

/**
 * Copies the fields one to one into the builder.
 */
fun WorkoutSharedResource.toModel(): LegacyWorkoutShared =
    LegacyWorkoutShared.Builder()
        .setExternalId(externalId)
        .setName(name)
        .setImageUrl(imageUrl)
        .setSubject(subject)
        .setDurationInMinutes(durationInMinutes)
        .setTimestamp(timestamp)
        .build()

/**
 * Copies the goal name, goal value and actual value into the builder.
 */
fun ChatMessageGoneGreenResource.toModel(): ChatMessageGoneGreen =
    ChatMessageGoneGreen.Builder()
        .setGoalName(goalName)
        .setGoalValue(goalValue)
        .setActualValue(actualValue)
        .build()

/**
 * Copies both coach names into the builder.
 */
fun ChatMessageCoachChangeResource.toModel(): ChatMessageCoachChange =
    ChatMessageCoachChange.Builder()
        .setOldCoachName(oldCoachName)
        .setNewCoachName(newCoachName)
        .build()

// The icon code is a hexadecimal character code
fun ChatMessageCustomInjectionResource.toModel(): ChatMessageCustomInjection =
    ChatMessageCustomInjection(
        message = message,
        iconCode = Integer.parseInt(icon.code, 16).toChar(),
        iconColor = icon.color
    )

/**
 * A code that is not valid hexadecimal throws NumberFormatException. When this runs inside
 * ChatMessageResource.toModel, that message becomes UNKNOWN.
 */
fun ChatMessageVideoChatInviteResource.toModel(): ChatMessageVideoChatInvite =
    ChatMessageVideoChatInvite(
        senderUserId = senderUserId,
        chatSessionId = chatSessionId,
        iconCode = Integer.parseInt(icon.code, 16).toChar(),
        iconColor = icon.color
    )

/**
 * A missing size becomes 0.
 */
fun ChatMessageDocumentResource.toModel() = ChatMessageDocument(
    url = url, sizeInBytes = sizeInBytes ?: 0L, fileName = fileName
)

/**
 * latestMessage is null when the resource has no last message. The session's own user must be among
 * the members; otherwise an IllegalArgumentException is thrown and no session is built.
 */
fun ChatResource.toModel(afa: AFA, gson: Gson, userId: String): ChatSession =
    ChatSession(
        id = sessionId,
        latestMessage = lastMessageJson?.toModel(afa, gson),
        currentUser = members.map {
            // Members are converted once to find the current user and again to build chatUsers, so
            // currentUser is a separate instance from its entry in chatUsers.
            it.toModel()
        }.find {
            // The numeric userId is compared as text with the given String id.
            it.userId.toString() == userId
        } ?: throw IllegalArgumentException("current user required"),
        chatUsers = members.map { it.toModel() }
    )

/**
 * Copies the counters and last-sent time as they are, with no defaults applied.
 */
fun ChatUserResource.toModel() = ChatUser(
    userId = userId,
    unreadMessages = unreadMessages,
    totalMessagesSent = totalMessagesSent,
    lastMessageSentAt = lastMessageSentAt
)

/**
 * Pairs each recipient with the message that would be sent to them. It is used only through the
 * preview conversion below.
 */
private fun BulkMessageStatusResource.toModel(afa: AFA, gson: Gson) = BulkMessageStatus(
    user = recipient.toModel(afa),
    message = chatMessage.toModel(afa, gson),
    failed = failed
)

/**
 * Builds the preview that sendBulkMessage takes later, keeping the server's bulkChatMessageId for
 * the send request.
 */
private fun BulkMessagePreviewResource.toModel(afa: AFA, gson: Gson) = BulkMessagePreview(
    bulkChatMessageId = bulkChatMessageId, messages = messages.map { resource ->
        resource.toModel(afa, gson)
    }
)
