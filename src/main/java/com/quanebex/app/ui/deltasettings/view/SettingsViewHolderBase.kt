/*
 * Contract for settings-row holders, so SettingsItemAdapter can bind them without knowing the
 * concrete class: a full bind with first and last flags, and a bind that applies only diff
 * payloads.
 */
package com.quanebex.app.ui.deltasettings.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.ui.deltasettings.dialog.SettingsItem

abstract class SettingsViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: SettingsItem, isFirstItem: Boolean, isLastItem: Boolean)

    abstract fun bindWithPayloads(
        item: SettingsItem,
        isFirstItem: Boolean,
        isLastItem: Boolean,
        payloads: List<Any?>
    )
}
