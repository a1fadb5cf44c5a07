/*
 * Shows a week-range header row and tells SpaceItemDecoration how far to space it from the row
 * above.
 */
package com.quanebex.app.ui.memberschedule.view

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.utils.kotlin.formatDateRange
import com.quanebex.app.widget.SpaceItemDecoration

class AppointmentHeaderItemViewHolder(itemView: View)
    : AppointmentItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

    @BindView(R.id.header_week)
    lateinit var week: TextView

    /**
     * Set by bind; it is zero only when the header is the list's first row.
     */
    override var topSpacing = 0
        private set

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: AppointmentChunkItem, previousItem: AppointmentChunkItem?) {
        // Header items must carry a date. The range spans seven days, so a header on the 6th shows
        // the 6th to the 12th.
        val startDate = item.headerDate!!
        val weekRange = startDate..startDate.plusWeeks(1).minusDays(1)
        week.text = weekRange.formatDateRange(itemView.context, false)
        topSpacing = if (previousItem == null) {
            0
        } else {
            itemView.context.resources.getDimensionPixelSize(R.dimen.def_padding_small)
        }
    }
}
