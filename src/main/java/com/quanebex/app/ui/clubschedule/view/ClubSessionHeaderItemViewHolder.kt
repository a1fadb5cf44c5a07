/*
 * Shows a week header covering the start date through six days later. It also reports a top
 * spacing to SpaceItemDecoration, so every header except the first row is pushed down.
 */
package com.quanebex.app.ui.clubschedule.view

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.utils.kotlin.formatDateRange
import com.quanebex.app.widget.SpaceItemDecoration

class ClubSessionHeaderItemViewHolder(itemView: View) :
    ClubSessionItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

    override var topSpacing = 0
        private set

    @BindView(R.id.week)
    lateinit var week: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: ClubSessionChunkItem, previousItem: ClubSessionChunkItem?) {
        // Header items must carry headerDate; a null value throws here.
        val startDate = item.headerDate!!
        // For example, a start date of the 1st gives a range of the 1st to the 7th.
        val endDate = startDate.plusWeeks(1).minusDays(1)
        val range = startDate..endDate

        week.text = range.formatDateRange(itemView.context, false)

        // Only the first row of the list gets zero spacing.
        topSpacing = if (previousItem != null) {
            itemView.context.resources.getDimensionPixelSize(R.dimen.padding_large)
        } else {
            0
        }
    }
}
