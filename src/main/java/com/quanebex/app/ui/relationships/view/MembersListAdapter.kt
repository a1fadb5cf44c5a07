/*
 * Shows a list of club members in MemberItemViewHolder rows and turns a row's click position into
 * the clicked ClubMember for the optional listener.
 */
package com.quanebex.app.ui.relationships.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.domain.ClubMember
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class MembersListAdapter(private val clickListener: ((ClubMember) -> Unit)? = null)
    : ListBackedRecycleAdapter<ClubMember, MemberItemViewHolder>() {

    override fun bindItem(holder: MemberItemViewHolder, position: Int, data: ClubMember) {
        holder.bind(data)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): MemberItemViewHolder {
        // With no listener, the holder gets a null action, so clicks do nothing; otherwise the
        // position is looked up with getItem when the click happens.
        return MemberItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_member, parent, false),
            clickListener?.let { { pos: Int -> it(getItem(pos)) } }
        )
    }
}
