/*
 * Shows one DaysItem in a CheckableItemView. bind sets the title, check state and divider and
 * attaches the tap handler, while bindWithPayloads only changes the check state from the diff
 * payload.
 */
package com.quanebex.app.ui.deltasettings.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.domain.WorkoutDays
import com.quanebex.app.widget.CheckableItemView

class DaysViewHolder(itemView: View, private val itemClickAction: ((WorkoutDays) -> Unit)?) : DaysViewHolderBase(itemView) {
    @BindView(R.id.days)
    lateinit var days: CheckableItemView

    init {
        // Fills the @BindView field, which must happen before any bind touches days.
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: DaysItem, isFirstItem: Boolean, isLastItem: Boolean) {
        days.setTitle(item.dayTextResId)
        days.setChecked(item.isChecked)
        days.setDividerVisible(!isLastItem)
        // The listener captures this bind's item, so a tap reports that item's days.
        itemView.setOnClickListener { handleItemClick(this, item, it) }
    }

    override fun bindWithPayloads(item: DaysItem, isFirstItem: Boolean, isLastItem: Boolean, payloads: List<Any?>) {
        // The change payload is the new checked state
        val isChecked = payloads.first() as Boolean
        days.setChecked(isChecked)
    }

    private fun handleItemClick(holder: DaysViewHolder, item: DaysItem, view: View) {
        // Taps on a holder that has no adapter position, such as one being removed, are ignored.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(item.days)
        }
    }
}
