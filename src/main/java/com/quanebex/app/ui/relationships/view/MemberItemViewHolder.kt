/*
 * Shows one club member row with the member's name, an optional coach label and an avatar loaded
 * through Picasso. ButterKnife fills the view fields in init, so bind can only run after
 * construction. A row click sends the holder's adapter position to itemClickAction. As a
 * DividerHolder, it reports a divider inset taken from the layout of the name's container.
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
import com.quanebex.app.domain.ClubMember
import com.quanebex.app.domain.fullName
import com.quanebex.app.domain.utility.getAfaPhotoUrlWithSize
import com.quanebex.app.utils.AfPicasso
import com.quanebex.app.widget.DividerItemDecoration

class MemberItemViewHolder(
    itemView: View,
    private val itemClickAction: ((Int) -> Unit)?) : RecyclerView.ViewHolder(itemView), DividerItemDecoration.DividerHolder {

    @BindView(R.id.name) lateinit var name: TextView
    @BindView(R.id.coach) lateinit var coach: TextView
    @BindView(R.id.avatar) lateinit var avatar: ImageView
    /**
     * Pixel size of the medium image dimension, read once and passed to the photo URL helper so
     * the requested image matches the avatar size.
     */
    private var avatarSize: Int = 0
    private val dividerInsetSize: Int

    // The divider starts at the left edge of the view that holds the name.
    override val dividerInset: Int
        get() {
            // Reads the laid-out position of the name's container, so the value only reflects the
            // layout after the row has been laid out.
            val parent = name.parent as View
            return parent.left
        }

    init {
        // Must run before any @BindView field is read, since reading an unset lateinit field
        // throws.
        ButterKnife.bind(this, itemView)
        val context = itemView.context
        this.avatarSize = itemView.context.resources.getDimensionPixelSize(R.dimen.image_size_medium)
        this.dividerInsetSize = context.resources.getDimensionPixelSize(R.dimen.divider_inset)
    }

    fun bind(clubMember: ClubMember) {
        val context = itemView.context


        this.name.text = clubMember.user.fullName

        this.coach.visibility = View.VISIBLE
        // A member with a coach gets a label built from the coach's full name; without a coach the
        // label is GONE, so it takes no space in the row.
        clubMember.coach?.let {
            this.coach.visibility = View.VISIBLE
            this.coach.text = context.getString(R.string.member_with_coach_label, it.fullName)
        } ?: kotlin.run {
            this.coach.visibility = View.GONE
        }

        // The placeholder shows while the photo loads, and fit with centerCrop scales the image to
        // fill the avatar view's bounds.
        AfPicasso
            .getPicasso(context)
            .load(clubMember.user.getAfaPhotoUrlWithSize(avatarSize))
            .placeholder(R.drawable.fragment_profile_avatar)
            .centerCrop()
            .fit()
            .into(avatar)
    }

    @OnClick
    fun onClick() {
        // The position is NO_POSITION when the holder no longer has a valid adapter position, and
        // the check keeps that value from reaching the callback.
        if(adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(adapterPosition)
        }
    }
}
