/*
 * Row holder for one scan. It shows the scan's creation date with its year, and it reports taps by
 * adapter position.
 */
package com.quanebex.app.ui.evolt.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.quanebex.app.R
import net.danlew.android.joda.DateUtils

class EvoltScanViewHolder(itemView: View, private val itemClickAction: ((Int) -> Unit)?) :
    EvoltScanViewHolderBase(itemView) {
    @BindView(R.id.scan_date)
    lateinit var scanDate: TextView

    @BindView(R.id.divider)
    lateinit var divider: View

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: EvoltScanItem, nextItem: EvoltScanItem?) {
        item.bodyComposition?.run {
            scanDate.text = DateUtils.formatDateTime(
                itemView.context,
                createdDateTime,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
            )
            // The divider shows when the next row is not a header, including the last row, where
            // nextItem is null. It is hidden directly above a header row.
            divider.visibility = if (nextItem?.header == null) View.VISIBLE else View.GONE
        }
    }

    @OnClick
    fun onClick() {
        // Taps are dropped while the holder has no current adapter position.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(adapterPosition)
        }
    }
}
