/*
 * Fills a chat row for a video chat invitation with a label, a tinted icon, the last update time
 * and a spoken description, and sends taps to the adapter's listener. ButterKnife binds the views
 * in init, and bind runs for each item afterwards. The message's expiry flag picks the label,
 * hides or shows the arrow, and turns tapping on or off.
 */
package com.quanebex.app.ui.chat.view

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.utils.AFColorUtils
import com.quanebex.app.utils.RelativeDateFormatter
import com.quanebex.app.utils.getAfFont
import com.quanebex.app.utils.kotlin.hasGlyph
import com.quanebex.app.widget.IconFontView
import com.quanebex.app.widget.IconTextView

class VideoChatItemViewHolder(
    itemView: View,
    chatMessagesListener: ChatMessagesAdapter.ChatMessagesListener
) : ChatItemViewHolderBase(itemView, chatMessagesListener) {

    @BindView(R.id.linear_view)
    lateinit var videoChatLayout: View

    @BindView(R.id.message)
    lateinit var messageView: TextView

    @BindView(R.id.status)
    lateinit var statusView: TextView

    @BindView(R.id.icon_view)
    lateinit var iconView: IconTextView

    @BindView(R.id.arrowView)
    lateinit var navigateTo: IconFontView

    init {
        // This must run before bind touches any lateinit view, or that access throws.
        ButterKnife.bind(this, itemView)
    }

    private fun onInviteClicked(chatItem: ChatItem, message: ChatMessage, v: View) {
        // The !! requires the message to carry a video invite when the row is tapped.
        this.listener.onVideoChatInviteClicked(chatItem.chatUser, message.videoInvite!!, chatItem.chatMessage)
    }

    override fun bind(chatItem: ChatItem) {
        val message = chatItem.chatMessage
        val labelRes: Int
        // The same expiry flag also hides the arrow below and makes the row unclickable at the end
        // of bind.
        if (!chatItem.chatMessage.isVideoChatExpired) {
            labelRes = R.string.label_chat_item_invited_to_video_chat
        } else {
            labelRes = R.string.label_chat_item_this_video_chat_expired
        }
        val messageText = context.getText(labelRes)
        messageView.setText(messageText)
        if (!chatItem.chatMessage.isVideoChatExpired) {
            navigateTo.visibility = View.VISIBLE
        } else {
            navigateTo.visibility = View.GONE
        }


        // Gray is passed as the fallback color for the invite's icon color.
        val iconColor = AFColorUtils.resolveColor(context, message.videoInvite.iconColor, R.color.gray)


        iconView.setIconColor(iconColor)
        // The background is the icon color at 30% alpha.
        iconView.setIconBackgroundColor(AFColorUtils.withAlpha(iconColor, 0.3f))
        iconView.typeface = context.getAfFont()


        // If the app font has no glyph for the invite's icon code, a fallback icon string is shown
        // instead.
        if (message.videoInvite.iconCode.hasGlyph(context.getAfFont())) {
            iconView.applyCompoundDrawables(message.videoInvite.iconCode.toString(), null, null, null)
        } else {
            iconView.setIconTextResources(R.string.af_font_fallback, null, null, null)
        }

        statusView.text = RelativeDateFormatter.formatRelative(context, message.updatedAt, dateTimeBuilder)
        // Despite the variable's name, this also formats updatedAt, using the builder meant for
        // spoken text.
        val createdDateTimeString =
            RelativeDateFormatter.formatRelative(context, message.updatedAt, dateTimeContentDescriptionBuilder)
        itemView.contentDescription = message.createdByUser!!.fullName + " " + messageText + " " + createdDateTimeString
        // Setting a click listener makes the view clickable, so isClickable must be set after it
        // for expired invites to ignore taps.
        videoChatLayout.setOnClickListener { v -> onInviteClicked(chatItem, message, v) }
        videoChatLayout.isClickable = !chatItem.chatMessage.isVideoChatExpired
    }

    companion object
}
