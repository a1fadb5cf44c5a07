/*
 * Fills one chat row for a shared document. It picks a headline based on whether the logged-in
 * user sent the file, shows the file name with its size, and shows either a progress spinner or an
 * arrow depending on the download status. Views are bound once in init, so bind can run again each
 * time the row is reused. Taps on the document area go to the listener held by the base class.
 */
package com.quanebex.app.ui.chat.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.utils.AppUtils
import com.quanebex.app.widget.BubbleProgressBarDrawable
import com.quanebex.app.widget.IconFontView

class ChatDocumentItemViewHolder(
    itemView: View,
    chatMessagesListener: ChatMessagesAdapter.ChatMessagesListener
) : ChatItemViewHolderBase(itemView, chatMessagesListener) {

    @BindView(R.id.message)
    lateinit var messageView: TextView

    @BindView(R.id.document_layout)
    lateinit var documentLayout: View

    @BindView(R.id.file_description)
    lateinit var fileDescriptionView: TextView

    @BindView(R.id.status_view)
    lateinit var statusView: ImageView

    @BindView(R.id.arrowView)
    lateinit var arrowView: IconFontView

    init {
        // ButterKnife fills the lateinit view fields here, so they are set before bind reads them;
        // without this the first access would throw.
        ButterKnife.bind(this, itemView)
    }

    override fun bind(chatItem: ChatItem) {
        val chatMessage = chatItem.chatMessage
        val headline = if (chatItem.isMessageFromLoggedInUser) {
            context.getString(R.string.chat_message_header_you_document)
        } else {
            context.getString(R.string.chat_message_header_document, chatItem.chatUser.firstName)
        }
        messageView.text = headline
        // The size is appended only when it is positive, so a size of 0 leaves just the file name.
        val fileName = if (chatMessage.document.sizeInBytes > 0L) {
            "${chatMessage.document.fileName}, ${AppUtils.formatFileSize(chatMessage.document.sizeInBytes)}"
        } else {
            chatMessage.document.fileName
        }
        fileDescriptionView.text = fileName
        // Both branches set both visibilities, because a reused row may still show the other
        // state.
        if (chatMessage.status == ChatMessage.Status.DOWNLOADING) {
            statusView.setImageDrawable(BubbleProgressBarDrawable(context, R.dimen.one_dp, R.color.white))
            arrowView.visibility = View.INVISIBLE
            statusView.visibility = View.VISIBLE
        } else {
            arrowView.visibility = View.VISIBLE
            statusView.visibility = View.GONE
        }
        // The headline and file description are joined with a space so accessibility services read
        // both together.
        itemView.contentDescription = "$headline $fileName"
        documentLayout.setOnClickListener { listener.onDocumentClicked(chatItem.chatMessage, chatMessage.document) }
    }
}
