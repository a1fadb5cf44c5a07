/*
 * Lists club promotions with a single view type, so every row uses the announcement layout and an
 * AnnouncementItemViewHolder. bindItem also passes along the promotion above each row.
 */
package com.quanebex.app.ui.gohome.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.api.models.ClubPromotion
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class PromotionsAdapter(private val clickListener: PromotionsClickListener? = null) : ListBackedRecycleAdapter<ClubPromotion, PromotionItemViewHolderBase>() {
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_announcement
    }

    override fun bindItem(holder: PromotionItemViewHolderBase, position: Int, data: ClubPromotion) {
        // Position 0 gets null as the previous item, and position 3 gets the item at position 2.
        holder.bind(data, if (position > 0) getItem(position - 1) else null)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): PromotionItemViewHolderBase {
        // Null without a listener. Otherwise it looks up the promotion by position at tap time.
        val clickAction: ((Int) -> Unit)? = clickListener?.let { { position -> clickListener.onPromotionClicked(getItem(position)) } }

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_announcement, parent, false)
        return AnnouncementItemViewHolder(view, clickAction)
    }
}
