/*
 * A RecyclerView adapter that lists SessionType items. The base class owns the list and calls
 * bindItem for each row. Each holder gets a position-based click action, which this adapter turns
 * back into the item at that position.
 */
package com.quanebex.app.ui.selecttraining.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.domain.SessionType
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class SessionTypeAdapter(
    private val clickListener: ((SessionType) -> Unit)? = null
) : ListBackedRecycleAdapter<SessionType, SessionTypeItemViewHolder>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): SessionTypeItemViewHolder {
        // With no listener the action is null, so holders ignore clicks. Otherwise the item is
        // looked up with getItem when the click happens, not when the holder is created.
        val itemClickAction = clickListener?.let { { index: Int -> it(getItem(index)) } }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.session_type_item, parent, false)
        return SessionTypeItemViewHolder(view, itemClickAction)
    }

    override fun bindItem(holder: SessionTypeItemViewHolder, position: Int, data: SessionType) {
        holder.bind(data)
    }
}
