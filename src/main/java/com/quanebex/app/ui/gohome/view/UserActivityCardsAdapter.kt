/*
 * Feeds activity cards into a RecyclerView. getItemViewType picks a layout id from the item's
 * fields, and createItemViewHolder inflates that layout and hands the holder position-based
 * callbacks. bindItem passes each item with its predecessor so holders can adjust to the row
 * above. The callbacks resolve the item with getItem at click time and forward it to the optional
 * UserActivityCardsClickListener; with no listener every callback is null.
 */
package com.quanebex.app.ui.gohome.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.domain.HistoryContent
import com.quanebex.app.ui.workouts.view.AiWorkoutClickItem
import com.quanebex.app.utils.kotlin.isTrue
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class UserActivityCardsAdapter(
    private val clickListener: UserActivityCardsClickListener? = null,
    private val isHomeScreen: Boolean = true
) : ListBackedRecycleAdapter<UserActivityCardItem, UserActivityCardItemViewHolderBase>() {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // The first matching branch wins. An item whose contentItem is a workout gets the workout
        // card even if it also has an AI item or the rest flag. Anything left over, such as a
        // header-only item, gets the clickable header card.
        return when {
            item.contentItem?.isWorkout().isTrue() -> R.layout.item_workout_card
            item.aiContentItem?.isWorkout().isTrue() -> R.layout.item_ai_workout_card
            item.isRestDay -> R.layout.item_rest_day_card
            else -> R.layout.item_custom_header_card_clickable
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): UserActivityCardItemViewHolderBase {
        // After the listener handles a state change, notifyItemChanged redraws the row so the
        // holder rebinds to the updated item.
        val taskStateChanged = clickListener?.let { listener ->
            { position: Int, newTaskState: HistoryContent.State ->
                listener.onStateChanged(getItem(position), newTaskState)
                notifyItemChanged(position)
            }
        }

        val cardClick = clickListener?.let { listener ->
            { position: Int ->
                listener.onCardClick(getItem(position))
            }
        }

        val cardPostponed = clickListener?.let { listener ->
            { position: Int ->
                listener.onCardPostponed(getItem(position))
            }
        }

        val aiWorkoutClick = clickListener?.let { listener ->
            { aiWorkoutClickItem: AiWorkoutClickItem, position:Int ->
                listener.onAiWorkoutClick(getItem(position), aiWorkoutClickItem)
            }
        }

        // The layout id doubles as the view type, so each branch inflates the layout it matched
        // on; any other id falls back to the header card.
        return when (viewType) {
            R.layout.item_workout_card ->
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_workout_card, parent, false)
                    .let { WorkoutCardItemViewHolder(it, cardClick, cardPostponed) }
            R.layout.item_ai_workout_card ->
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ai_workout_card, parent, false)
                    .let { AiWorkoutItemViewHolder(it, aiWorkoutClick) }
            R.layout.item_nutrition_card ->
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_nutrition_card, parent, false)
                    .let { NutritionCardItemViewHolder(it, cardClick, taskStateChanged) }
            R.layout.item_rest_day_card ->
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_rest_day_card, parent, false)
                    .let { RestDayCardItemViewHolder(it, cardClick) }
            R.layout.item_healthy_habit_card ->
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_healthy_habit_card, parent, false)
                    .let { HealthyHabitCardItemViewHolder(it, cardClick, taskStateChanged) }
            else ->
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_custom_header_card_clickable, parent, false)
                    .let { HeaderCardItemViewHolder(it, isHomeScreen, cardClick) }
        }
    }

    override fun bindItem(holder: UserActivityCardItemViewHolderBase, position: Int, data: UserActivityCardItem) {
        // The first row gets null as its predecessor.
        holder.bind(data, if (position > 0) getItem(position - 1) else null)
    }

}
