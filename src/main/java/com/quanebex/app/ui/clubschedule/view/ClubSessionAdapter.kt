/*
 * Shows a list of ClubSessionChunkItem rows in a RecyclerView, using a header row when an item has
 * no session and a session row otherwise. Each bind also passes the item before it, so holders can
 * set their spacing and decide whether to repeat the day panel. Only session rows get clicks,
 * which are mapped from adapter position back to the item.
 */
package com.quanebex.app.ui.clubschedule.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class ClubSessionAdapter(private val clickListener: ((ClubSessionChunkItem) -> Unit)? = null) :
    ListBackedRecycleAdapter<ClubSessionChunkItem, ClubSessionItemViewHolderBase>() {

    /**
     * The layout resource id is also the view type, so createItemViewHolder can inflate it
     * directly.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isHeader) R.layout.view_club_session_header_item else R.layout.view_club_session_item
    }

    override fun bindItem(
        holder: ClubSessionItemViewHolderBase,
        position: Int,
        data: ClubSessionChunkItem
    ) {
        // The first row gets null as its previous item.
        holder.bind(data, if (position > 0) getItem(position - 1) else null)
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ClubSessionItemViewHolderBase {
        // With no listener, clickAction stays null and session rows cannot be clicked. The item is
        // looked up at click time, so it matches the current list.
        val clickAction = clickListener?.let { listener ->
            { position: Int -> listener(getItem(position)) }
        }

        // Any view type other than the session layout builds a header.
        return when (viewType) {
            R.layout.view_club_session_item -> ClubSessionItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(viewType, parent, false), clickAction
            )
            else -> ClubSessionHeaderItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_club_session_header_item, parent, false)
            )
        }
    }
}
