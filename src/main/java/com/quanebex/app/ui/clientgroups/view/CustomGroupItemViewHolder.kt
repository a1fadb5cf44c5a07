/*
 * Shows one custom client group as an icon text derived from the name, the name itself and a
 * pluralised member count. Clicks are forwarded as adapter positions.
 */
package com.quanebex.app.ui.clientgroups.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.quanebex.app.R
import com.quanebex.app.domain.ClientGroup
import com.quanebex.app.utils.kotlin.takeWordsUpper
import com.quanebex.app.widget.DividerItemDecoration

class CustomGroupItemViewHolder(itemView: View, private val itemClickAction: ((Int) -> Unit)?) :
    RecyclerView.ViewHolder(itemView), DividerItemDecoration.DividerHolder {

    /**
     * Dividers are inset to line up with the name text.
     */
    override val dividerInset: Int
        get() = name.left

    @BindView(R.id.custom_group_name)
    lateinit var name: TextView
    @BindView(R.id.custom_group_description)
    lateinit var description: TextView
    @BindView(R.id.custom_group_icon)
    lateinit var icon: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(item: ClientGroup) {
        val context = itemView.context
        icon.text = item.name.takeWordsUpper()
        name.text = item.name
        // count serves as both the plural selector and the format argument, so a count of 1 picks
        // the singular form and prints 1.
        description.text = context.resources.getQuantityString(
            R.plurals.generic_msg_client_group_size,
            item.count,
            item.count
        )
    }

    @OnClick
    fun onClick() {
        // Clicks are ignored while the row has no adapter position, for example during removal. A
        // null action makes clicks do nothing.
        if (adapterPosition != RecyclerView.NO_POSITION) {
            itemClickAction?.invoke(adapterPosition)
        }
    }
}
