/*
 * Shows one chat conversation in a RecyclerView, with an optional pending "preview" message pinned
 * at adapter position 0 ahead of the real messages. Each ChatMessage is mapped to an ItemType by
 * its message type and by whether it counts as sent or received. The ordinal of that ItemType is
 * the view type that onCreateViewHolder turns back into a holder and layout. onBindViewHolder then
 * fills the holder with a ChatItem. Stable item ids come from a per-adapter guid-to-long map, so
 * DiffUtil results passed to submitMessages animate correctly. Video holders share the supplied
 * ExoPlayerStore and SimpleCache, and their players are stopped and detached when a row leaves the
 * window or is recycled.
 */
package com.quanebex.app.ui.chat.view

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.R
import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.api.models.ChatMessageDocument
import com.quanebex.app.api.models.ChatMessagePhoto
import com.quanebex.app.api.models.ChatMessageVideo
import com.quanebex.app.api.models.ChatMessageVideoChatInvite
import com.quanebex.app.api.models.User
import com.quanebex.app.api.models.UserSession
import com.quanebex.app.domain.BulkMessageStatus
import com.quanebex.app.domain.model.SimpleUser
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.domain.utility.getAfaPhotoUrlWithSize
import com.quanebex.app.utils.UnitFormatter
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.cache.SimpleCache

class ChatMessagesAdapter(
    private val context: Context,
    private val userSession: UserSession,
    private var chatUser: SimpleUser,
    private var clientUserId: Int?,
    private val previewMessageStatus: BulkMessageStatus?,
    private val chatMessagesListener: ChatMessagesListener,
    private var messages: List<ChatMessage>,
    private val simpleCache: SimpleCache,
    private val playersStore: ExoPlayerStore
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once from the constructor context and reused by every onCreateViewHolder call.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Resolved once at construction, so a signed-in user must already exist when the adapter is
     * created.
     */
    private val sessionUser = userSession.requireUser()
    /**
     * Avatar URLs keyed by user id, filled in init for the session user and the initial chat user
     * only.
     */
    private val avatarUrls = SparseArray<String>()

    /**
     * Next stable id to hand out. It only grows, so a guid that was seen once keeps its id for the
     * life of the adapter.
     */
    private var nextItemId = 0L
    private val guidToItemId: MutableMap<String, Long> = mutableMapOf()

    /**
     * Passed to every bound item as isAutoPlayEnabled, and changed through setPreviewVisible.
     */
    private var previewVisible = true
    /**
     * The ordinals of these constants are the RecyclerView view type ids, and onCreateViewHolder
     * matches on them. Reordering or inserting constants changes those ids, and any ordinal it
     * does not match falls through to the update-app holder.
     */
    enum class ItemType {
        TYPE_SENT_MESSAGE,
        TYPE_SENT_PHOTO,
        TYPE_SENT_VIDEO,
        TYPE_RECEIVED_MESSAGE,
        TYPE_RECEIVED_PHOTO,
        TYPE_RECEIVED_VIDEO,
        TYPE_RECEIVED_WORKOUT,
        TYPE_SENT_WORKOUT,
        TYPE_PUMPONE_WORKOUT,
        TYPE_WORKOUT_SHARED,
        TYPE_SENT_GONE_GREEN,
        TYPE_RECEIVED_GONE_GREEN,
        TYPE_COACH_CHANGE,
        TYPE_PREVIEW_MESSAGE,
        TYPE_PREVIEW_PHOTO,
        TYPE_PREVIEW_VIDEO,
        TYPE_CUSTOM_INJECTION,
        TYPE_VIDEO_CHAT,
        TYPE_DOCUMENT,
        TYPE_UNKNOWN; // catch all for anything that breaks the model, plus also tells update app

        companion object {
            /**
             * True for the preview, received and sent video types, which are the rows that
             * notifyVideoItemsChanged refreshes.
             */
            fun isVideoType(typeId: Int): Boolean {
                return typeId == TYPE_PREVIEW_VIDEO.ordinal || typeId == TYPE_RECEIVED_VIDEO.ordinal || typeId == TYPE_SENT_VIDEO.ordinal
            }
        }
    }

    interface ChatMessagesListener {
        fun onRetrySendClicked(message: ChatMessage, currentUser: User)
        fun onPhotoClicked(chatUser: SimpleUser, photo: ChatMessagePhoto, message: ChatMessage)
        fun onVideoChatInviteClicked(chatUser: SimpleUser, videoChatInvite: ChatMessageVideoChatInvite, message: ChatMessage)
        fun onVideoClicked(chatUser: SimpleUser, video: ChatMessageVideo, message: ChatMessage, withSharedElementTransition: Boolean)
        fun onDocumentClicked(chatMessage: ChatMessage, document: ChatMessageDocument)
        fun onExternalIdClicked(externalId: String)
        fun onUpdateAppClicked()
    }

    init {
        val size = context.resources.getDimensionPixelSize(R.dimen.chat_avatar_width_and_height)
        avatarUrls.put(sessionUser.id, sessionUser.getPhotoUrl(size))
        avatarUrls.put(chatUser.id, chatUser.getAfaPhotoUrlWithSize(size))

        // Stable ids let RecyclerView keep rows and their players tied to the same message across
        // updates. getItemId supplies them from guidToItemId.
        setHasStableIds(true)
    }

    /**
     * A workout whose source is "PumpOne" (any letter case) gets its own type before the
     * sent/received split. A null workout or source makes the comparison false, so such a workout
     * falls back to the sent or received workout type.
     */
    private fun ChatMessage.resolveItemType(): ItemType {
        val isMine = isOwnMessage(createdById)
        return when (type) {
            ChatMessage.Type.TEXT -> if (isMine) ItemType.TYPE_SENT_MESSAGE else ItemType.TYPE_RECEIVED_MESSAGE
            ChatMessage.Type.PHOTO -> if (isMine) ItemType.TYPE_SENT_PHOTO else ItemType.TYPE_RECEIVED_PHOTO
            ChatMessage.Type.VIDEO -> if (isMine) ItemType.TYPE_SENT_VIDEO else ItemType.TYPE_RECEIVED_VIDEO
            ChatMessage.Type.WORKOUT -> when {
                workout?.source.equals("PumpOne", ignoreCase = true) -> ItemType.TYPE_PUMPONE_WORKOUT
                isMine -> ItemType.TYPE_SENT_WORKOUT
                else -> ItemType.TYPE_RECEIVED_WORKOUT
            }
            ChatMessage.Type.WORKOUT_SHARED -> ItemType.TYPE_WORKOUT_SHARED
            ChatMessage.Type.GONE_GREEN -> if (isMine) ItemType.TYPE_SENT_GONE_GREEN else ItemType.TYPE_RECEIVED_GONE_GREEN
            ChatMessage.Type.COACH_CHANGE -> ItemType.TYPE_COACH_CHANGE
            ChatMessage.Type.CUSTOM_INJECTION -> ItemType.TYPE_CUSTOM_INJECTION
            ChatMessage.Type.VIDEO_CHAT -> ItemType.TYPE_VIDEO_CHAT
            ChatMessage.Type.DOCUMENT -> ItemType.TYPE_DOCUMENT
            else -> ItemType.TYPE_UNKNOWN
        }
    }

    /**
     * A preview is shown only while a status exists and has not failed. A failed status removes
     * the extra row, and every position shift, from the list.
     */
    private fun hasPreviewMessage(): Boolean {
        return previewMessageStatus != null && !previewMessageStatus.failed
    }

    /**
     * With a client user set, any message not created by that client counts as own. For example,
     * with clientUserId 7, a message from user 7 is received and one from user 3 is sent. Without
     * a client, a message is own only if the session user created it.
     */
    private fun isOwnMessage(createdById: Int): Boolean {
        return clientUserId?.let { createdById != it } ?: (createdById == sessionUser.id)
    }

    /**
     * Turns an adapter position into an index in messages by skipping the preview row. For
     * example, with a preview, position 3 reads messages[2].
     */
    private fun toMessagePosition(position: Int): Int = if (hasPreviewMessage()) position - 1 else position

    /**
     * Every row shows data about the chat user, so a changed user forces a full rebind rather than
     * a diff.
     */
    fun setChatUser(chatUser: SimpleUser) {
        if (chatUser != this.chatUser) {
            this.chatUser = chatUser
            notifyDataSetChanged()
        }
    }

    fun submitMessages(messages: Pair<DiffUtil.DiffResult?, List<ChatMessage>>) {
        // The new list is stored before updates are dispatched, so getItemCount and binding
        // already see the new data when RecyclerView reacts. toList keeps later changes to the
        // caller's list out of the adapter.
        this.messages = messages.second.toList()

        if (messages.first != null) {
            messages.first!!.dispatchUpdatesTo(this@ChatMessagesAdapter)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Ids are assigned lazily in getItemId, so a guid that has never been bound or measured
     * returns Long.MAX_VALUE. The preview row uses that same value.
     */
    fun getItemIdByGuid(guid: String): Long {
        return guidToItemId[guid] ?: Long.MAX_VALUE
    }

    /**
     * Message count plus one when the preview row is shown. For example, 10 messages with an
     * active preview give 11 rows.
     */
    override fun getItemCount() = messages.size + if (hasPreviewMessage()) 1 else 0
    /**
     * The preview row always has the id Long.MAX_VALUE. Other rows get an id from localOrRemoteId,
     * so a message keeps its row id as long as that value stays the same.
     */
    override fun getItemId(position: Int): Long {
        if (position == 0 && hasPreviewMessage()) return Long.MAX_VALUE
        val message = messages[toMessagePosition(position)]
        val guid = message.localOrRemoteId
        if (!guidToItemId.containsKey(guid)) {
            guidToItemId[guid] = nextItemId++
        }
        return getItemIdByGuid(guid)
    }
    override fun getItemViewType(position: Int): Int {
        // The preview row's type depends on the pending message. Photo and video get their own
        // preview types, and any other type, or a null message, shows as a text preview.
        if (position == 0 && hasPreviewMessage()) {
            val messageType = previewMessageStatus?.message?.type
            return when {
                messageType == ChatMessage.Type.PHOTO -> ItemType.TYPE_PREVIEW_PHOTO.ordinal
                messageType == ChatMessage.Type.VIDEO -> ItemType.TYPE_PREVIEW_VIDEO.ordinal
                else -> ItemType.TYPE_PREVIEW_MESSAGE.ordinal
            }
        }
        return messages[toMessagePosition(position)].resolveItemType().ordinal
    }

    fun isPreviewVisible(): Boolean {
        return previewVisible
    }

    /**
     * Sends a partial change, with the position as payload, to each video row so it can pick up
     * the new autoplay flag. Each call walks every row and resolves its type.
     */
    fun notifyVideoItemsChanged() {
        for (i in 0 until itemCount) {
            val type = getItemViewType(i)
            if (ItemType.isVideoType(type)) {
                notifyItemChanged(i, i)
            }
        }
    }

    fun setPreviewVisible(value: Boolean) {
        previewVisible = value
        notifyVideoItemsChanged()
    }

    fun setClientUser(clientUser: User?) {
        // A null client, or an id of zero or less, is stored as null, which puts isOwnMessage back
        // into comparing against the session user.
        val clientUserId = if ((clientUser?.id ?: 0 ) > 0) clientUser?.id else null
        if (clientUser?.id != this.clientUserId) {
            this.clientUserId = clientUserId
            // The sent/received side of every row depends on the client id, so all rows are
            // rebound.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Assumes every holder made by onCreateViewHolder extends ChatItemViewHolderBase. Any
        // other holder type fails this cast.
        val viewHolderBase = (holder as ChatItemViewHolderBase)
        // Built again on each bind from the session's current units, so a change of units shows up
        // on the next bind.
        val formatter = UnitFormatter.create(context, userSession.getUnits())
        val typeId = getItemViewType(position)
        if (typeId == ItemType.TYPE_PREVIEW_MESSAGE.ordinal || typeId == ItemType.TYPE_PREVIEW_PHOTO.ordinal || typeId == ItemType.TYPE_PREVIEW_VIDEO.ordinal) {
            // If the preview status has no message, the holder is left without a bind call and
            // keeps whatever content it had before.
            previewMessageStatus?.message?.let {
                viewHolderBase.bind(
                    ChatItemViewHolderBase.ChatItem(
                        chatMessage = it,
                        loggedInUser = sessionUser,
                        chatUser = chatUser,
                        isMessageFromLoggedInUser = isOwnMessage(it.createdById),
                        formatter = formatter,
                        isInCoachMode = userSession.isCoach,
                        isPreview = true,
                        isAutoPlayEnabled = previewVisible,
                    )
                )
            }
        } else {
            // Here the position is at or past the preview offset, so toMessagePosition gives a
            // valid index into messages.
            val message = messages[toMessagePosition(position)]
            val isMine = isOwnMessage(message.createdById)
            viewHolderBase.bind(
                ChatItemViewHolderBase.ChatItem(
                    chatMessage = message,
                    loggedInUser = sessionUser,
                    chatUser = chatUser,
                    isMessageFromLoggedInUser = isMine,
                    formatter = formatter,
                    isInCoachMode = userSession.isCoach,
                    isPreview = false,
                    isAutoPlayEnabled = previewVisible
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // Each preview type reuses the matching sent layout and holder, so a pending message
            // looks like a sent one. The isPreview flag passed in bind is what marks it as a
            // preview.
            ItemType.TYPE_PREVIEW_MESSAGE.ordinal -> TextMessageChatItemViewHolder(
                inflater.inflate(R.layout.list_item_chat_sent_message, parent, false),
                chatMessagesListener
            )
            ItemType.TYPE_SENT_MESSAGE.ordinal -> TextMessageChatItemViewHolder(
                inflater.inflate(R.layout.list_item_chat_sent_message, parent, false),
                chatMessagesListener
            )
            ItemType.TYPE_PREVIEW_PHOTO.ordinal -> PhotoMessageChatItemViewHolder(
                inflater.inflate(R.layout.list_item_chat_sent_photo, parent, false),
                chatMessagesListener
            )
            ItemType.TYPE_SENT_PHOTO.ordinal -> PhotoMessageChatItemViewHolder(
                inflater.inflate(R.layout.list_item_chat_sent_photo, parent, false),
                chatMessagesListener
            )
            ItemType.TYPE_PREVIEW_VIDEO.ordinal -> VideoMessageChatItemViewHolder(
                inflater.inflate(R.layout.list_item_chat_sent_video, parent, false),
                playersStore,
                simpleCache,
                chatMessagesListener
            )
            ItemType.TYPE_SENT_VIDEO.ordinal -> VideoMessageChatItemViewHolder(
                inflater.inflate(R.layout.list_item_chat_sent_video, parent, false),
                playersStore,
                simpleCache,
                chatMessagesListener
            )
            ItemType.TYPE_RECEIVED_MESSAGE.ordinal -> TextMessageChatItemViewHolder(
                inflater.inflate(R.layout.list_item_chat_received_message, parent, false),
                chatMessagesListener
            )
            ItemType.TYPE_RECEIVED_PHOTO.ordinal -> PhotoMessageChatItemViewHolder(
                inflater.inflate(R.layout.list_item_chat_received_photo, parent, false),
                chatMessagesListener
            )
            ItemType.TYPE_RECEIVED_VIDEO.ordinal -> VideoMessageChatItemViewHolder(
                inflater.inflate(R.layout.list_item_chat_received_video, parent, false),
                playersStore,
                simpleCache,
                chatMessagesListener
            )
            ItemType.TYPE_RECEIVED_WORKOUT.ordinal -> WorkoutChatItemViewHolder(
                inflater.inflate(R.layout.list_item_chat_received_workout, parent, false),
                chatMessagesListener
            )
            ItemType.TYPE_SENT_WORKOUT.ordinal -> WorkoutChatItemViewHolder(
                inflater.inflate(R.layout.list_item_chat_sent_workout, parent, false),
                chatMessagesListener
            )
            // PumpOne workouts use a single layout, because resolveItemType does not split them
            // into sent and received.
            ItemType.TYPE_PUMPONE_WORKOUT.ordinal -> PumpOneWorkoutChatItemViewHolder(
                inflater.inflate(
                    R.layout.list_item_chat_pumpone_shared_workout,
                    parent,
                    false
                ), chatMessagesListener
            )
            ItemType.TYPE_WORKOUT_SHARED.ordinal -> WorkoutSharedChatItemViewHolder(
                inflater.inflate(
                    R.layout.list_item_chat_shared_workout,
                    parent,
                    false
                ), chatMessagesListener
            )
            ItemType.TYPE_SENT_GONE_GREEN.ordinal -> GoneGreenChatItemViewHolder(
                inflater.inflate(
                    R.layout.list_item_chat_sent_gone_green,
                    parent,
                    false
                ), chatMessagesListener
            )
            ItemType.TYPE_RECEIVED_GONE_GREEN.ordinal -> GoneGreenChatItemViewHolder(
                inflater.inflate(
                    R.layout.list_item_chat_received_gone_green,
                    parent,
                    false
                ), chatMessagesListener
            )
            ItemType.TYPE_COACH_CHANGE.ordinal -> CoachChangeChatItemViewHolder(
                inflater.inflate(
                    R.layout.list_item_chat_coach_change,
                    parent,
                    false
                ),
                chatMessagesListener
            )
            ItemType.TYPE_CUSTOM_INJECTION.ordinal -> CustomInjectionChatItemViewHolder(
                inflater.inflate(
                    R.layout.list_item_chat_custom,
                    parent,
                    false
                ),
                chatMessagesListener
            )
            ItemType.TYPE_VIDEO_CHAT.ordinal -> VideoChatItemViewHolder(
                inflater.inflate(
                    R.layout.list_item_video_chat,
                    parent,
                    false
                ),
                chatMessagesListener
            )
            ItemType.TYPE_DOCUMENT.ordinal -> ChatDocumentItemViewHolder(
                inflater.inflate(
                    R.layout.list_item_chat_document, parent, false
                ), chatMessagesListener
            )
            else -> UpdateAppChatItemViewHolder(
                inflater.inflate(
                    R.layout.list_item_chat_update_app,
                    parent,
                    false
                ), chatMessagesListener
            )
        }
    }

    /**
     * Stops playback when a video row scrolls off-screen and unhooks the player from the
     * PlayerView, so the row no longer refers to it. For rows without a playerView the lookup is
     * null and nothing happens.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.findViewById<PlayerView>(R.id.playerView)?.player?.stop()
        holder.itemView.findViewById<PlayerView>(R.id.playerView)?.player = null
    }

    /**
     * Does the same cleanup before the holder is reused, so a recycled video row does not start a
     * new bind still attached to the previous message's player.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.findViewById<PlayerView>(R.id.playerView)?.player?.stop()
        holder.itemView.findViewById<PlayerView>(R.id.playerView)?.player = null
    }
}
