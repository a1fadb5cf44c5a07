/*
 * Base for RecyclerView rows that each show one club; subclasses fill the row's views in bind.
 */
package com.quanebex.app.ui.login.healthy.prospect

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quanebex.app.domain.ClubPostCode

abstract class ClubItemViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: ClubPostCode)
}
