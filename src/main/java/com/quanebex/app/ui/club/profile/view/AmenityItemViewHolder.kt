/*
 * Binds an amenity row to the amenity's name and reports it to the divider decoration as never
 * divided, with zero inset, so dividers come only from group headers.
 */
package com.quanebex.app.ui.club.profile.view

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.widget.DividerItemDecoration

class AmenityItemViewHolder(itemView: View) : AmenityViewHolderBase(itemView),
    DividerItemDecoration.DividerHolder {
    @BindView(R.id.amenity_name)
    lateinit var nameView: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override val isDivided: Boolean
        get() = false

    override val dividerInset: Int
        get() = 0

    override fun bind(item: AmenityItem) {
        nameView.text = item.data.name
    }
}
