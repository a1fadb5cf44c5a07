/*
 * Shows one StaffMember as a row with a circular avatar, name and type, and reports taps by
 * adapter position. bind either starts a Picasso load for the photo or falls back to a bundled
 * default avatar. Either way it then fills the two text views.
 */
package com.quanebex.app.ui.gohome.view

import android.graphics.Bitmap
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.api.models.StaffMember
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.utils.kotlin.isValidUrl
import com.quanebex.app.widget.CircleImageView
import android.view.View

class ClubStaffItemViewHolder(
    itemView: View,
    itemClickAction: ((position: Int) -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.avatarImageView) lateinit var avatarImageView: CircleImageView
    @BindView(R.id.staffNameTextView) lateinit var staffNameTextView: TextView
    @BindView(R.id.staffTypeTextView) lateinit var staffTypeTextView: TextView

    private val clickAction: ((position: Int) -> Unit)? = (itemClickAction)
    /**
     * The square edge length that avatars are resized to before cropping.
     */
    private val avatarSize = itemView.context.resources.getDimensionPixelSize(R.dimen.trainer_image_size)

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(clubStaff: StaffMember) {
        val avatarUrl = clubStaff.photoUrl
        // A valid URL is loaded as RGB_565, which uses 2 bytes per pixel instead of 4 and has no
        // alpha. It is resized to avatarSize on both sides and center-cropped, and the default
        // avatar shows while the load runs.
        if (avatarUrl.isValidUrl()) {
            AfPicasso.getPicasso(itemView.context).load(avatarUrl)
                .config(Bitmap.Config.RGB_565)
                .placeholder(R.drawable.chat_default_avatar)
                .resize(avatarSize, avatarSize).centerCrop()
                .into(avatarImageView)
        } else {
            // A recycled holder may still have a load running from a previous staff member.
            // Cancelling it keeps that load from replacing the default avatar set next.
            AfPicasso.getPicasso(itemView.context).cancelRequest(avatarImageView)
            avatarImageView.setImageResource(R.drawable.chat_default_avatar)
        }
        staffNameTextView.text = clubStaff.name
        staffTypeTextView.text = clubStaff.type
    }

    @OnClick
    fun onClick() {
        if (adapterPosition != RecyclerView.NO_POSITION) {
            clickAction?.invoke(adapterPosition)
        }
    }
}
