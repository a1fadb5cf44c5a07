/*
 * Feeds a list of ContentCardItem rows into a RecyclerView, picking one of four layouts per row
 * and building the matching view holder for it. Each bind hands the holder the row, the row before
 * it and the isHistory flag, and holders use the previous row to decide their top spacing. Clicks
 * reach the optional ContentClickListener through lambdas that take a position and look the item
 * up again in this adapter's list.
 */
package com.quanebex.app.ui.workouts.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.utils.kotlin.isTrue
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

/**
 * With no clickListener, every click lambda built in createItemViewHolder is null, so workout and
 * AI workout holders get no callbacks.
 */
class ContentCardsAdapter(
    private val clickListener: ContentClickListener? = null,
    private val isHistory: Boolean = false
) :
    ListBackedRecycleAdapter<ContentCardItem, ContentItemViewHolderBase>() {

    /**
     * Layout resource IDs double as view types, so createItemViewHolder can inflate the view type directly.
     * Branch order matters: a card whose content is a workout wins over the rest-day flag, and
     * anything unmatched renders as a date header.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return if (item.contentCard?.contentItem?.isWorkout().isTrue()) {
            R.layout.item_today_empty
        } else if (item.isRestDay) {
            R.layout.item_rest_day
        } else if (item.aiContentCard?.contentItem?.isWorkout().isTrue()) {
            R.layout.item_ai_workout
        } else {
            R.layout.item_date_header
        }
    }

    override fun bindItem(holder: ContentItemViewHolderBase, position: Int, data: ContentCardItem) {
        // The first row has no predecessor and gets null; for position 3 the holder sees the item
        // at position 2.
        holder.bindItem(data, if (position > 0) getItem(position - 1) else null, isHistory)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ContentItemViewHolderBase {
        val itemView: View


        // The item is resolved when the click happens, from the position the holder reports,
        // rather than captured at creation, because one holder is rebound to many rows.
        val homeCardClickedAction = clickListener?.let { listener ->
            { position: Int ->
                val item = this.getItem(position)
                listener.onCardClick(item)
            }
        }

        val homeCardClickedPostponeAction = clickListener?.let { listener ->
            { position: Int ->
                val item = this.getItem(position)
                listener.onCardPostpone(item)
            }
        }

        val aiWorkoutClickListener = clickListener?.let { listener ->
            { aiWorkoutClickItem: AiWorkoutClickItem, position: Int ->
                val item = this.getItem(position)
                listener.onAiWorkoutClick(aiWorkoutClickItem, item)
            }
        }
        // Each branch inflates the view type itself as a layout, without attaching it to parent,
        // since RecyclerView attaches the view.
        return when (viewType) {
            R.layout.item_date_header -> {
                itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                ContentHeaderCardItemViewHolder(itemView)
            }
            R.layout.item_today_empty -> {
                itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                WorkoutItemViewHolder(itemView, homeCardClickedAction, homeCardClickedPostponeAction)
            }
            R.layout.item_rest_day -> {
                itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                RestDayCardItemViewHolder(itemView)
            }
            R.layout.item_ai_workout -> {
                itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                AiWorkoutItemViewHolder(itemView, aiWorkoutClickListener)
            }
            else -> {
                // Unknown view types fall back to the date header layout, matching the last branch
                // of getItemViewType.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_date_header, parent, false)
                ContentHeaderCardItemViewHolder(view)
            }
        }
    }
}
