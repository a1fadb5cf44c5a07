/*
 * Turns a list of agreement items into rows of three kinds: section headers, contracts and
 * documents. Each item's class picks its layout, and the layout id picks its holder. Every bind
 * also receives the item before it, so holders can style themselves by their neighbour. Only
 * document rows are clickable, and their position-based taps are turned back into items for the
 * listener.
 */
package com.quanebex.app.ui.agreement.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class AgreementHistoryAdapter(private val clickListener: ((AgreementItem) -> Unit)? = null) : ListBackedRecycleAdapter<AgreementItem, AgreementViewHolderBase<*>>() {
    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type, so createItemViewHolder can inflate straight
        // from it; the sealed AgreementItem makes this when exhaustive.
        return when(getItem(position)) {
            is AgreementHeaderItem -> R.layout.list_item_section_header
            is ContractItem -> R.layout.list_item_agreement_contract
            is DocumentItem -> R.layout.list_item_agreement_document
        }
    }

    override fun bindItem(holder: AgreementViewHolderBase<*>, position: Int, data: AgreementItem) {
        // Position 0 gets null as its previous item.
        val previousItem = if (position > 0) getItem(position - 1) else null
        when(holder) {
            is AgreementHeaderViewHolder -> holder.bind(data as AgreementHeaderItem, previousItem)
            is AgreementContractViewHolder -> holder.bind(data as ContractItem, previousItem)
            is AgreementDocumentViewHolder -> holder.bind(data as DocumentItem, previousItem)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): AgreementViewHolderBase<*> {
        // Turns the item listener into a position listener that looks the item up at tap time;
        // this stays null when no listener was given.
        val clickAction = clickListener?.let { clickAction ->
            { position: Int ->
                clickAction(getItem(position))
            }
        }

        return when(viewType) {
            R.layout.list_item_section_header -> AgreementHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_section_header, parent, false))
            R.layout.list_item_agreement_contract -> AgreementContractViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_agreement_contract, parent, false))
            else -> AgreementDocumentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_agreement_document, parent, false), clickAction)
        }
    }
}
