/*
 * Feeds club postcode results into a list. The list-backed base supplies the data, each row is
 * inflated from the club layout and bound through its holder, and every holder shares the one
 * optional click listener passed in.
 */
package com.quanebex.app.ui.login.healthy.prospect

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quanebex.app.R
import com.quanebex.app.domain.ClubPostCode
import com.quanebex.app.ui.login.healthy.prospect.view.ChooseClubViewHolder
import com.quanebex.app.utils.ui.recycle.ListBackedRecycleAdapter

class ChooseClubAdapter(
    private val clickListener: ClubClickListener? = null
) : ListBackedRecycleAdapter<ClubPostCode, ClubItemViewHolderBase>() {

    override fun bindItem(holder: ClubItemViewHolderBase, position: Int, data: ClubPostCode) {
        holder.bind(data)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ClubItemViewHolderBase {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_club, parent, false)
        return ChooseClubViewHolder(view, clickListener)
    }
}
