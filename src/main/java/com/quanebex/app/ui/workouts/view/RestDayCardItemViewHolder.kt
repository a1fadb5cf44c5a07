/*
 * Holds a rest day row. Its only bound state is the top spacing it exposes through
 * SpaceItemDecoration.SpaceViewHolder: medium row spacing when a non-header row comes before it,
 * and zero otherwise.
 */
package com.quanebex.app.ui.workouts.view

import android.view.View
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.widget.SpaceItemDecoration

class RestDayCardItemViewHolder(itemView: View) : ContentItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

    override var topSpacing: Int = 0

    init {
        ButterKnife.bind(this, itemView)
    }

    private val spacing = itemView.context.resources.getDimensionPixelSize(R.dimen.row_spacing_medium)

    override fun bindItem(item: ContentCardItem, previousItem: ContentCardItem?, isHistory: Boolean) {
        if (item.isRestDay) {
            // After a workout row it gets spacing; after a date header, or as the first row, it
            // gets 0. Items without the rest-day flag keep the previous value.
            topSpacing = if (previousItem?.header == null && previousItem != null) {
                spacing
            } else {
                0
            }
        }
    }
}
