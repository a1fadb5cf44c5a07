/*
 * Base class for chat row view holders. It keeps the adapter listener, exposes the item view's
 * context and offers two date formatters that share the date and weekday flags: the abbreviated
 * one is for display and the full one is for accessibility. Each subclass implements bind, which
 * receives a ChatItem holding the message, both users and the display options.
 */
package com.quanebex.app.ui.chat.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.api.models.User
import com.quanebex.app.domain.model.SimpleUser
import com.quanebex.app.utils.UnitFormatter
import net.danlew.android.joda.DateUtils
import org.joda.time.DateTime

abstract class ChatItemViewHolderBase(
    itemView: View,
    chatMessagesListener: ChatMessagesAdapter.ChatMessagesListener
) : RecyclerView.ViewHolder(itemView) {
    val listener: ChatMessagesAdapter.ChatMessagesListener = chatMessagesListener

    abstract fun bind(chatItem: ChatItem)

    private val dateFlags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY

    // Same flags plus FORMAT_ABBREV_ALL
    val dateTimeBuilder: (Context, DateTime) -> String = { context: Context, dateTime: DateTime ->
        DateUtils.formatDateTime(context, dateTime, dateFlags or DateUtils.FORMAT_ABBREV_ALL)
    }

    /**
     * Without FORMAT_ABBREV_ALL, day and month names stay unabbreviated, so screen readers speak
     * them in full.
     */
    val dateTimeContentDescriptionBuilder: (Context, DateTime) -> String = { context: Context, dateTime: DateTime ->
        DateUtils.formatDateTime(context, dateTime, dateFlags)
    }

    val context: Context
        get() = itemView.context

    /**
     * As a data class, two items are equal only when all eight properties are equal.
     */
    data class ChatItem(
        val chatMessage: ChatMessage,
        val loggedInUser: User,
        val chatUser: SimpleUser,
        val isMessageFromLoggedInUser: Boolean,
        val formatter: UnitFormatter,
        val isInCoachMode: Boolean,
        val isPreview: Boolean,
        val isAutoPlayEnabled: Boolean
    )
}
