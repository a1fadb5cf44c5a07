/*
 * Binds a workout chat message into a row: it shows the workout type name and its icon, a
 * "completed" line with the relative completion time, and a description for screen readers made
 * from author, workout type and time.
 */
package com.quanebex.app.ui.chat.view

import com.quanebex.app.R
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.utils.RelativeDateFormatter
import com.quanebex.app.widget.IconTextView

class PumpOneWorkoutChatItemViewHolder(itemView: View, chatMessagesListener: ChatMessagesAdapter.ChatMessagesListener) :
    ChatItemViewHolderBase(itemView, chatMessagesListener) {
    @BindView(R.id.icon_view)
    lateinit var circleImageView: IconTextView

    @BindView(R.id.message)
    lateinit var messageView: TextView

    @BindView(R.id.status)
    lateinit var statusView: TextView

    init {
        // Fills the lateinit views; bind() depends on this having run.
        ButterKnife.bind(this, itemView)
    }

    /**
     * When the message has no workout, workoutTypeFullName and the completion time stay empty and the
     * description keeps only the author name.
     */
    override fun bind(chatItem: ChatItem) {
        val chatMessage = chatItem.chatMessage
        var workoutTypeFullName = ""

        if (chatMessage!!.workout != null) {
            workoutTypeFullName = chatMessage.workout.typeFullName
            messageView.text = chatMessage.workout.typeFullName
            // The icon label comes from the workout type; the remaining icon-text arguments are
            // passed as null.
            circleImageView.setIconTextResources(chatMessage.workout.getTypeLabelRes(), null, null, null)
        }

        // With no completion time the status text is empty, otherwise the same time is formatted
        // twice: once for display and once in a form meant for the content description.
        val competedAt = chatMessage.workout?.competedAt
        statusView.text = if (competedAt == null) "" else context.getString(
            R.string.chat_workout_completed,
            RelativeDateFormatter.formatRelative(context, competedAt, dateTimeBuilder)
        )
        val relativeCompetedTime = if (competedAt == null) "" else context.getString(
            R.string.chat_workout_completed,
            RelativeDateFormatter.formatRelative(context, competedAt, dateTimeContentDescriptionBuilder)
        )
        // Parts are joined with spaces, so empty parts leave extra spaces in the description.
        itemView.contentDescription = "${chatMessage.createdByUser.fullName} $workoutTypeFullName $relativeCompetedTime"
    }
}
