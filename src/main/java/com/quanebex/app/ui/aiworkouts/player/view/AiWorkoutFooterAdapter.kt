/*
 * Feeds a RecyclerView with footer rows, each wiring a clickable text view to the callback passed
 * in. The companion's diff callback goes to the list-backed base adapter. The base adapter then
 * creates holders through createItemViewHolder and routes every bind to the holder's bind or
 * bindWithPayloads.
 */
package com.quanebex.app.ui.aiworkouts.player.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.quanebex.app.R
import com.quanebex.app.utils.ui.recycle.ListBackedDiffPayloadAdapter

class AiWorkoutFooterAdapter(
    private val clickListener: () -> Unit
) :
    ListBackedDiffPayloadAdapter<AiWorkoutFooterItem, AiWorkoutFooterItemViewHolderBase>(createDiffCallback()) {

    companion object {

        /**
         * Footer items override no equals, so both checks below compare by reference. Only the
         * same instance counts as the same item, and an unchanged instance is also unchanged in
         * content.
         */
        fun createDiffCallback(): DiffUtil.ItemCallback<AiWorkoutFooterItem> {
            return object : DiffUtil.ItemCallback<AiWorkoutFooterItem>() {
                override fun areItemsTheSame(
                    oldItem: AiWorkoutFooterItem,
                    newItem: AiWorkoutFooterItem
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: AiWorkoutFooterItem,
                    newItem: AiWorkoutFooterItem
                ): Boolean {
                    return oldItem == newItem
                }

                override fun getChangePayload(
                    oldItem: AiWorkoutFooterItem,
                    newItem: AiWorkoutFooterItem
                ): Any? {
                    // The default ItemCallback returns null here, so changed items get no partial
                    // payload.
                    return super.getChangePayload(oldItem, newItem)
                }

            }
        }
    }

    /**
     * Every position reports the same layout id as its type, so all rows share one kind of view
     * holder.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.ai_workout_player_exercise_footer_item_list
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AiWorkoutFooterItemViewHolderBase {
        // viewType is ignored. attachToRoot is false because the RecyclerView attaches the row
        // itself.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.ai_workout_player_exercise_footer_item_list, parent, false)

        return AiWorkoutFooterItemViewHolder(view, clickListener)
    }

    override fun bindItem(
        holder: AiWorkoutFooterItemViewHolderBase,
        position: Int,
        data: AiWorkoutFooterItem
    ) {
        holder.bind(data)
    }

    override fun bindItemWithPayloads(
        holder: AiWorkoutFooterItemViewHolderBase,
        position: Int,
        data: AiWorkoutFooterItem,
        payloads: List<Any?>
    ) {
        // With no payloads, a full bind is done.
        if (payloads.isEmpty()) {
            holder.bind(data)
        } else {
            holder.bindWithPayloads(data, payloads)
        }
    }
}
