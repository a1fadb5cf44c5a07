/*
 * Fills a chat row for a shared workout with the activity description, the energy burned and a
 * type icon taken from the workout, plus the relative update time. The row's spoken description
 * joins the sender's name, both texts and the spoken time. ButterKnife binds the views in init,
 * before any bind call.
 */
package com.quanebex.app.ui.chat.view

import com.quanebex.app.R
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.utils.RelativeDateFormatter
import com.quanebex.app.widget.IconTextView

class WorkoutChatItemViewHolder(
    itemView: View,
    chatMessagesListener: ChatMessagesAdapter.ChatMessagesListener
) : ChatItemViewHolderBase(itemView, chatMessagesListener) {

    @BindView(R.id.message)
    lateinit var messageView: TextView

    @BindView(R.id.message_calories_burnt)
    lateinit var messageCaloriesView: TextView

    @BindView(R.id.status)
    lateinit var statusView: TextView

    @BindView(R.id.icon_view)
    lateinit var circleImageView: IconTextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(chatItem: ChatItem) {
        val message = chatItem.chatMessage
        // Defaults are empty so the description can still be built when the message has no
        // workout.
        var activityDescription: CharSequence? = ""
        var energyBurned: CharSequence = ""

        message.workout?.let {
            // Both texts come from the workout using the item's formatter, and they are kept for
            // the content description below.
            activityDescription = it.describeActivity(context, chatItem.formatter)
            energyBurned = it.formatEnergyBurned(context, chatItem.formatter)
            messageView.text = activityDescription
            messageCaloriesView.text = energyBurned
            // The icon text comes from the workout type's string resource.
            circleImageView.setIconTextResources(it.typeLabelRes, null, null, null)
        }

        statusView.text = RelativeDateFormatter.formatRelative(context, message.updatedAt, dateTimeBuilder)
        // The same updatedAt is formatted again with the builder meant for spoken text.
        val time =
            RelativeDateFormatter.formatRelative(context, message.updatedAt, dateTimeContentDescriptionBuilder)
        itemView.contentDescription =
            message.createdByUser.fullName + " " + activityDescription + " " + energyBurned + " " + time
    }
}
