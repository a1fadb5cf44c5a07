/*
 * Binds rest-day cards in the user activity list. It sets a top margin based on the card above and
 * wires the see-next link to the adapter's tap callback by position.
 */
package com.quanebex.app.ui.gohome.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.quanebex.app.R
import com.quanebex.app.widget.SpaceItemDecoration

class RestDayCardItemViewHolder constructor(
        itemView: View,
        itemClickAction: ((Int) -> Unit)?)
    : UserActivityCardItemViewHolderBase(itemView), SpaceItemDecoration.SpaceViewHolder {

    @BindView(R.id.seeNext)
    lateinit var seeNext: TextView

    private val clickAction: ((Int) -> Unit)? = itemClickAction
    private var currentTopMargin = 0
    private val defaultMargin: Int = itemView.context.resources.getDimensionPixelSize(R.dimen.space_refresh_1_defaults)

    init {
        ButterKnife.bind(this, itemView)
    }

    override val topSpacing: Int
        get() = currentTopMargin

    override fun bind(currentItem: UserActivityCardItem, previousItem: UserActivityCardItem?) {
        if (currentItem.isRestDay) {
            // The margin is defaultMargin only when a previous card exists and has no headerDate.
            // The first card, or one after a dated card, gets 0. Cards that are not rest days keep
            // the margin and listener set by an earlier bind.
            currentTopMargin = if (previousItem != null && previousItem.headerDate == null) defaultMargin else 0

            seeNext.setOnClickListener { view ->
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    clickAction?.invoke(adapterPosition)
                }
            }
        }
    }

}
