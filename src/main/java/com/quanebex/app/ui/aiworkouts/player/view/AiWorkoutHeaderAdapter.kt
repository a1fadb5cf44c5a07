/*
 * Supplies a RecyclerView with header rows, one per AiWorkoutHeaderItem, each showing its equipmet
 * string. The companion's diff callback is handed to the list-backed base adapter, which builds
 * holders through createItemViewHolder and binds them. Every bind also passes the item one row
 * above, or null at the top.
 */
package com.quanebex.app.ui.aiworkouts.player.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.quanebex.app.R
import com.quanebex.app.utils.ui.recycle.ListBackedDiffPayloadAdapter

class AiWorkoutHeaderAdapter :
    ListBackedDiffPayloadAdapter<AiWorkoutHeaderItem, AiWorkoutHeaderItemViewHolderBase>(
        createDiffCallback()
    ) {

    companion object {

        /**
         * Rows match by their equipmet string. That string is the data class's only field, so
         * matched rows always compare equal in content too, and a diff sees only inserts, removals
         * and moves.
         */
        fun createDiffCallback(): DiffUtil.ItemCallback<AiWorkoutHeaderItem> {
            return object : DiffUtil.ItemCallback<AiWorkoutHeaderItem>() {
                override fun areItemsTheSame(
                    oldItem: AiWorkoutHeaderItem,
                    newItem: AiWorkoutHeaderItem
                ): Boolean {
                    return oldItem.equipmet == newItem.equipmet
                }

                override fun areContentsTheSame(
                    oldItem: AiWorkoutHeaderItem,
                    newItem: AiWorkoutHeaderItem
                ): Boolean {
                    return oldItem == newItem
                }

                override fun getChangePayload(
                    oldItem: AiWorkoutHeaderItem,
                    newItem: AiWorkoutHeaderItem
                ): Any? {
                    // The inherited default returns null, so no partial payload is produced.
                    return super.getChangePayload(oldItem, newItem)
                }
            }
        }
    }

    /**
     * One layout id serves as the single view type for all positions.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.ai_workout_player_exercise_header_item_list
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AiWorkoutHeaderItemViewHolderBase {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.ai_workout_player_exercise_header_item_list, parent, false)
        return AiWorkoutHeaderItemViewHolder(view)
    }

    override fun bindItem(
        holder: AiWorkoutHeaderItemViewHolderBase,
        position: Int,
        data: AiWorkoutHeaderItem
    ) {
        // Position 0 has no row above it, so null is passed; at position 3 the item at position 2
        // is passed.
        holder.bind(data, if (position > 0) getItem(position - 1) else null)
    }

    override fun bindItemWithPayloads(
        holder: AiWorkoutHeaderItemViewHolderBase,
        position: Int,
        data: AiWorkoutHeaderItem,
        payloads: List<Any?>
    ) {
        if (payloads.isEmpty()) {
            holder.bind(data, if (position > 0) getItem(position - 1) else null)
        } else {
            holder.bindWithPayloads(
                data,
                if (position > 0) getItem(position - 1) else null,
                payloads
            )
        }
    }
}
