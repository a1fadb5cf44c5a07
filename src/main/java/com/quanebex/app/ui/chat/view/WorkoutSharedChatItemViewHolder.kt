/*
 * Shows a chat message that shares one or more workouts. The init block binds the annotated views
 * to the item layout, and bind then fills them from the message's first shared workout. The text
 * is the workout's name when one workout is shared, or a count when there are several. The status
 * line shows a relative share time. Outside coach mode, a tap on the layout passes the first
 * workout's external id to the listener.
 */
package com.quanebex.app.ui.chat.view

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.utils.RelativeDateFormatter
import com.quanebex.app.widget.IconTextView

class WorkoutSharedChatItemViewHolder(
    itemView: View,
    chatMessagesListener: ChatMessagesAdapter.ChatMessagesListener
) : ChatItemViewHolderBase(itemView, chatMessagesListener) {

    @BindView(R.id.shared_workout_layout)
    lateinit var sharedWorkoutLayout: View

    @BindView(R.id.circle_image_view)
    lateinit var circleImageView: IconTextView

    @BindView(R.id.message_view)
    lateinit var messageView: TextView

    @BindView(R.id.external_icon)
    lateinit var externalIcon: View

    @BindView(R.id.status_view)
    lateinit var statusView: TextView

    init {
        // This must run before bind, because reading any of the lateinit views before it throws.
        ButterKnife.bind(this, itemView)
    }

    override fun bind(chatItem: ChatItem) {
        // Nothing is set when the shared list is null or empty, so the views keep the values they
        // already had.
        chatItem.chatMessage.workoutSharedMessage?.workoutsShared?.apply {
            if (isNotEmpty()) {
                val firstSharedWorkout = first()
                // For example, three shared workouts give the count string filled with 3, and a
                // single workout gives its name.
                if (size > 1) {
                    messageView.text = context.getString(R.string.shared_workout_m_workouts, size)
                } else {
                    messageView.text = firstSharedWorkout.name
                }
                circleImageView.setIconTextResources(R.string.etc_anytimeinfinity_icon, null, null, null)
                // The same relative time is built twice: once with the display builder, and once
                // with the content-description builder for screen readers.
                statusView.text = context.getString(R.string.shared_on_, RelativeDateFormatter.formatRelative(context, firstSharedWorkout.timestamp, dateTimeBuilder))
                statusView.contentDescription = context.getString(R.string.shared_on_, RelativeDateFormatter.formatRelative(context, firstSharedWorkout.timestamp, dateTimeContentDescriptionBuilder))
                if (chatItem.isInCoachMode) {
                    // INVISIBLE keeps the icon's space, so the layout does not shift between
                    // modes.
                    externalIcon.visibility = View.INVISIBLE
                } else {
                    externalIcon.visibility = View.VISIBLE
                    sharedWorkoutLayout.setOnClickListener { view ->
                        listener.onExternalIdClicked(firstSharedWorkout.externalId)
                    }
                }
            }
        }
    }
}
