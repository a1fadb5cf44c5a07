/*
 * Filters clients by whether the other chat participant sent a message today. Type holds each
 * choice with its title, decides the result per client, and builds dialog labels from preview
 * counts. ClientsFilter wraps an optional type.
 */
package com.quanebex.app.ui.clientgroups

import android.content.Context
import androidx.annotation.StringRes
import com.quanebex.app.R
import com.quanebex.app.api.models.Client
import net.danlew.android.joda.DateUtils
import org.joda.time.DateTime

class ClientsFilter(var filterType: Type? = null) {
    enum class Type(@StringRes val titleId: Int) {
        REPLIED_TODAY(R.string.chat_filter_client_replied_today),
        NOT_REPLIED_TODAY(R.string.chat_filter_client_not_replied_today),
        ;

        companion object {
            fun dialogLabels(context: Context, previewFilteredGroupsSizes: List<Pair<Type, Int>>): Array<String> {
                // Each title takes the count as its format argument. The list must follow enum
                // order, because the dialog maps a pick back through Type.values().
                return previewFilteredGroupsSizes.map { context.getString(it.first.titleId, it.second) }.toTypedArray()
            }
        }

        /**
         * A missing session, other participant or time falls back to one year ago, which counts as
         * not replied today.
         */
        fun apply(client: Client): Boolean {
            // Last message time of the first chat participant that is not the current user
            val lastMessageSentAt = client.chatSession?.chatUsers?.firstOrNull { it.userId != client.chatSession?.currentUser?.userId }?.lastMessageSentAt ?: DateTime().minusYears(1)
            return when (this) {
                REPLIED_TODAY -> DateUtils.isToday(lastMessageSentAt)
                NOT_REPLIED_TODAY -> !DateUtils.isToday(lastMessageSentAt)
            }
        }
    }

    fun matches(client: Client): Boolean {
        // A null type matches every client.
        return filterType?.apply(client) ?: true
    }
}
