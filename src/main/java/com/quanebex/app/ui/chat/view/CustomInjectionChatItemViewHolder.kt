/*
 * Shows a custom chat message: its text, an icon drawn from the app font and tinted with the
 * message's color on a translucent background of the same color, and a relative timestamp. The
 * whole row gets one accessibility description, made of the sender's name, the message and the
 * timestamp.
 */
package com.quanebex.app.ui.chat.view

import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.vi.datasdk.R
import com.quanebex.app.utils.AFColorUtils
import com.quanebex.app.utils.RelativeDateFormatter
import com.quanebex.app.utils.getAfFont
import com.quanebex.app.utils.kotlin.hasGlyph
import com.quanebex.app.widget.IconFontView
import com.quanebex.app.widget.IconTextView

class CustomInjectionChatItemViewHolder(
  itemView: View,
  chatMessagesListener: ChatMessagesAdapter.ChatMessagesListener
) : ChatItemViewHolderBase(itemView, chatMessagesListener) {

  @BindView(R.id.icon_view)
  lateinit var iconView: IconTextView

  @BindView(R.id.message)
  lateinit var messageView: TextView

  @BindView(R.id.status)
  lateinit var statusView: TextView

  @BindView(R.id.arrowView)
  lateinit var navigateTo: IconFontView

  override fun bind(chatItem: ChatItemViewHolderBase.ChatItem) {
    val chatMessage = chatItem.chatMessage
    messageView.text = chatMessage.custom.message
    // R.color.gray_300 is passed to resolveColor as the fallback color resource.
    val iconColor = AFColorUtils.resolveColor(context, chatMessage.custom.iconColor, R.color.gray_300)
    iconView.setIconColor(iconColor)
    // The background uses the same resolved color with 0.3f passed as alpha, so icon and
    // background always share a hue.
    iconView.setIconBackgroundColor(AFColorUtils.withAlpha(iconColor, 0.3f))
    iconView.setTypeface(context.getAfFont())
    // The glyph check uses the same font as the typeface. An icon code that font cannot draw is
    // replaced by the R.string.unknown text.
    if (chatMessage.custom.iconCode.hasGlyph(context.getAfFont())) {
      iconView.applyCompoundDrawables(chatMessage.custom.iconCode.toString(), null, null, null)
    } else {
      iconView.setIconTextResources(R.string.unknown, null, null, null)
    }
    val date = chatMessage.updatedAt
    val status = RelativeDateFormatter.formatRelative(context, date, dateTimeBuilder)
    statusView.text = status
    val contentDescription = RelativeDateFormatter.formatRelative(context, date, dateTimeContentDescriptionBuilder)
    // The description is set on the whole row, not on statusView. For example, name "A", message
    // "Hi" and timestamp "now" give "A Hi now".
    itemView.contentDescription = chatMessage.createdByUser.fullName + " " + chatMessage.custom.message + " " + contentDescription
  }

  init {
    // This binds the lateinit views. It must run before bind touches them.
    ButterKnife.bind(this, itemView)
  }

  companion object
}
