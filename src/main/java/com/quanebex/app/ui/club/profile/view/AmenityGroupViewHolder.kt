/*
 * Binds a header row to its amenity's category name and reports it to the divider decoration with
 * zero inset.
 */
package com.quanebex.app.ui.club.profile.view

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.widget.DividerItemDecoration

class AmenityGroupViewHolder(itemView: View) : AmenityViewHolderBase(itemView),
    DividerItemDecoration.DividerHolder {
    @BindView(R.id.group_name)
    lateinit var groupNameView: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * The header at adapter position 0 is the only one reported as undivided.
     */
    override val isDivided: Boolean
        get() = adapterPosition != 0

    override val dividerInset: Int
        get() = 0

    override fun bind(item: AmenityItem) {
        groupNameView.text = item.data.categoryName
    }
}
