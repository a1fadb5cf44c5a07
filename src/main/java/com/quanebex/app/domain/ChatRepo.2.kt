package com.quanebex.app.domain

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
import com.quanebex.app.api.models.BulkMessage
import com.quanebex.app.api.models.ChatMessage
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
import com.quanebex.app.api.models.LegacyWorkout
import com.quanebex.app.api.models.LegacyWorkoutShared
import com.quanebex.app.domain.utility.toSimpleUser
import com.quanebex.app.utils.kotlin.getDoNothing
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.util.Comparator
import timber.log.Timber

private const val PAGE_LIMIT = 50
private const val PAGE_SIZE = 20
/**
 * Sorts newest first. The arguments are swapped, so a larger updatedAt comes before a smaller one.
 */
val messagesComparator = Comparator<ChatMessage> { left, right ->
    right.updatedAt.compareTo(left.updatedAt)
}
/**
 * Converts one message and picks the payload parser from typeId. If the body is null, only the
 * common fields are set and the type is kept. If any body parse throws, the message is still
 * returned with its id, creator, chat and updatedAt, but its type is downgraded to UNKNOWN.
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
                // asString throws on an object or array body. The catch below turns that into an
                // UNKNOWN message.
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
                    // Any other type keeps its type but gets no payload.
                    getDoNothing()
                }
            }
        }
    } catch (e: Exception) {
        Timber.e(e)
        // Reached when fromJson, asString or an icon hex parse throws. The payload setter for that
        // type was never called, so an UNKNOWN message carries no payload.
        builder.setType(ChatMessage.Type.UNKNOWN)
    }
    return builder.build()
}

/**
 * Same mapping as toModel except for PHOTO: the body is a plain URL string rather than a photo
 * object, so the width and height stay null.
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
                    getDoNothing()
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
    return if (isJsonPrimitive)
        gson.fromJson(asString, classOfT)
    else
        gson.fromJson(this, classOfT)
}

/**
 * Only one payload is written, in the order text body, then photo, then video; the first non-null
 * one wins. A null type is sent as UNKNOWN's id.
 */
fun ChatMessage.toResource(gson: Gson): ChatMessageResource = ChatMessageResource(
    body = body?.let { gson.toJsonTree(it) }
        ?: photo?.let { gson.toJsonTree(it.toResource()) }
        ?: video?.let { gson.toJsonTree(it.toResource()) },
    chatSessionId = chatId,
    typeId = (type ?: ChatMessage.Type.UNKNOWN).id(),
    updatedAt = updatedAt,
    createdBy = UserResource(
        guid = createdByUser.id,
        firstName = createdByUser.firstName,
        lastName = createdByUser.lastName
    )
)

private fun ChatMessagePhoto.toResource(): UploadMediaResource = UploadMediaResource(
    url = url, width = width, height = height
)

private fun ChatMessageVideo.toResource(): UploadVideoResource = UploadVideoResource(
    url = url,
    thumbnail = UploadMediaResource(
        url = thumbnailUrl,
        width = width,
        height = height
    ),
    width = width,
    height = height,
    duration = duration
)

/**
 * The sender's id and each recipient's simpleUser id are sent, and the recipients keep their list
 * order.
 */
private fun BulkMessage.toResource(gson: Gson): BulkMessageResource {
    // The same single-payload rule applies here, with photo first, then video, and the message
    // text only when neither media is set.
    val body: JsonElement = if (photo != null) {
        gson.toJsonTree(photo?.toResource())
    } else if (video != null) {
        gson.toJsonTree(video?.toResource())
    } else {
        gson.toJsonTree(message)
    }
    return BulkMessageResource(
        sentBy = sender.id,
        userIds = recipients.map { client -> client.simpleUser.id },
        body = BodyResource(body = body, type = messageType.id())
    )
}


/**
 * Non-positive dimensions become null, so width 0 or -1 reads as "unknown" rather than as a real
 * size.
 */
fun ChatMessagePhotoResource.toModel() = ChatMessagePhoto(
    url = url,
    width = imageWidth?.takeIf { it > 0 },
    height = imageHeight?.takeIf { it > 0 }
)

/**
 * The thumbnail URL comes from the nested thumbnail object. The thumbnail's own width and height
 * are not read.
 */
fun UploadVideoResource.toModel() = ChatMessageVideo(
    url = videoUrl,
    thumbnailUrl = thumbnail.url,
    duration = duration,
    width = width,
    height = height
)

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
 * Recipients are taken from the preview's per-message statuses, one id per status, in the same
 * order.
 */
private fun BulkMessagePreview.toResource() = BulkMessageSendResource(
    bulkChatMessageId = bulkChatMessageId,
    userIds = messages.map { status -> status.user.id }
)

fun ChatMessageWorkoutSharedResource.toModel(): ChatMessageWorkoutShared =
    ChatMessageWorkoutShared.Builder()
        .setSharerUserId(sharerUserId)
        .setRecipientUserId(recipientUserId)
        .setExternalWorkoutSource(externalWorkoutSource)
        .setWorkoutsShared(
            workoutsShared.map { resource -> resource.toModel() }
        ).build()

fun WorkoutSharedResource.toModel(): LegacyWorkoutShared =
    LegacyWorkoutShared.Builder()
        .setExternalId(externalId)
        .setName(name)
        .setImageUrl(imageUrl)
        .setSubject(subject)
        .setDurationInMinutes(durationInMinutes)
        .setTimestamp(timestamp)
        .build()

fun ChatMessageGoneGreenResource.toModel(): ChatMessageGoneGreen =
    ChatMessageGoneGreen.Builder()
        .setGoalName(goalName)
        .setGoalValue(goalValue)
        .setActualValue(actualValue)
        .build()

fun ChatMessageCoachChangeResource.toModel(): ChatMessageCoachChange =
    ChatMessageCoachChange.Builder()
        .setOldCoachName(oldCoachName)
        .setNewCoachName(newCoachName)
        .build()

// The icon code is a hexadecimal character code
fun ChatMessageCustomInjectionResource.toModel(): ChatMessageCustomInjection =
    ChatMessageCustomInjection(
        text = message,
        icon = Integer.parseInt(icon.code, 16).toChar(),
        iconColor = icon.color
    )

/**
 * The hex parse throws NumberFormatException on a code that is not hexadecimal. When this runs
 * inside toModel, the message becomes UNKNOWN. For example, code "41" gives 0x41 = 65.
 */
fun ChatMessageVideoChatInviteResource.toModel(): ChatMessageVideoChatInvite =
    ChatMessageVideoChatInvite(
        senderUserId = senderUserId,
        chatSessionId = chatSessionId,
        icon = Integer.parseInt(icon.code, 16).toChar(),
        iconColor = icon.color
    )

/**
 * A missing size becomes 0 bytes, never null.
 */
fun ChatMessageDocumentResource.toModel() = ChatMessageDocument(
    url = url, sizeInBytes = sizeInBytes ?: 0L, fileName = fileName
)

/**
 * lastMessage is null when the resource has no last message. The session's own user must be among
 * the members; otherwise an IllegalArgumentException is thrown and no session is built.
 */
fun ChatResource.toModel(afa: AFA, gson: Gson, userId: String): ChatSession =
    ChatSession(
        id = sessionId,
        lastMessage = lastMessageJson?.toModel(afa, gson),
        user = members.map {
            it.toModel()
        }.find {
            // The member's userId is compared in its string form against the given id, so both
            // must format identically, including case.
            it.userId.toString() == userId
        } ?: throw IllegalArgumentException("current user required"),
        members = members.map { it.toModel() }
    )

fun ChatUserResource.toModel() = ChatUser(
    userId = userId,
    unreadMessages = unreadMessages,
    totalMessagesSent = totalMessagesSent,
    lastMessageSentAt = lastMessageSentAt
)

/**
 * The failed flag is passed through as-is. The chat message inside goes through toModel, so a bad
 * body yields an UNKNOWN status message rather than an exception.
 */
private fun BulkMessageStatusResource.toModel(afa: AFA, gson: Gson) = BulkMessageStatus(
    user = recipient.toModel(afa),
    status = chatMessage.toModel(afa, gson),
    failed = failed
)

/**
 * Each preview entry is converted on its own, so one malformed chat message body does not drop the
 * others.
 */
private fun BulkMessagePreviewResource.toModel(afa: AFA, gson: Gson) = BulkMessagePreview(
    bulkChatMessageId = bulkChatMessageId, messages = messages.map { resource ->
        resource.toModel(afa, gson)
    }
)
