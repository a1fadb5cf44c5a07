/*
 * Binds a date header row that shows the weekday and date without the year. It shows an
 * empty-chunk message when the next row is also a header. Its top spacing is exposed through
 * SpaceItemDecoration.SpaceViewHolder and changes on every bind.
 */
package com.quanebex.app.ui.staffschedule.view

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.ui.staffschedule.AvailabilityChunkItem
import com.quanebex.app.utils.kotlin.isTrueOrNull
import com.quanebex.app.widget.SpaceItemDecoration
import net.danlew.android.joda.DateUtils

class AvailabilityHeaderItemViewHolder(itemView: View) : AvailabilityItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

    @BindView(R.id.day)
    lateinit var day: TextView

    @BindView(R.id.empty_chunk_view)
    lateinit var emptyChunkView: TextView

    private var currentSpacing: Int = 0

    init {
        ButterKnife.bind(this, itemView)
    }

    override val topSpacing: Int
        get() = currentSpacing

    override fun bind(item: AvailabilityChunkItem, previousItem: AvailabilityChunkItem?, nextItem: AvailabilityChunkItem?) {
        // A header followed directly by another header marks a day with no availability, so the
        // empty view is shown.
        emptyChunkView.visibility = if (nextItem?.isAvailabilityMissing().isTrueOrNull()) View.VISIBLE else View.GONE

        // Header rows require a non-null headerDate, or this throws.
        day.text = DateUtils.formatDateTime(itemView.context, item.headerDate!!, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_SHOW_DATE)
        // The first row gets no top gap, and every later header gets the medium gutter.
        currentSpacing = if (previousItem != null)
 itemView.context.resources.getDimensionPixelSize(R.dimen.medium_gutter) else 0
    }
}
