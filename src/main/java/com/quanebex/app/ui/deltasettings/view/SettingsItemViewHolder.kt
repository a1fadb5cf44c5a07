/*
 * Renders a SettingsItem into a HeaderSubTextView. A full bind sets the title, optional subtitle,
 * check state and divider and attaches the tap handler, while a payload bind only updates the
 * check state.
 */
package com.quanebex.app.ui.deltasettings.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.ui.deltasettings.dialog.SettingsItem
import com.quanebex.app.widget.HeaderSubTextView

class SettingsItemViewHolder(
    itemView: View,
    private val itemClickAction: ((Int) -> Unit)?
) : SettingsViewHolderBase(itemView) {
    @BindView(R.id.item_settings)
    lateinit var itemSettings: HeaderSubTextView

    init {
        // Populates itemSettings, and both bind methods rely on this having run first.
        ButterKnife.bind(this, itemView)
    }

    override fun bind(item: SettingsItem, isFirstItem: Boolean, isLastItem: Boolean) {
        itemSettings.setTitle(item.titleResId)
        // The subtitle is set only when footerResId is non-null; otherwise it is hidden, so a
        // reused row drops the previous row's subtitle.
        item.footerResId?.toInt()?.let { itemSettings.setSubtitle(it) } ?: run { itemSettings.components.subTitle.visibility = View.GONE }
        itemSettings.setChecked(item.isChecked)
        // Every row except the last shows a divider.
        itemSettings.setDividerVisible(!isLastItem)
        // The handler captures this bind's item, so a tap reports its titleResId.
        itemView.setOnClickListener { handleItemClick(this, item, it) }
    }

    override fun bindWithPayloads(
        item: SettingsItem,
        isFirstItem: Boolean,
        isLastItem: Boolean,
        payloads: List<Any?>
    ) {
        // The change payload is the new checked state
        itemSettings.setChecked(payloads.first() as Boolean)
    }

    private fun handleItemClick(holder: SettingsItemViewHolder, item: SettingsItem, view: View) {
        // Taps are skipped while the holder has no adapter position. Otherwise the item's
        // titleResId, not its position, goes to itemClickAction.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(item.titleResId)
        }
    }
}
