/*
 * Fills a chat row for a video message: it sizes a PlayerView to fit inside a maximum box, can
 * auto-play the clip muted and looping with a player from ExoPlayerStore, and shows a Picasso
 * thumbnail until that player reports ready. A one-shot listener swaps the thumbnail for the video
 * and sets the shared transition name. The holder tracks the listener and its player, and each
 * bind detaches it first so a recycled row ignores the previous item's player. bindStatus fills
 * the delivery status and the retry tap. postFitText picks the single-line or multi-line caption
 * once layout has given the views their widths.
 */
package com.quanebex.app.ui.chat.view

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.api.models.ChatMessageVideo
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.model.SimpleUser
import com.quanebex.app.domain.store.ExoPlayerStore
import com.quanebex.app.utils.PhotoUtils
import com.quanebex.app.utils.RelativeDateFormatter
import com.quanebex.app.utils.kotlin.isFalseOrNull
import com.quanebex.app.widget.BubbleProgressBarDrawable
import com.quanebex.app.widget.IconFontDrawable
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.squareup.picasso.Picasso
import com.squareup.picasso.loadImage
import kotlin.jvm.JvmField
import net.danlew.android.joda.DateUtils
import org.joda.time.DateTime
import org.joda.time.Duration

class VideoMessageChatItemViewHolder(
    itemView: View,
    private val playersStore: ExoPlayerStore,
    private val simplePlayerCache: SimpleCache,
    chatMessagesListener: ChatMessagesAdapter.ChatMessagesListener
) : ChatItemViewHolderBase(itemView, chatMessagesListener) {

    @BindView(R.id.content_frame)
    lateinit var contentFrame: ViewGroup

    @BindView(R.id.video_view)
    lateinit var playerView: PlayerView

    @BindView(R.id.thumbnail_view)
    lateinit var thumbnailView: ImageView

    @BindView(R.id.play)
    lateinit var messageView: View

    @BindView(R.id.time)
    lateinit var timeView: TextView

    /**
     * This view is optional, and every use goes through a null-safe let.
     */
    @BindView(R.id.status_icon)
    @JvmField
    var statusIconView: ImageView? = null

    @BindView(R.id.status)
    lateinit var statusView: TextView

    /**
     * These keep the pending ready listener and the player it was added to, so removeReadyListener
     * can detach it even after playerView.player has changed.
     */
    private var readyListener: Player.EventListener? = null
    private var readyListenerPlayer: Player? = null

    private fun removeReadyListener() {
        readyListener?.let { readyListenerPlayer?.removeListener(it) }
        readyListener = null
        readyListenerPlayer = null
    }



    init {
        ButterKnife.bind(this, itemView)

        // Clips the video to the outline of the view's background.
        playerView.clipToOutline = true
        // Don't auto-show the controller on top of the view.
        playerView.controllerAutoShow = false
        // No playback controls are shown, and taps are handled by the click listener on
        // messageView.
        playerView.useController = false
        playerView.setShutterBackgroundColor(ContextCompat.getColor(context, R.color.black))
    }

    private fun onMessageClicked(chatUser: SimpleUser, video: ChatMessageVideo, message: ChatMessage, v: View) {
        // The last argument is true only while contentFrame has a transition name, which is set
        // once the video has been shown as ready.
        listener.onVideoClicked(chatUser, video, message, contentFrame.transitionName != null)
    }

    /**
     * Returns statusView so that bind can build the row's description from its content
     * description.
     */
    private fun bindStatus(chatItem: ChatItem): TextView {
        val message = chatItem.chatMessage
        val loggedInUser = chatItem.loggedInUser
        when (message.status) {
            ChatMessage.Status.NOT_SENT -> {
                // The tag carries the message to onStatusClicked, which reads it back from the
                // clicked view.
                itemView.tag = message
                itemView.setOnClickListener { v -> onStatusClicked(loggedInUser, v) }
                statusIconView?.let {
                    it.setImageDrawable(
                        IconFontDrawable(
                            context,
                            R.string.af_font_times_circle,
                            R.dimen.chat_item_error_icon_size,
                            R.color.red
                        )
                    )
                    it.visibility = View.VISIBLE
                }
                statusView.setText(R.string.label_chat_item_status_not_delivered)
                statusView.contentDescription = statusView.text
            }
            ChatMessage.Status.SENDING -> {
                itemView.tag = null
                // setOnClickListener(null) still leaves the view clickable, so isClickable is
                // cleared afterwards.
                itemView.setOnClickListener(null)
                itemView.isClickable = false
                statusIconView?.let {
                    it.setImageDrawable(
                        BubbleProgressBarDrawable(
                            context, R.dimen.chat_item_error_icon_size, R.color.blue
                        )
                    )
                    it.visibility = View.VISIBLE
                }
                statusView.setText(R.string.label_chat_item_status_sending)
                statusView.contentDescription = statusView.text
            }
            else -> {
                itemView.tag = null
                itemView.setOnClickListener(null)
                itemView.isClickable = false
                statusIconView?.let {
                    it.setImageDrawable(null)
                    it.visibility = View.INVISIBLE
                }

                // Previews show the current time instead of the message's updatedAt.
                val time = if (chatItem.isPreview) DateTime() else message.updatedAt
                statusView.text = RelativeDateFormatter.formatRelative(context, time, dateTimeBuilder)
                statusView.contentDescription =
                    RelativeDateFormatter.formatRelative(context, time, dateTimeContentDescriptionBuilder)
            }
        }

        return statusView
    }

    private fun onStatusClicked(loggedInUser: User, v: View) {
        listener.onRetrySendClicked(v.tag as ChatMessage, loggedInUser)
    }

    private fun postFitText(v: View) {
        // Posting waits until after layout, because before that the square view's width can still
        // be zero.
        v.post { fitTextToWidth(v) }
    }

    private fun fitTextToWidth(root: View) {
        // Both caption views and the square must exist in the row, since each lookup is asserted
        // non-null.
        val multiLineText = root.findViewById<TextView>(R.id.messageWithVideoMultiLineText)!!
        val text = multiLineText.text.toString()

        val singleLineText = root.findViewById<TextView>(R.id.messageWithVideoSingleLineText)!!
        singleLineText.text = text
        singleLineText.contentDescription = multiLineText.contentDescription

        // Choose which text view is shown by comparing the measured text width with the video's width.
        val params: ViewGroup.MarginLayoutParams = multiLineText.layoutParams as ViewGroup.MarginLayoutParams
        // Width is text width plus margins plus padding. For example, text 180 + margins 8 + 8
        // gives 196, plus padding 12 + 12 gives 220. Against a 200 px square, 220 >= 200, so the
        // single-line view is shown.
        val width = (multiLineText.paint.measureText(text)
                + params.leftMargin + params.rightMargin).toInt() +
                multiLineText.paddingStart + multiLineText.paddingEnd
        if (width >= root.findViewById<View>(R.id.messageWithVideoSquare)!!.width) {
            root.findViewById<View>(R.id.messageWithVideoMultiLineText)!!.visibility = View.GONE
            root.findViewById<View>(R.id.messageWithVideoSingleLineText)!!.visibility = View.VISIBLE
        } else {
            root.findViewById<View>(R.id.messageWithVideoMultiLineText)!!.visibility = View.VISIBLE
            root.findViewById<View>(R.id.messageWithVideoSingleLineText)!!.visibility = View.GONE
        }
    }

    override fun bind(chatItem: ChatItem) {
        val message = chatItem.chatMessage
        val chatUser = chatItem.chatUser
        val autoPlay = chatItem.isAutoPlayEnabled
        val video = message.video
        // Detaches any ready listener from a previous bind before this item sets up its own.
        removeReadyListener()
        video?.let {
            // The player's current tag is the URL set on the media source, so a player on another
            // video, or any player when auto-play is off, is stopped.
            if (playerView.player?.currentTag != it.url || !autoPlay) {
                playerView.player?.stop()
            }
            // Setup is skipped only when a player exists, is paused (playWhenReady false) and is
            // not idle, so the state of a paused, prepared clip is kept.
            if (playerView.player == null || !(playerView.player?.playWhenReady).isFalseOrNull() || playerView.player?.playbackState == Player.STATE_IDLE) {

                // Clear the transition name until the video is ready.
                contentFrame.transitionName = null

                val padding = context.resources.getDimensionPixelSize(R.dimen.space_m) +
                        context.resources.getDimensionPixelSize(R.dimen.chat_item_content_margin)
                val maxSize = context.resources.getDimensionPixelSize(R.dimen.chat_item_max_dimension)

                // The width limit is the screen width minus the row padding, capped at the maximum
                // item size.
                val maxWidth = minOf(context.resources.displayMetrics.widthPixels - padding, maxSize)
                val maxHeight = context.resources.getDimensionPixelSize(R.dimen.chat_item_max_dimension)

                // Scale the video to fit within the maximum size, keeping its aspect ratio.
                val ratio = minOf(maxHeight.toDouble() / video.height, maxWidth.toDouble() / video.width)
                val newWidth = (video.width * ratio).toInt()
                val newHeight = (video.height * ratio).toInt()

                playerView.layoutParams = playerView.layoutParams.apply {
                    width = newWidth
                    height = newHeight
                }

                // The ready listener compares the player's current tag with this tag to ignore
                // events for another video.
                playerView.tag = video.url
                playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)

                val exoPlayer = playersStore.getExoPlayer(context, video.url, message.messageKey)
                // A player is attached only when auto-play is on and the message is delivered or
                // is a preview. Otherwise the view gets null and shows the thumbnail only.
                val player = if (autoPlay && (message.status == ChatMessage.Status.DELIVERED || chatItem.isPreview)) exoPlayer.player else null

                // Start off muted.
                player?.volume = 0f

                // Loop.
                player?.repeatMode = Player.REPEAT_MODE_ALL

                playerView.player = player

                // The thumbnail covers the view while there is no player or nothing has been
                // played. RGB_565 uses half the memory of ARGB_8888, and stableKey sets the cache
                // key.
                if (player == null || player.playbackState == Player.STATE_IDLE || player.playbackState == Player.STATE_ENDED) {
                    Picasso.get()
                        .loadImage(video.thumbnailUrl)
                        .config(Bitmap.Config.RGB_565)
                        .stableKey(video.stableKey)
                        .into(thumbnailView)
                    playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
                    thumbnailView.visibility = View.VISIBLE
                }

                if (player != null) {
                    // A player that is already playing and not idle is shown at once in the else
                    // branch. Any other player is started and waits for READY.
                    if (!player.playWhenReady || player.playbackState == Player.STATE_IDLE) {
                        player.playWhenReady = true
                        readyListenerPlayer = player
                        player.addListener(object : Player.EventListener {
                            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                                super.onPlayerStateChanged(playWhenReady, playbackState)
                                // Ignores every state except READY and any event for a URL other
                                // than the one this row is showing.
                                if (playbackState != Player.STATE_READY || player.currentTag != playerView.tag) {
                                    return
                                }

                                // Removing itself makes the listener fire only once.
                                player.removeListener(this)
                                thumbnailView.visibility = View.GONE
                                playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)

                                contentFrame.transitionName = message.messageKey
                            }
                        }.also { readyListener = it })

                        val baseDataSourceFactory = DefaultHttpDataSourceFactory(
                            Util.getUserAgent(context, "com.quanebex.app"), null)

                        // Every HTTP request made through this factory carries this fixed header.
                        baseDataSourceFactory.defaultRequestProperties.set("x-ms-version", "2017-07-29")

                        // A value that PhotoUtils.isUrl rejects is never prepared, so the player
                        // stays idle and the thumbnail stays visible.
                        if(PhotoUtils.isUrl(video.url)) {
                            // Reads go through the shared cache keyed by the URL, and the tag set
                            // here is what currentTag returns.
                            val mediaSource =
                                ProgressiveMediaSource.Factory(CacheDataSourceFactory(simplePlayerCache,baseDataSourceFactory))
                                    .setTag(video.url)
                                    .setCustomCacheKey(video.url)
                                    .createMediaSource(Uri.parse(video.url))

                            // Both flags reset the playback position and the player state before
                            // loading the new source.
                            player.prepare(mediaSource, true, true)
                        }
                    } else {
                        contentFrame.transitionName = message.messageKey

                        thumbnailView.visibility = View.GONE
                        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
                    }
                }

                messageView.setOnClickListener { v -> onMessageClicked(chatUser, video, message, v) }
            }

            // This also hides the thumbnail when setup was skipped but the player is already
            // ready.
            if (playerView.player?.playbackState == Player.STATE_READY) {
                thumbnailView.visibility = View.GONE
            }

            // Both values are taken as milliseconds. For example, a 30000 ms clip at position
            // 12000 shows 0:18. The text is set only during bind.
            val remaining = video.duration - (playerView.player?.currentPosition ?: 0L)
            timeView.text = DateUtils.formatElapsedTime(Duration(remaining))
        }

        val statusView = bindStatus(chatItem)
        postFitText(itemView)
        val videoMessageLabel = context.getString(R.string.label_chat_item_chat_video_message, message.createdByUser.fullName)
        // The description combines the sender label with the spoken status text returned by
        // bindStatus.
        itemView.contentDescription = videoMessageLabel + " " + statusView.contentDescription
    }
}
