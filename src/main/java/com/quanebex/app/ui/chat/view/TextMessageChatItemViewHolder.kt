/*
 * Binds a text chat message: it shows the formatted body, sets the status icon, text and retry
 * behaviour through updateStatusView, and builds a description from author, body and status. When
 * accessibility is on and the body has a clickable span, a tap on the row triggers that span,
 * because screen-reader users can't tap a link inside the text. updateStatusView must run before
 * the description is built, since the description reads the status view's contentDescription.
 */
package com.quanebex.app.ui.chat.view

import com.quanebex.app.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.api.models.User
import com.quanebex.app.utils.RelativeDateFormatter
import com.quanebex.app.utils.kotlin.hasClickableSpan
import com.quanebex.app.utils.kotlin.isAccessibilityEnabled
// Aliased: TextView's own performClick() would win over the extension.
import com.quanebex.app.utils.kotlin.performClick as performLinkClick
import com.quanebex.app.widget.BubbleProgressBarDrawable
import com.quanebex.app.widget.IconFontDrawable
import kotlin.jvm.JvmField

class TextMessageChatItemViewHolder(
    itemView: View,
    chatMessagesListener: ChatMessagesAdapter.ChatMessagesListener
) : ChatItemViewHolderBase(itemView, chatMessagesListener) {
    @BindView(R.id.message)
    lateinit var messageView: TextView

    @BindView(R.id.status_icon)
    @JvmField
    var statusIconView: ImageView? = null

    @BindView(R.id.status)
    lateinit var statusView: TextView


    init {
        // Fills the lateinit views; every later call depends on this.
        ButterKnife.bind(this, itemView)
    }

    private fun onTextCopyClicked(holder: TextMessageChatItemViewHolder, view: View) {
        // Activates the message's clickable span through the aliased extension instead of clicking
        // the TextView itself.
        holder.messageView.performLinkClick()
    }

    private fun onMessageRetryClicked(
        holder: TextMessageChatItemViewHolder,
        loggedInUser: User,
        view: View
    ) {
        // The message comes from the view's tag, which updateStatusView sets for NOT_SENT just
        // before it attaches this handler.
        holder.listener.onRetrySendClicked(view.tag as ChatMessage, loggedInUser)
    }

    override fun bind(chatItem: ChatItem) {
        val chatMessage = chatItem.chatMessage as ChatMessage

        messageView.text = chatMessage.getFormattedBody()
        // Called before the description is built, because the description uses the status
        // description this call sets.
        val statusView = this.updateStatusView(this.itemView, chatMessage, chatItem.loggedInUser!!)
        this.itemView.contentDescription =
            chatMessage.createdByUser.fullName + ": " + messageView.text + " " + statusView.contentDescription
        // Set after updateStatusView, so when both conditions hold this listener replaces a
        // NOT_SENT retry listener on the row.
        if (context.isAccessibilityEnabled() && messageView.hasClickableSpan()) {
            itemView.setOnClickListener { v: View ->
                this@TextMessageChatItemViewHolder.onTextCopyClicked(this@TextMessageChatItemViewHolder, v)
            }
        }
    }

    /**
     * Same status handling as the photo holder, but only the row itself gets the retry listener
     * and tag.
     */
    fun updateStatusView(chatMessageView: View, chatMessage: ChatMessage, loggedInUser: User): TextView {
        when (chatMessage.status) {
            ChatMessage.Status.NOT_SENT -> {
                // The tag carries the message to onMessageRetryClicked, which casts it back to
                // ChatMessage.
                chatMessageView.tag = chatMessage
                chatMessageView.setOnClickListener { v: View? ->
                    this@TextMessageChatItemViewHolder.onMessageRetryClicked(this@TextMessageChatItemViewHolder, loggedInUser, v!!)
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

            // While sending, the tag and listener are cleared and the row made non-clickable, so a
            // retry can't start twice.
            ChatMessage.Status.SENDING -> {
                chatMessageView.tag = null
                chatMessageView.setOnClickListener(null)
                chatMessageView.isClickable = false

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
                // Sent messages show no icon (INVISIBLE, so its space is kept) and the relative
                // update time, formatted separately for display and for description.
                chatMessageView.tag = null
                chatMessageView.setOnClickListener(null)
                chatMessageView.isClickable = false

                statusIconView?.setImageDrawable(null)
                statusIconView?.visibility = View.INVISIBLE

                statusView.text =
                    RelativeDateFormatter.formatRelative(context, chatMessage.updatedAt, dateTimeBuilder)
                statusView.contentDescription =
                    RelativeDateFormatter.formatRelative(context, chatMessage.updatedAt, dateTimeContentDescriptionBuilder)
            }
        }

        return statusView
    }
}
