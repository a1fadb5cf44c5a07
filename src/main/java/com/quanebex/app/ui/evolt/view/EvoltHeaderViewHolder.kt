/*
 * Row holder for a year header in the scan list. It binds its TextView through ButterKnife and
 * shows the year of the item's header date.
 */
package com.quanebex.app.ui.evolt.view

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R

class EvoltHeaderViewHolder(itemView: View) : EvoltScanViewHolderBase(itemView) {
    @BindView(R.id.header)
    lateinit var header: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: EvoltScanItem, nextItem: EvoltScanItem?) {
        // When the item has no header date, the text is left unchanged.
        item.header?.run { header.text = this.year().asText }
    }
}
