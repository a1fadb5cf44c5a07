/*
 * Shows a chat row for a gone-green goal event: a goal description and a goal-type icon, both from
 * GoalUtils, plus a relative timestamp. The init block binds the views; bind fills them and sets
 * an accessibility description for the whole row.
 */
package com.quanebex.app.ui.chat.view

import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.vi.datasdk.R
import com.quanebex.app.utils.GoalUtils
import com.quanebex.app.utils.RelativeDateFormatter
import com.quanebex.app.widget.IconTextView

class GoneGreenChatItemViewHolder(
    itemView: View,
    chatMessagesListener: ChatMessagesAdapter.ChatMessagesListener,
) : ChatItemViewHolderBase(itemView, chatMessagesListener) {

  @BindView(R.id.icon)
  lateinit var iconView: IconTextView

  @BindView(R.id.message)
  lateinit var messageView: TextView

  @BindView(R.id.status)
  lateinit var statusView: TextView

  override fun bind(chatItem: ChatItemViewHolderBase.ChatItem) {
    val chatMessage = chatItem.chatMessage
    // goalDescription starts empty so the content description can still be built when goneGreen is
    // null. In that case the message and icon views are left as they were.
    var goalDescription = ""
    val goneGreen = chatMessage.goneGreen

    if (goneGreen != null) {
      val goalType = goneGreen.goalType

      // chatItem.formatter and goalValue are passed to GoalUtils to build the text. The icon comes
      // from a string resource picked by goalType.
      goalDescription = GoalUtils.getGoalDescription(context, goalType, chatItem.formatter, chatMessage.goneGreen.goalValue)
      messageView.text = goalDescription
      iconView.setIconTextResources(GoalUtils.getGoalStringRes(goalType), null, null, null)
    }

    val date = chatMessage.updatedAt
    val status = RelativeDateFormatter.formatRelative(context, date, dateTimeBuilder)
    statusView.text = status
    val contentDescription = RelativeDateFormatter.formatRelative(context, date, dateTimeContentDescriptionBuilder)
    // The description is name, goal text and timestamp joined by spaces. With no goneGreen this
    // gives two spaces between name and timestamp.
    itemView.contentDescription = chatMessage.createdByUser.fullName + " " + goalDescription + " " + contentDescription
  }

  init {
    // This binds the lateinit views before any bind call uses them.
    ButterKnife.bind(this, itemView)
  }
}
