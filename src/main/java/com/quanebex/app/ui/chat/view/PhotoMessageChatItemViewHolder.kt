/*
 * Binds a chat message that carries a photo into a recycled row: it sizes the image view from the
 * photo's stored dimensions, loads the image with Picasso and shows the send status with retry
 * handling. bind sets the photo click listener first and then calls updateStatusView, which
 * replaces it with a retry handler for NOT_SENT or clears it for SENDING. The view's
 * transitionName is the shared gate: it is cleared on every bind and set only when the load
 * succeeds, so onPhotoClicked does nothing until a real image is shown. The status layout check is
 * posted at the end of bind and again when the load succeeds or fails, because the image size
 * changes the cluster width.
 */
package com.quanebex.app.ui.chat.view

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.model.SimpleUser
import com.quanebex.app.utils.ImageViewResizeTransformation
import com.quanebex.app.utils.RelativeDateFormatter
import com.quanebex.app.widget.BubbleProgressBarDrawable
import com.quanebex.app.widget.IconFontDrawable
import com.quanebex.app.widget.MaskImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.loadImage
import kotlin.jvm.JvmField
import kotlin.math.min

class PhotoMessageChatItemViewHolder(
    itemView: View,
    chatMessagesListener: ChatMessagesAdapter.ChatMessagesListener
) : ChatItemViewHolderBase(itemView, chatMessagesListener) {
    @BindView(R.id.photo_view)
    lateinit var photoView: MaskImageView

    @BindView(R.id.status_icon)
    @JvmField
    var statusIconView: ImageView? = null

    @BindView(R.id.status)
    lateinit var statusView: TextView

    init {
        // Must run before bind() is first called, because the lateinit views are only filled in
        // here.
        ButterKnife.bind(this, itemView)
    }

    private fun onPhotoClicked(
        holder: PhotoMessageChatItemViewHolder,
        chatUser: SimpleUser,
        chatMessage: ChatMessage,
        v: View
    ) {
        // The null check ignores taps on the placeholder or error drawable, since transitionName
        // is only set in the load's onSuccess.
        if (holder.photoView.transitionName != null) {
            holder.listener.onPhotoClicked(chatUser, chatMessage.photo, chatMessage)
        }
    }

    private fun onMessageRetryClicked(
        holder: PhotoMessageChatItemViewHolder,
        loggedInUser: User,
        v: View
    ) {
        // The message comes from the view's tag, which updateStatusView sets just before it
        // attaches this handler for NOT_SENT.
        holder.listener.onRetrySendClicked(v.tag as ChatMessage, loggedInUser)
    }

    private fun onStatusRetryClicked(
        holder: PhotoMessageChatItemViewHolder,
        loggedInUser: User,
        v: View
    ) {
        // Reads the tag that updateStatusView puts on photoView for NOT_SENT, so tapping a failed
        // photo retries it instead of opening it.
        holder.listener.onRetrySendClicked(v.tag as ChatMessage, loggedInUser)
    }

    private fun scheduleStatusLayoutCheck(view: View?) {
        // post defers the measurement until queued work, such as the layout requested by the new
        // image size, has run, so the cluster width that is read is current.
        view!!.post { updateStatusLayout(view) }
    }

    // Shows the second status view instead of the first when the status text doesn't fit the cluster width
    private fun updateStatusLayout(view: View?) {
        val statusView = view!!.findViewById<View>(R.id.view_photo_status_horizontal) as TextView
        val delivered = statusView.text.toString()
        val statusVerticalView = view.findViewById<View>(R.id.view_photo_status_vertical) as TextView
        // Text and description are copied so that whichever of the two views ends up visible says
        // the same thing.
        statusVerticalView.text = delivered
        statusVerticalView.contentDescription = statusView.contentDescription
        val lp = statusView.layoutParams as ViewGroup.MarginLayoutParams
        // Needed width is the text width plus margins plus padding, e.g. text 120 px, margins 8 +
        // 8, padding 4 + 4 gives 144 px.
        val totalWidth = (statusView.paint.measureText(delivered) + lp.leftMargin + lp.rightMargin).toInt() +
            statusView.paddingStart + statusView.paddingEnd
        val clusterWidth = view.findViewById<View>(R.id.chat_cluster)!!.width

        // The test uses >=, so a status exactly as wide as the cluster (144 vs 144) also switches
        // to the vertical view.
        val isMultiline = totalWidth >= clusterWidth
        view.findViewById<View>(R.id.view_photo_status_horizontal)!!.visibility = if (isMultiline) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.view_photo_status_vertical)!!.visibility = if (isMultiline) View.VISIBLE else View.GONE
    }

    override fun bind(chatItem: ChatItem) {
        val chatMessage = chatItem.chatMessage!!
        val isLoggedInUser = chatItem.isMessageFromLoggedInUser
        val chatUser = chatItem.chatUser
        val url = chatMessage.photo?.url

        // Cleared on every bind so a recycled row keeps no earlier message's key while the new
        // image loads.
        photoView.transitionName = null
        val placeholder = IconFontDrawable(
            context,
            R.string.af_icon_image,
            R.dimen.chat_item_placeholder_icon_size,
            R.color.photo_placeholder_icon,
            R.color.photo_placeholder_background
        )
        // Photos sent by the logged-in user get a white icon on the sent-error background; other
        // photos use the placeholder colors.
        val errorDrawable = IconFontDrawable(
            context,
            R.string.af_icon_image_broken,
            R.dimen.chat_item_placeholder_icon_size,
            if (isLoggedInUser) android.R.color.white else R.color.photo_placeholder_icon,
            if (isLoggedInUser) R.color.chat_sent_photo_error_background else R.color.photo_placeholder_background
        )

        // Width cap is the screen width minus photo padding and avatar spacing, limited by the max
        // dimension, e.g. 1080 - 48 - 96 = 936, then min(936, 600) = 600.
        val maxWidth = min(
            context.resources.displayMetrics.widthPixels -
                context.resources.getDimensionPixelSize(R.dimen.chat_item_photo_padding) -
                context.resources.getDimensionPixelSize(R.dimen.chat_avatar_spacing),
            context.resources.getDimensionPixelSize(R.dimen.chat_item_max_dimension)
        )

        // The max dimension also serves as the height cap and as the fixed height when the photo's
        // size is unknown.
        val defaultHeight = context.resources.getDimensionPixelSize(R.dimen.chat_item_max_dimension)
        photoView.maxWidth = maxWidth

        if (url != null && !url.isBlank()) {
            val callback = object : Callback {
                override fun onSuccess() {
                    photoView.transitionName = chatMessage.getMessageKey()
                    scheduleStatusLayoutCheck(itemView)
                }

                override fun onError(e: Exception) {
                    scheduleStatusLayoutCheck(itemView)
                }
            }

            val imageWidth = chatMessage.photo.imageWidth
            val imageHeight = chatMessage.photo.imageHeight

            val errorDrawableBounds: Rect
            if (imageWidth != null && imageHeight != null) {
                // The smaller scale fits both limits and keeps the aspect ratio, e.g. 2000x1000
                // with caps 600/600 gives min(0.6, 0.3) = 0.3, so 600x300; a 200x100 photo is
                // scaled up the same way, min(6, 3) = 3, so 600x300.
                val resizeRatio = min(
                    defaultHeight.toDouble() / imageHeight,
                    maxWidth / imageWidth.toDouble()
                )
                val width = (imageWidth * resizeRatio).toInt()
                val height = (resizeRatio * imageHeight).toInt()
                val imageLayoutParams = photoView.layoutParams
                imageLayoutParams.height = height
                imageLayoutParams.width = width

                photoView.layoutParams = imageLayoutParams

                errorDrawableBounds = Rect(0, 0, width, height)
            } else {
                // Without stored dimensions the height is fixed and the width wraps the loaded
                // content.
                val imageLayoutParams = photoView.layoutParams
                imageLayoutParams.height = defaultHeight
                imageLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                photoView.layoutParams = imageLayoutParams

                errorDrawableBounds = Rect(0, 0, maxWidth, defaultHeight)
            }

            // Both drawables get the box the image will fill, so the placeholder and error states
            // take the same space as the photo.
            errorDrawable.bounds = errorDrawableBounds
            placeholder.bounds = errorDrawableBounds

            // RGB_565 stores two bytes per pixel and no alpha; stableKey makes Picasso cache by
            // the photo's key instead of by URL; the callback rechecks the status layout once the
            // final size is known.
            Picasso.get().loadImage(url)
                .placeholder(placeholder)
                .error(errorDrawable)
                .config(Bitmap.Config.RGB_565)
                .transform(ImageViewResizeTransformation(1024, 1680))
                .stableKey(chatMessage.photo.stableKey)
                .into(photoView, callback)

            // updateStatusView, which runs after this, replaces this listener for NOT_SENT and
            // clears it for SENDING.
            photoView.setOnClickListener { v: View ->
                this@PhotoMessageChatItemViewHolder.onPhotoClicked(this@PhotoMessageChatItemViewHolder, chatUser, chatMessage, v)
            }
        } else {
            // With no URL nothing is loaded and any earlier click listener is cleared here.
            photoView.setOnClickListener(null)
            // With no URL the placeholder fills the full width cap and default height.
            placeholder.bounds = Rect(0, 0, maxWidth, defaultHeight)
            photoView.setImageDrawable(placeholder)
        }

        // loggedInUser must be non-null here, because it is force-unwrapped before it is handed to
        // the retry handlers.
        val statusView = updateStatusView(this.itemView, chatMessage, chatItem.loggedInUser!!)

        // Posted even when no image loads, so rows without a URL also pick the horizontal or
        // vertical status.
        scheduleStatusLayoutCheck(this.itemView)

        val accessibilityMessage = context.getString(
            R.string.chat_photo_message_description,
            chatMessage.createdByUser.fullName
        )
        // The row's description joins the author's name with the status description that
        // updateStatusView set.
        itemView.contentDescription = "$accessibilityMessage ${statusView.contentDescription}"
    }

    /**
     * Sets the row's tag, click listeners, status icon and text to match the message status, and
     * returns the status view so bind can read its description.
     */
    fun updateStatusView(chatMessageView: View, chatMessage: ChatMessage, loggedInUser: User): TextView {
        when (chatMessage.status) {
            // A failed message can be retried by tapping either the whole row or the photo; both
            // handlers read the message from their view's tag.
            ChatMessage.Status.NOT_SENT -> {
                chatMessageView.tag = chatMessage
                chatMessageView.setOnClickListener { v: View? ->
                    this@PhotoMessageChatItemViewHolder.onMessageRetryClicked(
                        this@PhotoMessageChatItemViewHolder,
                        loggedInUser,
                        v!!
                    )
                }

                photoView.tag = chatMessage
                photoView.setOnClickListener { v: View? ->
                    this@PhotoMessageChatItemViewHolder.onStatusRetryClicked(
                        this@PhotoMessageChatItemViewHolder,
                        loggedInUser,
                        v!!
                    )
                }

                statusIconView?.setImageDrawable(
                    IconFontDrawable(
                        context,
                        R.string.af_font_times_circle,
                        R.dimen.chat_item_error_icon_size,
                        R.color.chat_status_error
                    )
                )
                statusIconView?.visibility = View.VISIBLE

                statusView.setText(R.string.label_chat_item_status_not_delivered)
                statusView.contentDescription = statusView.text
            }
            // While sending nothing is clickable, and the progress drawable replaces any status
            // icon.
            ChatMessage.Status.SENDING -> {
                chatMessageView.tag = null
                chatMessageView.setOnClickListener(null)
                chatMessageView.isClickable = false

                photoView.tag = null
                photoView.setOnClickListener(null)

                statusIconView?.setImageDrawable(
                    BubbleProgressBarDrawable(
                        context,
                        R.dimen.chat_item_error_icon_size,
                        R.color.accent
                    )
                )
                statusIconView?.visibility = View.VISIBLE

                statusView.setText(R.string.label_chat_item_status_sending)
                statusView.contentDescription = statusView.text
            }
            else -> {
                // For any other status the photo keeps the open-photo listener from bind, and the
                // status shows the relative update time.
                chatMessageView.tag = null
                chatMessageView.setOnClickListener(null)
                chatMessageView.isClickable = false

                photoView.tag = null

                statusIconView?.setImageDrawable(null)
                statusIconView?.visibility = View.INVISIBLE

                // The visible text and the description use separate builders, so screen readers
                // get their own form of the same time.
                statusView.text =
                    RelativeDateFormatter.formatRelative(context, chatMessage.updatedAt, dateTimeBuilder)
                statusView.contentDescription =
                    RelativeDateFormatter.formatRelative(context, chatMessage.updatedAt, dateTimeContentDescriptionBuilder)
            }
        }

        return statusView
    }
}
