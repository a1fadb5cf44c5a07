/*
 * Binds one client row: a retention score badge, the name, a status line, an optional selection
 * checkbox and the avatar with a goal status border. The adapter supplies a position callback.
 * onItemClick passes the clicked position to it and then flips the checkbox itself, so the box
 * shows the new state without a rebind. bind decides whether a row is selectable from the user's
 * stub and membership state and from whether a callback exists.
 */
package com.quanebex.app.ui.clientgroups.view

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.quanebex.app.R
import com.quanebex.app.api.models.Client
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.GoalUtils
import com.quanebex.app.utils.ImageViewResizeTransformation
import com.quanebex.app.utils.RelativeDateFormatter
import com.quanebex.app.widget.CircleImageView
import com.quanebex.app.widget.DividerItemDecoration

class ClientItemViewHolder(itemView: View, private val itemClickAction: ((Int) -> Unit)?) : RecyclerView.ViewHolder(itemView), DividerItemDecoration.DividerHolder {

    /**
     * Reported to the divider decoration as the inset, so dividers start at the left edge of the
     * offset view, not at the row's edge.
     */
    override val dividerInset: Int
        get() = dividerLeftOffsetView.left

    @BindView(R.id.details)
    lateinit var detailsView: TextView
    @BindView(R.id.name)
    lateinit var nameView: TextView
    @BindView(R.id.score)
    lateinit var scoreView: TextView
    @BindView(R.id.avatar)
    lateinit var avatarView: CircleImageView
    @BindView(R.id.clickable_overlay)
    lateinit var clickableOverlay: View
    @BindView(R.id.check_box)
    lateinit var checkBox: CheckBox
    @BindView(R.id.divider_left_offset)
    lateinit var dividerLeftOffsetView: View

    /**
     * Pixel size used as both width and height when resizing loaded photos.
     */
    @BindDimen(R.dimen.avatar_size)
    @JvmField
    var avatarSize: Int = 0

    @BindColor(R.color.default_score_color)
    @JvmField
    var defaultScoreColor: Int = 0

    init {
        ButterKnife.bind(this, itemView)
        // The checkbox never toggles on its own tap. It changes only through bind and onItemClick,
        // which keeps it in step with the adapter's selection.
        checkBox.isClickable = false
    }

    fun bind(item: Client, isSelected: Boolean) {
        val context = itemView.context
        val user = item.user
        // The badge background must be a GradientDrawable or this cast throws. Its fill is
        // recolored for every row.
        val drawable = scoreView.background as GradientDrawable
        val retentionScore = user.retentionScore
        if (retentionScore != null) {
            scoreView.text = retentionScore.score.toString()
            drawable.setColor(user.getRetentionColor(context))
            scoreView.setTextColor(retentionScore.getTextColor(context))
        } else {
            // Users without a retention score show "0" on the default badge color.
            scoreView.text = "0"
            drawable.setColor(defaultScoreColor)
            scoreView.setTextColor(ContextCompat.getColor(context, R.color.ext_fg_color))
        }
        nameView.text = user.fullName
        // Reset on every bind because a recycled holder may have hidden it for a row that had no
        // latest message.
        detailsView.visibility = View.VISIBLE

        when {
            // Stub and inactive users cannot be selected. The box is also unchecked so a recycled
            // holder never shows a stale check.
            user.isStub -> {
                clickableOverlay.isClickable = true
                checkBox.visibility = View.GONE
                checkBox.isChecked = false
                detailsView.setText(R.string.shared_msg_welcome_create)
            }
            user.hasActiveMembership().not() -> {
                clickableOverlay.isClickable = true
                checkBox.visibility = View.GONE
                checkBox.isChecked = false
                detailsView.setText(R.string.shared_msg_inactive)
            }
            else -> {
                // Only active, non-stub users get the checkbox, and its state comes from the
                // adapter's selection.
                clickableOverlay.isClickable = false
                checkBox.isChecked = isSelected
                checkBox.visibility = View.VISIBLE

                val message = item.chatSession?.latestMessage
                if (message != null) {
                    detailsView.text = context.resources.getString(
                        R.string.generic_msg_last_time_updated,
                        RelativeDateFormatter.formatForStyle(context, message.updatedAt, "M-")
                    )
                } else {
                    detailsView.text = ""
                    detailsView.visibility = View.GONE
                }
            }
        }

        // Without a click action there is no selection:
        // the overlay takes the clicks and the checkbox is hidden
        if (itemClickAction == null) {
            clickableOverlay.isClickable = true
            checkBox.visibility = View.GONE
        }

        if (user.photoUrl.isNullOrBlank().not()) {
            AfPicasso.getPicasso(context)
                .load(user.photoUrl)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.placeholder_avatar)
                .transform(ImageViewResizeTransformation(avatarSize, avatarSize))
                .into(avatarView)
        } else {
            // Cancels any load still pending for this recycled view, so an earlier row's photo
            // cannot land on it after the placeholder is set.
            AfPicasso.getPicasso(context).cancelRequest(avatarView)
            avatarView.setImageResource(R.drawable.placeholder_avatar)
        }
        val statusColor = GoalUtils.getStatusColor(context, user.automatedGoalStatus)
        avatarView.setInnerBorderColor(statusColor)
    }

    @OnClick
    fun onItemClick() {
        // NO_POSITION means the row is being removed or is waiting for layout. Skipping it avoids
        // passing -1 to the callback.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(adapterPosition)
            // Toggled after the callback, so the box mirrors the selection the callback just
            // changed.
            checkBox.toggle()
        }
    }
}
