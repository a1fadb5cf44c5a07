/*
 * Common base that lets the adapter bind either row type through one abstract bind call.
 */
package com.quanebex.app.ui.club.profile.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AmenityViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: AmenityItem)
}
