/*
 * Shows a chat row announcing a coach change, with wording picked by whether the viewer is in
 * coach mode and who sent the message, plus a relative timestamp. The init block binds the views,
 * and bind either fills the message and status views or clears them.
 */
package com.quanebex.app.ui.chat.view

import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.text.HtmlCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.vi.datasdk.R
import com.quanebex.app.utils.RelativeDateFormatter

class CoachChangeChatItemViewHolder(
    itemView: View,
    chatMessagesListener: ChatMessagesAdapter.ChatMessagesListener,
) : ChatItemViewHolderBase(itemView, chatMessagesListener) {

    @BindView(R.id.message)
    lateinit var messageView: TextView

    @BindView(R.id.status)
    lateinit var statusView: TextView

    /**
     * The message text is built from an HTML string resource, so the markup in the resource is
     * turned into styled text before it is shown.
     */
    override fun bind(chatItem: ChatItemViewHolderBase.ChatItem) {
        val chatMessage = chatItem.chatMessage

        val chatUser = chatItem.chatUser
        val coachChange = chatMessage.coachChange

        // The views are cleared unless the message has a coach change with both coach names non-empty.
        if (coachChange != null && !TextUtils.isEmpty(coachChange.oldCoachName) && !TextUtils.isEmpty(coachChange.newCoachName)) {
            val message: Spanned
            // There are three wordings. In coach mode, a message from the logged-in user names
            // only chatUser. A message from anyone else names chatUser and the new coach. In
            // client view, only the new coach is named. The old coach name is checked but never
            // shown.
            if (chatItem.isInCoachMode) {
                // Coach is seeing the message
                message = if (chatItem.isMessageFromLoggedInUser) {
                    // Message was sent by the logged-in user
                    HtmlCompat.fromHtml(context.getString(R.string.chat_coach_change_youre_coach, chatUser.fullName), HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    // Message was sent by someone else, referencing the new coach
                    HtmlCompat.fromHtml(context.getString(R.string.chat_coach_change_client_switched_coach, chatUser.fullName, coachChange.newCoachName), HtmlCompat.FROM_HTML_MODE_LEGACY)
                }
            } else {
                // Client is seeing the message
                message = HtmlCompat.fromHtml(context.getString(R.string.chat_coach_change_client_switched, coachChange.newCoachName), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            messageView.text = message
            // The same updatedAt is formatted twice: once as visible text, and once with the
            // content-description builder as the accessibility text.
            statusView.text = RelativeDateFormatter.formatRelative(context, chatMessage.updatedAt, dateTimeBuilder)
            statusView.contentDescription = RelativeDateFormatter.formatRelative(context, chatMessage.updatedAt, dateTimeContentDescriptionBuilder)
        } else {
            // All three fields are cleared so that nothing set by an earlier bind of this holder
            // stays on screen.
            messageView.text = null
            statusView.text = null
            statusView.contentDescription = null
        }
    }

    init {
        // ButterKnife assigns the lateinit views here. Reading them before this runs throws
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, itemView)
    }
}
