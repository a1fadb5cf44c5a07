/*
 * Shows a row that prompts the user to update the app; bind ignores the chat item and only
 * attaches a click listener to the update layout, which forwards to the listener's
 * onUpdateAppClicked.
 */
package com.quanebex.app.ui.chat.view

import com.quanebex.app.R
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife

class UpdateAppChatItemViewHolder(itemView: View, chatMessagesListener: ChatMessagesAdapter.ChatMessagesListener) :
    ChatItemViewHolderBase(itemView, chatMessagesListener) {

    @BindView(R.id.update_app)
    lateinit var updateAppLayout: View

    init {
        ButterKnife.bind(this, itemView)
    }

    private fun onUpdateClicked(holder: UpdateAppChatItemViewHolder, view: View) {
        holder.listener.onUpdateAppClicked()
    }

    override fun bind(chatItem: ChatItem) {
        // Attached again on every bind; the row holds no per-item state.
        updateAppLayout.setOnClickListener { v: View ->
            this@UpdateAppChatItemViewHolder.onUpdateClicked(this@UpdateAppChatItemViewHolder, v)
        }
    }

}
