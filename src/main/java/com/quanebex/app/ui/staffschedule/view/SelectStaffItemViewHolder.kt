/*
 * Holds one staff row. ButterKnife binds the avatar and name views when the holder is built. bind
 * sets the full name and loads a photo sized to staff_avatar_size, with a placeholder while it
 * loads. A click on the row sends its adapter position to the optional callback, and the name's
 * left edge gives the divider inset.
 */
package com.quanebex.app.ui.staffschedule.view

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
import com.quanebex.app.widget.DividerItemDecoration

/**
 * Item view-holder of items in [SelectStaffAdapter]
 */
class SelectStaffItemViewHolder(
	itemView: View,
	private val clickAction: ((position: Int) -> Unit)?
) : RecyclerView.ViewHolder(itemView),DividerItemDecoration.DividerHolder{

	/**
	 * Calculated avatar size
	 */
	private val avatarSize = itemView.context.resources.getDimensionPixelSize(R.dimen.staff_avatar_size)

	/**
	 * Avatar image in item
	 */
	@BindView(R.id.avatar)
	lateinit var avatar: ImageView

	/**
	 * Name in item
	 */
	@BindView(R.id.name)
	lateinit var name: TextView

	init {
		// Must run before bind or dividerInset is used, since both read these lateinit views.
		ButterKnife.bind(this, itemView)
	}

	/**
	 * Starts dividers at the name view's left edge. That value is zero until the row has been laid
	 * out.
	 */
	override val dividerInset: Int
		get() = name.left
	/**
	 * Bind staff to item
	 */
	fun bind(item: ClubStaff) {
		val context = itemView.context
		name.text = item.user.fullName

		//Load photo
		AfPicasso.getPicasso(context)
			.load(item.user.getAfaPhotoUrlWithSize(avatarSize))
			.placeholder(R.drawable.image_avatar_placeholder)
			.fit()
			.centerCrop()
			.into(avatar)
	}

	@OnClick
	fun onItemClick() {

		// Clicks are ignored while the holder has no adapter position, such as during a removal
		// animation.
		if (adapterPosition != RecyclerView.NO_POSITION) {
			clickAction?.invoke(adapterPosition)
		}

	}
}
