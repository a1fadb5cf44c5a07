package com.quanebex.app.ui.chat.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.vi.datasdk.R
import com.quanebex.app.api.models.ChatMessage
import com.quanebex.app.api.models.ChatSession
import com.quanebex.app.api.models.Client
import com.quanebex.app.api.models.User
import com.quanebex.app.utils.AFColorUtils
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.RelativeDateFormatter
import com.quanebex.app.utils.ImageViewResizeTransformation
import com.quanebex.app.utils.getAfFont
import com.quanebex.app.utils.kotlin.hasGlyph
import com.quanebex.app.widget.CircleImageView
import com.quanebex.app.widget.DividerItemDecoration
import com.quanebex.app.widget.IconTextView

/**
 * Adapter for displaying a list of clients in the chat list.
 */
class ClientListAdapter(
  private val context: Context,
  private val loggedInUser: User?,
  private val onItemClick: (Client) -> Unit,
) : RecyclerView.Adapter<ClientListAdapter.ClientViewHolder>() {

  private val inflater: LayoutInflater = LayoutInflater.from(context)

  private val senderSelfLabel: String = context.getString(R.string.chat_sender_self)

  private val imageWidth: Int = context.resources.getDimensionPixelSize(R.dimen.chat_list_item_avatar_width)

  private val imageHeight: Int = context.resources.getDimensionPixelSize(R.dimen.chat_list_item_avatar_height)

  private var clients: List<Client> = arrayListOf()

  private fun unreadCountText(chatSession: ChatSession): String {
    // Counts above 9 collapse to "9+" to fit the badge; e.g. 12 gives "9+", 9 gives "9".
    return if (chatSession.getCurrentUserUnreadMessages() > 9) {
      "9+"
    } else {
      chatSession.getCurrentUserUnreadMessages().toString()
    }
  }

  /**
   * Updates the list of clients to display in the adapter.
   *
   * @param clients a list of clients to display in the adapter.
   */
  fun setClients(clients: List<Client>) {
    this.clients = clients
    // Every row is rebound, since no diff is computed between the old and new lists.
    notifyDataSetChanged()
  }

  /**
   * Returns the client object for the given position given.
   *
   * @param position the position of the item to get.
   * @return the client if valid position given, null otherwise.
   */
  fun getClient(position: Int): Client? {
    // adapterPosition can be RecyclerView.NO_POSITION (-1) while the list is changing;
    // out-of-range positions return null so the click is dropped.
    return if (position > -1 && position < clients.size) {
      clients[position]
    } else {
      null
    }
  }

  //region RecyclerView.Adapter<ClientViewHolder>

  override fun getItemCount(): Int {
    return clients.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClientViewHolder {
    val itemView = inflater.inflate(R.layout.list_item_friend, parent, false)
    return ClientViewHolder(itemView)
  }

  override fun onBindViewHolder(holder: ClientViewHolder, position: Int) {
    val client = clients[position]
    val owner = client.user
    if (owner != null) {
      val chatSession = client.chatSession
      holder.nameView.text = owner.fullName
      // Holders are recycled, so the bold weight set for unread rows must be reset to normal on
      // every bind.
      holder.nameView.setTypeface(null, Typeface.NORMAL)
      if (!TextUtils.isEmpty(owner.photoUrl)) {
        // RGB_565 uses 2 bytes per pixel instead of 4, and the bitmap is resized to the avatar
        // dimensions before display.
        AfPicasso.getPicasso(context)
          .load(owner.photoUrl)
          .config(Bitmap.Config.RGB_565)
          .placeholder(R.drawable.profile_default_picture)
          .transform(ImageViewResizeTransformation(imageWidth, imageHeight))
          .into(holder.avatarView)
      }
      holder.unreadCountView.text = chatSession?.let { unreadCountText(it) }
      // Elvis binds tighter than ">", so this reads (count ?: 0) > 0: the badge hides when there
      // is no session or no unread messages.
      holder.unreadCountView.visibility = if (chatSession?.getCurrentUserUnreadMessages() ?: 0 > 0) View.VISIBLE else View.GONE

      // If user is an active member show date/last message, otherwise show inactive message
      when {
        // Stub is checked before membership, so a stub user always gets the stub text and the
        // resend button, never the inactive text.
        owner.isStub -> {
          TextViewCompat.setTextAppearance(holder.messageView, R.style.ChatListItem_InactiveMessageTextAppearance)
          holder.messageView.setText(R.string.chat_list_item_client_stub)
          holder.messageView.visibility = View.VISIBLE
          // INVISIBLE keeps the date's space so rows line up; GONE is used only when an active
          // client has no message at all.
          holder.dateView.visibility = View.INVISIBLE
          holder.resendInviteView.visibility = View.VISIBLE
        }
        !owner.hasActiveMembership() -> {
          TextViewCompat.setTextAppearance(holder.messageView, R.style.ChatListItem_InactiveMessageTextAppearance)
          holder.messageView.setText(R.string.chat_list_item_client_inactive)
          holder.messageView.visibility = View.VISIBLE
          holder.dateView.visibility = View.INVISIBLE
          holder.resendInviteView.visibility = View.GONE
        }
        else -> {
          if (chatSession != null && chatSession.getCurrentUserUnreadMessages() > 0) {
            holder.nameView.setTypeface(null, Typeface.BOLD)
          }
          // The text appearance is set in every branch because a recycled holder may still carry
          // the inactive style.
          TextViewCompat.setTextAppearance(holder.messageView, R.style.ChatListItem_MessageTextAppearance)
          holder.resendInviteView.visibility = View.GONE

          val message = chatSession?.latestMessage
          if (message != null) {
            val messageType = message.type
            // Types not listed here fall back to the unsupported-message text.
            val messagePreview = when (messageType) {
              ChatMessage.Type.TEXT -> message.body
              ChatMessage.Type.PHOTO -> context.getString(R.string.chat_message_photo)
              ChatMessage.Type.VIDEO -> context.getString(R.string.chat_message_video)
              ChatMessage.Type.WORKOUT -> context.getString(R.string.chat_message_workout)
              ChatMessage.Type.WORKOUT_SHARED -> context.getString(R.string.chat_message_workout_shared)
              ChatMessage.Type.GONE_GREEN -> context.getString(R.string.chat_message_gone_green)
              ChatMessage.Type.COACH_CHANGE -> context.getString(R.string.chat_message_coach_updated)
              ChatMessage.Type.CUSTOM_INJECTION -> message.custom.message
              ChatMessage.Type.VIDEO_CHAT -> context.getString(R.string.chat_message_video_chat, message.createdByUser.firstName)
              ChatMessage.Type.DOCUMENT -> context.getString(R.string.chat_message_document)
              else -> context.getString(R.string.chat_message_unsupported)
            }

            if (message.type == ChatMessage.Type.CUSTOM_INJECTION) {
              holder.messageIcon.visibility = View.VISIBLE
              holder.messageIcon.setIconColor(AFColorUtils.resolveColor(context, message.custom.iconColor, R.color.gray_300))
              holder.messageIcon.setTypeface(context.getAfFont())
              // If the app font lacks the glyph, the unknown string is shown in its place.
              if (message.custom.iconCode.hasGlyph(context.getAfFont())) {
                holder.messageIcon.applyCompoundDrawables(message.custom.iconCode.toString(), null, null, null)
              } else {
                holder.messageIcon.setIconTextResources(R.string.unknown, null, null, null)
              }
            } else {
              holder.messageIcon.visibility = View.GONE
            }

            // With no logged-in user no message counts as one's own, so no self label is prefixed.
            val isMessageFromLoggedInUser = (loggedInUser != null && message.createdById == loggedInUser.id)
            holder.messageView.text =
              if (isMessageFromLoggedInUser) {
                "$senderSelfLabel: $messagePreview"
              } else {
                messagePreview
              }
            holder.messageView.visibility = View.VISIBLE
            // The same timestamp is formatted twice: one style for the visible text, the other for
            // the screen-reader description.
            holder.dateView.text = RelativeDateFormatter.formatForStyle(context, message.updatedAt, "M-")
            holder.dateView.contentDescription = RelativeDateFormatter.formatForStyle(context, message.updatedAt, "L-")
            holder.dateView.visibility = View.VISIBLE
          } else {
            holder.messageView.visibility = View.GONE
            holder.messageIcon.visibility = View.GONE
            holder.dateView.visibility = View.GONE
          }
        }
      }
    }
  }

  //endregion

  /**
   * ViewHolder containing the views for a client item.
   */
  inner class ClientViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView),
    View.OnClickListener,
    DividerItemDecoration.DividerHolder {

    // Dividers start at the name's left edge rather than the row's.
    override val dividerInset: Int
      get() = nameView.left

    @BindView(R.id.client_name)
    lateinit var nameView: TextView

    @BindView(R.id.unread_count)
    lateinit var unreadCountView: TextView

    @BindView(R.id.message)
    lateinit var messageView: TextView

    @BindView(R.id.client_message_icon)
    lateinit var messageIcon: IconTextView

    @BindView(R.id.date)
    lateinit var dateView: TextView

    @BindView(R.id.avatar_image)
    lateinit var avatarView: CircleImageView

    @BindView(R.id.resend_invite)
    lateinit var resendInviteView: TextView

    init {
      // Views must be bound before any lateinit field is read; reading one earlier throws
      // UninitializedPropertyAccessException.
      ButterKnife.bind(this, itemView)

      itemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
      // Invoke the on item click callback with the client at the adapter position
      getClient(adapterPosition)?.let(onItemClick)
    }
  }
}
