/*
 * Shows a section header row by turning the item's header type into a label. Most types map to a
 * fixed string resource, while history headers show the header's own date.
 */
package com.quanebex.app.ui.workouts.view

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.widget.SpaceItemDecoration
import net.danlew.android.joda.DateUtils

class ContentHeaderCardItemViewHolder(itemView: View) : ContentItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

    @BindView(R.id.header)
    lateinit var header: TextView

    /**
     * Stays 0 because bindItem never changes it.
     */
    override var topSpacing: Int = 0

    init {
        // Binding in init fills header before any bindItem call, and reading the lateinit field
        // earlier would throw.
        ButterKnife.bind(this, itemView)
    }

    private val spacing = itemView.context.resources.getDimensionPixelSize(R.dimen.row_spacing_medium)

    override fun bindItem(item: ContentCardItem, previousItem: ContentCardItem?, isHistory: Boolean) {
        // With no header or no header type, the TextView keeps whatever text it already had.
        item.header?.headerType?.let { headerType ->
            val headerText: CharSequence = when (headerType) {
                ContentCardHeaderType.TODAY -> itemView.context.getText(R.string.today)
                ContentCardHeaderType.UPCOMING -> itemView.context.getText(R.string.upcoming)
                ContentCardHeaderType.IN_PROGRESS -> itemView.context.getText(R.string.in_progress)
                // The header was just read for its type, and its date is shown with weekday, date
                // and year, with the weekday and month abbreviated.
                ContentCardHeaderType.HISTORY -> DateUtils.formatDateTime(itemView.context, item.header!!.date,
                    DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH)
                // Weekday types map to fixed day-name strings, not to a computed date.
                ContentCardHeaderType.MONDAY -> itemView.context.getText(R.string.monday)
                ContentCardHeaderType.TUESDAY -> itemView.context.getText(R.string.tuesday)
                ContentCardHeaderType.WEDNESDAY -> itemView.context.getText(R.string.wednesday)
                ContentCardHeaderType.THURSDAY -> itemView.context.getText(R.string.thursday)
                ContentCardHeaderType.FRIDAY -> itemView.context.getText(R.string.friday)
                ContentCardHeaderType.SATURDAY -> itemView.context.getText(R.string.saturday)
                ContentCardHeaderType.SUNDAY -> itemView.context.getText(R.string.sunday)
            }
            header.text = headerText
        }
    }
}
