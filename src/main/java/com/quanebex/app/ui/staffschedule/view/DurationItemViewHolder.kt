/*
 * Binds one row of inventory duration totals, showing the duration and the amount remaining
 * through formatted string resources. Its divider runs full width, and a click reports the adapter
 * position to the supplied handler.
 */
package com.quanebex.app.ui.staffschedule.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import com.quanebex.app.domain.InventoryDurationTotals
import com.quanebex.app.widget.DividerItemDecoration

class DurationItemViewHolder(itemView: View, private val itemClickAction: ((Int) -> Unit)?) : RecyclerView.ViewHolder(itemView), DividerItemDecoration.DividerHolder {

    @BindView(R.id.duration_text_view)
    lateinit var durationTextView: TextView

    @BindView(R.id.remaining_text_view)
    lateinit var remainingTextView: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * An inset of 0 lets DividerItemDecoration draw the divider across the full row.
     */
    override val dividerInset: Int get() = 0

    fun bind(item: InventoryDurationTotals) {
        val context = itemView.context

        // item.duration and item.remaining fill the format arguments of the two string resources.
        durationTextView.text = context.getString(R.string.purchase_duration, item.duration)
        remainingTextView.text = context.getString(R.string.purchase_duration_remaining, item.remaining)
    }

    @OnClick
    fun onItemClick() {
        // Taps on a row without a current adapter position are ignored.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(adapterPosition)
        }
    }
}
