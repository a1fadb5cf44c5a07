/*
 * Shows one staff row with the staff user's name and an avatar loaded through Picasso at the
 * medium image size. ButterKnife fills the view fields in init, before bind can use them. A row
 * click sends the holder's adapter position to itemClickAction, which may be null.
 */
package com.quanebex.app.ui.relationships.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.domain.ClubStaff
import com.quanebex.app.domain.utility.getAfaPhotoUrlWithSize
import com.quanebex.app.utils.AfPicasso

class StaffItemViewHolder(
    itemView: View,
    private val itemClickAction: ((Int) -> Unit)?) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.name) lateinit var name: TextView
    @BindView(R.id.avatar) lateinit var avatar: ImageView
    private val avatarSize: Int

    init {
        ButterKnife.bind(this, itemView)
        // Read once per holder and passed to the photo URL helper so the requested image matches
        // the avatar size.
        this.avatarSize = itemView.context.resources.getDimensionPixelSize(R.dimen.image_size_medium)
    }

    fun bind(staff: ClubStaff) {
        val context = itemView.context
        this.name.text = staff.user.fullName

        // The placeholder covers the avatar while the photo loads, and fit with centerCrop fills
        // the view's bounds.
        AfPicasso
            .getPicasso(context)
            .load(staff.user.getAfaPhotoUrlWithSize(avatarSize))
            .placeholder(R.drawable.fragment_profile_avatar)
            .centerCrop()
            .fit()
            .into(avatar)
    }

    @OnClick
    fun onClick() {
        // A holder whose position is no longer valid reports NO_POSITION, and such clicks are
        // ignored.
        if(adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(adapterPosition)
        }
    }

}
