/*
 * Supplies one ChatMessagesFragment page per client, in list order, paired with the bulk message
 * status whose user id matches that client's user, or null when nothing matches or no status list
 * was given.
 */
package com.quanebex.app.ui.bulkmessage.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.quanebex.app.api.models.SimpleClient
import com.quanebex.app.domain.BulkMessageStatus
import com.quanebex.app.ui.chat.ChatMessagesFragment

class ClientPagerAdapter(
        fragmentManager: FragmentManager,
        private val clients: List<SimpleClient>,
        private val bulkMessages: List<BulkMessageStatus>?
): FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount() = clients.size

    override fun getItem(position: Int): Fragment {
        val simpleClient = clients[position]

        val user = simpleClient.simpleUser
        val chatSessionId = simpleClient.chatSessionId
        val bulkMessageStatus = bulkMessages?.find { simpleClient.simpleUser.id == it.user.id }
        return ChatMessagesFragment.newInstance(user, chatSessionId, bulkMessageStatus)
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild every page after notifyDataSetChanged, rather
     * than keeping fragments built from the old lists.
     */
    override fun getItemPosition(any: Any): Int = FragmentStatePagerAdapter.POSITION_NONE

}
